package com.solnevio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.cocos2dx.yijianmietian_solnevio.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.fragment.PJWebFragment;
import com.solnevio.sdk.widget.PJRadioButton;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private WebActivity open(Intent intent) {
		WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static Intent intent(Integer tab, String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
		if (tab != null) {
			intent.putExtra("pj_sdk_web_url.SHOW_TAB", tab);
		}
		intent.putExtra("pj_sdk_web_url.URL", url);
		Bundle params = new Bundle();
		params.putString("package", "org.example.game");
		intent.putExtra("pj_sdk_web_url.PARAMS", params);
		return intent;
	}

	private static ShadowWebView shownPage(WebActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.pj_web_frag_container).findViewById(
				R.id.pj_web_main_webView));
	}

	private static PJRadioButton tab(WebActivity activity, int id) {
		return (PJRadioButton) activity.findViewById(id);
	}

	@Test
	public void opensNamedTabWithItsPageAndParams() {
		app.getSharedPreferences("pj_sdk_info", Context.MODE_PRIVATE).edit()
				.putString("guides_url", "http://localhost/guides").commit();
		WebActivity activity = open(intent(2, null));
		assertTrue(tab(activity, R.id.pj_web_tab_guides).isChecked());
		assertEquals("http://localhost/guides?package=org.example.game", shownPage(activity).getLastLoadedUrl());
	}

	@Test
	public void opensAccountTabByDefaultWithIntentOrDefaultUrl() {
		WebActivity activity = open(intent(null, "http://localhost/account"));
		assertTrue(tab(activity, R.id.pj_web_tab_account).isChecked());
		assertEquals("http://localhost/account?package=org.example.game", shownPage(activity).getLastLoadedUrl());

		activity = open(new Intent(app, WebActivity.class));
		assertEquals("http://uc.portal.example/wap/index.do", shownPage(activity).getLastLoadedUrl());
	}

	@Test
	public void otherTabShowsItsPageAndClearsItsMark() {
		WebActivity activity = open(intent(0, null));
		int[] ids = { R.id.pj_web_tab_packs, R.id.pj_web_tab_guides, R.id.pj_web_tab_bbs };
		String[] pages = { "packs.do", "guides.do", "bbs.do" };
		for (int i = 0; i < ids.length; i++) {
			tab(activity, ids[i]).setUnRead(true);
			tab(activity, ids[i]).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(tab(activity, ids[i]).isUnRead());
			assertEquals("http://uc.portal.example/wap/" + pages[i] + "?package=org.example.game",
					shownPage(activity).getLastLoadedUrl());
		}
	}

	@Test
	public void pageShowTabsSetsBarAndMarks() {
		WebActivity activity = open(intent(1, null));
		PJWebFragment.JsInterface page = (PJWebFragment.JsInterface) shownPage(activity).getJavascriptInterface("pjsdk");
		page.showTabs(false, 2, 0, -1, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, activity.findViewById(R.id.pj_web_tabs).getVisibility());
		assertTrue(tab(activity, R.id.pj_web_tab_account).isUnRead());
		assertFalse(tab(activity, R.id.pj_web_tab_packs).isUnRead());
		assertTrue(tab(activity, R.id.pj_web_tab_guides).isUnRead());
		assertFalse(tab(activity, R.id.pj_web_tab_bbs).isUnRead());
		page.showTabs(true, 0, 0, 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pj_web_tabs).getVisibility());
	}

	@Test
	public void backGoesBackInPageThenCloses() {
		WebActivity activity = open(intent(3, null));
		shownPage(activity).pushEntryToHistory(shownPage(activity).getLastLoadedUrl());
		shownPage(activity).pushEntryToHistory("http://localhost/bbs/topic");
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shownPage(activity).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void restoredInstanceClosesItself() {
		WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent(0, null)).create(new Bundle()).get();
		assertTrue(activity.isFinishing());
	}
}
