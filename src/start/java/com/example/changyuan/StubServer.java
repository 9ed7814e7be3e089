package com.example.changyuan;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts stubs/server/ApiServer.java (the API server stand-in) as a child process and points this
 * JVM's standard proxy settings (HTTP and HTTPS) and trust store at it, so the unchanged app reaches
 * it for its fixed hosts. The SMS codes the server prints are kept for whoever needs them.
 */
public class StubServer {
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static Process process;
    private static String running;

    /** Starts the server, or restarts it when asked for other users or another edition; usersFile may be null. */
    public static synchronized void start(String usersFile, String edition) throws Exception {
        if ((usersFile + edition).equals(running)) return;
        if (process != null) process.destroy();
        running = usersFile + edition;
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/server/ApiServer.java", String.valueOf(port),
                usersFile == null ? "-" : usersFile, edition)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        StubServer.process = process;
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    System.out.println("[server] " + line);
                    String[] parts = line.split(" ");
                    if (parts.length == 4 && parts[0].equals("SMS")) codes.put(parts[1] + " " + parts[2], parts[3]);
                }
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(100)) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception notYet) {
                if (System.currentTimeMillis() > end || !process.isAlive()) throw new IllegalStateException("stub server did not start");
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", new File("target/stub-trust.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Takes the last code the server sent to mobile for type (login, register, retrieve, edit), or null. */
    public static String code(String mobile, String type) {
        return codes.remove(mobile + " " + type);
    }
}
