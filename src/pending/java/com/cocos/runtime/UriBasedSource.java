/*
 * Sets the request URI by parsing the string; bad syntax throws IllegalArgumentException.
 */
package com.cocos.runtime;

import java.net.URI;

public final class UriBasedSource extends UriRequestBase {
  public UriBasedSource(String url) {
    setUri(URI.create(url));
  }
}
