// Stand-in for the channel SDK's plug-in type.
package com.zhxxiaomi.plugin;

public interface IPlugin {
    void callPlugin(Object... objects);
}
