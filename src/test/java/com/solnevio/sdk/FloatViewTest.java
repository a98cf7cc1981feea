package com.solnevio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.cocos2dx.yijianmietian_solnevio.MainActivity;
import org.cocos2dx.yijianmietian_solnevio.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.utils.DpiConvert;
import com.solnevio.sdk.widget.PJImageView;

@RunWith(RobolectricTestRunner.class)
public class FloatViewTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity activity;

	private View start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	private void store(String key, Object value) {
		android.content.SharedPreferences.Editor editor = app.getSharedPreferences("pj_sdk_info",
				Context.MODE_PRIVATE).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, (String) value);
		}
		editor.commit();
	}

	private static boolean unRead(View root, int id) {
		return ((PJImageView) root.findViewById(id)).isUnRead();
	}

	private static void touch(View icon, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		icon.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static WindowManager.LayoutParams position(View root) {
		return (WindowManager.LayoutParams) root.getRootView().getLayoutParams();
	}

	@Test
	public void startShowsIconWithStoredBadgesAndQQGroup() {
		store("packs_unread", 3);
		store("qq_group", "123456");
		View root = start();
		assertEquals(0, position(root).x);
		assertTrue(unRead(root, R.id.pj_float_view_packs_icon));
		assertFalse(unRead(root, R.id.pj_float_view_account_icon));
		assertEquals(View.VISIBLE, root.findViewById(R.id.pj_float_view_qq_group).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.pj_float_view_menu).getVisibility());
	}

	@Test
	public void noQQGroupHidesEntryAndNegativeCountShowsNoBadge() {
		store("bbs_unread", -1);
		View root = start();
		assertEquals(View.GONE, root.findViewById(R.id.pj_float_view_qq_group).getVisibility());
		assertFalse(unRead(root, R.id.pj_float_view_bbs_icon));
	}

	@Test
	public void tapOpensMenuAndTapAgainClosesIt() {
		View root = start();
		View icon = root.findViewById(R.id.pj_float_view);
		View menu = root.findViewById(R.id.pj_float_view_menu);
		touch(icon, MotionEvent.ACTION_DOWN, 10, 100);
		touch(icon, MotionEvent.ACTION_UP, 10, 100);
		assertEquals(View.VISIBLE, menu.getVisibility());
		touch(icon, MotionEvent.ACTION_DOWN, 10, 100);
		touch(icon, MotionEvent.ACTION_UP, 10, 100);
		assertEquals(View.VISIBLE, menu.getVisibility());
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void dragFollowsBelowStatusBarAndSnapsToNearerEdge() {
		View root = start();
		View icon = root.findViewById(R.id.pj_float_view);
		int statusBar = DpiConvert.getStatusBarHeight(app);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		touch(icon, MotionEvent.ACTION_DOWN, 10, 100);
		touch(icon, MotionEvent.ACTION_MOVE, 60, 300);
		assertEquals(50, position(root).x);
		assertEquals(200, position(root).y);
		touch(icon, MotionEvent.ACTION_MOVE, width / 2 + 20, 0);
		assertEquals(statusBar, position(root).y);
		touch(icon, MotionEvent.ACTION_UP, width / 2 + 20, 0);
		assertEquals(width, position(root).x);
		assertEquals(View.GONE, root.findViewById(R.id.pj_float_view_menu).getVisibility());

		touch(icon, MotionEvent.ACTION_DOWN, 10, 100);
		touch(icon, MotionEvent.ACTION_MOVE, 100, 300);
		touch(icon, MotionEvent.ACTION_UP, 100, 300);
		assertEquals(0, position(root).x);
	}

	@Test
	public void entriesOpenTheirTabWithRouteParamsAndClearBadge() {
		store("account_unread", 1);
		store("packs_unread", 1);
		store("guides_unread", 1);
		store("bbs_unread", 1);
		View root = start();
		int[][] entries = { { R.id.pj_float_view_account, R.id.pj_float_view_account_icon },
				{ R.id.pj_float_view_packs, R.id.pj_float_view_packs_icon },
				{ R.id.pj_float_view_guides, R.id.pj_float_view_guides_icon },
				{ R.id.pj_float_view_bbs, R.id.pj_float_view_bbs_icon } };
		for (int tab = 0; tab < entries.length; tab++) {
			root.findViewById(R.id.pj_float_view_menu).setVisibility(View.VISIBLE);
			root.findViewById(entries[tab][0]).performClick();
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(tab, intent.getIntExtra("pj_sdk_web_url.SHOW_TAB", -1));
			assertNull(intent.getStringExtra("pj_sdk_web_url.URL"));
			assertEquals(app.getPackageName(),
					intent.getBundleExtra("pj_sdk_web_url.PARAMS").getString("package"));
			assertFalse(unRead(root, entries[tab][1]));
			assertEquals(View.GONE, root.findViewById(R.id.pj_float_view_menu).getVisibility());
		}
	}

	@Test
	public void qqEntryShowsGroupDialogThatCopiesOrCloses() {
		store("qq_group", "123456");
		View root = start();
		root.findViewById(R.id.pj_float_view_qq_group).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView message = (TextView) dialog.findViewById(R.id.pj_simple_dialog_message_textView);
		assertTrue(message.getText().toString().contains("123456"));
		TextView copy = (TextView) dialog.findViewById(R.id.pj_simple_dialog_nagtive_button);
		assertEquals("复制群号", copy.getText().toString());
		copy.performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertFalse(dialog.isShowing());

		root.findViewById(R.id.pj_float_view_qq_group).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.pj_simple_dialog_close_button).performClick();
		assertFalse(dialog.isShowing());
	}
}
