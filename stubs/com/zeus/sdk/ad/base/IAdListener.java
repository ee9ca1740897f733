// Stand-in for the game SDK's ad init and reward listener.
package com.zeus.sdk.ad.base;

public interface IAdListener {
    void onInitResult(int code, String message);

    void onAward(String codeId);
}
