// Stand-in for the channel SDK's plug-in entry point.
package com.zhxxiaomi.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pluginManager);
}
