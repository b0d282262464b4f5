/*
 * Robolectric tests for two reusable controls. LoadingDlg must show its message in a dialog and
 * then close, and OkWebView must configure itself differently depending on which constructor built
 * it.
 */
package com.melvovio.civilization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebSettings;

import com.garneria.common.view.OkWebView;
import com.garneria.loading.LoadingDlg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	/**
	 * A bare Activity is enough as host, and JUnit creates a new instance, and so a new activity,
	 * for each test.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void loadingDialogShowsItsMessageAndDismisses() {
		LoadingDlg loading = new LoadingDlg(activity);
		loading.setLoadingMsg("加载中…");
		loading.show();

		assertTrue(loading.isShowing());
		// Searches the latest dialog's view tree for a TextView holding exactly the message, which
		// proves the text reached the screen and not just the object.
		assertNotNull(StartTest.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加载中…"));
		loading.dismiss();
		assertFalse(loading.isShowing());
	}

	@Test
	public void webViewFromCodeOrFromLayout() {
		// Built with only a context, it is expected to be transparent and to bypass the cache.
		OkWebView fromCode = new OkWebView(activity);
		assertEquals(Color.TRANSPARENT, shadowOf(fromCode).getBackgroundColor());
		assertEquals(WebSettings.LOAD_NO_CACHE, fromCode.getSettings().getCacheMode());

		// Built with an attribute set, as inflation would, it is expected to be white, to load
		// navigated URLs itself and return true, and to hand downloads to an ACTION_VIEW intent.
		OkWebView web = new OkWebView(activity, Robolectric.buildAttributeSet().build());
		ShadowWebView shadow = shadowOf(web);
		assertEquals(Color.WHITE, shadow.getBackgroundColor());
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/next"));
		assertEquals("http://localhost/next", shadow.getLastLoadedUrl());
		shadow.getDownloadListener().onDownloadStart("http://localhost/a.apk", "", "", "application/octet-stream", 1);
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://localhost/a.apk", download.getDataString());
		assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
	}
}
