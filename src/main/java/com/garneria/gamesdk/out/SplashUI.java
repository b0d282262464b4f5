/*
 * Drives the launch screen from startup to the game activity. startInit waits for the DeviceUtil
 * callback, then sdkInit runs splashActivityInit. That method starts d and, on success, hands the
 * shared callback to splashActInit. Success starts the game activity named in the manifest
 * meta-data. An init failure shows a retry dialog that reruns the whole sdkInit chain. Exit, or a
 * game activity that cannot be started, ends the process.
 */
package com.garneria.gamesdk.out;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.garneria.BaseSplash;
import com.garneria.b.d;
import com.garneria.b.g;
import com.garneria.b.h;
import com.garneria.bgsdk.utils.LogUtil_Channel_Out;
import com.garneria.common.device.DeviceUtil;
import com.garneria.common.dialog.AlertView;
import com.garneria.common.interf.OaidListener;
import com.garneria.common.utils.CLU;

public class SplashUI extends BaseSplash {
    public static final String TAG = SplashUI.class.getSimpleName();

    /**
     * Manifest meta-data key whose value must be the fully qualified class name of the game
     * activity in this package.
     */
    public static final String KEY_GAME_ACT_NAME = "k9GameActName";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void startInit() {
        CLU.i(TAG, "startInit:");

        // The oaid value is not used here; the callback only serves to start sdkInit once
        // DeviceUtil has finished.
        DeviceUtil.init(this, new OaidListener() {
            @Override
            public void OnGet(String oaid) {
                CLU.i(TAG, "oaid流程结束");
                sdkInit();
            }
        });
    }

    private void sdkInit() {
        // May run more than once, because the retry button calls it again, and each call builds a
        // new d.
        splashActivityInit(SplashUI.this, splashInitCallback);
    }

    /**
     * A single callback instance shared by every init attempt, so every success, failure or exit
     * ends in these three methods.
     */
    private g splashInitCallback = new g() {
        @Override
        public void onInitSuccess() {
            h.a = 66;
            CLU.i(TAG, "sdk初始化成功！");

            goGameAct();
        }

        @Override
        public void onInitFailure(String errMsg) {
            CLU.e(TAG, "sdk初始化失败：" + errMsg);

            retry(errMsg);
        }

        @Override
        public void onExitGame() {
            SplashUI.this.finish();
            // finish alone would only close this screen; System.exit(0) then terminates the whole
            // process.
            System.exit(0);
        }
    };

    private void retry(String errMsg) {
        new AlertView.Builder(this)
                .setTitle("温馨提示")
                .setContent("初始化失败，请检查网络！")
                .setLeftOnclickListener(null, null)
                .setRightOnclickListener("重  试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sdkInit();
                    }
                })
                .show();
    }

    /**
     *  跳转游戏activity
     */
    protected void goGameAct() {
        // The no-argument Handler posts to the current thread's looper, so the launch runs 100 ms
        // later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    // A missing application entry, null metaData, an absent key or an unstartable
                    // class all throw inside this try, and each of them leads to the exit dialog.
                    String gameActName = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(KEY_GAME_ACT_NAME);
                    intent.setClassName(SplashUI.this.getPackageName(), gameActName );
                    startActivity(intent);
                    // Passing zero for both animations makes the switch from splash to game happen
                    // without a transition.
                    overridePendingTransition(0,0);
                    // Finishing the splash means Back from the game does not return to it.
                    SplashUI.this.finish();
                } catch (Exception e) {
                    exit();
                }
            }
        },100);
    }

    private void exit() {
        new AlertView.Builder(this)
                .setTitle("温馨提示")
                .setContent(String.format("打开游戏activity失败，请检查meta-data(name为%s)中配置的游戏act全类名是否正确配置！", KEY_GAME_ACT_NAME))
                .setLeftOnclickListener(null, null)
                .setRightOnclickListener("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        System.exit(0);
                    }
                })
                .show();

    }

    /**
     * 闪屏界面初始化，初始化成功后，跳转游戏界面
     */
    public static void splashActivityInit(final Activity activity, final g splashInitCallback) {
        // Static, so any activity can run this flow with its own callback; the work begins only
        // when a() is called.
        d kUpdate = new d(activity, new d.a_2() {
            @Override
            public void onFail(String msg) {
                splashInitCallback.onInitFailure(msg);
            }

            @Override
            public void onSuccess() {
                CLU.i(TAG, "插件流程走完");
                try {
                    // The same callback is passed on, so results from the loaded implementation
                    // reach the caller's onInitSuccess, onInitFailure or onExitGame.
                    com.garneria.a.h.a().c().splashActInit(activity, splashInitCallback);
                } catch (Throwable throwable) {
                    LogUtil_Channel_Out.e("splashActivityInit：" + throwable);
                    splashInitCallback.onInitFailure("加载失败！！！请检查网络，并重试！");
                }
            }
        });
        kUpdate.a();
    }
}
