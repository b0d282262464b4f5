/*
 * Bridges the Lua game script to the game SDK on Android. Lua calls the static methods here,
 * directly or by name through InvokeMethod. Work that touches the SDK is posted to the UI thread
 * of the activity stored by initPlat. Results go back to Lua on the GL thread, either through a
 * function handle that is released after one call or through the global CallbackFromJave function
 * with pipe-separated strings. initPlat must run before any method that uses _context. Login and
 * pay handles wait in static fields until the matching SDK callback fires.
 */
package com.melvovio.civilization;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garneria.gamesdk.out.K9GamePayParams;
import com.garneria.gamesdk.out.K9GameRoleParams;
import com.garneria.gamesdk.out.K9GameSdk;
import com.garneria.gamesdk.out.SdkEventCallback;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxReflectionHelper;
import org.json.JSONObject;

public class PlatformHelper {
	/**
	 * Platform identifier, returned unchanged to Lua by getPlatForm.
	 */
	final static String _platType = "KWDWZY";

	/**
	 * Set by initPlat; UI-thread posts, package lookups, device queries and activity starts all go
	 * through it, so initPlat must run first.
	 */
	private static Cocos2dxActivity _context;
	private static String deviceNo = "";

	private static final String TAG = "PlatformHelper";

	/* 平台SDK初始化标识 */
	public static boolean isPlatLibInited = true;
	/**
	 * Set only by the SDK's asynchronous init-success callback, whereas isPlatLibInited records
	 * only that init did not throw synchronously.
	 */
	private static boolean isPlatLibInitSuccessed = false;

	/* 平台回调Lua方法 */
	private static Integer LuaFunctionID_login;
	/**
	 * Handles saved by doLogin and doPay and read by the matching SDK callbacks;
	 * CallLuaFunctionOnGL releases a handle after one call, so each new request must store a fresh
	 * one.
	 */
	private static Integer LuaFunctionID_pay;

	// --------------------------------以下为平台特有参数方法---------------------------------
	public static String RegId = "";

	public static String Alias = "";
	public static String Topic = "";

	public static void getStatusBarHeight(int functionID) {
		// The status bar height reaches Lua as a decimal string.
		CallLuaFunctionOnGL(functionID, "" + Cocos2dxActivity.Phone_statusBarHeight);
	}

	public static void getPlatForm(int functionID) {
		CallLuaFunctionOnGL(functionID, _platType);
	}

	// 获取包名，versionCode，versionName
	public static void getPackageInfo(int functionID) {
		String packageName = "";
		int versionCode = 0;
		String versionName = "0.0.0";
		try {
			packageName = _context.getPackageName();
			PackageInfo packageInfo = _context.getPackageManager().getPackageInfo(packageName, 0);
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The reply is name|versionCode|versionName; if the lookup fails, the package name is
		// still sent with the defaults, e.g. com.melvovio.civilization|0|0.0.0.
		CallLuaFunctionOnGL(functionID, packageName + "|" + versionCode + "|" + versionName);
	}

	// --------------------------------以下为平台初始化、登录、切换帐号等方法---------------------------------

	public static void initPlat(Cocos2dxActivity context) {
		// Stored before SDK init because initPlatLib passes this activity to the SDK.
		_context = context;

		try {
			// Only a thrown exception counts as failure here; real success arrives later through
			// onInitSuccess.
			PlatformHelper.initPlatLib();
			PlatformHelper.isPlatLibInited = true;
		} catch (Exception e) {
			PlatformHelper.isPlatLibInited = false;
		}

		try {
			// If this fails, deviceNo stays empty and getDeviceNO retries the lookup on first
			// request.
			deviceNo = DeviceHelper.getDeviceNo(_context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void initPlatLib() {
		K9GameSdk.init(_context, new SdkEventCallback() {
			// SDK初始化成功
			@Override
			public void onInitSuccess() {
				// Read by doLogin and checkSDKInitSuccess to tell a finished init from one still
				// pending.
				isPlatLibInitSuccessed = true;
			}

			// SDK初始化失败
			@Override
			public void onInitFailure(String message) {
			}

			// SDK登录成功
			@Override
			public void onLoginSuccess(String accountId, String token) {
				// Lua receives the account id and token joined by a double underscore, e.g.
				// 1001__abc.
				String luaParamies = accountId + "__" + token;
				CallLuaFunctionOnGL(LuaFunctionID_login, luaParamies);
			}

			// SDK登录失败
			@Override
			public void onLoginFailure(String message) {
				// Events with no stored handle go to the global Lua callback as tag|status|detail
				// strings.
				CallLuaGlobalOnGL("SDKLogin|fail" + "|" + message);
			}

			// SDK登出
			@Override
			public void onLogOut() {
				CallLuaGlobalOnGL("SDKChangeUser|success");
			}

			// SDK支付成功
			@Override
			public void onPaySuccess() {
				// The pay handle gets either success or fail|message, so Lua splits on the first
				// pipe.
				CallLuaFunctionOnGL(LuaFunctionID_pay, "success");
			}

			// SDK支付失败
			@Override
			public void onPayFailure(String message) {
				CallLuaFunctionOnGL(LuaFunctionID_pay, "fail|" + message);
			}

			// SDK退出
			@Override
			public void onExitGame() {
				CallLuaGlobalOnGL("SDKLogout|success");
			}

		});
	}

	// 登录
	public static void doLogin(int fun_ID) {
		// The handle is stored before the checks, so it is already in place when a later call
		// starts the login.
		LuaFunctionID_login = fun_ID;

		if (!isPlatLibInited) {
			return;
		}

		// Three outcomes: a synchronous init failure returns silently, a pending init tells Lua to
		// wait, and only a finished init starts the SDK login.
		if (isPlatLibInitSuccessed) {
			_context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					K9GameSdk.login();
				}
			});
		} else {
			CallLuaGlobalOnGL("SDKInitwaitting|fail");
		}
	}

	// 退出/登出
	public static void doLogout() {
		if (isPlatLibInited) {
			_context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The SDK's exit result comes back through onExitGame as SDKLogout|success.
					K9GameSdk.showExitUI();
				}
			});
		}
	}

	// 切换账号
	public static void doChangeAccount() {
		if (isPlatLibInited) {
			_context.runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
	}

	// --------------------------------以下为支付方法---------------------------------------------

	public static void doPay(final String payJsonInfo, int Fun_ID) {
		LuaFunctionID_pay = Fun_ID;

		if (isPlatLibInited) {
			// UI线程
			_context.runOnUiThread(new Runnable() {
				public void run() {
					String serialId;
					String amount;
					String productName;
					String lordId;
					String lordName;
					String serverId;
					String serverName;
					int lordLevel;
					int vipLevel = 0;
					try {
						// Bad JSON or any missing required key ends the request with no SDK call
						// and no Lua reply; hasGold and vipLevel are optional and default to 0.
						JSONObject json = new JSONObject(payJsonInfo);
						serialId = json.getString("serialId");
						amount = json.getString("amount");
						productName = json.getString("productName");
						String productDesc = json.getString("productDesc");
						String productId = json.getString("productId");

						lordId = json.getString("lordId");
						lordName = json.getString("lordName");
						serverId = json.getString("serverId");
						serverName = json.getString("serverName");
						lordLevel = json.getInt("lordLevel");
						int hasGold = 0;
						if (json.has("hasGold")) {
							hasGold = json.getInt("hasGold");
						}
						if (json.has("vipLevel")) {
							vipLevel = json.getInt("vipLevel");
						}
						String notifyURL = json.getString("notifyURL");
					} catch (Exception e) {
						return;
					}
					double dPrice = Double.parseDouble(amount);
					// The SDK takes the price in cents; rounding absorbs floating-point error,
					// e.g. 19.99 * 100 = 1998.9999… rounds to 1999.
					int price = (int) Math.round(dPrice * 100); // 以分为单位
					int buyNum = 1;

					// 调用支付方法
					K9GamePayParams params = new K9GamePayParams();
					params.setGameOrderId(serialId);
					params.setProductName(productName);
					params.setBuyNum(buyNum);
					params.setPrice(price);

					params.setServerName(serverName);
					params.setServerId(serverId);
					params.setRoleName(lordName);
					params.setRoleId(lordId);
					params.setRoleLevel(String.valueOf(lordLevel));
					params.setVip(String.valueOf(vipLevel));
					params.setExtension(""); // 自定义字段

					K9GameSdk.pay(params);
				}
			});
		}
	}

	// --------------------------------以下为其他渠道方法---------------------------------------------

	// 登录/帐号中心
	public static void doShowUserCenter() {
		if (isPlatLibInited) {
			_context.runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
	}

	// 实名
	public static void doRealNameRegister() {
		if (isPlatLibInited) {
			_context.runOnUiThread(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
	}

	// --------------------------------以下为特殊方法---------------------------------------------
	public static void doSubRoleInfo(final String roleJsonInfo) {
		if (isPlatLibInited) {
			// UI线程
			_context.runOnUiThread(new Runnable() {
				public void run() {
					int type;
					String roleId;
					String roleName;
					int roleLevel;
					String serverId;
					String serverName;
					int hasGold = 0;
					int vipLevel = 0;
					try {
						JSONObject json = new JSONObject(roleJsonInfo);
						type = json.getInt("type");
						roleId = json.getString("roleId");
						roleName = json.getString("roleName");
						roleLevel = json.getInt("roleLevel");
						serverId = json.getString("serverId");
						serverName = json.getString("serverName");
						String uid = "";

						if (json.has("hasGold")) {
							hasGold = json.getInt("hasGold");
						}
						if (json.has("vipLevel")) {
							vipLevel = json.getInt("vipLevel");
						}
						if (json.has("uid")) {
							uid = json.getString("uid");
						}
						long roleCreateTime = 0;
						if (json.has("roleCreateTime")) {
							roleCreateTime = json.getLong("roleCreateTime");
						}
						long gameTime = 0;
						if (json.has("gameTime")) {
							gameTime = json.getLong("gameTime");
						}
					} catch (Exception e) {
						return;
					}

					K9GameRoleParams params = new K9GameRoleParams();
					// Data type 1 is the default, so a type value other than 1, 2 or 3 is reported
					// as 1.
					params.setDataType(1);
					params.setServerName(serverName);
					params.setServerId(serverId);
					params.setRoleName(roleName);
					params.setRoleId(roleId);
					params.setRoleLevel(String.valueOf(roleLevel));
					params.setBalance(String.valueOf(hasGold));
					params.setVip(String.valueOf(vipLevel));
					params.setPartyName("");

					// Role event type 1 maps to SDK data type 0; types 2 and 3 both map to 1.
					if (type == 1) {
						params.setDataType(0);
					} else if (type == 2) {
						params.setDataType(1);
					} else if (type == 3) {
						params.setDataType(1);
					}

					K9GameSdk.reportRoleInfo(params);
				}
			});
		}
	}

	// --------------------------------以下为Activity周期相关的方法---------------------------------

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public static void initApplication(Application application) {

	}

	public static void onStop() {
	}

	public static void onResume() {
		// onStart and onRestart both forward to the SDK's restart hook.
		K9GameSdk.onResume();
	}

	public static void onStart() {
		K9GameSdk.onReStart();
	}

	public static void onRestart() {
		K9GameSdk.onReStart();
	}

	public static void onPause() {
		K9GameSdk.onPause();
	}

	public static void onDestroy() {
		K9GameSdk.onDestroy();
	}

	public static boolean HandlerKeyDown(int KeyCode) {
		if (KeyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed here and handed to Lua, which decides what happens next.
			CallLuaGlobalOnGL("BackKeyCode|" + "success");
			return true;
		} else {
			return false;
		}
	}

	public static void onConfigurationChanged(Configuration configuration) {

	}

	public static void onSaveInstanceState(Bundle state) {

	}

	public static void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	protected static void onNewIntent(Intent intent) {

	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	public static void doJoinQQGroup(String pJsonInfo, int functionID) {
		// errorCode marks the stage reached: paramError if the JSON or its keys fail, qqError if
		// starting the activity fails, empty on success.
		String errorCode = "paramError";

		String status = "success";
		try {
			JSONObject json = new JSONObject(pJsonInfo);
			String cmd = json.getString("cmd");
			String key = json.getString("key");
			errorCode = "qqError";

			Intent intent = new Intent();
			// The target URI is the plain concatenation of cmd and key.
			intent.setData(Uri.parse(cmd + key));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			_context.startActivity(intent);
			errorCode = "";
		} catch (Exception e) {
			status = "fail";
		}

		// Lua receives e.g. success| or fail|paramError.
		CallLuaFunctionOnGL(functionID, status + "|" + errorCode);
	}

	// --------------------------------以下为其他通用方法---------------------------------
	public static void getDeviceNO(int functionID) {
		// Retries the device lookup when initPlat could not fill deviceNo.
		if (deviceNo == null || "".equals(deviceNo)) {
			deviceNo = DeviceHelper.getDeviceNo(_context);
		}
		// Unlike CallLuaFunctionOnGL, this replies on the calling thread without queuing to the GL
		// thread.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionID, deviceNo);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(functionID);
	}

	/**
	 * 获取设备相关的信息
	 *
	 * @param functionID
	 *            回调lua函数
	 */
	public static void getDeviceInfo(int functionID) {
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionID, DeviceHelper.getDeviceInfos(_context));
		Cocos2dxLuaJavaBridge.releaseLuaFunction(functionID);
	}

	public static void checkSDKInitSuccess(int functionID) {
		// Reports only the asynchronous SDK init result, not whether init threw.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionID, isPlatLibInitSuccessed ? "success" : "fail");
		Cocos2dxLuaJavaBridge.releaseLuaFunction(functionID);
	}

	// -------------------------------统计相关函数---------------------------------
	public static void PushEvent(String jsonInfo) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(jsonInfo);

			// eventName and accountId are pulled out so the map holds only the other fields;
			// getString turns numeric values into strings.
			if (json.has("eventName")) {
				String eventName = json.getString("eventName");
				json.remove("eventName");
			}

			String accountId = "";
			if (json.has("accountId")) {
				accountId = json.getString("accountId");
				json.remove("accountId");
			}

			@SuppressWarnings("unchecked")
			Iterator<String> i = json.keys();
			while (i.hasNext()) {
				String key = i.next();
				map.put(key, json.getString(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// --------------------------------关于第三方推送的方法---------------------------------------------
	public static void getPushRegId(int functionID) {
		String luaParamies = "";
		// A null RegId is sent to Lua as an empty string.
		if (RegId != null) {
			luaParamies = RegId;
		}
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionID, luaParamies);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(functionID);
	}

	public static void setPushTopic(String topic) {

	}

	public static void removePushTopic(String topic) {

	}

	public static void clearPushTopic() {

	}

	/**
	 * 获取字符串的md5校验码
	 *
	 * @param string
	 * @return
	 * @throws Exception
	 */
	public static String md5(String string) throws Exception {
		// Returns the 16-byte MD5 digest of the UTF-8 bytes as 32 lowercase hex characters, two
		// per byte.
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(string.getBytes("UTF-8"));
		byte[] result = md5.digest();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < result.length; i++) {
			// Masking with 0xf discards sign extension from the signed byte, e.g. byte -1 shifted
			// right gives -1, masked gives 15, written as f.
			buffer.append(Character.forDigit((result[i] >> 4) & 0xf, 16));
			buffer.append(Character.forDigit(result[i] & 0xf, 16));
		}
		return buffer.toString();
	}

	/**
	 * 生成md5校验码
	 *
	 * @param md5
	 * @param functionID
	 */
	public static void generateMD5(String md5, int functionID) {
		String result = "";
		try {
			// Any failure is sent to Lua as an empty string.
			result = md5(md5);
		} catch (Exception e) {
			// 不做处理
		}

		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionID, result);
		Cocos2dxLuaJavaBridge.releaseLuaFunction(functionID);
	}

	// --------------------------反射方法------------------------------
	public static void InvokeMethod(String func, String str, int index) {
		// Lets Lua call any public static method of this class by name with a matching signature;
		// a lookup or call failure is reported as PlatHelper|fail|name.
		boolean result = Cocos2dxReflectionHelper.invokeStaticMethod(PlatformHelper.class, func, new Class[] {
				String.class, int.class }, new Object[] { str, index });
		if (!result) {
			CallLuaGlobalOnGL("PlatHelper|fail|" + func);
		}
	}

	public static void InvokeMethod(String func, String str) {
		boolean result = Cocos2dxReflectionHelper.invokeStaticMethod(PlatformHelper.class, func, new Class[] { String.class },
				new Object[] { str });
		if (!result) {
			CallLuaGlobalOnGL("PlatHelper|fail|" + func);
		}
	}

	public static void InvokeMethod(String func, int index) {
		boolean result = Cocos2dxReflectionHelper.invokeStaticMethod(PlatformHelper.class, func, new Class[] { int.class }, new Object[] { index });
		if (!result) {
			CallLuaGlobalOnGL("PlatHelper|fail|" + func);
		}
	}

	public static void InvokeMethod(String func) {
		boolean result = Cocos2dxReflectionHelper.invokeStaticMethod(PlatformHelper.class, func, new Class[] {}, new Object[] {});
		if (!result) {
			CallLuaGlobalOnGL("PlatHelper|fail|" + func);
		}
	}

	// ---------------------------回调方式------------------------------
	private static void CallLuaFunctionOnGL(final int scriptHandle, final String scriptData) {
		// Lua state is touched only on the GL thread; the handle is released right after the call,
		// so it must not be reused.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(scriptHandle, scriptData);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(scriptHandle);
			}
		});
	}

	private static void CallLuaGlobalOnGL(final String scriptData) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				// No handle is involved here, so nothing is released and the global function stays
				// callable.
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("CallbackFromJave", scriptData);
			}
		});
	}
}
