/*
 * A marker interface: a log sink is a log event listener and adds no members.
 */
package com.syronix.common.logger.sink;

import com.syronix.common.logger.listener.LogEventListener;

public interface LogSink extends LogEventListener {
}
