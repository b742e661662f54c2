/*
 * Fragment that inflates a frame and, on first creation, nests a Letv_download_manager child in
 * R.id.download_frame, handing it this fragment's arguments.
 */
package com.letv.remotecontrol.fragments.downloader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.remotecontrol.fragments.BaseFragment;
import com.letv.smartControl.R;

/**
 * 下载管理fragment
 * 此类主要用于嵌套Letv_download_manager对象。
 * 在添加该类时应将BaseFragment的arguments传入。
 * 并且在activity中最好确保只有一个在前台。因为此类并没有去处现打开后没关闭就又打开了的情况。
 */
public class Letv_download_manager_hull extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.letv_download_hull, null);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Nests a new Letv_download_manager when first created (not on restore), passing on this
		// fragment's arguments.
		if (savedInstanceState == null) {
			// On restore the child fragment manager brings back the earlier child itself, which is
			// why no new one is added then.
			Letv_download_manager locaFrag = new Letv_download_manager();
			// The same simple class name is also the transaction tag, so the child can be looked
			// up with findFragmentByTag.
			pusllLastTagInStack(locaFrag.getClass().getSimpleName());
			locaFrag.setArguments(getArguments());
			getChildFragmentManager().beginTransaction().add(R.id.download_frame, locaFrag, locaFrag.getClass().getSimpleName()).commit();
		}
	}
}
