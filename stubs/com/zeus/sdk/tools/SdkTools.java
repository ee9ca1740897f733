// Stand-in for the game SDK's tools: the channel from the app's manifest, ad availability, a
// redemption service with no server here, and this machine's clock for the server's time.
package com.zeus.sdk.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zeus.sdk.DataCallback;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.base.AresPlatform;

import java.util.HashMap;
import java.util.Map;

public class SdkTools {
    /** Codes a redemption server would accept, with what each gives; none here. Only test code adds one. */
    public static final Map<String, String> REDEMPTION_CODES = new HashMap<>();

    /** The application meta-data "channel" of the app the SDK was initialised in. */
    public static String getChannelName() {
        Context context = AresPlatform.getInstance().getContext();
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean canShowAd(Context context, String codeId) {
        return AresAdSdk.getInstance().hasAwardAd(codeId) != AdType.NONE;
    }

    public static void useRedemptionCode(String code, DataCallback<String> callback) {
        if (code.isEmpty()) {
            callback.onFailed(1, "empty code");
        } else if (REDEMPTION_CODES.containsKey(code)) {
            callback.onSuccess(REDEMPTION_CODES.get(code));
        } else {
            callback.onFailed(2, "code not accepted");
        }
    }

    public static long getStandardTime() {
        return System.currentTimeMillis();
    }
}
