// Stand-in for the install-ping server: a small local receiver that prints each ping it gets.
// The app posts shop_id, package and version to the address in the manifest meta-data
// com.ixletro.pingpang.INSTALL_PING_URL (http://127.0.0.1:8765/ping).
// Run beside the app: java stubs/InstallPingReceiver.java [port]
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;

public class InstallPingReceiver {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ping", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder(LocalDateTime.now() + " ping");
            for (String pair : body.split("&")) {
                if (!pair.isEmpty()) line.append(' ').append(URLDecoder.decode(pair, StandardCharsets.UTF_8));
            }
            System.out.println(line);
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        System.out.println("install-ping receiver on http://127.0.0.1:" + port + "/ping");
    }
}
