/*
 * Discussion home screen: a banner pager of up to four research topics above a non-scrolling
 * article list, wrapped in a pull-to-refresh layout. onCreate requests the topics and the current
 * article page. Callback objects that receive this activity fill the package-visible topics and
 * articles lists. Tapping an article opens CaseTextDetailsActivity with its id as "disarticleId";
 * the more link opens SpecialActivity.
 */
package com.pelrarix.edoctor_major.discuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ResearchArticleQueryRequest;
import com.pelrarix.edoctor_major.business.api.ResearchTopicsRequest;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.CycleViewPager.CycleViewPager;
import com.pelrarix.edoctor_major.general.widget.CycleViewPager.OnPageClickListener;
import com.pelrarix.edoctor_major.general.widget.NoScrollListView;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscussActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageButton backButton;
    CycleViewPager cycleViewPager;
    NoScrollListView articleList;
    private TextView moreView;
    Context context;

    CommonAdapter<ResearchArticle> articleAdapter;
    PullToRefreshLayout refreshLayout;
    List<ImageView> bannerViews = new ArrayList<>();
    private ResearchArticleQueryRequest articleRepo;
    private ResearchTopicsRequest topicRepo;
    List<ResearchTopics> topics = new ArrayList<>();
    List<ResearchArticle> articles = new ArrayList<>();

    /**
     * Starts at 1; loadArticles requests whatever page this holds when it is called.
     */
    int page = 1;
    OnPageClickListener bannerListener = new TopicClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_discuss);
        context = this;
        articleRepo = new ResearchArticleQueryRequest();
        topicRepo = new ResearchTopicsRequest();
        initViews();
        loadTopics(false);
        loadArticles();
    }

    void loadTopics(boolean isRefresh){
        // On the first load the banner fragment is looked up and a loading dialog is shown. A
        // refresh skips both and reuses the fragment found earlier.
        if (!isRefresh){
            cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.discuss_cycle);
            showLoadingDialog(null);
        }
        // At most four topics are requested for the banner.
        topicRepo.queryTopicsByLimit(4)
                .setCallback(new TopicsCallback(this,isRefresh));
    }

    private void initViews() {
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.discuss_title);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        articleList = ((NoScrollListView) findViewById(R.id.lv_case));
        articleList.setOnItemClickListener(this);
        moreView = ((TextView) findViewById(R.id.tv_more));
        moreView.setOnClickListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.discuss_refresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    final void loadArticles(){
        articleRepo
                .queryArticles(
                        page, 0
                ).setCallback(
                new ArticleListCallback(this)
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_more:
                startActivity(new Intent(context, SpecialActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index articles directly, so the adapter must be showing this same list in the
        // same order.
        if(articles != null){
            String art_id = articles.get(position).get_id();
            Bundle b = new Bundle();
            b.putString("disarticleId", art_id);
            startActivity(new Intent(context, CaseTextDetailsActivity.class).putExtras(b));
        }

    }

    final void initAdapter() {
        // The adapter is given the same articles list object that onItemClick reads, which keeps
        // list rows and tapped positions in step.
        articleAdapter = new DiscussArticleAdapter(this, getApplicationContext(), articles, R.layout.lv_more_item);
    }
}
