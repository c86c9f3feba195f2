/*
 * Profile hub that shows the stored user's avatar and name and routes taps to settings, feedback,
 * the user-info screen and the about page. onCreate turns the title bar blue with white text,
 * shows the settings button and wires the clicks, then loadUserInfo fills the header. Any return
 * to this activity through onActivityResult runs loadUserInfo again, so edits made elsewhere
 * appear.
 */
package com.pelrarix.edoctor_major.mine;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * 
 * @Title: MineActivity.java
 * @Description: 我的Activity
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {
	private Context context;
	private ImageButton backButton;
	private ImageButton menuButton;
	private TextView feedbackView;
	private TextView aboutView;
	private TextView patientView;
	private ImageView headView;
	private TextView nameView;
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		// context must be set before initViews and loadUserInfo, which both use it.
		this.context = this;

		initViews();
		loadUserInfo();
	}

	

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initViews() {

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.mine_title);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		menuButton = (ImageButton) findViewById(R.id.menu_set);
		// The btn_blue color resource fills the title bar, and the v_nomian view is hidden further
		// down for this screen.
		findViewById(R.id.title_bgcolor).setBackgroundColor(
				getResources().getColor(R.color.btn_blue));
		tv_title.setTextColor(Color.WHITE);
		menuButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.mipmap.jiantou11);
		findViewById(R.id.v_nomian).setVisibility(View.GONE);
		this.patientView = (TextView) findViewById(R.id.tv_me_aud_patient);
		this.aboutView = (TextView) findViewById(R.id.tv_me_guanyu);
		this.headView = (ImageView) findViewById(R.id.iv_me_head);
		this.nameView = (TextView) findViewById(R.id.tv_me_name);
		feedbackView = (TextView) findViewById(R.id.tv_me_yijian);
		
		backButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		this.patientView.setOnClickListener(this);
		this.aboutView.setOnClickListener(this);
		this.headView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// intent stays null for back and for the two result launches, so the check at the end
		// starts only the plain launches.
		Intent intent = null;
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.menu_set:
			intent = new Intent(this.context, SystemSetActivity.class);
			break;
		case R.id.tv_me_yijian:
			intent = new Intent(this.context, FeedbackActivity.class);
			break;
		case R.id.iv_me_head:
			// The avatar and the patient row both open UserInfoActivity with request code 11, and
			// onActivityResult does not check the code anyway.
			Intent headIntent = new Intent(this.context, UserInfoActivity.class);
			startActivityForResult(headIntent, 11);

			break;
		case R.id.tv_me_aud_patient:
			Intent patientIntent = new Intent(this.context,
					UserInfoActivity.class);
			startActivityForResult(patientIntent, 11);
			break;
		case R.id.tv_me_guanyu:
			intent = new Intent(this.context, EditionUpdateActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Reloads for every request code and result code, cancelled returns included, so the header
	 * always shows what the DAO holds at that moment.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		loadUserInfo();
	}

	private void loadUserInfo() {
		// 读取用户信息
		UserInfoDao dao = new UserInfoDao(this.context);
		// The userid saved in preferences is the key for the DAO lookup. headView and nameView
		// must already be found by initViews, which is why onCreate calls initViews first.
		userInfo = dao.load(PrefsUtil.getString(this.context,"userid"));
		// 更新用户头像、姓名显示
		ImageLoader
				.display(this.headView, 75, userInfo.getUser().getIcon(), this.context, true);
		this.nameView.setText(userInfo.getUser().getName());
	}

}
