/*
 * Shows download tasks in a two-page pager, with finished files on page 0 and active tasks on page
 * 1, fed by a bound DownloadService. Once bound, the service hands over four Observable objects.
 * Observers on two of them replace down_infoList or finDownInfos on the UI thread and refresh the
 * matching list adapter. Rows of working tasks register their progress bar and speed view on the
 * other two for live updates. A DeleStatManager kept as each page view's tag drives the shared
 * bottom panel (edit toggle, select-all, delete) for whichever page is primary, while each
 * ListView in multi-choice mode holds its own checked rows. Pause, resume and delete requests go
 * to the service by list position.
 */
package com.letv.remotecontrol.fragments.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.letv.discovery.util.FileUtil;
import com.letv.downloader.DownInfo;
import com.letv.downloader.Downloader;
import com.letv.player.videoplayer2.VideoPlayerActivity3;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.util.ToastType;
import com.letv.remotecontrol.util.Utils;
import com.letv.remotecontrol.widget.DownlaodspeedTview;
import com.letv.remotecontrol.widget.DownloadProgressBar;
import com.letv.remotecontrol.widget.TabPageIndicator;
import com.letv.smartControl.R;
import com.letv.smartControl.service.DownloadService;
import com.letv.smartControl.tools.LetvLog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class Letv_download_manager extends AbstractFragment implements View.OnClickListener {
    private ViewPager mViewPager;
    private TabPageIndicator mIndicator;
    /**
     * Page titles indexed by pager position, so index 0 is the finished page and index 1 the
     * active page; the array length is also the page count.
     */
    private static final String[] CONTENT = new String[] {"已下载","正在下载"};
    /**
     * Set by the indicator's page listener; each adapter's getCount checks it so that only the
     * visible page's count enables or disables the edit button.
     */
    private int currentItem = 0;
    /**
     * editeStatForPageone is edit mode for page 1 (active tasks, adapter) and editeStatForPagetwo
     * is edit mode for page 0 (finished tasks, finiAdapter); while set, row checkboxes show.
     */
    boolean editeStatForPageone = false;
    boolean editeStatForPagetwo = false;
    /**
     * Filled from the service's array on connect (progress at index 0, active list 1, finished
     * list 2, speed 3); all are null before that, hence the null checks in the row code.
     */
    Observable observable;
    Observable downlistObservable;
    Observer downlistObserver;
    Observable finishlistObservable;
    Observer finishlistObserver;
    Observable tvobservable;
    /**
     * Manager of the page that is currently primary; null until the pager first calls
     * setPrimaryItem.
     */
    DeleStatManager statManager;
    DownloadService downservice;
    
    /**
     * Both lists are replaced wholesale by the service observers and stay null until the first
     * update, which getCount treats as zero rows.
     */
    List<Downloader> down_infoList;
    List<DownInfo> finDownInfos;
    
    private PagerAdapter mAdapter = new PagerAdapter() {
        
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its inflated view, so identity is the match test.
            return arg0 == arg1;
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position];
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getActivity(), R.layout.download_list, null);
            container.addView(view);
            ListView listView = (ListView) view.findViewById(R.id.downlist);
            TextView empyInfo = (TextView) view.findViewById(R.id.emptyInfo);
            // Page 1 lists active tasks and page 0 finished ones; both use the same layout with
            // their own empty-view text and icon.
            if (position == 1) {
                // 加载业务逻辑数据 
                listView.setAdapter(adapter);
                empyInfo.setText("下载已全部完成");
                empyInfo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.download_all_ok), null, null);
                listView.setEmptyView(empyInfo);
                // When a row scrolls off screen its progress bar and speed view are detached from
                // the observables, so a recycled view stops getting updates for its previous task;
                // getView re-registers it if the new task is working.
                listView.setRecyclerListener(new AbsListView.RecyclerListener() {
                    
                    @Override
                    public void onMovedToScrapHeap(View arg0) {
                        if(observable!=null){
                            observable.deleteObserver((DownloadProgressBar) arg0.findViewById(R.id.ddprogressBar));
                        }
                        if(tvobservable!=null){
                            tvobservable.deleteObserver((DownlaodspeedTview) arg0.findViewById(R.id.down_info));
                        }
                    }
                });
                // Multi-choice mode makes the ListView the owner of checked rows; row checkboxes
                // read it and the delete listener reads its checked ids.
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }else if(position==0){
                listView.setAdapter(finiAdapter);
                empyInfo.setText("无下载视频");
                empyInfo.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.no_movie), null, null);
                listView.setEmptyView(empyInfo);
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }
            return view;
        }
        
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Called repeatedly during layout and swiping; the view tag keeps one manager per
            // page, and the identity check makes init run only when a different page becomes
            // primary, e.g. a swipe from page 1 to page 0 runs page 0's init once.
            View view = (View) object;
            DeleStatManager tempstatManager = (DeleStatManager) view.getTag();
            if(tempstatManager==null){
                tempstatManager = new DeleStatManager();
                view.setTag(tempstatManager);
            }
            if(statManager!=tempstatManager){
                tempstatManager.init(position, (ListView)((View)object).findViewById(R.id.downlist));
                statManager = tempstatManager;
            }
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            super.destroyItem(container, position, object);
        }
        
        @Override
        public int getCount() {
            return CONTENT.length;
        }
    };
    
    /**
     * Rows for active tasks, bound by position to down_infoList.
     */
    final BaseAdapter adapter = new BaseAdapter() {
        
        @SuppressLint("NewApi")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AbsListView listView = (AbsListView) parent;

            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.download_item,
                        null);
            }
            // get progress bar
            DownloadProgressBar childTwo = (DownloadProgressBar) convertView
                    .findViewById(R.id.ddprogressBar);
            childTwo.setTag(down_infoList.get(position).info.getName());
            
            // download rate text View
            DownlaodspeedTview dspeedtv = (DownlaodspeedTview) convertView
                    .findViewById(R.id.down_info);
            // valve button
            final ImageButton download_valve = (ImageButton) convertView
                    .findViewById(R.id.download_valve);
            final DownInfo downInfo = down_infoList.get(position).info;
            // Only working rows become observers and get live progress and speed; paused rows show
            // the pause text and every other state shows the waiting text. Every list update
            // clears all progress observers, so a working row regains one only when it is bound
            // here again.
            if (downInfo.getState() == DownInfo.DOWNLOAD_WORKING) {
                childTwo.setProgressDrawable(getResources().getDrawable(
                        R.drawable.progress_horizontal));
                if(observable!=null){
                    observable.addObserver(childTwo);
                }
                if(tvobservable!=null){
                    tvobservable.addObserver(dspeedtv);
                }
                
                download_valve.setImageResource(R.drawable.ddlist_valve);
                dspeedtv.setTextColor(Color.BLUE);
            }else if(downInfo.getState()==DownInfo.DOWNLOAD_PAUSE){
                childTwo.setProgressDrawable(getResources().getDrawable(
                        R.drawable.progress_horizontal_pause));
                download_valve.setImageResource(R.drawable.ddlist_playorpause);
                dspeedtv.setTextColor(Color.BLACK);
                dspeedtv.setText("暂停");
            }else{
                childTwo.setProgressDrawable(getResources().getDrawable(
                        R.drawable.progress_horizontal_pause));
                download_valve.setImageResource(R.drawable.ddlist_idel);
                dspeedtv.setTextColor(Color.BLACK);
                dspeedtv.setText("等待");
            }
            try {
                // Progress is done over length, scaled by 10000: e.g. 3 MB done of 12 MB gives
                // 0.25 × 10000 = 2500. Any exception leaves the bar at 0.
                long pro = (int)((float)downInfo.getDone()/(float)downInfo.getFileLen()*10000);
                childTwo.setProgress((int)pro);
            } catch (Exception e) {
                childTwo.setProgress(0);
            }
            TextView down_name = (TextView) convertView
                    .findViewById(R.id.down_name);
            down_name.setText(down_infoList.get(position).info.getName());
            // Working or waiting tasks are paused and paused tasks resumed; the state is read from
            // the DownInfo captured at bind time, and the service is addressed by row position.
            // Only the pause branch refreshes the list here.
            download_valve.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if(downInfo.getState() == DownInfo.DOWNLOAD_WORKING 
                            || downInfo.getState() == DownInfo.DOWNLOAD_WAITTING){
                        downservice.pauseTask(position);
                        notifyDataSetChanged();
                    }else if(downInfo.getState() == DownInfo.DOWNLOAD_PAUSE){
                        downservice.resumeTask(position);
                    }
                }
            });
            final CheckedTextView deleteSelect = (CheckedTextView) convertView.findViewById(R.id.deleteSelect);
            // The box mirrors the list's checked state, which is read on each bind; a click flips
            // the row using the box's current check, then refreshes the select-all label and the
            // delete count.
            final boolean positioncheck = listView.isItemChecked(position);
            deleteSelect.setChecked(positioncheck);
            deleteSelect.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    listView.setItemChecked(position, !deleteSelect.isChecked());
                        statManager.notifyWholeSelectStat();
                        statManager.notifyDeleteBtnStat();
                }
            });
            
            // INVISIBLE rather than GONE keeps the row layout the same in and out of edit mode.
            if (editeStatForPageone) {
                deleteSelect.setVisibility(View.VISIBLE);

            } else {
                deleteSelect.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
        
        // With stable ids and id equal to position, ListView.getCheckedItemIds returns checked row
        // positions, which the delete listener uses both as list indices and as service task
        // indices.
        public long getItemId(int position) {
            return position;
        }
        
        public Object getItem(int position) {
            return null;
        }
        
        public int getCount() {
            // Besides counting, this enables or disables the edit button whenever page 1 is
            // current, so an empty active list cannot enter edit mode.
            int size = 0;
            if(down_infoList!=null){
                size = down_infoList.size();
            }
            if (statManager != null && currentItem == 1)
                statManager.updateDeleteBtn(size > 0);
            return size;
        }
        
        public boolean hasStableIds(){
            return true;
        }
        
    };
    
    /**
     * Rows for finished tasks, with the same checkbox scheme as the active page and the file size
     * shown in formatted units.
     */
    final BaseAdapter finiAdapter = new BaseAdapter() {
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ListView listView = (ListView) parent;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.downloaded_item,
                        null);
            }
            final String name = finDownInfos.get(position).getName();
            TextView down_name = (TextView) convertView
                    .findViewById(R.id.downloaded_name);
            down_name.setText(name);
            
            TextView downloaded_info = (TextView) convertView
                    .findViewById(R.id.downloaded_info);
            downloaded_info.setText(Formatter.formatFileSize(getActivity(), finDownInfos.get(position).getFileLen()));
            final CheckedTextView deleteSelect = (CheckedTextView) convertView.findViewById(R.id.deleteSelect);
            final View downloaded_play = convertView.findViewById(R.id.downloaded_play);
            final boolean positioncheck = listView.isItemChecked(position);
            deleteSelect.setChecked(positioncheck);
            deleteSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.setItemChecked(position, !deleteSelect.isChecked());
                        statManager.notifyWholeSelectStat();
                        statManager.notifyDeleteBtnStat();
                }
            });
            // The file path is built from the task name, e.g. name "clip" gives <external
            // storage>/download/clip.mp4. Both the play button and the whole row open it in the
            // player, but only outside edit mode, and only if the file exists; otherwise a toast
            // is shown.
            final String path = Environment.getExternalStorageDirectory()+"/download/"+name+".mp4";
            // 播放按钮
            downloaded_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!editeStatForPagetwo) {
                        if(FileUtil.exists(path))
                        	VideoPlayerActivity3.startActivity(usAct, path, name + ".mp4");
                        else
                            ToastType.INVALID.show(getActivity(), getActivity().getResources().getString(R.string.file_not_exist));
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!editeStatForPagetwo){
                    	if(FileUtil.exists(path))
                    		VideoPlayerActivity3.startActivity(usAct, path, name + ".mp4");
                    	else
                    		ToastType.INVALID.show(getActivity(), getActivity().getResources().getString(R.string.file_not_exist));
                    }
                }
            });
            // Same visibility rule as the active page, keyed on page 0's flag.
            if (editeStatForPagetwo) {
                deleteSelect.setVisibility(View.VISIBLE);

            } else {
                deleteSelect.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }
        
        @Override
        public boolean hasStableIds(){
            return true;
        }
        
        @Override
        public int getCount() {
            // Same side effect as the active adapter, applied when page 0 is current.
            int finisheSize = 0;
            if(finDownInfos!=null){
                finisheSize = finDownInfos.size();
            }
            if (statManager != null && currentItem == 0)
                statManager.updateDeleteBtn(finisheSize > 0);
            return finisheSize;
        }
        
    }; 
    
    private ServiceConnection conn = new ServiceConnection() {
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Removes every observer from the progress and active-list observables; the
            // finished-list observer is left registered.
            observable.deleteObservers();
            downlistObservable.deleteObservers();
        }
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.LocalBinder binder = (DownloadService.LocalBinder)service;
            downservice = binder.getService();
            // Array slots are read by fixed index: 0 progress, 1 active list, 2 finished list, 3
            // speed.
            Observable[] observables = downservice.getObservable();
            observable = observables[0];
            downlistObservable = observables[1];
            tvobservable = observables[3];
            // The observer is kept in a field so that onDestroy can remove exactly this one.
            downlistObservable.addObserver(downlistObserver = new Observer() {
                
                @Override
                public void update(Observable observable, final Object data) {
                    // Observer callbacks may come from the service's worker thread, so the list
                    // swap and adapter refresh are posted to the UI thread. Nothing is posted
                    // once the fragment view no longer exists.
                    View view = getView();
                    if (view == null) {
                        return;
                    }
                    view.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            // The update parameter shadows the field, hence the qualified this.
                            // Clearing all progress observers drops registrations left by old
                            // rows; the refresh then re-adds only rows whose task is working.
                            down_infoList = (List<Downloader>)data;
                            Letv_download_manager.this.observable.deleteObservers();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                
            });
            finishlistObservable = observables[2];
            // Finished rows register no per-row observers, so this update only swaps the list and
            // refreshes.
            finishlistObservable.addObserver(finishlistObserver = new Observer() {
                
                @Override
                public void update(Observable observable, final Object data) {
                    View view = getView();
                    if (view == null) {
                        return;
                    }
                    view.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            finDownInfos = (List<DownInfo>)data;
                            finiAdapter.notifyDataSetChanged();
                        }
                    });
                    
                }
            });
            // Called only after both list observers are registered, so whatever it publishes
            // reaches them.
            downservice.notifyListDownChange();
        }
    };
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.download_manager, null);
        return v;
    }
    
    @Override
    protected void setListener() {
        findViewById(R.id.down_menu).setOnClickListener(this);
        // The listener goes on the indicator rather than the pager and only records the selected
        // page for the getCount gating.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int arg0) {
                currentItem = arg0;
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0) {
                
            }
        });
        
    }
    @Override
    protected void initView() {
        
        mViewPager = (ViewPager) findViewById(R.id.pager_download);
        // With two pages, a limit of 1 keeps both alive, so each keeps its tag, its manager and
        // its checked rows.
        mViewPager.setOffscreenPageLimit(1);
        mIndicator = (TabPageIndicator) findViewById(R.id.letv_download_indicator_group);
    }
    
    @Override
    protected void fillData() {
        Bundle bundle = this.getArguments();
        boolean enterDoing = false;
        if(bundle!=null)
            enterDoing = bundle.getBoolean("enterDoing");
        
        // The pager is moved to page 1 and then bound to the indicator with 0; only the enterDoing
        // argument calls the indicator's setCurrentItem(1). The arguments are cleared on usAct
        // afterwards.
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(1);
        mIndicator.setViewPager(mViewPager,0);
        if(enterDoing){
            mIndicator.setCurrentItem(1);
        }
        usAct.setTranFraArgument(null);
    }

    @Override
    public void onClick(View v) {
        // Only down_menu is registered with this listener, so every click toggles usAct's menu.
        usAct.menuToggle();
    }

    /**
     * Returns the progress observable, which is null until the service connects.
     */
    public Observable getObservable(){
        return observable;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // With flags 0, bindService does not create the service, so the connection completes only
        // while DownloadService is running. The binding lasts until onDestroy.
        usAct.bindService(new Intent(usAct, DownloadService.class), this.conn, 0);
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbind happens only while the activity exists and is not finishing; afterwards both
        // list observers are removed so the service stops posting to this fragment.
        if(getActivity() != null && !getActivity().isFinishing()){
            getActivity().unbindService(conn);
        }
        if(finishlistObservable!=null){
            finishlistObservable.deleteObserver(finishlistObserver);
        }
        if(downlistObservable!=null){
            downlistObservable.deleteObserver(downlistObserver);
        }
    }
    
    /**
     * Controls the bottom panel for one page: the edit toggle, a ViewSwitcher that flips between
     * storage info and the select panel, select-all and delete. Every instance looks up the same
     * fragment views, so the instance that ran init last owns the panel's listeners.
     */
    @SuppressLint("NewApi")
    class DeleStatManager {
        private ViewSwitcher vSwitcher;
        private View selectpanel;
        private TextView blockTv;
        private ProgressBar pbar;
        private ListView listView;
        private Button deleteEditor;
        private Button wholeSelect;
        private Button delectBtn;
        
        DeleStatManager() {
            vSwitcher = (ViewSwitcher) findViewById(R.id.downloadbottom_panel);
            selectpanel = vSwitcher.findViewById(R.id.selectPanel);
            pbar = (ProgressBar) vSwitcher.findViewById(R.id.blockpbr);
            blockTv = (TextView) vSwitcher.findViewById(R.id.blockinfo);
            deleteEditor = (Button) findViewById(R.id.deleteEditor);
            wholeSelect = (Button) vSwitcher.findViewById(R.id.wholeselecte);
            delectBtn = (Button) vSwitcher.findViewById(R.id.deletperform);
            
        }
        
        /**
         * Used share equals (total − available) × 10000 / total, e.g. 16 GB total with 4 GB free
         * gives 7500; the text shows free and total space formatted.
         */
        private void SDblockInfo() {
            long availble = Utils.getAvailaleSize();
            long totalsize = Utils.getAllSize();
            pbar.setMax(10000);
            pbar.setProgress((int) ((totalsize - availble) * 10000.0F / totalsize));
            blockTv.setText("剩余空间" + Formatter.formatFileSize(usAct,availble) + "/总空间" + Formatter.formatFileSize(usAct,totalsize));
        }

        /**
         * The page's edit flag is set to true here, and the performClick at the end toggles it
         * back, so a page that becomes primary always leaves edit mode with checkboxes hidden and
         * the panel off the select side.
         */
        private void init(final int which, ListView listView) {
            this.listView = listView;           
            if (which == 1) {
                editeStatForPageone = true;
            } else{
                editeStatForPagetwo = true;
            }
            deleteEditor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换当前页的编辑状态
                    if (which == 1) {
                        // The toggle acts on the page captured as which, not on currentItem.
                        editeStatForPageone = !editeStatForPageone;
                        adapter.notifyDataSetChanged();
                    } else if (which == 0) {
                        editeStatForPagetwo = !editeStatForPagetwo;
                       finiAdapter.notifyDataSetChanged();
                    }
                    
                    boolean stat;
                    if (which == 1) {
                        stat = editeStatForPageone;
                    } else {
                        stat = editeStatForPagetwo;
                    }
                    // Entering edit mode sets the text to the cancel label, drops the icon and
                    // flips to the select panel. Leaving restores the icon, clears the text, flips
                    // back with refreshed storage numbers, and recomputes whether editing is
                    // allowed.
                    if (stat) {
                        deleteEditor.setText("取消");
                        deleteEditor.setBackgroundDrawable(null);
                        if (selectpanel != vSwitcher.getCurrentView()) {
                            vSwitcher.showNext();
                        }
                    } else {
                        deleteEditor
                                .setBackgroundResource(R.drawable.ddtaskeditselect);
                        deleteEditor.setText("");
                        if (selectpanel == vSwitcher.getCurrentView()) {
                            vSwitcher.showPrevious();
                            SDblockInfo();
                        }
                        updateDeleteBtn();
                    }
                    
                    // The text equals the cancel label only right after entering edit mode, so
                    // entering edit mode clears any earlier checks.
                    if (!TextUtils.isEmpty(deleteEditor.getText())
                            && deleteEditor.getText().toString().equals("取消")) {
                        LetvLog.d("cancle button is clicked ");
                        notifyCancleCheckedItems();
                    }
                }
            });
            // This is the member class OnClickListener below, not View's, with isfinishList true
            // for page 0; it serves both the delete and select-all buttons.
            OnClickListener listener = new OnClickListener(listView,which==0?true:false);
            delectBtn.setOnClickListener(listener);
            wholeSelect.setOnClickListener(listener);
            
            notifyWholeSelectStat();
            notifyDeleteBtnStat();
            
            deleteEditor.performClick();
        }
        
        /***
         * 通知全选的状态
         */
        void notifyWholeSelectStat(){
            // Select-all counts as on only when every row is checked; with an empty list the
            // button is left unchanged.
            if( listView != null && listView.getAdapter().getCount() > 0) { 
                if (listView.getAdapter().getCount() == listView.getCheckItemIds().length )
                    wholeSelect.setSelected(true);
                else
                    wholeSelect.setSelected(false);
                if (wholeSelect.isSelected())
                    wholeSelect.setText("取消全选");
                else
                    wholeSelect.setText("全选");
            }
        };
        void notifyDeleteBtnStat(){
            if(listView != null) {
                // With any row checked the button turns red and shows the count, e.g. three
                // checked rows give "删除(3)"; otherwise it reverts to grey plain text.
                if (listView.getCheckedItemCount()>0){
                    delectBtn.setBackgroundResource(R.drawable.red);
                    delectBtn.setTextColor(Color.WHITE);
                    delectBtn.setText("删除" + "(" +listView.getCheckedItemIds().length +")");
                }else {
                    delectBtn.setBackgroundDrawable(null);
                    delectBtn.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    delectBtn.setText("删除");
                }
            }
        }
        
        /***
         * 取消选择所有的列表项
         */
        void notifyCancleCheckedItems(){
            if (listView != null) {
                // The adapter refresh is needed so bound rows redraw their boxes as unchecked.
                listView.clearChoices();
                ((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
                notifyWholeSelectStat();
                notifyDeleteBtnStat();
            }
            
        }

        void updateDeleteBtn(boolean flag) {
            // While in edit mode (cancel label showing) the enabled state is left alone, so the
            // cancel button stays usable even if the list empties.
            if (deleteEditor != null && !"取消".equals(deleteEditor.getText().toString())) {
                deleteEditor.setEnabled(flag);
            }
        }
        
        void updateDeleteBtn() {
            // Same rule as above, but it derives the flag from the ListView's own count.
            if (deleteEditor != null && !"取消".equals(deleteEditor.getText().toString()) && listView != null) {
                deleteEditor.setEnabled(listView.getCount() > 0);
            }
        }
    }
    
    /**
     * Handles delete and select-all clicks for one page's list; isfinishList chooses which service
     * delete call is made.
     */
    class OnClickListener implements View.OnClickListener{

        private ListView lview;
        private boolean isfinishList ;
        public OnClickListener(ListView lview,boolean isfinishList) {
            this.lview = lview;
            this.isfinishList = isfinishList;
        }
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.deletperform) {
                // Checked ids are row positions; each is unchecked before the service call, e.g.
                // rows 0 and 2 checked on page 0 give [0, 2], both get unchecked, then
                // deleteFinishedTask([0, 2]) runs.
                long[] array = lview.getCheckedItemIds();
                if (array != null && array.length > 0) {
                    for(long index : array){
                        lview.setItemChecked((int)index, false);
                    }
                    if(isfinishList){
                        downservice.deleteFinishedTask(array);
                    }else{
                        downservice.deleteDownloadingTask(array);
                    }
                    statManager.notifyWholeSelectStat();
                    statManager.notifyDeleteBtnStat();
                }
            } else if (v.getId() == R.id.wholeselecte) {
                // The new state is the opposite of the button's selected flag: turning off clears
                // all choices in one step and leaves the loop, turning on checks rows 0 to size −
                // 1. With an empty list only the flag flips; the labels are then refreshed from
                // the list.
                int size = lview.getAdapter().getCount();
                boolean isChecked = v.isSelected();
                isChecked = !isChecked;
                for (int x = 0; x < size; x++) {
                    if (!isChecked) {
                        lview.clearChoices();
                        ((BaseAdapter)lview.getAdapter()).notifyDataSetChanged();
                        break;
                    }
                    lview.setItemChecked(x, true);
                }
                v.setSelected(isChecked);
                statManager.notifyWholeSelectStat();
                statManager.notifyDeleteBtnStat();
            }
        }
    }

}
