/*
 * Adapts a list of topInfo groups into an expandable list whose headers are titles and whose child
 * rows each hold two or three poster tiles side by side. getChildType picks the tile count for
 * each group from its flag. getChildrenCount turns the group's data_count into a row count, and
 * getChildView maps each row back to data indexes and fills its tiles through childsubitemPerform.
 * Tile sizes come from the screen width, read once in the constructor. A tile click either starts
 * playback or opens a detail screen through the Letv_hot_guide fragment, and a header click posts
 * to the Letv_onlineVideo handler.
 */
package com.letv.search;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.daldenia.util.AsyncImageLoader;

import com.letv.player.videoplayer2.VideoPlayerActivity3;
import com.letv.remotecontrol.fragments.olinevideo.Letv_onlineVideo;
import com.letv.remotecontrol.fragments.olinevideo.subfgm.Letv_hot_guide;
import com.letv.smartControl.R;

import java.util.List;

public class ExplistTopAdapter extends BaseExpandableListAdapter{

	private Context context;
	private Letv_hot_guide topContext;
	private LayoutInflater mInflater; 
	/**
	 * Each topInfo holds parallel lists (names, descrip, img_url, playurl, src, detailTypes,
	 * iptvAlbumId, paramValue) read with the same data index, plus the item total data_count.
	 */
	private List<topInfo> list; 
	private AsyncImageLoader imageLoader1;
	private AsyncImageLoader imageLoader2;
	
	/**
	 * Group flags compared in getChildType: indexes 1 and 4 give two tiles per row, and every
	 * other flag gives three.
	 */
	public static final String hotType[]={"首页","热点","电影","电视剧","体育","微电影","动漫","综艺"};
	/**
	 * Chooses the click path used when an item has no play URL; it starts false and nothing in
	 * this class changes it.
	 */
	private Boolean enterTvDetail=false;
	
	/**
	 * Child view type ids; the list uses them to pick recycled views, so they must stay below
	 * getChildTypeCount, which is 4.
	 */
	final int OnlyOne=1;
	final int HaveTwo=2;
	final int JustThree=3;
	final int Other=4;
	
	/**
	 * Tile widths for three columns (width) and two columns (width_), with matching image heights,
	 * fixed at construction.
	 */
	float width;
	float width_;
	int heigth_;
	int heigth;
	
	
	
	
	
	/**
	 * The fragment must be a Letv_hot_guide and the inflater's context an Activity, since both are
	 * cast; any other type throws ClassCastException here.
	 */
	public ExplistTopAdapter(Fragment context2,Context context,List<topInfo> list,DisplayMetrics dm) {
		
		LayoutInflater mInflater = LayoutInflater.from(context); 
		this.context=context;
		topContext=(Letv_hot_guide) context2;
		this.mInflater = mInflater; 
		this.list = list;
		
		// There is one loader for two-tile rows and another for three-tile rows;
		// childsubitemPerform picks between them by the group's child type.
		imageLoader1 = new AsyncImageLoader(1); 
		imageLoader2 = new AsyncImageLoader(4);
		
		// 40 px is taken off the screen width before it is split into columns. On a 1080 px
		// screen: width = 1040/3 ≈ 346.7 and width_ = 520, so heigth = (int)(346.7*4/3) = 462 for
		// portrait posters and heigth_ = (int)(520*9/16) = 292 for 16:9 images.
		width=(float)(((Activity)mInflater.getContext()).getWindowManager().getDefaultDisplay().getWidth()-40)/3; 
		width_=(float)(((Activity)mInflater.getContext()).getWindowManager().getDefaultDisplay().getWidth()-40)/2;
		
		heigth_=(int)( width_*9/16f);
		heigth=(int) ( width*4/3f);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		int data_count= 0;
		
		// A row holds two or three items, so the row count is data_count divided by the tile
		// count, rounded up. Example: 7 items at three per row give 7/3 + 1 = 3 rows, and 6 items
		// give exactly 2.
		switch (getChildType(groupPosition, 0)) {
		case 1:
			data_count=list.get(groupPosition).data_count;
			break;
		case 2:
			if (list.get(groupPosition).data_count % 2 == 0)
				return list.get(groupPosition).data_count / 2;
			else
			    data_count = list.get(groupPosition).data_count / 2 + 1;
			break;
		case 3:
			if (list.get(groupPosition).data_count % 3 == 0)
				return list.get(groupPosition).data_count / 3;
			else
				data_count = list.get(groupPosition).data_count / 3 + 1;
			break;
		default:
			data_count=list.get(groupPosition).data_count;
			break;
		}
        return data_count;
	}



	@Override
	public Object getGroup(int groupPosition) {
		// Items are read straight from list by position, so these lookups return placeholders and
		// ids are not stable.
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable; instead each filled tile gets its own click listener in
		// childsubitemPerform.
		return false;
	}
	
	@Override
	public int getChildTypeCount() {
		return 4;
	}
	
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		topInfo topInfo1=list.get(groupPosition);
		if(hotType[0].equals(topInfo1.flag)) 
			 return JustThree;
		else if(hotType[1].equals(topInfo1.flag)||hotType[4].equals(topInfo1.flag)) 
			return HaveTwo;
		else if(hotType[2].equals(topInfo1.flag)||hotType[3].equals(topInfo1.flag)
				||hotType[5].equals(topInfo1.flag)||hotType[6].equals(topInfo1.flag)
				||hotType[7].equals(topInfo1.flag))
			return JustThree;


		return JustThree;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A fresh header is inflated on each call and convertView is not reused; the layout's root
		// must be a TextView because it is cast.
		convertView=LayoutInflater.from(context).inflate(R.layout.letv_hotguidtype, null);
	    
		String name=list.get(groupPosition).flag;
		 
		((TextView)convertView).setText(TextUtils.isEmpty(name)?"":name);
		final CharSequence titlename=name;
		((TextView)(convertView)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Posts message 521, carrying the header title, to the handler of the
				// Letv_onlineVideo fragment that findFragmentInHull returns.
				Letv_onlineVideo lov = (Letv_onlineVideo) topContext.findFragmentInHull(Letv_onlineVideo.class.getSimpleName());
				lov.handler.sendMessage(Message.obtain(lov.handler,521,titlename));
				 
			}
		});

		return convertView;
	}
	
	/**
	 * Holds the views of one row. name3, intro3 and imageView3 stay null for two-tile rows, and
	 * getChildView uses that to tell how many tiles the row has.
	 */
	class GroupHolder {
		TextView name1;
		TextView name2;
		TextView name3;
		
		TextView intro1;
		TextView intro2;
		TextView intro3;
		
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		
		 // A new holder and layout are built on every call, so each row view holds only the tiles
		 // for its type; the tag is set but not read back here.
		 final GroupHolder holder = new GroupHolder();

		switch (getChildType(groupPosition, childPosition)) {
		case HaveTwo:
			Log.e("ss"," two "+groupPosition+" "+childPosition);

			convertView = mInflater.inflate(R.layout.top_item, null);
			

			holder.name1 = (TextView) convertView.findViewById(R.id.name1);
		    holder.intro1 = (TextView) convertView.findViewById(R.id.info1);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.img1);
			
			holder.name2 = (TextView) convertView.findViewById(R.id.name2);
			holder.intro2 = (TextView) convertView.findViewById(R.id.info2);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.img2);
		
		break;
		
		case JustThree:

			convertView = mInflater.inflate(R.layout.hot_threesubitem, null);
			
			holder.name1 = (TextView) convertView.findViewById(R.id.name1);
		    holder.intro1 = (TextView) convertView.findViewById(R.id.info1);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.img1);
			
			holder.name2 = (TextView) convertView.findViewById(R.id.name2);
			holder.intro2 = (TextView) convertView.findViewById(R.id.info2);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.img2);
			
			holder.name3 = (TextView) convertView.findViewById(R.id.name3);
			holder.intro3 = (TextView) convertView.findViewById(R.id.info3);
			holder.imageView3 = (ImageView) convertView.findViewById(R.id.img3);
			
		break;
			
		}
		convertView.setTag(holder);


		 // These lists are indexed by data index, not by row index.
		 List<String> names=list.get(groupPosition).getName();
		 List<String> descrps=list.get(groupPosition).descrip;
		 List<String> img_url=list.get(groupPosition).img_url;
		
		 int inerPositon1 = -1;
		 int inerPositon2 = -1;
		 int inerPositon3 = -1;
		 
		 StringBuffer sb=new StringBuffer();
		 sb.append(" inerPositon1 "+inerPositon1);
		//说明当前只含有一个子视图
		if(holder.name2==null){
			 sb.append(" -=1=- ");
			 inerPositon1=childPosition;
		}
		//说明当前只含有两个子视图 
		else if(holder.name2!=null&&holder.name3==null){
			sb.append(" -=2=- ");
			inerPositon1=childPosition*2;
			inerPositon2=inerPositon1+1;
			
		}
		//说明当前只含有三个个子视图
		else if(holder.name2!=null&&holder.name3!=null){
			 sb.append(" -=3=-  childPosition "+childPosition);
			inerPositon1=childPosition*3;
			inerPositon2=inerPositon1+1;
			inerPositon3=inerPositon1+2;
		}
		sb.append(" inerPositon1 "+inerPositon1);
		if(inerPositon1==9) Log.e("ss",sb.toString());
		
		
		// Slots past the last item are cleared. Example: with data_count 7, row 2 gives indexes 6,
		// 7 and 8; 7 and 8 exceed 6, so only the first tile is filled.
		if (inerPositon2 > list.get(groupPosition).data_count - 1){
			inerPositon2 = -1;
		}
		 if (inerPositon3 > list.get(groupPosition).data_count - 1){
			inerPositon3 = -1;
		}

		// The tiles are the first three children of the row's root, which must be a ViewGroup;
		// getChildAt returns null when the layout has fewer children, and that gates the blocks
		// below.
		View ChildOne=((ViewGroup)convertView).getChildAt(0);
		View ChildTwo=((ViewGroup)convertView).getChildAt(1);
		View ChildThree=((ViewGroup)convertView).getChildAt(2);
		
		// Slot one also checks names.size(), but slots two and three rely on data_count alone, so
		// every list in the group needs at least data_count entries.
		if(inerPositon1!=-1&&inerPositon1<names.size()){
			childsubitemPerform(holder.name1, holder.intro1, holder.imageView1,groupPosition
					,names.get(inerPositon1),descrps.get(inerPositon1),
					img_url.get(inerPositon1),inerPositon1,ChildOne);
		}else{
			// An empty first slot gives up its space, while empty second and third slots are only
			// INVISIBLE, so the filled tiles keep their column widths.
			ChildOne.setVisibility(View.GONE);
		}
		
		if(ChildTwo!=null){
			
			if(inerPositon2!=-1){
				childsubitemPerform(holder.name2, holder.intro2, holder.imageView2,groupPosition
						,names.get(inerPositon2),descrps.get(inerPositon2),
						img_url.get(inerPositon2),inerPositon2,ChildTwo);	
			}else{
			  ChildTwo.setVisibility(View.INVISIBLE);	
			}
			//当前item对应两个图片的布局
			LinearLayout.LayoutParams llp_0=new LinearLayout.LayoutParams((int)width_,heigth_);
			LinearLayout.LayoutParams llp_1=new LinearLayout.LayoutParams((int)width_,LinearLayout.LayoutParams.WRAP_CONTENT);
			((ViewGroup)holder.name1.getParent()).updateViewLayout(holder.name1,llp_1);
			((ViewGroup)holder.name2.getParent()).updateViewLayout(holder.name2,llp_1);
			((ViewGroup)holder.imageView1.getParent()).updateViewLayout(holder.imageView1,llp_0);
			((ViewGroup)holder.imageView2.getParent()).updateViewLayout(holder.imageView2,llp_0);
			convertView.setPadding(10, 0, 0, 10);
			
		}
		
		if(ChildThree!=null){
			
			if(inerPositon3!=-1){
				childsubitemPerform(holder.name3, holder.intro3, holder.imageView3,groupPosition
						,names.get(inerPositon3),descrps.get(inerPositon3),
						img_url.get(inerPositon3),inerPositon3,ChildThree);	
			}else{
				ChildThree.setVisibility(View.INVISIBLE);	
			}
			
			// Three-column sizes with 3:4 portrait images, applied to all three tiles.
			LinearLayout.LayoutParams llp=new LinearLayout.LayoutParams((int)width,heigth);
			LinearLayout.LayoutParams llp1=new LinearLayout.LayoutParams((int)width,LinearLayout.LayoutParams.WRAP_CONTENT);
			
			((ViewGroup)holder.name1.getParent()).updateViewLayout(holder.name1,llp1);
			((ViewGroup)holder.name2.getParent()).updateViewLayout(holder.name2,llp1);
			((ViewGroup)holder.name3.getParent()).updateViewLayout(holder.name3,llp1);
			((ViewGroup)holder.imageView1.getParent()).updateViewLayout(holder.imageView1,llp);
			((ViewGroup)holder.imageView2.getParent()).updateViewLayout(holder.imageView2,llp);
			((ViewGroup)holder.imageView3.getParent()).updateViewLayout(holder.imageView3,llp);
			convertView.setPadding(10, 0, 0, 10);
		}
		
		return convertView;
	}
	
	private void childsubitemPerform(TextView nameTv, TextView introTv, ImageView img,
			int groupPosition,String name, String descrp, String img_url, int childPositon,View Child) {

		// The group's type chooses the image loader; an item with a null image URL keeps whatever
		// image the layout shows.
		nameTv.setText(name);
		if (img_url != null) {
			switch (getChildType(groupPosition, childPositon)) {
			case HaveTwo:
				imageLoader1.loadImage(img_url, img);
				break;
			case JustThree:
				imageLoader2.loadImage(img_url, img);
				break;
			default:
				break;
			}
		}
		
			// Makes the tile visible and binds a listener that carries the data index, not the row
			// index.
			Child.setVisibility(View.VISIBLE);
			Child.setOnClickListener(new ChilditemClick(groupPosition,childPositon));
	}
	
	
    /**
     * Click handler for one tile; it holds the tile's group position and data index.
     */
    class ChilditemClick implements View.OnClickListener {

		private int groupPosition;
		private int childPosition;
		
		public ChilditemClick(int groupPosition,int childPosition) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}
		
		@Override
		public void onClick(View v) {
		    
			// A non-empty play URL starts the player with the URL, the title, "high" and true.
			// Otherwise, if enterTvDetail is true, topStartTV gets the item's paramValue. If it is
			// false, as it starts, a non-null group flag and album id are required, and src,
			// detail type and album id go to topStartActivity; when those are null the click does
			// nothing.
			if (!TextUtils.isEmpty(list.get(groupPosition).playurl.get(childPosition))){
				//有播放地址，直接播放
			    VideoPlayerActivity3.startActivity(context,
                        		list.get(groupPosition).playurl.get(childPosition),
                        		list.get(groupPosition).getName().get(childPosition),
                        		"high", true); 	
			}  else {
				if(enterTvDetail){
				//没有播放地址，前往详情页
					if(list.get(groupPosition).paramValue.get(childPosition)!=null)
				topContext.topStartTV(list.get(groupPosition).paramValue.get(childPosition));
				}else 
					if(list.get(groupPosition).flag!=null
						&&list.get(groupPosition).iptvAlbumId.get(childPosition)!=null){
				  topContext.topStartActivity(list.get(groupPosition).src.get(childPosition), 
						                      list.get(groupPosition).detailTypes.get(childPosition),list.get(groupPosition).iptvAlbumId.get(childPosition));
			}
		  }
		}
	}

}
