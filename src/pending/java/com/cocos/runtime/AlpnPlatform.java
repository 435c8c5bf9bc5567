/*
 * Turns on ALPN for TLS sockets through two reflectively obtained methods: one is called on the
 * socket's SSLParameters to set the offered protocol names, the other on the socket to read the
 * negotiated protocol. Reflection failures in either path are rethrown through ErrorFactory.
 */
package com.cocos.runtime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnPlatform extends TlsPlatform {

    public final Method setAlpnMethod;
    public final Method getSelectedMethod;

    public AlpnPlatform(Method setAlpnMethod, Method getSelectedMethod) {
        this.setAlpnMethod = setAlpnMethod;
        this.getSelectedMethod = getSelectedMethod;
    }

    @Override
    public void configureTls(SSLSocket socket, String hostname, List<Protocol> protocols) {
        try {
            // Enable ALPN.
            SSLParameters parameters = socket.getSSLParameters();
            List<String> names = TlsPlatform.alpnProtocolNames(protocols);
            // The cast requires alpnProtocolNames to return an ArrayList; any other List type
            // throws ClassCastException here.
            String[] namesArray = ((ArrayList<String>)names).toArray(new String[names.size()]);
            // Wrapping the array in Object[] passes it as the single method argument instead of
            // spreading its elements as varargs.
            setAlpnMethod.invoke(parameters, new Object[] { namesArray });
            // getSSLParameters returns a copy, so the edited parameters only take effect once set
            // back on the socket.
            socket.setSSLParameters(parameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw ErrorFactory.create("unable to set ssl parameters", e);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String alPNProtocols = (String)getSelectedMethod.invoke(socket);
            // If the engine returns a zero-length ALPN response, return null.
            return alPNProtocols == null || alPNProtocols.equals("") ? null : alPNProtocols;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw ErrorFactory.create("unable to get selected protocols", e);
        }
    }
}
