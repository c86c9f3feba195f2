/*
 * Builds chat rows for a list of Answers. A question shows the other party's avatar and text; an
 * answer shows our avatar with either text or a voice bubble. Child views are cached in a
 * ChatViewHolder kept as the row's tag, and each bind resets visibilities because rows are reused.
 * A voice bubble's width grows with clip length between two screen-based bounds, and its icon
 * follows the answer's vstate and onPlay through updateVoiceState. A tap goes through
 * ChatItemClickListener to the VoiceClickCallback, which must be set with setOnVoiceClickListener
 * before any bubble is tapped.
 */
package com.pelrarix.edoctor_major.report.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.Answers;
import com.pelrarix.edoctor_major.business.entity.Voice;
import com.pelrarix.edoctor_major.business.util.StringUtils;
import com.pelrarix.edoctor_major.general.image.ImageLoader;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private Context context;
    private List<Answers> items;
    /**
     * Package-private so ChatItemClickListener can read it; it stays null until
     * setOnVoiceClickListener is called.
     */
    VoiceClickCallback clickListener;
    private int minBubbleWidth;
    private int maxBubbleWidth;

    public ChatAdapter(List<Answers> items, Context context) {
        this.context = context;
        this.items = items;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Both bounds are fixed at construction from the screen width. On a 1080-pixel-wide screen
        // the max is 518 and the min is 162.
        maxBubbleWidth = (int) (metrics.widthPixels * 0.48f);
        minBubbleWidth = (int) (metrics.widthPixels * 0.15f);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;
        final Answers chatAnswers = items.get(position);
        // A null convertView means no reused row is available, so the views are inflated and
        // looked up once and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_patient_chat_item, null);
            holder = new ChatViewHolder(this);
            holder.heAvatar = (ImageView) convertView.findViewById(R.id.iv_he_head);
            holder.meAvatar = (ImageView) convertView.findViewById(R.id.iv_me_head);
            holder.heChatInfo = (TextView) convertView.findViewById(R.id.tv_he_chat_info);
            holder.meChatInfo = (TextView) convertView.findViewById(R.id.tv_me_chat_info);
            holder.chatDate = (TextView) convertView.findViewById(R.id.tv_chat_date);
            holder.recorderAnim = convertView.findViewById(R.id.id_recorder_anim);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_refresh);
            holder.errorIcon = (ImageView) convertView.findViewById(R.id.iv_error);
            holder.recorderTime = (TextView) convertView.findViewById(R.id.recorder_time);
            holder.recorderLength = (FrameLayout) convertView.findViewById(R.id.recorder_length);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        // The tag holds the position this row shows now, so a tap on a reused row reports its
        // current answer.
        holder.recorderLength.setTag(position);
        // All four text and avatar views are hidden first, and each case below turns on only what
        // it needs.
        holder.heChatInfo.setVisibility(View.GONE);
        holder.meChatInfo.setVisibility(View.GONE);
        holder.heAvatar.setVisibility(View.GONE);
        holder.meAvatar.setVisibility(View.GONE);
        if (chatAnswers.getCreateTime() != null) {
            holder.chatDate.setText(chatAnswers.getCreateTime());
            holder.chatDate.setVisibility(View.VISIBLE);
        } else {
            holder.chatDate.setVisibility(View.GONE);
        }
        // A null type throws NullPointerException. Any type other than question or answer shows
        // only the date, and the voice views keep their previous visibility.
        switch (chatAnswers.getType()) {
            case "question":
                holder.heAvatar.setVisibility(View.VISIBLE);
                holder.heChatInfo.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.errorIcon.setVisibility(View.GONE);
                holder.recorderTime.setVisibility(View.GONE);
                holder.recorderLength.setVisibility(View.GONE);
                ImageLoader.display(holder.heAvatar, 75, null, context, false);
                holder.heChatInfo.setText(chatAnswers.getContent());
                break;
            case "answer":
                holder.meAvatar.setVisibility(View.VISIBLE);
                ImageLoader.display(holder.meAvatar, 75, null, context, true);
                // Only a contentType of "voice" gets the bubble; null or any other value is shown
                // as text.
                if (chatAnswers.getContentType() != null && chatAnswers.getContentType().equals("voice")) {
                    holder.recorderLength.setVisibility(View.VISIBLE);
                    // All four voice views are shown here, and updateVoiceState then hides the
                    // progress bar and error icon as the state requires.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.errorIcon.setVisibility(View.VISIBLE);
                    holder.recorderTime.setVisibility(View.VISIBLE);
                    Voice voice = new Gson().fromJson(chatAnswers.getContent(), Voice.class);
                    updateVoiceState(holder, chatAnswers.getVstate(), chatAnswers.isOnPlay());
                    holder.recorderTime.setText(StringUtils.formatDuration(voice.getTime()));
                    ViewGroup.LayoutParams params = holder.recorderLength.getLayoutParams();
                    // The width is min plus max/60 per unit of voice time, capped at max. With max
                    // 518 and min 162, a time of 10 gives 162 + 8.63 × 10 ≈ 248, and any time
                    // above about 41 reaches the 518 cap.
                    int bubbleWidth = (int) (minBubbleWidth + (maxBubbleWidth / 60f) * voice.getTime());
                    params.width = bubbleWidth > maxBubbleWidth ? maxBubbleWidth : bubbleWidth;
                    holder.recorderLength.setLayoutParams(params);
                    // A new listener is made on each bind, bound to this holder and row view.
                    holder.recorderLength.setOnClickListener(new ChatItemClickListener(this, holder, convertView));
                } else {
                    holder.meChatInfo.setText(chatAnswers.getContent());
                    holder.meChatInfo.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.errorIcon.setVisibility(View.GONE);
                    holder.recorderTime.setVisibility(View.GONE);
                    holder.recorderLength.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }

    /**
     * State 0 shows the progress bar and 2 the error icon. State 1 shows the voice icon, animated
     * while isPlaying and static otherwise. Any other value changes nothing.
     */
    public void updateVoiceState(ChatViewHolder holder, int state, boolean isPlaying) {
        switch (state) {
            case 0:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.errorIcon.setVisibility(View.GONE);
                holder.recorderAnim.setVisibility(View.GONE);
                break;
            case 1:
                holder.progressBar.setVisibility(View.GONE);
                holder.errorIcon.setVisibility(View.GONE);
                holder.recorderAnim.setVisibility(View.VISIBLE);
                if (isPlaying){
                    // The cast below requires R.drawable.play to be an animation-list drawable.
                    holder.recorderAnim.setBackgroundResource(R.drawable.play);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.recorderAnim.getBackground();
                    animationDrawable.start();
                }else {
                    holder.recorderAnim.setBackgroundResource(R.mipmap.adj);
                }
                break;
            case 2:
                holder.progressBar.setVisibility(View.GONE);
                holder.errorIcon.setVisibility(View.VISIBLE);
                holder.recorderAnim.setVisibility(View.GONE);
                break;
        }
    }

    public void setOnVoiceClickListener(VoiceClickCallback listener) {
        clickListener = listener;
    }
}
