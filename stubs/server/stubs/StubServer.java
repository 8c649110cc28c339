package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Local replacement for the outside servers the app talks to (not the real services): the music API gateway
 * ({@link Gateway}), the streaming and image CDNs and the headphone-profile storage ({@link Media}), and a plain
 * stand-in page for the web pages. It listens on 127.0.0.1 only.
 *
 * <p>The code keeps its own URLs. The test JVM is pointed here by settings (pom.xml, surefire argLine):
 * {@code http(s).proxyHost/Port} make this server's front door the JVM's proxy, so a plain http request arrives
 * with its full URL and an https one as a CONNECT tunnel to the https side, whose certificate names the code's
 * hosts ({@code javax.net.ssl.trustStore}); {@code jdk.net.hosts.file} (stubs/hosts) resolves those hosts to
 * 127.0.0.1 and no other name at all. Requests are told apart by their host.
 *
 * <p>Started once per JVM by {@link #start()} (tests, the start runner) or by {@link #main} on its own.
 */
public final class StubServer implements AutoCloseable {

    /** JVM-wide handles: the running server and the listen logs, seen from every class loader. */
    private static final String RUNNING = "stubs.server";
    private static final String LISTENS = "stubs.listens";

    private final ServerSocket frontDoor;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    });

    private StubServer(int port, File data, File keystore, List<String> listens) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        Gateway gateway = new Gateway(data, listens);
        Media media = new Media();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", exchange -> {
                try {
                    route(exchange, gateway, media, listens);
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                    throw e;
                } finally {
                    exchange.close();
                }
            });
            server.setExecutor(workers);
            server.start();
        }
        frontDoor = new ServerSocket(port, 50, loopback);
        workers.execute(this::acceptLoop);
    }

    /** Starts the server for this JVM on the port the settings name, unless it already runs; returns that port. */
    public static synchronized int start() {
        Object running = System.getProperties().get(RUNNING);
        if (running == null) {
            try {
                int port = Integer.getInteger("https.proxyPort", 0);
                List<String> listens = Collections.synchronizedList(new ArrayList<>());
                StubServer server = new StubServer(port, new File(System.getProperty("stubs.data", "stubs/data")),
                        new File(System.getProperty("stubs.keystore", "target/stubs/server.p12")), listens);
                port = server.frontDoor.getLocalPort();
                if (System.getProperty("https.proxyHost") == null) {
                    // started without the build's settings: become the JVM's proxy here
                    for (String scheme : new String[] {"http", "https"}) {
                        System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                        System.setProperty(scheme + ".proxyPort", String.valueOf(port));
                    }
                }
                System.getProperties().put(LISTENS, listens);
                System.getProperties().put(RUNNING, server);
                System.out.println("stub server: 127.0.0.1:" + port);
            } catch (Exception e) {
                throw new IllegalStateException("stub server does not start", e);
            }
        }
        return Integer.getInteger("https.proxyPort");
    }

    /** Stops the server this JVM runs, if any. */
    public static synchronized void stop() throws Exception {
        Object running = System.getProperties().remove(RUNNING);
        if (running != null) {
            ((AutoCloseable) running).close();
        }
    }

    /** The listen-log events the gateway recorded (log.listen, log.batch_listen), as JSON, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> listens() {
        Object listens = System.getProperties().get(LISTENS);
        return listens == null ? Collections.emptyList() : new ArrayList<>((List<String>) listens);
    }

    /** Runs the server on its own: {@code java stubs.StubServer [port]}. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("https.proxyPort", args[0]);
        }
        start();
        Thread.currentThread().join();
    }

    @Override
    public void close() throws IOException {
        frontDoor.close();
        http.stop(0);
        https.stop(0);
        workers.shutdownNow();
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        char[] password = "stubs-only".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(store, password);
        // Under Robolectric, Conscrypt may be the first provider: the JDK's own TLS then fails to set itself up
        // (it asks Conscrypt for curves it lacks), so Conscrypt serves TLS when it is there. Otherwise the JDK's TLS
        // sets itself up now, before Conscrypt may come.
        SSLContext context = null;
        for (Provider provider : Security.getProviders("SSLContext.TLS")) {
            if (provider.getClass().getName().startsWith("org.conscrypt.")) {
                context = SSLContext.getInstance("TLS", provider);
            }
        }
        if (context == null) {
            context = SSLContext.getInstance("TLS");
        }
        context.init(keys.getKeyManagers(), null, null);
        context.createSSLEngine();
        return context;
    }

    private static void route(HttpExchange exchange, Gateway gateway, Media media, List<String> listens) throws IOException {
        String host = exchange.getRequestURI().getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        }
        String path = exchange.getRequestURI().getPath();
        if (host.equals("api.gateway.example") || host.equals("api.service.example")) {
            gateway.handle(exchange);
        } else if (host.endsWith(".storage.example")) {
            media.profile(exchange, host, path);
        } else if (host.startsWith("cdn-images.")) {
            media.image(exchange, path);
        } else if (host.endsWith(".streaming.example") && !host.startsWith("www.")) {
            media.audio(exchange, path);
        } else {
            media.page(exchange, host, path);
        }
    }

    /** The front door: a CONNECT opens a tunnel to the https side, anything else goes to the http side as it is. */
    private void acceptLoop() {
        while (!frontDoor.isClosed()) {
            try {
                Socket client = frontDoor.accept();
                workers.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket clientSocket = client) {
            InputStream in = clientSocket.getInputStream();
            OutputStream out = clientSocket.getOutputStream();
            String line = readLine(in);
            int port;
            if (line.startsWith("CONNECT ")) {
                while (!readLine(in).isEmpty()) {
                    // the proxy request's headers
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                port = https.getAddress().getPort();
                line = null;
            } else {
                port = http.getAddress().getPort();
            }
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), port)) {
                if (line != null) {
                    server.getOutputStream().write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                workers.execute(() -> pump(server, clientSocket));
                pump(clientSocket, server);
            }
        } catch (IOException e) {
            // the client or the server side went away
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
