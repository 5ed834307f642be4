/*
 * Selects a text layer in `DrawTextActivity` when its row in the layer list is tapped. If the
 * activity has a text view at that index, the view is brought to front and made current in drag
 * mode, and its string is copied into the edit field. The remove button shows once more than one
 * text exists. Either way, the adapter's highlighted row moves to the tapped position.
 */
package app.gallery.adapter;

import android.view.View;

import app.curve.text.editor.view.text.DragTextView;
import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.DrawTextActivity.DrawTextListenerImpl;
import typo.swipe.type.curve.R;

public class TextItemClickListener implements View.OnClickListener {
    public final TextLayerAdapter adapter;
    public final int position;

    public TextItemClickListener(TextLayerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TextLayerAdapter.OnFontSelectedListener listener = this.adapter.listener;
        int index = position;

        // The adapter's listener must be a `DrawTextListenerImpl`, which holds the activity.
        DrawTextListenerImpl impl = (DrawTextListenerImpl) listener;

        // The null check uses `getTextView`, but the following lines read `textViews` directly at
        // the same index.
        if (impl.activity.getTextView(index) != null) {
            impl.activity.textViews.get(index).bringToFront();
            impl.activity.textViews.get(index).setDragmode(true);
            DrawTextActivity activity = impl.activity;
            activity.currentTextView = activity.textViews.get(index);
            ((DragTextView) impl.activity.currentTextView).setMode(0);
            impl.activity.currentTextIndex = index;
            // Loads the layer's stored string into the editor so typing edits this layer.
            impl.activity.textEditText.setText((CharSequence) impl.activity.textStrings.get(index));

            // For example, with two text views and the button hidden, it is shown. With only one,
            // it stays hidden.
            if (impl.activity.removeTextImage.getVisibility() == View.GONE &&
                    impl.activity.textViews.size() > 1
            ) {
                impl.activity.removeTextImage.setVisibility(View.VISIBLE);
            }
            impl.activity.stateChangeImage.setImageResource(R.mipmap.ic_edit_text);
        }

        // Runs even when no text view exists, so the row highlight still moves.
        adapter.selectedPosition = position;
        // A full refresh rebinds every row, which clears the old highlight as well as drawing the
        // new one.
        adapter.mObservable.notifyChanged();
    }
}
