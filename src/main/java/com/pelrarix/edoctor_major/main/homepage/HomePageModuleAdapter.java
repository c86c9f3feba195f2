/*
 * Binds a list of HomePageModule entries to rows that each show an icon, a name and a count badge.
 * getView inflates a row only when no recycled view is passed in. It then keeps that row's views
 * in a ModuleViewHolder stored as the row's tag, and fills the row from the module at the given
 * position. Modules whose isQuanxian is true are drawn at full strength and the rest are dimmed.
 */
package com.pelrarix.edoctor_major.main.homepage;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.HomePageModule;
import com.pelrarix.edoctor_major.general.widget.BadgeView;

import java.util.ArrayList;

/**
 * 
 * @Title: HomePageModuleAdapter.java
 * @Description: 首页模块adapter
 */
public class HomePageModuleAdapter extends BaseAdapter {

	/**
	 * The list passed to the constructor is stored by reference, and getCount and getView read
	 * from it directly.
	 */
	private ArrayList<HomePageModule> modules;
	private Context context;

	public HomePageModuleAdapter(Context context,
			ArrayList<HomePageModule> modules) {
		this.context = context;
		this.modules = modules;
	}

	@Override
	public int getCount() {
		return modules.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ModuleViewHolder holder = null;
		// A recycled view already carries its holder as a tag, so the lookups and the BadgeView
		// creation happen once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_page_module_item, parent, false);
			holder = new ModuleViewHolder(this);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.ivModuleIcon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvModuleName);
			holder.badgeView = new BadgeView(context, holder.iconView);
			convertView.setTag(holder);
		} else {
			holder = (ModuleViewHolder) convertView.getTag();
		}
		
		HomePageModule module = modules.get(position);
		// When the icon id is 0 no image is set, so the ImageView keeps whatever it currently
		// shows.
		if (module.getModuleIconResId() != 0) {
			holder.iconView.setImageResource(module.getModuleIconResId());
		}
		holder.nameView.setText(module.getModuleName());
		// Any nonzero count, negative ones included, shows the badge at the top right. Zero hides
		// it, which clears a badge left on a recycled row.
		if (module.getCount() != 0) {
			holder.badgeView.setText(String.valueOf(module.getCount()));
			holder.badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			holder.badgeView.show();
		} else {
			holder.badgeView.hide();
		}
		
		if(module.isQuanxian()){
			holder.nameView.setAlpha(1f);  
			// setImageAlpha exists from API 16 (JELLY_BEAN). Older versions fall back to
			// ImageView.setAlpha(int). Both use a 0 to 255 scale, while the name's setAlpha uses 0
			// to 1.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				holder.iconView.setImageAlpha(225);
		    else
		    	holder.iconView.setAlpha(225);
		}else{
		    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		        holder.iconView.setImageAlpha(100);
		    else
		    	holder.iconView.setAlpha(100);
		    holder.nameView.setAlpha(0.5f);  
		}
		return convertView;
	}

}
