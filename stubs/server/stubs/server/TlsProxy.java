/*
 * Stand-in plumbing, written for this project: the HTTPS proxy that https.proxyHost/https.proxyPort point at, on
 * 127.0.0.1. It answers CONNECT, ends TLS with a throwaway self-signed certificate for the hosts the app names over
 * https (made at run time by the JDK's keytool, once per JVM; this JVM's javax.net.ssl.trustStore becomes the JDK's
 * roots plus it) and pipes the decrypted requests to the plain stand-in server.
 */
package stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Enumeration;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class TlsProxy implements Runnable {
    private static final String HOSTS = "dns:open.e.189.cn";
    private static final char[] PASS = "stand-in".toCharArray();
    private final ServerSocket listen;
    private final SSLSocketFactory tls;
    private final int target;

    /** Starts a proxy in front of the plain server on port target and returns its own port. */
    static int start(int target) throws IOException {
        try {
            TlsProxy p = new TlsProxy(target);
            Thread t = new Thread(p, "tls-proxy");
            t.setDaemon(true);
            t.start();
            return p.listen.getLocalPort();
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private TlsProxy(int target) throws IOException, GeneralSecurityException, InterruptedException {
        this.target = target;
        KeyStore key = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(keyStore());
        key.load(in, PASS);
        in.close();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(key, PASS);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        tls = ctx.getSocketFactory();
        listen = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** The key pair's file, made on this JVM's first call, which also sets the trust store that holds its certificate. */
    private static synchronized File keyStore() throws IOException, GeneralSecurityException, InterruptedException {
        String made = System.getProperty("stubs.tls.keystore");
        if (made != null) {
            return new File(made);
        }
        File dir = Files.createTempDirectory("standin-tls").toFile();
        File key = new File(dir, "key.p12");
        File trust = new File(dir, "trust.p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", key.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASS), "-alias", "host",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=stand-in", "-ext", "SAN=" + HOSTS)
                .redirectErrorStream(true).start();
        NewsServer.read(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(key);
        ks.load(in, PASS);
        in.close();
        KeyStore roots = KeyStore.getInstance(KeyStore.getDefaultType());
        in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts");
        roots.load(in, null);
        in.close();
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        for (Enumeration<String> e = roots.aliases(); e.hasMoreElements(); ) {
            String a = e.nextElement();
            ts.setCertificateEntry(a, roots.getCertificate(a));
        }
        ts.setCertificateEntry("stand-in", ks.getCertificate("host"));
        FileOutputStream out = new FileOutputStream(trust);
        ts.store(out, PASS);
        out.close();
        key.deleteOnExit();
        trust.deleteOnExit();
        dir.deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("stubs.tls.keystore", key.getPath());
        return key;
    }

    @Override
    public void run() {
        while (true) {
            try {
                final Socket raw = listen.accept();
                Thread t = new Thread(new Runnable() {
                    public void run() {
                        tunnel(raw);
                    }
                }, "tls-proxy-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the CONNECT request up to its blank line, says yes, then serves TLS on the socket and pipes to the server. */
    private void tunnel(Socket raw) {
        try {
            InputStream in = raw.getInputStream();
            for (int c, ends = 0; ends < 4 && (c = in.read()) >= 0; ) {
                ends = c == '\r' || c == '\n' ? ends + 1 : 0;
            }
            raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
            SSLSocket s = (SSLSocket) tls.createSocket(raw, null, raw.getPort(), true);
            s.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), target);
            pipe(plain.getInputStream(), s.getOutputStream(), s);
            pipe(s.getInputStream(), plain.getOutputStream(), plain);
        } catch (IOException e) {
            try {
                raw.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Copies in to out until in ends, then closes the socket that out writes to; on its own thread. */
    private static void pipe(final InputStream in, final OutputStream out, final Socket to) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                byte[] buf = new byte[8192];
                try {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        out.flush();
                    }
                } catch (IOException ignored) {
                }
                try {
                    to.close();
                } catch (IOException ignored) {
                }
            }
        }, "tls-proxy-pipe");
        t.setDaemon(true);
        t.start();
    }
}
