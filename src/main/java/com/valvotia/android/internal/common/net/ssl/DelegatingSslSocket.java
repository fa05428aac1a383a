/*
 * A base SSLSocket that forwards each method it overrides, unchanged, to the wrapped socket mImpl.
 * Connection state, streams, options, cipher suites, protocols, session and handshake all live in
 * mImpl. A subclass can change one behavior by overriding a single method and still inherit the
 * forwarding for everything else.
 */
package com.valvotia.android.internal.common.net.ssl;

import android.annotation.TargetApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * The superclass is built with its no-argument constructor. The wrapper's own inherited socket is
 * therefore never connected by this class, and every override reads mImpl.
 */
class DelegatingSslSocket extends SSLSocket {

    /**
     * Protected, so subclasses can reach the wrapped socket directly.
     */
    protected final SSLSocket mImpl;

    public DelegatingSslSocket(final SSLSocket mImpl) {
        // Stores the socket as given; no check is made here.
        this.mImpl = mImpl;
    }

    @Override
    public void shutdownInput() throws IOException {
        mImpl.shutdownInput();
    }

    @Override
    public void shutdownOutput() throws IOException {
        mImpl.shutdownOutput();
    }

    /**
     * TargetApi(9) marks the SSLParameters accessors as needing API level 9 or later.
     */
    @Override
    @TargetApi(9)
    public SSLParameters getSSLParameters() {
        return mImpl.getSSLParameters();
    }

    @Override
    @TargetApi(9)
    public void setSSLParameters(SSLParameters p) {
        mImpl.setSSLParameters(p);
    }

    /**
     * The lock is taken on the wrapper, not on mImpl; closing the wrapper closes the wrapped
     * socket.
     */
    @Override
    public synchronized void close() throws IOException {
        mImpl.close();
    }

    @Override
    public InetAddress getInetAddress() {
        return mImpl.getInetAddress();
    }

    /**
     * Returns mImpl's stream, so reads bypass the wrapper once a caller holds it.
     */
    @Override
    public InputStream getInputStream() throws IOException {
        return mImpl.getInputStream();
    }

    @Override
    public boolean getKeepAlive() throws SocketException {
        return mImpl.getKeepAlive();
    }

    @Override
    public void setKeepAlive(boolean keepAlive) throws SocketException {
        mImpl.setKeepAlive(keepAlive);
    }

    @Override
    public InetAddress getLocalAddress() {
        return mImpl.getLocalAddress();
    }

    @Override
    public int getLocalPort() {
        return mImpl.getLocalPort();
    }

    /**
     * Likewise, writes go straight to mImpl's stream.
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        return mImpl.getOutputStream();
    }

    @Override
    public int getPort() {
        return mImpl.getPort();
    }

    @Override
    public int getSoLinger() throws SocketException {
        return mImpl.getSoLinger();
    }

    /**
     * These buffer-size and timeout accessors lock the wrapper, and mImpl still applies its own
     * locking.
     */
    @Override
    public synchronized int getReceiveBufferSize() throws SocketException {
        return mImpl.getReceiveBufferSize();
    }

    @Override
    public synchronized void setReceiveBufferSize(int size) throws SocketException {
        mImpl.setReceiveBufferSize(size);
    }

    @Override
    public synchronized int getSendBufferSize() throws SocketException {
        return mImpl.getSendBufferSize();
    }

    @Override
    public synchronized void setSendBufferSize(int size) throws SocketException {
        mImpl.setSendBufferSize(size);
    }

    @Override
    public synchronized int getSoTimeout() throws SocketException {
        return mImpl.getSoTimeout();
    }

    @Override
    public synchronized void setSoTimeout(int timeout) throws SocketException {
        mImpl.setSoTimeout(timeout);
    }

    @Override
    public boolean getTcpNoDelay() throws SocketException {
        return mImpl.getTcpNoDelay();
    }

    @Override
    public void setTcpNoDelay(boolean on) throws SocketException {
        mImpl.setTcpNoDelay(on);
    }

    @Override
    public void setSoLinger(boolean on, int timeout) throws SocketException {
        mImpl.setSoLinger(on, timeout);
    }

    /**
     * Returns mImpl's text, so logs describe the wrapped socket.
     */
    @Override
    public String toString() {
        return mImpl.toString();
    }

    @Override
    public SocketAddress getLocalSocketAddress() {
        return mImpl.getLocalSocketAddress();
    }

    @Override
    public SocketAddress getRemoteSocketAddress() {
        return mImpl.getRemoteSocketAddress();
    }

    @Override
    public boolean isBound() {
        return mImpl.isBound();
    }

    @Override
    public boolean isConnected() {
        return mImpl.isConnected();
    }

    @Override
    public boolean isClosed() {
        return mImpl.isClosed();
    }

    /**
     * Binding and connecting act on mImpl, which is what makes an unconnected wrapped socket
     * usable through the wrapper.
     */
    @Override
    public void bind(SocketAddress localAddr) throws IOException {
        mImpl.bind(localAddr);
    }

    @Override
    public void connect(SocketAddress remoteAddr) throws IOException {
        mImpl.connect(remoteAddr);
    }

    @Override
    public void connect(SocketAddress remoteAddr, int timeout) throws IOException {
        mImpl.connect(remoteAddr, timeout);
    }

    @Override
    public boolean isInputShutdown() {
        return mImpl.isInputShutdown();
    }

    @Override
    public boolean isOutputShutdown() {
        return mImpl.isOutputShutdown();
    }

    @Override
    public boolean getReuseAddress() throws SocketException {
        return mImpl.getReuseAddress();
    }

    @Override
    public void setReuseAddress(boolean reuse) throws SocketException {
        mImpl.setReuseAddress(reuse);
    }

    @Override
    public boolean getOOBInline() throws SocketException {
        return mImpl.getOOBInline();
    }

    @Override
    public void setOOBInline(boolean oobinline) throws SocketException {
        mImpl.setOOBInline(oobinline);
    }

    @Override
    public int getTrafficClass() throws SocketException {
        return mImpl.getTrafficClass();
    }

    @Override
    public void setTrafficClass(int value) throws SocketException {
        mImpl.setTrafficClass(value);
    }

    @Override
    public void sendUrgentData(int value) throws IOException {
        mImpl.sendUrgentData(value);
    }

    /**
     * Returns mImpl's channel, not one belonging to the wrapper.
     */
    @Override
    public SocketChannel getChannel() {
        return mImpl.getChannel();
    }

    @Override
    public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
        mImpl.setPerformancePreferences(connectionTime, latency, bandwidth);
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mImpl.getSupportedCipherSuites();
    }

    @Override
    public String[] getEnabledCipherSuites() {
        return mImpl.getEnabledCipherSuites();
    }

    /**
     * The array is passed through as given, and mImpl decides which suites it accepts.
     */
    @Override
    public void setEnabledCipherSuites(String[] suites) {
        mImpl.setEnabledCipherSuites(suites);
    }

    @Override
    public String[] getSupportedProtocols() {
        return mImpl.getSupportedProtocols();
    }

    @Override
    public String[] getEnabledProtocols() {
        return mImpl.getEnabledProtocols();
    }

    /**
     * The protocol list is handed to mImpl as given, with no filtering in this class.
     */
    @Override
    public void setEnabledProtocols(String[] protocols) {
        mImpl.setEnabledProtocols(protocols);
    }

    @Override
    public SSLSession getSession() {
        return mImpl.getSession();
    }

    /**
     * Listeners are registered on mImpl, which performs the handshake and raises the events.
     */
    @Override
    public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
        mImpl.addHandshakeCompletedListener(listener);
    }

    @Override
    public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
        mImpl.removeHandshakeCompletedListener(listener);
    }

    @Override
    public void startHandshake() throws IOException {
        // The handshake runs on mImpl with whatever protocols and cipher suites are set on it at
        // that moment.
        mImpl.startHandshake();
    }

    @Override
    public boolean getUseClientMode() {
        return mImpl.getUseClientMode();
    }

    @Override
    public void setUseClientMode(boolean mode) {
        // Client or server mode is set on mImpl and takes effect on its handshake.
        mImpl.setUseClientMode(mode);
    }

    @Override
    public boolean getNeedClientAuth() {
        return mImpl.getNeedClientAuth();
    }

    @Override
    public void setNeedClientAuth(boolean need) {
        mImpl.setNeedClientAuth(need);
    }

    @Override
    public boolean getWantClientAuth() {
        return mImpl.getWantClientAuth();
    }

    @Override
    public void setWantClientAuth(boolean want) {
        mImpl.setWantClientAuth(want);
    }

    @Override
    public boolean getEnableSessionCreation() {
        return mImpl.getEnableSessionCreation();
    }

    @Override
    public void setEnableSessionCreation(boolean flag) {
        mImpl.setEnableSessionCreation(flag);
    }
}
