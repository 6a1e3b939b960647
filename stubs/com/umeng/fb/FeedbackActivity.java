/*
 * Stand-in for the feedback screen of the Umeng feedback SDK, which no registry serves: lists the
 * feedback kept in FeedbackAgent's store and sends new feedback to it.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

public class FeedbackActivity extends Activity {
	private ArrayAdapter<String> adapter;
	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("意见反馈");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ListView listView = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				FeedbackAgent.load(this));
		listView.setAdapter(adapter);
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		editText = new EditText(this);
		editText.setHint("请输入您的反馈意见");
		layout.addView(editText);
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = editText.getText().toString().trim();
				if (!TextUtils.isEmpty(message)) {
					FeedbackAgent.send(FeedbackActivity.this, message);
					adapter.add(message);
					editText.setText("");
				}
			}
		});
		layout.addView(send);
		setContentView(layout);
	}
}
