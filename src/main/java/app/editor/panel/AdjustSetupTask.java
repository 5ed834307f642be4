/*
 * Fills in a TextStyleFragment's text-style controls when run: it wires the size seek bar, builds
 * the font list once, and attaches horizontal recyclers with adapters for text colours and shadow
 * colours. All state lives on the fragment, whose views must already be bound and whose fontItems,
 * fontAdapter and selectedFontIndex survive repeat runs. After setup it posts a half-second
 * delayed hide of the host activity's loading and edit layouts.
 */
package app.editor.panel;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.gallery.adapter.ColorAdapter;
import app.gallery.adapter.FontAdapter;
import app.gallery.adapter.TextColorAdapter;
import app.model.StringFlag;
import app.util.AppResources;

import androidx.recyclerview.widget.DividerItemDecoration;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

public class AdjustSetupTask implements Runnable {
    public final TextStyleFragment fragment;

    public AdjustSetupTask(TextStyleFragment adjustFragment2) {
        this.fragment = adjustFragment2;
    }

    @Override
    public void run() {
        TextStyleFragment adjustFragment2 = this.fragment;
        // The listener is replaced on every run, so only the newest AdjustSeekListener gets size
        // changes.
        adjustFragment2.sizeSeekBar.setOnSeekBarChangeListener(new AdjustSeekListener(adjustFragment2));
        // Font items are built only once; later runs keep the same list and its enabled flags.
        if (adjustFragment2.fontItems == null) {
            adjustFragment2.fontItems = new ArrayList();
            for (int i = 0; i < AppResources.fontNames.length; i++) {
                StringFlag stringFlag = new StringFlag();
                stringFlag.text = AppResources.fontNames[i];
                // Empty names are skipped, so list positions can differ from fontNames positions:
                // with names {"A", "", "B"} the list holds two items and index 1 is "B".
                if (stringFlag.text.length() > 0) {
                    adjustFragment2.fontItems.add(stringFlag);
                }
            }
            // selectedFontIndex must be a valid position in the filtered list, or get throws.
            adjustFragment2.fontItems.get(adjustFragment2.selectedFontIndex).enabled = Boolean.valueOf(true);
        }
        if (adjustFragment2.fontAdapter == null) {
            adjustFragment2.fontAdapter = new FontAdapter(adjustFragment2.requireContext(), adjustFragment2.fontItems);
            adjustFragment2.fontAdapter.host = adjustFragment2;
            adjustFragment2.fontRecycler.setAdapter(adjustFragment2.fontAdapter);
            adjustFragment2.fontRecycler.computeHorizontalScrollRange();
            adjustFragment2.fontRecycler.computeHorizontalScrollExtent();
            adjustFragment2.fontRecycler.computeHorizontalScrollExtent();
            adjustFragment2.fontRecycler.computeScroll();
        }
        // Unlike the font adapter, the text colour adapter is rebuilt on every run.
        adjustFragment2.colorTextAdapter = new TextColorAdapter(adjustFragment2.requireContext(), AppResources.paletteColors);
        // Same steps as building a divider decoration, without keeping it
        new Rect();
        TypedArray obtainStyledAttributes = adjustFragment2.getActivity().obtainStyledAttributes(DividerItemDecoration.ATTRS);
        obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        // Setup stops with an exception if the divider drawable resource resolves to null.
        if (adjustFragment2.getResources().getDrawable(R.drawable.divider_recycle_view) == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        adjustFragment2.colorTextRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(adjustFragment2.requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adjustFragment2.colorTextRecycler.setLayoutManager(linearLayoutManager);
        adjustFragment2.colorTextRecycler.setAlpha(1.0f);
        TextColorAdapter glowAdapter = adjustFragment2.colorTextAdapter;
        // The fragment itself receives colour picks, so it must implement the adapter's listener
        // type.
        glowAdapter.listener = adjustFragment2;
        adjustFragment2.colorTextRecycler.setAdapter(glowAdapter);
        adjustFragment2.shadowColorAdapter = new ColorAdapter(adjustFragment2.requireContext(), AppResources.accentColors);
        new Rect();
        TypedArray obtainStyledAttributes2 = adjustFragment2.getActivity().obtainStyledAttributes(DividerItemDecoration.ATTRS);
        obtainStyledAttributes2.getDrawable(0);
        obtainStyledAttributes2.recycle();
        if (adjustFragment2.getResources().getDrawable(R.drawable.divider_recycle_view) == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        adjustFragment2.shadowColorRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(adjustFragment2.requireContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        adjustFragment2.shadowColorRecycler.setLayoutManager(linearLayoutManager2);
        adjustFragment2.shadowColorRecycler.setAlpha(1.0f);
        ColorAdapter colorAdapter = adjustFragment2.shadowColorAdapter;
        // As with the text colours, the fragment is the shadow colour listener.
        colorAdapter.listener = adjustFragment2;
        adjustFragment2.shadowColorRecycler.setAdapter(colorAdapter);
        // Hides the loading and edit layouts once setup is done.
        Runnable hideLoading = new Runnable() {
          @Override
          public void run() {
            // fragment.context must be a DrawTextActivity here, or the cast throws when the
            // delayed task fires.
            DrawTextActivity menuActivity = (DrawTextActivity) AdjustSetupTask.this.fragment.context;
            menuActivity.progressLoadingLayout.setVisibility(View.GONE);
            menuActivity.editChangeLayout.setVisibility(View.GONE);
          }
        };
        // The no-argument Handler binds to the calling thread's Looper, so run must be invoked on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(hideLoading, 500);
    }
}
