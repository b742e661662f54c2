/*
 * Shows a hot-video guide: a background thread downloads a JSON listing, and the UI thread builds
 * an auto-scrolling image carousel plus an always-expanded category list from it. LoadThread fills
 * info and posts UPDATE_UI to handler, which calls updateMovieList on the main thread. The same
 * handler drives the carousel by bouncing CHILDPAGE_PLAY and SWITCH_IMG messages. Page selection
 * records the current image index in clickImage, and a tap on the carousel uses it to open either
 * a web player or a detail fragment. topStartTV pushes a video to the controlled TV over UPnP or
 * another send path.
 */
package com.letv.remotecontrol.fragments.olinevideo.subfgm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cn.com.daldenia.util.AsyncImageLoader;

import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.util.Utils;
import com.letv.remotecontrol.widget.MutiChildViewPager;
import com.letv.search.ExplistTopAdapter;
import com.letv.search.PlayByWebViewActivity;
import com.letv.search.parseJsonStr;
import com.letv.search.topInfo;
import com.letv.search.topList;
import com.letv.smartControl.R;
import com.letv.smartControl.dataSend.ThreeScreenSendUtils;
import com.letv.smartControl.tools.Engine;
import com.letv.smartControl.tools.LetvLog;
import com.letv.smartControl.ui.UpnpSearchActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Letv_hot_guide extends AbstractFragment implements ViewPager.OnPageChangeListener{
	private UpnpSearchActivity usAct;
	private ExpandableListView topListView = null;
	private ViewSwitcher vSwitcher;
	public static String deviceUuid = null;
	/**
	 * The message codes UPDATE_UI, SWITCH_IMG and CHILDPAGE_PLAY (declared further down as 8) must
	 * stay distinct, because handler dispatches only on msg.what.
	 */
	private int UPDATE_UI = 1;
	private int SWITCH_IMG = 2;
	private topList info;
	private AsyncImageLoader loader = new AsyncImageLoader(3);
	/**
	 * Carousel image height in pixels, set in onActivityCreated from the screen width.
	 */
	private int height;
	private LinearLayout pointlayout;
	private final String NET_VIDEO_RECOMMEND = "netty_video_recommend";
	private String PUSH_SUCCESS = "视频推送成功";
	private String PUSH_FAILED = "视频推送失败";
	private String NO_DETAIL = "无详情页";
	private int prePosition;
	/**
	 * Number of real carousel images, written by the MutiChildAdapter constructor and used to fold
	 * virtual pager positions back to image indexes.
	 */
	private int childPageCount;
	private int clickImage = 0;
	private final int CHILDPAGER_PLAY_DELAY = 2000;
	protected boolean childPageIsTouch;
	private MutiChildViewPager childViewPager;
	DisplayMetrics dm;
	
	/**
	 * On the UPnP engine the action is sent only when the control device has a uuid, and ret stays
	 * -1 otherwise. On the other path ret is set to 0 before the background send runs, so the
	 * success toast there does not reflect the send's outcome.
	 */
	public void topStartTV(final String paramValue){
		int ret = -1;
		if (Engine.getInstance().checkEgType(Engine.EngineType.UPNP_Instance)) {
			if (Engine.getInstance().getCtrlDeviceData().uuid != null) {
				ret = UpnpSearchActivity.TvSendCtrolActionWithParam(
						Engine.getInstance().getCtrlDeviceData().devUdn,
						"recommended_video",
						"PlayUrl", paramValue);
			}
		} else {
			ret = 0;
			new Thread(new Runnable() {

				@Override
				public void run() {
					ThreeScreenSendUtils.sendNetVideoData(
				NET_VIDEO_RECOMMEND, paramValue,
				Engine.getInstance().getCtrlDeviceData());
				}
			}).start();
			
		}
		if (ret == 0) {
			showToast(PUSH_SUCCESS);
		} else {
			showToast(PUSH_FAILED);
		}
	}
	
	public void topStartActivity(String src, String type, String iptvAlbumId) {
		// A type of "电影" (film) opens the movie detail fragment, and every other type opens the TV
		// detail fragment, which also gets the type under the "type" key.
		if(type.equals("电影")){
			Bundle bundle = new Bundle();
			bundle.putString("iptvAlbumId", iptvAlbumId);
			bundle.putString("src", src);
			bundle.putString("flag",type);
			addFrag(R.id.hotguide_frame, Letv_movie_detail.class,
					Letv_movie_detail.class.getSimpleName(),this,bundle);
		}
		
		else {
			Bundle bundle = new Bundle();
			bundle.putString("iptvAlbumId", iptvAlbumId);
			bundle.putString("flag",type);
			bundle.putString("src", src);
			bundle.putString("type", type);
			addFrag(R.id.hotguide_frame, Letv_tv_detail.class,
					Letv_tv_detail.class.getSimpleName(),this,bundle);
		}
	}
	

	/**
	 * The placeholder background shows until AsyncImageLoader delivers the image. A null url
	 * leaves only the placeholder.
	 */
	private View addImageView(String url){
		ImageView iv = new ImageView(usAct);
		iv.setBackgroundResource(R.drawable.loading_large_img);
		iv
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, height));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		if(url!=null)
		loader.loadImage(url, iv);
		return iv;
	}
	
	/**
	 * Puts the focus dot on the child at index and the unfocus dot on every other child; an index
	 * outside the child range unfocuses all of them.
	 */
	private void switchPoint(int index){
		for(int i =0;i<pointlayout.getChildCount();i++){
			ImageView iv = (ImageView) pointlayout.getChildAt(i);
			if(iv!=null){
				if(i==index){
					iv.setBackgroundResource(R.drawable.carousel_dot_focus);
				}else{
					iv.setBackgroundResource(R.drawable.carousel_dot_unfocus);
				}
			}
		}
	}
	
	/**
	 * Runs on the UI thread after info is loaded. The hotType[0] category is removed from the map
	 * and feeds the carousel header, and the remaining categories become the list groups.
	 */
	private void updateMovieList(){
		List<topInfo> list = new ArrayList<topInfo>();
		topInfo topInfo = null;
		if(info.cateGoryInfos.containsKey(ExplistTopAdapter.hotType[0])){
			topInfo = info.cateGoryInfos.remove(ExplistTopAdapter.hotType[0]);
		}
		list.addAll(info.cateGoryInfos.values());
		int bigCount = 0;
		final List<String> xlist = Arrays.asList(ExplistTopAdapter.hotType);
		try {
			// Flags listed in hotType sort first, in hotType order. Unlisted flags come after them
			// and compare equal to each other.
			Collections.sort(list, new Comparator<topInfo>() {

				@Override
				public int compare(topInfo lhs, topInfo rhs) {
					int i=0;
					if(xlist.contains(lhs.flag)&&!xlist.contains(rhs.flag)){
						i=-1;
					}else if(!xlist.contains(lhs.flag)&&xlist.contains(rhs.flag)){
						i=1;
					}else{
						if(xlist.indexOf(lhs.flag)>xlist.indexOf(rhs.flag)){
							i=1;
						}
						else if(xlist.indexOf(lhs.flag)<xlist.indexOf(rhs.flag)){
							i=-1;
						}
					}
					return i;
				}
				
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		ExpandableListAdapter adapter = new ExplistTopAdapter(this,
				usAct, list,dm);
		// The carousel header is added only when the first hot category exists and has at least
		// one item. This also keeps bigCount nonzero for the modulo below.
		if(topInfo!=null && topInfo.data_count>0){
			if(topInfo.data_count>0){
				bigCount = topInfo.data_count;
			}
			LinearLayout layoutfliper = (LinearLayout) LayoutInflater.from(usAct).inflate(R.layout.fliper, null);
			pointlayout = (LinearLayout) layoutfliper.findViewById(R.id.pointlayout);
			childViewPager = (MutiChildViewPager) layoutfliper.findViewById(R.id.childviewpager);
			childViewPager.setAdapter(new MutiChildAdapter(topInfo));
			for(int x = 0;x<topInfo.data_count;x++){
				ImageView iv = new ImageView(usAct);
				pointlayout.addView(iv,x);
			}
			// The dots are created without a background, so this call gives them their initial
			// drawables.
			switchPoint(0);
			// start near the middle of the virtual page range, aligned to the first image
			int m = (1 << 30) - 1;
			// The start item is a multiple of bigCount, so it shows image 0. For example, with
			// bigCount 5, 1073741823 % 5 = 3, and item = 1073741820, and 1073741820 % 5 = 0.
			m = m % bigCount;
			int item = (1 << 30) - 1;
			item = item - m;
			childViewPager.setCurrentItem(item);
			childViewPager.setOnPageChangeListener(this);
			childViewPager.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction() & MotionEvent.ACTION_MASK;
					if (action == MotionEvent.ACTION_DOWN) {
						childPageIsTouch = true;
					} else if (action == MotionEvent.ACTION_MOVE) {
						childPageIsTouch = true;
					} else if (action == MotionEvent.ACTION_UP) {
						childPageIsTouch = false;
					} else {
						childPageIsTouch = false;
					}
					return false;
				}
			});
			childViewPager
					.setOnSingleTouchListener(new MutiChildViewPager.OnSingleTouchListener() {

						@Override
						public void onSingleTouch() {
							childPagerClick2Detail();
						}
					});
			// Starts the autoplay cycle: CHILDPAGE_PLAY schedules SWITCH_IMG after 2000 ms, which
			// advances and schedules CHILDPAGE_PLAY again, so pages change about every 4 seconds.
			handler.sendEmptyMessageDelayed(CHILDPAGE_PLAY, 2000);
			topListView.addHeaderView(layoutfliper);
		}
		topListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Consuming the click keeps groups from collapsing. Every group is expanded right
				// after the adapter is set.
				return true;// 默认是false，展开
			}
		});
		topListView.setAdapter(adapter);
		for (int x = 0; x < adapter.getGroupCount(); x++) {
			topListView.expandGroup(x);
		}
	}

	private class LoadThread extends Thread {
		@Override
		public void run() {
			try {
				// The device MAC address is sent as a query parameter.
				String data = "http://api.hdtv.example/iptv/api/box/leso.json?mac="
						+ Utils.getMacAddress(usAct);
				data = get(data);
				if (data != null)
					info = parseJsonStr.parseHotOnlineData(data);
			} catch (IOException e) {
				// On a network failure the switcher flips to its reload view, and the reload
				// button flips back and starts a fresh LoadThread.
				handler.post(new Runnable() {

					@Override
					public void run() {
						vSwitcher.showNext();
						vSwitcher.findViewById(R.id.reload_btn)
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										vSwitcher.showPrevious();
										new LoadThread().start();
									}
								});
					}
				});
				return;
			}
			// UPDATE_UI is sent only for a non-empty parse result; otherwise the loading hint
			// stays visible.
			if (info != null && info.cateGoryInfos.size() > 0) {
				handler.sendEmptyMessage(UPDATE_UI);
			}
		}

	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_UI) {
				vSwitcher.setVisibility(View.GONE);
				updateMovieList();
			} else if (msg.what == SWITCH_IMG) {
				int curItem = childViewPager.getCurrentItem();
				curItem++;
				// The adapter count is Integer.MAX_VALUE, so the modulo only wraps at the very end
				// of the virtual range.
				curItem = curItem % childViewPager.getAdapter().getCount();
				childViewPager.setCurrentItem(curItem);
				handler.sendEmptyMessageDelayed(CHILDPAGE_PLAY,
							CHILDPAGER_PLAY_DELAY);
			}else if (msg.what == CHILDPAGE_PLAY) {
				handler.sendEmptyMessageDelayed(SWITCH_IMG,
						CHILDPAGER_PLAY_DELAY);
			}
		}

	};

	/**
	 * Reads the whole response line by line, ending each line with "\n". Failures while opening
	 * the connection propagate to the caller, but a failure during reading is caught and the
	 * partial text is returned.
	 */
	public String get(String urlString) throws IOException {
		StringBuffer document = new StringBuffer();
		URL url = new URL(urlString);
		URLConnection conn = url.openConnection();
		LetvLog.i("data", "content len:" + conn.getContentLength());
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				conn.getInputStream()));
		try {
			String line = null;
			while ((line = reader.readLine()) != null) {
				document.append(line + "\n");
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return document.toString();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the fragment to be hosted by a UpnpSearchActivity.
		usAct = (UpnpSearchActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.top_recommend, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			deviceUuid = b.getString("dmrDeviceUuid");
		}
		dm = new DisplayMetrics();
		usAct.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The carousel keeps a 740:405 aspect ratio. For example, a 1080-pixel-wide screen gives
		// 1080*405/740 ≈ 591 pixels.
		height = (int)(usAct.getWindowManager().getDefaultDisplay().getWidth()*405/740f);
		vSwitcher = (ViewSwitcher) getView().findViewById(R.id.load_hint);
		vSwitcher.setVisibility(View.VISIBLE);
		// The list view is looked up from the activity, so the activity's layout must contain
		// top_listview.
		topListView = (ExpandableListView) usAct.findViewById(R.id.top_listview);
		topListView.setDivider(null);
		topListView.setHorizontalScrollBarEnabled(false);
		new LoadThread().start();
	}

	private void showToast(String str) {
		Toast t = Toast.makeText(usAct.getApplicationContext(), str,
				3);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}

	@Override
	public void onDestroyView() {
		// Removing both message types stops the carousel autoplay cycle once the view is gone.
		handler.removeMessages(CHILDPAGE_PLAY);
		handler.removeMessages(SWITCH_IMG);
		super.onDestroyView();
	}

    protected int CHILDPAGE_PLAY = 8;
    /**
     * A pager with a virtually endless page count that repeats the real images. Position p shows
     * image p % pageCount, so swiping wraps around in both directions.
     */
    class MutiChildAdapter extends PagerAdapter {
        topInfo topInfo;
        private int pageCount;

        public MutiChildAdapter(topInfo topInfo) {
            int data_count = topInfo.data_count;
            // Writes the outer childPageCount so onPageSelected can fold positions with the same
            // modulus.
            childPageCount = data_count;
            this.pageCount = data_count;
            this.topInfo = topInfo;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View addImageView = addImageView(topInfo.img_url.get(position
                    % pageCount));
            container.addView(addImageView);
            return addImageView;
        }
    }
    
    /**
     * Acts on the image index recorded by onPageSelected. A NO_DETAIL entry opens the play URL in
     * a web view if one is present, any other detail type opens a detail fragment, and a null type
     * does nothing.
     */
    private void childPagerClick2Detail() {
        topInfo topInfo = ((MutiChildAdapter)childViewPager.getAdapter()).topInfo;
        if (topInfo.detailTypes.get(clickImage) != null) {
            if (topInfo.detailTypes.get(
                    clickImage).equals(NO_DETAIL)) {
                if (!TextUtils.isEmpty(topInfo.playurl.get(
                        clickImage))) {
                    Intent intent = new Intent(getActivity(),
                            PlayByWebViewActivity.class);
                    intent.putExtra("url", topInfo.playurl
                            .get(clickImage));
                    startActivity(intent);
                }
            } else {
            	Letv_hot_guide.this.topStartActivity(
                           topInfo.src.get(clickImage),
                           topInfo.detailTypes.get(clickImage),
                           topInfo.iptvAlbumId.get(clickImage));
            }
        }
    }
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Folds the virtual pager position to a real image index. For example, with 5 images,
		// position 1073741822 maps to index 2.
		clickImage = position % childPageCount;
		switchPoint(position % childPageCount);
		prePosition = position % childPageCount;
	}
}
