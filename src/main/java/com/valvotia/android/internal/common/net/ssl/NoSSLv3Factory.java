/*
 * Creates sockets through another SSLSocketFactory, which defaults to HttpsURLConnection's default
 * factory. Each socket is passed through wrapSocket, which wraps SSLSocket results in
 * NoSSLv3SSLSocket. Cipher-suite queries go straight to the delegate.
 */
package com.valvotia.android.internal.common.net.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class NoSSLv3Factory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    public NoSSLv3Factory() {
        // Reads the default factory once, at construction; later changes to the default are not
        // seen by this instance.
        this(HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    public NoSSLv3Factory(SSLSocketFactory impl) {
        delegate = impl;
    }

    private static Socket wrapSocket(Socket socket) {
        // Non-SSL sockets are returned as they are, and a socket that is already a
        // NoSSLv3SSLSocket is not wrapped a second time.
        if (socket instanceof SSLSocket && !(socket instanceof NoSSLv3SSLSocket)) {
            socket = new NoSSLv3SSLSocket((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // The unconnected socket is wrapped too, so a later connect call goes through the wrapper.
        return wrapSocket(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // Layering over an existing socket s: the delegate's SSL socket is wrapped before it is
        // returned.
        return wrapSocket(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port)
            throws IOException, UnknownHostException {
        return wrapSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
            String host, int port, InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        return wrapSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port)
            throws IOException {
        return wrapSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
            InetAddress address, int port,
            InetAddress localAddress, int localPort)
            throws IOException {
        return wrapSocket(delegate.createSocket(address, port, localAddress, localPort));
    }
}
