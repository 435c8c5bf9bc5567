/*
 * Resolves an action name to a PluginHandle. WebActionContainer's tables give the plugin class,
 * and loadPlugin creates that class, loads it once and caches it. Reflection then finds the public
 * method whose PluginAction name matches the part after the plugin's NativePlugin name and
 * underscore. The cache is shared through the singleton and guarded by loadPlugin's lock.
 */
package com.syronix.hybrid.plugin;

import android.content.Context;

import com.dradenor.annotation.NativePlugin;
import com.dradenor.annotation.PluginAction;
import com.dradenor.annotation.WebActionContainer;
import com.syronix.hybrid.plugin.exception.PluginLoadException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the plugin of an action name ("core_login") in the generated plugin tables and keeps one
 * loaded instance of each plugin class, so an action that waits for an activity result finds its
 * plugin again.
 */
public class HybridPluginManager {

    /**
     * An eager singleton, so the plugin cache lives as long as the process.
     */
    private static final HybridPluginManager instance = new HybridPluginManager();

    /**
     * Keyed by class name; only loadPlugin touches it, under the instance lock.
     */
    private final Map<String, HybridPlugin> plugins = new HashMap<>();
    private Context context;

    private HybridPluginManager() {
    }

    public static HybridPluginManager getInstance() {
        return instance;
    }

    /**
     * A null context leads to PluginLoadException.
     */
    public void init(Context context) throws PluginLoadException {
        this.context = context;
        if (context == null) {
            throw new PluginLoadException("no context");
        }
    }

    public Context getContext() {
        return context;
    }

    public boolean hasAction(String actionName) {
        // Checks the tables only and loads nothing, so a plugin that would fail to load still
        // reports true.
        return WebActionContainer.findPlugin(actionName) != null;
    }

    /**
     * @return the handle of the action, or null when no plugin table names it
     */
    public PluginHandle getPluginHandle(String actionName) throws PluginLoadException {
        String className = WebActionContainer.findPlugin(actionName);
        if (className == null) {
            return null;
        }
        HybridPlugin plugin = loadPlugin(className);
        // The prefix is the plugin's NativePlugin name plus an underscore, e.g. core_ for a plugin
        // named core.
        String prefix = plugin.getClass().getAnnotation(NativePlugin.class).name() + "_";
        // Refuses a table entry that maps a name to a plugin whose prefix it does not carry.
        if (!actionName.startsWith(prefix)) {
            throw new PluginLoadException(actionName + " is not an action of " + className);
        }
        // For example, core_login minus core_ leaves login.
        String name = actionName.substring(prefix.length());
        // getMethods lists only public methods, inherited ones included. The first match in
        // reflection order wins, and the JDK leaves that order unspecified.
        for (Method method : plugin.getClass().getMethods()) {
            PluginAction action = method.getAnnotation(PluginAction.class);
            if (action != null && action.name().equals(name)) {
                return new PluginHandle(plugin, method);
            }
        }
        // A known plugin without the named action throws, whereas an unknown name returns null.
        throw new PluginLoadException(className + " has no action " + name);
    }

    /**
     * synchronized, so two threads that ask for a new class create and load it only once.
     */
    private synchronized HybridPlugin loadPlugin(String className) throws PluginLoadException {
        HybridPlugin plugin = plugins.get(className);
        if (plugin == null) {
            try {
                // Needs a public no-argument constructor. Any failure, including a
                // ClassCastException for a class that is not a HybridPlugin, becomes
                // PluginLoadException.
                plugin = (HybridPlugin) Class.forName(className).newInstance();
            } catch (Exception e) {
                throw new PluginLoadException(className, e);
            }
            // load runs before caching, so a load that throws leaves nothing cached and the next
            // request tries again.
            plugin.load();
            plugins.put(className, plugin);
        }
        return plugin;
    }
}
