// The stand-in back end for tests and the README example (not part of the library): the key and
// certificate of its TLS port.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * A self-signed RSA key and certificate for 127.0.0.1 and localhost (the names the client checks
 * the certificate against), made once per JVM by the JDK's keytool in a temp dir that is removed
 * at exit; nothing of it is committed. The trust store holds the certificate alone. Both are
 * PKCS12 files with the password {@link #PASSWORD}.
 */
final class TlsKeys {

    static final String PASSWORD = "standin";
    private static final String ALIAS = "standin";
    private static Path keyStore;
    private static Path trustStore;

    private TlsKeys() {
    }

    static synchronized Path keyStore() throws IOException {
        if (keyStore == null) {
            make();
        }
        return keyStore;
    }

    static synchronized Path trustStore() throws IOException {
        if (trustStore == null) {
            make();
        }
        return trustStore;
    }

    private static void make() throws IOException {
        Path dir = Files.createTempDirectory("standin-tls");
        dir.toFile().deleteOnExit();          // removed last, after the files registered below
        Path keys = dir.resolve("standin-key.p12");
        Path trust = dir.resolve("standin-trust.p12");
        keys.toFile().deleteOnExit();
        trust.toFile().deleteOnExit();
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "30",
                "-storetype", "PKCS12", "-keystore", keys.toString(), "-storepass", PASSWORD)
                .redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore k = load(keys);
            KeyStore t = KeyStore.getInstance("PKCS12");
            t.load(null, null);
            t.setCertificateEntry(ALIAS, k.getCertificate(ALIAS));
            try (OutputStream out = Files.newOutputStream(trust)) {
                t.store(out, PASSWORD.toCharArray());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        keyStore = keys;
        trustStore = trust;
    }

    private static KeyStore load(Path file) throws IOException, GeneralSecurityException {
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            k.load(in, PASSWORD.toCharArray());
        }
        return k;
    }

    /** A TLS server socket with this key, on the given port (0 = a free one) and address. */
    static SSLServerSocket serverSocket(int port, InetAddress address) throws IOException {
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(load(keyStore()), PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return (SSLServerSocket) context.getServerSocketFactory().createServerSocket(port, 50, address);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
