/*
 * Runs the sticker panel: it shows a horizontal list of sticker categories, locked until purchase,
 * and on request a horizontal list of stickers read from an asset folder. Purchase state starts
 * from the app's private preferences and is refreshed from the host DrawTextActivity on each
 * resume through updateStickerAccess. The buy icon opens the activity's purchase dialog. context
 * must be set before the view is created, or the activity returns home.
 */
package app.editor.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.gallery.adapter.ColorAdapter;
import app.gallery.adapter.StickerAdapter;
import app.gallery.adapter.StickerCategoryAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

public class StickerFragment extends Fragment {

    /**
     * categoryIcons and categoryNames are parallel: index i in both describes the same category.
     */
    public int[] categoryIcons = {R.mipmap.ic_free, R.mipmap.ic_quotes, R.mipmap.ic_fonts};
    public String[] categoryNames = {"Free", "Quotes", "Fonts"};

    public StickerCategoryAdapter stickerAdapter;
    public StickerAdapter assetsAdapter;

    public RecyclerView stickerRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView categoriesRecycler;
    public ColorAdapter colorAdapter;

    public RelativeLayout categoriesLayout;
    public LinearLayout stickerContainer;

    public FrameLayout colorButton;
    public Context context;
    public ImageView buyImage;
    public boolean isPurchased = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // param1 and param2 are read but not kept.
        Bundle bundle2 = mArguments;
        if (bundle2 != null) {
            bundle2.getString("param1");
            mArguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.layout_sticker_home, viewGroup, false);
        // Without a context the view is returned with no listeners or adapters bound.
        if (this.context == null) {
            ((DrawTextActivity) getActivity()).goToHome();
            return inflate;
        }

        this.buyImage = inflate.findViewById(R.id.imv_Buy);
        this.buyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DrawTextActivity) getActivity()).showBuyDialog();
            }
        });
        this.colorButton = inflate.findViewById(R.id.fl_set_color_sticker);
        // The listener reads categoriesLayout and stickerContainer only when clicked, so assigning
        // them below is enough.
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerFragment.this.stickerContainer.setVisibility(View.GONE);
                StickerFragment.this.categoriesLayout.setVisibility(View.VISIBLE);
            }
        });

        this.categoriesLayout = inflate.findViewById(R.id.rl_categories_sticker);
        this.stickerContainer = inflate.findViewById(R.id.ll_contain_sticker);
        this.categoriesRecycler = inflate.findViewById(R.id.rvCategoriesSticker);
        this.colorRecycler = inflate.findViewById(R.id.rcv_sticker_color);

        this.stickerRecycler = inflate.findViewById(R.id.rcv_list_sticker);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycle_view));
        this.stickerRecycler.addItemDecoration(dividerItemDecoration);
        this.stickerRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.stickerRecycler.setLayoutManager(linearLayoutManager);

        // A purchase that was never recorded reads as false, so categories start locked.
        this.isPurchased = Boolean.valueOf(this.context.getSharedPreferences(this.context.getPackageName(), 0).getBoolean("key sticker purchase", false));

        this.stickerAdapter = new StickerCategoryAdapter(getActivity(), this.categoryIcons, this.categoryNames);
        // Lock icons show exactly when the stickers have not been bought.
        this.stickerAdapter.setShowLock(!this.isPurchased);
        // Category clicks go to a StickerItemListener holding this fragment.
        this.stickerAdapter.host = new StickerItemListener(this);
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration2.setDrawable(getResources().getDrawable(R.drawable.divider_recycle_view));
        this.categoriesRecycler.addItemDecoration(dividerItemDecoration2);
        this.categoriesRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.categoriesRecycler.setLayoutManager(linearLayoutManager2);
        this.categoriesRecycler.setAdapter(this.stickerAdapter);

        return inflate;
    }

    @Override
    public void onPause() {
        // Sets the fragment framework's mCalled flag directly instead of calling the super method.
        super.mCalled = true;
    }

    @Override
    public void onResume() {
        super.mCalled = true;
        // Re-reads purchase state from the activity, so a purchase made while paused unlocks
        // categories here.
        updateStickerAccess(((DrawTextActivity) getActivity()).stickerPurchased);
    }

    /**
     * Records the state even before the view exists; UI updates are skipped until stickerAdapter
     * is built in onCreateView.
     */
    public void updateStickerAccess(boolean z) {
        this.isPurchased = z;
        if (this.stickerAdapter != null) {
            if (z) {
                this.buyImage.setVisibility(View.INVISIBLE);
                // Zero height, on top of INVISIBLE, lets the hidden buy icon take no space.
                this.buyImage.getLayoutParams().height = 0;
                this.buyImage.requestLayout();
                this.stickerAdapter.setShowLock(false);
                // notifyChanged on the adapter's observable has the same effect as
                // notifyDataSetChanged, redrawing every item with the new lock state.
                this.stickerAdapter.mObservable.notifyChanged();
                return;
            }
            this.buyImage.setVisibility(View.VISIBLE);
            this.stickerAdapter.setShowLock(true);
            this.stickerAdapter.mObservable.notifyChanged();
        }
    }

    /**
     * Lists the files directly inside the given assets directory and shows them in stickerRecycler
     * with a new StickerAdapter; must run after onCreateView has bound the recycler.
     */
    public final void loadAssetFolder(String directory, boolean z) {

        ArrayList<String> listAssets = null;
        try {
            String[] list = getActivity().getResources().getAssets().list(directory);
            listAssets = new ArrayList<>(Arrays.asList(list));
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.assetsAdapter = new StickerAdapter(requireContext(), directory, listAssets, z);
        this.stickerRecycler.setAdapter(this.assetsAdapter);
        this.assetsAdapter.listener = new StickerAdapter.OnStickerSelectedListener() {
        };
    }

}
