package com.solnevio.sdk.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnevio.sdk.activity.TabChangeListener;
import com.solnevio.sdk.utils.ResourceUtil;

public class PJWebFragment extends Fragment {
	private WebView webView;

	public static PJWebFragment newInstance(Bundle bundle) {
		PJWebFragment fragment = new PJWebFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "pj_layout_frag_web"), container, false);
		webView = (WebView) view.findViewById(ResourceUtil.getId(getActivity(), "pj_web_main_webView"));
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());
		// 页面以 pjsdk.showTabs(...) 控制标签栏
		webView.addJavascriptInterface(new JsInterface(), "pjsdk");
		Uri.Builder builder = Uri.parse(getArguments().getString("pj_sdk_web_url.URL")).buildUpon();
		Bundle params = getArguments().getBundle("pj_sdk_web_url.PARAMS");
		if (params != null) {
			for (String key : params.keySet()) {
				builder.appendQueryParameter(key, String.valueOf(params.get(key)));
			}
		}
		webView.loadUrl(builder.build().toString());
		return view;
	}

	public void backNavi() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			getActivity().finish();
		}
	}

	public class JsInterface {

		@JavascriptInterface
		public void showTabs(final boolean isShow, final int accountUnRead, final int packsUnRead,
				final int guidesUnRead, final int bbsUnRead) {
			// Called on the page's thread; the tabs change on the UI thread.
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					((TabChangeListener) getActivity()).showTabs(isShow, accountUnRead, packsUnRead,
							guidesUnRead, bbsUnRead);
				}
			});
		}
	}
}
