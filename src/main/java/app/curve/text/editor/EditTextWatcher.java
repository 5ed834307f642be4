/*
 * Routes every edit of the text field into the editor's current layer. In draw mode the string is
 * stored in textStrings and pushed to the matching DragTextView; otherwise it goes to the current
 * shape view. Only afterTextChanged acts, so each edit arrives once, as the whole field text.
 */
package app.curve.text.editor;

import android.text.Editable;
import android.text.TextWatcher;

import app.curve.text.editor.view.text.ShapeTextView;
import typo.swipe.type.curve.DrawTextActivity;

/**
 * Typing in the text field changes the current text layer (its entry in textStrings and its
 * view), or the shape text when the editor is not in draw mode.
 */
public class EditTextWatcher implements TextWatcher {
    public final DrawTextActivity activity;

    public EditTextWatcher(DrawTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int index = activity.currentTextIndex;
        if (activity.drawMode) {
            // The index must be valid for both parallel lists. With index -1, or a layer whose
            // view is missing, the edit is dropped instead of throwing.
            if (index >= 0 && index < activity.textStrings.size() && index < activity.textViews.size()) {
                // The stored string and the view are updated together, so the saved text matches
                // what is drawn.
                activity.textStrings.set(index, text);
                activity.textViews.get(index).setTextDraw(text);
            }
        } else if (activity.currentShapeView != null) {
            ((ShapeTextView) activity.currentShapeView).setText(text);
        }
    }
}
