/*
 * Links each kind of in-app message to the MessagePreference entry that stores its count, through
 * the MessageType enum. It also holds a static, class-wide table from message type to weakly held
 * listener objects. The shown code never fills or reads that table.
 */
package com.baidu.homework.activity.message;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class MessageManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each constant carries the MessagePreference key where that message kind's count or flag
     * lives.
     */
    public enum MessageType {
        SELECTION_ACTIVITY(MessagePreference.SELECTION_ACTIVITY),
        SYSTEM(MessagePreference.TOTAL_UNREAD_SYSTEM_MESSAGE),
        CHAT(MessagePreference.TOTAL_UNREAD_CHAT_MESSAGE),
        MENTAL_CALC(MessagePreference.TOTAL_MENTAL_CALC_NEW_MESSAGE),
        COUPON(MessagePreference.TOTAL_NEW_COUPON_MESSAGE),
        TINY_COURSE(MessagePreference.TOTAL_TINY_COURSE_MESSAGE),
        USER_MODAL(MessagePreference.USER_HAS_NEW_MODAL_COUNT);

        public static ChangeQuickRedirect changeQuickRedirect;

        public MessagePreference preference;

        private MessageType(MessagePreference messageType) {
            this.preference = messageType;
        }
    }


    /**
     * Listeners are held through WeakReference, so being registered here does not stop a listener
     * from being garbage collected.
     */
    private static HashMap<MessageType, List<WeakReference<Object>>> messageListeners = new HashMap<MessageType, List<WeakReference<Object>>>();

    public static void init() {
    }


}
