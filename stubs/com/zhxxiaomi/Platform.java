// Stand-in for the channel SDK's Platform: holds the app's notifiers for Sdk, User and Payment.
package com.zhxxiaomi;

import com.zhxxiaomi.notifier.ExitNotifier;
import com.zhxxiaomi.notifier.InitNotifier;
import com.zhxxiaomi.notifier.LoginNotifier;
import com.zhxxiaomi.notifier.LogoutNotifier;
import com.zhxxiaomi.notifier.PayNotifier;
import com.zhxxiaomi.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform instance = new Platform();

    boolean landScape;
    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() { return instance; }
    public void setIsLandScape(boolean landScape) { this.landScape = landScape; }
    public Platform setInitNotifier(InitNotifier notifier) { initNotifier = notifier; return this; }
    public Platform setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; return this; }
    public Platform setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; return this; }
    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public Platform setPayNotifier(PayNotifier notifier) { payNotifier = notifier; return this; }
    public Platform setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; return this; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }

    /** Setting zhxxiaomi.show_exit_dialog: whether Sdk.exit has a dialog of its own. */
    public boolean isShowExitDialog() {
        return Boolean.parseBoolean(GameApplication.setting("zhxxiaomi.show_exit_dialog"));
    }
}
