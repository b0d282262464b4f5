/*
 * Reads device identity for the game: either the ANDROID_ID alone, or the ANDROID_ID together with
 * build fields packed into a JSON string.
 */
package com.melvovio.civilization;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceHelper {

	/**
	 * The device number is the ANDROID_ID.
	 */
	public static String getDeviceNo(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * A JSON object with the device number, brand, model, Android release and SDK level.
	 */
	public static String getDeviceInfos(Context context) {
		JSONObject info = new JSONObject();
		// If ANDROID_ID is null, org.json's put removes the key rather than storing null, so
		// deviceNo is then absent. On an exception, the fields put so far still appear in the
		// returned string.
		try {
			info.put("deviceNo", getDeviceNo(context));
			info.put("brand", Build.BRAND);
			info.put("model", Build.MODEL);
			info.put("release", Build.VERSION.RELEASE);
			info.put("sdkInt", Build.VERSION.SDK_INT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info.toString();
	}
}
