/*
 * Immutable route value of an address configuration, a proxy and a resolved socket address;
 * equality and hash cover all three, while toString shows only the socket address.
 */
package com.cocos.runtime;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Objects;

public final class Route {

    public final RouteConfig address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(RouteConfig address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        // Only address and socket address are checked for null here; proxy is stored as given.
        Objects.requireNonNull(address, "address == null");
        Objects.requireNonNull(inetSocketAddress, "inetSocketAddress == null");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    public boolean usesHttpProxy() {
        // True only for an address with an SSL socket factory sent through an HTTP proxy; a plain
        // address through the same proxy gives false.
        return address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP;
    }

    @Override
    public boolean equals(Object another) {
        if (another instanceof Route) {
            Route otherRoute = (Route) another;
            return otherRoute.address.equals(address)
                    && otherRoute.proxy.equals(proxy)
                    && otherRoute.socketAddress.equals(socketAddress);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A 17/31 fold over the same three fields equals compares, so equal routes hash equally.
        int result = 17;
        result = 31 * result + address.hashCode();
        result = 31 * result + proxy.hashCode();
        result = 31 * result + socketAddress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Route{" + socketAddress + "}";
    }
}
