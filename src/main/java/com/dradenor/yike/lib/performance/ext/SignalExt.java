/*
 * Holds signalling metadata as a Serializable value: a number, product line, up or down type, the
 * smt value, server time and trace id. Instances come only from the nested Builder. Each setter
 * writes one field of a single pre-made object and returns the builder for chaining, and build
 * hands back that object. Fields never set stay null, and smt stays 0.
 */
package com.dradenor.yike.lib.performance.ext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class SignalExt implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //信令编号
    private String sigNo;
    //产品线
    private String pl;
    //信令上下行类型
    private String signalCustomType;
    private int smt;
    //服务器时间
    private Long serverTimeMillis;
    private String traceId;

    public String getSigNo() {
        return this.sigNo;
    }

    public String getPl() {
        return this.pl;
    }

    public String getSignalCustomType() {
        return this.signalCustomType;
    }

    public int getSmt() {
        return this.smt;
    }

    /**
     * A caller unboxing this into a long gets a NullPointerException when the time was never set.
     */
    public Long getServerTimeMillis() {
        return this.serverTimeMillis;
    }

    public String getTraceId() {
        return this.traceId;
    }

    private SignalExt() {
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * One object is shared by every setter call and by build, so values set after build still
         * show up in the returned object.
         */
        private SignalExt signalExt = new SignalExt();

        /**
         * When a patch handles the call, the builder the patch returns is used and this field is
         * not written.
         */
        public SignalExt.Builder setSigNo(String signo) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{signo}, this, changeQuickRedirect, false, 20246, new Class[]{String.class}, SignalExt.Builder.class);
            if (result.isSupported) {
                return (SignalExt.Builder) result.result;
            } else {
                signalExt.sigNo = signo;
                return this;
            }
        }

        public SignalExt.Builder setPl(String pl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pl}, this, changeQuickRedirect, false, 20247, new Class[]{String.class}, SignalExt.Builder.class);
            if (result.isSupported) {
                return (SignalExt.Builder) result.result;
            } else {
                signalExt.pl = pl;
                return this;
            }
        }

        public SignalExt.Builder setSignalCustomType(String signalCustomType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{signalCustomType}, this, changeQuickRedirect, false, 20248, new Class[]{String.class}, SignalExt.Builder.class);
            if (result.isSupported) {
                return (SignalExt.Builder) result.result;
            } else {
                signalExt.signalCustomType = signalCustomType;
                return this;
            }
        }

        public SignalExt.Builder setSmt(int smt) {
            // The int is boxed for PatchProxy's argument array, while Integer.TYPE tells it the
            // real parameter type.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(smt)}, this, changeQuickRedirect, false, 20249, new Class[]{Integer.TYPE}, SignalExt.Builder.class);
            if (result.isSupported) {
                return (SignalExt.Builder) result.result;
            } else {
                signalExt.smt = smt;
                return this;
            }
        }

        /**
         * The argument is a primitive long, so a caller cannot pass null. It is boxed into a Long
         * for PatchProxy and autoboxed again when stored into the Long field.
         */
        public SignalExt.Builder setServerTimeMillis(long serverTimeMillis) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(serverTimeMillis)}, this, changeQuickRedirect, false, 20250, new Class[]{Long.TYPE}, SignalExt.Builder.class);
            if (result.isSupported) {
                return (SignalExt.Builder) result.result;
            } else {
                signalExt.serverTimeMillis = serverTimeMillis;
                return this;
            }
        }

        public SignalExt.Builder setTraceId(String traceId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{traceId}, this, changeQuickRedirect, false, 20251, new Class[]{String.class}, SignalExt.Builder.class);
            if (result.isSupported) {
                return (SignalExt.Builder) result.result;
            } else {
                signalExt.traceId = traceId;
                return this;
            }
        }

        /**
         * Returns the same instance on every call, with no copy and no check that any field was
         * set.
         */
        public SignalExt build() {
            return signalExt;
        }
    }
}
