/*
 * Serves a fixed set of drawable resources to a Gallery. One ImageView per resource id is created
 * up front and returned for its position on every call. The selected position is drawn larger and
 * opaque and the others smaller and translucent, with sizes taken from the screen dimensions read
 * in the constructor.
 */
package com.letv.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {

	private Context context;
	private int[] imageResourceIds;
	/**
	 * Filled once by init, so getCount equals the number of resource ids.
	 */
	List<ImageView> resourceImageViews;
	private int selectItem;
	private WindowManager wm;
	private int galleryWid, galleryHight;

	public GalleryAdapter(Context context, int[] imageResourceIds) {
		this.context = context;
		this.imageResourceIds = imageResourceIds;
		resourceImageViews=new ArrayList<ImageView>();
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		galleryWid = wm.getDefaultDisplay().getWidth();
		galleryHight = wm.getDefaultDisplay().getHeight();
		init();
	}

	private void init() {
		
		for (int i = 0; i < imageResourceIds.length; i++) {
			ImageView imageView=new ImageView(context);
			resourceImageViews.add(imageView);
		}
		
	}

	/**
	 * Only a real change triggers a redraw; selectItem starts at 0, so the first image is the
	 * selected one at first.
	 */
	public void setSelectItem(int selectItem) {
		if (this.selectItem != selectItem) {
			this.selectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return resourceImageViews.size();
	}

	@Override
	public Object getItem(int position) {
		return resourceImageViews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cached view for the position is returned and convertView is ignored. On a 1080×1920
		// screen the selected image is 540×768 and the others are 432×768, so only the width and
		// the alpha differ.
		ImageView imageView=resourceImageViews.get(position);
		int w,h;

		if (selectItem == position) {
			w = (galleryWid / 2);
			h = (int) (galleryHight / 2.5);
			imageView.setAlpha(255);

		} else {
			w = (int) (galleryWid / 2.5);
			h = (int) ((galleryHight / 2.5));
			imageView.setAlpha(150);

		}
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new Gallery.LayoutParams(w, h));
		imageView.setImageResource(imageResourceIds[position]);
		return imageView;
	}

}
