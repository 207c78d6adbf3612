package com.cydaro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * Sliding panel docked at one edge of its parent (attribute position: top, bottom, left or right).
 * Its two children are the handle (id panelHandle), which stays at the edge, and the content (id
 * panelContent), which is hidden (GONE) while closed. A tap on the handle, or a fling in the
 * opening/closing direction, slides the content in or out over animationDuration ms with the
 * interpolator set by setInterpolator; with linearFlying a fling moves linearly at the finger's
 * speed. openedHandle/closedHandle, when given, are the handle backgrounds of the two states.
 */
public class Panel extends LinearLayout {

	public static final int TOP = 0, BOTTOM = 1, LEFT = 2, RIGHT = 3;

	public interface OnPanelListener {
		void onPanelClosed(Panel panel);

		void onPanelOpened(Panel panel);
	}

	private final int mPosition;
	private final int mDuration;
	private final boolean mLinearFlying;
	private final Drawable mOpenedHandle, mClosedHandle;
	private View mHandle, mContent;
	private boolean mOpen, mAnimating, mPendingOpen;
	private float mFlingVelocity;
	private Interpolator mInterpolator;
	private OnPanelListener mListener;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		mPosition = a.getInt(R.styleable.Panel_position, BOTTOM);
		mDuration = a.getInt(R.styleable.Panel_animationDuration, 750);
		mLinearFlying = a.getBoolean(R.styleable.Panel_linearFlying, false);
		mOpenedHandle = a.getDrawable(R.styleable.Panel_openedHandle);
		mClosedHandle = a.getDrawable(R.styleable.Panel_closedHandle);
		a.recycle();
		setOrientation(isVertical() ? VERTICAL : HORIZONTAL);
	}

	public void setOnPanelListener(OnPanelListener listener) {
		mListener = listener;
	}

	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHandle = findViewById(R.id.panelHandle);
		mContent = findViewById(R.id.panelContent);
		if (mHandle == null || mContent == null) {
			throw new IllegalStateException("Panel needs children with ids panelHandle and panelContent");
		}
		// The handle sits on the inner side: after the content when docked top/left, before it
		// when docked bottom/right.
		removeView(mHandle);
		addView(mHandle, mPosition == TOP || mPosition == LEFT ? getChildCount() : 0);
		mContent.setVisibility(GONE);
		updateHandle();
		final GestureDetector detector = new GestureDetector(getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						toggle(0);
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
						float v = isVertical() ? vy : vx;
						// Positive v points away from the docked edge, i.e. opens for top/left.
						if (mPosition == BOTTOM || mPosition == RIGHT) {
							v = -v;
						}
						if ((v > 0) != mOpen) {
							toggle(Math.abs(v));
						}
						return true;
					}
				});
		mHandle.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return detector.onTouchEvent(event);
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mPendingOpen) {
			// The content has its size now: start it pushed back behind the edge and slide it in.
			mPendingOpen = false;
			setOffset(closedOffset());
			slide(0, true);
		}
	}

	/** Starts opening or closing; velocity > 0 (px/s) means the user flung the handle. */
	private void toggle(float velocity) {
		if (mAnimating) {
			return;
		}
		mAnimating = true;
		mFlingVelocity = velocity;
		if (mOpen) {
			slide(closedOffset(), false);
		} else {
			mContent.setVisibility(VISIBLE);
			mPendingOpen = true;
			requestLayout();
		}
	}

	private void slide(float to, final boolean opening) {
		ViewPropertyAnimator anim = animate();
		long duration = mDuration;
		if (mFlingVelocity > 0 && mLinearFlying) {
			duration = Math.min(mDuration, (long) (Math.abs(closedOffset()) * 1000 / mFlingVelocity));
			anim.setInterpolator(new LinearInterpolator());
		} else {
			anim.setInterpolator(mInterpolator);
		}
		if (isVertical()) {
			anim.translationY(to);
		} else {
			anim.translationX(to);
		}
		anim.setDuration(duration).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animate().setListener(null);
				if (!opening) {
					mContent.setVisibility(GONE);
					setOffset(0);
				}
				mOpen = opening;
				mAnimating = false;
				updateHandle();
				if (mListener != null) {
					if (opening) {
						mListener.onPanelOpened(Panel.this);
					} else {
						mListener.onPanelClosed(Panel.this);
					}
				}
			}
		});
		anim.start();
	}

	/** Translation that puts the content just behind the docked edge. */
	private float closedOffset() {
		float size = isVertical() ? mContent.getHeight() : mContent.getWidth();
		return mPosition == TOP || mPosition == LEFT ? -size : size;
	}

	private void setOffset(float offset) {
		if (isVertical()) {
			setTranslationY(offset);
		} else {
			setTranslationX(offset);
		}
	}

	private boolean isVertical() {
		return mPosition == TOP || mPosition == BOTTOM;
	}

	private void updateHandle() {
		Drawable d = mOpen ? mOpenedHandle : mClosedHandle;
		if (d != null) {
			mHandle.setBackgroundDrawable(d);
		}
	}
}
