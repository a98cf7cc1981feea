package com.solnevio.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnevio.sdk.utils.ResourceUtil;

//带未读提示图标的ImageView，提示画法同PJRadioButton
public class PJImageView extends ImageView {
	private boolean unRead = false;
	private Bitmap notifyBitmap;

	public PJImageView(Context context, AttributeSet attrs) {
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
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isUnRead()) {
			canvas.drawBitmap(notifyBitmap, getWidth()-notifyBitmap.getWidth()*2, notifyBitmap.getHeight(), null);
		}
	}

}
