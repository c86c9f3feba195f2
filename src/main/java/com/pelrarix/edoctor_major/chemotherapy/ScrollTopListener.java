/*
 * After a global layout pass, scrolls the patient detail page to the top and unregisters itself,
 * so later layouts keep the user's scroll position.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.os.Build;
import android.view.ViewTreeObserver;

class ScrollTopListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ManagePatientCallback parent;

    ScrollTopListener(ManagePatientCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onGlobalLayout() {
        parent.activity.svChePatDe.scrollTo(0, 0); //使页面滚动至顶部

        //页面布局加载完成取消监听器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            parent.activity.lvChemotherapyRecord.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
