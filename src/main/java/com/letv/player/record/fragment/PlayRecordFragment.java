/*
 * Shows the play history as a newest-first list where a tap either replays an entry or, in edit
 * mode, selects entries for deletion. RecordDao.findAll loads the list once into a RecordAdapter.
 * Two content observers then keep it current: one adds the newest row on record changes and one
 * reloads the whole list on recordupdate changes. The static editorState drives the toolbar
 * ViewFlipper, the editor panel and the adapter through setEditorState. After each change, the
 * select-all and delete button labels are refreshed.
 */
package com.letv.player.record.fragment;

import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.letv.discovery.util.FileUtil;
import com.letv.player.record.adapter.RecordAdapter;
import com.letv.player.record.engine.RecordDao;
import com.letv.player.videoplayer2.VideoPlayerActivity3;
import com.letv.player.videoplayer2.entity.Media;
import com.letv.remotecontrol.fragments.AbstractFragment;
import com.letv.remotecontrol.util.ToastType;
import com.letv.remotecontrol.util.Utils;
import com.letv.remotecontrol.widget.WebBrowser;
import com.letv.smartControl.R;

import java.util.List;

public class PlayRecordFragment extends AbstractFragment implements
		AdapterView.OnItemClickListener {
	private ListView mListView;
	public enum EditorState {EDITING, EDITOREND}
	/**
	 * Static, so the edit state is shared by every instance; each new view starts out of edit mode.
	 */
	public static EditorState editorState = EditorState.EDITOREND;
	private RecordAdapter mAdapter;
	private RecordDao mDao;
	public View.OnClickListener mDelStateListener;
	private LinearLayout mEditorLayout;
	private TextView empyInfo;
	public View.OnClickListener mEditorBtnListener;
	private View.OnClickListener mMenuClickListener;
	private RecordObserver mObserver;
	private ViewFlipper mViewFlipper;
	private RecordUpdateObserver mUpdateObserver;

	private List<Media> medias;
	private Button wholeSelect;
	private Button delectBtn;
	/**
	 * Only builds the listeners; the views and fields they use are assigned in onCreateView, which
	 * must run before any of them fires.
	 */
	public PlayRecordFragment() {
		mMenuClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				usAct.menuToggle();
			}
		};
		
		mDelStateListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// btn_del and btnCancle share this listener, so either button flips the mode.
				if (editorState == EditorState.EDITING) {
					editorState = EditorState.EDITOREND;
				} else {
					editorState = EditorState.EDITING;
				}
				// Leaving edit mode clears the checks inside setEditorState, so the label
				// refreshes after it show nothing selected.
				setEditorState();
				notifyDeleteBtnStat();
				notifyWholeSelectStat();
			}
		};
		
		mEditorBtnListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.deletperform) {
					// Each checked entry is removed from the provider and then from the adapter;
					// an emptied list also leaves edit mode and hides the flipper so editing can't
					// be re-entered on nothing.
					List<Media> checkedMedia = mAdapter.getCheckedMedia();
                    for (Media media: checkedMedia) {
                    	mDao.deleteMedia(media);
                    	mAdapter.deleteMedia(media);
                    }
                    if(mAdapter.getCount()==0){
                    	editorState = EditorState.EDITOREND;
    					setEditorState();
                    	mViewFlipper.setVisibility(View.GONE);
                    }
				} else if (v.getId() == R.id.wholeselecte) {
					// Acts as a toggle: a full selection is cleared, and any partial or empty
					// selection becomes full.
					boolean checkedAll = mAdapter.isCheckedAll();
					if (checkedAll) {
						mAdapter.unCheckedAll();
					} else {
						mAdapter.checkAll();
					}
				}
				
				// Both buttons share this refresh so the list and labels match the new checked
				// set.
				mAdapter.notifyDataSetChanged();
				notifyDeleteBtnStat();
				notifyWholeSelectStat();
			}
		};
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.lf_listview, null);
		// The static state may have been left EDITING by an earlier view, so each new view starts
		// out of edit mode.
		editorState = EditorState.EDITOREND;
		mListView = ((ListView) rootView.findViewById(R.id.listview));

		mDao = new RecordDao(getActivity());
		medias = mDao.findAll();
		mAdapter = new RecordAdapter(getActivity(), medias);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(this);
		rootView.findViewById(R.id.back_menu).setOnClickListener(mMenuClickListener);
		
		// set empty view
		empyInfo = (TextView) rootView.findViewById(R.id.tv_info_empty);
		empyInfo.setText("没有播放记录");
		empyInfo.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.no_play), null, null);
		mListView.setEmptyView(empyInfo);
        
        // handle edit state views
		mViewFlipper = ((ViewFlipper) rootView.findViewById(R.id.viewflipper));
		// With no records the edit toolbar is hidden, so edit mode can't be entered on an empty
		// list.
		mViewFlipper.setVisibility(mAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
		Button btnDelState = ((Button) rootView.findViewById(R.id.btn_del));
		btnDelState.setOnClickListener(mDelStateListener);
		Button btnCancleState = ((Button) rootView.findViewById(R.id.btnCancle));
		btnCancleState.setOnClickListener(mDelStateListener);
		mEditorLayout = ((LinearLayout) rootView.findViewById(R.id.ll_editor_state));
		
		wholeSelect = ((Button) rootView.findViewById(R.id.wholeselecte));
		wholeSelect.setOnClickListener(mEditorBtnListener);
		delectBtn = ((Button) rootView.findViewById(R.id.deletperform));
		delectBtn.setOnClickListener(mEditorBtnListener);
		// Opening the sliding menu always drops out of edit mode.
		usAct.getSlidingMenu().setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
            	editorState = EditorState.EDITOREND;
    			setEditorState();
            }
        });
		
		// Passing true also delivers changes on URIs below these paths; both observers are removed
		// again in onDestroyView.
		getActivity().getContentResolver().registerContentObserver(
				Uri.parse("content://com.letv.player.record.history/record"), true,
				mObserver = new RecordObserver());
		getActivity().getContentResolver().registerContentObserver(
				Uri.parse("content://com.letv.player.record.history/recordupdate"), true,
				mUpdateObserver = new RecordUpdateObserver());

		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().getContentResolver().unregisterContentObserver(mObserver);
		getActivity().getContentResolver().unregisterContentObserver(mUpdateObserver);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In edit mode a tap only toggles that row's check; otherwise it plays the entry.
		if (editorState == EditorState.EDITING) {
			mAdapter.updateCheckedState(position);
		} else {
			Media media = mAdapter.getMedia(position);
			// http entries need Wi-Fi per Utils.checkWifi; flv streams go to the video player with
			// "high" and true, while others open in WebBrowser with playurl and name extras.
			if (media.getmLocation().startsWith("http://")) {
				//http播放
				if (Utils.checkWifi(getActivity())) {
					if (media.ismBFlv()) {
						//是flv
						VideoPlayerActivity3.startActivity(usAct, media.getmLocation(), media.getmTitle(), "high", true);
					} else {
						Intent intent = new Intent(usAct,WebBrowser.class);
						intent.putExtra("playurl", media.getmLocation());
						intent.putExtra("name", media.getmTitle());
						startActivity(intent);
					}
				} else {
					ToastType.INVALID.show(getActivity(), "请连网后重试...");
				}
			} else {
				//本地播放
                String local = media.getmLocation();
                // A local path is played only when the file still exists; otherwise a toast is
                // shown.
                if (FileUtil.exists(local)) {
                	VideoPlayerActivity3.startActivity(usAct, media.getmLocation(), media.getmTitle());
                } else {
                	ToastType.INVALID.show(getActivity(), getActivity().getResources().getString(R.string.file_not_exist));
                }
			}
		}
		// Runs after every tap, including playback, so the labels follow any check toggled above.
		notifyDeleteBtnStat();
		notifyWholeSelectStat();
	}

	/**
	 * Child 1 of the flipper is the edit toolbar and child 0 the normal one; the editor panel
	 * slides in or out to match.
	 */
	protected void setEditorState() {
		if (editorState == EditorState.EDITING) {
			mViewFlipper.setDisplayedChild(1);
			mEditorLayout.startAnimation(AnimationUtils.loadAnimation(usAct, R.anim.slide_in_from_bottom));
			mEditorLayout.setVisibility(View.VISIBLE);
		} else {
			mViewFlipper.setDisplayedChild(0);
			mEditorLayout.startAnimation(AnimationUtils.loadAnimation(usAct, R.anim.slide_out_to_bottom));
			mEditorLayout.setVisibility(View.GONE);
			mAdapter.clearCheckedState();
        }
		mAdapter.updateEditorState();
	}
	
	// 更新全选按钮状态
	private void notifyWholeSelectStat() {
		// The null check skips the refresh when the views are not yet created.
		if(mListView != null) {
			if (mAdapter.isCheckedAll()) {
				wholeSelect.setText("取消全选");
			} else {
				wholeSelect.setText("全选");
			}
			
		}
	}
	
	// 更新删除按钮状态
	private void notifyDeleteBtnStat() {
		if (mListView != null) {
			// With at least one entry checked, the button turns red and shows the count, for
			// example three checked gives the label with (3).
			if (mAdapter.isCheckedOne()) {
				delectBtn.setBackgroundResource(R.drawable.red);
				delectBtn.setTextColor(Color.WHITE);
				delectBtn.setText("删除(" + mAdapter.getCheckedMedia().size() + ")");
			} else {
				delectBtn.setBackgroundDrawable(null);
				delectBtn.setTextColor(getResources().getColor(android.R.color.darker_gray));
				delectBtn.setText("删除");
			}
		}
	}

	/**
	 * Receives changes on the record URI; its Handler is created in onCreateView, so onChange runs
	 * on that thread. It adds the provider's newest row, scrolls to the top and shows the toolbar,
	 * since the list is then non-empty.
	 */
	public class RecordObserver extends ContentObserver {
		public RecordObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			//update listview
			Media lastMedia = mDao.getLastMedia();
			if(lastMedia!=null){
				mAdapter.addMedia(lastMedia);
				 mAdapter.notifyDataSetChanged();
				 mListView.setSelection(0);
				 mViewFlipper.setVisibility(View.VISIBLE);
			}
			
		}
	}

	/**
	 * Receives changes on the recordupdate URI and passes the full newest-first list from findAll
	 * to the adapter, then scrolls to the top.
	 */
	public class RecordUpdateObserver extends ContentObserver {
		public RecordUpdateObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			//update listview
			mAdapter.addAll(mDao.findAll());
			mAdapter.notifyDataSetChanged();
			mListView.setSelection(0);
		}
	}
	
}
