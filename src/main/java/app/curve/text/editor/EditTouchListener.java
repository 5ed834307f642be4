/*
 * Switches the tab bar to the text tab when the field is tapped, acting when the finger lifts.
 */
package app.curve.text.editor;

import android.view.MotionEvent;
import android.view.View;

import typo.swipe.type.curve.DrawTextActivity;

/**
 * Touching the text field opens the text panel (tab 0); the field itself still gets the touch.
 */
public class EditTouchListener implements View.OnTouchListener {
    public final DrawTextActivity activity;

    public EditTouchListener(DrawTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Checked against lastTabIndex, so a tap while the text tab is already open does not
        // select it again.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && activity.lastTabIndex != 0) {
            activity.tabBar.setModelIndex(0);
        }
        return false;
    }
}
