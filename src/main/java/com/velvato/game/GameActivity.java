/*
 * Native bridge between a Unity game and Android, with one activity that both hosts the player and
 * exposes static methods Unity calls by name. Most bridge methods read the static This reference
 * set in onCreate, so they work only after the activity has been created. Results go back to Unity
 * through UnitySendMessage on the "driver" object, not as return values. Speech capture runs in
 * order StartSound, then recognizer callbacks, then StopSound; two flags decide which side sends
 * the recognized text. Lifecycle callbacks, activity results and permission results are all
 * forwarded to GameSDKManager.
 */
package com.velvato.game;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.velvato.game.sdks.GameSDKInterface;
import com.velvato.game.sdks.GameSDKManager;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class GameActivity extends UnityPlayerActivity {
    /**
     * Fixed capture buffer of 30 × 8000 × 2 = 480,000 bytes; 8000 matches the sample rate
     * requested in toStartSound. onVolumeChanged fills it and StopSound writes it out.
     */
    private static byte[] byteBuffer = new byte[ 30 * 8000 * 2 ];
    /**
     * Count of valid bytes in byteBuffer. toStartSound resets it, onVolumeChanged advances it, and
     * StopSound and sendRecognizerResult report it.
     */
    private static int byteBufferPosition = 0;

    /**
     * Wall-clock milliseconds taken at the start of onCreate; stays 0 until then, so
     * getOncreateTime returns "0" before the activity is created.
     */
    private static long OncreateTimestamp = 0;

    public static String getOncreateTime() {
        return String.valueOf(OncreateTimestamp);
    }

    public static String getOperators() {
        TelephonyManager telephonyManager = (TelephonyManager)This.getSystemService(Context.TELEPHONY_SERVICE);

        // SIM卡运营商代码由MCC、MNC组成，MCC为移动国家号码，我国为460；MNC为网络id，
        // 中国移动为00/02，中国联通为01，中国电信为03
        String operator = "未能识别";
        // Matching uses string prefixes on the five-digit MCC+MNC code, so "46001" gives the
        // second label, while "46011" or an empty or null code keeps the unrecognized label.
        String simOperator = telephonyManager.getSimOperator();
        if (null != simOperator && !simOperator.equals("")) {
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002")) {
                operator = "中国移动";
            } else {
                if (simOperator.startsWith("46001")) {
                    operator = "中国联通";
                } else {
                    if (simOperator.startsWith("46003")) {
                        operator = "中国电信";
                    }
                }
            }
        }

        return operator;
    }

    /**
     * Shared receiver for RegisterBattery and UnRegisterBattery. Because it is static, a
     * register/unregister pair must use this same instance.
     */
    private static BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)){
                // The "level" extra defaults to 0 when missing, so Unity's SetPower gets "0"
                // rather than no message.
                int level = intent.getIntExtra("level", 0);
                String s = String.valueOf(level);
                Log.e( "Unity", "UnitySendMessage:"+s );
                UnityPlayer.UnitySendMessage( "driver", "SetPower", s );
            }
        }
    };

    public static void RegisterBattery() {
        IntentFilter it = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also fires right away with
        // the current level, not only on the next change.
        This.registerReceiver(mBatInfoReceiver, it);
    }

    public static void UnRegisterBattery(){
        if( This != null )
            This.unregisterReceiver( mBatInfoReceiver );
    }

    /**
     * One Toast is built in onCreate and reused, so a new tip replaces the text of the last one.
     * showTip must not run before onCreate has set it.
     */
    private static Toast showTip;
    private static void showTip(String tip)
    {
        showTip.setText(tip);
        showTip.show();
    }

    /**
     * Static handle to the live activity; assigned in onCreate after super.onCreate and read by
     * almost every static bridge method.
     */
    public static GameActivity This;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The timestamp is taken before super.onCreate, so it includes the time the Unity player
        // takes to initialize.
        OncreateTimestamp = System.currentTimeMillis() ;

        super.onCreate(savedInstanceState);
        This = this;

        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Wraps the previous default handler. The crash is logged under the "Unity" tag and then
        // passed on, so the platform's normal crash handling still runs.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("Unity", "UncaughtException");
                Log.e("Unity", String.valueOf(e.getLocalizedMessage()));
                Log.e("Unity", String.valueOf(e.getMessage()));
                e.printStackTrace();
                if (defaultHandler != null)
                    defaultHandler.uncaughtException(t, e);
            }
        });
        showTip = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        // The SDK type comes from the manifest meta-data "sdk_type" and is set before init2, so
        // the manager is initialized for that type.
        GameSDKManager.setSDKType(getMetaValue("sdk_type")) ;

        GameSDKManager.init2(savedInstanceState) ;
    }

    private static SpeechRecognizer mIat;

    /**
     * Reports recognizer setup failures as a tip showing the numeric error code. On success it
     * only logs.
     */
    private static InitListener mInitListener = new InitListener() {
        public void onInit(int code) {
            Log.d("Unity", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码："+code);
            }
        }
    };

	public static void StartSound()
    {
        // Runs on the UI thread. On API 23 and up it needs both RECORD_AUDIO and
        // WRITE_EXTERNAL_STORAGE; otherwise it asks for them with code 1111, which
        // onRequestPermissionsResult handles.
        This.runOnUiThread(new Runnable() {
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((This.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) &&
                            (This.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED)) {
                        Log.d("Unity", "RECORD_AUDIO已授权");
                        if( isSounding ) {
                            Log.e("Unity", "Sound is Starting now");
                            // Clearing isSounding before toStartSound is what lets a restart go
                            // through. If it stayed true, toStartSound would only log and keep the
                            // old session.
                            isSounding = false;
                            mIat.stopListening();
                        }
                        toStartSound();
                    } else {
                        Log.d("Unity", "RECORD_AUDIO需要授权");
                        //申请录音和存储权限
                        This.requestPermissions(permissions_AUDIO, 1111);
                    }
                }
                else
                {
                    Log.d("Unity", "RECORD_AUDIO不用授权");
                    if( isSounding ) {
                        Log.e("Unity","Sound is Starting now");
                        isSounding = false;
                        mIat.stopListening();
                    }
                    toStartSound();
                }
            }
        });

    }

    public static void toStartSound()
    {
        Log.e("Unity", "Sound Starting");
        if( isSounding ) {
            Log.e("Unity","Sound is Starting now");
        }
        else
        {
            isSounding = true;

            // A new recognizer is created for each session with Mandarin dictation at an 8000
            // sample rate. mIat always refers to the latest one.
            mIat = SpeechRecognizer.createRecognizer(This.getBaseContext(), mInitListener);
            mIat.setParameter(SpeechConstant.DOMAIN, "iat");
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

            mIat.setParameter(SpeechConstant.SAMPLE_RATE, "8000");
            mIat.setParameter(SpeechConstant.VOLUME, "100");

            // Resets the buffer and the two handshake flags before listening, so text or audio
            // from an earlier session cannot leak into this one.
            byteBufferPosition = 0;
            isStopSoundReturn = false;
            isRecognizerReturn = false;
            RecognizerResult = "";
            mIat.startListening(mRecoListener);
        }
    }

    private static RecognizerListener mRecoListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {

            // A chunk that would reach or pass the end is dropped whole, not partly copied. For
            // example, at position 479,000 a 1,280-byte chunk gives 480,280 ≥ 480,000 and is
            // skipped, while a later smaller chunk can still fit.
            if( byteBufferPosition + bytes.length >= byteBuffer.length ) {
                Log.e("Unity","sound data is too long");
            }
            else
            {
                System.arraycopy(bytes,0,byteBuffer,byteBufferPosition,bytes.length);
                byteBufferPosition += bytes.length;
            }
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {

            // isLast is false for partial results, which only add to the text. The final result
            // is added and then reported.
            if( false == isLast )
                RecognizerResult += JsonParser.parseIatResult(recognizerResult.getResultString());
            else
            {
                isRecognizerReturn = true;
                RecognizerResult += JsonParser.parseIatResult(recognizerResult.getResultString());

                // The result goes to Unity from here only once StopSound has set
                // isStopSoundReturn. If the final result comes first, StopSound sends it.
                if( isStopSoundReturn )
                    sendRecognizerResult();
            }

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
            Log.e("Unity","event:"+eventType+" "+arg1+" "+arg2);
        }

        @Override
        public void onError(SpeechError speechError) {
            Log.e("Unity","error:"+speechError.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            Log.e("Unity","end of speech");
        }

        @Override
        public void onBeginOfSpeech() {
            Log.e("Unity","begin of speech");
        }
    };

	private static Boolean isSounding = false;

    /**
     * Permissions asked for with request code 1111 when speech capture lacks them.
     */
    static String[] permissions_AUDIO = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Handshake flags. isStopSoundReturn is set by StopSound and isRecognizerReturn by the final
     * onResult, and whichever comes second calls sendRecognizerResult. RecognizerResult collects
     * the partial and final text.
     */
    private static boolean isStopSoundReturn = false;
    private static boolean isRecognizerReturn = false;
    private static String RecognizerResult = "";

    private static void sendRecognizerResult() {
        // Message format is "<captured byte count>-<text>". For example, 16,000 bytes and the text
        // "ok" give "16000-ok". The text may itself contain '-', so Unity should split on the
        // first one only.
        UnityPlayer.UnitySendMessage("driver", "SetRecognizer", String.valueOf(byteBufferPosition) + "-" + RecognizerResult);
    }

    public static void StopSound(final String url)
    {
        This.runOnUiThread(new Runnable() {
            public void run() {
                // The isSounding check makes a second StopSound, or one with no prior StartSound,
                // a logged no-op.
                if( !isSounding ) {
                    Log.e("Unity","Sound is not Starting now");
                }
                else {
                    Log.e("Unity","call StopSound...");
                    isSounding = false;

                    mIat.stopListening();


                    // The captured bytes are written raw to the given path, replacing any existing
                    // file. try-with-resources closes the stream, and a write failure is only
                    // logged, so the handshake below still runs.
                    File file = new File(url);
                    try (FileOutputStream fos = new FileOutputStream(file))
                    {
                        byte[] myBytes = new byte[byteBufferPosition];
                        System.arraycopy(byteBuffer,0,myBytes,0,byteBufferPosition);
                        fos.write(myBytes);
                    }
                    catch(Exception e)
                    {
                        Log.e("Unity","exception:"+e.getMessage());
                    }

                    Log.e("Unity","myLength:"+byteBufferPosition);

                    // This is set even when the file write failed, so the recognized text is still
                    // sent once the final result has arrived.
                    isStopSoundReturn = true;
                    if( isRecognizerReturn )
                        sendRecognizerResult();
                }
            }
        });
    }

    /**
     * Request parameters are kept in static fields because toCamera may run later from
     * onRequestPermissionsResult after the user grants access, when the original arguments are
     * gone.
     */
    private static String photoType;
    private static String roleID;
    private static String path;
    private static int size;
    private static int quality;
    public static void TakePhoto(final String type,final String roleID,final String path,final int size,final int quality){
        This.runOnUiThread(new Runnable() {
            public void run() {
                Log.e("Unity", "TakePhoto " + type);
                photoType = type;
                GameActivity.roleID = roleID;
                GameActivity.path = path;
                GameActivity.size = size;
                GameActivity.quality = quality;

                // Needs CAMERA and WRITE_EXTERNAL_STORAGE on API 23 and up; otherwise it asks with
                // code 1212, and a grant then calls toCamera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((This.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                            (This.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                            ) {
                        Log.d("Unity", "CAMERA已授权");
                        toCamera();
                    } else {
                        Log.d("Unity", "CAMERA需要授权");
                        //申请相机和存储权限
                        This.requestPermissions(permissions_CAMERA, 1212);
                    }
                }
                else
                {
                    Log.d("Unity", "CAMERA不用授权");
                    toCamera();
                }
            }
        });
    }

    /**
     * Passes the stored fields to TakePhotoActivity as extras with the same names. It reads the
     * statics, so TakePhoto must have run first.
     */
    public static void toCamera(){
        Intent intent = new Intent(This, TakePhotoActivity.class);
        intent.putExtra("type",photoType);
        intent.putExtra("size",size);
        intent.putExtra("roleID",roleID);
        intent.putExtra("path",path);
        intent.putExtra("quality",quality);

        This.startActivity(intent);
    }

    /**
     * Permissions asked for with request code 1212 when taking a photo lacks them.
     */
    static String[] permissions_CAMERA = new String[]{
            Manifest.permission.CAMERA,//相机
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static void qqInviteList() {
        try{
            Log.e("Unity", "qq now");
            String url = "http://gameopt.qq.com/GetMyappInviteForApp?action=getInviteList&pkgname=com.tencent.tmgp.dz";
            // The whole web address is URL-encoded so it can ride as a single query value inside
            // the custom-scheme URI passed to ACTION_VIEW.
            url = URLEncoder.encode(url,"UTF-8");
            String qqUrl = "tmast://webview?url=" + url;

            Uri urip = Uri.parse(qqUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, urip);

            This.startActivity(intent);
        }
        catch(UnsupportedEncodingException e)
        {
            Log.e("Unity", "qq:" + e.getMessage());
            e.printStackTrace();
        }

    }

    public static void getSDKType()
    {
        // Sends two messages in order: the SDK type, then the version name. If the package lookup
        // fails, Unity receives only the first.
        UnityPlayer.UnitySendMessage( "driver", "SetSDKType", GameSDKManager.getSDKType());

        try {
            String verName  = String.valueOf(This.getPackageManager().getPackageInfo(This.getPackageName(), 0).versionName);
            UnityPlayer.UnitySendMessage( "driver", "SetApkInfo", verName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static int _currentVolume;
    private static boolean _currentVolumeSetted ;
    public static void SetAudioVolume( int max ) // max是0代表当前，max是1代表最大值
    {
        AudioManager mAudioManager = (AudioManager) This.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // 0 restores, any other value maximizes. Example with current 5 and max 15: a nonzero call
        // saves 5 and sets 15, a repeat keeps the saved 5, a 0 call restores 5 and clears the
        // flag, and a second 0 call does nothing.
        if( max == 0 ) {
            Log.e("Unity", "default:" + maxVolume + "   " + currentVolume);
            if (_currentVolumeSetted) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, _currentVolume, 0);
                _currentVolumeSetted = false;
            }
        }
        else {
            Log.e("Unity", "max:" + maxVolume + "   " + currentVolume);
            // The current level is saved only on the first maximize, so repeated calls don't
            // overwrite the user's level with the maximum.
            if (!_currentVolumeSetted) {
                _currentVolume = currentVolume;
                _currentVolumeSetted = true;
            }
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        }
    }

    /**
     * Filled in from outside this class. getPushInfo sends them joined by '|', so unset values
     * give just "|".
     */
    public static String pushUserId = "";
    public static String pushChannelId = "";
    public static void getPushInfo() {
        UnityPlayer.UnitySendMessage( "driver", "SetPushInfo", pushUserId+"|"+pushChannelId);
    }

    //获取设备上正在运行的进程信息，如果在其中有discussList列表内的其中之一，返回具体哪一个
    public static void GetProcessInfo( String discussList, String splitChar ) {
        try {
            // String.split treats splitChar as a regular expression, so a separator like "|" or
            // "." has to be passed escaped.
            String[] arrays = discussList.split(splitChar);
            ActivityManager am = (ActivityManager) This.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
            for( int n = 0; n < infoList.size(); ++n)
            {
                RunningAppProcessInfo info = infoList.get(n);
                // Every package of every listed process is compared with every name. The first
                // match is sent to OnGetProcessInfo and the search stops, and when nothing matches
                // no message is sent.
                for( int i = 0; i < info.pkgList.length; ++i ) {
                    for( int j = 0; j < arrays.length ; ++j ) {
                        if( arrays[j].equals( info.pkgList[i]) ) {
                            UnityPlayer.UnitySendMessage( "driver", "OnGetProcessInfo", info.pkgList[i]);
                            return ;
                        }
                    }
                }
            }
        }
        catch( Exception e )
        {
            // Any failure, such as a null list, is only logged, so Unity gets no reply in that
            // case either.
            Log.e("Unity", "外挂检测失败："+e.getMessage());
        }
    }

    public static void getSystemMemory()
    {
        String strMemory;
        ActivityManager am = (ActivityManager)This.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // Shifting right by 20 turns bytes into whole MiB. For example, 2,147,483,648 available
        // bytes give "2048", and the full message looks like "2048;0;216": available, low-memory
        // flag, threshold.
        strMemory = String.valueOf(mi.availMem >> 20);
        if(mi.lowMemory)
        {
            strMemory += ";1";
        }
        else
        {
            strMemory += ";0";
        }

        strMemory += ";" + String.valueOf(mi.threshold >> 20);

        UnityPlayer.UnitySendMessage( "driver", "SetMemoryInfo", strMemory);
    }

    public static void getApkVersionAndName()
    {
        String strVersion = "v";
        // 获取包管理器
        try {
            // The result is "v" plus the version name, such as "v1.2.3". If the lookup fails,
            // Unity still gets "v" alone.
            strVersion += This.getPackageManager().getPackageInfo(This.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage( "driver", "SetVersion", strVersion);
    }

    public static void CopyToClipboard(String tempStr){
        This.runOnUiThread(new Runnable() {
            public void run() {
                //获取剪贴板管理器：
                ClipboardManager clipboardManager = (ClipboardManager) This.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData clipData = ClipData.newPlainText("playerId", tempStr);
                // 将ClipData内容放到系统剪贴板里
                clipboardManager.setPrimaryClip(clipData);
            }
        });

    }

    public static String getMetaValue( String name){
		//通过Meta-Data的Name获取Value的方法
        String retValue = null;
        Log.d("Unity", "get meta:" + name);
        // Prefers the application context held by GameSDKManager and falls back to the current
        // Unity activity's application context.
        Context ctx = GameSDKManager.MyApp ;
        if( GameSDKManager.MyApp == null )
        {
            ctx = UnityPlayer.currentActivity.getApplicationContext() ;
        }
        Bundle metaData = null;
        String api_value = null;
        // Returns null only when no context or no name is available. Otherwise a missing key gives
        // "", and a non-string value, such as an integer, comes back through toString.
        if (ctx != null && name != null) {
            try {
                android.content.pm.ApplicationInfo ai = ctx.getPackageManager()
                        .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (null != ai) {
                    metaData = ai.metaData;
                }
                if (null != metaData) {
                    Object temp = metaData.get(name);
                    if (null != temp) {
                        api_value = temp.toString();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("Unity", "get meta:" + name + " error:");
            }
            if(api_value != null){
                Log.d("Unity","get meta:"+name+" :"+api_value);
            }
            Log.d("Unity","get meta:"+name+" :"+api_value);
            if( api_value == null )
                retValue = "";
            else
                retValue = api_value;
        }
        return retValue ;
	}

	public static void InitBaiDuBos(String ak, String sk) {
    }

    /**
     * Instance method that hands back whatever GameSDKManager currently holds.
     */
    public GameSDKInterface GetSDKInstance()
    {
        Log.d("Unity","common GetSDKInstance");
        return GameSDKManager.getSDKInstance();
    }

    //重写Activity生命周期方法
    @Override
    protected void onRestart() {
        // Each lifecycle override below calls super first, logs, then forwards to the matching
        // GameSDKManager hook.
        super.onRestart();
        Log.e("Unity","---onRestart---");

        GameSDKManager.restart() ;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("Unity","---onStart---");

        // Forwarding a focus gain here means the SDK manager sees hasFocus true on every start,
        // even before the window reports focus.
        this.onWindowFocusChanged(true) ;

        GameSDKManager.start() ;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Unity","---onResume---");

        GameSDKManager.resume() ;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("Unity","---onPause---");
        
        GameSDKManager.pause() ;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("Unity","---onStop---");

        GameSDKManager.stop() ;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("Unity","---onDestroy---");
        
        GameSDKManager.destroy() ;

        // Stops the battery updates that RegisterBattery started for this activity.
        UnRegisterBattery();
    }

    @Override
    public void finish() {
        super.finish();
        Log.e("Unity","---finish---");

        GameSDKManager.finish() ;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.e("Unity","---onNewIntent---");
        // setIntent makes later getIntent calls return the new intent before the SDK manager
        // handles it.
        setIntent(intent);
        GameSDKManager.onNewIntent(intent) ;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("Unity","---onConfigurationChanged---");
        
        GameSDKManager.configurationChanged(newConfig) ;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("Unity","---onSaveInstanceState---");
        
        GameSDKManager.saveInstanceState(outState) ;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
        Log.e("Unity","---setRequestedOrientation---");
        
        GameSDKManager.RequestedOrientation(requestedOrientation) ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Unity","---onActivityResult---");
        
        GameSDKManager.onActivityResult(requestCode, resultCode, data) ;
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("Unity","---onWindowFocusChanged---" + "hasFocus:" + hasFocus);
        GameSDKManager.onWindowFocusChanged(hasFocus);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e("Unity","---onBackPressed---");
    }

    /**
     * An empty results array counts as all granted, since no entry is a denial.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        Log.e("Unity", "---onRequestPermissionsResult---");
        // Every request code goes to the SDK manager first. Only 1111 and 1212, the codes used in
        // this class, are handled below.
        GameSDKManager.onRequestPermissionsResult(requestCode, permissions, grantResults) ;

        if (requestCode == 1111 || requestCode == 1212) {
            //判断用户是否已经同意了弹出的权限请求弹窗
            if (!hasAllPermissionsGranted(grantResults))
            {
                //提示用户拒绝了权限
                Log.i("Unity","------onRequestPermissionsResult---弹窗未允许,用戶拒絕了權限");
                Toast.makeText(This, "用户拒绝了相关权限", Toast.LENGTH_SHORT).show();
            }
            else {
                Log.i("Unity","------onRequestPermissionsResult---已授权");

                if (requestCode == 1111) {
                    // For the speech code this branch stops a running session and resets
                    // isSounding.
                    if( isSounding ) {
                        Log.e("Unity", "Sound is Starting now");
                        isSounding = false;
                        mIat.stopListening();
                    }
                }
                else if(requestCode == 1212){
                    // For the photo code, the parameters saved by TakePhoto are reused to launch
                    // the camera screen.
                    Log.e("Unity", "------totakephoto1212-----");
                    toCamera();
                }

            }

        }
    }
}
