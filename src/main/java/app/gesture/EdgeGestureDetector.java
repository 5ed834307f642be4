package app.gesture;

import android.content.Context;

/**
 * Detector theo dõi các cử chỉ chạm ở cạnh màn hình.
 */
public class EdgeGestureDetector extends BaseTouchDetector {

    public interface GestureListener {
    }

    public final GestureListener listener;

    public boolean inProgress;

    /**
     * The listener is stored as given and kept for the detector's life.
     */
    public EdgeGestureDetector(Context context, GestureListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Đặt lại trạng thái của detector.
     */
    public void reset() {
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        tracking = false;
        inProgress = false;
    }

    /**
     * Triển khai rỗng của GestureListener.
     */
    public static class DefaultListener implements GestureListener {
    }
}
