package com.solnevio.sdk.share;

import android.content.Context;
import android.content.SharedPreferences;

//门户页面地址、未读数和QQ群，存于SharedPreferences文件pj_sdk_info
public class Info {
	private static final String PORTAL = "http://uc.portal.example/wap/";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences("pj_sdk_info", Context.MODE_PRIVATE);
	}

	public static String getPacksUrl(Context context) {
		return get(context).getString("packs_url", PORTAL + "packs.do");
	}

	public static String getGuidesUrl(Context context) {
		return get(context).getString("guides_url", PORTAL + "guides.do");
	}

	public static String getBbsUrl(Context context) {
		return get(context).getString("bbs_url", PORTAL + "bbs.do");
	}

	public static int getAccountUnread(Context context) {
		return get(context).getInt("account_unread", 0);
	}

	public static int getPacksUnread(Context context) {
		return get(context).getInt("packs_unread", 0);
	}

	public static int getGuidesUnread(Context context) {
		return get(context).getInt("guides_unread", 0);
	}

	public static int getBbsUnread(Context context) {
		return get(context).getInt("bbs_unread", 0);
	}

	public static String getQQGroup(Context context) {
		return get(context).getString("qq_group", "unknonw");
	}
}
