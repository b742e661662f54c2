/*
 * Swaps views inside one RelativeLayout and keeps a back history of them. replaceView builds a
 * view by reflection or reuses a cached one, moves it into the container, pauses the old view and
 * resumes the new one. It then records the view in a static history stack and cache unless its
 * class carries IgnoredStack, and notifies observers after each switch. onBack pops the stack and
 * shows the cached view now on top. setMiddleContainer must be called before either switch method,
 * since both add into that container.
 */
package com.letv.discovery.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.daldenia.util.MemoryManager;
import cn.com.daldenia.util.SoftMap;

import com.letv.discovery.ui.annotation.IgnoredStack;
import com.letv.discovery.ui.view.BaseView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Stack;

/**
 * 屏幕中间容器ui管理者
 * 
 */
public class ContainerUIManager extends Observable {
	private static ContainerUIManager manager = null;
	private RelativeLayout middleContainer;
	/**
	 * Static; resetInstance() empties them with the manager.
	 */
	private static HashMap<String, BaseView> VIEWCACHESHASHMAP;
	/**
	 * Holds simple class names; the top entry is the view reached by the last recorded switch or
	 * back step.
	 */
	private static Stack<String> HISTORYSTACK;
	/**
	 * The view currently attached; replaceView compares its class to skip switching to the same
	 * class again.
	 */
	private BaseView currentView;

	private ContainerUIManager() {
	}

	/**
	 * Lazily creates the single manager; after resetInstance the next call creates a fresh one.
	 */
	public static ContainerUIManager getInstance() {
		if (null == manager) {
			synchronized (ContainerUIManager.class) {
				if (null == manager) {
					manager = new ContainerUIManager();
				}
			}
		}
		return manager;
	}

	public void setMiddleContainer(RelativeLayout middleContainer) {
		this.middleContainer = middleContainer;
	}

	private Context getContext() {
		return null != middleContainer ? middleContainer.getContext() : null;
	}

	public BaseView getCurrentView() {
		return currentView;
	}

	public void replaceView(Class<? extends BaseView> targetClazz, Bundle bundle) {
		if (null == currentView || currentView.getClass() != targetClazz) {

			BaseView baseView = null;
			String key = targetClazz.getSimpleName();
			// A cached view, keyed by simple class name, is reused and only receives the new
			// bundle; otherwise a new instance is built.
			if (VIEWCACHESHASHMAP.containsKey(key)) {
				baseView = VIEWCACHESHASHMAP.get(key);
				baseView.setBundle(bundle);
			} else {
				try {
					// Target classes need a public (Context, Bundle) constructor; without one the
					// exception is printed and baseView stays null.
					Class<?>[] params = new Class[] { Context.class, Bundle.class };
					Constructor<? extends BaseView> constructor = targetClazz.getConstructor(params);
					baseView = constructor.newInstance(getContext(), bundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			middleContainer.removeAllViews();
			final View view = baseView.getView();
			// A view can have only one parent, so a cached view still held elsewhere is detached
			// first.
			if (view.getParent() != null) {
				final ViewGroup parent = (ViewGroup) view.getParent();
				parent.removeAllViews();
			}
			middleContainer.addView(view);
			// The old view is paused before the new one resumes.
			if (currentView != null) {
				currentView.onPause();
			}
			currentView = baseView;
			if (currentView != null) {
				currentView.onResume();
			}

			// Views whose class has IgnoredStack are neither pushed nor cached, so each switch to
			// them builds a new instance.
			final IgnoredStack annotation = currentView.getClass().getAnnotation(IgnoredStack.class);
			if (annotation == null) {
				// A key already in the stack is not pushed again, so each view appears once;
				// switching back to A with [A,B] leaves the stack [A,B] and the cache entry
				// unchanged.
				if (!HISTORYSTACK.contains(key)) {
					HISTORYSTACK.push(key);
					VIEWCACHESHASHMAP.put(key, baseView);
				}
			}
			notifyContainerChange();
		}
	}

	private void notifyContainerChange() {
		setChanged();
		notifyObservers();
	}

	public Stack<String> getStack() {
		return HISTORYSTACK;
	}

	public Map<String, BaseView> getMap() {
		return VIEWCACHESHASHMAP;
	}

	/*
	 * 返回上一个视图，已在栈底时返回 false
	 */
	public boolean onBack() {
		// Needs at least two entries: with [A,B] it pops B, shows cached A and returns true; with
		// [A] or an empty stack it returns false and changes nothing.
		boolean result = false;
		if (HISTORYSTACK.size() > 0 && HISTORYSTACK.size() != 1) {
			HISTORYSTACK.pop();
			if (HISTORYSTACK.size() > 0) {
				middleContainer.removeAllViews();
				String key = HISTORYSTACK.peek();
				final BaseView baseView = VIEWCACHESHASHMAP.get(key);
				if (baseView != null && baseView.getView() != null) {
					if(baseView.getView().getParent() != null){
						((ViewGroup) baseView.getView().getParent()).removeAllViews();
					}
				}
				middleContainer.addView(baseView.getView());
				if (currentView != null) {
					currentView.onPause();
				}
				currentView = baseView;
				if (currentView != null) {
					currentView.onResume();
				}
				result = true;
			}
		}
		return result;
	}

	/**
	 * Drops the singleton and empties the shared history and cache; the container set earlier is
	 * lost along with the old instance.
	 */
	public static void resetInstance() {
		manager = null;
		VIEWCACHESHASHMAP.clear();
		HISTORYSTACK.clear();
	}

	static {
		if (MemoryManager.hasAcailMemory()) {// --可用内存不足时使用软引用缓存
			VIEWCACHESHASHMAP = new HashMap<String, BaseView>();
		} else {
			VIEWCACHESHASHMAP = new SoftMap<String, BaseView>();
		}
		HISTORYSTACK = new Stack<String>();
	}
}
