// Stand-in for the Unity engine's player view: one plain colour stands for the game's picture,
// and what the engine would get or send is logged under the tag "Unity".
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x20, 0x30, 0x60));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Logs what the game object's method would get, as PayManager.PayError(k1). */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Nothing reaches a running scene in this stub, unlike Unity, where the message calls that
        // method on the named game object.
        Log.i("UnitySendMessage", gameObject + "." + method + "(" + message + ")");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void configurationChanged(Configuration config) {
        Log.i(TAG, "configurationChanged " + config);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
