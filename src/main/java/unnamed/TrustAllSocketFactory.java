/*
 * Supplies TLS sockets to an Apache HttpClient connection scheme through both the plain and the
 * layered socket factory interfaces. All sockets come from one SSLContext per instance, which
 * getOrCreateContext builds on first use and caches in sslContext. createSocket, connectSocket and
 * getContext all reach the context that way. connectSocket and the layered createSocket pass each
 * socket through verifyHost before returning it.
 */
package unnamed;

import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TrustAllSocketFactory implements SocketFactory, LayeredSocketFactory {
    /**
     * Null until the first getOrCreateContext call; after that the same context serves every
     * socket from this instance.
     */
    private SSLContext sslContext = null;

    @Override
    public Socket createSocket() throws IOException {
        try {
            // Returns an unconnected socket; connectSocket casts it to SSLSocket when no socket is
            // passed in.
            return getOrCreateContext().getSocketFactory().createSocket();
        } catch (SecurityFailure e) {
            return null;
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        try {
            // Layers TLS over an already connected socket, using host and port for the session;
            // with autoClose true, closing the TLS socket also closes the underlying one.
            return verifyHost((SSLSocket) getOrCreateContext().getSocketFactory().createSocket(socket,
                    host, port, autoClose), host);
        } catch (SecurityFailure e) {
            return null;
        }
    }

    private static SSLContext createTrustAllContext() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance(ResponseEvent
                    .subSequence("", 38));
            // Null arguments make the context use the installed providers' default key managers,
            // trust managers and random source.
            context.init(null, null, null);
            return context;
        } catch (Exception e) {
            // Any failure, including an unknown protocol name, is rethrown as an IOException that
            // carries only the original message.
            throw new IOException(e.getMessage());
        }
    }

    // The server's certificate must be issued for the host that was asked for
    private static SSLSocket verifyHost(SSLSocket sslSocket, String host) throws IOException {
        // getSession() starts the handshake if it has not yet run, so this call can block. On a
        // mismatch the socket is closed before the exception is thrown.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
            sslSocket.close();
            throw new SSLPeerUnverifiedException(host);
        }
        return sslSocket;
    }

    // Lazily builds the context on first use
    private final SSLContext getOrCreateContext() throws IOException {
        if (this.sslContext == null) {
            this.sslContext = createTrustAllContext();
        }
        return this.sslContext;
    }

    /**
     * Builds a new context on each call, with the protocol named at index 122, instead of using
     * the cached sslContext.
     */
    private static SSLSocketFactory createTrustAllSocketFactory()
            throws IOException {
        try {
            SSLContext context = SSLContext.getInstance(ResponseEvent
                    .subSequence("", 122));
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public Socket connectSocket(Socket socket, String host, int port,
            InetAddress localAddress, int localPort, HttpParams httpParams)
            throws IOException, UnknownHostException, ConnectTimeoutException {
        try {
            // A zero timeout from the params means no limit, both for the connect and for later
            // reads.
            int connectionTimeout = HttpConnectionParams
                    .getConnectionTimeout(httpParams);
            int soTimeout = HttpConnectionParams.getSoTimeout(httpParams);
            InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
            SSLSocket sslSocket;
            if (socket == null) {
                sslSocket = (SSLSocket) createSocket();
            } else {
                // A caller-supplied socket must already be an SSLSocket, or the cast throws
                // ClassCastException.
                sslSocket = (SSLSocket) socket;
            }
            // A bind happens only when a local address or a positive port is given, and a negative
            // port is clamped to 0, meaning any free port. So localAddress set with localPort -1
            // binds to an ephemeral port, while a null address with -1 skips the bind.
            if (localAddress != null || localPort > 0) {
                if (localPort < 0) {
                    localPort = 0;
                }
                sslSocket.bind(new InetSocketAddress(localAddress, localPort));
            }
            sslSocket.connect(inetSocketAddress, connectionTimeout);
            // The read timeout is set after connecting, so it covers the handshake started in
            // verifyHost and all later reads.
            sslSocket.setSoTimeout(soTimeout);
            return verifyHost(sslSocket, host);
        } catch (SecurityFailure e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            try {
                // Exact class comparison makes every instance of this class equal to every other,
                // while an object of a subclass is never equal to one.
                if (obj.getClass().equals(TrustAllSocketFactory.class)) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (SecurityFailure e) {
                return false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        try {
            // The class's hash is used so that all instances, which equals treats as the same,
            // share one hash code.
            return TrustAllSocketFactory.class.hashCode();
        } catch (SecurityFailure e) {
            return 0;
        }
    }

    @Override
    public boolean isSecure(Socket socket) throws IllegalArgumentException {
        // Returns true for any argument without inspecting the socket.
        return true;
    }

    public SSLContext getContext() throws IOException {
        return getOrCreateContext();
    }
}
