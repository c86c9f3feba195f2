/*
 * Works in three modes chosen by the "userinfoto" extra. Without that extra it is a feedback form
 * whose text goes to the server through RecommendRequest, with the reply handled by
 * FeedbackResponseHandler. With the value "shanchang", or with any other value, the typed text is
 * returned to the caller as a result and is not sent. onCreate sets the title and hint for the
 * mode, and onClick reads the same extra again to choose the path.
 */
package com.pelrarix.edoctor_major.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.RecommendRequest;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * 
 * @Title: FeedbackActivity.java
 * @Description: 反馈Activity
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private EditText contentEdit;
	private TextView titleView;
	private TextView commitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is set before any toast in onClick can use it.
		context = this;
		setContentView(R.layout.feedback);
		// 初始化组件
		titleView = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.btn_back).setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.etContent);
		commitView = (TextView) findViewById(R.id.tv_commit);
		commitView.setVisibility(View.VISIBLE);
		commitView.setOnClickListener(this);
		// Any non-null value hides the tv_yijian_title and v_yijian views. Only the exact string
		// "shanchang" picks that title and hint; any other value, such as "abc", gets the jianjie
		// ones.
		if (getIntent().getStringExtra("userinfoto") != null) {
			findViewById(R.id.tv_yijian_title).setVisibility(View.GONE);
			findViewById(R.id.v_yijian).setVisibility(View.GONE);
			if (getIntent().getStringExtra("userinfoto")
					.equals("shanchang")) {
				titleView.setText(R.string.shanchang);
				contentEdit.setHint(R.string.shanchang);
			} else {
				titleView.setText(R.string.jianjie);
				contentEdit.setHint(R.string.jianjie);
			}
		} else {
			titleView.setText(getResources().getString(R.string.feedback));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_commit:
			// 将反馈信息发送给服务器
			String content = contentEdit.getText().toString();
			if (null != getIntent().getStringExtra("userinfoto")) {
				if (getIntent().getStringExtra("userinfoto")
						.equals("shanchang")) {
					// isEmpty checks length only, so empty text is stopped with a mode-specific
					// toast and the screen stays open, while text of only spaces passes.
					if (content.isEmpty()) {
						ToastUtil.showToast(context,
								getString(R.string.shanchang_hint));
						return;
					}
					// Exactly one of the two result extras carries text; the other is passed as
					// null.
					handleFeedbackType(contentEdit.getText().toString(), null);
				} else {
					if (content.isEmpty()) {
						ToastUtil.showToast(context,
								getString(R.string.jianjie_hint));
						return;
					}
					handleFeedbackType(null, contentEdit.getText().toString());
				}
			} else {
				// 验证有效性
				if (content.isEmpty()) {
					ToastUtil.showToastRes(context, R.string.feedback_hint);
					return;
				}
				// 显示加载状态
				showLoadingDialog(null);
				// 访问网络、发送请求、处理结果
				RecommendRequest request = new RecommendRequest();
				request.recommend(content).setView(
						new FeedbackResponseHandler(this));
			}
			break;
		}
	}

	/**
	 * Sets RESULT_OK with both extras and then finishes, so the caller receives the data as soon
	 * as this screen closes.
	 */
	private void handleFeedbackType(String expertise, String introduction) {
		// The text goes back to UserInfoActivity, which waits for a result with data.
		Intent intent = new Intent();
		intent.putExtra("shanchang", expertise);
		intent.putExtra("jianjie", introduction);
		setResult(RESULT_OK, intent);
		finish();
	}
}
