// Stand-in for the channel SDK's extension functions, answered from the settings (see the
// README).
package com.zhxxiaomi;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() { return instance; }

    /** Setting zhxxiaomi.channel_type; 0 when missing. */
    public int getChannelType() {
        String type = GameApplication.setting("zhxxiaomi.channel_type");
        return type == null ? 0 : Integer.parseInt(type);
    }

    /** Setting zhxxiaomi.extras.KEY, or null. */
    public String getExtrasConfig(String key) {
        return GameApplication.setting("zhxxiaomi.extras." + key);
    }

    public boolean isFunctionSupported(int id) {
        return GameApplication.setting("zhxxiaomi.function." + id) != null;
    }

    /** Answers the JSON object of setting zhxxiaomi.function.ID with the signed-in uid in it. */
    public void callFunctionWithParamsCallBack(Activity activity, int id, BaseCallBack callBack) {
        String answer = GameApplication.setting("zhxxiaomi.function." + id);
        if (answer == null || User.getInstance().getUserInfo() == null) {
            callBack.onFailed("function " + id + " is not supported or no one is signed in");
            return;
        }
        try {
            callBack.onSuccess(new JSONObject(answer).put("uid", User.getInstance().getUserInfo().getUID()));
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
