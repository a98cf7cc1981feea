package com.solnevio.sdk.activity.base;

import android.support.v4.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Views first, then listeners, so initData can use both.
		findView();
		setListener();
		initData();
	}

	protected abstract void findView();

	protected abstract void setListener();

	protected abstract void initData();
}
