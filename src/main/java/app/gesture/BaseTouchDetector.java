package app.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Lớp cơ sở giúp theo dõi các tương tác kéo / chạm bắt đầu từ cạnh của màn hình.
 */
public abstract class BaseTouchDetector {

    // Vùng trượt cạnh lấy từ ViewConfiguration
    public final float edgeSlop;
    public final Context context;

    // Các proxy sự kiện cảm ứng hiện tại và trước đó.
    public MotionEvent previousEvent, currentEvent;
    public boolean tracking;

    // Các giới hạn màn hình có sẵn, để tiện lợi.
    public float limitX, limitY;

    // Lực ép ngón tay hiện tại và trước đó.
    public float pressure, previousPressure;

    // Khoảng cách giữa 2 ngón tay theo trục x và y.
    public float spanX, spanY, prevSpanX, prevSpanY;

    public BaseTouchDetector(Context ctx) {
        context = ctx;
        // Edge width in pixels, already scaled for screen density.
        edgeSlop = ViewConfiguration.get(ctx).getScaledEdgeSlop();
    }

    /**
     * Kiểm tra xem sự kiện cảm ứng có nằm ở cạnh của màn hình hay không.
     * Trả về true nếu điểm chạm đầu tiên hoặc điểm chạm thứ hai nằm trong vùng cạnh.
     */
    public boolean isInEdge(MotionEvent event) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A raw point past these limits counts as the far edge. For example, width 1080 with slop
        // 24 gives limitX 1056.
        limitX = displayMetrics.widthPixels - edgeSlop;
        limitY = displayMetrics.heightPixels - edgeSlop;

        float x = event.getRawX();
        float y = event.getRawY();
        // The view's offset on the screen carries the second pointer from view to screen
        // coordinates. With one pointer the second point is the first.
        float xOffset = event.getRawX() - event.getX();
        float altX = (1 < event.getPointerCount()) ? (xOffset += event.getX(1)) : x;
        float yOffset = event.getRawY() - event.getY();
        float altY = (1 < event.getPointerCount()) ? (yOffset += event.getY(1)) : y;

        boolean isInEdge = x < edgeSlop || y < edgeSlop || x > limitX || y > limitY;
        boolean altInEdge = altX < edgeSlop || altY < edgeSlop || altX > limitX || altY > limitY;

        return (isInEdge && altInEdge) || isInEdge || altInEdge;
    }

    /**
     * Cập nhật các sự kiện cảm ứng proxy.
     */
    public void updateEvents(MotionEvent event) {
        // The stored currentEvent must be non-null, and both events need at least two pointers,
        // since getX(1) is read on each.
        MotionEvent recent = currentEvent;
        if (previousEvent != null) {
            // Recycled before being replaced, so each obtained copy is released exactly once.
            previousEvent.recycle();
            previousEvent = null;
        }
        previousEvent = recent;
        currentEvent = MotionEvent.obtain(event);
        event.getEventTime();
        recent.getEventTime();
        // Reads the pressure at the action index, which is the pointer that triggered this event.
        pressure = event.getPressure(event.getActionIndex());
        previousPressure = recent.getPressure(recent.getActionIndex());
        // Lấy spanX,Y của sự kiện hiện tại đã lưu và của sự kiện mới.
        float x0 = recent.getX(0), y0 = recent.getY(0),
                x1 = recent.getX(1), y1 = recent.getY(1);
        // The span is signed: pointer 0 at x 100 and pointer 1 at x 40 give prevSpanX -60.
        prevSpanX = x1 - x0;
        prevSpanY = y1 - y0;
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);
        spanX = x1 - x0;
        spanY = y1 - y0;
    }
}
