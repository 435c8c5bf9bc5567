package com.cocos.runtime;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the ordered list of proxies to try and records routes that failed.
 */
public final class RouteSelector {
    public final RouteConfig request;
    /** Used for recording failed routes. */
    public final ListenerRegistry routeDatabase;
    public final EventListener eventListener;

    // State for negotiating the next proxy to use.
    public List<Proxy> proxies = Collections.emptyList();
    public int nextProxyIndex;

    public List<InetSocketAddress> socketAddresses = Collections.emptyList();

    public final List<Route> failedRoutes = new ArrayList<>();

    public RouteSelector(RouteConfig request, ListenerRegistry routeDatabase, DnsResolver dnsResolver, EventListener eventListener) {
        this.request = request;
        this.routeDatabase = routeDatabase;
        this.eventListener = eventListener;

        // Proxies are prepared in the constructor, so hasNextRoute is valid right after
        // construction.
        resetRoutes(request.getRouteRequest(), request.getProxy());
    }

    /**
     * Prepares the proxy servers to try.
     */
    public final void resetRoutes(RouteRequest routeRequest, Proxy proxy) {
        if (proxy != null) {
            // If the caller specified a proxy, use it and only it.
            proxies = Collections.singletonList(proxy);
        } else {
            // Otherwise ask the ProxySelector, falling back to a direct connection.
            List<Proxy> proxiesOrNull = request.proxySelector.select(routeRequest.uri());
            // An empty or null selector result falls back to a single direct connection, so there
            // is always at least one proxy to try.
            proxies = proxiesOrNull != null && !proxiesOrNull.isEmpty()
                    ? ErrorFactory.immutableList(proxiesOrNull)
                    : Collections.unmodifiableList(Arrays.asList(Proxy.NO_PROXY));
        }
        // Resetting the index makes every newly prepared proxy list start from its first entry.
        nextProxyIndex = 0;
    }

    /** Returns true if there is another proxy to try. */
    public final boolean hasNextRoute() {
        return nextProxyIndex < proxies.size();
    }

    /** A list of routes that are tried in order. */
    public static final class RouteSelection {
        public final List<Route> routes;
        /**
         * Points at the next untried route. hasNext is false once it reaches routes.size().
         */
        public int nextIndex = 0;

        public RouteSelection(List<Route> routes) {
            this.routes = routes;
        }

        public boolean hasNext() {
            return nextIndex < routes.size();
        }
    }


    /** Clients should invoke this method when they encounter a connectivity failure on a connection
     * returned by this route selector. */
    public void onConnectFailed(Route route, IOException failure) {
        // Report the failure to the proxy selector for non-direct routes, then record the failed route.
        if (route.proxy.type() != Proxy.Type.DIRECT && request.proxySelector != null) {
            // Direct routes skip this report because there is no proxy to blame for the failure.
            request.proxySelector.connectFailed(
                    request.routeRequest.uri(), route.proxy.address(), failure);
        }

        // The lock guards the shared listener list against concurrent connection failures.
        synchronized (routeDatabase) {
            routeDatabase.listeners.add(route);
        }
    }
}
