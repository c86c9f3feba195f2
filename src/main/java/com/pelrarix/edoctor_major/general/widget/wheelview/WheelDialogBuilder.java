/*
 * Assembles a dialog from views built in code: a hidden title, a frame for any content view and a
 * row of two hidden buttons, all inside a rounded white card. builder() must be called first,
 * because every setter and show/dismiss use the views and the Dialog it creates; a setter called
 * before it throws NullPointerException. The setters return this for chaining. The title and each
 * button become visible only when their setter runs.
 */
package com.pelrarix.edoctor_major.general.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred dialog with a title, a content view (e.g. the date wheels) and up to two buttons. A
 * button runs its View.OnClickListener and then closes the dialog.
 */
public class WheelDialogBuilder {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private FrameLayout contentLayout;
    private TextView negativeButton;
    private TextView positiveButton;

    public WheelDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a fresh set of views and a new Dialog and replaces the fields, so settings
     * made before the call are lost.
     */
    public WheelDialogBuilder builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackgroundDrawable(background);
        // The card is at least four fifths of the screen width, e.g. 864 px on a 1080 px wide
        // screen.
        root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(dp(10), dp(15), dp(10), dp(10));
        // The title stays GONE until setTitle runs, so a dialog without a title reserves no space
        // for it.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout = new FrameLayout(context);
        root.addView(contentLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = createButton();
        positiveButton = createButton();
        // Both buttons are 48 dp tall and split the row by equal weight. While one is GONE,
        // LinearLayout skips it and the other takes the whole row.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        // The title bar is removed before setContentView, because Android requires window features
        // to be requested before the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // An empty GradientDrawable draws nothing, so only the card's own rounded white background
        // shows instead of the default window frame.
        dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
        return this;
    }

    private TextView createButton() {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#037BFF"));
        // Buttons start hidden; setNegativeButton or setPositiveButton makes them visible.
        button.setVisibility(View.GONE);
        return button;
    }

    public WheelDialogBuilder setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public WheelDialogBuilder setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public WheelDialogBuilder setView(View view) {
        // Any earlier content is removed first, so only the last view passed is shown.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return this;
    }

    public WheelDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public WheelDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
        return this;
    }

    public WheelDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
        return this;
    }

    public WheelDialogBuilder setNegativeButtonColor(int color) {
        negativeButton.setTextColor(color);
        return this;
    }

    public WheelDialogBuilder setPositiveButtonColor(int color) {
        positiveButton.setTextColor(color);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog is dismissed even without a listener, so a button given null simply
                // closes it.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result, e.g. 48 dp at
     * density 2.0 gives 96 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
