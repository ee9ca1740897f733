/*
 * Hosts the Unity player as the activity's content view and acts as a bridge for it. The Unity
 * side calls the public methods here to log analytics, show ads, start payments, redeem codes and
 * exit. Results go back to Unity through UnityPlayer.UnitySendMessage, mostly to an object named
 * "PayManager". onCreate builds the player, registers the payment, ad-init and ad-callback
 * listeners, and lays a full-screen splash image over the window until HideSplash hides it.
 * Lifecycle, input, permission and activity-result callbacks are forwarded to the UnityPlayer and
 * to AresSDK. The key that doChainePay stores in Tempkey is the one onPayResult later reports to
 * Unity.
 */
package com.dordevo.crazycandy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.zeus.sdk.AresAnalyticsAgent;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.base.AresExitListener;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.AresToken;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.tools.SdkTools;

import java.util.Map;

public class UnityPlayerActivity extends Activity {
    /**
     * Log tag used by the payment, init and ad callbacks registered in onCreate.
     */
    public static final String TAG = "jy";
    /**
     * Null until onCreate runs; onStart assigns it again. The analytics methods and the pay toasts
     * pass it to their libraries, so they need onCreate to have run.
     */
    Context mContext = null;
    private ImageView bgView = null;
    private View view = null;
    /**
     * Created in onCreate; every lifecycle and input override below dereferences it without a null
     * check, so they rely on onCreate having run first.
     */
    protected UnityPlayer mUnityPlayer;
    AnimationDrawable animationDrawable = null;
    int icount = 0;
    public String SelectKey = "";
    /**
     * Product key of the most recent doChainePay call, read by onPayResult. It is empty until the
     * first payment. A second doChainePay made before the first result arrives overwrites it, so
     * both results would carry the newer key.
     */
    String Tempkey = "";

    //友盟初始化
    public void JyUmInit(String appKey, String channelId){
        // The channel handed to the analytics config comes from SdkTools.getChannelName(), the
        // same value getUmengchannelId returns.
        String channelName = SdkTools.getChannelName();
        System.out.println("JyUmInit= appKey ="+appKey);
        System.out.println("JyUmInit= channelId ="+channelName);
        // Uses mContext, so this must be called after onCreate has assigned it.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(mContext, appKey, channelName));
    }

    public void JyUmSetLogEnabled(boolean enabled){
        System.out.println("JyUmSetLogEnabled= JyUmSetLogEnabled ="+enabled);
    }

    //用户等级
    public void JyUmSetUserLevel(int level){
        System.out.println("JyUmSetUserLevel= level"+level);
    }
    //关卡开始
    public void JyUmstartLevel(String level){
        System.out.println("JyUmstartLevel= level"+level);
    }
    //关卡失败
    public void JyUmfailLevel(String level){
    }
    //关卡完成
    public void JyUmfinishLevel(String level){
    }
    //购买道具
    public void JyUmbuy(String level,int amount , int price){
        // Int-price purchase event; buy further down sends the same event with a double price.
        AresAnalyticsAgent.buy(level, amount, price);
    }
    //使用道具
    public void JyUmuse(String level,int count , int a){
        AresAnalyticsAgent.use(level, count, a);
    }
    public void JyUmpay(int count ,int price , int a){
    }
    //向玩家提供奖励
    public void Jybonus(int coin, int platform){
        AresAnalyticsAgent.bonus(coin, platform);
    }

    //统计事件
    public void JyUmonEvent(String event){
        System.out.println("JyUmonEvent= eventId ="+event);
        // Event id only; JyUmonEvent2 adds a label and JyUmonEvent3 a map of attributes, all
        // through the same mContext.
        MobclickAgent.onEvent(mContext, event);
    }

    public void JyUmonEvent2(String event ,String label){
        System.out.println("JyUmonEvent= eventId ="+event+"label = "+label);
        MobclickAgent.onEvent(mContext, event, label);
    }
    public void JyUmonEvent3(String event , Map<String, String> map){
        MobclickAgent.onEvent(mContext, event, map);
    }

    @Override
    protected void onDestroy ()
    {
        // Teardown order: the Unity player quits first, then AresSDK is told, then super runs, and
        // the ad SDK exits last.
        mUnityPlayer.quit();
        AresSDK.getInstance().onDestroy();
        super.onDestroy();

        AresAdSdk.getInstance().exit();
    }

    public void Login(String channel_id) {
    }

    public void JyTestPlayGame(){
        System.out.println("Jy12312312311111113 JyTestPlayGame2");
    }

    @Override
    protected void onPause() {
        // super runs before the SDK is told and before Unity pauses; onResume uses the reverse
        // order, with the SDK first, then super, then Unity.
        super.onPause();
        //通知SDK当前的状态为Pause
        AresSDK.getInstance().onPause();

        mUnityPlayer.pause();
    }

    @Override public void onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override protected void onResume ()
    {
        //通知SDK当前的状态为Resume
        AresSDK.getInstance().onResume();
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override public void onWindowFocusChanged (boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Force event injection of multiple key events by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent (KeyEvent event)
    {
        // Only ACTION_MULTIPLE events skip normal dispatch and are injected into Unity. Other key
        // events take the usual path and reach onKeyDown or onKeyUp when no view consumes them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
        {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        // Returns Unity's own handled flag, so a key Unity does not consume is reported to Android
        // as unhandled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyUp (int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent (MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent (MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        mContext = this;

        // Requests an opaque 32-bit surface format for the window the player renders into.
        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Gives the player focus so key events reach it.
        mUnityPlayer.requestFocus();

        // Separate from onPayResult: on code 10 this forwards the SDK's msg to
        // onPaySuccessChinaID, not Tempkey. Any other code is only logged.
        AresPlatform.getInstance().checkPay(new AresPayListener() {
            @Override
            public void onResult(int code, String msg) {
                Log.d(TAG,"code="+code+", msg="+msg);
                if (code == 10)
                {
                    Log.d(TAG," jy fahuo ");
                    UnityPlayer.UnitySendMessage("PayManager", "onPaySuccessChinaID", msg);
                }
            }
        });

        AresPlatform.getInstance().init(this, new AresInitListener() {
            @Override
            public void onInitResult(int code, String msg) {
                Log.d(TAG,"init result."+"code:"+code+";msg:"+msg);
            }

            @Override
            public void onLoginResult(int code, AresToken token) {
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onPayResult(int code, String msg) {
                Log.d(TAG,"pay result. code:" + code + ";msg:" + msg);
                // Code 10 shows a success toast and sends onPaySuccessChina. Codes 11, 33 and 34
                // each show a toast and send PayError. All four carry Tempkey; any other code is
                // only logged and Unity hears nothing. Example: after doChainePay("gem10", …),
                // code 33 sends PayError with "gem10".
                switch (code){
                    case 10:{
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
                        UnityPlayer.UnitySendMessage("PayManager", "onPaySuccessChina", Tempkey);
                    }
                    break;
                    case 11:
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
                        UnityPlayer.UnitySendMessage("PayManager", "PayError", Tempkey);
                        break;
                    case 33:
                        UnityPlayer.UnitySendMessage("PayManager", "PayError", Tempkey);
                        Toast.makeText(mContext, "支付取消", Toast.LENGTH_LONG).show();
                        break;
                    case 34:
                        UnityPlayer.UnitySendMessage("PayManager", "PayError", Tempkey);
                        Toast.makeText(mContext, "未知错误", Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onSwitchAccount(AresToken token) {
            }
        });
        // Both init callbacks are empty; completed ads reach Unity through the callback listener
        // registered next.
        AresAdSdk.getInstance().init(this, new IAdListener() {
            @Override
            public void onInitResult(int code, String message) {

            }
            @Override
            public void onAward(String codeId) {

            }
        });
        AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener() {
            @Override
            public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String message) {
                Log.d(TAG, "onAdCallback: adType="+adType+",adCallbackType="+adCallbackType+",eventType="+message);
                // A finished video and a clicked interstitial both send the same "1" to
                // VideoChinaCallBack, so Unity receives no ad type. Every other type and event
                // pair is only logged.
                if(adType == AdType.VIDEO && adCallbackType == AdCallbackType.PLAY_FINISH) //代表视频播放完成
                {
                    UnityPlayer.UnitySendMessage("PayManager", "VideoChinaCallBack", "1");
                }else if(adType == AdType.INTERSTITIAL && adCallbackType == AdCallbackType.CLICK_AD) //代表插屏广告被点击
                {
                    UnityPlayer.UnitySendMessage("PayManager", "VideoChinaCallBack", "1");
                }
            }
        });
        // 开屏图片的容器，覆盖在Unity视图之上
        ViewGroup decorView = (ViewGroup)getWindow().getDecorView();
        // Added to the decor view rather than to the Unity content view, so it draws above the
        // player and covers it until HideSplash runs.
        container = new RelativeLayout(this);
        container.setLayoutParams(new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.addView(container);
        bgView = new ImageView(this);
        // The drawable is looked up by name at runtime instead of through a generated resource id.
        int identifier = getResources().getIdentifier("splash_bg_zh","drawable",getPackageName());
        bgView.setImageResource(identifier);
        bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(bgView);

        System.out.println("Jy Show123456");
    }

    ///-显示广告相关信息----------------

    private ViewGroup container; //开屏图片展示的容器
    /**
     * May be called from outside the UI thread, so the view change is posted with runOnUiThread.
     * The container is made invisible, not removed, and stays attached to the decor view.
     */
    public void HideSplash(){
        System.out.println("Jy Show123456111111111");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                container.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Always returns true, whatever the state of the ad SDK.
     */
    public boolean ShowAdTip(){
        return true;

    }
    /**
     * 展示视频广告
     */
    public void ShowAwardAd(String codeId){
        // Shows the video only when hasAwardAd reports a type other than NONE. Otherwise nothing
        // is shown and no callback is sent to Unity.
        AdType adType = AresAdSdk.getInstance().hasAwardAd(codeId);
        if(adType != AdType.NONE)
        {
            AresAdSdk.getInstance().showVideo(this, codeId, true);
        }
    }

    /**
     * 展示底部Banner
     */
    public void ShowBottomBanner(String codeId)
    {
        // Banner placement is fixed to the bottom; CloseBottomBanner closes by ad type, not by
        // codeId.
        AresAdSdk.getInstance().showBanner(this, Gravity.BOTTOM, codeId);
    }
    /**
     * 关闭底部Banner
     */
    public void CloseBottomBanner()
    {
        AresAdSdk.getInstance().closeAd(AdType.BANNER);
    }
    /**
     * 查询可用的奖励广告类型
     * @return "15"=视频, "13"=插屏, "10"=其他
     */
    public String HasAwardAd(String codeId)
    {
        // Example: VIDEO gives "15" and INTERSTITIAL gives "13". NONE, or any other type, gives
        // "10".
        AdType adType = AresAdSdk.getInstance().hasAwardAd(codeId);
        System.out.println("--YC--adType = " + adType);
        if (adType == AdType.VIDEO) {
            return "15";
        } else if(adType == AdType.INTERSTITIAL){
            return "13";
        }else{
            return "10";
        }
    }
    /**
     * 展示插屏
     */
    public void ShowInterstitial(String codeId)
    {
        AresAdSdk.getInstance().showInterstitial(this, codeId);
    }
    ///-检测广告是否能够展示----------------
    public String CheckShowAd(String codeId){
        // Whatever canShowAd returns is turned into its string form by the empty-string
        // concatenation.
        return SdkTools.canShowAd(mContext, codeId) + "";
    }

    private void jump() {

    }

    private void doCloseBanner() {

    }

    private void doRefreshBanner() {

    }

    private void showAD() {

    }

    ///-兑换码相关信息----------------
    public void yunbusdk(String cdkey) {

        System.out.println("Jy = key =" + cdkey);
        // The result arrives asynchronously. Success data goes to ReturnYunboCdKey unchanged. On
        // failure, the code and message are joined with a dash before being sent to
        // ReturnYunboCdKeyErr; code 5 and message "bad" become "5-bad".
        SdkTools.useRedemptionCode(cdkey, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                System.out.println("Jy = onSuccess =" + data);
                UnityPlayer.UnitySendMessage("PayManager", "ReturnYunboCdKey", data);
            }

            @Override
            public void onFailed(int i, String s) {
                System.out.println("Jy = onFailed =" + i + "-" + s);
                UnityPlayer.UnitySendMessage("PayManager", "ReturnYunboCdKeyErr", i + "-" + s);
            }
        });
    }
    ///-泡泡相关信息----------------
    public void IInitListener()
    {

    }

    public void BubbleLogin()
    {

    }

    public void BubbleLogOut()
    {
        // The onLogout callback registered in onCreate is empty, so Unity is not told when logout
        // completes.
        AresPlatform.getInstance().logout();
    }


    public void opadshowcp() {

    }

    public void opadHidebanner() {
    }

    public void opadshowcp(String a) {

    }
    public void opadShowbanner(String a) {

    }

    public void buy(String level, int count, double price) {
        // Double-price variant of JyUmbuy; the console line joins the fields with "wyh" between
        // them.
        AresAnalyticsAgent.buy(level, count, price);
        System.out.println("  === buy ==  " + level +"wyh"+ count + "wyh" + price);
    }

    public void startLevel(String level) {
        AresAnalyticsAgent.startLevel(level);
        System.out.println("  === startLevel ==  " + level);
    }

    public void finishLevel(String level) {
        AresAnalyticsAgent.finishLevel(level);
        System.out.println("  === finishLevel ==  " + level);
    }

    public void failLevel(String level) {
        AresAnalyticsAgent.failLevel(level);
        System.out.println("  === failLevel ==  " + level);
    }

    public void onEvent(String event) {
        AresAnalyticsAgent.onEvent(event);
        System.out.println("  === onEvent ==  " + event);
    }

    public void getStandardTime() {
        // The time value from SdkTools is sent as a string to the "InitGame" object's RewardTime
        // method, not to PayManager.
        UnityPlayer.UnitySendMessage("InitGame", "RewardTime", SdkTools.getStandardTime() + "");
    }

    ///-生命周期相关信息----------------
    @Override
    public void onStart() {

        System.out.println("Jy = onStart1 =");
        mContext = this;
        // AresSDK is told before super.onStart runs; onStop, onNewIntent and onRestart follow the
        // same SDK-first order.
        AresSDK.getInstance().onStart();
        super.onStart();
        System.out.println("Jy = onStart 2 =");
        String channel = SdkTools.getChannelName();
        SdkTools.getChannelName();
        System.out.println("  === getChannelName ==  " + channel);
    }

    @Override
    public void onStop() {
        AresSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        AresSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onRestart() {
        AresSDK.getInstance().onRestart();
        super.onRestart();
    }

    ///-支付相关信息----------------

    public void doChainePay(String key, String codeId, String name, int amount, int money) {
        // Saved before the pay call so that onPayResult can report this key back to Unity when the
        // result arrives.
        Tempkey = key;
        PayParams params = new PayParams();
        params.setProductName(name);
        params.setProductDesc(name + "x" + amount);
        // The buy count is always 1, and amount appears only in the description. Example: name
        // "Gem" with amount 10 gives the description "Gemx10", and money becomes the price.
        params.setBuyNum(1);
        params.setPrice(money);
        params.setProductId(codeId);

        AresPlatform.getInstance().pay(this, params);
    }

    public void doExit() {
        // When the SDK reports the game should exit, Unity gets OpenQuit with the literal string
        // "null". The activity itself is not finished here.
        AresPlatform.getInstance().exitSDK(new AresExitListener() {
            @Override
            public void onGameExit() {
                UnityPlayer.UnitySendMessage("PayManager", "OpenQuit", "null");
            }
        });
    }

    public void doPay(String index) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to AresSDK only; super is not called here.
        AresSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees the result before the base Activity does.
        AresSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getUmengchannelId() {
        // Same channel source that JyUmInit passes to the analytics config.
        return SdkTools.getChannelName();
    }
}
