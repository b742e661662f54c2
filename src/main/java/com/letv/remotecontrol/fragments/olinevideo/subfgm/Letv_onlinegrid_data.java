/*
 * Lists the albums of one video category in a grid, fetching them page by page from a JSON web
 * service and opening a detail fragment on tap. fillData asks for page 1. The scroll listener and
 * the retry view ask for the page after loadedPage once the grid reaches its end. loadPage fetches
 * on a new thread and posts the parsed result through handler to showPage, which appends it and
 * decides whether more pages remain. isLoading and reachedEnd are shared flags: they keep at most
 * one request running and stop requests after the last page.
 */
package com.letv.remotecontrol.fragments.olinevideo.subfgm;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.daldenia.util.HttpGetData;

import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.olinevideo.Letv_onlineVideo;
import com.letv.search.movieInfo;
import com.letv.search.movieListAdapter;
import com.letv.search.parseJsonStr;
import com.letv.smartControl.R;

import java.util.ArrayList;

/**
 * One category page of the online video hall: the albums of category "TYPE_CODE", a page of
 * PAGE_SIZE at a time (the next page loads when the grid is scrolled to its end). A tap opens the
 * album's detail page.
 */
public class Letv_onlinegrid_data extends AbstractFragment {
	/**
	 * showPage also uses this size: a page shorter than it means the list is complete.
	 */
	private static final int PAGE_SIZE = 30;
	private static final String LIST_URL = "http://api.tvbox.example/iptv/api/box/s/"
			+ "name|viewPic|categoryName|aid|category|src|dataType.json?dt=1&or=9&ph=420003&ps="
			+ PAGE_SIZE;

	private int typeCode;
	private GridView grid;
	private View loading, fail;
	private movieListAdapter adapter;
	private final ArrayList<movieInfo.DataList> albums = new ArrayList<movieInfo.DataList>();
	private int loadedPage;
	private boolean isLoading;
	private boolean reachedEnd;
	private final Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.letv_onlinegrid_data, null);
	}

	@Override
	protected void initView() {
		// The fragment must be created with an arguments Bundle; a missing TYPE_CODE key reads as
		// 0.
		typeCode = getArguments().getInt("TYPE_CODE");
		grid = (GridView) findViewById(R.id.onlinegrid_view);
		loading = findViewById(R.id.onlinegrid_loading);
		fail = findViewById(R.id.onlinegrid_fail);
		adapter = new movieListAdapter(getActivity(), 4, albums);
		grid.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openDetail(albums.get(position));
			}
		});
		grid.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// True once the last visible cell is the last loaded one, e.g. first 20 plus 10
				// visible >= 30 total. This fires on every scroll callback, so loadPage's flags
				// drop the repeats; an empty grid never triggers it, since the first page comes
				// from fillData.
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadPage(loadedPage + 1);
				}
			}
		});
		fail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadPage(loadedPage + 1);
			}
		});
	}

	@Override
	protected void fillData() {
		loadPage(1);
	}

	private void loadPage(final int page) {
		if (isLoading || reachedEnd) {
			return;
		}
		isLoading = true;
		fail.setVisibility(View.GONE);
		// The full-size loading view is only for the first page; later pages load behind the cells
		// already shown.
		if (albums.isEmpty()) {
			loading.setVisibility(View.VISIBLE);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final movieInfo info = parseJsonStr.parse(HttpGetData.get(LIST_URL + "&pn=" + page
						+ "&cg=" + typeCode));
				// handler was made on the thread that constructed the fragment, so showPage runs
				// there and may touch the views.
				handler.post(new Runnable() {
					@Override
					public void run() {
						showPage(page, info);
					}
				});
			}
		}, "onlinegrid-" + typeCode).start();
	}

	private void showPage(int page, movieInfo info) {
		// Cleared first, so a fragment whose view is gone no longer blocks later loads.
		isLoading = false;
		if (getView() == null) {
			return;
		}
		loading.setVisibility(View.GONE);
		// loadedPage is left unchanged, so a retry asks for the same page again.
		if (info == null || info.data_list == null) {
			// Nothing shown yet: offer a retry.
			if (albums.isEmpty()) {
				fail.setVisibility(View.VISIBLE);
			}
			return;
		}
		loadedPage = page;
		adapter.addNewItem(info.data_list);
		// E.g. a page of 12 where 30 were asked ends the list, and so does albums reaching a
		// positive data_count such as 60.
		reachedEnd = info.data_list.size() < PAGE_SIZE
				|| (info.data_count > 0 && albums.size() >= info.data_count);
		adapter.notifyDataSetChanged();
	}

	/** Movies (category "1") open the movie page, other categories the series page. */
	private void openDetail(movieInfo.DataList album) {
		Bundle bundle = new Bundle();
		bundle.putString("src", album.src);
		bundle.putString("aid", album.aid);
		if ("1".equals(album.category)) {
			addFrag(R.id.hotguide_frame, Letv_movie_detail.class,
					Letv_movie_detail.class.getSimpleName(), this, bundle);
		} else {
			// TYPE_CODE and SELECTGROUP are read as parallel arrays; a category missing from
			// TYPE_CODE gets no type key.
			for (int i = 0; i < Letv_onlineVideo.TYPE_CODE.length; i++) {
				if (Letv_onlineVideo.TYPE_CODE[i].equals(album.category)) {
					bundle.putString("type", Letv_onlineVideo.SELECTGROUP[i]);
					break;
				}
			}
			addFrag(R.id.hotguide_frame, Letv_tv_detail.class,
					Letv_tv_detail.class.getSimpleName(), this, bundle);
		}
	}
}
