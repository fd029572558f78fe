// Stand-in for the maker's config/report server that XMBApi talks to (plain Java, JDK HTTP
// server): GET /config?app_key=K (printed) answers K's online config from a properties file
// ("<app_key>.<config_key>=<value>"), or code 40001 for an unknown key; POST /report keeps and
// prints each report. Run: java -cp target/classes com.valsavia.mta.server.ConfigServer [port] [file]
package com.valsavia.mta.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds a JSON config array from every property whose name starts with the requested key and a
 * dot, and stores each form-encoded report as one line in the shared reports list. The server
 * listens on loopback only, and nothing is answered until start is called.
 */
public class ConfigServer {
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
        System.out.println("config: " + appKey);
        StringBuilder data = new StringBuilder();
        for (String name : configs.stringPropertyNames()) {
            if (name.startsWith(appKey + ".")) {
                data.append(data.length() > 0 ? "," : "").append("{\"config_key\":")
                        .append(quote(name.substring(appKey.length() + 1))).append(",\"config_value\":")
                        .append(quote(configs.getProperty(name))).append('}');
            }
        }
        answer(ex, data.length() == 0 ? "{\"code\":\"40001\",\"msg\":\"app_key error\"}"
                : "{\"code\":\"0\",\"data\":[" + data + "]}");
    }

    private void report(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
        String report = param(body, "type") + " " + param(body, "app_key") + " " + param(body, "data");
        reports.add(report);
        System.out.println("report: " + report);
        answer(ex, "{\"code\":\"0\"}");
    }

    private static String param(String query, String name) throws IOException {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes("UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        String file = args.length > 1 ? args[1] : "stubs/xmb_config.properties";
        Properties configs = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            configs.load(in);
        }
        ConfigServer server = new ConfigServer(port, configs).start();
        System.out.println("config server at " + server.getUrl() + " serving " + file);
    }
}
