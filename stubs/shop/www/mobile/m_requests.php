shop stand-in: requests are answered
