package org.cocos2dx.yijianmietian_solnevio;

import android.app.Activity;
import android.view.Gravity;

import com.solnevio.sdk.utils.DpiConvert;
import com.solnevio.sdk.widget.PJFloatView;

// Stand-in for the game's own cocos2dx screen, which is not rebuilt here: it only carries the
// floating icon.
public class MainActivity extends Activity {

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		new PJFloatView(this).showAtLocation(getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0,
				DpiConvert.getStatusBarHeight(this));
	}
}
