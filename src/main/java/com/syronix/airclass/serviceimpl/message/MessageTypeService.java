/*
 * Implements MessageProvider with no methods of its own; it holds a private static array of two
 * message types, SYSTEM then USER_MODAL.
 */
package com.syronix.airclass.serviceimpl.message;

import com.baidu.homework.activity.message.MessageManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.spi.service.message.MessageProvider;

public class MessageTypeService implements MessageProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final MessageManager.MessageType[] messageTypes = {MessageManager.MessageType.SYSTEM,
            MessageManager.MessageType.USER_MODAL};
}
