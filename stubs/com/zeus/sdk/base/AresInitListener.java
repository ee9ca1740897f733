// Stand-in for the game SDK's platform listener: init, account and payment answers.
package com.zeus.sdk.base;

import com.zeus.sdk.param.AresToken;

public interface AresInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, AresToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onSwitchAccount(AresToken token);
}
