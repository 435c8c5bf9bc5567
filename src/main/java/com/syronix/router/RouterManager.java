package com.syronix.router;

import android.text.TextUtils;

import com.dradenor.gson.GsonUtils;
import com.syronix.cache.WebCacheManager;
import com.syronix.executor.ThreadPools;
import com.syronix.export.HybridManager;
import com.syronix.export.HybridRouter;
import com.syronix.export.RouteConfigBase;
import com.syronix.router.execute.PriorityExecuteDelegate;
import com.syronix.router.execute.PriorityRunnable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The zyb:// offline-package router. The route config is the file Constants.FILE_NAME in the
 * hybrid cache, WebCacheManager's folder, whose size the repair screen shows (the reply format
 * that RouteJSONHelper.convert reads), the module list that scheduleAtOnce fetches from the
 * host's RouteConfigBase.getModuleListUrl. A module whose bundle is unpacked on this device, as
 * its Record in Constants.ROUTER_CONFIG says, is served from there; any other from its host.
 * scheduleAtOnce then fetches the bundles that the config lists and this device lacks, highest
 * priority first, on a delegate that can be paused and resumed.
 */
public class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();
    private final PriorityExecuteDelegate<ModuleTask, Record> delegate =
            new PriorityExecuteDelegate<>(ThreadPools.getInstance(), ThreadPools.serialTaskExecutor());
    private final OkHttpClient client = new OkHttpClient();
    private RouteModel routeModel;
    private Map<String, Record> records;

    private RouterManager() {
    }

    public static RouterManager instance() {
        return INSTANCE;
    }

    private static File routerDir() {
        return WebCacheManager.getInstance().getCacheDir();
    }

    private synchronized RouteModel getRouteModel() {
        if (routeModel == null) {
            routeModel = RouteJSONHelper.convert(readText(new File(routerDir(), Constants.FILE_NAME)));
        }
        return routeModel;
    }

    private synchronized Map<String, Record> getRecords() {
        if (records == null) {
            records = RouteJSONHelper.convertConfig(readText(new File(routerDir(), Constants.ROUTER_CONFIG)));
            if (records == null) {
                records = new HashMap<>();
            }
        }
        return records;
    }

    /**
     * The page URL for a route key, "zyb://module/page/name?query" or "module/page/name"; a key
     * that is already a web URL comes back as it is, and "" when no module of the config has it.
     */
    public String queryRouteBy(String key) {
        if (TextUtils.isEmpty(key) || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        String path = key.startsWith(Constants.ROUTER_SCHEME) ? key.substring(Constants.ROUTER_SCHEME.length()) : key;
        String query = "";
        int queryStart = path.indexOf('?');
        if (queryStart >= 0) {
            query = path.substring(queryStart);
            path = path.substring(0, queryStart);
        }
        int slash = path.indexOf('/');
        RouteModel model = getRouteModel();
        if (slash <= 0 || model == null || model.modules == null) {
            return "";
        }
        String moduleName = path.substring(0, slash);
        String page = path.substring(slash + 1);
        if (page.startsWith(Constants.FLAG_URL_ZYB)) {
            page = page.substring(Constants.FLAG_URL_ZYB.length());
        }
        RouteModel.Module module = model.modules.get(moduleName);
        if (module == null) {
            return "";
        }
        String route = module.routes == null ? null : module.routes.get(page);
        if (route == null) {
            route = Constants.DEFAULT_URL_PATH + "/" + moduleName + "/" + page + Constants.SUFFIX_URL;
        }
        Record record = getRecords().get(moduleName);
        if (record != null && record.version == module.version) {
            File local = new File(record.path, route);
            if (local.isFile()) {
                return "file://" + local.getAbsolutePath() + query;
            }
        }
        String host = TextUtils.isEmpty(module.host) ? model.host : module.host;
        String prefix = TextUtils.isEmpty(module.prefix) ? model.prefix : module.prefix;
        return (host == null ? "" : host) + (prefix == null ? "" : prefix) + route + query;
    }

    /**
     * The version of the route config in use, 0 when there is none.
     */
    public int getRouterVersion() {
        RouteModel model = getRouteModel();
        return model == null ? 0 : model.version;
    }

    /**
     * Off the main thread: fetches the module list and keeps it as the route config, then queues
     * the bundle of each module whose version this device doesn't hold.
     */
    public void scheduleAtOnce() {
        ThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fetchModuleList();
                queueModules();
            }
        });
    }

    /**
     * A reply that RouteJSONHelper.convert reads replaces the route config; any other leaves it.
     */
    private void fetchModuleList() {
        HybridRouter router = HybridManager.getInstance().getRouter();
        String url = router instanceof RouteConfigBase ? ((RouteConfigBase) router).getModuleListUrl() : null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            String reply = response.body() == null ? null : response.body().string();
            if (response.isSuccessful() && RouteJSONHelper.convert(reply) != null) {
                synchronized (this) {
                    writeText(new File(routerDir(), Constants.FILE_NAME), reply);
                    routeModel = null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void queueModules() {
        RouteModel model = getRouteModel();
        if (model == null || model.modules == null) {
            return;
        }
        for (RouteModel.Module module : model.modules.values()) {
            Record record = getRecords().get(module.name);
            boolean current = record != null && record.version == module.version;
            if (!current && module.resources != null && !TextUtils.isEmpty(module.resources.url)) {
                delegate.execute(new ModuleTask(module));
            }
        }
    }

    public void resumeExecutorService() {
        delegate.resume();
    }

    /**
     * Stops starting queued downloads until resumeExecutorService; one already running finishes.
     */
    public void pauseExecutorService() {
        delegate.pause();
    }

    /**
     * Forgets the route config and deletes every unpacked bundle.
     */
    public synchronized void clearAllCaches() {
        deleteAll(routerDir());
        routeModel = null;
        records = null;
    }

    private synchronized void saveRecord(Record record) {
        getRecords().put(record.name, record);
        writeText(new File(routerDir(), Constants.ROUTER_CONFIG), GsonUtils.toJson(records));
    }

    private static String readText(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new java.io.FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeText(File file, String text) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /**
     * Fetches one module bundle, unpacks it under router/name/version and records it; a bundle
     * whose MD5 is not the hash the module list gives counts as a failed download. Tasks for the
     * same module and version are equal, so a module is queued once.
     */
    class ModuleTask extends PriorityRunnable<ModuleTask, Record> {
        private final RouteModel.Module module;

        ModuleTask(RouteModel.Module module) {
            super(module.priority);
            this.module = module;
        }

        @Override
        public void run() {
            File dir = new File(routerDir(), module.name + "/" + module.version);
            Request request = new Request.Builder().url(module.resources.url).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                byte[] bundle = response.body().bytes();
                if (!TextUtils.isEmpty(module.resources.hash) && !module.resources.hash.trim().equalsIgnoreCase(md5(bundle))) {
                    return;
                }
                deleteAll(dir);
                unzip(new ByteArrayInputStream(bundle), dir);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Record record = new Record();
            record.name = module.name;
            record.version = module.version;
            record.hash = module.resources.hash;
            record.path = dir.getAbsolutePath();
            saveRecord(record);
        }

        private String md5(byte[] data) {
            try {
                StringBuilder sb = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }

        private void unzip(InputStream in, File dir) throws IOException {
            try (ZipInputStream zip = new ZipInputStream(in)) {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                while ((entry = zip.getNextEntry()) != null) {
                    File target = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        int n;
                        while ((n = zip.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof ModuleTask && module.equals(((ModuleTask) obj).module);
        }

        @Override
        public int hashCode() {
            return module.name == null ? 0 : module.name.hashCode();
        }
    }
}
