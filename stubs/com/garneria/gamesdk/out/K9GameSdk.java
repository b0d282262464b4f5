/*
 * Stand-in for the channel SDK's service (sign-in, billing), which can't be had here.
 * init answers success, login signs in as the device, and pay answers unpaid unless a test's own
 * call set it paid. Each hook logs under the tag K9GameSdk that it ran.
 */
package com.garneria.gamesdk.out;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

public class K9GameSdk {
    private static final String TAG = "K9GameSdk";

    private static Activity activity;
    private static SdkEventCallback callback;
    private static boolean paid;

    /** For tests only: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        K9GameSdk.paid = paid;
    }

    public static void init(Activity activity, SdkEventCallback callback) {
        K9GameSdk.activity = activity;
        K9GameSdk.callback = callback;
        Log.i(TAG, "init: success");
        callback.onInitSuccess();
    }

    public static void login() {
        String accountId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i(TAG, "login: " + accountId);
        callback.onLoginSuccess(accountId, UUID.randomUUID().toString());
    }

    public static void showExitUI() {
        Log.i(TAG, "showExitUI");
        callback.onExitGame();
    }

    public static void pay(K9GamePayParams params) {
        Log.i(TAG, "pay: order " + params.gameOrderId + ", price " + params.price + " fen, paid " + paid);
        if (paid) {
            callback.onPaySuccess();
        } else {
            callback.onPayFailure("order " + params.gameOrderId + " of " + params.price + " fen was not paid");
        }
    }

    public static void reportRoleInfo(K9GameRoleParams params) {
        Log.i(TAG, "reportRoleInfo: type " + params.dataType + ", role " + params.roleId + " " + params.roleName
                + ", level " + params.roleLevel + ", server " + params.serverId);
    }

    public static void onApplicationAttachBaseContext(Context context) {
        Log.i(TAG, "onApplicationAttachBaseContext");
    }

    public static void onApplicationOnCreate(Application application) {
        Log.i(TAG, "onApplicationOnCreate");
    }

    public static void onReStart() {
        Log.i(TAG, "onReStart");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
