/*
 * Stand-in for the shop's server (http://shop.example), which can't be had here: it serves the
 * files under stubs/shop/www at their paths, 404 for a missing one, and 401 to a request without
 * the Basic authorization of the user and password it was started with, if any. It prints each
 * request's method and path. Run it from the project's root:
 *   java stubs/shop/ShopServer.java PORT [USER PASSWORD]
 * and point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
package shop;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShopServer {

    static final Path FILES = Paths.get("stubs", "shop", "www").toAbsolutePath();

    /** The paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ShopServer(int port, String user, String password) throws IOException {
        String authorization = user == null ? null
                : "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            System.out.println(exchange.getRequestMethod() + " " + path);
            requests.add(path);
            Path file = FILES.resolve(path.substring(1)).normalize();
            byte[] body = new byte[0];
            int status = 404;
            if (authorization != null && !authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"shop\"");
            } else if (file.startsWith(FILES) && Files.isRegularFile(file)) {
                status = 200;
                body = Files.readAllBytes(file);
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        boolean credentials = args.length > 2;
        new ShopServer(Integer.parseInt(args[0]), credentials ? args[1] : null, credentials ? args[2] : null);
        System.out.println("shop stand-in on 127.0.0.1:" + args[0] + ", serving " + FILES);
    }
}
