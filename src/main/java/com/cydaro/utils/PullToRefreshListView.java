package com.cydaro.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydaro.R;

import java.util.Date;

/**
 * ListView with a hidden header (layout ptr_header) that is pulled down from the top of the list.
 * Pulled out past its own height and released, it stays shown with its spinner and calls
 * OnRefreshListener.onRefresh(); onRefreshComplete() hides it again and stamps the update time.
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int PULL_TO_REFRESH = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2;

	private ViewGroup mHeader;
	private View mArrow, mSpinner;
	private TextView mText, mLastUpdated;
	private int mHeaderHeight;
	private int mState = PULL_TO_REFRESH;
	private float mStartY = -1;
	private boolean mPulling;
	private OnRefreshListener mListener;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ptr_header, this, false);
		mArrow = mHeader.findViewById(R.id.ptr_id_image);
		mSpinner = mHeader.findViewById(R.id.ptr_id_spinner);
		mText = (TextView) mHeader.findViewById(R.id.ptr_id_text);
		mLastUpdated = (TextView) mHeader.findViewById(R.id.ptr_id_last_updated);
		mHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderHeight = mHeader.getMeasuredHeight();
		addHeaderView(mHeader, null, false);
		setState(PULL_TO_REFRESH);
		setHeaderPadding(-mHeaderHeight);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/** Hides the header after a refresh and shows when it happened. */
	public void onRefreshComplete() {
		mLastUpdated.setText(getResources().getString(R.string.ptr_last_updated) + " "
				+ android.text.format.DateFormat.getTimeFormat(getContext()).format(new Date()));
		mLastUpdated.setVisibility(VISIBLE);
		setState(PULL_TO_REFRESH);
		setHeaderPadding(-mHeaderHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mState == REFRESHING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mStartY < 0 && getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= 0)) {
				mStartY = ev.getY();
			}
			// Half the finger's travel, so the header lags behind it.
			float pull = mStartY < 0 ? 0 : (ev.getY() - mStartY) / 2;
			if (pull > 0) {
				mPulling = true;
				setHeaderPadding((int) pull - mHeaderHeight);
				setState(pull >= mHeaderHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
				return true;
			}
			if (pull < 0) {
				// Moved up past the start: the list scrolls; a later pull starts afresh.
				mStartY = -1;
			}
			if (mPulling) {
				mPulling = false;
				setHeaderPadding(-mHeaderHeight);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mStartY = -1;
			if (mPulling) {
				mPulling = false;
				if (mState == RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
					setState(REFRESHING);
					setHeaderPadding(0);
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					setState(PULL_TO_REFRESH);
					setHeaderPadding(-mHeaderHeight);
				}
				// The list must not take the end of a pull for a tap on a row.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderPadding(int top) {
		mHeader.setPadding(mHeader.getPaddingLeft(), top, mHeader.getPaddingRight(),
				mHeader.getPaddingBottom());
	}

	private void setState(int state) {
		mState = state;
		mArrow.setVisibility(state == REFRESHING ? GONE : VISIBLE);
		mArrow.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		mSpinner.setVisibility(state == REFRESHING ? VISIBLE : GONE);
		int text = state == REFRESHING ? R.string.ptr_refreshing
				: state == RELEASE_TO_REFRESH ? R.string.ptr_release_to_refresh
				: R.string.ptr_pull_to_refresh;
		mText.setText(text);
	}
}
