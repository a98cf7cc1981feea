package com.solnevio.sdk.activity;

public interface TabChangeListener {
	void showTabs(boolean isShow, int accountUnRead, int packsUnRead, int guidesUnRead, int bbsUnRead);
}
