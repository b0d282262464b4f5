/*
 * Robolectric tests of start-up. They check that the launcher is the splash, that the application
 * hooks run in order, that the splash init either opens the game activity or shows a dialog, and
 * that AppActivity's lifecycle reaches the SDK hooks. Its static helpers log and viewWithText are
 * shared with the other test classes.
 */
package com.melvovio.civilization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneria.b.h;
import com.garneria.common.dialog.AlertView;
import com.garneria.gamesdk.out.SplashUI;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsSplashOnItsThemeAfterTheApplicationHooks() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		Activity splash = Launch.start(launcher);

		assertTrue(splash instanceof SplashUI);
		assertTrue(splash.getApplication() instanceof MyApplication);
		assertEquals(R.style.k9_splash_theme,
				app.getPackageManager().getActivityInfo(launcher.getComponent(), 0).getThemeResource());
		List<String> sdk = sdkLog();
		// A missing hook gives indexOf -1, which is below any found index, so only the next line
		// proves the attach hook actually ran.
		assertTrue(sdk.indexOf("onApplicationAttachBaseContext") < sdk.indexOf("onApplicationOnCreate"));
		assertTrue(sdk.indexOf("onApplicationAttachBaseContext") >= 0);
	}

	@Test
	public void splashInitOpensTheGameActivityAndFinishes() {
		// h.a is static and survives between tests, so it is cleared first; otherwise a 66 left
		// behind by another test would pass unnoticed.
		h.a = 0;
		Activity splash = Robolectric.setupActivity(SplashUI.class);
		// Runs every task queued on the main looper, so any work the splash posted completes
		// before the asserts.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();

		assertEquals(66, h.a);
		assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashInitWithoutNetworkAsksToRetryAndRetryRunsItAgain() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so it can be restored before the retry, which lets the second init succeed.
		NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		Activity splash = Robolectric.setupActivity(SplashUI.class);
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AlertView && dialog.isShowing());
		View root = dialog.getWindow().getDecorView();
		assertTrue(viewWithText(root, "温馨提示") != null && viewWithText(root, "初始化失败，请检查网络！") != null);
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(network).setActiveNetworkInfo(connected);
		// The tap goes through AlertView's wrapper: the dialog is dismissed first, then init runs
		// again with the network back.
		viewWithText(root, "重  试").performClick();
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();

		assertTrue(!dialog.isShowing());
		assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameActivityNamingNoActivityShowsTheExitDialog() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Rewrites the manifest meta-data that names the game activity so that it points at a
		// class that does not exist.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString(SplashUI.KEY_GAME_ACT_NAME, "com.melvovio.civilization.NoSuchActivity");
		// With this set, startActivity throws for an unmatched component, so the splash takes its
		// failure path, shows the exit dialog and does not finish.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity splash = Robolectric.setupActivity(SplashUI.class);
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AlertView && dialog.isShowing());
		assertTrue(viewWithText(dialog.getWindow().getDecorView(), "退出") != null);
		assertTrue(!splash.isFinishing());
	}

	@Test
	public void activityLifecycleReachesTheSdkHooks() {
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		game.pause().stop().restart().resume().pause().stop().destroy();

		List<String> sdk = sdkLog();
		// setup() logs init, onReStart from onStart, and onResume. After that come pause, stop
		// (which logs nothing), restart, where onRestart and onStart each log onReStart, then
		// resume, pause, stop, and finally destroy.
		assertEquals(List.of("init: success", "onReStart", "onResume", "onPause", "onReStart", "onReStart", "onResume", "onPause", "onDestroy"),
				sdk.subList(sdk.indexOf("init: success"), sdk.size()));
	}

	/** What the SDK stand-in logged. */
	static List<String> sdkLog() {
		return log("K9GameSdk");
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Depth-first search that returns the first TextView, in child order, whose text equals the
	 * given text exactly; buttons match too, since they are TextViews. It returns null when
	 * nothing matches.
	 */
	static View viewWithText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
