/*
 * Serves a small site from a local HTTP server and checks what AdPreloader fetches. It should get
 * the page, the stylesheet and script it links, a CSS url() in an inline style, and a url() inside
 * the fetched stylesheet. It should skip an image marked nopreload and a data: URI. The test also
 * checks that the cached stylesheet has a header file recording its Content-Type.
 */
package com.ads.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bramerel.editor.camera.picture.lomo.AppTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AdPreloaderTest extends AppTest {

    @Test
    public void aPageIsCachedWithTheResourcesItNamesButNotThoseMarkedNopreload() throws Exception {
        Map<String, String> site = new HashMap<>();
        // The link carries a "#v" fragment, so the preloader must drop it to request /style.css.
        site.put("/page.html", "<link rel=\"stylesheet\" href=\"style.css#v\" type=\"text/css\"/>\n"
                + "<script src='script.js'></script>\n"
                + "<img class=\"x\" src=\"skip.png\" nopreload=\"skip.png\">\n"
                + "<img src=\"data:image/png;base64,AAAA\">\n"
                + "<div style=\"background: url(bg.png) 0 0 repeat;\"></div>");
        // tile.png is named only inside this stylesheet, so fetching it proves the preloader scans
        // downloaded CSS as well.
        site.put("/style.css", "body { background: url('tile.png'); }");
        final Set<String> served = new HashSet<>();
        // Port 0 lets the system choose a free port, which is read back when the page url is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            served.add(path);
            // Any path not in the map gets the body "x", so image requests still succeed.
            byte[] body = site.getOrDefault(path, "x").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".css") ? "text/css" : "text/html");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(body);
            }
        });
        server.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            String page = "http://localhost:" + server.getAddress().getPort() + "/page.html";
            final CountDownLatch done = new CountDownLatch(1);
            // The callback only counts the latch down; the await below fails the test if it never
            // runs within 10 seconds.
            AdPreloader.preloadResource(app, "0", page, placement -> done.countDown());
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // This is the exact set of paths served, so /skip.png and any request for the data:
            // URI must be absent.
            assertEquals(new HashSet<>(Arrays.asList("/page.html", "/style.css", "/script.js", "/bg.png", "/tile.png")), served);
            File css = new File(CacheUtils.getCacheFolder(app), FileNameUtils.getFileName(page.replace("page.html", "style.css")));
            // The header file sits beside the cached body under the same name with "-header"
            // added, and holds the response headers as JSON.
            assertEquals("text/css", CacheUtils.readJsonValue(new File(css.getPath() + "-header"), "Content-Type"));
        } finally {
            server.stop(0);
        }
    }
}
