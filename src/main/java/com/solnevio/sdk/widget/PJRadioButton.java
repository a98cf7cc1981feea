package com.solnevio.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.solnevio.sdk.utils.ResourceUtil;

//带未读提示图标的RadioButton
public class PJRadioButton extends RadioButton {
	private boolean unRead = false;
	private Bitmap notifyBitmap;
	private String url;

	public PJRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		notifyBitmap = BitmapFactory.decodeResource(
				getResources(),
				ResourceUtil.getDrawableId(context,
						"pj_image_float_notify_icon"));
	}

	public boolean isUnRead() {
		return unRead;
	}

	public void setUnRead(boolean unRead) {
		this.unRead = unRead;
		// postInvalidate lets this be called from a non-UI thread.
		postInvalidate();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isUnRead()) {
			// The badge sits two bitmap widths in from the right edge and one bitmap height down,
			// e.g. width 100 with a 10 px bitmap draws at (80, 10).
			canvas.drawBitmap(notifyBitmap, getWidth()-notifyBitmap.getWidth()*2, notifyBitmap.getHeight(), null);
		}
	}

}
