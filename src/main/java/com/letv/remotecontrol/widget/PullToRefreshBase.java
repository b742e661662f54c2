/*
 * Puts a header above a child view built by the subclass and drives a small state machine from
 * touch events. A downward drag that starts while isReadyForPull holds is taken from the child. It
 * grows the header at half the finger distance and switches between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH at the header's full height. Lifting the finger either starts REFRESHING or
 * collapses to RESET. Both refreshing states hold the header open, call the listener, and turn off
 * touch handling until onRefreshComplete returns to RESET.
 */
package com.letv.remotecontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A view that refreshes when pulled down at its top: a header (progress and label) over the
 * refreshable view. Pulling past the header's height and letting go, or setRefreshing(), calls the
 * refresh listener; onRefreshComplete() hides the header again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** The pull distance counts half, so the header follows the finger at half speed. */
	private static final float FRICTION = 2.0f;

	private final LinearLayout header;
	private final TextView headerLabel;
	private final ProgressBar headerProgress;
	/**
	 * The full open height, 60 dp; also the pull distance needed to refresh.
	 */
	private final int headerHeight;
	private final int touchSlop;
	protected final FrameLayout refreshableWrapper;
	private final T refreshableView;

	private State state = State.RESET;
	private OnRefreshListener<T> listener;
	private float downY;
	private boolean beingDragged;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);

		header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		header.addView(headerProgress);
		headerLabel = new TextView(context);
		headerLabel.setPadding(headerHeight / 6, 0, 0, 0);
		header.addView(headerLabel);
		// Height 0 hides the header at rest; setHeaderHeight later changes only this height.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		// Called from the constructor, before subclass fields are initialised, so implementations
		// must not depend on their own fields.
		refreshableView = createRefreshableView(context, attrs);
		refreshableWrapper = new FrameLayout(context);
		refreshableWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Weight 1 lets the wrapper take all the height the header leaves.
		addView(refreshableWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		setState(State.RESET);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very top, so a pull down may start. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final State getState() {
		return state;
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** Shows the refreshing header and calls the listener, unless a refresh is running. */
	public final void setRefreshing() {
		if (!isRefreshing()) {
			setState(State.MANUAL_REFRESHING);
		}
	}

	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	private void setState(State newState) {
		state = newState;
		switch (newState) {
		case RESET:
			setHeaderHeight(0);
			headerLabel.setText("下拉可以刷新");
			break;
		case PULL_TO_REFRESH:
			headerProgress.setVisibility(View.GONE);
			headerLabel.setText("下拉可以刷新");
			break;
		case RELEASE_TO_REFRESH:
			headerProgress.setVisibility(View.GONE);
			headerLabel.setText("松开即可刷新");
			break;
		case REFRESHING:
		case MANUAL_REFRESHING:
			setHeaderHeight(headerHeight);
			headerProgress.setVisibility(View.VISIBLE);
			headerLabel.setText("正在刷新...");
			// The listener runs synchronously inside setState and must lead to onRefreshComplete;
			// otherwise touches stay ignored.
			if (listener != null) {
				listener.onRefresh(this);
			}
			break;
		}
	}

	private void setHeaderHeight(int height) {
		// Setting the params back triggers a new layout, so the child moves down with the header.
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.height = height;
		header.setLayoutParams(lp);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, events go straight to the child, so the list can scroll under the open
		// header.
		if (isRefreshing()) {
			return false;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move past the slop while at the top counts. Once true, the child
			// gets a cancel and later moves come to onTouchEvent.
			if (!beingDragged && isReadyForPull() && ev.getY() - downY > touchSlop) {
				beingDragged = true;
			}
			break;
		default:
			beingDragged = false;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isRefreshing()) {
			return false;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Claims the gesture only if a pull could start, e.g. when no child took the down
			// event over an empty list.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged) {
				if (!isReadyForPull() || ev.getY() - downY <= touchSlop) {
					return false;
				}
				beingDragged = true;
			}
			// E.g. with a 120 px header, a 250 px drag gives 125 px and RELEASE_TO_REFRESH; moving
			// back up shrinks it and returns to PULL_TO_REFRESH, and max(0) keeps the height from
			// going negative.
			int pulled = (int) (Math.max(0, ev.getY() - downY) / FRICTION);
			setHeaderHeight(pulled);
			setState(pulled >= headerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (beingDragged) {
				beingDragged = false;
				// Only a release past the full height refreshes; anything shorter collapses the
				// header.
				if (state == State.RELEASE_TO_REFRESH) {
					setState(State.REFRESHING);
				} else {
					setState(State.RESET);
				}
				return true;
			}
			return false;
		}
		return false;
	}
}
