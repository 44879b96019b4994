// Stand-in for the channel SDK's plug-in registry.
package com.zhxxiaomi.plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    private final List<PluginNode> nodes = new ArrayList<>();
    private final List<IPlugin> plugins = new ArrayList<>();

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        nodes.add(node);
        plugins.add(plugin);
    }

    /** Calls each plug-in registered at node, in the order they were registered. */
    public void callPlugins(PluginNode node, Object... objects) {
        for (int i = 0; i < plugins.size(); i++) {
            if (nodes.get(i) == node) {
                plugins.get(i).callPlugin(objects);
            }
        }
    }
}
