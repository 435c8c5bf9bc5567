/*
 * A background thread that runs logcat for this process only, reads its output line by line and
 * forwards each non-empty line to the shared LogcatWriter when that writer has an enabled sink.
 * The loop ends when stopDumping has been called, when more than 100 empty reads come in a row, or
 * when reading throws. In every case the reader is closed and the logcat process is destroyed.
 */
package com.syronix.common.logger.logcat;

import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 日志读取线程
 * 持续从{@code logcat -v time --pid=${PID}}命令读取内容并交给LogcatWriter写出。
 * 多次读不到内容则自动结束
 * 或者主动调用{@link #stopDumping()}结束线程。
 */
public class LogcatDumper extends Thread {

    private String command;

    /**
     * The flag is checked only between reads, so a readLine that is blocked waiting for output is
     * not interrupted by stopDumping.
     */
    private boolean stopRequested = false;

    private BufferedReader reader;

    private int idleCount = 0;

    public LogcatDumper() {
        command = "logcat -v time --pid=" + Process.myPid();
    }

    @Override
    public void run() {
        super.run();
        Thread.currentThread().setName("LogcatDumperThread");
        Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        java.lang.Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (!stopRequested) {
                // readLine returns null at end of stream, and isEmpty treats that like an empty
                // line. So once logcat exits, the loop makes 101 null reads and then stops.
                String line = reader.readLine();
                //当reader异常或者多次得到空内容的时候，停止dumper
                if (TextUtils.isEmpty(line)) {
                    idleCount++;
                    // idleCount resets on any non-empty line, so only 101 empty reads in a row end
                    // the loop.
                    if (idleCount > 100) {
                        break;
                    }
                } else {
                    idleCount = 0;
                    // Setting currentType to CONSOLE just before the lookup makes getByType return
                    // the default writer here.
                    LogcatWriter.currentType = LogcatWriter.WriteType.CONSOLE;
                    LogcatWriter writer = LogcatWriter.getByType(LogcatWriter.WriteType.CONSOLE);
                    if(writer != null && writer.isEnabled()) {
                        writer.write(line);
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (process != null) {
                process.destroy();
            }
        }
    }

    public void stopDumping() {
        stopRequested = true;
    }

}
