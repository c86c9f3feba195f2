/*
 * Shows one report's chat: onUpdateUI loads the report named by the reportId extra,
 * ReportLoadCallback fills answers and the list header, and setupAnswers turns voice answers into
 * a download chain over voices. The chain is driven by voiceIndex: playVoice marks a voice as
 * local if its file is already in audioDir, otherwise AudioDownloadCallback fetches it, and both
 * then call playVoice for the next entry. answers and chatAdapter are shared state that the
 * listeners and callbacks in this package edit directly before refreshing the adapter. Text and
 * voice messages go out through sendMessage, whose reply reloads the chat.
 */
package com.pelrarix.edoctor_major.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ReportRequest;
import com.pelrarix.edoctor_major.business.entity.Answers;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.entity.Voice;
import com.pelrarix.edoctor_major.business.http.FileLoader;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.InputMethodLayout;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.ImageListAdapter;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.OnTeamItemClickListener;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.TeamHorizontalScrollView;
import com.pelrarix.edoctor_major.general.widget.audioView.AudioRecordButton;
import com.pelrarix.edoctor_major.general.widget.popup.ReportStatePopup;
import com.pelrarix.edoctor_major.outpatient.PreviewPhotoActivity;
import com.pelrarix.edoctor_major.report.audio.AudioCache;
import com.pelrarix.edoctor_major.report.chat.ChatAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class PatientChatActivity extends BaseActivity implements View.OnClickListener,
		OnTeamItemClickListener {

	private ImageButton backButton;
	ListView chatListView;
	private ImageButton ibToGoAudio;
	EditText etChat;
	private ImageButton  patientData;
	private TeamHorizontalScrollView hsvPatientImg;
	private ImageView ivPatientHead1, ivPatientHead2;
	private TextView tvHeadDate;
	private TextView tvPatientChatInfo;
	private TextView tvChatSend;
	private InputMethodLayout inputLayout;
	private AudioRecordButton recordButton;
	private String reportId;
	private ReportRequest requestService;
	Report report;

	Context context;
	/**
	 * Shared with ChatAdapter and the callbacks, which edit entries in place; each load clears and
	 * refills this same list.
	 */
	List<Answers> answers = new ArrayList<>();
	/**
	 * One entry per voice answer in list order, rebuilt by setupAnswers; playVoice reads the URL
	 * and the answer index from it.
	 */
	List<Voice> voices = new ArrayList<>();
	ChatAdapter chatAdapter;

	/**
	 * Set while the soft keyboard is shown; ChatTouchListener returns it so the list ignores
	 * touches then.
	 */
	boolean listTouchLocked;

	View playingAnimView;

	private ImageListAdapter imageAdapter;
	ReportStatePopup patientDataPopup;
	private String updateFlag = "no";
	RelativeLayout headerView;
	int voiceDuration;
	int playingPosition;
	String voiceUrl;
	/**
	 * Ends in a slash, so file names are appended directly; recorded, uploaded and downloaded
	 * voice files all live here.
	 */
	static final String audioDir = Environment.getExternalStorageDirectory() + "/pelrarix/edoctor/audio/";

	/**
	 * Cursor into voices for the download chain; reset to 0 by setupAnswers and advanced by
	 * playVoice and AudioDownloadCallback.
	 */
	int voiceIndex = 0;
	String reportState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_chat);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context = this;
		requestService = new ReportRequest();
		initViews();
		registerUpdateUIReceiver();
		onUpdateUI();
	}

	/**
	 * Builds the list header from report, so report must be set first; ReportLoadCallback calls it
	 * after storing the report. Without images the image strip is hidden, and item clicks are
	 * wired only when the image list is non-empty.
	 */
	final void initHeadView() {
		headerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.patient_chat_head, null);
		hsvPatientImg = (TeamHorizontalScrollView) headerView.findViewById(R.id.hsv_patient_img);
		ivPatientHead1 = (ImageView) headerView.findViewById(R.id.iv_patient_head_1);
		ivPatientHead2 = (ImageView) headerView.findViewById(R.id.iv_patient_head_2);
		tvHeadDate = (TextView) headerView.findViewById(R.id.tv_head_date);
		ImageLoader.display(ivPatientHead1, 75, null, context, false);
		ImageLoader.display(ivPatientHead2, 75, null, context, false);
		tvPatientChatInfo = (TextView) headerView.findViewById(R.id.tv_patient_chat_info);
		tvPatientChatInfo.setText(report.getContent());
		tvHeadDate.setText(report.getCreateTime());
		if (report.getImages() != null) {
			imageAdapter = new ImageListAdapter(this, report.getImages(),getString(R.string.no_check_img));
		} else {
			hsvPatientImg.setVisibility(View.GONE);
		}
		if (imageAdapter != null)
			hsvPatientImg.setAdapter(imageAdapter);
		if (report.getImages() != null && report.getImages().size() != 0)
			hsvPatientImg.setOnItemClickListener(this);
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back);
		patientData= (ImageButton)findViewById(R.id.patient_data);
		patientData.setVisibility(View.VISIBLE);
		etChat = (EditText) findViewById(R.id.et_chat);
		tvChatSend = (TextView) findViewById(R.id.tv_chat_send);
		recordButton = (AudioRecordButton) findViewById(R.id.recordButton);
		ibToGoAudio = (ImageButton) findViewById(R.id.ib_togo_audio);

		chatListView = (ListView) findViewById(R.id.lv_chat_info);

		chatListView.setOnTouchListener(new ChatTouchListener(this));
		inputLayout = (InputMethodLayout) findViewById(R.id.input_layout_chat);
		inputLayout.setOnkeyboarddStateListener(new InputStateListener(this));
		ibToGoAudio.setOnClickListener(this);
		tvChatSend.setOnClickListener(this);
		patientData.setOnClickListener(this);
		backButton.setOnClickListener(new BackClickListener(this));

		recordButton.setAudioFinishRecorderListener(new AudioRecordListener(this));
	}

	@Override
	public void onUpdateUI() {
		Intent intent = getIntent();
		reportId = intent.getStringExtra("reportId");
		loadReport(reportId);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_togo_audio:
				checkRecordPermission();
				break;
			case R.id.tv_chat_send:
				// Only the length is checked, so text of just two blanks still has length 2 and is
				// sent.
				if (etChat.getText().toString().length() > 0) {
					sendMessage(etChat.getText().toString(),"text");
				}
				break;
			case R.id.patient_data:
				// The popup is built once with the report loaded at that moment and reused on
				// every later tap.
				if(patientDataPopup==null){
					patientDataPopup = new ReportStatePopup(this,report,this);
					patientDataPopup.getContentView().setOnFocusChangeListener(new PopupFocusListener(this));
				}
				patientDataPopup.setFocusable(true);
				patientDataPopup.showAsDropDown(patientData,0,0);
				patientDataPopup.update();
				break;
			default:
				break;
		}
	}


	void sendMessage(String content, String contentType) {
		// Only non-voice sends show the progress dialog; ChatReportCallback dismisses dialogs on
		// every outcome and, for voice, marks the pending entry failed on error.
		if (!contentType.equals("voice"))
			showMessageDialog(getString(R.string.send_chat_ing));

		requestService.submitAnswer(reportId,
				content,
				contentType)
				.setDetailCallback(new ChatReportCallback(this,contentType));
	}



	private void loadReport(String reportId) {
		// ReportLoadCallback dismisses this dialog on success, server error and failure alike.
		showLoadingDialog(getString(R.string.loading));
		requestService.getReport(reportId)
				.setDetailCallback(new ReportLoadCallback(this));
	}

	final void setupAnswers() {
		// Drops the first answer before anything else, so it must run once on a freshly filled
		// list; on an empty list remove(0) throws IndexOutOfBoundsException.
		answers.remove(0);
		voices.clear();
		// Restarting the cursor at 0 lets the chain below begin from the first voice again after
		// each load.
		voiceIndex = 0;
		for (int i = 0; i < answers.size(); i++) {
			if (answers.get(i).getContentType() != null && answers.get(i).getContentType().equals("voice")) {
				Voice voice = new Gson().fromJson(answers.get(i).getContent(), Voice.class);
				// The local name is the URL's last path segment, e.g. files/3/reply.amr maps to
				// audioDir + reply.amr.
				String fileName = voice.getUrl().split("/")[voice.getUrl().split("/").length - 1];
				if (new File(audioDir + fileName).exists())
					answers.get(i).setVstate(1);
				// the time field carries the answer's position for playVoice
				voice.setTime(i);
				voices.add(voice);
			}
		}
		// A new adapter is made on each call, so callers must set it on chatListView again, as
		// both report callbacks do.
		chatAdapter = new ChatAdapter(answers, context);
		chatAdapter.setOnVoiceClickListener(new ChatVoiceClickListener(this));
		if (voices.size() != 0)
			playVoice(voices.get(voiceIndex).getUrl(), voices.get(voiceIndex).getTime(), false);
	}


	@Override
	public void onItemClick(View view, int position) {
		if (report!=null) {
			// Passes every image URL plus the tapped position as the ID extra, so the preview
			// opens at that image; nothing happens before a report has loaded.
			ArrayList<String> items = report.getImages();
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("imgUrl", items);
			Intent intent = new Intent(context, PreviewPhotoActivity.class)
					.putExtras(bundle)
					.putExtra("ID", position);
			startActivity(intent);
		}
	}

	/**
	 * Makes sure one voice answer's file is local: position is the answer's index in answers, and
	 * isSingle false keeps the chain going through voices via voiceIndex.
	 */
	void playVoice(String audioUrl, int position, boolean isSingle) {
		final String voiceName = audioUrl.split("/")[audioUrl.split("/").length - 1];
		if (new File(audioDir + voiceName).exists()) {
			Logger.getInstance().debug("amrUrl", audioDir + voiceName);
			Answers answer = answers.get(position);
			answer.setVstate(1);
			answers.set(position, answer);
			chatListView.setAdapter(chatAdapter);
			chatAdapter.notifyDataSetChanged();
			chatListView.setSelection(answers.size()-1);
			// Cached files make the chain recurse directly, one level per consecutive cached
			// voice; with three cached voices voiceIndex goes 0, 1, 2, 3 and stops when it equals
			// voices.size() of 3.
			if (!isSingle){
				voiceIndex++;
				if (voiceIndex < voices.size())
					playVoice(voices.get(voiceIndex).getUrl(), voices.get(voiceIndex).getTime(), false);
			}
		} else {
			// Each download builds its own Volley request queue; the callback writes the file and
			// continues the chain.
			EmptyByteCache cache = new EmptyByteCache(this);
			FileLoader fileLoader = new FileLoader(Volley.newRequestQueue(this), cache);
			fileLoader.setUseCache(false);
			fileLoader.setMainThreadCheck(false);
			fileLoader.load(audioUrl, new AudioDownloadCallback(this,audioUrl,voiceName,position,isSingle));

		}
	}

	@Override
	public void onBackPressed() {
		// Returns RESULT_OK with the isUpdateModule extra, which PatientCounselingActivity copies
		// in onActivityResult.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("isUpdateModule", updateFlag);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		super.onBackPressed();
	}

	private void checkRecordPermission() {
		AudioPermissions.requestPermissions(this);
	}

	void toggleVoiceInput() {
		// Switches between the record button and the text field with its send button; the toggle
		// shows the icon of the mode a tap switches to.
		if (recordButton.getVisibility() == View.GONE) {
			ibToGoAudio.setImageResource(R.mipmap.keyboard);
			recordButton.setVisibility(View.VISIBLE);
			etChat.setVisibility(View.GONE);
			tvChatSend.setVisibility(View.GONE);
		} else {
			ibToGoAudio.setImageResource(R.mipmap.input_voice);
			recordButton.setVisibility(View.GONE);
			etChat.setVisibility(View.VISIBLE);
			tvChatSend.setVisibility(View.VISIBLE);
		}
	}

	void requestAudioPermission(PermissionRequest request) {
		// Continues the pending permission request at once, without showing the user a rationale
		// first.
		request.proceed();
	}

	void showNeverAskAgainToast() {
		Toast.makeText(
				this, "ACacheOnNeverAskAgain", Toast.LENGTH_SHORT
		).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		AudioPermissions.onPermissionResult(this, requestCode, grantResults);
	}

	void showNoAudioPermissionToast() {
		Toast.makeText(this, "未获取到录音权限，无法使用录音功能", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AudioCache.release();
	}

	// Returns the playback length of the audio file in seconds.
	public int getVoiceDuration(String audioPath) {
		MediaPlayer mp = MediaPlayer.create(this, Uri.fromFile(new File(audioPath)));
		// MediaPlayer.create returns null when the file cannot be prepared; that counts as 0.
		// Integer division truncates, so 2999 ms gives 2.
		if (mp == null)
			return 0;
		int duration = mp.getDuration() / 1000;
		mp.release();
		return duration;
	}

}
