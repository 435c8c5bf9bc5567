/*
 * Downloads an HTTP response body into a target file and can resume a partial download. A sidecar
 * file, named after the target plus ".cfg", holds the ETag (or failing that the Last-Modified
 * value) of the response that started the file. When both that file and the partial target exist,
 * addRangeHeaders asks only for the missing bytes. saveEtag stores the status code that
 * writeResponseBody and handleResponse branch on, so it has to run for a response before them.
 * Progress and success go out as handler messages with what 4 and 0.
 */
package com.cocos.runtime;

import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;

public abstract class FileDownloadHandler extends HttpResponseHandler {
    /**
     * Holds the bytes already in the target file plus those written so far. It is set from the
     * file length when a range is requested and reset to 0 when a 200 or 203 starts the file over.
     */
    public long bytesDownloaded = 0L;
    public File targetFile;
    public File configFile;

    /**
     * Status of the current response, stored by saveEtag. addRangeHeaders also reads it, so a 416
     * from the last attempt drops the range on the next request.
     */
    public int responseCode;
    public String responseMessage;

    public FileDownloadHandler(File file) {
        this.targetFile = file;
        String cfgName = this.targetFile.getName() + ".cfg";
        // The config file sits beside the target, e.g. downloads/a.zip gets downloads/a.zip.cfg.
        this.configFile = new File(this.targetFile.getParentFile(), cfgName);

        String msg1 = "file path: " + this.targetFile.getAbsolutePath();
        String msg2 = "cfg path: " + this.configFile.getAbsolutePath();
    }

    @Override
    public void handleResponse(HttpRequest cookie, HttpURLConnection conn) {
        if (Thread.currentThread().isInterrupted()) {
            return;
        } else {
            if (this.responseCode == 200 || this.responseCode == 203 || this.responseCode == 206) {
                // The body is complete, so the validator is removed; without it a later
                // addRangeHeaders call does not ask to resume a finished file. A failed delete is
                // only logged.
                boolean retVal = this.configFile.delete();
                if (!retVal) {
                    Log.w("rt_file_http_response", "download config file delete failed");
                }

                int statusCode = this.responseCode;
                HttpHeader[] headers = HeaderUtils.parseHeaders(conn);
                boolean isCancelled;
                // cancelled is read under the lock on this, the same monitor the write loop uses,
                // and no success message is sent once it is set.
                synchronized (this) {
                    isCancelled = this.cancelled;
                }
                if (!isCancelled) {
                    this.responseSent = true;
                    Object[] response = new Object[]{statusCode, headers, null};
                    sendMessage(Message.obtain(this.handler, 0, response));
                }
            } else {
                HttpHeader[] headers = HeaderUtils.parseHeaders(conn);
                // Any other status is reported as a failure carrying the code and the message that
                // writeResponseBody stored.
                HttpStatusException httpError = new HttpStatusException(this.responseCode, this.responseMessage);
                sendFailureMessage(this.responseCode, headers, null, httpError);
            }
        }
    }

    /**
     * Accepts null. An IOException is printed and swallowed, so cleanup in finally blocks cannot
     * replace the exception that is already leaving.
     */
    public final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveEtag(HttpRequest cookie, HttpURLConnection conn) {
        try {
            this.responseCode = conn.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only a fresh full body (200 or 203) records a validator; a 206 keeps the one saved when
        // the file was started.
        if (this.responseCode != 200 && this.responseCode != 203) {
            return;
        } else {
            // A full body replaces the file, so the resume offset starts again at zero.
            this.bytesDownloaded = 0L;
            FileWriter writer1 = null;
            String tag = conn.getHeaderField("ETag");
            if (tag == null) {
                tag = conn.getHeaderField("Last-Modified");
            }

            if (tag != null) {
                try {
                    // FileWriter truncates the config file, so it holds only the newest tag; if no
                    // tag header exists nothing is written and an older config file stays.
                    writer1 = new FileWriter(configFile);
                    writer1.write(tag);
                    writer1.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(writer1);
                }
            }
        }
    }

    @Override
    public void addRangeHeaders(HeaderBuilder headerBuilder) {
        // After a 416 the stored offset was refused, so both range headers are removed and the
        // next response is a full download.
        if (this.responseCode == 416) {
            headerBuilder.removeHeader("If-Range");
            headerBuilder.removeHeader("Range");
            return;
        }

        // Resume from the end of the partial file when its validator was saved
        BufferedReader cfgReader = null;
        if (this.targetFile.exists() && this.configFile.exists()) {
            try {
                cfgReader = new BufferedReader(new FileReader(this.configFile));
                String tag = cfgReader.readLine();
                // Example: a 1000-byte partial file with a saved tag gives If-Range with that tag
                // and Range "bytes=1000-", and bytesDownloaded becomes 1000. An empty config file
                // yields a null line and no range.
                if (tag != null) {
                    headerBuilder.addHeader("If-Range", tag);
                    this.bytesDownloaded = this.targetFile.length();
                    String range = "bytes=" + this.bytesDownloaded + "-";
                    headerBuilder.addHeader("Range", range);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(cfgReader);
            }
        }
    }

    @Override
    public void writeResponseBody(HttpURLConnection conn) throws IOException {
        // An interrupted thread leaves without reading the body or the status message.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }

        this.responseMessage = conn.getResponseMessage();

        if ((this.responseCode == 200 || this.responseCode == 203 || this.responseCode == 206)) {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = conn.getInputStream();
                // The total counts bytes already on disk: resuming at 1000 with a 500-byte 206
                // body gives 1500. After a 200, bytesDownloaded was reset, so the total is just
                // the body length.
                long contentLength = (long) conn.getContentLength() + this.bytesDownloaded;
                // Appends only for 206; 200 and 203 overwrite the file from the start.
                fileOutputStream = new FileOutputStream(this.targetFile, this.responseCode == 206);
                byte[] data = new byte[4096];
                int readLen;
                boolean isAbort = false;

                // The read in the condition runs before isAbort is tested, so a chunk read just as
                // cancellation is seen is discarded, not written.
                while ((readLen = inputStream.read(data)) != -1 && isAbort == false) {
                    synchronized (this) {
                        isAbort = this.cancelled;
                    }
                    if (isAbort || Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    fileOutputStream.write(data, 0, readLen);
                    this.bytesDownloaded += readLen;

                    synchronized (this) {
                        isAbort = this.cancelled;
                    }
                    if (isAbort == false) {
                        // Progress message what 4 carries the bytes written so far and the
                        // expected total, both cast to int.
                        Object[] response = new Object[]{(int) this.bytesDownloaded, (int) contentLength};
                        sendMessage(Message.obtain(this.handler, 4, response));
                    }
                }

                fileOutputStream.flush();

                synchronized (this) {
                    isAbort = this.cancelled;
                }
                // A cancelled transfer leaves through an IOException after flushing, so the caller
                // sees a failure and the partial file stays on disk.
                if (isAbort) {
                    throw new IOException("Abort FileAsyncHttpResponseHandler");
                }
            } finally {
                closeQuietly(fileOutputStream);
                closeQuietly(inputStream);
            }
        } else {
            // Statuses other than 200, 203 and 206 end here, with the server's status message as
            // the exception text.
            throw new UnknownHostException(this.responseMessage);
        }
    }
}
