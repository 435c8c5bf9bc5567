/*
 * Stand-in for Meituan Robust's PatchProxyResult (not served on Maven Central): what PatchProxy.proxy
 * answers, whether a patch handled the call and, if so, its result.
 */
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
