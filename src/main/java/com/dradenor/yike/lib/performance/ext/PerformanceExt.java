/*
 * Carries performance extension data, a room enum and the coton value, as a Serializable object.
 * It can only be made through its Builder because the constructor is private. Fields that are
 * never set stay null and 0.
 */
package com.dradenor.yike.lib.performance.ext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.lib.performance.EntracneRoomEnum;

import java.io.Serializable;

/**
 * 性能相关的扩展字段
 */
public class PerformanceExt implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //上课房间信息
    private EntracneRoomEnum entracneRoomEnum;
    private int coton;

    public EntracneRoomEnum getEntracneRoomEnum() {
        return this.entracneRoomEnum;
    }

    public int getCoton() {
        return this.coton;
    }

    private PerformanceExt() {
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The builder creates its one instance up front, and build returns that same object.
         * Setter calls made after build therefore change the object already handed out, and
         * repeated build calls return the same reference.
         */
        private PerformanceExt performanceExt = new PerformanceExt();

        public Builder setEntracneRoomEnum(EntracneRoomEnum ere) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{ere}, this, changeQuickRedirect, false, 20244, new Class[]{EntracneRoomEnum.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            } else {
                performanceExt.entracneRoomEnum = ere;
                return this;
            }
        }

        public Builder setCoton(int cot) {
            // The int is boxed into the Object array that PatchProxy takes, while Integer.TYPE
            // describes the parameter's primitive type.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(cot)}, this, changeQuickRedirect, false, 20245, new Class[]{Integer.TYPE}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            } else {
                performanceExt.coton = cot;
                return this;
            }
        }

        public PerformanceExt build() {
            return performanceExt;
        }
    }
}
