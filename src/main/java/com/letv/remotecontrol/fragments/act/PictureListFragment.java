/*
 * Lists the pictures of one bucket in a grid, opens a push-control activity on tap, and reports
 * fling versus non-fling scrolling to an optional listener. initView reads bucket_id and
 * bucket_name from the arguments and sets the title. fillData loads that bucket's picture data
 * into a PicturesAdapter, and setListener wires up scrolling and item clicks. The back button pops
 * the parent fragment's child back stack, so the fragment is meant to sit inside another fragment.
 */
package com.letv.remotecontrol.fragments.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.daldenia.adapter.PicturesAdapter;
import cn.com.daldenia.music.ImagePushCtrlActivity;
import cn.com.daldenia.util.PictureList;

import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.smartControl.R;

public class PictureListFragment extends AbstractFragment implements OnScrollListener {

    private final String TAG = "GridView";
    public GridView mGridview;
    private PicturesAdapter mAdapter;
    private LayoutInflater mLayoutInflater;
    private long bucket_id;
    private String bucket_name;
    /**
     * Optional: it stays null until setScrollBusyLisntener is called, and until then scroll state
     * changes are not reported.
     */
    private onScrollBusyLisntener lisntener;


    int dmrCount = 0;
    String[] uuid = null;
    String[] deviceName = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.media_artist, container, false);
    }

    @Override
    protected void initView() {
        dmrCount = 0;
        mLayoutInflater = (LayoutInflater) usAct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mGridview = (GridView) findViewById(R.id.gridview);
        // getArguments() must be non-null here; a missing "bucket_id" reads as 0 and a missing
        // "bucket_name" as null.
        bucket_id = getArguments().getLong("bucket_id");
        bucket_name = getArguments().getString("bucket_name");
        initTitle();
        Log.d(TAG, "bucket_id = " + bucket_id);
    }

    @Override
    protected void fillData() {
        mAdapter = new PicturesAdapter(this, usAct.getApplicationContext(), mLayoutInflater,
                PictureList.getPictureData(usAct.getApplicationContext(), "bucket_id=" + bucket_id));
        mGridview.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mGridview.setOnScrollListener(this);
        mGridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped grid position is handed over, and the activity receives it as
                // the "currentIndex" extra.
                startPicCtrlActivity(position);
            }

        });


    }

    private void initTitle() {
        TextView mTitle = (TextView) findViewById(R.id.tv_detail_title);
        ImageButton mBack = (ImageButton) findViewById(R.id.tv_detail_back);
        mTitle.setText(bucket_name);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires this fragment to be a child of another fragment, because the back
                // button pops the parent's child back stack rather than the activity's.
                getParentFragment().getChildFragmentManager().popBackStack();
            }

        });
    }


    private void startPicCtrlActivity(int position) {
        Intent intent = new Intent();
        intent.setClass(usAct.getApplicationContext(), ImagePushCtrlActivity.class);
        intent.putExtra("currentIndex", position);
        startActivity(intent);
    }

    public void setScrollBusyLisntener(onScrollBusyLisntener lisntener) {
        this.lisntener = lisntener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only SCROLL_STATE_FLING counts as busy. Both idle and touch scrolling call onIdle, so a
        // drag with the finger still down is reported as idle.
        if (scrollState == SCROLL_STATE_FLING) {
            if (lisntener != null) {
                lisntener.onFilling();
            }
        } else if (lisntener != null) {
            lisntener.onIdle();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface onScrollBusyLisntener {
        public void onFilling();

        public void onIdle();
    }
}
