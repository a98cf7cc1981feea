package com.solnevio.sdk.config;

import android.content.Context;
import android.os.Bundle;

public class Route {

	// Query parameters that every portal page gets.
	public static Bundle creatUrlParams(Context context) {
		Bundle params = new Bundle();
		params.putString("package", context.getPackageName());
		return params;
	}
}
