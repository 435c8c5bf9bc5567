/*
 * Collects key/value pairs and writes them as a header block into a LogFileWriter's current file.
 * LogFileWriter.createLogFile queues common params with putHeaders and then calls writeHeader.
 * writeHeader adds default commonParams and deviceInformation entries, then writes a START line,
 * one "key ====> value" line per entry in HashMap order and an END line through writeRaw. Finally
 * it clears the map for the next file.
 */
package com.syronix.common.logger.file;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.storage.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LogHeaderWriter {

    private HashMap<String, String> headers = new HashMap<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    public void writeHeader(LogFileWriter writer) {
        if (PatchProxy.proxy(new Object[]{writer}, this, changeQuickRedirect, false, 10482, new Class[]{LogFileWriter.class}, Void.TYPE).isSupported) {
            return;
        }
        addDefaultHeaders(writer);

        Iterator<Map.Entry<String, String>> entries = headers.entrySet().iterator();
        writer.writeRaw("====================  header START  ======================\n");
        try {
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                writer.writeRaw(entry.getKey() + " ====> " + entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        writer.writeRaw("\n====================  header END  ======================\n");

        // Clearing keeps headers queued for one file from leaking into the next file's header.
        headers.clear();
    }

    private void addDefaultHeaders(LogFileWriter writer) {
        if (PatchProxy.proxy(new Object[]{writer}, this, changeQuickRedirect, false, 10483, new Class[]{LogFileWriter.class}, Void.TYPE).isSupported) {
            return;
        }
        DeviceInfo.getInstance().collect(writer);
        String netParams = writer.buildNetParams();
        if (!TextUtils.isEmpty(netParams)) {
            // Expects "netparams_<base64>"; the standard Base64 alphabet has no "_", so the split
            // normally yields two parts and the payload is decoded back into the params' JSON
            // text.
            String[] spldevices = netParams.split("_");
            if (spldevices != null && spldevices.length == 2) {
                netParams = spldevices[1];
            }
        }

        byte[] paramsByte = Base64.decode(netParams, Base64.NO_WRAP);
        netParams = new String(paramsByte);
        putHeader("commonParams", netParams);
        putHeader("deviceInformation", DeviceInfo.getInstance().toString());
    }

    public void putHeader(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10484, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (headers == null) {
            headers = new HashMap<>();
        }

        headers.put(key, value);
    }

    public void putHeaders(HashMap<String, String> values) {
        if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 10485, new Class[]{HashMap.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (headers == null) {
            headers = new HashMap<>(1);
        }

        if (values != null && !values.isEmpty()) {
            headers.putAll(values);
        }
    }
}
