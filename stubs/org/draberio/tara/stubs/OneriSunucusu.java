/*
 * Stand-in for the search suggestion service (MainActivity.ONERI, https://search.example), which
 * these machines cannot reach. A local HTTP server answers /autocompleter?q=... with
 * ["query", [suggestions]]: the words of oneriler.txt that start with the query, ignoring case,
 * in list order. kur() starts it once and routes https requests for search.example to it; every
 * other address keeps the JDK's own handler.
 */
package org.draberio.tara.stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OneriSunucusu {
    public static final String HOST = "search.example";

    /** Where search.example is routed: the stand-in's port unless a test points it elsewhere. */
    public static volatile int port;
    /** How many suggestion requests the stand-in has answered. */
    public static volatile int istekSayisi;

    private static List<String> kelimeler;

    private OneriSunucusu() {}

    public static synchronized void kur() throws IOException {
        if (kelimeler != null) return;
        kelimeler = new ArrayList<>();
        try (InputStream in = OneriSunucusu.class.getResourceAsStream("oneriler.txt")) {
            for (String satir : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (!satir.isBlank()) kelimeler.add(satir.trim());
            }
        }
        HttpServer sunucu = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        sunucu.createContext("/autocompleter", takas -> {
            istekSayisi++;
            byte[] govde = cevap(sorgu(takas.getRequestURI().getRawQuery()))
                    .getBytes(StandardCharsets.UTF_8);
            takas.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            takas.sendResponseHeaders(200, govde.length);
            try (OutputStream out = takas.getResponseBody()) {
                out.write(govde);
            }
        });
        sunucu.start();
        port = sunucu.getAddress().getPort();
        yonlendir();
    }

    private static String sorgu(String ham) {
        if (ham != null) {
            for (String parca : ham.split("&")) {
                if (parca.startsWith("q=")) return URLDecoder.decode(parca.substring(2), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String cevap(String sorgu) {
        String onek = sorgu.toLowerCase(Locale.ROOT);
        StringBuilder json = new StringBuilder("[").append(dize(sorgu)).append(",[");
        String ayrac = "";
        for (String k : kelimeler) {
            if (!onek.isEmpty() && k.toLowerCase(Locale.ROOT).startsWith(onek)) {
                json.append(ayrac).append(dize(k));
                ayrac = ",";
            }
        }
        return json.append("]]").toString();
    }

    private static String dize(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Installs the https handler once for the JVM. A URL built on one made before the factory
     * keeps the JDK's handler, which every host but search.example goes on using.
     */
    private static void yonlendir() throws IOException {
        URL varsayilan = new URL("https://" + HOST + "/");
        URLStreamHandler https = new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                if (!HOST.equalsIgnoreCase(u.getHost())) return new URL(varsayilan, u.toString()).openConnection();
                return new URL("http", "127.0.0.1", port, u.getFile()).openConnection();
            }
        };
        try {
            URL.setURLStreamHandlerFactory(protokol -> "https".equals(protokol) ? https : null);
        } catch (Error zatenKurulu) {
            // Another Robolectric sandbox of this JVM installed it already; it routes the same way.
        }
    }
}
