/*
 * Shows research topics in a ListView. onUpdateUI shows a loading dialog and requests page 1. The
 * reply goes to a callback that holds this activity, and initAdapter then wraps the topics field
 * in an adapter. The back button and item taps are handled by listener objects that also receive
 * this activity.
 */
package com.pelrarix.edoctor_major.discuss;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ResearchTopicsRequest;
import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;

import java.util.List;

public class SpecialActivity extends BaseActivity {

    private ImageButton backButton;
    private Context context;
    ListView topicList;
    /**
     * Starts null and is not assigned in this class; initAdapter passes the adapter whatever it
     * holds at that moment.
     */
    List<ResearchTopics> topics;
    CommonAdapter<ResearchTopics> topicAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_special);
        context = this;
        initViews();
        onUpdateUI();
    }

    @Override
    public void onUpdateUI() {
        // Only the first page is requested.
        loadTopics(1);
    }

    private void initViews() {
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.spectal_title);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new SpecialCloseListener(this));
        topicList = (ListView) findViewById(R.id.lv_special);
        topicList.setOnItemClickListener(new TopicItemClickListener(this));
    }

    private void loadTopics(int page){
        showLoadingDialog("");
        new ResearchTopicsRequest()
                .queryTopicsByPage(page)
                .setCallback(new SpecialTopicsCallback(this));
    }

    final void initAdapter() {
        topicAdapter = new SpecialTopicAdapter(this, context, topics, R.layout.lv_special_item);
    }

}
