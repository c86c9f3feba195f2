/*
 * Builds the sheet in code: a hidden title, a scrolling list of rows and a separate cancel row
 * inside a borderless dialog pinned to the bottom edge. builder() must run first, because
 * setTitle, setCancelable, setCanceledOnTouchOutside and show use the views and dialog it creates.
 * addSheetItem only records items. show turns them into rows and gives each a
 * SheetItemClickListener with its number.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices with a cancel row. Items are numbered from 1 in the order they were
 * added; the number is handed to the item's OnSheetItemClickListener.
 */
public class ActionSheetDialog {

    /**
     * Each colour is a hex string that createRow passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), OperationBule("#56B3F6");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    private final Context context;
    /**
     * Package-private, while the other fields are private.
     */
    Dialog dialog;
    private TextView titleView;
    private LinearLayout itemLayout;
    /**
     * Items are kept here until show, so they may be added before or after builder().
     */
    private final List<SheetItem> sheetItems = new ArrayList<SheetItem>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The grey root shows through the 1px gaps between rows and the 8dp gap above cancel as
        // separators.
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.GRAY);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setPadding(dp(10), dp(12), dp(10), dp(12));
        titleView.setBackgroundColor(Color.WHITE);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemLayout);
        // A weight of 1 lets the scroll view take any spare height, and the rows scroll inside it.
        root.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView cancelView = createRow("取消", "#333333");
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(8);
        // DismissClickListener is given this object.
        cancelView.setOnClickListener(new DismissClickListener(this));
        root.addView(cancelView, cancelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity with zero offsets and a MATCH_PARENT width lays the sheet across the full
        // bottom edge of the screen. The transparent window background removes the dialog's
        // default frame.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    /**
     * Needs builder() first; the title only becomes visible once this is called.
     */
    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(this, text, color, listener));
        return this;
    }

    public void show() {
        // Rows are rebuilt from the list on every call, so showing the sheet again does not
        // duplicate them and picks up items added since.
        itemLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            SheetItem item = sheetItems.get(i);
            // An item added with a null colour is drawn in Blue.
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            TextView row = createRow(item.text, color.getColor());
            // Numbers start at 1: the third item added gets 3.
            row.setOnClickListener(new SheetItemClickListener(this, item.listener, i + 1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This margin is in pixels, not dp, and leaves a one-pixel line of the grey background
            // between rows.
            params.topMargin = 1;
            itemLayout.addView(row, params);
        }
        dialog.show();
    }

    private TextView createRow(String text, String color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setTextColor(Color.parseColor(color));
        row.setBackgroundColor(Color.WHITE);
        row.setMinHeight(dp(48));
        return row;
    }

    /**
     * Converts dp to pixels with the display density and drops the fraction. Example: at density
     * 2.0, dp(48) is 96 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
