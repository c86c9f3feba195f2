/*
 * Lists the research articles of one topic, whose id arrives as the "SpecialId" intent extra.
 * onUpdateUI shows a loading dialog and starts the query, giving the callback this activity;
 * initAdapter then wraps the articles field. Tapping an article opens CaseTextDetailsActivity with
 * its id as "disarticleId".
 */
package com.pelrarix.edoctor_major.discuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ResearchArticleQueryRequest;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;

import java.util.List;

public class ThematicDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ImageView backButton;
    ListView articleList;
    private Context context;
    CommonAdapter<ResearchArticle> articleAdapter;
    List<ResearchArticle> articles;
    private String topicId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_thematic_details);
        context = this;
        // Here the query starts before initViews runs, the reverse of the order SpecialActivity
        // uses.
        onUpdateUI();
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.special_details_title);
        // The back control is found as an ImageButton but kept in an ImageView field; only a click
        // listener is set on it.
        backButton = (ImageButton) findViewById(R.id.btn_back);
        articleList = (ListView) findViewById(R.id.lv_details_them);
        articleList.setOnItemClickListener(this);
        backButton.setOnClickListener(new ThematicCloseListener(this));
    }
    @Override
    public void onUpdateUI() {
        // getExtras() must return a bundle; a missing "SpecialId" passes a null topic id to the
        // query.
        topicId = getIntent().getExtras().getString("SpecialId");
        showLoadingDialog("");
        new ResearchArticleQueryRequest()
                .queryArticlesBySid(topicId)
                .setCallback(new ThematicArticlesCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index articles directly, so it must be the list the adapter shows, which
        // initAdapter arranges.
        String art_id = articles.get(position).get_id();
        Bundle b = new Bundle();
        b.putString("disarticleId", art_id);
        startActivity(new Intent(ThematicDetailsActivity.this, CaseTextDetailsActivity.class).putExtras(b));
    }

    final void initAdapter() {
        articleAdapter = new ThematicArticleAdapter(this, context, articles, R.layout.lv_them_detail_item);
    }
}
