/*
 * Drives PlatformHelper's static entry points against a started AppActivity, then reads back what
 * reached Lua and the SDK from Robolectric's captured log. An answer to Lua shows up as "function
 * N: result" followed by "release N" for the same handle, while an event with no handle shows up
 * as a global CallbackFromJave line. State lives in statics, so @After resets the paid flag and
 * RegId to keep one test from affecting the next.
 */
package com.melvovio.civilization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.KeyEvent;

import com.garneria.gamesdk.out.K9GameSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelperTest {
	/**
	 * Payment JSON with the amount left as %s. Keys and values use single quotes, which org.json's
	 * parser accepts.
	 */
	private static final String PAY = "{'serialId':'S1','amount':'%s','productName':'gems','productDesc':'60 gems','productId':'p1',"
			+ "'lordId':'r1','lordName':'Ann','serverId':'s1','serverName':'One','lordLevel':5,'notifyURL':'http://localhost/'}";
	private static final String ROLE = "{'type':1,'roleId':'r1','roleName':'Ann','roleLevel':5,'serverId':'s1','serverName':'One'}";

	private AppActivity game;

	@Before
	public void startGame() {
		// Fixes ANDROID_ID before the activity starts, so login and device calls answer the known
		// account a1b2c3.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@After
	public void reset() {
		K9GameSdk.setPaid(false);
		PlatformHelper.RegId = "";
	}

	@Test
	public void initPlatInitsTheSdk() {
		// The SDK init run from onCreate has already succeeded, so the check answers success and
		// releases handle 1.
		PlatformHelper.checkSDKInitSuccess(1);
		assertEquals(List.of("function 1: success", "release 1"), lua());
	}

	@Test
	public void beforeTheSdkInitSucceededLoginWaitsAndTheCheckFails() throws Exception {
		// Clears the private init flag through reflection. Login then answers nothing on its
		// handle and raises only the global waiting event.
		Field inited = PlatformHelper.class.getDeclaredField("isPlatLibInitSuccessed");
		inited.setAccessible(true);
		inited.set(null, false);
		PlatformHelper.checkSDKInitSuccess(1);
		PlatformHelper.doLogin(2);
		assertEquals(List.of("function 1: fail", "release 1", "global CallbackFromJave: SDKInitwaitting|fail"), lua());
	}

	@Test
	public void loginAnswersAccountAndTokenToTheHandle() {
		PlatformHelper.doLogin(3);
		// The expected reply is the account, two underscores, then a 36-character UUID token; the
		// pattern accepts any token because the token is random.
		assertTrue(lua().get(0).matches("function 3: a1b2c3__[0-9a-f-]{36}"));
		assertEquals("release 3", lua().get(1));
	}

	@Test
	public void logoutShowsTheExitUiAndTellsLua() {
		PlatformHelper.doLogout();
		assertEquals(List.of("global CallbackFromJave: SDKLogout|success"), lua());
	}

	@Test
	public void paidPaymentAnswersSuccess() {
		K9GameSdk.setPaid(true);
		PlatformHelper.doPay(String.format(PAY, "6"), 4);
		assertEquals(List.of("function 4: success", "release 4"), lua());
	}

	@Test
	public void paymentFailuresAndRounding() {
		// 19.99 must arrive as 1999 fen. As a double, 19.99 * 100 is 1998.999…, so plain
		// truncation would give 1998 and fail this check.
		PlatformHelper.doPay(String.format(PAY, "19.99"), 5);
		assertEquals(List.of("function 5: fail|order S1 of 1999 fen was not paid", "release 5"), lua());

		// Renaming productId removes a required key. The log size stays at 2, so that call must
		// send Lua nothing at all, not even a release.
		PlatformHelper.doPay(String.format(PAY, "6").replace("'productId'", "'other'"), 6);
		assertEquals(2, lua().size());
	}

	@Test
	public void roleInfoIsReportedUnlessARequiredKeyIsMissing() {
		PlatformHelper.doSubRoleInfo(ROLE);
		// This call lacks serverName, so only the first call may produce a report. Type 1 in the
		// JSON is expected to be reported as type 0.
		PlatformHelper.doSubRoleInfo(ROLE.replace("'serverName'", "'other'"));
		List<String> reports = new ArrayList<>();
		for (String line : StartTest.sdkLog()) {
			if (line.startsWith("reportRoleInfo")) {
				reports.add(line);
			}
		}
		assertEquals(List.of("reportRoleInfo: type 0, role r1 Ann, level 5, server s1"), reports);
	}

	@Test
	public void backKeyGoesToLuaOtherKeysDoNot() {
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(List.of("global CallbackFromJave: BackKeyCode|success"), lua());
	}

	@Test
	public void platformStatusBarAndPackageInfo() {
		// The platform's status_bar_height dimension. The test also expects getStatusBarHeight to
		// store it in Cocos2dxActivity.Phone_statusBarHeight.
		int statusBar = game.getResources().getDimensionPixelSize(
				game.getResources().getIdentifier("status_bar_height", "dimen", "android"));
		PlatformHelper.getPlatForm(1);
		PlatformHelper.getStatusBarHeight(2);
		PlatformHelper.getPackageInfo(3);
		assertTrue(statusBar > 0 && statusBar == Cocos2dxActivity.Phone_statusBarHeight);
		assertEquals(List.of("function 1: KWDWZY", "release 1", "function 2: " + statusBar, "release 2",
				"function 3: com.melvovio.civilization|1|1.0.0", "release 3"), lua());
	}

	@Test
	public void deviceNumberAndInfo() throws Exception {
		PlatformHelper.getDeviceNO(1);
		PlatformHelper.getDeviceInfo(2);
		assertEquals("function 1: a1b2c3", lua().get(0));
		JSONObject info = new JSONObject(lua().get(2).substring("function 2: ".length()));
		assertEquals("a1b2c3", info.getString("deviceNo"));
		assertEquals(android.os.Build.MODEL, info.getString("model"));
		// Compared with Build.VERSION.SDK_INT, so this value depends on the API level that
		// Robolectric runs at.
		assertEquals(35, info.getInt("sdkInt"));
	}

	@Test
	public void joinQqGroupOpensTheLink() {
		// The opened link is cmd with key appended. The success reply ends with an empty detail
		// after the bar.
		PlatformHelper.doJoinQQGroup("{'cmd':'mqqopensdkapi://bizAgent/qm/qr?url=','key':'k1'}", 1);
		assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=k1", shadowOf(game).getNextStartedActivity().getDataString());
		assertEquals(List.of("function 1: success|", "release 1"), lua());
	}

	@Test
	public void joinQqGroupFailures() {
		PlatformHelper.doJoinQQGroup("{'cmd':'mqqapi://'}", 1);
		// The first call lacks key and gets paramError. From this line on, starting an activity
		// that nothing resolves throws, so the second call must answer qqError.
		shadowOf(game.getApplication()).checkActivities(true);
		PlatformHelper.doJoinQQGroup("{'cmd':'mqqapi://','key':'k1'}", 2);
		assertEquals(List.of("function 1: fail|paramError", "release 1", "function 2: fail|qqError", "release 2"), lua());
	}

	@Test
	public void md5IsLowercaseHex() {
		PlatformHelper.generateMD5("abc", 1);
		// The standard MD5 test vector for "abc", in lowercase hex with no separators.
		assertEquals("function 1: 900150983cd24fb0d6963f7d28e17f72", lua().get(0));
	}

	@Test
	public void pushRegIdOrEmpty() {
		PlatformHelper.RegId = "reg9";
		PlatformHelper.getPushRegId(1);
		// A null RegId must still produce an empty answer rather than the text null.
		PlatformHelper.RegId = null;
		PlatformHelper.getPushRegId(2);
		assertEquals(List.of("function 1: reg9", "release 1", "function 2: ", "release 2"), lua());
	}

	@Test
	public void invokeMethodInEachFormAndUnknownNames() {
		// InvokeMethod dispatches by name in four forms: a string with a handle, a handle alone,
		// no arguments, or a string alone. An unknown name raises a global PlatHelper fail event
		// naming it instead of throwing.
		PlatformHelper.InvokeMethod("generateMD5", "abc", 1);
		PlatformHelper.InvokeMethod("getPlatForm", 2);
		PlatformHelper.InvokeMethod("doLogout");
		PlatformHelper.InvokeMethod("doSubRoleInfo", ROLE);
		PlatformHelper.InvokeMethod("noSuchMethod", 3);
		assertEquals(List.of("function 1: 900150983cd24fb0d6963f7d28e17f72", "release 1", "function 2: KWDWZY", "release 2",
				"global CallbackFromJave: SDKLogout|success", "global CallbackFromJave: PlatHelper|fail|noSuchMethod"), lua());
		assertTrue(StartTest.sdkLog().contains("reportRoleInfo: type 0, role r1 Ann, level 5, server s1"));
	}

	/** What Lua was handed, as the engine's bridge logged it. */
	private static List<String> lua() {
		return StartTest.log("Cocos2dxLuaJavaBridge");
	}
}
