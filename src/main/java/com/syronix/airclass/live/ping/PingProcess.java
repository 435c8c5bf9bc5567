/*
 * Runs the system ping command for one host and packet count on a background thread and forwards
 * its output to a Handler. Messages with what=1 carry one output line each, in order; what=2
 * carries a status string, sent only when ping exits with status zero or when no process is
 * available. release destroys the process, closes the reader and interrupts the thread; runPing
 * calls it on every exit, and the owner may also call it from its own thread, both working on the
 * same fields.
 */
package com.syronix.airclass.live.ping;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class PingProcess {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three are set by start and runPing and nulled by release, so they are null before
     * start and after release.
     */
    private Process process = null;
    private BufferedReader reader = null;
    private Thread thread = null;
    private String host;
    private int packetCount;
    /**
     * Receives every line and status message; its looper decides which thread handles them.
     */
    private Handler handler;

    public PingProcess(String host, int packetCount, Handler handler) {
        this.host = host;
        this.packetCount = packetCount;
        this.handler = handler;
    }


    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call creates a new thread and overwrites the previous thread reference.
        thread = new Thread(runnable);
        thread.start();
    }


    public String getHost() {
        return host;
    }


    private Runnable runnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9360, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            runPing();
        }
    };


    private void runPing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For packetCount 4 and host h this gives "ping -c 4 h"; the locale only affects how the
        // count is formatted.
        String cmd = String.format(Locale.CHINA, "ping -c %d %s", packetCount, host);

        try {
//cmd：用 空格 分割的命令+参数
            process = Runtime.getRuntime().exec(cmd);
            // Launch failures surface as exceptions, which reach the catch below and send no
            // message to the handler.
            if (process != null) {

//读取子进程的输出

                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line;

                // Reads until the process closes its output; each line is logged and posted before
                // the next is read.
                while ((line = reader.readLine()) != null) {
                    Pinger.LOG.e("PingHelper", "execute line: " + line);

                    postLine(line);
                }

//阻塞直到该子进程终止

                boolean proEnded = process.waitFor() == 0;

                // A nonzero exit status posts nothing, so the receiver must end the run some other
                // way, such as Pinger's timeout.
                if (proEnded) {
                    postError("exec cmd success: " + cmd);
                }

                Pinger.LOG.e("PingHelper", "exec finished.");
            } else {
                postError("ping fail:process is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Pinger.LOG.e("PingHelper", "ping exit.");
            // Runs on success, on exception and on the null-process path alike, so the process and
            // reader are always handed to release.
            release();
        }
    }


    private void postLine(String line) {
        if (PatchProxy.proxy(new Object[]{line}, this, changeQuickRedirect, false, 9356, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Message.obtain takes a message from the shared pool; what=1 marks a single output line.
        Message m = Message.obtain();
        m.what = 1;
        m.obj = line;
        handler.sendMessage(m);
    }


    private void postError(String line) {
        if (PatchProxy.proxy(new Object[]{line}, this, changeQuickRedirect, false, 9357, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Message m = Message.obtain();
        // what=2 marks a terminal status, distinct from line messages.
        m.what = 2;
        m.obj = line;
        handler.sendMessage(m);
    }


    /**
     * Each resource is null-checked and cleared in turn, so a repeat call skips whatever an
     * earlier call already freed.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Pinger.LOG.e("PingHelper", "release.");
        if (process != null) {
            process.destroy();
            process = null;
        }
        if (reader != null) {
            try {
                reader.close();
                reader = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
