package com.solnevio.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solnevio.sdk.utils.ResourceUtil;

public class SimpleDialog extends Dialog {
	private TextView titleTextView;
	private TextView messageTextView;
	private Button negativeButton;

	// closeListener runs after the close button has dismissed the dialog; it may be null.
	public SimpleDialog(Context context, final View.OnClickListener closeListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(context, "pj_layout_simple_dialog"));
		titleTextView = (TextView) findViewById(ResourceUtil.getId(context, "pj_simple_dialog_title_textView"));
		messageTextView = (TextView) findViewById(ResourceUtil.getId(context, "pj_simple_dialog_message_textView"));
		negativeButton = (Button) findViewById(ResourceUtil.getId(context, "pj_simple_dialog_nagtive_button"));
		findViewById(ResourceUtil.getId(context, "pj_simple_dialog_close_button")).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
						if (closeListener != null) {
							closeListener.onClick(v);
						}
					}
				});
	}

	public void setTitle(String title) {
		titleTextView.setText(title);
	}

	public void setMessage(String message) {
		messageTextView.setText(message);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		negativeButton.setOnClickListener(listener);
	}
}
