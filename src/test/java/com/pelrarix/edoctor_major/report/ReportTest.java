/*
 * Robolectric tests of the patient report screens: the report list, the chat with its header and
 * images, text and voice answers, playback, and the condition popup. Each test seeds data through
 * the shared server helper, opens a screen, and polls with waitUntil because loads and sends
 * finish on other threads. It then checks the records the server holds as well as the views the
 * adapters build. Voice tests rely on setup making every clip two seconds long, and on recordVoice
 * pointing "edoctor.server" at a chosen upload host only while the record button is released.
 */
package com.pelrarix.edoctor_major.report;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.audioView.AudioManager;
import com.pelrarix.edoctor_major.outpatient.PreviewPhotoActivity;
import com.pelrarix.edoctor_major.report.audio.AudioPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patient report jobs R1-R7: list, chat, images, text and voice answers, playback, condition. */
public class ReportTest extends AppTestBase {

    @Before
    public void logIn() {
        grantPermissions();
        loginAs("wangjg", "123456");
        // Robolectric has no codec: every audio file plays as a two-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(2000, 0);
            }
        });
    }

    /**
     * Builds the chat with the report id as its "reportId" extra, and returns only after
     * chatAdapter is set, which is taken as the chat data having loaded.
     */
    private static PatientChatActivity openChat(String reportId) {
        final PatientChatActivity chat = Robolectric.buildActivity(PatientChatActivity.class,
                new Intent().putExtra("reportId", reportId)).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.chatAdapter != null;
            }
        });
        return chat;
    }

    /** The row view the chat list shows for answers[i]. */
    private static View chatRow(PatientChatActivity chat, int i) {
        // Passing no convertView makes the adapter build a fresh row, and the index is into
        // answers, so the list's single header is not counted.
        return chat.chatAdapter.getView(i, null, chat.chatListView);
    }

    /**
     * Reads what the server stored for the report, not what the screen shows, so sends can be
     * checked end to end.
     */
    private static JsonObject lastAnswer(String reportId) {
        JsonArray answers = server.find("reports", reportId).getAsJsonArray("answers");
        return answers.get(answers.size() - 1).getAsJsonObject();
    }

    @Test
    public void reportListPagesShowsStateBadgesAndOpensChat() {
        // Fourteen new questions for doctor d1 plus the seeded data make the first page 15 rows,
        // as asserted once the adapter is set.
        for (int i = 0; i < 14; i++) {
            server.patientAsks("p2", "d1", "问题" + i);
        }
        final PatientCounselingActivity list = Robolectric.buildActivity(PatientCounselingActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.listView.getAdapter() != null;
            }
        });
        assertEquals(15, list.listView.getAdapter().getCount());
        TextView badge = (TextView) list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.iv_pat_cou_state);
        assertEquals("待回复", badge.getText().toString());

        // pull up at the end of the list: the second page (the answered and the closed report) is appended
        ((android.widget.ScrollView) list.findViewById(R.id.lv_pat_cou).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // From y 300 to 50 is an upward swipe, the pull-up gesture.
        drag(list.refreshLayout, 300, 50);
        // The expected total after load-more is every server report whose doctorId is d1.
        int mine = 0;
        for (JsonObject report : server.all("reports")) {
            mine += "d1".equals(report.get("doctorId").getAsString()) ? 1 : 0;
        }
        final int count = mine;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.listView.getAdapter().getCount() == count;
            }
        });
        assertEquals("已回复", ((TextView) list.listView.getAdapter().getView(count - 2, null, list.listView)
                .findViewById(R.id.iv_pat_cou_state)).getText().toString());
        assertEquals("已关闭", ((TextView) list.listView.getAdapter().getView(count - 1, null, list.listView)
                .findViewById(R.id.iv_pat_cou_state)).getText().toString());

        // The second-to-last row is the answered report, so the click must start the chat for
        // "r2".
        list.listView.performItemClick(null, count - 2, count - 2);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PatientChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r2", next.getStringExtra("reportId"));
        // an update after load-more lists the first page again
        setTopActivity(PatientCounselingActivity.class);
        // With a null customContent, the update makes the list reload its first page, dropping the
        // appended page back to 15 rows.
        app().sendBroadcast(new Intent("action.updateUI").putExtra("customContent", (String) null));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.listView.getAdapter().getCount() == 15;
            }
        });
        // Going back must return RESULT_OK with "isUpdateModule" set to "no".
        list.onBackPressed();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("no", shadowOf(list).getResultIntent().getStringExtra("isUpdateModule"));
    }

    /**
     * Sends DOWN at fromY, MOVEs at the midpoint and at toY, and UP at toY, 10 ms apart at x 10;
     * for 300 to 50 the moves land at 175 and 50.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void chatShowsReportHeaderQuestionsAndAnswers() {
        // With two arguments patientAsks adds a question to an existing report; the four-argument
        // form creates a report and returns its id.
        server.patientAsks("r1", "还需要做什么检查？");
        final PatientChatActivity chat = openChat("r1");
        assertEquals("陈丽", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("复查B超发现左乳结节，需要手术吗？",
                ((TextView) chat.headerView.findViewById(R.id.tv_patient_chat_info)).getText().toString());
        assertEquals(1, chat.chatListView.getHeaderViewsCount());
        assertEquals("还需要做什么检查？",
                ((TextView) chatRow(chat, 0).findViewById(R.id.tv_he_chat_info)).getText().toString());
        // the patient writes again: the open chat reloads and keeps one header
        final int rows = chat.answers.size();
        setTopActivity(PatientChatActivity.class);
        server.patientAsks("r1", "复查要空腹吗？");
        // what the push receiver sends to open screens
        app().sendBroadcast(new Intent("action.updateUI").putExtra("customContent", (String) null));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.answers.size() == rows + 1;
            }
        });
        // The reload must not add the report header a second time.
        assertEquals(1, chat.chatListView.getHeaderViewsCount());
    }

    @Test
    public void tappingAReportImageOpensThePreview() {
        PatientChatActivity chat = openChat("r1");
        // The thumbnails sit inside the first child of the hsv_patient_img view; report r1 has
        // two.
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) chat.headerView
                .findViewById(R.id.hsv_patient_img)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        // Tapping the second thumbnail must pass all image urls and the tapped index, 1, as "ID".
        strip.getChildAt(1).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getStringArrayListExtra("imgUrl").size());
        assertEquals(1, next.getIntExtra("ID", -1));
    }

    @Test
    public void textAnswerIsSentListedAndInputCleared() {
        final PatientChatActivity chat = openChat("r2");
        chat.etChat.setText("多喝水，注意休息");
        chat.findViewById(R.id.tv_chat_send).performClick();
        // The input is cleared only after the send, so an empty field marks the answer as sent.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.etChat.getText().length() == 0;
            }
        });
        assertEquals("多喝水，注意休息", lastAnswer("r2").get("content").getAsString());
        // The newest row must show the text in the doctor's own bubble, tv_me_chat_info.
        assertEquals("多喝水，注意休息", ((TextView) chatRow(chat, chat.answers.size() - 1)
                .findViewById(R.id.tv_me_chat_info)).getText().toString());
    }

    /**
     * Switches to voice input and holds the record button for a take of about a second; the upload
     * of the take goes to uploadServer.
     */
    private static void recordVoice(PatientChatActivity chat, String uploadServer) {
        // The press start time is taken before the wait, so the release event below is stamped 900
        // ms after it.
        final View button = pressRecordButton(chat);
        long t = SystemClock.uptimeMillis();
        // the button counts the take's length on its own thread; release once it is long enough to keep
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // recordSeconds is private to the button, so it is read by reflection on each
                // poll; 0.7 s is the length the release waits for.
                java.lang.reflect.Field seconds = button.getClass().getDeclaredField("recordSeconds");
                seconds.setAccessible(true);
                return seconds.getFloat(button) >= 0.7f;
            }
        });
        String base = System.getProperty("edoctor.server");
        // The host is swapped only around the release, which triggers the upload, and restored
        // right after so later requests use the usual server.
        System.setProperty("edoctor.server", uploadServer);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 5, 5, 0));
        System.setProperty("edoctor.server", base);
    }

    /** Switches to voice input and long-presses the record button, which starts a take. */
    private static View pressRecordButton(PatientChatActivity chat) {
        View button = chat.findViewById(R.id.recordButton);
        // The record button shows only in voice mode, so the toggle is tapped first when it is
        // hidden.
        if (button.getVisibility() != View.VISIBLE) {
            chat.findViewById(R.id.ib_togo_audio).performClick();
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        long t = SystemClock.uptimeMillis();
        // DOWN precedes the long click so the button sees the whole gesture it later gets UP or
        // CANCEL for.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.performLongClick();
        return button;
    }

    @Test
    public void voiceTakeIsDiscardedWhenTheGestureIsCancelled() {
        String reportId = server.patientAsks("p1", "d1", "语音呢？");
        PatientChatActivity chat = openChat(reportId);
        View button = pressRecordButton(chat);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The recording dialog and the take file must both exist before the cancel, so their
        // removal afterwards is meaningful.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        File take = new File(AudioManager.getInstance(null).getCurrentPath());
        assertTrue(take.isFile());
        // a scrolling parent takes over the gesture
        long t = SystemClock.uptimeMillis();
        // CANCEL is what the button receives when a scrolling parent intercepts the touch.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // After two seconds the dialog must be closed and the file deleted. The button must show
        // its normal text, and the server's last answer must still be the question.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertFalse(take.exists());
        assertEquals(chat.getString(R.string.normal), ((TextView) button).getText().toString());
        assertEquals("question", lastAnswer(reportId).get("type").getAsString());
    }

    @Test
    public void voiceAnswerIsRecordedUploadedAndSent() {
        String reportId = server.patientAsks("p1", "d1", "能用语音说明吗？");
        final PatientChatActivity chat = openChat(reportId);
        recordVoice(chat, System.getProperty("edoctor.server"));
        final String id = reportId;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "voice".equals(lastAnswer(id).get("contentType").getAsString());
            }
        });
        // The answer content is a JSON string holding the upload url and the length in seconds; 2
        // follows from the two-second clips set up in logIn.
        JsonObject voice = new JsonParser().parse(lastAnswer(reportId).get("content").getAsString()).getAsJsonObject();
        assertEquals(server.lastUploadUrl(), voice.get("url").getAsString());
        assertEquals(2, voice.get("time").getAsInt());
        // The file name is the url part after the last '/', so ".../v/a.mp3" gives "a.mp3", kept
        // under audioDir.
        String name = voice.get("url").getAsString().substring(voice.get("url").getAsString().lastIndexOf('/') + 1);
        assertTrue(new File(PatientChatActivity.audioDir + name).isFile());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A vstate of 1 is waited for as the sent state of the single row; its time then
                // reads 2".
                return chat.answers.size() == 1 && chat.answers.get(0).getVstate() == 1;
            }
        });
        assertEquals("2\"", ((TextView) chatRow(chat, 0).findViewById(R.id.recorder_time)).getText().toString());
    }

    @Test
    public void failedVoiceUploadMarksTheBubble() {
        String reportId = server.patientAsks("p1", "d1", "语音发不出去吗？");
        server.patientAsks(reportId, "还在吗？");
        final PatientChatActivity chat = openChat(reportId);
        // Port 1 on the local host refuses the upload, so the newest row reaches vstate 2 and
        // shows iv_error.
        recordVoice(chat, "http://127.0.0.1:1");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.answers.get(chat.answers.size() - 1).getVstate() == 2;
            }
        });
        View failed = chatRow(chat, chat.answers.size() - 1);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.iv_error).getVisibility());
        // the unsent take has no time; its row, recycled for the question, shows the question's time
        assertEquals(View.VISIBLE, chat.chatAdapter.getView(0, failed, chat.chatListView)
                .findViewById(R.id.tv_chat_date).getVisibility());
    }

    @Test
    public void voiceDurationReleasesItsPlayerAndIsZeroForAMissingFile() throws Exception {
        PatientChatActivity chat = openChat("r1");
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created is collected, so the one getVoiceDuration opened can be checked for
        // release (state END).
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        // The two-second clip gives a duration of 2, i.e. 2000 ms counted in whole seconds.
        assertEquals(2, chat.getVoiceDuration(File.createTempFile("take", ".mp3").getPath()));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        File missing = new File(PatientChatActivity.audioDir + "missing.mp3");
        // Registering an IOException for the missing file's source makes setDataSource fail, and
        // the duration must then be 0.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app(), Uri.fromFile(missing)), new IOException("no file"));
        assertEquals(0, chat.getVoiceDuration(missing.getPath()));
    }

    @Test
    public void voiceAnswerIsDownloadedWhenMissingAndPlayed() {
        String reportId = server.patientAsks("p1", "d1", "请发语音");
        PatientChatActivity recorder = openChat(reportId);
        recordVoice(recorder, System.getProperty("edoctor.server"));
        final String id = reportId;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "voice".equals(lastAnswer(id).get("contentType").getAsString());
            }
        });
        String url = new JsonParser().parse(lastAnswer(reportId).get("content").getAsString()).getAsJsonObject()
                .get("url").getAsString();
        // The recorded file is deleted so the second chat has to download it again before the row
        // can reach vstate 1.
        final File local = new File(PatientChatActivity.audioDir + url.substring(url.lastIndexOf('/') + 1));
        assertTrue(local.delete());

        final PatientChatActivity chat = openChat(reportId);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the loader hands its downloads on after a short delay
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return chat.answers.get(0).getVstate() == 1;
            }
        });
        assertTrue(local.isFile());
        // Tapping the length bubble starts playback. Idling three seconds, past the two-second
        // clip, must clear the row's playing flag.
        chatRow(chat, 0).findViewById(R.id.recorder_length).performClick();
        assertTrue(AudioPlayer.isPlaying());
        assertTrue(chat.answers.get(0).isOnPlay());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(chat.answers.get(0).isOnPlay());
    }

    @Test
    public void conditionIsSetAndTheReturnedSymptomChecked() {
        final PatientChatActivity chat = openChat("r3");
        // The popup opens with rb_zhengchang checked. Choosing rb_zhuanyi must store "transfer" as
        // the report's symptom on the server, and after the reply is handled the choice stays
        // checked.
        chat.findViewById(R.id.patient_data).performClick();
        View popup = chat.patientDataPopup.getContentView();
        assertTrue(((RadioButton) popup.findViewById(R.id.rb_zhengchang)).isChecked());
        ((RadioButton) popup.findViewById(R.id.rb_zhuanyi)).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "transfer".equals(server.find("reports", "r3").get("symptom").getAsString());
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) popup.findViewById(R.id.rb_zhuanyi)).isChecked());
    }
}
