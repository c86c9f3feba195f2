/*
 * Caches the icon, name and badge views of one module row so a recycled row can be refilled
 * without new findViewById calls; one holder is made for each inflated row.
 */
package com.pelrarix.edoctor_major.main.homepage;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.general.widget.BadgeView;

/**
 * 
 * @Title: ModuleViewHolder.java
 * @Description: 首页模块viewholder
 */
class ModuleViewHolder {
	/**
	 * The adapter that created this holder, fixed once in the constructor.
	 */
	final HomePageModuleAdapter parent;
	ImageView iconView;
	TextView nameView;
	BadgeView badgeView;
	ModuleViewHolder(HomePageModuleAdapter parent) {
		this.parent = parent;
	
	}
}
