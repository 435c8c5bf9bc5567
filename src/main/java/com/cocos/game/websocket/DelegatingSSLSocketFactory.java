/*
 * Wraps another SSLSocketFactory so that each socket it creates passes through configureSocket
 * before it is returned. Cipher-suite queries go straight to the wrapped factory. A subclass
 * changes socket settings by overriding configureSocket, which here returns the socket unchanged.
 */
package com.cocos.game.websocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/*
 * Generic socket factory wrapping another socket factory.
 * Sub-classes should override configureSocket to apply additional configuration
 */
public class DelegatingSSLSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public DelegatingSSLSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Hook applied to each new socket. An override may change settings and must return the socket
     * handed back to the caller. It is declared to throw SocketException so overrides can call
     * socket setters that throw it.
     */
    public SSLSocket configureSocket(SSLSocket socket) throws SocketException {
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // The cast requires the delegate to return SSLSocket instances. Any other Socket would
        // fail here with ClassCastException.
        return configureSocket((SSLSocket) delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return configureSocket((SSLSocket) delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return configureSocket((SSLSocket) delegate.createSocket(address, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return configureSocket(
                (SSLSocket)
                        delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over the already connected socket s. autoClose decides whether closing the
        // SSL socket also closes s.
        return configureSocket((SSLSocket) delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
