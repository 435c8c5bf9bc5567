/*
 * Subclasses ForwardingSource2 unchanged, handing the given Source2 to its constructor.
 */
package com.cocos.runtime;

public class ServiceWrapper extends ForwardingSource2 {
  public ServiceWrapper(Source2 service) {
    super(service);
  }
}
