/*
 * Forwards the Android application's attach and create lifecycle steps to the platform helper and
 * the game SDK, each after the superclass call.
 */
package com.melvovio.civilization;

import android.app.Application;
import android.content.Context;

import com.garneria.gamesdk.out.K9GameSdk;

public class MyApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		PlatformHelper.initApplication(this);
		K9GameSdk.onApplicationAttachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		K9GameSdk.onApplicationOnCreate(this);
	}

}
