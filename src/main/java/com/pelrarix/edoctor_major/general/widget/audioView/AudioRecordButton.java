/*
 * A press-and-hold record button. A long click starts the shared AudioManager. Its start callback
 * posts MSG_AUDIO_PREPARED, which shows the dialog and starts a loop that adds 0.1 to
 * recordSeconds and posts a volume update every 100 ms. While recording, each move picks state 2
 * (inside) or state 3 (outside, release to cancel). A move in second 50 starts a ten-second
 * countdown, and a move in second 60 finishes the take. On release, a take that has not started or
 * is too short is cancelled, state 2 hands the file to the finish listener, and state 3 deletes
 * it. resetState then clears the flags and stops the countdown through countdownHandler.
 */
package com.pelrarix.edoctor_major.general.widget.audioView;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.pelrarix.edoctor_major.R;

public class AudioRecordButton extends Button implements  AudioManager.AudioStageListener{

    /**
     * 1 is normal, 2 is recording, 3 is release-to-cancel; only setState changes it, and it
     * ignores a repeat of the current value.
     */
    private int state= 1; //三种状态，通过state来改变样式
    volatile boolean recording=false;//判断是不是录音状态

    /**
     * Written by the recordTask thread and read on the UI thread, hence volatile; each 100 ms tick
     * adds 0.1.
     */
    volatile float recordSeconds=0;//记录秒数

    Thread countdownThread;//用于倒计时的线程
    /**
     * Seconds left shown in the hint; the countdown thread lowers it by one each second, and
     * resetState puts it back to 10.
     */
    int countdown=10;//录音结束前 通过多久提示
    /**
     * True means the second-50 warning has not yet fired for this take; it is set false when it
     * fires and true again in resetState.
     */
    private boolean countdownWarned =true;//是否提示just once
    /**
     * The countdown loop runs while this is true; the -8 message clears it.
     */
    volatile boolean countdownRunning=true;//用于标志计时线程的状态
    boolean longPressed;// 长按才会调用声音录制，而不是轻轻一按滑动的时候也调用

    DialogManager dialogManager;//弹窗
    AudioManager audioManager;//录音


    private AudioFinishRecorderListener finishListener;//录音结束后的动作
    public interface AudioFinishRecorderListener{
        void onRecordFinished(float seconds,String audioFilePath);
    }
    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener){
        finishListener =listener;
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        dialogManager=new DialogManager(getContext());
        String dir= Environment.getExternalStorageDirectory() + "/pelrarix/edoctor/audio";
        // Every button gets the same manager, and setStageListener replaces the single listener,
        // so only the most recently constructed button receives onRecordStart.
        audioManager=AudioManager.getInstance(dir);
        audioManager.setStageListener(this);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks the gesture as a recording, so ACTION_UP treats it as a take rather than a
                // plain tap.
                longPressed=true;
                audioManager.startRecording();
                return false;
            }
        });
    }

    public AudioRecordButton(Context context) {
        this(context,null);
    }
    @Override
    public void onRecordStart() {
        // recording becomes true only when this message is handled.
        recordHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }
    private Context context;
    @Override
    public boolean onPreDraw() {
        return false;
    }
    private final int MSG_AUDIO_PREPARED = 0x110;
    private final int MSG_VOICE_CHANGED = 0x111;
    private final int MSG_DIALOG_DISMISS = 0x112;
    Runnable recordTask =new Runnable() {
        @Override
        public void run() {
            // Ends once resetState sets recording to false; ten passes add about 1.0 to
            // recordSeconds.
            while (recording) {
                try {
                    Thread.sleep(100);
                    recordSeconds+=0.1f;
                    recordHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    Handler recordHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_AUDIO_PREPARED:
                    dialogManager.show();
                    // Set on the UI thread before the ticker thread starts, so the loop condition
                    // holds on its first check.
                    recording =true;
                    new Thread(recordTask).start();
                    break;
                case MSG_VOICE_CHANGED:
                    // Silence maps to level 1, and DialogManager has images only for levels 1 to
                    // 7.
                    dialogManager.setVoiceLevel(audioManager.getVolumeLevel(7));
                    break;
                case MSG_DIALOG_DISMISS:
                    dialogManager.dismissDialog();
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action=event.getAction();
        int upX=(int)event.getX();
        int upY=(int)event.getY();
        switch (action){
            case MotionEvent.ACTION_DOWN:

                // Only changes the button's look; recording waits for the long click.
                setState(2);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves before MSG_AUDIO_PREPARED is handled change nothing.
                if (recording) {
                    if (isOutOfBounds(upX,upY)) {
                       setState(3);
                    } else {
                      setState(2);
                    }

                    // The cast truncates, so any move while recordSeconds is in [50, 51) matches,
                    // e.g. 50.3 gives 50; countdownWarned limits this to one warning per take.
                    if ((int)recordSeconds == 50&&countdownWarned) {
                        countdownWarned =false;
                       countdownHandler.sendEmptyMessage(-9);
                    }

                    // Like the check at 50, this matches anywhere in [60, 61). resetState then
                    // sets recording false, so later moves cannot finish the take again.
                    if ((int)recordSeconds == 60) {
                        dialogManager.dismissDialog();
                        audioManager.stopRecorder();
                        if (finishListener != null) {
                            finishListener.onRecordFinished(recordSeconds, audioManager.getCurrentPath());
                        }
                      resetState();
                    }

                }


                break;
            case  MotionEvent.ACTION_UP:
                /*
             判断是不是在长按的状态
              */
                if (!longPressed){
                    resetState();
                    return super.onTouchEvent(event);
                }

                /*
                 录音小于0.6 秒也是取消
                */

                if (!recording || recordSeconds < 0.6f) {
                    dialogManager.showTooShort();
                    audioManager.cancelRecording();
                    recordHandler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 1300);

                } else if (state==2) {
                    dialogManager.dismissDialog();
                    audioManager.stopRecorder();
                    if (finishListener != null) {
                        finishListener.onRecordFinished(recordSeconds,audioManager.getCurrentPath());
                    }
                } else if (state==3) {
                   audioManager.cancelRecording();
                   dialogManager.dismissDialog();
                }
             resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture, e.g. a scrolling list: the take is discarded.
                if (longPressed) {
                    audioManager.cancelRecording();
                    dialogManager.dismissDialog();
                }
                resetState();
                break;
        }

        return super.onTouchEvent(event);
    }


    private void resetState() {
        recording =false;
        setState(1);
        longPressed=false;
        countdownWarned =true;
        countdown=10;
        recordSeconds=0;
        // -8 stops the countdown thread if one was started; with none it does nothing.
        countdownHandler.sendEmptyMessage(-8);
    }

    private boolean isOutOfBounds(int upX,int upY){
        // Horizontally the finger must stay within the button, while vertically 50 px above and
        // below still count as inside; with a height of 100, y = -40 is inside and y = 160 is
        // outside.
        return upX<0||upX>getWidth()||upY<0-50||upY>getHeight()+50;
    }

    private void setState(int stage) {

        if (state!=stage) {
            state=stage;
            switch (state){
                case 1:
                    setBackgroundResource(R.drawable.button_recordnormal);
                    setText(R.string.normal);
                    break;
                case 2://录音状态注意让弹出窗处理
                    setBackgroundResource(R.drawable.button_recording);
                    setText(R.string.recording);
                    // The recording look appears in the dialog only once recording has started;
                    // before that only the button changes.
                    if (recording) {
                        dialogManager.showRecording();
                    }

                    break;
                case 3:
                    setBackgroundResource(R.drawable.button_recording);
                    setText(R.string.want_to_cancle);
                    dialogManager.showCancel();
                    break;
            }
        }

    }
    /**
     * -9 shows the hint and starts a thread that waits one second per pass, lowers countdown and
     * posts -7 to refresh the hint. The thread ends when countdown reaches 0 (after ten passes
     * from 10) or when countdownRunning is cleared, and on exit it posts -8. -8 clears the flag
     * and interrupts the thread.
     */
    public Handler countdownHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == -7) {

                dialogManager.setHint("还可以说 "+countdown+" 秒");
            } else if (msg.what == -8) {
                if (countdownThread!=null){
                    countdownRunning =false;
                    // The interrupt cuts the current one-second sleep short; the loop then
                    // finishes that pass and exits at its next check.
                    countdownThread.interrupt();
                }

            } else if (msg.what == -9) {
                countdownRunning =true;
                dialogManager.setHint("还可以说 "+countdown+" 秒");
                countdownThread =new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (countdownRunning) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            countdown--;
                            countdownHandler.sendEmptyMessage(-7);
                            if (countdown<=0){
                                break;
                            }
                        }
                        countdownHandler.sendEmptyMessage(-8);
                    }
                });
                countdownThread.start();
            }
        }
    };

}
