/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity (the engine is not part of this project).
 * It makes a Cocos2dxGLSurfaceView its content and reads the status bar height; no Lua runs here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	public static int Phone_statusBarHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike the engine's activity, this stub loads no native libraries.
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			Phone_statusBarHeight = getResources().getDimensionPixelSize(id);
		}
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
