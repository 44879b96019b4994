// Stand-in for the channel SDK's Sdk: init checks the product code and key, the lifecycle calls
// are logged under the tag "zhxxiaomi", and exit asks with a plain dialog.
package com.zhxxiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.zhxxiaomi.notifier.InitNotifier;

public class Sdk {
    static final String TAG = "zhxxiaomi";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    /** Answers the init notifier: success when both productCode and productKey are non-empty. */
    public void init(Activity activity, String productCode, String productKey) {
        InitNotifier notifier = Platform.getInstance().initNotifier;
        if (notifier == null) {
            return;
        }
        if (productCode != null && !productCode.isEmpty() && productKey != null && !productKey.isEmpty()) {
            notifier.onSuccess();
        } else {
            notifier.onFailed("productCode or productKey is empty", "");
        }
    }

    public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent"); }

    /** Asks whether to leave the game; OK answers the exit notifier. */
    public void exit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Platform.getInstance().exitNotifier != null) {
                            Platform.getInstance().exitNotifier.onSuccess();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
