package com.pelrarix.edoctor_major.chemotherapy.fragment.scheme;

import android.view.View;
import android.view.ViewGroup;

/**
 * Both callbacks receive the group position, its current value as text, whether the group is
 * expanded, and the group row and parent captured at bind time.
 */
public interface ProgrammeActionListener {
    /**
     触发周期单位点击事件
     @param position 分组位置
     @param unit 用药周期
     @param isExpanded 分组是否展开
     @param view 分组视图
     @param parent 父视图
     */
    void onIntervalClick(int position,String unit,boolean isExpanded,View view,ViewGroup parent);

    /**
     疗程点击事件
     */
    void onCycleClick(int position,String cycle,boolean isExpanded,View view,ViewGroup parent);
}
