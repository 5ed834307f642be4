// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget.RecyclerView). Small and without recycling:
// one holder per item, created and bound through the adapter on setAdapter and on each notify call (at once, on the
// calling thread), kept as the children in item order. They are laid out by the layout manager's orientation and span
// count (one item per row or column, or a grid of N spans), offset by the decorations, and scrolled with
// scrollTo/scrollBy or a finger drag along the scroll axis. addOnScrollListener keeps no listener: its one listener,
// the preloader stand-in, takes no calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ViewGroup {
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    Adapter adapter;
    LayoutManager layout;
    int contentWidth, contentHeight;
    float lastX, lastY;
    boolean dragging;
    final int touchSlop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /** Only an optimisation hint in the library; every layout here measures all items anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        // The library throws if this LayoutManager is already attached to another RecyclerView;
        // this stub silently takes it over.
        if (layoutManager != null) layoutManager.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.mObservable.views.remove(this);
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        scrollTo(0, 0);
        if (newAdapter != null) {
            newAdapter.mObservable.views.add(this);
            itemsChanged(0, Integer.MAX_VALUE);
        }
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
    }

    /** Creates (or, when the view type changed, re-creates) and binds the holders of the given range. */
    void itemsChanged(int start, int count) {
        int n = adapter == null ? 0 : adapter.getItemCount();
        if (n != holders.size()) {
            start = 0;
            count = n;
        }
        for (int i = Math.max(0, start); i < n && i - start < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                ViewHolder made = adapter.onCreateViewHolder(this, type);
                made.viewType = type;
                if (holder != null) {
                    removeViewAt(i);
                    holders.set(i, made);
                } else {
                    holders.add(made);
                }
                addView(made.itemView, i);
                holder = made;
            }
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > n) {
            holders.remove(holders.size() - 1);
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    boolean horizontal() {
        return layout != null && layout.orientation == LinearLayoutManager.HORIZONTAL;
    }

    /** The library's getChildMeasureSpec: along the scroll axis, wrap_content is unbounded. */
    static int childSpec(int size, int mode, int used, int dimension, boolean scrollAxis) {
        size = Math.max(0, size - used);
        if (dimension >= 0) return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        if (mode == MeasureSpec.UNSPECIFIED || (scrollAxis && dimension == LayoutParams.WRAP_CONTENT)) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(size, dimension == LayoutParams.MATCH_PARENT ? mode : MeasureSpec.AT_MOST);
    }

    static MarginLayoutParams margins(View v) {
        LayoutParams p = v.getLayoutParams();
        return p instanceof MarginLayoutParams ? (MarginLayoutParams) p : new MarginLayoutParams(p);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean horizontal = horizontal();
        int spans = layout == null ? 1 : layout.spans;
        int wMode = MeasureSpec.getMode(widthSpec), hMode = MeasureSpec.getMode(heightSpec);
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int cell = (horizontal ? height : width) / spans;
        int along = 0, line = 0, across = 0;
        Rect offsets = new Rect();
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            View v = holder.itemView;
            Rect d = holder.insets;
            d.setEmpty();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, v, this);
                d.left += offsets.left;
                d.top += offsets.top;
                d.right += offsets.right;
                d.bottom += offsets.bottom;
            }
            MarginLayoutParams lp = margins(v);
            int usedW = d.left + d.right + lp.leftMargin + lp.rightMargin;
            int usedH = d.top + d.bottom + lp.topMargin + lp.bottomMargin;
            v.measure(childSpec(horizontal ? width : cell, wMode, usedW, lp.width, horizontal),
                    childSpec(horizontal ? cell : height, hMode, usedH, lp.height, !horizontal));
            int column = i % spans;
            if (column == 0) {
                along += line;
                line = 0;
            }
            int w = v.getMeasuredWidth() + usedW, h = v.getMeasuredHeight() + usedH;
            holder.left = getPaddingLeft() + (horizontal ? along : column * cell);
            holder.top = getPaddingTop() + (horizontal ? column * cell : along);
            line = Math.max(line, horizontal ? w : h);
            across = Math.max(across, column * cell + (horizontal ? h : w));
        }
        along += line;
        contentWidth = (horizontal ? along : across) + getPaddingLeft() + getPaddingRight();
        contentHeight = (horizontal ? across : along) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder holder : holders) {
            View v = holder.itemView;
            MarginLayoutParams lp = margins(v);
            int x = holder.left + holder.insets.left + lp.leftMargin, y = holder.top + holder.insets.top + lp.topMargin;
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
        scrollTo(getScrollX(), getScrollY());
    }

    /** The item's slot: its bounds grown by its margins and decoration offsets. */
    void decoratedBounds(View child, Rect out) {
        ViewHolder holder = holders.get(indexOfChild(child));
        MarginLayoutParams lp = margins(child);
        out.set(child.getLeft() - lp.leftMargin - holder.insets.left, child.getTop() - lp.topMargin - holder.insets.top,
                child.getRight() + lp.rightMargin + holder.insets.right, child.getBottom() + lp.bottomMargin + holder.insets.bottom);
    }

    @Override
    public void scrollTo(int x, int y) {
        // The library's scrollTo only logs a warning and does not move, because it scrolls by
        // offsetting children; this stub clamps the position and scrolls the view itself.
        super.scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    boolean drag(MotionEvent e) {
        boolean horizontal = horizontal();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = lastX - e.getX(), dy = lastY - e.getY();
                if (!dragging && Math.abs(horizontal ? dx : dy) > touchSlop) dragging = true;
                if (dragging) {
                    // There is no fling: the library keeps scrolling with the finger's velocity
                    // after ACTION_UP, but here scrolling stops when the finger lifts.
                    scrollBy(horizontal ? (int) dx : 0, horizontal ? 0 : (int) dy);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return contentWidth;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return getWidth();
    }

    @Override
    protected void onDraw(Canvas c) {
        // The library also calls each decoration's onDrawOver after the children are drawn; this
        // stub has no onDrawOver.
        for (ItemDecoration decoration : decorations) decoration.onDraw(c, this);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The library returns its own RecyclerView.LayoutParams, a MarginLayoutParams subclass,
        // from these methods; here they are plain MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // mObservable is private in the library but public here, and of its notify methods only
    // notifyItemChanged and notifyDataSetChanged exist.
    public abstract static class Adapter<VH extends ViewHolder> {
        /** The observable the RecyclerViews showing this adapter listen on. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemRangeChanged(position, 1);
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    public static class AdapterDataObservable {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public void notifyChanged() {
            notifyItemRangeChanged(0, Integer.MAX_VALUE);
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(views)) view.itemsChanged(positionStart, itemCount);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType, left, top;
        final Rect insets = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    /** Orientation (LinearLayoutManager.VERTICAL or HORIZONTAL) and span count, read by the RecyclerView's layout. */
    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        int spans = 1;
        RecyclerView recyclerView;
    }

    public abstract static class ItemDecoration {
        /**
         * The library's ItemDecoration methods also take a RecyclerView.State, and it has an
         * onDrawOver that this stub lacks.
         */
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
    }
}
