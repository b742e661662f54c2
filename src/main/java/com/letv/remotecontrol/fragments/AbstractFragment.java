/*
 * Base class for the app's fragments. It keeps the hosting UpnpSearchActivity, runs a fixed view
 * setup sequence and offers navigation helpers that all work inside the nearest enclosing
 * BaseFragment. Each helper climbs getParentFragment() until it reaches a BaseFragment, then acts
 * on that fragment's child FragmentManager, so replace, add, lookup and back all target the same
 * container. addFrag also hides the previous page and records its class name on the container's
 * tag stack, while gotoBack pops the container's back stack.
 */
package com.letv.remotecontrol.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.letv.smartControl.ui.UpnpSearchActivity;

import java.lang.reflect.Field;

public abstract class AbstractFragment extends Fragment{
	private static String TAG = AbstractFragment.class.getSimpleName();
	/**
	 * Set only when the attaching activity is an UpnpSearchActivity; with any other host it stays
	 * null, so code that uses it needs that host.
	 */
	protected UpnpSearchActivity usAct;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(UpnpSearchActivity.class.isInstance(activity)){
	    	this.usAct =(UpnpSearchActivity) activity;
		}
		setRetainInstance(false);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		try {
            // Reset the private mChildFragmentManager field of Fragment via reflection
            Class mFragment= Fragment.class;
            // getDeclaredField looks only at fields declared on the support Fragment class; if
            // none has this name, the exception is rethrown unchecked and onDetach ends with it.
            Field mChildFragmentManager = mFragment.getDeclaredField("mChildFragmentManager");
            mChildFragmentManager.setAccessible(true);
            mChildFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

	/**
	 * 暂停线程
	 */
	public void Pause() {}
	/**
	 * 恢复线程
	 */
	public void Resume() {}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Subclasses rely on this order: views are looked up first, then listeners are attached,
		// then data is filled. Main_menu's initView sets the status label that its later
		// onActivityCreated and checkConnect write to.
		initView();
		setListener();
		fillData();
	}

	/**
	 * 初始化 widget
	 */
	protected void initView() {}

	/**
	 * 为当前所有控件添加事件
	 */
	protected void setListener() {}

	/**
	 * 填充数据（包括网络、本地）
	 */
	protected void fillData() {}


	protected View findViewById(int viewId){
		// Returns null before onCreateView has supplied a view and after the view is destroyed,
		// instead of throwing.
		return (getView()==null)?null:getView().findViewById(viewId);
	}


	/**
	 * 通过此方法使用replace方法将frag替换到目录位置
	 * @param fragId
	 * @param clazz
	 * @param bundle
	 */
	protected void repalceFrag(int fragId,Class<? extends Fragment> clazz,Bundle bundle){
		Fragment frag;
		try {
			// newInstance needs a public no-argument constructor; if it fails, the stack trace is
			// printed and the method returns without changing the screen.
			frag = (Fragment) clazz.newInstance();
			/// generate the argument for the new frag
            if (bundle != null) {
                frag.setArguments(bundle);
            }
            /// find the enclosing BaseFragment
			Fragment parentFra = getParentFragment();
			// If the direct parent is already a BaseFragment it is used as is; otherwise the loop
			// climbs. For example, page P inside child C inside container H resolves to H.
			if (!BaseFragment.class.isInstance(parentFra)) {
				while (!BaseFragment.class.isInstance(parentFra = parentFra.getParentFragment()));
			}

			BaseFragment bafrag =(BaseFragment) parentFra;
			// The replace is not put on the back stack. The tag is the class's simple name, so
			// findFragmentInHull(clazz.getSimpleName()) can find the page later.
			bafrag.getFragmentManagerInParnent().beginTransaction().replace(fragId, frag,frag.getClass().getSimpleName()).commit();
			
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据传入的tag名字找到对应的frag
	 * @param tag
	 */
	public Fragment findFragmentInHull(String tag){
		Fragment parentFra = getParentFragment();
		if (!BaseFragment.class.isInstance(parentFra)) {
			while (!BaseFragment.class.isInstance(parentFra = parentFra.getParentFragment()));
		}

		BaseFragment bafrag =(BaseFragment) parentFra;

		// Returns null when no fragment with this tag is in the container's child manager.
		return bafrag.getFragmentManagerInParnent().findFragmentByTag(tag);
	}


	/**
	 * 通过此方法使用add方法将frag添加到目录位置,并且隐藏之前的frag，显示最新的frag
	 * @param fragId
	 * @param clazz
	 * @param bundle
	 */
	protected void addFrag(int fragId,Class<? extends Fragment> clazz,String tag,Fragment lastFrag,Bundle bundle){
		Fragment frag;
		try {
			frag = clazz.newInstance();
			/// generate the argument for the new frag
            if (bundle != null) {
                frag.setArguments(bundle);
            }
            
            Fragment parentFra = getParentFragment();
			if (!BaseFragment.class.isInstance(parentFra)) {
				while (!BaseFragment.class.isInstance(parentFra = parentFra.getParentFragment()));
			}

			BaseFragment bafrag =(BaseFragment) parentFra;
			// Added to the back stack before the hide is appended, so one popBackStack in gotoBack
			// undoes both the add and the hide together.
			FragmentTransaction transaction = bafrag.getFragmentManagerInParnent()
					.beginTransaction()
					.add(fragId, frag,tag).addToBackStack(null);
			
			// Climbs from lastFrag to its ancestor that is a direct child of the container, since
			// only that one can be hidden in this transaction. For example, a lastFrag nested in
			// child Y of the container makes Y the fragment hidden.
			while (lastFrag.getFragmentManager() != bafrag.getFragmentManagerInParnent()) {
				lastFrag = lastFrag.getParentFragment();
			}

			transaction.hide(lastFrag).commit();
			
			// Records the class name of the fragment actually hidden, not the tag given for the
			// new one.
			bafrag.pusllLastTagInStack(lastFrag.getClass().getSimpleName());
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public void gotoBack(){
		Fragment parentFra = getParentFragment();
		if (!BaseFragment.class.isInstance(parentFra)) {
			while (!BaseFragment.class.isInstance(parentFra = parentFra.getParentFragment()));
		}

		BaseFragment bafrag =(BaseFragment) parentFra;
		try {
			// popBackStack leaves the tag stack untouched. An IllegalStateException is only
			// printed, so the back request is dropped.
			bafrag.getFragmentManagerInParnent().popBackStack();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
	}
	
}
