/*
 * Builds suggestion rows for the email field: each row shows the text typed before any '@',
 * followed by the adapter's item at that position.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;

class EmailSuggestionAdapter extends ArrayAdapter<String> {

    final EmailAutoCompleteTextView emailView;

    public EmailSuggestionAdapter(EmailAutoCompleteTextView emailView,Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.emailView = emailView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; only new ones are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.email_auto_complete_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_auto_email);
        String contentStr = emailView.getText().toString();
        int index = contentStr.indexOf("@");
        if (index != -1)
            contentStr = contentStr.substring(0, index);
        tv.setText(contentStr + getItem(position));
        return convertView;
    }
}
