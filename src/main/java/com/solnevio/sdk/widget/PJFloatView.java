package com.solnevio.sdk.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.solnevio.sdk.activity.WebActivity;
import com.solnevio.sdk.config.Route;
import com.solnevio.sdk.dialog.SimpleDialog;
import com.solnevio.sdk.share.Info;
import com.solnevio.sdk.utils.DpiConvert;
import com.solnevio.sdk.utils.ResourceUtil;

@SuppressLint("ViewConstructor")
@SuppressWarnings("deprecation")
public class PJFloatView extends PopupWindow implements OnTouchListener,
		AnimationListener, android.view.View.OnClickListener {
	private View qqButton, accountButton, packsButton, guidesButton, bbsButton;
	private PJImageView accountImage, packsImage, guidesImage, bbsImage;
	private Animation narrowAnima, expandAnima;
	private View icon;
	private ImageView iconImage;
	private View menuLine;
	private Context context;
	private int screenWidth;
	private int statusBarHeight = 0;
	private float mTouchStartX;
	private float mTouchStartY;
	private float x;
	private float y;
	private boolean isDrag;

	public PJFloatView(Activity context) {
		super(context);
		this.context = context;
		View view = View
				.inflate(
						context,
						ResourceUtil.getLayoutId(this.context,
								"pj_layout_float_view"), null);
		findView(view);
		statusBarHeight = DpiConvert.getStatusBarHeight(context);
		Display display = context.getWindowManager().getDefaultDisplay();
		// Screen width is read once, so snapping keeps using this value if the display size later
		// changes.
		screenWidth = display.getWidth();
		setContentView(view);
		setBackgroundDrawable(null);
		setHeight(LayoutParams.WRAP_CONTENT);
		setWidth(LayoutParams.WRAP_CONTENT);
		// Not focusable, so key input stays with the activity underneath.
		setFocusable(false);
		setTouchable(true);
		setOutsideTouchable(false);
		setData();
		update();
	}

	private void setData() {
		accountImage.setUnRead(Info.getAccountUnread(context) > 0);
		packsImage.setUnRead(Info.getPacksUnread(context) > 0);
		guidesImage.setUnRead(Info.getGuidesUnread(context) > 0);
		bbsImage.setUnRead(Info.getBbsUnread(context) > 0);
		// The QQ entry is hidden only when Info returns exactly the string "unknonw".
		if (!Info.getQQGroup(context).equals("unknonw")) {
			qqButton.setVisibility(View.VISIBLE);
		} else {
			qqButton.setVisibility(View.GONE);
		}

	}

	private void findView(View view) {
		icon = view.findViewById(ResourceUtil.getId(context, "pj_float_view"));
		iconImage = (ImageView) view.findViewById(ResourceUtil.getId(context,
				"pj_float_view_icon_imageView"));
		menuLine = view.findViewById(ResourceUtil.getId(context,
				"pj_float_view_menu"));
		icon.setOnTouchListener(this);

		accountButton = view.findViewById(ResourceUtil.getId(context,
				"pj_float_view_account"));
		packsButton = view.findViewById(ResourceUtil.getId(context,
				"pj_float_view_packs"));
		guidesButton = view.findViewById(ResourceUtil.getId(context,
				"pj_float_view_guides"));
		bbsButton = view.findViewById(ResourceUtil.getId(context,
				"pj_float_view_bbs"));
		qqButton = view.findViewById(ResourceUtil.getId(context,
				"pj_float_view_qq_group"));
		accountImage = (PJImageView) view.findViewById(ResourceUtil.getId(
				context, "pj_float_view_account_icon"));
		packsImage = (PJImageView) view.findViewById(ResourceUtil.getId(
				context, "pj_float_view_packs_icon"));
		guidesImage = (PJImageView) view.findViewById(ResourceUtil.getId(
				context, "pj_float_view_guides_icon"));
		bbsImage = (PJImageView) view.findViewById(ResourceUtil.getId(context,
				"pj_float_view_bbs_icon"));

		accountButton.setOnClickListener(this);
		packsButton.setOnClickListener(this);
		guidesButton.setOnClickListener(this);
		bbsButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);

		narrowAnima = AnimationUtils.loadAnimation(context,
				ResourceUtil.getAnimId(context, "pj_anim_narrow_anim"));
		expandAnima = AnimationUtils.loadAnimation(context,
				ResourceUtil.getAnimId(context, "pj_anim_expand_anim"));

		narrowAnima.setAnimationListener(this);
		expandAnima.setAnimationListener(this);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the floating icon is handled, and touches on any other view are consumed unchanged.
		if (v.equals(icon)) {
			// 获取相对屏幕的坐标，即以屏幕左上角为原点
			x = event.getRawX();
			y = event.getRawY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				iconImage
						.setImageResource(ResourceUtil.getDrawableId(context,
								"pj_image_float_logo_press"));
				isDrag = false;
				mTouchStartX = event.getX();
				mTouchStartY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// 获取相对View的坐标，即以此View左上角为原点
				float moveX = event.getX();
				float moveY = event.getY();
				// 判断是否为拖动操作
				if (Math.abs(mTouchStartX - moveX) > 3
						|| Math.abs(mTouchStartY - moveY) > 3) {
					isDrag = true;
					// 如果移动，则更新PopupWindow位置
					updateViewPosition();
					return false;
				}
				break;
			case MotionEvent.ACTION_UP:
				iconImage.setImageResource(ResourceUtil.getDrawableId(context,
						"pj_image_float_logo_normal"));
				// After a drag the press is not treated as a click. The start offsets are left as
				// they are, because the next ACTION_DOWN overwrites them.
				if (isDrag) {
					snapToSide();
					return false;
				}
				// 点击回调
				iconOnClick(v);
				mTouchStartY = 0;
				mTouchStartX = 0;
				break;
			}
		}

		// 暂时不考虑其他点击事件
		return true;
	}

	// 拖动结束后贴靠到屏幕左边或右边，宽高传-1表示保持当前大小
	@SuppressWarnings("deprecation")
	private void snapToSide() {
		// Window origin is the raw finger position minus the touch offset inside the icon, so the
		// icon stays under the finger, e.g. raw X 500 with offset 20 gives X 480.
		int tx = (int) (x - mTouchStartX);
		int ty = (int) (y - mTouchStartY);
		// Clamped so the window never moves above the status bar.
		if (ty < statusBarHeight) {
			ty = statusBarHeight;
		}

		// Snaps to the nearer side by the window's left edge, e.g. with screenWidth 1080 an X of 600
		// is past 540 and goes to X 1080, otherwise to 0.
		if (tx > screenWidth / 2) {
			update(screenWidth, ty, -1, -1);
		} else {
			update(0, ty, -1, -1);
		}

	}

	private void iconOnClick(View v) {
		// Expanding must set VISIBLE before the animation starts. Collapsing leaves the menu
		// visible until onAnimationEnd sets it to GONE.
		if (menuLine.isShown()) {
			menuLine.startAnimation(narrowAnima);
		} else {
			menuLine.setVisibility(View.VISIBLE);
			menuLine.startAnimation(expandAnima);
		}
	}

	@SuppressWarnings("deprecation")
	private void updateViewPosition() {
		int tx = (int) (x - mTouchStartX);
		int ty = (int) (y - mTouchStartY);
		if (ty < statusBarHeight) {
			ty = statusBarHeight;
		}

		update(tx, ty, -1, -1);
		
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation.equals(narrowAnima)) {
			menuLine.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onClick(View v) {
		Bundle params = Route.creatUrlParams(context);
		// The menu closes at once on any entry. Tabs 0 to 3 select the page in WebActivity, and
		// the URL is passed as null.
		menuLine.setVisibility(View.GONE);
		if (v.getId() == ResourceUtil.getId(context, "pj_float_view_account")) {
			// Only this view's badge is cleared. The unread counts from Info are left unchanged.
			accountImage.setUnRead(false);
			startActivity(WebActivity.class,0,null,params);
		} else if (v.getId() == ResourceUtil.getId(context, "pj_float_view_packs")) {
			packsImage.setUnRead(false);
			startActivity(WebActivity.class,1,null,params);
		} else if (v.getId() == ResourceUtil.getId(context, "pj_float_view_guides")) {
			guidesImage.setUnRead(false);
			startActivity(WebActivity.class,2,null,params);
		} else if (v.getId() == ResourceUtil.getId(context, "pj_float_view_bbs")) {
			bbsImage.setUnRead(false);
			startActivity(WebActivity.class,3,null,params);
		} else if (v.getId() == ResourceUtil.getId(context, "pj_float_view_qq_group")) {
			
			final SimpleDialog simpleDialog = new SimpleDialog(context, null);
			simpleDialog.setTitle("加入示例");
			simpleDialog.setMessage("玩家QQ群：" + Info.getQQGroup(context));
			simpleDialog.setNegativeButton("复制群号", new View.OnClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
					cm.setText(Info.getQQGroup(context));
					simpleDialog.dismiss();
				}
			});
			simpleDialog.show();
		}

	}

	public void startActivity(Class<? extends Activity> _class, int show, String url, Bundle params) {
		Intent intent = new Intent(context, _class);
		intent.putExtra("pj_sdk_web_url.URL", url);
		intent.putExtra("pj_sdk_web_url.SHOW_TAB", show);
		intent.putExtra("pj_sdk_web_url.PARAMS", params);
		context.startActivity(intent);
	}

}
