/*
 * Stand-in for the SlidePageView of the cn.w.song UI library, which no registry serves: a small
 * working pager written from the app's calls, with only the members the app uses.
 */
package cn.w.song.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Shows one of its child pages at a time, each as wide as itself. A horizontal swipe moves to the
 * next or previous page and tells the listener; setCurrPagePosition with
 * CurrPageScrollToScreenCenter shows a page without telling it.
 */
public class SlidePageView extends ViewGroup {
	private int currPagePosition;
	private OnPageViewChangedListener listener;
	private final int touchSlop;
	private float downX, downY;

	public SlidePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setCurrPagePosition(int position) {
		currPagePosition = Math.max(0, Math.min(position, getChildCount() - 1));
	}

	/**
	 * Scrolls so that the current page fills the view.
	 */
	public void CurrPageScrollToScreenCenter() {
		scrollTo(currPagePosition * getWidth(), 0);
	}

	public void setOnPageViewChangedListener(OnPageViewChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			return false;
		}
		float dx = Math.abs(event.getX() - downX);
		return event.getAction() == MotionEvent.ACTION_MOVE && dx > touchSlop
				&& dx > Math.abs(event.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - downX;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollTo((int) (currPagePosition * getWidth() - dx), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int old = currPagePosition;
			if (Math.abs(dx) > getWidth() / 4) {
				setCurrPagePosition(currPagePosition + (dx < 0 ? 1 : -1));
			}
			CurrPageScrollToScreenCenter();
			if (currPagePosition != old && listener != null) {
				listener.OnPageViewChanged(currPagePosition, getChildAt(currPagePosition));
			}
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		}
		CurrPageScrollToScreenCenter();
	}

	public interface OnPageViewChangedListener {
		void OnPageViewChanged(int currPagePosition, View currPageView);
	}
}
