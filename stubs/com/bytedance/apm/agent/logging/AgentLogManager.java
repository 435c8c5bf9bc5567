/*
 * Stand-in for ByteDance APM's AgentLogManager (the APM SDK is not served): hands out the agent's
 * log.
 */
package com.bytedance.apm.agent.logging;

public class AgentLogManager {
    private static final AgentLog LOG = new AgentLog() {
    };

    public static AgentLog getAgentLog() {
        return LOG;
    }
}
