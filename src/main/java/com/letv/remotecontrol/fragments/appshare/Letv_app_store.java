/*
 * Shows the app store home as five category grids (game, video, app, education, chess), filled
 * from a JSON list fetched on a background thread. onActivityCreated finds the views, attaches
 * click listeners and starts the download. The thread parses the reply into info and posts
 * UPDATE_UI or LOAD_FAILED to handler, which runs on the thread that built the fragment and either
 * fills the grids or hides the progress bar and shows a toast. Tapping a cell opens the detail
 * fragment for that cell's app ID, and the search button opens the search fragment.
 */
package com.letv.remotecontrol.fragments.appshare;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.daldenia.util.HttpGetData;

import com.letv.appstore.AppListAdapter;
import com.letv.appstore.appList;
import com.letv.appstore.parseApp;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.fragments.appshare.subfgm.Letv_store_detail;
import com.letv.remotecontrol.fragments.appshare.subfgm.Letv_store_search;
import com.letv.remotecontrol.util.ToastType;
import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;

import java.util.List;

/**
 * 应用分享
 */
public class Letv_app_store extends AbstractFragment {
    /**
     * Round-tripped through the saved-state bundle under the key "mColorRes"; it stays -1 when
     * nothing was saved.
     */
    private int mColorRes = -1;

    /**
     * Written by the download thread and read on the UI thread only after the handler message
     * arrives; appID in each category is indexed by the same grid position as the names.
     */
    private appList info;

    private ProgressBar progress;
    /**
     * Message codes for handler; they only need to differ from each other.
     */
    private int UPDATE_UI = 1;
    private int LOAD_FAILED = 2;

    private ImageButton back;
    private Button searchBtn;

    private LinearLayout gameLayout;
    private GridView gameGridView;
    private LinearLayout videoLayout;
    private GridView videoGridView;
    private LinearLayout appLayout;
    private GridView appGridView;
    private LinearLayout educationLayout;
    private GridView educationGridView;
    private LinearLayout chessLayout;
    private GridView chessGridView;
    /**
     * The screen width is divided by this to get one column's width, so four columns span the
     * screen.
     */
    private int NUM = 4;//每屏宽度显示的列数
    DisplayMetrics dm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mColorRes = savedInstanceState.getInt("mColorRes");
        }
        View view = inflater.inflate(R.layout.applist, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Filled before the download starts, so it is ready when setGridViewValue runs from the
        // handler.
        dm = new DisplayMetrics();
        usAct.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Lookups go through the activity's whole view tree, so the first view with each ID is the
        // one used.
        searchBtn = (Button) usAct.findViewById(R.id.app_search);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动搜索fragment
                addFrag(R.id.control_frame, Letv_store_search.class, Letv_store_search.class.getSimpleName(), Letv_app_store.this, null);
            }
        });

        back = (ImageButton) usAct.findViewById(R.id.app_menu_on);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoBack();
            }
        });

        gameLayout = (LinearLayout) usAct.findViewById(R.id.game_layout);
        videoLayout = (LinearLayout) usAct.findViewById(R.id.video_layout);
        appLayout = (LinearLayout) usAct.findViewById(R.id.app_layout);
        educationLayout = (LinearLayout) usAct.findViewById(R.id.education_layout);
        chessLayout = (LinearLayout) usAct.findViewById(R.id.chess_layout);

        gameGridView = (GridView) usAct.findViewById(R.id.gridView_game);
        // The click position indexes straight into the category's appID list. Cells exist only
        // after updateAppList has set an adapter, so info is already set by the time a click
        // arrives.
        gameGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                goToDetail(info.game.appID.get(arg2));
            }
        });

        videoGridView = (GridView) usAct.findViewById(R.id.gridView_video);
        videoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                goToDetail(info.video.appID.get(arg2));
            }
        });

        appGridView = (GridView) usAct.findViewById(R.id.gridView_app);
        appGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                goToDetail(info.app.appID.get(arg2));
            }
        });

        educationGridView = (GridView) usAct.findViewById(R.id.gridView_education);
        educationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                goToDetail(info.education.appID.get(arg2));
            }
        });

        chessGridView = (GridView) usAct.findViewById(R.id.gridView_chess);
        chessGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                goToDetail(info.chess.appID.get(arg2));
            }
        });

        progress = (ProgressBar) usAct.findViewById(R.id.loadingProgressBar_app_list);
        //开启线程，获取服务器上APP列表即icon地址
        new Thread(new Runnable() {


            @Override
            public void run() {
                String url = "http://api.appstore.example/iptv/api/mobile/apps/list";
                //返回的json字符串
                String jsonString;
                // Runs on the worker thread; a null reply skips parsing and leaves info as it was.
                jsonString = HttpGetData.get(url);

                if (jsonString != null) {
                    //解析jsonString,返回一个保存在appList对象中
                    info = parseApp.parseAppList(jsonString);
                }
                // If the download or the parse fails, the progress bar is hidden and a notice shown.
                if (info != null) {
                    // Hands control back to handler so the views are touched only on its thread.
                    handler.sendEmptyMessage(UPDATE_UI);
                } else {
                    handler.sendEmptyMessage(LOAD_FAILED);
                }
            }
        }).start();
    }

    private void goToDetail(String appString) {
        Bundle bundle = new Bundle();
        // The detail fragment reads the ID from the bundle under the key "appId".
        bundle.putString("appId", appString);
        LetvLog.d("appId is " + appString);
        //使用时注意类名和fragment的类名的对应关系
        addFrag(R.id.control_frame, Letv_store_detail.class, Letv_store_detail.class.getSimpleName(), this, bundle);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_UI) {//获取到了数据
                progress.setVisibility(View.GONE);
                updateAppList();
            } else if (msg.what == LOAD_FAILED) {
                progress.setVisibility(View.GONE);
                // The reply can arrive after the fragment has left its activity, so the toast is
                // skipped when getActivity returns null.
                if (getActivity() != null) {
                    ToastType.INVALID.show(getActivity(), null);
                }
            }
        }
    };

    /**
     * Sets a grid's adapter, column count and size so that items lie in one row (up to four) or in
     * two rows, with each column a quarter of the screen wide.
     */
    private void setGridViewValue(GridView gridView, List<String> name, List<String> icon) {
        int length;//网格的列数
        int imageHeight;
        AppListAdapter adapter = new AppListAdapter(gridView, usAct, name, icon);
        int size = adapter.getCount();//ArrayList的长度
        // length starts as ceil(size / 2), the column count that fits the items into two rows.
        if (size % 2 == 0) {
            length = size / 2;
        } else {
            length = size / 2 + 1;
        }

        gridView.setAdapter(adapter);
        // Up to 4 items: one column per item; 5 to 8: four columns; more: ceil(size / 2) columns,
        // so 11 items give 6 columns and 2 rows.
        if (size <= 4) {
            length = size;
            gridView.setNumColumns(size);
        } else if (4 < size && size <= 8) {
            length = 4;
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(length);
        }

        // Heights go by screen-height tier; more than four items always means two rows, so each
        // tier's height is roughly doubled, e.g. 180 becomes 375.
        if (size <= 4) {
            if (dm.heightPixels > 1920) { //2k
                imageHeight = 300;
            } else if (dm.heightPixels > 1280) { // 1080p
                imageHeight = 210;
            } else if (dm.heightPixels > 800) {   //720p
                imageHeight = 180;
            } else {  //480p
                imageHeight = 125;
            }
        } else {
            if (dm.heightPixels > 1920) { //2k
                imageHeight = 600;
            } else if (dm.heightPixels > 1280) { // 1080p
                imageHeight = 420;
            } else if (dm.heightPixels > 800) {   //720p
                imageHeight = 375;
            } else {  //480p
                imageHeight = 260;
            }
        }

        // The width covers every column, even past the screen edge: on a 1080-px-wide screen with
        // 6 columns it is 1080 * 6 / 4 = 1620 px, multiplied before dividing so integer division
        // loses less.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels * length / NUM, imageHeight);
        gridView.setLayoutParams(params);
        // Each column is 1080 / 4 = 270 px in that example, matching the width above.
        gridView.setColumnWidth(dm.widthPixels / NUM);
        // 0 is GridView.NO_STRETCH, so columns keep the fixed width rather than spreading into
        // spare space.
        gridView.setStretchMode(0);
    }

    /**
     * Only categories with at least one name are made visible and filled; empty ones keep the
     * visibility their layout gives them.
     */
    private void updateAppList() {
        if (info.game.name.size() > 0) {
            gameLayout.setVisibility(View.VISIBLE);
            setGridViewValue(gameGridView, info.game.name, info.game.iconUrl);
        }

        if (info.video.name.size() > 0) {
            videoLayout.setVisibility(View.VISIBLE);
            setGridViewValue(videoGridView, info.video.name, info.video.iconUrl);
        }

        if (info.app.name.size() > 0) {
            appLayout.setVisibility(View.VISIBLE);
            setGridViewValue(appGridView, info.app.name, info.app.iconUrl);
        }

        if (info.education.name.size() > 0) {
            educationLayout.setVisibility(View.VISIBLE);
            setGridViewValue(educationGridView, info.education.name, info.education.iconUrl);
        }

        if (info.chess.name.size() > 0) {
            chessLayout.setVisibility(View.VISIBLE);
            setGridViewValue(chessGridView, info.chess.name, info.chess.iconUrl);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves mColorRes so that onCreateView can restore it from the same key.
        outState.putInt("mColorRes", mColorRes);
    }

    //app详情页面的appUUid
    public static String appUuid = null;
}
