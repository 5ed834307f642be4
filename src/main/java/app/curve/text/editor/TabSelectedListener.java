/*
 * Handles the editor's tab bar. Each new selection swaps the matching fragment into
 * fl_panel_container, asks the activity to raise that tab's layer, and records the index in
 * lastTabIndex.
 */
package app.curve.text.editor;

import androidx.fragment.app.Fragment;

import devlight.io.library.ntb.NavigationTabBar;
import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

/**
 * Shows the selected tab's panel under the tab bar (0 text, 1 stickers, 2 filters, 3 adjust) and
 * brings that tab's layer to the front.
 */
public class TabSelectedListener implements NavigationTabBar.OnTabBarSelectedIndexListener {
    public final DrawTextActivity activity;

    public TabSelectedListener(DrawTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTabSelected(NavigationTabBar.Model model, int index) {
        // Reselecting the current tab does nothing, so the panel is not replaced again.
        if (index == activity.lastTabIndex) return;
        Fragment panel;
        // Any index above 2 falls through to the adjust panel.
        if (index == 0) panel = activity.textStylePanel;
        else if (index == 1) panel = activity.stickerPanel;
        else if (index == 2) panel = activity.filterPanel;
        else panel = activity.adjustPanel;
        // If the panel has not been created yet, the selection and lastTabIndex stay unchanged, so
        // the same tab can be tried again later.
        if (panel == null) return;
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_panel_container, panel).commit();
        activity.bringLayerToFront(index);
        // Stored only after a successful switch; the early return above relies on this.
        activity.lastTabIndex = index;
    }

    @Override
    public void onEndTabSelected(NavigationTabBar.Model model, int index) {
    }
}
