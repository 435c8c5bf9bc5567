/*
 * Writes a byte array to a file path in one call and returns a result that holds either success or
 * an error message, instead of throwing.
 */
package com.syronix.camel.util;

import com.baidu.homework.common.utils.IoUtils;
import com.syronix.camel.cameraview.CameraExceptionReporter;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

public class FileSaver {


    public static class WriteResult{
        public boolean isSuccess() {
            return success;
        }

        private boolean success = false;

        public String getErrorMessage() {
            return errorMessage;
        }

        private String errorMessage = null;

    }

    public static WriteResult write(String fileFullPath, byte[] data){
        final WriteResult writeResult = new WriteResult();

        BufferedOutputStream outputStream = null;
        try{
            outputStream = new BufferedOutputStream(new FileOutputStream(fileFullPath));
            outputStream.write(data, 0, data.length);
            // success is set only after close returns, so a failed flush on close counts as a
            // failure. The close in finally covers streams left open by earlier errors.
            outputStream.close();
            writeResult.success = true;
        }catch (Exception e){
            writeResult.errorMessage="write "+fileFullPath+" with Err: "+e.getMessage();
            CameraExceptionReporter.report(e);
        }finally {
            IoUtils.close(outputStream);
        }

        return writeResult;
    }

}
