/*
 * Stand-in for the RollNavigationBar of the cn.w.song UI library, which no registry serves: a small
 * working bottom bar written from the app's calls, with only the members the app uses.
 */
package cn.w.song.widget.navigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.w.song.widget.navigation.adapter.RollNavigationBarAdapter;

/**
 * Lays out one item per adapter position side by side, draws the selecter drawable behind the
 * selected item (moving it there in the time given) and reports touches on an item to the listener.
 */
public class RollNavigationBar extends ViewGroup {
	private RollNavigationBarAdapter adapter;
	private NavigationBarListener listener;
	private Drawable selecter;
	private int selectedPosition;
	private float moveSeconds;
	private float selecterLeft = -1;
	private ValueAnimator animator;

	public RollNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(RollNavigationBarAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			LinearLayout item = new LinearLayout(getContext());
			item.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						setSelectedChildPosition(position);
						refreshView(RollNavigationBar.this.adapter);
					}
					if (listener != null) {
						listener.onNavigationBarClick(position, v, event);
					}
					return true;
				}
			});
			addView(item);
		}
		refreshView(adapter);
	}

	/**
	 * Asks the adapter again for every item, so that each shows whether it is selected.
	 */
	public void refreshView(RollNavigationBarAdapter adapter) {
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup item = (ViewGroup) getChildAt(i);
			item.removeAllViews();
			adapter.getView(i, item, this);
		}
	}

	public void setSelectedChildPosition(int position) {
		selectedPosition = position;
		if (getWidth() == 0 || getChildCount() == 0) {
			return;
		}
		float target = position * getWidth() / (float) getChildCount();
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(selecterLeft, target);
		animator.setDuration((long) (moveSeconds * 1000));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				selecterLeft = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	public int getSelectedChildPosition() {
		return selectedPosition;
	}

	public void setSelecterDrawableSource(int resId) {
		selecter = getContext().getResources().getDrawable(resId, null);
		invalidate();
	}

	/**
	 * Time in seconds that the selecter takes to move to a newly selected item.
	 */
	public void setSelecterMoveContinueTime(float seconds) {
		moveSeconds = seconds;
	}

	public void setNavigationBarListener(NavigationBarListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int count = Math.max(getChildCount(), 1);
		int childWidth = MeasureSpec.makeMeasureSpec(width / count, MeasureSpec.EXACTLY);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, getChildAt(i).getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).layout(i * (r - l) / count, 0, (i + 1) * (r - l) / count, b - t);
		}
		if (count > 0 && (animator == null || !animator.isRunning())) {
			selecterLeft = selectedPosition * (r - l) / (float) count;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (selecter != null && getChildCount() > 0) {
			int left = (int) selecterLeft;
			selecter.setBounds(left, 0, left + getWidth() / getChildCount(), getHeight());
			selecter.draw(canvas);
		}
		super.dispatchDraw(canvas);
	}

	public interface NavigationBarListener {
		void onNavigationBarClick(int position, View view, MotionEvent motionEvent);
	}
}
