// Stand-in for the web service behind the more-apps list (and a host for the tip-of-the-day picture): an HTTP
// server on 127.0.0.1 (com.sun.net.httpserver) that serves GET /more_apps.json from the data file
// moreapps/more_apps.json on the class path (src/test/resources), "{base}" in it replaced by its own address,
// and a small generated PNG for any *.png path (the icons, /tip.png). Port 0 picks a free port. The app reads
// the list's address from the System property "more_apps_url"; set it to url("/more_apps.json").
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class MoreAppsServer {
    public final HttpServer server;

    public MoreAppsServer(HttpServer server) {
        this.server = server;
    }

    public static MoreAppsServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MoreAppsServer stand = new MoreAppsServer(http);
        http.createContext("/", stand::handle);
        http.start();
        return stand;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "image/png";
        if (path.equals("/more_apps.json")) {
            try (InputStream in = MoreAppsServer.class.getClassLoader().getResourceAsStream("moreapps/more_apps.json")) {
                if (in != null) {
                    String list = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", url(""));
                    body = list.getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                }
            }
        } else if (path.endsWith(".png")) {
            body = png(0xFF000000 | path.hashCode());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** A 48x48 PNG of one colour. */
    static byte[] png(int argb) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) image.setRGB(x, y, argb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
