/*
 * Keeps every header, item and footer as a real child, rebuilt in full by populate whenever
 * headers, footers, the adapter or its data change. No views are recycled. onMeasure sums the
 * natural widths of the children plus dividers, onLayout places them left to right, and scrolling
 * uses View.scrollTo clamped to the laid-out content. onInterceptTouchEvent and onTouchEvent share
 * downX, lastX and dragging: movement past the slop becomes a drag, and an up without a drag
 * clicks the child under the finger.
 */
package com.elrovio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.elrovio.pomelo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling list: header views, one view per adapter item, footer views, laid
 * out left to right with dividerWidth between them. Positions count the headers first, as in
 * ListView. A drag scrolls; a tap on an item goes to the item click listener.
 */
public class HorizontalListView extends HorizontalAdapterView {

    private final List<View> headerViews = new ArrayList<View>();
    private final List<View> footerViews = new ArrayList<View>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };
    private ListAdapter adapter;
    private int dividerWidth;
    /**
     * Horizontal movement beyond this many pixels turns a press into a drag.
     */
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView, defStyle, 0);
        dividerWidth = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth, 0);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHorizontalScrollBarEnabled(true);
    }

    /**
     * Each add rebuilds all children, so headers added after setAdapter still come before the
     * items.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        populate();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        populate();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    /** Rebuilds the row from the headers, the adapter and the footers. */
    private void populate() {
        // The InLayout variants don't each request a layout; the single requestLayout below covers
        // them.
        removeAllViewsInLayout();
        for (View header : headerViews) {
            addViewInLayout(header, -1, generateDefaultLayoutParams(header), true);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // convertView is always null, so the adapter builds a fresh view for every item on
            // each rebuild.
            View item = adapter.getView(i, null, this);
            addViewInLayout(item, -1, generateDefaultLayoutParams(item), true);
        }
        for (View footer : footerViews) {
            addViewInLayout(footer, -1, generateDefaultLayoutParams(footer), true);
        }
        requestLayout();
        invalidate();
    }

    private LayoutParams generateDefaultLayoutParams(View view) {
        LayoutParams params = view.getLayoutParams();
        return params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** Selects the position and scrolls it into view. */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // The position is a child index, so headers count: with two headers, adapter item 0 is
        // position 2.
        View child = getChildAt(position);
        // Before the first layout the width is 0 and nothing scrolls, though the position is still
        // recorded.
        if (child != null && getWidth() > 0) {
            if (child.getLeft() < getScrollX()) {
                scrollTo(child.getLeft(), 0);
            } else if (child.getRight() > getScrollX() + getWidth()) {
                // The view scrolls only as far as needed: with width 300, scrollX 0 and a child
                // spanning 250 to 400, it scrolls to 100.
                scrollTo(clampScroll(child.getRight() - getWidth()), 0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = getPaddingLeft() + getPaddingRight();
        int maxHeight = 0;
        // Children without an exact height are measured against the parent's height minus vertical
        // padding, even when they wrap content.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                LayoutParams.MATCH_PARENT);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = child.getLayoutParams();
            // Non-exact widths are measured UNSPECIFIED, so each child takes its natural width and
            // the row may be wider than the view.
            int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : childHeightSpec;
            child.measure(widthSpec, heightSpec);
            // Three visible 100 px children with dividerWidth 10 and padding 5 on each side give
            // 5+100+110+110+5 = 330.
            totalWidth += child.getMeasuredWidth() + (i > 0 ? dividerWidth : 0);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit top-aligned at the top padding; x advances past a divider after each
            // one, and contentWidth leaves out the last of these.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + dividerWidth;
        }
        // Scroll is re-clamped after data or size changes, so shrunken content leaves no blank
        // area.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int contentWidth() {
        int count = getChildCount();
        return count == 0 ? 0 : getChildAt(count - 1).getRight() + getPaddingRight();
    }

    private int clampScroll(int x) {
        // Content 330 in a view 300 wide allows 0 to 30; narrower content makes the upper bound
        // negative, and the outer max pins it to 0.
        return Math.max(0, Math.min(x, contentWidth() - getWidth()));
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return contentWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The view intercepts only after a horizontal move past the slop, so taps still reach the
        // children.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                // Returning true on down is what brings the later move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving left raises scrollX: moving from lastX 200 to x 180 scrolls
                    // 20 px further right, within the clamp.
                    scrollTo(clampScroll(getScrollX() + (int) (lastX - event.getX())), 0);
                    awakenScrollBars();
                }
                // lastX is updated even before the slop is passed, so the first drag step scrolls
                // only the distance since the previous event.
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    int x = (int) event.getX() + getScrollX();
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child.getVisibility() != GONE && x >= child.getLeft() && x < child.getRight()) {
                            // The child index serves as both position and id, so headers count and
                            // the id does not come from the adapter's getItemId.
                            performItemClick(child, i, i);
                            break;
                        }
                    }
                }
                dragging = false;
                return true;
            // Cancel and other actions end any drag without a click.
            default:
                dragging = false;
                return true;
        }
    }
}
