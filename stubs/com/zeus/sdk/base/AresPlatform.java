// Stand-in for the game SDK's platform: a billing service that takes no payment here, and an
// exit with no dialog. Logged under the tag "AresPlatform".
package com.zeus.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zeus.sdk.param.PayParams;

public class AresPlatform {
    private static final AresPlatform INSTANCE = new AresPlatform();
    private static final String TAG = "AresPlatform";
    /** The code pay answers with: 11, unpaid. Only test code sets another. */
    public int payCode = 11;
    /** The message of a paid order not yet delivered; none here. Only test code sets one. */
    public String paidOrder;
    private Context context;
    private AresInitListener listener;

    public static AresPlatform getInstance() {
        return INSTANCE;
    }

    /** The context init was given, which SdkTools reads the app's settings through. */
    public Context getContext() {
        return context;
    }

    public void init(Activity activity, AresInitListener listener) {
        context = activity;
        this.listener = listener;
        listener.onInitResult(0, "init success");
    }

    public void pay(Activity activity, PayParams params) {
        Log.i(TAG, "pay " + params);
        listener.onPayResult(payCode, "no payment taken for " + params);
    }

    public void checkPay(AresPayListener payListener) {
        Log.i(TAG, "checkPay " + paidOrder);
        if (paidOrder != null) {
            payListener.onResult(10, paidOrder);
            paidOrder = null;
        }
    }

    public void logout() {
        Log.i(TAG, "logout");
        listener.onLogout();
    }

    public void exitSDK(AresExitListener exitListener) {
        Log.i(TAG, "exitSDK");
        exitListener.onGameExit();
    }
}
