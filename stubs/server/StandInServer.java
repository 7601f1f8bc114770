/*
 * Stand-in for the app's server and its sign-in service, which can't be had (README, "Stand-ins"): a local HTTPS
 * server (the JDK's HttpsServer) on this machine. Its certificate (localhost.p12 beside this file) is trusted through
 * the run's JVM settings (javax.net.ssl.trustStore = truststore.p12 beside this file), and the app finds it through its
 * setting ixlebex.server.url. It answers each call by method and path from the data that the run gives it:
 * - folders of JSON bodies, one file a call, at <folder>/<METHOD>/<path>.json; a path segment written {name} in a file
 *   name stands for any one segment (pages/ beside this file holds the empty sync page of each call of the sync plan,
 *   which a run's own folder or answers override), and a list body is paged by the call's skip and limit parameters;
 * - answers and accounts that a test adds ({@link #answer}, {@link #account}), or accounts.properties in a folder
 *   (<email>.password and <email>.token).
 * GET /v3/login (Basic authentication) gives an account's token only for its e-mail and password; any other is refused
 * with 401. The licence call (POST /bim360/admin/v1/licenses) is always refused. A sync-status call
 * (POST <path>:syncStatus, a list of {syncToken, referenceId}) is answered from the data's answer to POST <path>:sync:
 * each token, with moreData while it is not that answer's nextSyncToken. Other POST, PUT and PATCH calls (the
 * push queue's) are stored under their path and answered with what was sent, so that a later GET of the path returns it;
 * DELETE removes what is stored there. Any other call is answered 404. Each call is printed when run alone.
 *
 * Run alone: java -cp target/classes server.StandInServer <port> <folder>...
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** This folder, as the build and the run name it (relative to the project). */
    public static final File HOME = new File("stubs/server");

    private static final String LICENCE_PATH = "/bim360/admin/v1/licenses";
    private static final String LOGIN_PATH = "/v3/login";
    private static final String SYNC_STATUS = ":syncStatus";

    private final HttpsServer https;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stand-in server");
        thread.setDaemon(true);
        return thread;
    });
    /** "METHOD /path" to body; later additions override earlier ones. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** e-mail to {password, token}. */
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    /** Path to the body last pushed there. */
    private final Map<String, String> pushed = new ConcurrentHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private boolean printCalls;

    /** Listens on this machine's loopback address at [port] (0: any free port), with the data of [folders]. */
    public StandInServer(int port, File... folders) throws IOException {
        for (File folder : folders) load(folder);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::handle);
        https.setExecutor(executor);
        https.start();
    }

    public int port() {
        return https.getAddress().getPort();
    }

    public void stop() {
        https.stop(0);
        executor.shutdownNow();
    }

    /** Answers [method] [path] with [body] (JSON), over any answer of the folders. */
    public StandInServer answer(String method, String path, String body) {
        answers.put(method + " " + path, body);
        return this;
    }

    /** An account that may sign in with [password]; signing in gives [token]. */
    public StandInServer account(String email, String password, String token) {
        accounts.put(email, new String[]{password, token});
        return this;
    }

    /** What was last pushed (POST, PUT or PATCH) to [path], or null. */
    public String pushed(String path) {
        return pushed.get(path);
    }

    /** The calls answered so far, as "METHOD /path?query status". */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    private void load(File folder) throws IOException {
        File accountsFile = new File(folder, "accounts.properties");
        if (accountsFile.isFile()) {
            Properties properties = new Properties();
            try (InputStream in = new FileInputStream(accountsFile)) {
                properties.load(in);
            }
            for (String name : properties.stringPropertyNames()) {
                if (name.endsWith(".password")) {
                    String email = name.substring(0, name.length() - ".password".length());
                    account(email, properties.getProperty(name), properties.getProperty(email + ".token", ""));
                }
            }
        }
        Path root = folder.toPath();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(it -> it.toString().endsWith(".json"))::iterator) {
                String relative = root.relativize(file).toString().replace(File.separatorChar, '/');
                int slash = relative.indexOf('/');
                if (slash < 0) continue;
                String path = relative.substring(slash, relative.length() - ".json".length());
                answer(relative.substring(0, slash), path, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            }
        }
    }

    private static SSLContext sslContext() throws IOException {
        try {
            char[] password = "standin".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(HOME, "localhost.p12"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            // the first provider's TLS (under Robolectric Conscrypt's, with which the JDK's own TLS can't start)
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] request = exchange.getRequestBody().readAllBytes();
        int status;
        String body;
        String answer;
        if (method.equals("POST") && path.equals(LICENCE_PATH)) {
            status = 403;
            body = "{\"message\":\"no licence\"}";
        } else if (method.equals("GET") && path.equals(LOGIN_PATH)) {
            String token = token(exchange.getRequestHeaders().getFirst("Authorization"));
            status = token != null ? 200 : 401;
            body = token != null ? token : "{\"message\":\"wrong e-mail or password\"}";
        } else if ((answer = find(method, path)) != null) {
            status = 200;
            body = page(answer, parameters(query));
        } else if (method.equals("POST") && path.endsWith(SYNC_STATUS)
                && (answer = find(method, path.substring(0, path.length() - SYNC_STATUS.length()) + ":sync")) != null) {
            status = 200;
            body = syncStatus(new String(request, StandardCharsets.UTF_8), field(answer, "nextSyncToken"));
        } else if (method.equals("GET") && pushed.containsKey(path)) {
            status = 200;
            body = pushed.get(path);
        } else if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")) {
            body = new String(request, StandardCharsets.UTF_8);
            pushed.put(path, body);
            status = 200;
        } else if (method.equals("DELETE")) {
            pushed.remove(path);
            status = 200;
            body = "{}";
        } else {
            status = 404;
            body = "{\"message\":\"not found\"}";
        }
        String call = method + " " + path + (query != null ? "?" + query : "") + " " + status;
        calls.add(call);
        if (printCalls) System.out.println(call);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The token of the account that [authorization] ("Basic " + base64 of e-mail:password) names, if its password is right. */
    private String token(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorization.substring("Basic ".length()).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = credentials.indexOf(':');
        if (colon < 0) return null;
        String[] account = accounts.get(credentials.substring(0, colon));
        return account != null && account[0].equals(credentials.substring(colon + 1)) ? account[1] : null;
    }

    /** The answer to [method] [path]: the one given for the path, else one whose {name} segments match it. */
    private String find(String method, String path) {
        String exact = answers.get(method + " " + path);
        if (exact != null) return exact;
        String[] segments = path.split("/", -1);
        for (Map.Entry<String, String> entry : answers.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(method + " ")) continue;
            String[] pattern = key.substring(method.length() + 1).split("/", -1);
            if (pattern.length != segments.length) continue;
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                matches = pattern[i].equals(segments[i]) || (pattern[i].startsWith("{") && pattern[i].endsWith("}"));
            }
            if (matches) return entry.getValue();
        }
        return null;
    }

    /** The sync status of each {syncToken, referenceId} in [request]: more data while the token isn't [current]. */
    private static String syncStatus(String request, String current) {
        List<String> results = new ArrayList<>();
        String trimmed = request.trim();
        for (String item : trimmed.startsWith("[") ? items(trimmed) : List.<String>of()) {
            String token = field(item, "syncToken");
            results.add("{\"syncToken\":\"" + token + "\",\"referenceId\":\"" + field(item, "referenceId")
                + "\",\"moreData\":" + !token.equals(current) + "}");
        }
        return "{\"results\":[" + String.join(",", results) + "]}";
    }

    /** The text of the first string field [name] in [json] (as written, escapes kept), or "". */
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static Map<String, String> parameters(String query) {
        Map<String, String> parameters = new HashMap<>();
        if (query == null) return parameters;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    /** A list [body] from the call's skip parameter on, at most limit items; any other body as it is. */
    private static String page(String body, Map<String, String> parameters) {
        String trimmed = body.trim();
        if (!trimmed.startsWith("[") || (!parameters.containsKey("skip") && !parameters.containsKey("limit"))) return body;
        List<String> items = items(trimmed);
        int from = Math.min(items.size(), Integer.parseInt(parameters.getOrDefault("skip", "0")));
        int to = parameters.containsKey("limit") ? Math.min(items.size(), from + Integer.parseInt(parameters.get("limit"))) : items.size();
        return "[" + String.join(",", items.subList(from, to)) + "]";
    }

    /** The items of a JSON list, each as its text. */
    private static List<String> items(String list) {
        List<String> items = new ArrayList<>();
        int depth = 0;
        int start = 1;
        boolean inString = false;
        for (int i = 1; i < list.length() - 1; i++) {
            char c = list.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ',' && depth == 0) {
                items.add(list.substring(start, i).trim());
                start = i + 1;
            }
        }
        String last = list.substring(start, list.length() - 1).trim();
        if (!last.isEmpty()) items.add(last);
        return items;
    }

    public static void main(String[] args) throws IOException {
        File[] folders = new File[args.length - 1];
        for (int i = 1; i < args.length; i++) folders[i - 1] = new File(args[i]);
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), folders);
        server.printCalls = true;
        System.out.println("stand-in server: https://localhost:" + server.port() + "/");
    }
}
