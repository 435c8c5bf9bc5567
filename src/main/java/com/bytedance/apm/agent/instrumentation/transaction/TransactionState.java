/*
 * Holds one transaction's data and a forward-only state (READY, SENT, COMPLETE) that gates writes
 * to it. Setting bytes sent moves it to SENT. finish() moves it to COMPLETE, fills in a missing
 * start time and computes the duration; after that the traffic setters leave the data unchanged.
 */
package com.bytedance.apm.agent.instrumentation.transaction;

import com.bytedance.apm.agent.instrumentation.data.TransactionData;
import com.bytedance.apm.agent.logging.AgentLog;
import com.bytedance.apm.agent.logging.AgentLogManager;

public final class TransactionState {
    private static final AgentLog logger = AgentLogManager.getAgentLog();
    public TransactionData transactionData = new TransactionData();
    private State state = State.READY;

    public enum State {
        READY,
        SENT,
        COMPLETE
    }

    public final void setUrl(String url) {
        this.transactionData.request.url = url;
    }

    public final boolean isComplete() {
        // The ordinal comparison relies on the enum's declaration order: any state at or after
        // COMPLETE counts as complete.
        return this.state.ordinal() >= State.COMPLETE.ordinal();
    }

    public final void setBytesSent(long bytesSent) {
        if (!isComplete()) {
            this.transactionData.traffic.bytesSent = bytesSent;
            this.state = State.SENT;
            return;
        }
        new StringBuilder("setBytesSent(...) called on TransactionState in ").append(this.state.toString()).append(" state");
    }

    public final void setBytesReceived(long bytesReceived) {
        if (!isComplete()) {
            this.transactionData.traffic.bytesReceived = bytesReceived;
            return;
        }
        StringBuilder sb = new StringBuilder("setBytesReceived(...) called on TransactionState in ");
        sb.append(this.state.toString());
        sb.append(" state");
    }

    @Override
    public final String toString() {
        return this.transactionData.toString();
    }

    public final TransactionData finish() {
        // A start time of zero or less counts as unset and is replaced with now, so the computed
        // duration comes out at about 0 ms.
        if (this.transactionData.timing.startTime <= 0) {
            this.transactionData.timing.startTime = System.currentTimeMillis();
        }
        // Only the first finish sets the duration; repeat calls return the same data with the
        // duration unchanged.
        if (!isComplete()) {
            this.state = State.COMPLETE;
            this.transactionData.timing.duration = System.currentTimeMillis() - this.transactionData.timing.startTime;
        }
        return this.transactionData;
    }
}
