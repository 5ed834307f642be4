// Stand-in for Devlight's NavigationTabBar: a bar of models drawn side by side, each its icon (the selected icon
// when active) over its title, the active title in the active colour and the others in the inactive colour. A tap or
// setModelIndex selects a model and tells the OnTabBarSelectedIndexListener.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class NavigationTabBar extends View {

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    // Model: its icon, selected icon and title (the bar draws no model colour)
    public static class Model {
        public final Drawable icon;
        public final Drawable selectedIcon;
        public final String title;

        public Model(Builder builder) {
            icon = builder.icon;
            selectedIcon = builder.selectedIcon;
            title = builder.title;
        }

        public static class Builder {
            public Drawable icon;
            public Drawable selectedIcon;
            /**
             * The library's Builder sets this through title(String); here only the public field
             * does.
             */
            public String title;

            /**
             * The colour is dropped; the library draws the model in it.
             */
            public Builder(Drawable icon, int color) {
                this.icon = icon;
            }

            public Builder selectedIcon(Drawable selectedIcon) {
                this.selectedIcon = selectedIcon;
                return this;
            }
        }
    }

    private final ArrayList<Model> models = new ArrayList<>();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeColor = 0xFFFFFFFF;
    private int inactiveColor = 0x80FFFFFF;
    private int index = -1;
    private OnTabBarSelectedIndexListener listener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setModels(ArrayList<Model> models) {
        this.models.clear();
        this.models.addAll(models);
        invalidate();
    }

    public void setActiveColor(int color) {
        activeColor = color;
        invalidate();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        invalidate();
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    public void setModelIndex(int index) {
        if (index < 0 || index >= models.size() || index == this.index) return;
        this.index = index;
        invalidate();
        if (listener != null) {
            // Both callbacks fire at once; the library calls onEndTabSelected only after its
            // selection animation ends.
            listener.onStartTabSelected(models.get(index), index);
            listener.onEndTabSelected(models.get(index), index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (models.isEmpty() || getWidth() == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int tapped = (int) (event.getX() * models.size() / getWidth());
            setModelIndex(Math.max(0, Math.min(models.size() - 1, tapped)));
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models.isEmpty()) return;
        float cell = (float) getWidth() / models.size();
        int height = getHeight();
        int iconSize = (int) (Math.min(cell, height) * 0.4f);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            boolean active = i == index;
            int centerX = (int) (cell * i + cell / 2);
            Drawable icon = active && model.selectedIcon != null ? model.selectedIcon : model.icon;
            if (icon != null) {
                int top = height / 2 - iconSize;
                icon.setBounds(centerX - iconSize / 2, top, centerX + iconSize / 2, top + iconSize);
                icon.draw(canvas);
            }
            if (model.title != null) {
                titlePaint.setColor(active ? activeColor : inactiveColor);
                canvas.drawText(model.title, centerX, height / 2f + titlePaint.getTextSize() * 1.2f, titlePaint);
            }
        }
    }
}
