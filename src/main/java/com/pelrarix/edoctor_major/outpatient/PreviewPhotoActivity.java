/*
 * Full-screen viewer that lets the user swipe through a list of image URLs passed in the intent.
 * onCreate sets the layout, then initViews reads "imgUrl" and the start index "ID". It builds one
 * zoomable PhotoView per URL, with thumbnail markers removed, and hands that list to
 * PreviewPagerAdapter. PreviewPageChangeListener then updates currentPosition and the index label,
 * and PhotoTapListener closes the screen on any tap.
 */
package com.pelrarix.edoctor_major.outpatient;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.image.BitmapCircleTransform;
import com.pelrarix.edoctor_major.general.widget.CycleViewPager.BaseViewPager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 
 *  看片模式
 */
public class PreviewPhotoActivity extends BaseActivity {

    private BaseViewPager previewPager;
    /**
     * 0-based index of the page on screen, updated by PreviewPageChangeListener.
     */
    int currentPosition;
    TextView indexText;
    private RelativeLayout previewLayout;
    /**
     * Number of URLs received; stays 0 when no "imgUrl" list is given.
     */
    public int imageCount;
    
    
    private PreviewPagerAdapter previewAdapter;
    /**
     * Reassigned for each photo, so after addPhotoViews it refers only to the last photo's
     * attacher.
     */
    private PhotoViewAttacher photoAttacher;
    private ArrayList<View> photoViews = null;
    private ViewPager.OnPageChangeListener pageChangeListener = new PreviewPageChangeListener(this);

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up its views by id.
		setContentView(R.layout.activity_preview_photo);
		setFullScreen();
		initViews();
	}
	
    /**
     * 设置 图片拖动切换 效果
     */
    private void initViews() {
    	
        previewLayout = (RelativeLayout) findViewById(R.id.rl_preview);
        previewPager = (BaseViewPager) findViewById(R.id.preview_vp);
        indexText = (TextView) findViewById(R.id.tv_vp_zhishi);
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // The display size is saved to preferences under "widthPixels" and "heightPixels" each
        // time the viewer opens.
        PrefsUtil.putInt(this, "widthPixels", width);
        PrefsUtil.putInt(this, "heightPixels", height);
        
        List<String> pictures = getIntent().getExtras().getStringArrayList("imgUrl");
        if(pictures != null) {
        	imageCount = pictures.size();
        } else {
        	// A missing list becomes empty, so no photo views are built and the adapter reports
        	// zero pages.
        	pictures = new ArrayList<String>();
        }
        // Photo views must exist before the adapter is built, because the adapter fixes its page
        // count from the list at construction.
        addPhotoViews(stripThumbSuffix(pictures));
        previewAdapter = new PreviewPagerAdapter(this, photoViews);
        previewPager.setAdapter(previewAdapter);
        int startPosition = getIntent().getIntExtra("ID", 0);
        // The label is set here for the start page, because the listener only updates it on later
        // page changes. For example, ID 2 with 5 images shows "3/5".
        indexText.setText((startPosition+1)+"/"+imageCount);
        previewPager.setCurrentItem(startPosition);
        previewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * 去掉小图后缀带 _thumb_
     */
    private List<String> stripThumbSuffix(List<String> pictures) {
    	List<String> list = new ArrayList<String>();
    	for(String picture: pictures) {
    		// The marker is removed only if every URL contains it; the first URL without it makes
    		// the method return the original list. For example, "a_thumb_.jpg" and "b_thumb_.jpg"
    		// give "a.jpg" and "b.jpg", but "a_thumb_.jpg" and "b.jpg" come back unchanged.
    		if(picture.contains("_thumb_")) {
    			list.add(picture.replaceAll("_thumb_", ""));
    		} else {
    			return pictures;
    		}
    	}
    	return list;
	}


	 /**
     *
     * 添加图片视图
     */
    private void addPhotoViews(List<String> pictures) {
        if (photoViews == null) {
            photoViews = new ArrayList<View>();
        }
        for (String pic : pictures) {
            PhotoView photoView = new PhotoView(this);
            photoView.setMinimumWidth(ScreenUtil.getScreenWidth(getApplicationContext()));
            photoView.setMinimumHeight(ScreenUtil.getScreenHeight(getApplicationContext()));
            // The memory cache is neither read nor written for these images, and one drawable
            // serves as both the placeholder and the error image.
            Picasso.with(getApplication()).load(pic).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).placeholder(R.mipmap.general_jiazhai_192_152).error(R.mipmap.general_jiazhai_192_152)
            .transform(new BitmapCircleTransform()).into(photoView);
            photoAttacher = new PhotoViewAttacher(photoView);
            photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
            photoAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            photoViews.add(photoView);
        }
    }

}
