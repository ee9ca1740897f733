// Stand-in for the game SDK's exit answer.
package com.zeus.sdk.base;

public interface AresExitListener {
    void onGameExit();
}
