/*
 * Performs blocking HTTP GET requests and returns the whole response body as text. The plain
 * overload returns "1" on a non-200 status or any failure, matching the error code the async tasks
 * pass on. The authenticated overload sends HTTP Basic credentials and returns null on failure.
 * Both must run off the main thread, as the async tasks do from doInBackground.
 */
package com.application.pid483.helpers;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpManager {

	public static String getData(String uri) {
		BufferedReader reader = null;
		
		try {
			URL url = new URL(uri);
			
			HttpURLConnection con = (HttpURLConnection) url.openConnection();

			int responseCode = con.getResponseCode();
			// Any status other than 200 is reported as "1" without reading the body.
			if(responseCode != HttpURLConnection.HTTP_OK){
				return "1";
			}
			StringBuilder sb = new StringBuilder();
			reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			
			String line;
			while ( (line = reader.readLine()) != null ){
				// readLine strips line endings, so each line gets "\n" back and the result always
				// ends with one.
				sb.append(line + "\n");
			}
			
			return sb.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(reader != null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A return in finally replaces the try block's return, so a failed close turns
					// even a fully read body into "1".
					return "1";
				}
			}
		}
		return "1";
	}

	public static String getData(String uri, String userName, String password) {
		BufferedReader reader = null;

		// Creating an http connection to communcate with url 
		HttpURLConnection urlConnection = null;

		String authString = userName + ":" + password;
		byte[] authEncBytes = authString.getBytes();
		// NO_WRAP keeps the Base64 text of "user:password" on one line, since a header value
		// cannot contain the line breaks the default flag inserts.
		String authStringEnc = Base64.encodeToString(authEncBytes, Base64.NO_WRAP);

		// Making HTTP request
		try {
			URL url = new URL(uri);

			urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.addRequestProperty("Authorization", "Basic " + authStringEnc);

			StringBuilder sb = new StringBuilder();

			reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}

			return sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
			final String TAG = "HttpManager";
			if (urlConnection != null) {
				try {
					// This logs the status code to help tell a rejected login from a network
					// error; the method still returns null.
					Log.d(TAG, "HTTP response code: " + urlConnection.getResponseCode());
				} catch (IOException o) {
					o.printStackTrace();
				}
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	} 
}
