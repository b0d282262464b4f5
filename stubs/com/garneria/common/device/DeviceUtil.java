/*
 * Stand-in for the OAID service: no OAID provider is on this device, so the OAID is "".
 */
package com.garneria.common.device;

import android.content.Context;

import com.garneria.common.interf.OaidListener;

public class DeviceUtil {
    public static void init(Context context, OaidListener listener) {
        listener.OnGet("");
    }
}
