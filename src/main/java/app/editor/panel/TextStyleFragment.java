/*
 * Builds the editor's text-styling panel. onCreateView inflates the layout and wires a top row of
 * four buttons to four hidden panels, with each panel's done button leading back to the row. It
 * also fills the shape list. The fragment is the listener for shape, text colour and glow picks,
 * and it forwards each pick to DrawTextActivity with drawMode as the target flag. Shape picks also
 * flip drawMode and the activity's mode, so later colour and glow picks follow the new target. It
 * casts its host activity to DrawTextActivity throughout.
 */
package app.editor.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.gallery.adapter.ColorAdapter;
import app.gallery.adapter.FontAdapter;
import app.gallery.adapter.TextColorAdapter;
import app.gallery.adapter.ShapeAdapter;
import app.model.IntFlag;
import app.model.StringFlag;
import app.util.AppResources;

import androidx.recyclerview.widget.DividerItemDecoration;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

/**
 * Text-adjust panel. A top row of four buttons opens the font, size, color or glow panel, and each
 * panel's done button returns to the top row. It also receives the adapters' selection callbacks.
 */
public class TextStyleFragment extends Fragment implements View.OnClickListener, FontAdapter.FontHost, ShapeAdapter.OnShapeSelectedListener, ColorAdapter.OnColorSelectedListener, TextColorAdapter.OnTextColorSelectedListener {
    /**
     * Index into the font list after empty names are dropped, not into fontNames.
     */
    public int selectedFontIndex = 1;
    /**
     * Position in the shape list, where 0 is free drawing; onShapeSelected keeps it in step with
     * the tapped row.
     */
    public int selectedShapeIndex = 0;
    /**
     * Resolved in onCreateView when nothing set it earlier.
     */
    public Context context;
    public FrameLayout fontButton;
    public LinearLayout fontPanel;
    public FrameLayout sizeButton;
    public LinearLayout sizePanel;
    public FrameLayout colorButton;
    public LinearLayout colorPanel;
    public FrameLayout glowButton;
    public LinearLayout glowPanel;
    public RecyclerView fontRecycler;
    public FontAdapter fontAdapter;
    public List<StringFlag> fontItems = null;
    public RecyclerView shapeRecycler;
    public ShapeAdapter shapeAdapter;
    /**
     * One entry per icon in AppResources.iconIds, shared with shapeAdapter, which flips the
     * enabled flags.
     */
    public List<IntFlag> shapeItems;
    public RecyclerView colorTextRecycler, shadowColorRecycler;
    public TextColorAdapter colorTextAdapter;
    public ColorAdapter shadowColorAdapter;

    /**
     * The row of four opening buttons, hidden while a panel is shown.
     */
    public LinearLayout topAdjustLayout;

    public FrameLayout setFontButton;
    public FrameLayout setSizeButton;
    public FrameLayout setTextColorButton;
    public FrameLayout setShadowColorButton;

    /**
     * Passed as isTextView to the text setters: true for free drawing, false for shape text.
     */
    public boolean drawMode = true;

    public SeekBar sizeSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View inflate = layoutInflater.inflate(R.layout.layout_adjust_home, viewGroup, false);
        if (this.context == null) {
            ((DrawTextActivity) getActivity()).goToHome();
        }

        this.topAdjustLayout = inflate.findViewById(R.id.ll_top_adjust);

        this.fontRecycler = inflate.findViewById(R.id.rcv_font);
        this.shapeRecycler = inflate.findViewById(R.id.rcv_shape);
        this.colorTextRecycler = inflate.findViewById(R.id.rcv_color_text);
        this.shadowColorRecycler = inflate.findViewById(R.id.rcv_shadown_text_color);

        this.fontPanel = inflate.findViewById(R.id.ll_adjust_font);
        this.sizePanel = inflate.findViewById(R.id.ll_adjust_size);
        this.colorPanel = inflate.findViewById(R.id.ll_adjust_color_text);
        this.glowPanel = inflate.findViewById(R.id.ll_adjust_shadown_text);

        // Each of the four top-row buttons opens its panel through onClick.
        this.fontButton = inflate.findViewById(R.id.fl_adjust_home_font);
        this.fontButton.setOnClickListener(this);
        this.sizeButton = inflate.findViewById(R.id.fl_adjust_home_size);
        this.sizeButton.setOnClickListener(this);
        this.colorButton = inflate.findViewById(R.id.fl_adjust_home_color);
        this.colorButton.setOnClickListener(this);
        this.glowButton = inflate.findViewById(R.id.fl_adjust_home_glow);
        this.glowButton.setOnClickListener(this);

        this.sizeSeekBar = inflate.findViewById(R.id.sb_size);
        // Starts at the midpoint: progress 50 of a maximum of 100.
        this.sizeSeekBar.setProgress(50);
        this.sizeSeekBar.setMax(100);

        // One done button per panel; each one closes its panel and brings the top row back.
        this.setFontButton = inflate.findViewById(R.id.fl_set_font);
        this.setSizeButton = inflate.findViewById(R.id.fl_set_size);
        this.setTextColorButton = inflate.findViewById(R.id.fl_set_text_color);
        this.setShadowColorButton = inflate.findViewById(R.id.fl_set_shadown_color);

        this.setFontButton.setOnClickListener(this);
        this.setSizeButton.setOnClickListener(this);
        this.setTextColorButton.setOnClickListener(this);
        this.setShadowColorButton.setOnClickListener(this);

        // Kept if already set, so a context supplied before the view is built takes precedence.
        if (this.context == null) {
            this.context = requireContext();
        }

        // Both the starting selection and drawMode come from the activity, so a rebuilt panel
        // shows the activity's current state.
        DrawTextActivity menuActivity = (DrawTextActivity) getActivity();
        // In draw mode the first item is preselected. Otherwise the editor's saved index is used
        // and must lie within iconIds, or the get below throws.
        if (menuActivity.drawMode) {
            this.selectedShapeIndex = 0;
        } else {
            this.selectedShapeIndex = menuActivity.editorState.getPositionShape();
        }
        this.drawMode = menuActivity.drawMode;
        // The shape icons scroll sideways and are separated by the divider drawable.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.shapeRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycle_view));
        this.shapeRecycler.addItemDecoration(dividerItemDecoration);
        this.shapeRecycler.setHasFixedSize(true);

        // count holds the drawable id of each icon, so row i shows iconIds[i].
        this.shapeItems = new ArrayList();
        for (int i = 0; i < AppResources.iconIds.length; i++) {
            IntFlag flag = new IntFlag();
            flag.count = AppResources.iconIds[i];
            this.shapeItems.add(flag);
        }
        this.shapeAdapter = new ShapeAdapter(requireContext(), this.shapeItems);
        // Shape taps come back to onShapeSelected.
        this.shapeAdapter.listener = this;
        // Marked before the adapter is attached, so the first bind already shows the selection.
        this.shapeItems.get(selectedShapeIndex).enabled = true;
        this.shapeRecycler.setAdapter(this.shapeAdapter);

        // A fixed size lets the list skip re-measuring itself when its items change.
        fontRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.fontRecycler.setLayoutManager(linearLayoutManager2);

        // The font list, both color lists and the loading overlay are finished in AdjustSetupTask.
        // It needs the recyclers and seek bar assigned above.
        getActivity().runOnUiThread(new AdjustSetupTask(this));

        return inflate;
    }

    /**
     * INVISIBLE hides the top row but keeps its space, so the layout does not shift when a
     * panel opens.
     */
    public final void showPanel(View view) {
        this.topAdjustLayout.setVisibility(View.INVISIBLE);
        // Other panels are not hidden here. Only one can be open, because the buttons that open
        // them sit in the row just made invisible, and that row takes no taps until a done button
        // shows it again.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * colorIndex is used as an index into paletteColors and must be within its length.
     */
    @Override
    public void onTextColorSelected(int colorIndex) {
        ((DrawTextActivity) getActivity()).setTextColor(drawMode, AppResources.paletteColors[colorIndex]);
    }

    /**
     * A glow pick; glowIndex indexes accentColors.
     */
    @Override
    public void onItemSelected(int glowIndex) {
        ((DrawTextActivity) getActivity()).setTextGlow(drawMode, AppResources.accentColors[glowIndex]);
    }

    /**
     * Index 0 is free drawing; index k >= 1 lays the text in shape k - 1.
     */
    @Override
    public void onShapeSelected(int index) {
        this.selectedShapeIndex = index;
        // drawMode follows the pick before the activity is told, so later colour and glow picks
        // target the same kind of text.
        this.drawMode = index == 0;
        DrawTextActivity activity = (DrawTextActivity) getActivity();
        activity.setDrawMode(index == 0);
        if (index > 0) {
            // Shifts past the free-drawing row, so tapping row 3 confirms shape 2.
            activity.confirmTextAt(index - 1, false);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not matched by the chain below change nothing.
        int viewID = view.getId();
        if (viewID == R.id.fl_adjust_home_font) {
            showPanel(this.fontPanel);
        } else if (viewID == R.id.fl_adjust_home_size) {
            showPanel(this.sizePanel);
        } else if (viewID == R.id.fl_adjust_home_color) {
            showPanel(this.colorPanel);
        } else if (viewID == R.id.fl_adjust_home_glow) {
            showPanel(this.glowPanel);
        }
        // done
        else if (viewID == R.id.fl_set_font) {
            // Each done button hides its own panel and brings the top row back, reversing
            // showPanel.
            this.fontPanel.setVisibility(View.INVISIBLE);
            this.topAdjustLayout.setVisibility(View.VISIBLE);
        } else if (viewID == R.id.fl_set_size) {
            this.sizePanel.setVisibility(View.INVISIBLE);
            this.topAdjustLayout.setVisibility(View.VISIBLE);
        } else if (viewID == R.id.fl_set_text_color) {
            this.colorPanel.setVisibility(View.INVISIBLE);
            this.topAdjustLayout.setVisibility(View.VISIBLE);
        } else if (viewID == R.id.fl_set_shadown_color) {
            this.glowPanel.setVisibility(View.INVISIBLE);
            this.topAdjustLayout.setVisibility(View.VISIBLE);
        }
    }

}
