package com.cocos.runtime;

/**
 * Reports a remove failure to the task's listener.
 */
public class RemoveFailureNotifier implements Runnable {

	public final CoreRemoveTask listener;

	public final Throwable error;

	public RemoveFailureNotifier(CoreRemoveTask listener, Throwable error) {
		this.listener = listener;
		this.error = error;
	}

	@Override
	public void run() {
		// The task's listener is read when run executes, not when this notifier is built.
		listener.listener.onRemoveFailure(error);
	}

}
