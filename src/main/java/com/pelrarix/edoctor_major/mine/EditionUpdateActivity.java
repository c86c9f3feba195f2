/*
 * Shows a static page whose title comes from the mine_guanyuwomen string. The back button closes
 * it through an EditionUpdateCloseListener that holds this activity; nothing else on the page
 * reacts to input.
 */
package com.pelrarix.edoctor_major.mine;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * 
 * @Title: EditionUpdateActivity.java
 * @Description: 版本更新Activity
 */
public class EditionUpdateActivity extends BaseActivity {
	private ImageButton backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edition_update);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.mine_guanyuwomen);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new EditionUpdateCloseListener(this));
		
	}

}
