// Stand-in for the more-apps download server: a small file server on this machine that serves the
// files of one folder under /moreapps/ and answers 404 for anything else.
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DownloadServer {
    private static final String PREFIX = "/moreapps/";

    private final HttpServer server;

    /**
     * Serves root/ch/blade.apk as /moreapps/ch/blade.apk, on 127.0.0.1 at the given port.
     */
    public DownloadServer(final File root, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = path.startsWith(PREFIX) ? new File(root, path.substring(PREFIX.length())) : null;
            if (file == null || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] data = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
