/*
 * Stand-in for ByteDance APM's AgentLog (the APM SDK is not served): the agent's log.
 */
package com.bytedance.apm.agent.logging;

public interface AgentLog {
}
