/*
 * Base for a component that listens on the shared MessageDispatcher for signal codes chosen by a
 * subclass and passes results to a DataListener on the main thread. The constructor fetches the
 * dispatcher and fills signalCodes through registerSignals. subscribe and unsubscribe then add and
 * remove this object for each of those codes, and unsubscribe ends with release. dispatchData and
 * dispatchError go nowhere until setListener has been called.
 */
package com.work.debugplugin.base;

import android.os.Handler;
import android.os.Looper;

import com.work.debugplugin.core.dispatcher.DispatcherRegistry;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;

import java.util.ArrayList;

public abstract class DataSubscriber<T extends BaseData> implements MessageDispatcher.Listener {

    public interface DataListener<T> {
        //处理错误
        void onError(int code);
        //数据回调
        void onData(ArrayList<T> list);
        //是否有数据
        boolean isReady();
    }

    /**
     * Listener that ignores every callback and always reports not ready.
     */
    public static class NoOpListener<T> implements DataListener<T> {

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void onError(int code) {
        }

        @Override
        public void onData(ArrayList<T> list) {

        }
    }

    private Dispatcher dispatcher;
    protected ArrayList<Integer> signalCodes = new ArrayList<>();
    protected MessageDispatcher messageBus;

    protected DataSubscriber() {
        // registerSignals runs inside this constructor, before subclass field initializers run, so
        // implementations must not rely on their own fields being set.
        messageBus = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
        registerSignals(signalCodes);
    }

    protected abstract void registerSignals(ArrayList<Integer> list);

    /**
     * Each call replaces the previous Dispatcher; a null listener still yields a Dispatcher whose
     * callbacks do nothing.
     */
    public void setListener(DataListener<T> listener) {
        this.dispatcher = new Dispatcher(listener);
    }

    //订阅消息
    public void subscribe() {
        for (Integer signalCode : signalCodes) {
            messageBus.addListener(signalCode, this);
        }
    }

    protected void dispatchData(ArrayList<T> list) {
        if (dispatcher != null) {
            dispatcher.onData(list);
        }
    }

    protected void dispatchError(int code) {
        if (dispatcher != null) {
            dispatcher.onError(code);
        }
    }

    public boolean isReady() {
        if (dispatcher != null) {
            return dispatcher.isReady();
        }
        return false;
    }

    //取消订阅
    public void unsubscribe() {
        for (Integer signalCode : signalCodes) {
            messageBus.removeListener(signalCode, this);
        }
        release();
    }

    protected abstract void release();

    /**
     * onData and onError are posted to the main looper, so listeners run on the UI thread after
     * the caller has returned. isReady is answered at once on the calling thread.
     */
    public class Dispatcher implements DataListener<T> {
        private DataListener<T> listener;
        private Handler handler;

        public Dispatcher(DataListener<T> listener) {
            handler = new Handler(Looper.getMainLooper());
            this.listener = listener;
        }

        @Override
        public void onData(final ArrayList<T> list) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onData(list);
                    }
                }
            });
        }

        @Override
        public void onError(final int code) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(code);
                    }
                }
            });
        }

        @Override
        public boolean isReady() {
            if (listener != null) {
                return listener.isReady();
            }
            return false;
        }
    }
}
