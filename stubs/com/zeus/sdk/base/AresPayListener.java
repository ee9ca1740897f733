// Stand-in for the game SDK's answer about paid orders not yet delivered.
package com.zeus.sdk.base;

public interface AresPayListener {
    void onResult(int code, String msg);
}
