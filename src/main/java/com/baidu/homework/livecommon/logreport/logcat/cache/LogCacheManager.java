/*
 * Keeps batches of LogCatModel records in one text file as pairs of lines: a key line with the MD5
 * hex of a chunk's JSON, and a value line with that JSON encrypted by Rc4HexCipher under the same
 * key. saveLogs first tops up the chunk read last from the file, through appendLogs, which
 * rewrites the whole file. It then appends the leftover records as new chunks, so the caller's
 * list may shrink in place. loadLogs reads up to a given number of pairs and decrypts them into
 * lists keyed by their stored key; deleteLogs takes such a map and rewrites the file without those
 * keys. Every method first offers the call to PatchProxy and returns its result instead when
 * isSupported is set.
 */
package com.baidu.homework.livecommon.logreport.logcat.cache;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.logreport.LogReportConfig;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class LogCacheManager {
    /**
     * Static, so all instances share it; it is handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LogReportConfig config;
    /**
     * Reassigned from config.filePath each time createFileIfAbsent runs, so every access that goes
     * through ensureFile or clearFile picks up the current path.
     */
    private File cacheFile;

    /**
     * Creates the backing file at once; if that fails the error is only printed, and later reads
     * and writes retry it through ensureFile.
     */
    public LogCacheManager(LogReportConfig config) {
        this.config = config;
        createFileIfAbsent();
    }

    /**
     * Synchronized on this instance, so two calls cannot interleave between the exists check and
     * createNewFile; createNewFile throws IOException when the parent directory is missing, which
     * is printed and leaves the file absent.
     */
    private synchronized void createFileIfAbsent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7259, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String filePath = this.config.filePath;
        this.cacheFile = new File(filePath);
        if (!this.cacheFile.exists()) {
            try {
                this.cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty string when Rc4HexCipher throws; appendEntry then writes nothing for that
     * chunk.
     */
    private String encrypt(String jsonString, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonString, key}, this, changeQuickRedirect, false, 7260, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return Rc4HexCipher.encryptToHex(jsonString, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Hashes s in the platform default encoding and returns 32 lowercase hex characters; the
     * result is used both as the entry key and as the cipher key.
     */
    public static String md5(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 7261, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // (0xFF & b) | 0x100 always yields three hex digits, so substring(1) keeps exactly
                // two: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 gives 0x1FF, "1ff", then
                // "ff".
                String temp = Integer.toHexString(0xFF & b | 0x100).substring(1);
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapped in an unchecked exception so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * A number of 0 or less loads every entry, otherwise at most number entries from the top of
     * the file; the keys of the returned map are what deleteLogs needs to drop those same entries
     * afterwards.
     */
    public SimpleArrayMap<String, List<LogCatModel>> loadLogs(int number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 7262, new Class[]{Integer.TYPE}, SimpleArrayMap.class);
        if (result.isSupported) {
            return (SimpleArrayMap) result.result;
        }
        SimpleArrayMap<String, String> map = readEntries(number);
        if (map == null || map.size() == 0) {
            return new SimpleArrayMap<>();
        }
        return decodeMap(map);
    }

    /**
     * Each entry's key serves both as the map key and as the cipher key handed to decodeLogs; the
     * output keeps the same keys.
     */
    private SimpleArrayMap<String, List<LogCatModel>> decodeMap(SimpleArrayMap<String, String> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7263, new Class[]{SimpleArrayMap.class}, SimpleArrayMap.class);
        if (proxyResult.isSupported) {
            return (SimpleArrayMap) proxyResult.result;
        }
        SimpleArrayMap<String, List<LogCatModel>> result = new SimpleArrayMap<>();
        if (map == null || map.size() == 0) {
            return result;
        }
        int length = map.size();
        for (int i = 0; i < length; i++) {
            // Here encryptJson holds the entry's key; its ciphertext is map.get(encryptJson).
            String encryptJson = map.keyAt(i);
            List<LogCatModel> list = decodeLogs(map.get(encryptJson), encryptJson);
            if (list != null) {
                result.put(encryptJson, list);
            }
        }
        return result;
    }

    /**
     * Decrypts the hex value with its key and parses the JSON array; an empty value, or any
     * decryption or parse exception (which is logged), gives a new empty ArrayList instead.
     */
    private List<LogCatModel> decodeLogs(String encryptJson, String jsonKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{encryptJson, jsonKey}, this, changeQuickRedirect, false, 7264, new Class[]{String.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (!TextUtils.isEmpty(encryptJson)) {
            try {
                String result = Rc4HexCipher.decrypt(encryptJson, jsonKey);
                // The anonymous TypeToken subclass carries the generic List<LogCatModel> type,
                // which Gson needs to build LogCatModel elements rather than generic maps.
                return (List) new Gson().fromJson(result, new com.google.gson.reflect.TypeToken<List<LogCatModel>>() {
                }.getType());
            } catch (Exception e) {
                LogcatHelper.logError("logreport LogCacheManager.decrypt Exception=[" + e.getMessage() + "]");
                e.printStackTrace();
            }
        }
        return new ArrayList();
    }

    /**
     * Only the keys of the map are used, the lists are ignored; a null or empty map does nothing.
     */
    public void deleteLogs(SimpleArrayMap<String, List<LogCatModel>> keyListCatcheMap) {
        if (!PatchProxy.proxy(new Object[]{keyListCatcheMap}, this, changeQuickRedirect, false, 7265, new Class[]{SimpleArrayMap.class}, Void.TYPE).isSupported && keyListCatcheMap != null && keyListCatcheMap.size() != 0) {
            List<String> keysToBeRemoved = new ArrayList<>();
            int length = keyListCatcheMap.size();
            for (int i = 0; i < length; i++) {
                String id = keyListCatcheMap.keyAt(i);
                keysToBeRemoved.add(id);
            }
            removeKeys(keysToBeRemoved);
        }
    }

    /**
     * Reads the whole file into memory, keeping every pair whose key is not listed, then rewrites
     * the file with the survivors; if none survive, clearFile deletes the file and recreates it
     * empty.
     */
    private void removeKeys(List<String> jsonToBeRemoved) {
        if (!PatchProxy.proxy(new Object[]{jsonToBeRemoved}, this, changeQuickRedirect, false, 7266, new Class[]{List.class}, Void.TYPE).isSupported && jsonToBeRemoved != null && jsonToBeRemoved.size() != 0) {
            BufferedReader reader = null;
            FileOutputStream fos = null;
            BufferedWriter writer = null;
            try {
                reader = new BufferedReader(new FileReader(this.cacheFile));
                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                // ready() is checked only before each pair; a key line with no value line after it
                // stores null, which is later written back as the text null.
                while (reader.ready()) {
                    String key = reader.readLine();
                    if (jsonToBeRemoved.contains(key)) {
                        // Consumes the value line of a removed key so the next read starts on a
                        // key line again.
                        reader.readLine();
                    } else {
                        map.put(key, reader.readLine());
                    }
                }
                // Opening the output truncates the file, so it happens only after everything is read
                fos = new FileOutputStream(this.cacheFile, false);
                writer = new BufferedWriter(new OutputStreamWriter(fos));
                if (map == null || map.size() <= 0) {
                    // The stream opened above has already truncated the file; clearFile also
                    // deletes it and recreates it through createFileIfAbsent.
                    clearFile();
                } else {
                    int len = map.size();
                    for (int i = 0; i < len; i++) {
                        String key = map.keyAt(i);
                        String encryptJson = map.get(key);
                        // Survivors are written in the map's hash order, not their order in the
                        // file.
                        writer.write(key + "\n");
                        writer.write(encryptJson + "\n");
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing writer also closes fos beneath it; flushing the writer first pushes its
                // buffered text into the file.
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the file is already absent; otherwise deletes it and recreates it empty,
     * which also reassigns cacheFile from config.filePath.
     */
    private void clearFile() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7267, new Class[0], Void.TYPE).isSupported && this.cacheFile != null) {
            if (this.cacheFile.exists()) {
                this.cacheFile.delete();
                createFileIfAbsent();
            }
        }
    }

    /**
     * appendLogs may clear list or cut it down to the records that did not fit into the last
     * stored chunk, so the caller's list changes.
     */
    public void saveLogs(List<LogCatModel> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 7268, new Class[]{List.class}, Void.TYPE).isSupported && list != null && list.size() != 0) {
            appendLogs(list);
            // len is read after appendLogs, so it counts only leftovers: with 7 records in the
            // last chunk and 5 new ones, 3 join that chunk and len becomes 2.
            int len = list.size();
            if (len != 0) {
                Gson gson = new Gson();
                // Logs are stored in chunks of at most 10 entries
                if (len <= 10) {
                    String jsonList = gson.toJson(list);
                    // The key comes from the chunk's own JSON, so identical chunks get identical
                    // keys.
                    String key = md5(jsonList);
                    appendEntry(key, encrypt(jsonList, key));
                    return;
                }
                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                // Example: 23 records give count 2, the chunks [0,10) and [10,20), and then last 3
                // for [20,23).
                int count = len / 10;
                for (int i = 0; i < count; i++) {
                    String chunkJson = gson.toJson(list.subList(i * 10, (i + 1) * 10));
                    String chunkKey = md5(chunkJson);
                    // Chunks with identical JSON share a key, so only one of them stays in the
                    // map.
                    map.put(chunkKey, encrypt(chunkJson, chunkKey));
                }
                int last = len % 10;
                if (last > 0) {
                    String jsonLast = gson.toJson(list.subList(len - last, len));
                    String tailKey = md5(jsonLast);
                    map.put(tailKey, encrypt(jsonLast, tailKey));
                }
                // appendEntries passes true as the append flag, so these chunks go after the
                // entries already in the file.
                appendEntries(map);
            }
        }
    }

    /**
     * Reads every pair, tops up the chunk stored under the last key read with at most 10 minus its
     * size new records, removes those records from logs and rewrites the whole file; an empty file
     * leaves both the file and logs unchanged.
     */
    private void appendLogs(List<LogCatModel> logs) {
        if (!PatchProxy.proxy(new Object[]{logs}, this, changeQuickRedirect, false, 7269, new Class[]{List.class}, Void.TYPE).isSupported && logs != null && logs.size() != 0) {
            ensureFile();
            InputStreamReader is = null;
            BufferedReader reader = null;
            try {
                is = new InputStreamReader(new FileInputStream(this.cacheFile));
                reader = new BufferedReader(is);
                SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
                // The map keeps its keys in hash order, so the file's last key is kept apart.
                String lastKey = null;
                while (reader.ready()) {
                    lastKey = reader.readLine();
                    map.put(lastKey, reader.readLine());
                }
                if (map.size() > 0) {
                    // Fill up the last stored chunk with the new logs; the rest stays in logs
                    List<LogCatModel> list = decodeLogs(map.get(lastKey), lastKey);
                    int len1 = list.size();
                    int len2 = logs.size();
                    if (len1 < 10) {
                        if (len2 <= 10 - len1) {
                            list.addAll(logs);
                            logs.clear();
                        } else {
                            // Example: len1 4 and len2 9 give n 6; sub1 takes logs 0 to 5 for the
                            // chunk, and sub2 the other 3, which stay in logs.
                            int n = 10 - len1;
                            // Copies are taken before logs.clear, since subList views are no
                            // longer usable once their backing list has been structurally changed.
                            List<LogCatModel> sub1 = new ArrayList<>(logs.subList(0, n));
                            List<LogCatModel> sub2 = new ArrayList<>(logs.subList(n, len2));
                            logs.clear();
                            logs.addAll(sub2);
                            list.addAll(sub1);
                        }
                        String json = new Gson().toJson(list);
                        // The grown chunk gets a new key from its new JSON, so the old key is
                        // removed and the new pair inserted.
                        String key = md5(json);
                        String encryptedJson = encrypt(json, key);
                        map.remove(lastKey);
                        map.put(key, encryptedJson);
                    }
                    // Runs even when the last chunk was already full, rewriting the same pairs;
                    // append false replaces the file's contents in the map's order.
                    writeEntries(map, false);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only fixes the append flag; the pairs go out in the map's order, not the order of the
     * original list.
     */
    private void appendEntries(SimpleArrayMap<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 7271, new Class[]{SimpleArrayMap.class}, Void.TYPE).isSupported) {
            writeEntries(map, true);
        }
    }

    /**
     * A null or empty map writes nothing, so the file is not truncated even when append is false.
     */
    private void writeEntries(SimpleArrayMap<String, String> map, boolean append) {
        // ensureFile runs first so cacheFile is refreshed from config and recreated if it was
        // deleted before the stream opens.
        if (!PatchProxy.proxy(new Object[]{map, new Byte(append ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7272, new Class[]{SimpleArrayMap.class, Boolean.TYPE}, Void.TYPE).isSupported && map != null && map.size() != 0) {
            OutputStreamWriter writer = null;
            FileOutputStream output = null;
            ensureFile();
            try {
                // The flag is passed on as the append mode of the stream
                output = new FileOutputStream(this.cacheFile, append);
                // Written as UTF-8, with every key and value ended by a newline so readLine splits
                // them back apart.
                writer = new OutputStreamWriter(output, "UTF-8");
                int len = map.size();
                for (int i = 0; i < len; i++) {
                    String key = map.keyAt(i);
                    String jsonList = map.get(key);
                    writer.write(key + "\n");
                    writer.write(jsonList + "\n");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Flush and close are tried separately so that a failed flush still closes the
                // stream.
                if (writer != null) {
                    try {
                        writer.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Skips the write when the key or the encrypted value is empty, so a failed encrypt adds
     * nothing; otherwise appends one pair at the end of the file.
     */
    private void appendEntry(String key, String encryptJson) {
        if (!PatchProxy.proxy(new Object[]{key, encryptJson}, this, changeQuickRedirect, false, 7273, new Class[]{String.class, String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(encryptJson) && !TextUtils.isEmpty(key)) {
            ensureFile();
            BufferedWriter writer = null;
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(this.cacheFile, true);
                writer = new BufferedWriter(new OutputStreamWriter(output));
                writer.write(key + "\n");
                writer.write(encryptJson + "\n");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called before the file is opened in readEntries, appendLogs, writeEntries and appendEntry,
     * so a file deleted from outside is recreated first.
     */
    private void ensureFile() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7274, new Class[0], Void.TYPE).isSupported) {
            createFileIfAbsent();
        }
    }

    /**
     * Any exception is printed, and the pairs read before it are still returned; a repeated key
     * keeps the last value read.
     */
    private SimpleArrayMap<String, String> readEntries(int number) {
        boolean all;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 7275, new Class[]{Integer.TYPE}, SimpleArrayMap.class);
        if (result.isSupported) {
            return (SimpleArrayMap) result.result;
        }
        ensureFile();
        if (number > 0) {
            all = false;
        } else {
            all = true;
        }
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        InputStreamReader is = null;
        BufferedReader reader = null;
        try {
            is = new InputStreamReader(new FileInputStream(this.cacheFile));
            reader = new BufferedReader(is);
            // Each entry is a key line followed by its value line
            if (all) {
                while (reader.ready()) {
                    map.put(reader.readLine(), reader.readLine());
                }
            } else {
                int i = 0;
                // i counts pairs, not lines: number 3 reads up to 6 lines, stopping sooner when
                // ready() reports no more input.
                while (reader.ready() && i < number) {
                    i++;
                    map.put(reader.readLine(), reader.readLine());
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The map holds its keys in hash order, so with a positive number the first entries of the
        // file are chosen, but not kept in file order.
        return map;
    }
}
