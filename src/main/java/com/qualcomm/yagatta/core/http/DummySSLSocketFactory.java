/*
 * Supplies TLS sockets to the Apache HTTP client's connection layer, either by layering TLS over
 * an existing socket or by creating and connecting a new one. Each socket is handshaken and its
 * certificate checked against the requested host using the default hostname verifier before it is
 * returned. One TLS context, initialised with default key and trust managers, is shared by all
 * instances and created lazily under a class lock.
 */
package com.qualcomm.yagatta.core.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DummySSLSocketFactory implements LayeredSocketFactory {

    private static SSLContext m_SslContext;

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        SSLSocket sslsock = (SSLSocket) getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
        verifyHostname(sslsock, host);
        return sslsock;
    }

    private static void verifyHostname(SSLSocket sslsock, String host) throws IOException {
        // The handshake must finish first so the session holds the peer certificate the verifier
        // checks; on a mismatch the socket is closed before throwing.
        sslsock.startHandshake();
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslsock.getSession())) {
            sslsock.close();
            throw new SSLPeerUnverifiedException("Host name does not match certificate: " + host); //$NON-NLS-1$
        }
    }

    private SSLContext getSSLContext() {
        synchronized (DummySSLSocketFactory.class) {
            // If creating or initialising the context throws, the error is printed and the field
            // stays null, so the next call tries again.
            if (m_SslContext == null) {
                // Use the platform's default trust managers to validate certificate chains
                try {
                    SSLContext context = SSLContext.getInstance("TLS"); //$NON-NLS-1$
                    context.init(null, null, new SecureRandom());
                    m_SslContext = context;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return m_SslContext;
        }
    }

    public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);

        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        // A supplied socket must be an SSLSocket or the cast throws ClassCastException; with none
        // given, an unconnected one comes from the shared context.
        SSLSocket sslsock = (SSLSocket) ((socket != null) ? socket : createSocket());

        if ((localAddress != null) || (localPort > 0)) {
            // we need to bind explicitly
            if (localPort < 0) {
                localPort = 0; // indicates "any"
            }
            InetSocketAddress isa  = new InetSocketAddress(localAddress, localPort);
            sslsock.bind(isa);
        }

        sslsock.connect(remoteAddress, connTimeout);
        // The read timeout is set before verifyHostname runs the handshake, so it also bounds the
        // handshake reads.
        sslsock.setSoTimeout(soTimeout);
        verifyHostname(sslsock, host);
        return sslsock;

    }

    public Socket createSocket() throws IOException {
        return getSSLContext().getSocketFactory().createSocket();
    }

    public boolean isSecure(Socket socket) throws IllegalArgumentException {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // Every instance behaves the same, so equality is by exact class and subclasses never
        // compare equal.
        return ((obj != null) && obj.getClass().equals(DummySSLSocketFactory.class));
    }

    @Override
    public int hashCode() {
        return DummySSLSocketFactory.class.hashCode();
    }
}
