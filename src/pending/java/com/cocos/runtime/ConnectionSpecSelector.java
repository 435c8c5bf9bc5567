package com.cocos.runtime;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Picks, in list order, the first spec the socket supports. Each call resumes after the previous
 * pick, so repeated calls on retries walk down the list and never return the same spec twice.
 */
public final class ConnectionSpecSelector {
  /** The specs to choose from. */
  public final List<ConnectionSpec2> connectionSpecs;

  /** The index of the next {@link ConnectionSpec2} to try. */
  public int nextSpecIndex = 0;

  /** Whether this attempt is a fallback, in which case TLS_FALLBACK_SCSV is offered. */
  public boolean isFallback;

  /** Whether a later {@link ConnectionSpec2} is also compatible with the socket. */
  public boolean tlsCompatible;

  public ConnectionSpecSelector(List<ConnectionSpec2> connectionSpecs) {
    this.connectionSpecs = connectionSpecs;
  }

  /**
   * Configures the supplied {@link SSLSocket} using an appropriate {@link ConnectionSpec2}.
   * Returns the chosen {@link ConnectionSpec2}, never null.
   *
   * @throws UnknownServiceException if the SSL socket cannot be configured to support any of the
   * remaining socket configurations.
   */
  public ConnectionSpec2 selectConnectionSpec(SSLSocket sslSocket) throws UnknownServiceException {
    ConnectionSpec2 tlsConfiguration = null;
    // Starting at nextSpecIndex skips specs already tried. Moving nextSpecIndex past the chosen
    // spec makes the next call try the one after it.
    for (int i = nextSpecIndex, size = connectionSpecs.size(); i < size; i++) {
      ConnectionSpec2 connectionSpec = connectionSpecs.get(i);
      if (connectionSpec.supports(sslSocket)) {
        tlsConfiguration = connectionSpec;
        nextSpecIndex = i + 1;
        break;
      }
    }

    // Reached when the list is empty, when no remaining spec fits the socket, or when every spec
    // has already been used.
    if (tlsConfiguration == null) {
      // This may be the first time a connection has been attempted and the socket does not support
      // any the required protocols, or it may be a retry (but all TLS configurations were already
      // attempted).
      throw new UnknownServiceException(
          "Unable to find acceptable protocols. isFallback=" + isFallback
              + ", modes=" + connectionSpecs
              + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
    }

    // Must run after nextSpecIndex has moved, so only specs after the chosen one are checked.
    tlsCompatible = isCompatible(sslSocket);

    // Narrow the socket's enabled cipher suites and protocols to those of the chosen spec.
    String[] cipherSuites = tlsConfiguration.cipherSuites != null
        ? Util.intersect(CipherSuite.ORDER_BY_NAME, sslSocket.getEnabledCipherSuites(), tlsConfiguration.cipherSuites)
        : sslSocket.getEnabledCipherSuites();
    String[] tlsVersions = tlsConfiguration.tlsVersions != null
        ? Util.intersect(Util.NATURAL_ORDER, sslSocket.getEnabledProtocols(), tlsConfiguration.tlsVersions)
        : sslSocket.getEnabledProtocols();

    // On a fallback attempt, also offer TLS_FALLBACK_SCSV if the socket supports it.
    String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
    int fallbackScsvIndex = -1;
    for (int i = 0; i < supportedCipherSuites.length; i++) {
      if (CipherSuite.ORDER_BY_NAME.compare(supportedCipherSuites[i], "TLS_FALLBACK_SCSV") == 0) {
        fallbackScsvIndex = i;
        break;
      }
    }
    // The fallback suite is added only when both conditions hold. It is appended last, so the
    // order of the intersected suites is kept, and it uses the socket's own spelling of the name.
    if (isFallback && fallbackScsvIndex != -1) {
      String[] withFallbackScsv = new String[cipherSuites.length + 1];
      System.arraycopy(cipherSuites, 0, withFallbackScsv, 0, cipherSuites.length);
      withFallbackScsv[withFallbackScsv.length - 1] = supportedCipherSuites[fallbackScsvIndex];
      cipherSuites = withFallbackScsv;
    }

    ConnectionSpec2.Builder specToApply = new ConnectionSpec2.Builder(tlsConfiguration)
        .cipherSuites(cipherSuites)
        .tlsVersions(tlsVersions);
    // A null list leaves the socket's current setting in place.
    if (specToApply.tlsVersions != null) {
      sslSocket.setEnabledProtocols(specToApply.tlsVersions);
    }
    if (specToApply.cipherSuites != null) {
      sslSocket.setEnabledCipherSuites(specToApply.cipherSuites);
    }

    return tlsConfiguration;
  }

  /**
   * True when some spec after the chosen one also supports the socket, meaning a further fallback
   * attempt is possible.
   */
  private boolean isCompatible(SSLSocket socket) {
    for (int i = nextSpecIndex, size = connectionSpecs.size(); i < size; i++) {
      if (connectionSpecs.get(i).supports(socket)) {
        return true;
      }
    }
    return false;
  }
}
