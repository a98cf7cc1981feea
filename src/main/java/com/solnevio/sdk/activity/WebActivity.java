package com.solnevio.sdk.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.solnevio.sdk.activity.base.BaseActivity;
import com.solnevio.sdk.fragment.PJWebFragment;
import com.solnevio.sdk.share.Info;
import com.solnevio.sdk.utils.ResourceUtil;
import com.solnevio.sdk.widget.PJRadioButton;

public class WebActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,TabChangeListener {

	private FragmentManager fm;
	private PJWebFragment accountFragment;
	private PJWebFragment packsFragment;
	private PJWebFragment guidesFragment;
	private PJWebFragment bbsFragment;
	private String url;
	private Bundle params;
	private RadioGroup menuRadioGroup;
	private PJRadioButton accountRadioButton;
	private PJRadioButton packsRadioButton;
	private PJRadioButton guidesRadioButton;
	private PJRadioButton bbsRadioButton;
	private int show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra, the first tab (index 0) opens.
		show = getIntent().getIntExtra("pj_sdk_web_url.SHOW_TAB", 0);
		url = getIntent().getStringExtra("pj_sdk_web_url.URL");
		params = getIntent().getBundleExtra("pj_sdk_web_url.PARAMS");
		setContentView(ResourceUtil.getLayoutId(this, "pj_layout_act_web"));
		// A restored instance closes itself instead of rebuilding its tabs and fragments.
		if (savedInstanceState != null) {
			finish();
		}
	}

	@Override
	protected void initData() {
		fm = getSupportFragmentManager();
		Bundle bundle = new Bundle();
		if (url != null) {
			bundle.putString("pj_sdk_web_url.URL", url);
		} else {
			// Used when the intent carried no URL.
			bundle.putString("pj_sdk_web_url.URL", "http://uc.portal.example/wap/index.do");
		}
		// All four fragments share the same params bundle, but each gets its own outer bundle.
		bundle.putBundle("pj_sdk_web_url.PARAMS", params);
		accountFragment = PJWebFragment.newInstance(bundle);
		bundle = new Bundle();
		bundle.putString("pj_sdk_web_url.URL", Info.getPacksUrl(this));
		bundle.putBundle("pj_sdk_web_url.PARAMS", params);
		packsFragment = PJWebFragment.newInstance(bundle);
		bundle = new Bundle();
		bundle.putString("pj_sdk_web_url.URL", Info.getGuidesUrl(this));
		bundle.putBundle("pj_sdk_web_url.PARAMS", params);
		guidesFragment = PJWebFragment.newInstance(bundle);
		bundle = new Bundle();
		bundle.putString("pj_sdk_web_url.URL", Info.getBbsUrl(this));
		bundle.putBundle("pj_sdk_web_url.PARAMS", params);
		bbsFragment = PJWebFragment.newInstance(bundle);
		// Clearing first makes the following check a real change, even when the target tab was
		// already checked, so a registered listener sees it.
		menuRadioGroup.clearCheck();
		// show is a child index of the tab group, so it must be between 0 and the child count
		// minus one. It relies on findView having already set menuRadioGroup.
		menuRadioGroup.check(menuRadioGroup.getChildAt(show).getId());
	}

	@Override
	protected void setListener() {
		menuRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == accountRadioButton.getId()) {
			accountRadioButton.setUnRead(false);
			fm.beginTransaction()
					.replace(ResourceUtil.getId(this, "pj_web_frag_container"), accountFragment).commit();
		}
		if (checkedId == packsRadioButton.getId()) {
			packsRadioButton.setUnRead(false);
			fm.beginTransaction()
					.replace(ResourceUtil.getId(this, "pj_web_frag_container"), packsFragment).commit();
		}
		if (checkedId == guidesRadioButton.getId()) {
			guidesRadioButton.setUnRead(false);
			fm.beginTransaction()
					.replace(ResourceUtil.getId(this, "pj_web_frag_container"), guidesFragment).commit();
		}
		if (checkedId == bbsRadioButton.getId()) {
			bbsRadioButton.setUnRead(false);
			fm.beginTransaction().replace(ResourceUtil.getId(this, "pj_web_frag_container"), bbsFragment)
					.commit();
		}
	}

	@Override
	protected void findView() {
		menuRadioGroup = (RadioGroup) findViewById(ResourceUtil.getId(this, "pj_web_tabs"));
		accountRadioButton = (PJRadioButton) findViewById(ResourceUtil.getId(this, "pj_web_tab_account"));
		packsRadioButton = (PJRadioButton) findViewById(ResourceUtil.getId(this, "pj_web_tab_packs"));
		guidesRadioButton = (PJRadioButton) findViewById(ResourceUtil.getId(this, "pj_web_tab_guides"));
		bbsRadioButton = (PJRadioButton) findViewById(ResourceUtil.getId(this, "pj_web_tab_bbs"));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void showTabs(boolean isShow, int accountUnRead, int packsUnRead, int guidesUnRead, int bbsUnRead) {
		menuRadioGroup.setVisibility((isShow ? View.VISIBLE : View.GONE));
		// Any nonzero count, negative included, shows the unread mark.
		accountRadioButton.setUnRead(accountUnRead != 0);
		packsRadioButton.setUnRead(packsUnRead != 0);
		guidesRadioButton.setUnRead(guidesUnRead != 0);
		bbsRadioButton.setUnRead(bbsUnRead != 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The fragment in the container is the visible tab's fragment. Back is always consumed
			// here and never reaches the activity.
			PJWebFragment currentFragment = (PJWebFragment) fm
					.findFragmentById(ResourceUtil.getId(this, "pj_web_frag_container"));
			currentFragment.backNavi();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
