/*
 * Serializable, cloneable holder for a mutable list of HttpHeader entries.
 */
package com.cocos.runtime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of headers that implements the {@link Serializable} interface.
 *
 */
public class HeaderList implements Serializable, Cloneable {

  private static final long serialVersionUID = 2608834160639271617L;
  public final List<HttpHeader> headers;

  public HeaderList() {
    this.headers = new ArrayList<HttpHeader>(16);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // The copy gets its own list holding the same header objects, so changes to the list are not
    // shared but the headers themselves are.
    HeaderList copy = new HeaderList();
    copy.headers.addAll(this.headers);
    return copy;
  }

  @Override
  public String toString() {
    return this.headers.toString();
  }

}
