// Stand-in for the channel SDK's application class: no sign-in or billing server is reached.
// What that server would answer comes from the app's manifest meta-data, under the keys
// zhxxiaomi.* that the README lists.
package com.zhxxiaomi;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zhxxiaomi.plugin.IPluginInit;
import com.zhxxiaomi.plugin.PluginManager;

import java.util.ServiceLoader;

public class GameApplication extends Application {
    private static GameApplication current;
    static PluginManager pluginManager = new PluginManager();

    /** Registers each plug-in listed in META-INF/services/com.zhxxiaomi.plugin.IPluginInit. */
    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
        pluginManager = new PluginManager();
        for (IPluginInit init : ServiceLoader.load(IPluginInit.class)) {
            init.registerPlugins(pluginManager);
        }
    }

    /** The manifest meta-data value of key as text, or null when it is missing. */
    static String setting(String key) {
        try {
            Bundle metaData = current.getPackageManager()
                    .getApplicationInfo(current.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
