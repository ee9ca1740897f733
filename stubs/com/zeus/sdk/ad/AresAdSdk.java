// Stand-in for the game SDK's ads: init loads, for each ad code id, one test rewarded video and
// one test interstitial, each used up when shown; no user clicks here, so a shown interstitial
// reports a click. Logged under the tag "AresAdSdk".
package com.zeus.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;

import java.util.HashSet;
import java.util.Set;

public class AresAdSdk {
    private static final AresAdSdk INSTANCE = new AresAdSdk();
    private static final String TAG = "AresAdSdk";
    private IAdListener listener;
    private IAdCallbackListener callbackListener;
    private boolean initialised;
    /** The ads shown since init, as kind and code id. */
    private final Set<String> used = new HashSet<>();

    public static AresAdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, IAdListener listener) {
        this.listener = listener;
        initialised = true;
        used.clear();
        Log.i(TAG, "init: a video and an interstitial loaded for each code id");
        listener.onInitResult(0, "init success");
    }

    public void setAdCallbackListener(IAdCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public AdType hasAwardAd(String codeId) {
        return loaded(AdType.VIDEO, codeId) ? AdType.VIDEO
                : loaded(AdType.INTERSTITIAL, codeId) ? AdType.INTERSTITIAL : AdType.NONE;
    }

    private boolean loaded(AdType adType, String codeId) {
        return initialised && !used.contains(adType + " " + codeId);
    }

    public void showVideo(Activity activity, String codeId, boolean flag) {
        AdType adType = hasAwardAd(codeId);
        if (adType == AdType.VIDEO) {
            used.add(AdType.VIDEO + " " + codeId);
            Log.i(TAG, "showVideo " + codeId);
            callbackListener.onAdCallback(AdType.VIDEO, AdCallbackType.PLAY_FINISH, codeId);
            listener.onAward(codeId);
        } else if (adType == AdType.INTERSTITIAL) {
            showInterstitial(activity, codeId);
        }
    }

    public void showInterstitial(Activity activity, String codeId) {
        boolean loaded = loaded(AdType.INTERSTITIAL, codeId);
        Log.i(TAG, "showInterstitial " + codeId + (loaded ? "" : ": none loaded"));
        if (loaded) {
            used.add(AdType.INTERSTITIAL + " " + codeId);
            callbackListener.onAdCallback(AdType.INTERSTITIAL, AdCallbackType.CLICK_AD, codeId);
        }
    }

    public void showBanner(Activity activity, int gravity, String codeId) {
        Log.i(TAG, "showBanner gravity=" + gravity + " " + codeId);
    }

    public void closeAd(AdType adType) {
        Log.i(TAG, "closeAd " + adType);
    }

    public void exit() {
        Log.i(TAG, "exit");
    }
}
