// Stand-in for the maker's config/report server that XMBApi talks to (plain Java, JDK HTTP
// server): GET /config?app_key=K answers K's online config from a properties file
// ("<app_key>.<config_key>=<value>"), or code 40001 for an unknown key; POST /report keeps and
// prints each report. Run: java -cp target/classes com.valsavia.mta.server.ConfigServer [port] [file]
package com.valsavia.mta.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigServer {
    public static final int DEFAULT_PORT = 8866;

    private final HttpServer server;
    private final Properties configs;
    public final List<String> reports = new CopyOnWriteArrayList<>();

    /** Port 0 takes a free port; the server listens on the loopback address only. */
    public ConfigServer(int port, Properties configs) throws IOException {
        this.configs = configs;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", this::config);
        server.createContext("/report", this::report);
    }

    public ConfigServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to put in the app's "api_url" setting. */
    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    private void config(HttpExchange ex) throws IOException {
        String appKey = param(ex.getRequestURI().getRawQuery(), "app_key");
        StringBuilder data = new StringBuilder();
        for (String name : new TreeSet<>(configs.stringPropertyNames())) {
            if (!appKey.isEmpty() && name.startsWith(appKey + ".")) {
                data.append(data.length() > 0 ? "," : "").append("{\"config_key\":")
                        .append(quote(name.substring(appKey.length() + 1))).append(",\"config_value\":")
                        .append(quote(configs.getProperty(name))).append('}');
            }
        }
        answer(ex, data.length() == 0 ? "{\"code\":\"40001\",\"msg\":\"app_key error\"}"
                : "{\"code\":\"0\",\"data\":[" + data + "]}");
    }

    private void report(HttpExchange ex) throws IOException {
        String body = read(ex.getRequestBody());
        String report = param(body, "type") + " " + param(body, "app_key") + " " + param(body, "data");
        reports.add(report);
        System.out.println("report: " + report);
        answer(ex, "{\"code\":\"0\"}");
    }

    private static String param(String query, String name) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) {
                    return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                }
            }
        }
        return "";
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String file = args.length > 1 ? args[1] : "stubs/xmb_config.properties";
        Properties configs = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            configs.load(in);
        }
        ConfigServer server = new ConfigServer(port, configs).start();
        System.out.println("config server at " + server.getUrl() + " serving " + file);
    }
}
