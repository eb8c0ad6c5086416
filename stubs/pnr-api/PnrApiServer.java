// Stand-in for the public PNR status web API, which can't be reached here: a JDK-only HTTP server on
// 127.0.0.1 that answers GET /pnr-status/pnr/{pnr}/apikey/{key}/ with the booking in data/{pnr}.json
// (the API's JSON, response_code 200), or {"response_code":404} for a PNR it doesn't hold. The key
// is not checked.
// Start: java stubs/pnr-api/PnrApiServer.java PORT [DATA_DIR]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PnrApiServer {

    private static final Pattern PNR_STATUS = Pattern.compile("/pnr-status/pnr/(\\d+)/apikey/[^/]+/?");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/pnr-api/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        System.out.println("PNR API stand-in on http://127.0.0.1:" + port + "/ serving " + data.toAbsolutePath());
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        Matcher matcher = PNR_STATUS.matcher(exchange.getRequestURI().getPath());
        if (!"GET".equals(exchange.getRequestMethod()) || !matcher.matches()) {
            send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path booking = data.resolve(matcher.group(1) + ".json");
        // The API tells an unknown PNR in its JSON, with HTTP 200 as for any answer.
        send(exchange, 200, Files.isRegularFile(booking)
                ? Files.readAllBytes(booking)
                : "{\"response_code\":404}".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
