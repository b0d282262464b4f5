/*
 * Runs the real start-up path. It resolves the launcher activity from the manifest and starts it,
 * drains the main looper so the splash's queued work finishes, then starts whatever activity the
 * splash asked for.
 */
package com.melvovio.civilization;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: the start of the program under Robolectric, which is the host here. Run it with
 * mvn test -Dtest=Launch; the log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Sends every Android log call to standard output. It is set before any activity starts so
		// that early log lines are captured too.
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = start(launcher);
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		start(shadowOf(splash).getNextStartedActivity());
	}

	static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
