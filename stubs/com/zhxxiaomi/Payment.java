// Stand-in for the channel SDK's billing: there is no billing service here, so every payment
// answers unpaid.
package com.zhxxiaomi;

import android.app.Activity;

import com.zhxxiaomi.entity.GameRoleInfo;
import com.zhxxiaomi.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() { return instance; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (Platform.getInstance().payNotifier != null) {
            Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid: no billing service", "");
        }
    }
}
