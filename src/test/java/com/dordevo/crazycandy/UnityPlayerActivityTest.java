/*
 * Runs UnityPlayerActivity under Robolectric against the stubbed Unity player and game SDK, and
 * reads what reached the game from ShadowLog, where the stub UnitySendMessage logs each message
 * under its own tag. Each test starts its own activity through setup(). The SDK stubs are
 * singletons that keep state from test to test, so the @After method puts the pay code, the
 * waiting order and the redemption codes back as the stubs start. Toasts come from ShadowToast,
 * and the splash is the decor view's last child.
 */
package com.dordevo.crazycandy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.tools.SdkTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @After
    public void resetStandIns() {
        // 11 is the stub's initial pay code, so a test that changes it leaves the next one
        // unchanged.
        AresPlatform.getInstance().payCode = 11;
        AresPlatform.getInstance().paidOrder = null;
        SdkTools.REDEMPTION_CODES.clear();
    }

    private static UnityPlayerActivity start() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** What the game got through UnitySendMessage, in order. */
    private static List<String> sent(String tag) {
        // Log messages in the order they were logged, so a list comparison also checks the order
        // of calls to the game.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<String> sent() {
        return sent("UnitySendMessage");
    }

    private static View splash(UnityPlayerActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void startShowsSplashOverFocusedUnityPlayer() {
        UnityPlayerActivity activity = start();
        View unity = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(unity instanceof UnityPlayer);
        assertTrue(unity.isFocused());
        View splash = splash(activity);
        assertEquals(View.VISIBLE, splash.getVisibility());
        ImageView image = (ImageView) ((ViewGroup) splash).getChildAt(0);
        // A non-zero resource id means the splash image was loaded from a resource, not left
        // empty.
        assertNotEquals(0, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void hideSplashFromAnotherThread() throws InterruptedException {
        UnityPlayerActivity activity = start();
        Thread unityThread = new Thread(activity::HideSplash);
        unityThread.start();
        unityThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, splash(activity).getVisibility());
    }

    @Test
    public void awardAdsUseVideoThenInterstitialThenNone() {
        UnityPlayerActivity activity = start();
        assertEquals("true", activity.CheckShowAd("r1"));
        assertEquals("15", activity.HasAwardAd("r1"));
        activity.ShowAwardAd("r1");
        assertEquals(List.of("PayManager.VideoChinaCallBack(1)"), sent());
        assertEquals("13", activity.HasAwardAd("r1"));
        activity.ShowAwardAd("r1");
        assertEquals("10", activity.HasAwardAd("r1"));
        assertEquals("false", activity.CheckShowAd("r1"));
        activity.ShowAwardAd("r1");
        assertEquals(2, sent().size());
    }

    @Test
    public void clickedInterstitialCallsBack() {
        // The stub reports a click for every shown interstitial, and that click reaches the game
        // as VideoChinaCallBack(1).
        start().ShowInterstitial("i1");
        assertEquals(List.of("PayManager.VideoChinaCallBack(1)"), sent());
    }

    @Test
    public void unpaidPurchaseReportsError() {
        // The count 5 goes into the description "Gemx5" while the order's num stays 1. The stub
        // answers with the unpaid code 11, which gives the failure toast and PayError carrying the
        // key "k1".
        start().doChainePay("k1", "gem_100", "Gem", 5, 600);
        assertTrue(sent("AresPlatform").contains("pay name=Gem desc=Gemx5 num=1 price=600 id=gem_100"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("PayManager.PayError(k1)"), sent());
    }

    @Test
    public void refusedRedemptionCodeReportsCodeAndReason() {
        // "WRONG" is not among the stub's accepted codes, so failure code 2 and its reason reach
        // the game joined by "-".
        start().yunbusdk("WRONG");
        assertEquals(List.of("PayManager.ReturnYunboCdKeyErr(2-code not accepted)"), sent());
    }

    @Test
    public void exitOpensQuit() {
        // The stub's exitSDK calls onGameExit at once with no dialog, and the game gets OpenQuit
        // with the message null.
        start().doExit();
        assertEquals(List.of("PayManager.OpenQuit(null)"), sent());
    }

    @Test
    public void standardTimeAndChannel() {
        UnityPlayerActivity activity = start();
        long before = System.currentTimeMillis();
        activity.getStandardTime();
        String time = sent().get(0).replaceAll("InitGame\\.RewardTime\\((\\d+)\\)", "$1");
        // The stub returns the current clock, so the reported time must fall between the two
        // readings taken around the call.
        assertTrue(Long.parseLong(time) >= before && Long.parseLong(time) <= System.currentTimeMillis());
        assertEquals("test", activity.getUmengchannelId());
    }

    @Test
    public void umengKeepsAppKey() {
        UnityPlayerActivity activity = start();
        activity.JyUmInit("5a1b2c3d4e5f6a7b8c9d0e1f", "ignored");
        // The key is checked in the shared preferences file "umeng_general_config" under "appkey";
        // the second argument is not checked.
        assertEquals("5a1b2c3d4e5f6a7b8c9d0e1f", activity.getSharedPreferences("umeng_general_config",
                Context.MODE_PRIVATE).getString("appkey", null));
    }

    @Test
    public void inputGoesToUnity() {
        UnityPlayerActivity activity = start();
        MotionEvent motion = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // Key, touch and generic motion events each reach UnityPlayer.injectEvent, which logs one
        // "injectEvent" line and returns true, so three lines are expected.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onTouchEvent(motion));
        assertTrue(activity.onGenericMotionEvent(motion));
        assertEquals(3, sent("Unity").stream().filter(msg -> msg.startsWith("injectEvent")).count());
    }

    @Test
    public void payResultCodes() {
        // Each code is paired by index with the message the game should get and the toast it
        // should show; for 99 the test expects no message and no toast.
        int[] codes = {10, 11, 33, 34, 99};
        String[] messages = {"onPaySuccessChina", "PayError", "PayError", "PayError", null};
        String[] toasts = {"支付成功", "支付失败", "支付取消", "未知错误", null};
        UnityPlayerActivity activity = start();
        for (int i = 0; i < codes.length; i++) {
            AresPlatform.getInstance().payCode = codes[i];
            // Logs and toasts are cleared each round, so a round sees only its own output, and
            // getTextOfLatestToast gives null when that round showed no toast.
            ShadowLog.clear();
            ShadowToast.reset();
            activity.doChainePay("k" + i, "gem", "Gem", 1, 100);
            List<String> expected = messages[i] == null ? List.of()
                    : List.of("PayManager." + messages[i] + "(k" + i + ")");
            assertEquals(expected, sent());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void checkPayDeliversWaitingOrderOnly() {
        // The stub delivers a waiting order once and then clears it, so of the two starts only the
        // first sends onPaySuccessChinaID.
        AresPlatform.getInstance().paidOrder = "order-7";
        start();
        start();
        assertEquals(List.of("PayManager.onPaySuccessChinaID(order-7)"), sent());
    }

    @Test
    public void acceptedRedemptionCodeReturnsData() {
        // An accepted code reaches the game through onSuccess, carrying its data unchanged.
        SdkTools.REDEMPTION_CODES.put("GIFT", "100 coins");
        start().yunbusdk("GIFT");
        assertEquals(List.of("PayManager.ReturnYunboCdKey(100 coins)"), sent());
    }
}
