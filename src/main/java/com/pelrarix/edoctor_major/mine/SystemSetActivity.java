/*
 * Settings screen with vibration and sound switches stored as preference strings, a list of
 * actions built from the stored user, and a logout view. initViews restores both switches, then
 * attaches VibratorSwitchListener and MusicSwitchListener. It adds a change-password item only
 * when the user is bound and always adds the version item. onItemClick dispatches on the item's
 * text, and onClick starts logout or closes the screen.
 */
package com.pelrarix.edoctor_major.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.LogoutRequest;
import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.kyleduo.switchbutton.SwitchButton;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Title: SystemSetActivity.java
 * @Description: 系统设置
 */
public class SystemSetActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	Context context;
	private ImageButton backButton;
	private TextView exitView;
	private SwitchButton vibrateSwitch;
	private SwitchButton soundSwitch;
	private ListView listView;
	private List<String> itemNames;
	@SuppressWarnings("unused")
	private CommonAdapter<String> settingsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_set);
		context = this;
		initViews();
	}

	private void initViews() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.set);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		exitView = (TextView) findViewById(R.id.tv_exit);
		soundSwitch = (SwitchButton) findViewById(R.id.switch_shengyin);
		vibrateSwitch = (SwitchButton) findViewById(R.id.switch_zhendong);
		listView = (ListView) findViewById(R.id.lv_system_set);
		// 初始化开关状态，未保存时默认打开
		if (PrefsUtil.getString(context, "isVibrator") != null
				&& !PrefsUtil.getString(context, "isVibrator").equals(
						"Vibrator")) {
			vibrateSwitch.setChecked(false);
			Logger.getInstance().info("setNotice", "震动关");
		} else {
			vibrateSwitch.setChecked(true);
			// 假如开关打开的话
			Logger.getInstance().info("setNotice", "震动开");
		}
		// The listener is attached after setChecked, so setting the initial state cannot trigger
		// it.
		vibrateSwitch.setOnCheckedChangeListener(new VibratorSwitchListener(
				this));
		// Same rule as vibration, using the "isMusic" key with "isMusic" as the value that means
		// on.
		if (PrefsUtil.getString(context, "isMusic") != null
				&& !PrefsUtil.getString(context, "isMusic").equals("isMusic")) {
			soundSwitch.setChecked(false);
			Logger.getInstance().info("setNotice", "声音关");
		} else {
			soundSwitch.setChecked(true);
			// 假如开关打开的话
			Logger.getInstance().info("setNotice", "声音开");
		}
		soundSwitch.setOnCheckedChangeListener(new MusicSwitchListener(this));
		// The user is loaded with the HttpClient singleton's context rather than this activity,
		// keyed by the userid saved in preferences.
		UserInfo info = new UserInfoDao(HttpClient.getInstance()
				.getContext()).load(PrefsUtil.getString(this, "userid"));
		// 设置
		itemNames = new ArrayList<String>();
		// Item order decides the positions. A bound user gets change password at 0 and version at
		// 1; otherwise version alone sits at 0.
		if (info.isBindApp()) {
			itemNames.add(getString(R.string.change_password));
		}
		itemNames.add(getString(R.string.current_version));
		settingsAdapter = new SystemSetAdapter(this, context, itemNames,
				R.layout.lv_set_item);
		listView.setAdapter(settingsAdapter);
		listView.setOnItemClickListener(this);

		backButton.setOnClickListener(this);
		exitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_exit:
			// 退出
			showMessageDialog(getString(R.string.r_exit));
			LogoutRequest request = new LogoutRequest();
			request.logout().setView(new LogoutResponseHandler(this));
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Matches the displayed text against these literals, so an item acts only when its string
		// resource text equals a label exactly; any other text does nothing.
		switch (itemNames.get(position)) {
		case "修改密码":
			Intent intent = new Intent(context, ChangePasswordActivity.class);
			
			startActivity(intent);
			break;
		case "当前版本":
			// 点击检查版本
			showMessageDialog(getResources().getString(
					R.string.check_version_tip));
			// Auto popup is turned off and the listener is registered before forceUpdate starts
			// the check, so the outcome goes to UpdateCheckListener.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			// 更新检查回调
			UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
			UmengUpdateAgent.forceUpdate(context);
			// 全量下载升级
			 UmengUpdateAgent.setDeltaUpdate(false);
			break;
		}

	}

}
