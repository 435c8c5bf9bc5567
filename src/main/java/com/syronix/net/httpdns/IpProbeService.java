/*
 * Tests whether an IP accepts a TCP connection on port 443 and stores the answer in IpProbeCache.
 * probe submits a ProbeTask to a fixed pool with one thread per available processor, and extra
 * tasks wait in the pool's queue.
 */
package com.syronix.net.httpdns;

import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IpProbeService {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static volatile ExecutorService executor = Executors // 创建线程池
            .newFixedThreadPool(cpuCount);

    public static void probe(String host, int type) {
        if(PatchProxy.isSupport(new Object[]{host, new Integer(type)}, null, changeQuickRedirect, true, 13612, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{host, new Integer(type)}, null, changeQuickRedirect, true, 13612, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Returns immediately; the result appears in IpProbeCache only after the task runs.
        executor.submit(new ProbeTask(host, type));
    }

    public static class ProbeTask implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String host;
        private int port;

        public ProbeTask(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public void run() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13613, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 13613, new Class[0], Void.TYPE);
                return;
            }
            // A null host writes nothing, so it stays unknown to IpProbeCache and later probeAll
            // calls will submit it again.
            if (host == null) {
                return;
            }
            LogcatHelper.logError("dnslog IpProbeService开始检测：" + host);
            // timeout serves only as a flag: it leaves Long.MAX_VALUE exactly when connect returns
            // without throwing.
            long timeout = Long.MAX_VALUE;
            boolean result = false;
            Socket socket = null;
            try {
                socket = new Socket();
                // The connect timeout is 5000 ms, so an unreachable IP can hold a pool thread for
                // about five seconds.
                socket.connect(new InetSocketAddress(host, 443), 5000);
                timeout = System.currentTimeMillis();
            } catch (IOException e) {
                LogcatHelper.logError("dnslog IpProbeService检测：connect failed:" + e.toString());
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        LogcatHelper.logError("dnslog IpProbeService检测： socket close failed:" + e.toString());
                    }
                }
            }
            if (timeout != Long.MAX_VALUE) {
                result = true;
            }
            // Failures are stored as false too, so later probeAll calls skip this IP until the
            // cache is cleared.
            IpProbeCache.getInstance().put(host, result);
        }
    }


}
