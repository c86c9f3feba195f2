/*
 * Click handler for carousel pages that looks up the topic for the fragment's current page and
 * passes it to the fragment's OnPageClickListener.
 */
package com.pelrarix.edoctor_major.general.widget.CycleViewPager;

import android.view.View;

import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class PageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    PageClickListener(ImagePagerAdapter imagePagerAdapter) {
        adapter = imagePagerAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The topic comes from currentPosition, not from the clicked view, at index
            // currentPosition minus 1; position 1 reads topics[0]. Any exception here, such as
            // position 0 or a short list, shows a fixed toast and prints the stack trace.
            ResearchTopics topic =  adapter.pager.topics.get(adapter.pager.currentPosition - 1);
            adapter.pager.pageClickListener.onItemClick(topic, adapter.pager.currentPosition, view);
        }catch(Exception ex){
            ToastUtil.showToast(adapter.pager.context, "即将开放");
            ex.printStackTrace();
        }
    }
}
