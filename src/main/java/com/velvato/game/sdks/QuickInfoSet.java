/*
 * Static helpers that read the game's manifest metadata through GameActivity.getMetaValue to
 * choose the running variant, its product code and key, and its channel. Each isX method compares
 * the game_type value exactly, case-sensitively, against one fixed string. getProductCode and
 * getProductKey try the variants in the same fixed order, and only QuickNew reads its values from
 * metadata. getChannel takes the channel from the extras config for a sub-package, or from
 * sdk_type metadata for the base package. For a sub-package with no channel, it also shows an
 * alert that ends the game.
 */
package com.velvato.game.sdks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.velvato.game.GameActivity;
import com.zhxxiaomi.Extend;

public class QuickInfoSet {

    public static boolean isQuickNew(){
        // equals is called on the metadata value itself, so this relies on game_type being set;
        // "quicknew" in lower case would not match.
        return GameActivity.getMetaValue("game_type").equals("QuickNew");
    }

    public static String getQuickCode (){
        String productCode = GameActivity.getMetaValue("game_code");
        Log.e("Unity","getProductCode:"+productCode);
        return productCode;
    }

    public static String getQuickKey (){
        String keyCode = GameActivity.getMetaValue("game_key");
        Log.e("Unity","getProductKey:"+keyCode);
        return keyCode;
    }

    public static boolean isChangWeiML (){
        return GameActivity.getMetaValue("game_type").equals("cwml");
    }

    public static boolean isHyssz (){
        return GameActivity.getMetaValue("game_type").equals("hyssz");
    }

    public static boolean isFnj (){
        return GameActivity.getMetaValue("game_type").equals("fnj");
    }

    public static boolean isRzsj (){
        return GameActivity.getMetaValue("game_type").equals("rzsj");
    }
    public static boolean isRzsj2 (){
        return GameActivity.getMetaValue("game_type").equals("rzsj2");
    }
    public static boolean isLiuDao (){
        return GameActivity.getMetaValue("game_type").equals("liudao");
    }
    public static boolean isLrwz (){
        return GameActivity.getMetaValue("game_type").equals("lrwz");
    }
    public static boolean isBingRen (){
        return GameActivity.getMetaValue("game_type").equals("bingren");
    }
    public static boolean isCktx (){
        return GameActivity.getMetaValue("game_type").equals("cktx");
    }
    public static boolean isYingJ (){
        return GameActivity.getMetaValue("game_type").equals("YingJ");
    }
    public static boolean isTzm (){
        return GameActivity.getMetaValue("game_type").equals("Tzm");
    }
    public static boolean isBzzj (){
        return GameActivity.getMetaValue("game_type").equals("bzzj");
    }
    public static boolean isYrcs (){
        return GameActivity.getMetaValue("game_type").equals("yrcs");
    }
    public static boolean isZzmxol (){
        return GameActivity.getMetaValue("game_type").equals("zzmxol");
    }
    /**
     * Returns the constant of the first matching branch, reading game_type afresh in each test.
     * Example: game_type "fnj" fails the cwml and hyssz tests and yields "FNJ_PRODUCT_CODE"; a
     * value matching no branch leaves the empty string.
     */
    public static String getProductCode (){
        String productCode = "";
        if(isChangWeiML()){
            productCode = "CWML_PRODUCT_CODE";
        }else if(isHyssz()){
            productCode = "HYSSZ_PRODUCT_CODE";
        }else if(isFnj()){
            productCode = "FNJ_PRODUCT_CODE";
        }else if(isRzsj()){
            productCode = "RZSJ_PRODUCT_CODE";
        }else if(isRzsj2()){
            productCode = "RZSJ2_PRODUCT_CODE";
        }else if(isLiuDao()){
            productCode = "LIUDAO_PRODUCT_CODE";
        }else if(isLrwz()){
            productCode = "LRWZ_PRODUCT_CODE";
        }else if(isBingRen()){
            productCode = "BINGREN_PRODUCT_CODE";
        }else if(isCktx()){
            productCode = "CKTX_PRODUCT_CODE";
        }else if(isYingJ()){
            productCode = "YINGJ_PRODUCT_CODE";
        }else if(isTzm()){
            productCode = "TZM_PRODUCT_CODE";
        }else if(isBzzj()){
            productCode = "BZZJ_PRODUCT_CODE";
        }else if(isYrcs()){
            productCode = "YRCS_PRODUCT_CODE";
        }else if(isZzmxol()){
            productCode = "ZZMXOL_PRODUCT_CODE";
        }else if(isQuickNew()){
            productCode = getQuickCode();
        }
        Log.e("Unity","getProductCode:"+productCode);
        return productCode;
    }

    /**
     * Mirrors getProductCode branch for branch; keep both chains in the same order and set so each
     * game_type yields a matching code and key.
     */
    public static String getProductKey (){
        String keyCode = "";
        if(isChangWeiML()){
            keyCode = "CWML_PRODUCT_KEY";
        }else if(isHyssz()){
            keyCode = "HYSSZ_PRODUCT_KEY";
        }else if(isFnj()){
            keyCode = "FNJ_PRODUCT_KEY";
        }else if(isRzsj()){
            keyCode = "RZSJ_PRODUCT_KEY";
        }else if(isRzsj2()){
            keyCode = "RZSJ2_PRODUCT_KEY";
        }else if(isLiuDao()){
            keyCode = "LIUDAO_PRODUCT_KEY";
        }else if(isLrwz()){
            keyCode = "LRWZ_PRODUCT_KEY";
        }else if(isBingRen()){
            keyCode = "BINGREN_PRODUCT_KEY";
        }else if(isCktx()){
            keyCode = "CKTX_PRODUCT_KEY";
        }else if(isYingJ()){
            keyCode = "YINGJ_PRODUCT_KEY";
        }else if(isTzm()){
            keyCode = "TZM_PRODUCT_KEY";
        }else if(isBzzj()){
            keyCode = "BZZJ_PRODUCT_KEY";
        }else if(isYrcs()){
            keyCode = "YRCS_PRODUCT_KEY";
        }else if(isZzmxol()){
            keyCode = "ZZMXOL_PRODUCT_KEY";
        }else if(isQuickNew()){
            // As in getProductCode, only this variant reads metadata, here game_key.
            keyCode = getQuickKey();
        }
        Log.e("Unity","getProductKey:"+keyCode);
        return keyCode;
    }

    public static String getChannel(){
        // Read before the package type is checked; for the base package this value is replaced by
        // the sdk_type metadata below.
        String channel = Extend.getInstance().getExtrasConfig("yaogame_channelName");
        Log.e("Unity","判断母包-子包:type="+Extend.getInstance().getChannelType());
        // A nonzero channel type is handled as a sub-package and zero as the base package, as the
        // log messages label them.
        if(Extend.getInstance().getChannelType() != 0){//子包
            Log.e("Unity","---子包流程开始---");
            // Null and empty both count as not configured.
            if(channel==null || channel.equals("")){
                Log.e("Unity","---子包未配置 yaogame_channelName---");
                // show() does not block, so the method still returns the null or empty channel
                // straight away while the alert is on screen.
                AlertDialog.Builder ad=new AlertDialog.Builder(GameActivity.This,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                ad.setTitle("提示");
                ad.setMessage("Quick后台子包渠道号yaogame_channelName 未配置");
                ad.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        // The alert's only button finishes the game activity.
                        GameActivity.This.finish();
                    }

                }).show();
            }else{
                Log.e("Unity","---子包正常已配置 yaogame_channelName---"+channel);
            }
        }else{
            Log.e("Unity","---母包流程开始---");
            channel = GameActivity.getMetaValue("sdk_type");
            Log.e("Unity","---母包channel---"+channel);
        }
        return channel;
    }
}
