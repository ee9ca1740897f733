// Stand-in for the game SDK's analytics: each event is logged with its values under the tag
// "AresAnalytics", where the SDK would report it.
package com.zeus.sdk;

import android.util.Log;

public class AresAnalyticsAgent {
    private static void log(String event) {
        Log.i("AresAnalytics", event);
    }

    public static void buy(String item, int count, double price) {
        log("buy " + item + " " + count + " " + price);
    }

    public static void use(String item, int count, int price) {
        log("use " + item + " " + count + " " + price);
    }

    public static void bonus(int coin, int source) {
        log("bonus " + coin + " " + source);
    }

    public static void startLevel(String level) {
        log("startLevel " + level);
    }

    public static void finishLevel(String level) {
        log("finishLevel " + level);
    }

    public static void failLevel(String level) {
        log("failLevel " + level);
    }

    public static void onEvent(String event) {
        log("onEvent " + event);
    }
}
