/*
 * Stand-in for the channel SDK's plugin update check: no plugin is downloaded here, so it only
 * checks that the device has a connected network.
 */
package com.garneria.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class d {
    private final Context context;
    private final a_2 listener;

    public d(Context context, a_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public void a() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onFail("网络未连接");
        } else {
            listener.onSuccess();
        }
    }

    public interface a_2 {
        void onFail(String msg);

        void onSuccess();
    }
}
