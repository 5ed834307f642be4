/*
 * Runs a photo editor screen in which the user draws curved text along finger-drawn paths or sets
 * text in a preset shape, places stickers, and applies tone-curve filters and adjustments to a
 * base photo. onCreate binds the views and builds a four-tab bar. It then starts a fresh session
 * from the intent's image URI when startMode is 0, or rebuilds a saved one through loadHistory
 * when it is 1. Free-draw text layers live in four parallel lists sharing one index: gestureLayout
 * children, textViews, textStrings and the adapter's fonts, which addTextLayer grows together and
 * the remove button shrinks together. Every edit is recorded in editorState; saveAndExport
 * serialises it with Gson to myData.json, and loadHistory parses that file back with org.json and
 * replays it through the same setters the panels use.
 */
package typo.swipe.type.curve;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import com.google.android.gms.ads.AdView;
import d.d.b.d.a.q;
import d.d.b.d.f.a.dk2;
import d.d.b.d.f.a.zl2;

import devlight.io.library.ntb.NavigationTabBar;

import app.curve.text.editor.EditTextWatcher;
import app.curve.text.editor.EditTouchListener;
import app.curve.text.editor.PreDrawListener;
import app.curve.text.editor.TabSelectedListener;
import app.gallery.adapter.TextLayerAdapter;
import app.ExitHelper;
import app.ads.BannerAdManager;
import app.ads.InterstitialManager;
import app.billing.PurchaseListener;
import app.billing.PurchaseManager;
import app.drawing.EditorState;
import app.curve.text.editor.drawing.HistoryCleaner;
import app.drawing.PositionPoint;
import app.drawing.RectBounds;
import app.drawing.StartPoint;
import app.drawing.StickerItem;
import app.drawing.TextItem;
import app.filter.model.FilterItem;
import app.filter.model2.FilterContainer;
import app.filter.task.ApplyFilterTask;
import app.filter.task.LoadImageTask;
import app.editor.panel.AdjustFragment;
import app.editor.panel.TextStyleFragment;
import app.editor.panel.BuyDialogFragment;
import app.editor.panel.ExportDialogFragment;
import app.editor.panel.FilterFragment;
import app.editor.panel.SaveDialogFragment;
import app.editor.panel.StickerFragment;
import app.util.AppResources;
import app.util.AppStorage;
import app.curve.text.editor.view.sticker.StickerView;
import app.curve.text.editor.view.text.DragTextView;
import app.curve.text.editor.view.text.ShapeTextView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import typo.swipe.type.curve.view.TypefaceTextView;

public class DrawTextActivity extends AppCompatActivity implements DragTextView.DragListener, PurchaseListener {

    /**
     * Stacked layers over the photo; bringLayerToFront raises one of them according to the
     * selected tab index.
     */
    public RelativeLayout filterLayout;
    public RelativeLayout shapeLayout;
    public RelativeLayout gestureLayout;
    public RelativeLayout stickerLayout;
    public RelativeLayout exportLayout;
    public TypefaceTextView drawTextView;
    public RelativeLayout progressLoadingLayout, filterLoadingLayout;
    /**
     * Layers the styling setters act on: the most recently added or selected DragTextView and the
     * single ShapeTextView, cast at each use.
     */
    public View currentTextView, currentShapeView;
    /**
     * Hidden in onCreate and only made visible once setBaseImage hands it a bitmap, so the
     * filtered preview never shows an empty surface.
     */
    public GPUImageView gpuImageView;
    /**
     * Created lazily by the first loadSticker call and reused afterwards, so null means no sticker
     * has been placed yet.
     */
    public View stickerView;
    public ImageView baseImageView, exportImageView;
    public NavigationTabBar tabBar;
    public RelativeLayout envelopLayout;
    public RelativeLayout editChangeLayout;
    public EditText textEditText;
    public FrameLayout drawCheckLayout;
    public ImageView stateChangeImage;
    public RecyclerView textListRecycler;
    public TextLayerAdapter textListAdapter;
    /**
     * Index shared by textViews, textStrings and textListAdapter.fonts; addTextLayer sets it to
     * the new layer and removal resets it to the last layer, or -1 when none remain.
     */
    public int currentTextIndex;
    public LinearLayout expandTextLayout, addTextLayout;
    public FrameLayout expandNewTextLayout;
    public ImageView removeTextImage;
    public AppStorage preferences;

    public int lastTabIndex = -1;
    /**
     * Starts at -1 so the pre-increment in addTextLayer gives the first layer index 0; it always
     * equals the index of the last layer, e.g. 1 after two additions.
     */
    public int textCount = -1; // Keep track of how many times a textLayer is added

    /**
     * Holds at most one filter per kind, keyed by the slot numbers applyEffect assigns (1
     * contrast, 2 sharpen, 3 exposure, 4 blur, 5 tone curve), and is handed to ApplyFilterTask to
     * render them together.
     */
    public SparseArray<GPUImageFilter> filterMap;

    public ProgressDialog progressDialog;
    public PurchaseManager billingHelper;
    /**
     * Boxed flag seeded from AppStorage in onCreate; setStickerPurchased keeps it, AppStorage and
     * SharedPreferences in step.
     */
    public Boolean stickerPurchased = false;

    public AdjustFragment adjustPanel;
    public TextStyleFragment textStylePanel;
    public FilterFragment filterPanel;
    public StickerFragment stickerPanel;
    public AdView adView;

    /**
     * Read from the intent extra "0": 1 rebuilds a saved session, 0 starts from a new photo;
     * saveAndExport also uses it to decide whether the photo must be copied to the temp file.
     */
    public int startMode = 0;
    /**
     * Set before the save dialog is shown: false when it comes from the back key, true when it
     * comes from the home button.
     */
    public boolean saveOnExit = true;
    public ExitHelper exitHelper = new ExitHelper(this);
    /**
     * True for free-draw text layers, false for the shape layer; it decides which layer
     * bringLayerToFront shows and which text data saveAndExport stores.
     */
    public boolean drawMode = true;

    /**
     * Text of each free-draw layer, index-aligned with textViews; saveAndExport pairs the two
     * lists entry by entry.
     */
    public final ArrayList<String> textStrings = new ArrayList<>();
    public final List<DragTextView> textViews = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;

    public String imageFilePath;
    public Uri tempUri;
    public Uri imageUri;

    /**
     * Set to null in onDestroy; onRestart treats a null value as a torn-down editor and returns to
     * the main screen.
     */
    public EditorState editorState;


    @Override
    public void onDragStart() {
        // The confirm button is only offered for free-draw layers; shape mode has no
        // drag-to-confirm step.
        if (drawMode) drawCheckLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDragEnd() {
        // Ending a drag collapses the layer list back to its expander button.
        if (expandTextLayout.getVisibility() == View.VISIBLE) {
            expandTextLayout.setVisibility(View.GONE);
        }
        if (expandNewTextLayout.getVisibility() == View.GONE) {
            expandNewTextLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDragCancel() {

    }

    @Override
    public void onBackPressed() {
        // The back key does not finish the activity directly; it marks saveOnExit false and opens
        // the save dialog instead.
        saveOnExit = false;
        new SaveDialogFragment();
        SaveDialogFragment saveDialog = new SaveDialogFragment();
        Bundle dataBundle = new Bundle();
        dataBundle.putString("title", "Save state");
        saveDialog.setArguments(dataBundle);
        // The dialog receives the activity through its public context field rather than through
        // the arguments bundle.
        saveDialog.context = this;
        saveDialog.show(getFragmentManager(), "title");
    }
    /**
     * Single click handler for the editor's menu buttons, dispatching on view id; ids not listed
     * fall through to the default and do nothing.
     */
    public void onClickMenuBarHome(View view) {
        // Check clicked view
        switch (view.getId()) {
            // Home button: same save dialog as the back key, but with saveOnExit true and a
            // different fragment tag.
            case R.id.vi_back_in_home: {
                saveOnExit = true;
                new SaveDialogFragment();
                SaveDialogFragment saveDialog = new SaveDialogFragment();
                Bundle dataBundle = new Bundle();
                dataBundle.putString("title", "Save state");
                saveDialog.setArguments(dataBundle);
                saveDialog.context = this;
                saveDialog.show(getFragmentManager(), "save");
            }
            break;
            // Done button opens the export dialog.
            case R.id.vi_done_in_home: {
                new ExportDialogFragment();
                ExportDialogFragment exportDialog = new ExportDialogFragment();
                Bundle dataBundle = new Bundle();
                dataBundle.putString("title", "Export");
                exportDialog.setArguments(dataBundle);
                exportDialog.show(getFragmentManager(), "export");
            }
            break;
            // Toggles the current text layer between drag mode and drawing; turning drag mode on
            // shows the ic_edit_text icon, turning it off shows ic_done, and the button hides in
            // both cases. Without a current layer the tap is ignored.
            case R.id.fl_check_draw: {
                if (currentTextView != null) {
                    if (!((DragTextView) currentTextView).getDragmode()) {
                        ((DragTextView) currentTextView).setDragmode(true);
                        stateChangeImage.setImageResource(R.mipmap.ic_edit_text);
                    } else {
                        ((DragTextView) currentTextView).setDragmode(false);
                        stateChangeImage.setImageResource(R.mipmap.ic_done);
                    }
                    drawCheckLayout.setVisibility(View.GONE);
                }

            }
            break;
            case R.id.rl_add_new_text: {
                // New layers are allowed while textCount is below 2, which caps the button at
                // three layers (indices 0, 1 and 2).
                if (textCount < 2) {
                    // An empty input gets the prompt text first so the new layer and its
                    // textStrings entry are never blank.
                    if (textEditText.getText().length() < 1) {
                        textEditText.setText("Draw a line with your finger");
                    }
                    // addTextLayer pre-increments textCount, so getTextView(textCount) on the
                    // following lines returns the child just added; passing textCount (never -2)
                    // means addTextLayer appends the textStrings entry itself.
                    addTextLayer(textCount);
                    getTextView(textCount).setStartDraw(true);
                    getTextView(textCount).startDrawing();
                    getTextView(textCount).setTextDraw("Draw a line with your finger");
                }
            }
            break;
            case R.id.img_remove_text: {
                // Finds the gestureLayout child that is the same object as
                // textViews[currentTextIndex] and removes it by its position in the layout.
                for (int i = 0; i < textViews.size(); i++) {
                    if (getTextView(i) == textViews.get(currentTextIndex)) {
                        gestureLayout.removeViewAt(i);
                        break;
                    }
                }
                // The same index is then removed from textViews, the adapter fonts and textStrings
                // so all four lists stay aligned. Example: with three layers and layer 1 removed,
                // textCount drops from 2 to 1 and the selection moves to index 1, the former third
                // layer.
                textViews.remove(currentTextIndex);

                textListAdapter.fonts.remove(currentTextIndex);
                textListAdapter.selectedPosition = textListAdapter.fonts.size() - 1;
                textListAdapter.notifyDataSetChanged();
                textStrings.remove(currentTextIndex);
                textCount--;

                // Selection falls back to the last remaining layer; when the last layer was
                // removed the index becomes -1 and nothing is brought to the front.
                currentTextIndex = textViews.size() - 1;
                if (currentTextIndex >= 0)
                    textViews.get(currentTextIndex).bringToFront();

                removeTextImage.setVisibility(View.GONE);


            }
            break;
            // Expander button swaps itself for the full layer list; onDragEnd reverses this.
            case R.id.rl_expand_new_text: {
                expandNewTextLayout.setVisibility(View.GONE);
                expandTextLayout.setVisibility(View.VISIBLE);
            }
            break;
            default:
                break;
        }
    }

    // On Creat Method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, and editorState must exist before
        // loadHistory or addTextLayer touch it.
        super.onCreate(savedInstanceState);

        // set lock orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_draw_text);

        //Init object and variables
        editorState = new EditorState();
        baseImageView = (ImageView) findViewById(R.id.imv_base_home);
        gpuImageView = (GPUImageView) findViewById(R.id.imgv_gpuimageview);
        gpuImageView.setVisibility(View.GONE);
        exportImageView = (ImageView) findViewById(R.id.imv_export);
        textEditText = (EditText) findViewById(R.id.edt_base);
        drawTextView = (TypefaceTextView) findViewById(R.id.tv_draw_text);

        tabBar = (NavigationTabBar) findViewById(R.id.ntb_bottom_home);

        stateChangeImage = (ImageView) findViewById(R.id.vi_state_change);

        progressLoadingLayout = (RelativeLayout) findViewById(R.id.rl_progres_loading);
        filterLoadingLayout = (RelativeLayout) findViewById(R.id.rl_filter_loading);

        exportLayout = (RelativeLayout) findViewById(R.id.rl_export);
        gestureLayout = (RelativeLayout) findViewById(R.id.rl_draw_gesture);
        shapeLayout = (RelativeLayout) findViewById(R.id.rl_draw_shape);
        filterLayout = (RelativeLayout) findViewById(R.id.rl_filter);
        stickerLayout = (RelativeLayout) findViewById(R.id.rl_sticker);
        envelopLayout = (RelativeLayout) findViewById(R.id.relEnvelopView);

        // Draw text panel
        drawCheckLayout = (FrameLayout) findViewById(R.id.fl_check_draw);

        // Edit change base panel
        editChangeLayout = (RelativeLayout) findViewById(R.id.rl_edit_change_base);

        // Texts layout
        textListRecycler = (RecyclerView) findViewById(R.id.rcv_list_text_draw);
        expandTextLayout = (LinearLayout) findViewById(R.id.ll_expand_text);
        expandNewTextLayout = (FrameLayout) findViewById(R.id.rl_expand_new_text);
        removeTextImage = (ImageView) findViewById(R.id.img_remove_text);
        addTextLayout = (LinearLayout) findViewById(R.id.ll_contain_add_text);


        //preferences
        preferences = AppStorage.getInstance(this);
        // stickerPanel is still null at this point, so setStickerPurchased only writes the flag
        // back to AppStorage and SharedPreferences without updating the panel.
        stickerPurchased = preferences.stickerPurchased;
        setStickerPurchased(stickerPurchased);


        // Init event listener
        textEditText.addTextChangedListener(new EditTextWatcher(this));
        textEditText.setOnTouchListener(new EditTouchListener(this));

        // Add models for NavigationBarTab
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();

        // Tabs are added in the order Draw, Sticker, Filter, Adjust; that order gives the indices
        // the tab listener receives and that bringLayerToFront maps to layers (0 text, 1 stickers,
        // any other value filters).
        NavigationTabBar.Model.Builder draw = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.mipmap.ic_edit), getResources().getColor(R.color.color_text_selector_new));
        draw.selectedIcon(getResources().getDrawable(R.mipmap.ic_edit_hover));
        draw.title = "Draw";
        models.add(new NavigationTabBar.Model(draw));


        NavigationTabBar.Model.Builder sticker = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.mipmap.ic_sticker), getResources().getColor(R.color.color_text_selector_new));
        sticker.selectedIcon(getResources().getDrawable(R.mipmap.ic_sticker_hover));
        sticker.title = "Sticker";
        models.add(new NavigationTabBar.Model(sticker));

        NavigationTabBar.Model.Builder filter = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.mipmap.ic_filter), getResources().getColor(R.color.color_text_selector_new));
        filter.selectedIcon(getResources().getDrawable(R.mipmap.ic_filter_hover));
        filter.title = "Filter";
        models.add(new NavigationTabBar.Model(filter));


        NavigationTabBar.Model.Builder adjust = new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.mipmap.ic_adjust), getResources().getColor(R.color.color_text_selector_new));
        adjust.selectedIcon(getResources().getDrawable(R.mipmap.ic_adjust_hover));
        adjust.title = "Adjust";
        models.add(new NavigationTabBar.Model(adjust));

        tabBar.setModels(models);

        // Tab bar init
        tabBar.setActiveColor(getResources().getColor(R.color.white));
        tabBar.setInactiveColor(getResources().getColor(R.color.color_text_selector_new));
        tabBar.clearAnimation();
        // Tab changes are handled by TabSelectedListener, which receives this activity.
        tabBar.setOnTabBarSelectedIndexListener(new TabSelectedListener(this));
        tabBar.setActivated(true);

        // for saving filter state
        filterMap = new SparseArray<>(2);

        // The launching intent must carry extras; a missing key "0" reads as 0, a new session.
        startMode = getIntent().getExtras().getInt("0");

        // A restored session rebuilds layers, image and filters from myData.json; a new one
        // creates the first text layer (textCount goes from -1 to 0) in drawing state with the
        // prompt text.
        if (startMode == 1) {
            loadHistory();
        } else {
            addTextLayer(textCount);
            getTextView(textCount).setStartDraw(true);
            getTextView(textCount).startDrawing();
            getTextView(textCount).setTextDraw("Draw a line with your finger");

            // set base image
            imageUri = Uri.parse(String.valueOf(getIntent().getData()));
            baseImageView.setImageURI(imageUri);
            // Registers PreDrawListener on the base image view, which runs before that view is
            // next drawn.
            baseImageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

            // Load photo
            new LoadImageTask(this, this, imageUri).execute();
        }

        // Posted so it runs after onCreate returns; by then loadHistory has already filled
        // editorState, so the panels are created with the saved filter index and adjustment
        // values.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // create the panels and hand them the activity
                textStylePanel = new TextStyleFragment();
                textStylePanel.context = DrawTextActivity.this;
                adjustPanel = new AdjustFragment();
                adjustPanel.context = DrawTextActivity.this;
                stickerPanel = new StickerFragment();
                stickerPanel.context = DrawTextActivity.this;
                filterPanel = new FilterFragment();
                filterPanel.context = DrawTextActivity.this;
                filterPanel.imageUri = imageUri;
                if (editorState != null) {
                    // -1 is the unset marker in EditorState; only values that were actually saved
                    // override the panel defaults.
                    if (editorState.getPositionFilter() != -1) {
                        filterPanel.selectedFilterIndex = editorState.getPositionFilter();
                    }
                    // Array order is contrast, sharpen, exposure, blur, matching the adjustPanel
                    // fields assigned below.
                    float[] adjustValues = {editorState.getContrast(), editorState.getSharpen(), editorState.getExposure(), editorState.getBlur()};
                    if (adjustValues[0] != -1.0F) {
                        adjustPanel.contrast = adjustValues[0];
                    }
                    if (adjustValues[1] != -1.0F) {
                        adjustPanel.sharpness = adjustValues[1];
                    }
                    if (adjustValues[2] != -1.0F) {
                        adjustPanel.exposure = adjustValues[2];
                    }
                    if (adjustValues[3] != -1.0F) {
                        adjustPanel.blur = adjustValues[3];
                    }
                }
                // Selecting tab 0 last means the tab listener already finds all four panels
                // created.
                tabBar.setModelIndex(0);
            }
        });

        billingHelper = new PurchaseManager(getApplicationContext(), this);


        // The banner is a shared singleton: the first activity loads it, later ones reload the
        // existing view.
        BannerAdManager bannerManager = BannerAdManager.getInstance();
        Context applicationContext = getApplicationContext();
        if (bannerManager.adView == null) {
            synchronized (BannerAdManager.class) {
                bannerManager.loadBanner(applicationContext);
            }
        } else {
            bannerManager.reloadBanner();
        }
        adView = bannerManager.adView;
        final FrameLayout layoutAds = (FrameLayout) findViewById(R.id.forAds);
        // The banner and interstitial are shown only when the sticker purchase is absent and the
        // user has a stored rating key; otherwise the ad container is emptied.
        if (!stickerPurchased && hasRatedApp()) {
                // init adView
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                adParams.gravity = Gravity.CENTER;
                // A View can have only one parent, and adding one that is still attached elsewhere
                // throws, so the shared banner is detached from any previous screen first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                layoutAds.removeAllViews();
                layoutAds.addView(adView);
                adView.setVisibility(View.VISIBLE);

                // show interstitial
                if (InterstitialManager.instance == null) {
                    InterstitialManager.instance = new InterstitialManager();
                }
                InterstitialManager interstitialManager = InterstitialManager.instance;
                // The interstitial interval is read from the remote config key "p_interval" before
                // each show attempt.
                interstitialManager.interval = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("p_interval");
                interstitialManager.showInterstitial(this);
            } else {
                layoutAds.removeAllViews();
            }
    }

    /**
     * True when any string is stored under "key rating" in the preferences file named after the
     * package; the stored value itself is not checked.
     */
    public final boolean hasRatedApp(){
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String userKey = prefs.getString("key rating", null);
        return userKey != null;
    }

    // set base image
    public void setBaseImage(Bitmap baseBitmap) {
        // A null bitmap is ignored, leaving the current preview and loading overlay as they are.
        if (baseBitmap != null) {
            if (filterLoadingLayout.getVisibility() == View.VISIBLE)
                filterLoadingLayout.setVisibility(View.GONE);

            Bitmap scaledBitmap = null;
            // Ratio is taken from the original size before scaling; the scaled copy keeps the same
            // ratio up to integer rounding.
            final float bitmapRatio = (float) baseBitmap.getWidth() / baseBitmap.getHeight();

            int maxSize = AppStorage.getMaxImageSize();
            // Only images whose longer side exceeds the limit are scaled, and the longer side is
            // set to the limit. Example with a limit of 1000: a 4000x3000 bitmap becomes
            // 1000x(1000*3000/4000) = 1000x750.
            if (baseBitmap.getWidth() > maxSize || baseBitmap.getHeight() > maxSize) {
                if (baseBitmap.getWidth() > baseBitmap.getHeight()) {

                    final float targetWidth = maxSize;
                    final float targetHeight = (float) (maxSize * baseBitmap.getHeight()) / baseBitmap.getWidth();
                    scaledBitmap = Bitmap.createScaledBitmap(baseBitmap, (int) targetWidth, (int) targetHeight, true);

                    // The original is recycled once the scaled copy exists, so callers must not
                    // reuse the bitmap they passed in; when no scaling is needed the same object
                    // goes to the GPU view.
                    baseBitmap.recycle();
                } else {

                    final float targetHeight = maxSize;
                    final float targetWidth = (float) (maxSize * baseBitmap.getWidth()) / baseBitmap.getHeight();
                    scaledBitmap = Bitmap.createScaledBitmap(baseBitmap, (int) targetWidth, (int) targetHeight, true);

                    baseBitmap.recycle();
                }
            } else {
                scaledBitmap = baseBitmap;
            }
            // using GPUImageView
            gpuImageView.setRatio(bitmapRatio);
            gpuImageView.setImage(scaledBitmap);
            gpuImageView.setVisibility(View.VISIBLE);

        }
    }

    public void tintBitmap(Bitmap bm, int color) {
        final Paint paint = new Paint();
        final Bitmap b = Bitmap.createBitmap(bm, 0, 0, bm.getWidth() - 1, bm.getHeight() - 1);
        Canvas canvas = new Canvas(b);
        paint.setColorFilter(new LightingColorFilter(color, 1));
        canvas.drawBitmap(b, 0, 0, paint);
    }

    // Get text view layer by its index
    public DragTextView getTextView(int index) {
        if (index != -1)
            return (DragTextView) gestureLayout.getChildAt(index);
        else
            return null;
    }

    /**
     * position is a 0-based shape index but is stored plus one, and loadHistory subtracts one
     * again: choosing shape 2 saves 3 and restores 2. When restoring (onloading true) the stored
     * value is left as loaded.
     */
    public void confirmTextAt(int position, boolean onloading) {

        if (!onloading) {
            editorState.setPositionShape(position + 1);
        }
        if (drawCheckLayout.getVisibility() == View.VISIBLE) {
            drawCheckLayout.setVisibility(View.GONE);
        }

        // Empty input only shows a hint; the shape layer is built either way, with whatever text
        // the field holds.
        if (textEditText.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please input text", Toast.LENGTH_SHORT).show();
            addShapeLayer(position);
        } else {
            addShapeLayer(position);
        }
    }

    // add layer for draw text layer
    public void addTextLayer(int status) {
        // Guards calls made before the layout views are bound.
        if (gestureLayout == null) return;
        // add new text gestureLayout
        currentTextIndex = ++textCount;
        DragTextView dtv = new DragTextView(this);

        // Each new layer starts locked and not yet drawing; callers switch on drawing afterwards
        // with setStartDraw and startDrawing.
        dtv.setStartDraw(false);

        dtv.setmLocker(true);
        dtv.setTextDraw(textEditText.getText().toString());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Appended as the top child, filling the layout, so the newest layer is drawn above older
        // ones and its child index equals textCount.
        gestureLayout.addView(dtv, -1, params);

        //RecyclerView for texts management
        textViews.add(dtv);
        if (status != -2) {
            if (textEditText.getText().length() < 2) { //minimum length of text is 2 to allow creation
                textStrings.add("Draw a line with your finger");
            } else {
                textStrings.add(textEditText.getText().toString());
            }
        }
        // The list adapter is created on the first layer only, with horizontal layout and
        // dividers; later layers just append an entry.
        if (textListAdapter == null) {
            textListAdapter = new TextLayerAdapter(this);
            // Every new layer starts with the font name "STREETSCRIPTREDUX" in the list and
            // becomes the selected entry.
            textListAdapter.fonts.add("STREETSCRIPTREDUX");
            textListAdapter.selectedPosition = textListAdapter.fonts.size() - 1;
            LinearLayoutManager llm = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            textListRecycler.setLayoutManager(llm);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_rcv_curlist));
            textListRecycler.addItemDecoration(dividerItemDecoration);
            textListAdapter.listener = new DrawTextListenerImpl(this);
            textListRecycler.setAdapter(textListAdapter);
        } else {
                textListAdapter.fonts.add("STREETSCRIPTREDUX");
                textListAdapter.selectedPosition = textListAdapter.fonts.size() - 1;
                textListAdapter.notifyDataSetChanged();
        }

        // The new layer becomes the target of the styling setters, and the state icon shows
        // ic_done for drawing.
        currentTextView = dtv;
        stateChangeImage.setImageResource(R.mipmap.ic_done);
    }

    /**
     * Static listener holding the activity explicitly; a font picked in the layer list is applied
     * to the current layer in free-draw mode.
     */
    public static class DrawTextListenerImpl implements TextLayerAdapter.OnFontSelectedListener {
        public final DrawTextActivity activity;

        public DrawTextListenerImpl(DrawTextActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFontSelected(int layerIndex, String fontName) {
            // fromPanel is true, so setTextFont leaves the free-draw flag in editorState
            // unchanged.
            activity.setTextFont(true, AppResources.findTypefaceIndex(fontName), true);
        }
    }

    /**
     * Replaces any existing shape layer with a new ShapeTextView showing the input text in the
     * shape at index; an index past the end of its shape list keeps the view's default shape.
     */
    public final void addShapeLayer(int index) {
        if (shapeLayout == null) return;

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen diagonal in inches from pixels and dpi decides the flag passed to ShapeTextView.
        // Example: 1080x1920 pixels at 440 dpi gives 2.45 and 4.36 inches, a diagonal of about
        // 5.01, so the flag is true.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        ShapeTextView textView = new ShapeTextView(this, diagonalInches >= 5);
        textView.setText(textEditText.getText().toString());
        textView.setmLocked(true);
        if (textView.shapes.size()-1 >= index)
            textView.selectedShape = textView.shapes.get(index);
        textView.invalidate();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Only one shape layer exists at a time; it becomes currentShapeView for the styling
        // setters.
        shapeLayout.removeAllViews();
        shapeLayout.addView(textView, params);
        currentShapeView = textView;
    }

    /**
     * position is the tab index: 0 shows the text layer matching drawMode and hides the other, 1
     * raises stickers, and any other value raises the filter layer.
     */
    public final void bringLayerToFront(int position) {
        if (position == 0) {
            if (drawMode) {
                gestureLayout.setVisibility(View.VISIBLE);
                gestureLayout.bringToFront();
                shapeLayout.setVisibility(View.GONE);
            } else {
                shapeLayout.setVisibility(View.VISIBLE);
                shapeLayout.bringToFront();
                gestureLayout.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            stickerLayout.bringToFront();
        } else {
            filterLayout.bringToFront();
        }
    }

    /**
     * Records the mode in editorState so it is saved, then reshows the text layers; the add-text
     * button is only available in free-draw mode.
     */
    public void setDrawMode(boolean mode) {
        editorState.setFreeDrawMode(mode);
        drawMode = mode;
        bringLayerToFront(0);
        if (drawMode) {
            addTextLayout.setVisibility(View.VISIBLE);
        } else {
            addTextLayout.setVisibility(View.GONE);
        }
    }

    // show buy dialog
    public void showBuyDialog() {
        DialogFragment newFragment = new BuyDialogFragment();
        DialogFragment dialog = new BuyDialogFragment();
        Bundle dataBundle = new Bundle();
        dataBundle.putString("title", "Buy");
        dialog.setArguments(dataBundle);
        dialog.show(getFragmentManager(), "dialogbuy");
    }

    /**
     * Hands the saved image path to ShareActivity under "image share" and closes the editor.
     */
    public void openShare(String imagePath) {
        Intent openShare = new Intent(this, ShareActivity.class);
        openShare.putExtra("image share", imagePath);
        openShare.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(openShare);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void goToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with NEW_TASK returns to an existing main screen instead of stacking a new
        // one; garbage collection is only requested afterwards.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        Runtime.getRuntime().gc();
        System.gc();
    }

    // set text color
    public void setTextColor(Boolean isTextView, int color) {
        drawMode = isTextView;
        if (isTextView) {
            addTextLayout.setVisibility(View.VISIBLE);
        } else {
            addTextLayout.setVisibility(View.GONE);
        }
        if (isTextView) {
            if (currentTextView != null) {
                ((DragTextView) currentTextView).setTextColor(color);
            }
        } else {
            if (currentShapeView != null) {
                ShapeTextView shapeTextView = (ShapeTextView) currentShapeView;
                // The shape layer keeps its colour on its paint and is redrawn to show it.
                shapeTextView.paint.setColor(color);
                shapeTextView.invalidate();
            }
        }
    }

    // set text typeface
    public void setTextFont(Boolean isTextView, int fontIndex, boolean fromPanel) {
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/" + AppResources.fontNames[fontIndex] + ".ttf");
        String fontNameAtIndex = AppResources.fontNames[fontIndex];
        if (textListAdapter != null) {
            ArrayList<String> fonts = textListAdapter.fonts;
            // The layer list entry is only updated when currentTextIndex is within its size.
            if (fonts != null && fonts.size() > currentTextIndex) {
                textListAdapter.fonts.set(currentTextIndex, fontNameAtIndex);
                textListAdapter.notifyItemChanged(currentTextIndex);
            }
        }
        drawMode = isTextView;
        if (isTextView) {
            addTextLayout.setVisibility(View.VISIBLE);
        } else {
            addTextLayout.setVisibility(View.GONE);
        }
        // Calls from the text panel (fromPanel true) leave editorState's free-draw flag as it is;
        // calls with fromPanel false record isTextView there as well.
        if (!fromPanel) {
            editorState.setFreeDrawMode(isTextView);
        }
        if (isTextView) {
            if (currentTextView != null) {
                DragTextView dragTextView = (DragTextView) currentTextView;
                // The index is kept on the layer so the chosen font can be read back from it
                // later.
                dragTextView.typefaceIndex = fontIndex;
                dragTextView.paint.setTypeface(typeface);
                dragTextView.invalidate();
            }
        } else {
            if (currentShapeView != null) {
                ShapeTextView shapeTextView = (ShapeTextView) currentShapeView;
                shapeTextView.paint.setTypeface(typeface);
                shapeTextView.invalidate();
            }
        }
    }

    // set text shadow
    public void setTextGlow(boolean isTextView, int setGlowColor) {
        if (isTextView) {
            if (currentTextView != null) {
                DragTextView dragTextView = (DragTextView) currentTextView;
                dragTextView.glowColor = setGlowColor;
                dragTextView.paint.setShadowLayer(15.0F, 0.0F, 0.0F, setGlowColor);
                dragTextView.invalidate();
            }
        }
        else {
            ShapeTextView shapeTextView = (ShapeTextView) currentShapeView;
            shapeTextView.paint.setShadowLayer(15.0F, 0.0F, 0.0F, setGlowColor);
            shapeTextView.invalidate();
        }
    }

    // set text size
    public void setTextSize(boolean isTextView, int size) {
        if (isTextView) {
            if (currentTextView != null) {
                DragTextView dragTextView = (DragTextView) currentTextView;
                dragTextView.textSize = size;
                dragTextView.paint.setTextSize(size);
                dragTextView.invalidate();
            }
        }
        else {
            ShapeTextView shapeTextView = (ShapeTextView) currentShapeView;
            shapeTextView.paint.setTextSize(size);
            shapeTextView.invalidate();
        }
    }

    /**
     * Multiplies the current sticker drawable by the colour, then records it on the StickerItem at
     * currentIndex when that index is within the list so the colour is saved with the session.
     */
    public void setStickerColor(int color) {
        if (stickerView != null) {
            StickerView view = (StickerView) stickerView;
            Drawable drawable = view.stickerDrawable;
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
                if (view.currentIndex < view.stickerList.size()) {
                    int index = view.currentIndex;
                    if (index >= 0) {
                        view.stickerList.get(index).setColorSticker(color);
                    }
                }
                view.invalidate();
            }
        }
    }

    /**
     * Keeps three copies in step: the field, the AppStorage instance and the "key sticker
     * purchase" boolean in the preferences file named after the package; apply writes that file
     * asynchronously.
     */
    public void setStickerPurchased(boolean purchased) {
        stickerPurchased = purchased;
        //save to preferences
        preferences.stickerPurchased = purchased;
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key sticker purchase", purchased);
        editor.apply();
        // The panel exists only after the runnable posted in onCreate has run; before that, the
        // stored flag is all that changes.
        if (stickerPanel != null) {
            stickerPanel.updateStickerAccess(stickerPurchased);
        }
    }

    // Purchase verification

    public class PurchaseVerifyTask extends AsyncTask<Purchase, Void, List<String>> {

        /**
         * Held weakly so a running task does not keep the activity alive.
         */
        public WeakReference<Context> contextRef;

        public PurchaseVerifyTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected List<String> doInBackground(Purchase... purchaseStrings) {
            Context c = contextRef.get();
            if (c == null) return null;
            JSONArray array = new JSONArray();
            List<String> pids = new ArrayList<>();
            long currentTime = System.currentTimeMillis();
            long nextUpdate = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).getLong("", 0);
            String storedPids = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).getString("l_i_p", "");
            // Within three hours (10800000 ms) of the last check and with a stored id list, ids
            // come from the comma-separated "l_i_p" preference instead of the network.
            if (currentTime - nextUpdate < 10800000 && !storedPids.equals("")) {
                if (storedPids !="") {
                    String[] spids = storedPids.trim().split(",");
                    if (spids.length > 1) {
                        for (String s : spids) {
                            pids.add(s);
                        }
                    }
                }
            } else {
                // Otherwise the check time is stored first, then each purchase is packed into a
                // JSON object and all of them are posted as one array.
                SharedPreferences.Editor editor = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit();
                editor.putLong("", currentTime);
                editor.apply();
                for (Purchase purchase : purchaseStrings) {
                    try {
                        JSONObject o = new JSONObject();
                        o.put("pName", purchase.c.optString("packageName"));
                        o.put("pID", purchase.c());
                        o.put("pToken", purchase.b());
                        array.put(o);
                    } catch (JSONException e) {
                    }
                }
                String requestUrl = q.p("");
                String plist = array.toString();
                RequestBody formBody = RequestBody.create(MediaType.parse(q.p("")), plist);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.header(q.p(""), q.s(System.getProperty("http.agent")));
                String headerName = q.p("");
                String headerValue = q.p("");
                requestBuilder.addHeader(headerName, headerValue);
                String packageHeaderName = q.p("");
                String packageName = c.getPackageName();
                requestBuilder.addHeader(packageHeaderName, packageName);
                String signatureHeaderName = q.p("");
                String signedPackageName = c.getPackageName();
                String signatureSeed = q.p("");
                // The date part of the signed value is formatted as ddMMyyyy in UTC so it matches
                // across device time zones.
                SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String signature = q.a(signedPackageName + "$$" + signatureSeed + "$$" + dateFormat.format(new Date()));
                requestBuilder.addHeader(signatureHeaderName, signature);
                requestBuilder.url(requestUrl);
                requestBuilder.method("POST", formBody);
                Request request = requestBuilder.build();
                String jsn = "";
                try {
                    // Any network failure is swallowed, leaving jsn empty, which then fails JSON
                    // parsing and ends up in the catch below.
                    jsn = new OkHttpClient().newCall(request).execute().body().string();
                } catch (Exception e) {
                }
                if (jsn != null) {
                    try {
                        JSONObject jObject = new JSONObject(jsn);
                        if (jObject.has("Success") && String.valueOf(jObject.get("Success")) == "true" && jObject.has("PList")) {
                            JSONArray plistResult = jObject.getJSONArray("PList");
                            int length = plistResult.length();
                            // Each valid id is prefixed with a comma and the first character
                            // dropped afterwards: ids a and b give ",a,b" and then "a,b".
                            String idsToSave = "";
                            for (int index = 0; index < length; index++) {
                                JSONObject oval = plistResult.getJSONObject(index);
                                if (oval.has("pID") && oval.has("valid")) {
                                    String pid = String.valueOf(oval.get("pID"));
                                    if (String.valueOf(oval.get("valid")) == "true") {
                                        pids.add(pid);
                                        idsToSave = idsToSave + "," + pid;
                                    }
                                }
                            }
                            if (idsToSave.length() > 0) {
                                idsToSave = idsToSave.substring(1);
                                SharedPreferences.Editor editor1 = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE).edit();
                                editor1.putString("l_i_p", idsToSave);
                                editor1.apply();
                            }
                            // Purchases without a confirmed id are counted and logged: three
                            // purchases with one valid id log Not_Valid = 2.
                            if (purchaseStrings.length > pids.size()) {
                                int notValid = purchaseStrings.length - pids.size();
                                Bundle firePushParms = new Bundle();
                                firePushParms.putInt("Not_Valid", notValid);
                                FirebaseAnalytics.getInstance(c).logEvent("IAP_Not_Valid", firePushParms);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return pids;
        }

        @Override
        protected void onPostExecute(List<String> purchaseStringList) {
            super.onPostExecute(purchaseStringList);
            Context c = contextRef.get();
            //unlock items
            if (purchaseStringList != null && purchaseStringList.size() > 0) {
                handleOwnedPurchases(purchaseStringList);
            }
        }
    }

    // Get in-app purchases has been bought by customer
    public final void handleOwnedPurchases(List<String> ownedItems) {
        // Only the product id "unlock_sticker_purchase" is acted on; any other ids are ignored.
        if (ownedItems.contains("unlock_sticker_purchase")) {
            setStickerPurchased(true);
            stickerPurchased = true;
        }
    }

    /**
     * position 0 resets the preview to the unfiltered photo; any other position loads
     * assets/filters/<id>.acv into a tone-curve filter. When onCreate is true (restoring a
     * session) the filter is only stored in filterMap for a later combined render.
     */
    public void applyFilterByIndex(FilterItem filter, int position, boolean onCreate) {
        // A user choice is recorded and shows the loading overlay, which setBaseImage hides once a
        // bitmap arrives.
        if (!onCreate) {
            editorState.setPositionFilter(position);
            filterLoadingLayout.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            setBaseImage(d.d.b.e.a.k(this, imageUri));
        } else {
            jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter filterImage = new jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter();
            try {
                String filePath = "filters/" + filter.getId() + ".acv";
                InputStream curveStream = getAssets().open(filePath);
                filterImage.setFromCurveFileInputStream(curveStream);

                if (onCreate) {
                    applyEffect("filter", filterImage, 0);
                } else {
                    applyFilterAdjust("filter", filterImage, 0);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // store the adjustment value and render the filters
    public void applyFilterAdjust(String type, GPUImageFilter filter, float value) {
        switch (type) {
            case "contrast":
                editorState.setContrast(value);
                break;
            case "sharpen":
                editorState.setSharpen(value);
                break;
            case "exposure":
                editorState.setExposure(value);
                break;
            case "blur":
                editorState.setBlur(value);
                break;
        }
        new ApplyFilterTask(this, type, filter, imageUri, filterMap).execute();
    }

    // store the effect under its filter slot without rendering
    public void applyEffect(String type, GPUImageFilter filter, float value) {
        int filterType = 0;
        switch (type) {
            case "contrast":
                editorState.setContrast(value);
                filterType = 1;
                break;
            case "sharpen":
                editorState.setSharpen(value);
                filterType = 2;
                break;
            case "exposure":
                editorState.setExposure(value);
                filterType = 3;
                break;
            case "blur":
                editorState.setBlur(value);
                filterType = 4;
                break;
            case "filter":
                filterType = 5;
                break;
        }
        // Unknown types keep slot 0 and are ignored; a second filter of the same kind replaces the
        // first.
        if (filterType > 0 && filterMap != null) {
            filterMap.put(filterType, filter);
        }
    }

    /**
     * Snapshots the whole editor into editorState, writes it as JSON in the background, and
     * returns home afterwards when goHome is true.
     */
    public void saveAndExport(boolean goHome) {
        // data config
        if (startMode == 0) {
            // New sessions copy the photo to a fixed temp path so the saved state points to a file
            // the app owns; each save overwrites the same file.
            File root = AppStorage.getStorageDir(this);
            File imageObj = new File(root, "CurveText/Temp/Cur_temp.jpg");
            imageObj.getParentFile().mkdirs(); //new folder for temp
            try {
                Bitmap bitmap;
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                OutputStream fOut = new FileOutputStream(imageObj);
                // JPEG at quality 100; the file is then announced to the media scanner.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                Uri tempUriSave = Uri.fromFile(imageObj);
                if (tempUriSave != null) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(tempUriSave);
                    DrawTextActivity.this.sendBroadcast(mediaScanIntent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The temp file URI is recorded even when the copy failed, in which case loadHistory
            // later finds no file and clears the history.
            editorState.setImageURI(Uri.fromFile(imageObj).toString());
        } else {
            editorState.setImageURI(editorState.getImageURI());
        }

        if (drawMode) {
            ArrayList<TextItem> dataList = new ArrayList<>();

            // Index i of textStrings is paired with textViews[i], which relies on both lists being
            // kept aligned; path lists that are null are left unset on the item.
            for (int i = 0; i < textStrings.size(); i++) {
                TextItem item = new TextItem();
                item.setEditText(textStrings.get(i));

                if (textViews.get(i).getmCoordinatePathsList() != null) {
                    item.setCoordinatePathList(textViews.get(i).getmCoordinatePathsList());
                }

                if (textViews.get(i).getmPathQuadDataList() != null) {
                    item.setPathQuadDataList(textViews.get(i).getmPathQuadDataList());
                }

                if (textViews.get(i).getmTranslateDataList() != null) {
                    item.setTranslateDataList(textViews.get(i).getmTranslateDataList());
                }
                item.setColorGlow(textViews.get(i).getColorGlow());
                item.setColorText(textViews.get(i).getColorText());
                item.setFontPosition(textViews.get(i).getFontPosition());
                item.setSizeText(textViews.get(i).getSizeText());
                dataList.add(item);

            }
            editorState.setTextDataList(dataList);
        } else {
            // Shape mode saves only the input text, and the text layer list is cleared to null.
            editorState.setTextShape(textEditText.getText().toString());
            editorState.setTextDataList(null);
        }
        if (currentShapeView != null) {
            // The shape translation list is saved whenever a shape layer exists, in either mode.
            if (((ShapeTextView) currentShapeView).getmTranslateShapeList() != null) {
                editorState.setTrranslateShapeList(((ShapeTextView) currentShapeView).getmTranslateShapeList());
            }
        }
        if (stickerView != null) {
            editorState.setStickerList(((StickerView) stickerView).getmStickerDataList());
        }

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Void doInBackground(Void... params) {
                // build the serializer with default settings
                Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

                EditorState state = editorState;
                String jsonString;
                // A null state is written as the JSON literal null.
                if (state == null) {
                    JsonNull jsonElement = JsonNull.INSTANCE;
                    StringWriter stringWriter = new StringWriter();
                    try {
                        gson.toJson(jsonElement, gson.newJsonWriter(stringWriter));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    jsonString = stringWriter.toString();
                } else {
                    // Using the runtime class makes Gson serialise the fields of the object's
                    // actual class.
                    Class aClass = state.getClass();
                    StringWriter stringWriter = new StringWriter();
                    try {
                        gson.toJson(state, aClass, gson.newJsonWriter(stringWriter));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    jsonString = stringWriter.toString();
                }

                try {
                    // Always writes filesDir/myData.json, replacing the previous session; a write
                    // error is swallowed.
                    String jsonFilePath = getFilesDir().getPath() + "/myData.json";
                    FileWriter fileWriter = new FileWriter(jsonFilePath);
                    String jsonFilePath1 = getFilesDir().getPath() + "/myData.json";
                    File f = new File(jsonFilePath1);
                    fileWriter.write(jsonString);
                    fileWriter.flush();
                    fileWriter.close();

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(f);
                    mediaScanIntent.setData(contentUri);
                    DrawTextActivity.this.sendBroadcast(mediaScanIntent);
                } catch (IOException e) {
                    String localizedMessage = e.getLocalizedMessage();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Clearing the task and calling finishAffinity leaves the main screen as the only
                // activity.
                if (goHome) {
                    Intent intent = new Intent(DrawTextActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    DrawTextActivity.this.startActivity(intent);
                    finishAffinity();
                }
            }
        }.execute();
    }

    // reload edited session
    public final void loadHistory() {

        String data = null;
        try {
            InputStream is;
            String jsonFilePath = getFilesDir().getPath() + "/" + "myData.json";
            File file = new File(jsonFilePath);
            is = new FileInputStream(file);
            // available() on a file stream gives the bytes left, so the whole file is read in one
            // buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            data = (new String(buffer));

        } catch (IOException ex) {
            String localizedMessage = ex.getLocalizedMessage();

        }
        // An unreadable file only shows a toast; parsing continues on an empty object, which
        // leaves imageURI null and takes the error path below.
        if (data == null) {
            Toast.makeText(DrawTextActivity.this, "error while loading history", Toast.LENGTH_LONG).show();
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data == null ? "{}" : data);

            // org.json returns whole numbers as Integer and decimals as Double, so these casts
            // need the values in the form the save path writes them; a ClassCastException is not
            // caught by the JSONException handler.
            if (jsonObject.has("imageURI")) {
                editorState.setImageURI((String) jsonObject.get("imageURI"));
            }
            if (jsonObject.has("isFreeDrawMode")) {
                editorState.setFreeDrawMode((Boolean) jsonObject.get("isFreeDrawMode"));
            }
            if (jsonObject.has("positionShape")) {
                editorState.setPositionShape((Integer) jsonObject.get("positionShape"));
            }
            if (jsonObject.has("textDataList")) {

                JSONArray dataList = jsonObject.getJSONArray("textDataList");
                ArrayList<TextItem> textDataList = new ArrayList<>();


                // Each saved layer becomes a TextItem; a field missing from the file keeps the
                // TextItem's default.
                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject text = dataList.getJSONObject(i);
                    TextItem textItem = new TextItem();
                    if (text.has("editText")) {
                        textItem.setEditText((String) text.get(("editText")));
                    }
                    if (text.has("colorText")) {
                        textItem.setColorText((Integer) text.get(("colorText")));
                    }
                    if (text.has("colorGlow")) {
                        textItem.setColorGlow((Integer) text.get(("colorGlow")));
                    }
                    if (text.has("sizeText")) {
                        textItem.setSizeText((Integer) text.get(("sizeText")));
                    }
                    if (text.has("fontPosition")) {
                        textItem.setFontPosition((Integer) text.get(("fontPosition")));
                    }

                    if (text.has("coordinatePathList")) {

                        JSONArray pathsArray = text.getJSONArray("coordinatePathList");
                        ArrayList<StartPoint> pathsList = new ArrayList<>();
                        for (int j = 0; j < pathsArray.length(); j++) {
                            JSONObject path = pathsArray.getJSONObject(j);
                            StartPoint startPoint = new StartPoint();
                            if (path.has("startX")) {
                                startPoint.startX = (float) ((double) (Double) path.get("startX"));
                            }
                            if (path.has("startY")) {
                                startPoint.startY = (float) ((double) (Double) path.get("startY"));
                            }
                            pathsList.add(startPoint);
                        }
                        textItem.setCoordinatePathList(pathsList);
                    }

                    if (text.has("pathQuadDataList")) {

                        JSONArray quadArray = text.getJSONArray("pathQuadDataList");
                        ArrayList<RectBounds> quadList = new ArrayList<>();
                        for (int j = 0; j < quadArray.length(); j++) {
                            JSONObject quad = quadArray.getJSONObject(j);
                            RectBounds quadBounds = new RectBounds();
                            // The four values are read as left, top, right and bottom, and the
                            // path replay later uses them as quad control and end points.
                            quadBounds.setBounds((float) ((double) (Double) quad.get("X")),
                                    (float) ((double) (Double) quad.get("Y")),
                                    (float) ((double) (Double) quad.get("Z")),
                                    (float) ((double) (Double) quad.get("D")));
                            quadList.add(quadBounds);
                        }
                        textItem.setPathQuadDataList(quadList);
                    }

                    if (text.has("translateDataList")) {

                        JSONArray translateArray = text.getJSONArray("translateDataList");
                        ArrayList<PositionPoint> translateList = new ArrayList<>();
                        for (int j = 0; j < translateArray.length(); j++) {
                            JSONObject translate = translateArray.getJSONObject(j);
                            PositionPoint translateData = new PositionPoint();
                            if (translate.has("PosX")) {
                                translateData.setPos((float) ((double) ((Double) translate.get("PosX"))),
                                        (float) ((double) ((Double) translate.get("PosY"))));
                            }
                            translateList.add(translateData);
                        }
                        textItem.setTranslateDataList(translateList);
                    }
                    textDataList.add(textItem);

                }
                editorState.setTextDataList(textDataList);
            }

            // Shape model
            if (jsonObject.has("textShape")) {
                editorState.setTextShape((String) jsonObject.get("textShape"));
            }
            if (jsonObject.has("trranslate_ShapeList")) {

                JSONArray shapeArray = jsonObject.getJSONArray("trranslate_ShapeList");
                ArrayList<PositionPoint> positionPoints = new ArrayList<>();
                for (int i = 0; i < shapeArray.length(); i++) {
                    JSONObject text = shapeArray.getJSONObject(i);
                    PositionPoint positionPoint = new PositionPoint();
                    if (text.has("PosX")) {
                        positionPoint.setPos((float) ((double) ((Double) text.get("PosX"))),
                                (float) ((double) ((Double) text.get("PosY"))));
                    }
                    positionPoints.add(positionPoint);
                }
                editorState.setTrranslateShapeList(positionPoints);
            }

            // Sticker model
            if (jsonObject.has("stickerList")) {
                JSONArray dataList = jsonObject.getJSONArray("stickerList");
                ArrayList<StickerItem> stickerDataList = new ArrayList<>();

                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject item = dataList.getJSONObject(i);
                    StickerItem stickerItem = new StickerItem();
                    if (item.has("stickerNameCategories")) {
                        stickerItem.setStickerNameCategories(item
                                .getString("stickerNameCategories"));

                    }
                    if (item.has("stickerName")) {

                        stickerItem.setStickerName(item.getString("stickerName"));
                    }
                    if (item.has("colorSticker")) {

                        stickerItem.setColorSticker(item.getInt("colorSticker"));
                    }
                    if (item.has("colorSticker")) {
                        stickerItem.setColorSticker(item.getInt("colorSticker"));
                    }
                    if (item.has("stickerMatrix")) {
                        // Up to nine values fill a 3x3 matrix; a longer array would run past the
                        // end of the array.
                        JSONArray matrixArray = item.getJSONArray("stickerMatrix");
                        float[] floatArray = new float[9];
                        for (int j = 0; j < matrixArray.length(); j++) {
                            floatArray[j] = (float) ((double) (Double) matrixArray.get(j));
                        }
                        stickerItem.setStickerMatrix(floatArray);
                    }
                    stickerDataList.add(stickerItem);
                }
                editorState.setStickerList(stickerDataList);
            }


            // Adjust model
            if (jsonObject.has("positionFilter")) {
                // Adjustment values are read with getInt, which truncates decimals: a saved 37.5
                // restores as 37.
                editorState.setPositionFilter(jsonObject.getInt("positionFilter"));
            }
            if (jsonObject.has("contrast")) {
                editorState.setContrast(jsonObject.getInt("contrast"));
            }
            if (jsonObject.has("sharpen")) {
                editorState.setSharpen(jsonObject.getInt("sharpen"));
            }
            if (jsonObject.has("exposure")) {
                editorState.setExposure(jsonObject.getInt("exposure"));
            }
            if (jsonObject.has("blur")) {
                editorState.setBlur(jsonObject.getInt("blur"));
            }

        } catch (JSONException e) {


            Toast toast = Toast.makeText(this, "error", Toast.LENGTH_LONG);
            toast.show();
            e.printStackTrace();

        }

        if (editorState.getImageURI() == null) {
            Intent intent = new Intent(DrawTextActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Toast.makeText(this, "Loading history error", Toast.LENGTH_SHORT).show();
            HistoryCleaner.clear(this);
            DrawTextActivity.this.startActivity(intent);
            finish();
        } else {
            imageUri = Uri.parse(editorState.getImageURI());
            File file = new File(imageUri.getPath());
            if (!file.exists()) {
                Intent intent = new Intent(DrawTextActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Toast.makeText(this, "Loading history error", Toast.LENGTH_SHORT).show();
                HistoryCleaner.clear(this);
                DrawTextActivity.this.startActivity(intent);
                finish();
            } else {
                //Draw Mode
                if (editorState.isFreeDrawMode()) {
                    setDrawMode(true);
                } else {
                    setDrawMode(false);
                    textEditText.setText(editorState.getTextShape());
                    confirmTextAt(editorState.getPositionShape() - 1, true);
                }

               if (editorState.getTextDataList() != null) {

                    for (int i = 0; i < editorState.getTextDataList().size(); i++) {
                        // -2 stops addTextLayer from appending a string, because the saved text is
                        // appended here; saved text shorter than two characters falls back to the
                        // prompt.
                        addTextLayer(-2);
                        getTextView(textCount).setStartDraw(true);
                        getTextView(textCount).startDrawing();
                        if (editorState.getTextDataList().get(i).getEditText() != null && editorState.getTextDataList().get(i).getEditText().length() > 1) {
                            getTextView(textCount).setTextDraw(
                                    editorState.getTextDataList().get(i).getEditText());
                            textEditText.setText(editorState.getTextDataList().get(i).getEditText());
                            textStrings.add(editorState.getTextDataList().get(i).getEditText());

                        } else {
                            getTextView(textCount).setTextDraw("Draw a line with your finger");
                            textStrings.add("Draw a line with your finger");

                        }

                        // -1 marks an unset style and is skipped; size is always applied. Each
                        // setter acts on currentTextView, which addTextLayer has just pointed at
                        // this layer.
                        if (editorState.getTextDataList().get(i).getFontPosition() != -1) {
                            setTextFont(editorState.isFreeDrawMode(), editorState.getTextDataList().get(i).getFontPosition(), true);

                        }
                        if (editorState.getTextDataList().get(i).getColorGlow() != -1) {
                            setTextGlow(editorState.isFreeDrawMode(), editorState.getTextDataList().get(i).getColorGlow());
                        }
                        if (editorState.getTextDataList().get(i).getColorText() != -1) {
                            setTextColor(editorState.isFreeDrawMode(), editorState.getTextDataList().get(i).getColorText());
                        }
                        setTextSize(editorState.isFreeDrawMode(), editorState.getTextDataList().get(i).getSizeText());
                        if (editorState.isFreeDrawMode() && editorState.getTextDataList().get(i) != null) {
                            // rebuild the drawn path of this text layer
                            DragTextView dragTextView = (DragTextView) currentTextView;
                            List<StartPoint> startPoints = editorState.getTextDataList().get(i).getCoordinatePathList();
                            List<RectBounds> quadPoints = editorState.getTextDataList().get(i).getPathQuadDataList();
                            List<PositionPoint> translatePoints = editorState.getTextDataList().get(i).getTranslateDataList();
                            // The path is rebuilt by moving to the first start point and adding
                            // one quad segment per saved bounds entry; the saved lists are also
                            // attached to the layer when it has none, so a later save writes them
                            // again.
                            if (startPoints != null) {
                                dragTextView.path.reset();
                                dragTextView.path.moveTo(startPoints.get(0).startX, startPoints.get(0).startY);
                                if (dragTextView.mCoordinatePathsList == null) {
                                    dragTextView.mCoordinatePathsList = startPoints;
                                }
                            }
                            if (quadPoints != null) {
                                for (int j = 0; j < quadPoints.size(); j++) {
                                    dragTextView.path.quadTo(quadPoints.get(j).getLeft(), quadPoints.get(j).getTop(),
                                            quadPoints.get(j).getRight(), quadPoints.get(j).getBottom());
                                }
                                if (dragTextView.mPathQuadDataList == null) {
                                    dragTextView.mPathQuadDataList = quadPoints;
                                }
                            }
                            if (translatePoints != null) {
                                // Translation entries are applied in order, so only the last one
                                // decides the final offset.
                                for (int j = 0; j < translatePoints.size(); j++) {
                                    dragTextView.translateX = translatePoints.get(j).getPosX();
                                    dragTextView.translateY = translatePoints.get(j).getPosY();
                                }
                                if (dragTextView.mTranslateDataList == null) {
                                    dragTextView.mTranslateDataList = translatePoints;
                                }
                            }
                            dragTextView.invalidate();
                            ((DragTextView) currentTextView).setDragmode(true);

                        }

                    }
                }
                // Shape translation also keeps only the last saved offset and relies on
                // currentShapeView having been created by confirmTextAt above.
                if (!editorState.isFreeDrawMode()) {
                    ShapeTextView shapeTextView = (ShapeTextView) currentShapeView;
                    List<PositionPoint> shapePositions = editorState.getTrranslateShapeList();
                    if (shapePositions != null) {
                        for (int i = 0; i < shapePositions.size(); i++) {
                            shapeTextView.translateX = shapePositions.get(i).getPosX();
                            shapeTextView.translateY = shapePositions.get(i).getPosY();
                            shapeTextView.invalidate();
                        }
                    }
                }

               if (editorState.getStickerList() != null &&
                        (editorState.getStickerList()) != null) {
                    // Stickers are loaded in saved order with their index, so loadSticker can pick
                    // up the matching saved matrix; the saved colour is then applied to the
                    // sticker just added.
                    for (int i = 0; i < editorState.getStickerList().size(); i++) {


                        loadSticker(editorState.getStickerList().get(i).getStickerNameCategories(),
                                editorState.getStickerList().get(i).getStickerName(), true, i);
                        if (editorState.getStickerList().get(i).getColorSticker() != -1) {

                                setStickerColor(editorState.getStickerList().get(i).getColorSticker());
                        }

                    }
                    if (stickerView != null) {
                        ((StickerView) stickerView).restoreStickers();
                    }
                }
                // Load base photo
                baseImageView.setImageURI(imageUri);
                baseImageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
                // Filter and Adjust
                if (editorState.getPositionFilter() == -1 && editorState.getContrast() == -1 && editorState.getSharpen() == -1
                        && editorState.getExposure() == -1 && editorState.getBlur() == -1) {
                    new LoadImageTask(this, this, imageUri).execute();
                } else {
                    if (editorState.getPositionFilter() != -1) {
                        InputStream inputStream = this.getResources().openRawResource(R.raw.data);
                        // The filter list is read from res/raw/data with Gson, and the saved
                        // position indexes into it.
                        FilterContainer container = new Gson().fromJson(new InputStreamReader(inputStream), FilterContainer.class);
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        applyFilterByIndex(container.getFilters().get(editorState.getPositionFilter()), editorState.getPositionFilter(), true);
                    }
                    if (editorState.getContrast() != -1) {
                        // Stored values are mapped to filter parameters: a saved 50 gives contrast
                        // 1.0, sharpen 0.0, exposure 0.0 and blur 0.5; a saved 0 gives contrast
                        // 0.2 and sharpen -2.0.
                        applyEffect("contrast", new jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter(editorState.getContrast() * 1.6F / 100.0F + 0.2F), editorState.getContrast());
                    }
                    if (editorState.getSharpen() != -1) {
                        applyEffect("sharpen", new jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter(editorState.getSharpen() * 4.0F / 100.0F - 2.0F), editorState.getSharpen());
                    }
                    if (editorState.getExposure() != -1) {
                        applyEffect("exposure", new jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter(editorState.getExposure() / 100.0F - 0.5F), editorState.getExposure());
                    }
                    if (editorState.getBlur() != -1) {
                        applyEffect("blur", new jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter(editorState.getBlur() / 100.0F), editorState.getBlur());
                    }
                    new ApplyFilterTask(this, "none", null, imageUri, filterMap).execute();

                }
            }

        }
    }

    // load and draw sticker on the canvas
    public void loadSticker(String categories, String name, boolean onLoading, int position) {
        InputStream istr = null;
        Bitmap stickerBm = null;
        try {
            istr = this.getAssets().open(categories + "/" + name);
            stickerBm = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (stickerView == null) {
            stickerView = new StickerView(this);
            ((StickerView) stickerView).setLocked(false);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The sticker view is only attached when the sticker layer is still empty, so the
            // layer never holds more than one.
            if (stickerLayout.getChildCount() == 0) {
                stickerLayout.addView(stickerView, 0, params);
            }

            tintBitmap(stickerBm, Color.RED);

            // load sticker on first time
            ((StickerView) stickerView).setStickerImage(stickerBm, categories, name);
        } else {
            tintBitmap(stickerBm, Color.RED);
            // Stickers added by the user mark the view as not recovering history; restored ones
            // leave that flag alone.
            if (!onLoading) {
                ((StickerView) stickerView).setRecoverHistory(false);
            }
            ((StickerView) stickerView).setStickerImage(stickerBm, categories, name);
        }

        if (onLoading && startMode == 1) {
            if (editorState.getStickerList() != null) {
                // restore the saved matrix of this sticker
                StickerView restoredView = (StickerView) stickerView;
                List<StickerItem> stickerItems = editorState.getStickerList();
                // The saved matrix object itself becomes the view's matrix and the current
                // sticker's last down matrix, and matrixRestored tells the view to use it.
                Matrix matrix = editorState.getStickerList().get(position).getMatrix();
                restoredView.stickerMatrix = new Matrix();
                restoredView.stickerMatrix = matrix;
                restoredView.matrixRestored = true;
                // The saved sticker list is attached as history only once, on the first restored
                // sticker.
                if (restoredView.historyList == null) {
                    restoredView.historyList = stickerItems;
                }
                if (restoredView.historyList != null) {
                    restoredView.stickerList.get(restoredView.currentIndex).setLastDownMatrix(matrix);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            zl2 adViewCore = adView.delegate;
            try {
                dk2 adManager = adViewCore.h;
                if (adManager != null) {
                    adManager.destroy();
                }
            } catch (RemoteException e) {
                d.d.b.d.c.j_2.z2("#007 Could not call remote method.", e);
            }
        }
        // remove preferences
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        String typefaceName = preferences.getString("key typeface", null);
        float curlyTextSize = preferences.getFloat("key size text", 0);
        int textColor = preferences.getInt("key color text", 0);
        int glowColor = preferences.getInt("key glow text", 0);

        SharedPreferences clearPreferences = getPreferences(Context.MODE_PRIVATE);
        // Removes the four text style keys from this activity's private preferences so the next
        // editor starts without them.
        clearPreferences.edit().remove("key typeface").apply();
        clearPreferences.edit().remove("key size text").apply();
        clearPreferences.edit().remove("key color text").apply();
        clearPreferences.edit().remove("key glow text").apply();
        // Nulling the state lets onRestart recognise a destroyed editor.
        editorState = null;
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Same delegate lookup as in onDestroy, called before the activity pauses; a
        // RemoteException is logged, not rethrown.
        if (adView != null) {
            zl2 adViewCore = adView.delegate;
            try {
                dk2 adManager = adViewCore.h;
                if (adManager != null) {
                    adManager.i();
                }
            } catch (RemoteException e) {
                d.d.b.d.c.j_2.z2("#007 Could not call remote method.", e);
            }
        }
        super.onPause();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returns to the main screen if the state, any panel's context, or the base image is
        // missing, since the editor cannot continue without them.
        if (editorState == null || textStylePanel == null ||
                textStylePanel.context == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

        if (adjustPanel.context== null || filterPanel.context == null
                || stickerPanel.context == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();

        }

        if (baseImageView.getDrawable() == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Same delegate lookup as in onPause, called after the activity resumes.
        if (adView != null) {
            zl2 adViewCore = adView.delegate;
            try {
                dk2 adManager = adViewCore.h;
                if (adManager != null) {
                    adManager.E();
                }
            } catch (RemoteException e) {
                d.d.b.d.c.j_2.z2("#007 Could not call remote method.", e);
            }
        }

        // init product details
        if (billingHelper == null) {
            billingHelper = new PurchaseManager(getApplicationContext(), this);
        }
        if (billingHelper.responseCode == 0) {
            billingHelper.refreshPurchases();
        }

    }

}
