/*
 * Stand-in for the channel SDK's plugin host and the SDK core that it loads; the core's splash
 * init answers success.
 */
package com.garneria.a;

import android.app.Activity;
import android.util.Log;

import com.garneria.b.g;

public class h {
    private static final h instance = new h();

    public static h a() {
        return instance;
    }

    public h c() {
        return this;
    }

    public void splashActInit(Activity activity, g callback) {
        Log.i("K9GameSdk", "splashActInit: success");
        callback.onInitSuccess();
    }
}
