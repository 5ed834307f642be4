/*
 * Shows the device's images as a two-column grid of album folders and, once a folder is picked, a
 * two-column grid of that folder's photos, both held in one ViewFlipper. onCreate wires both
 * RecyclerViews to their adapters and Glide preloaders, asks the shared native ad loader for ads
 * unless the stickerPurchased flag is set, and starts LoadAlbumsTask 300 ms later. That task
 * queries the media store off the main thread and streams albums into the activity's albums list
 * through progress updates, then mixes ads in. loadPhotos refills the photos list in place for one
 * folder, and each adapter holds the same list instance the activity fills.
 */
package typo.swipe.type.curve;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gallery.adapter.AlbumAdapter;
import app.gallery.adapter.ImagePickerAdapter;
import app.ads.AdLoadListener;
import app.ads.NativeAdLoader;
import k.a.a.a.q.a.AlbumItem;
import k.a.a.a.q.a.ImageItem;
import k.a.a.a.q.a.VideoItem;
import k.a.a.a.q.b.MediaType;
import app.util.AppStorage;
import app.util.GlideRequestBuilder;
import app.util.GlideRequestManager;

public class MainAlbumActivity extends Activity
		implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Builds one AlbumItem per image folder in the background and adds them to the shared items
	 * list on the main thread. Context and adapter are held weakly so a pending task does not keep
	 * them alive; if either has been collected, the task skips the work that needs it.
	 */
	public static class LoadAlbumsTask extends AsyncTask<Void, AlbumItem, Void> {
		public WeakReference<Context> contextRef;
		public WeakReference<AlbumAdapter> adapterRef;
		/**
		 * The activity's albums list, passed by reference; the task changes it only in
		 * onProgressUpdate and onPostExecute, which run on the main thread.
		 */
		public List<Object> items;
		/**
		 * Ads captured when the task was created; null or empty means no ads are inserted.
		 */
		public List<NativeAd> ads;
		public boolean premium = false;

		public LoadAlbumsTask(Context context, AlbumAdapter adapter, List<Object> items, List<NativeAd> ads,
				boolean premium) {
			this.contextRef = new WeakReference<>(context);
			this.adapterRef = new WeakReference<>(adapter);
			this.items = items;
			this.ads = ads;
			this.premium = premium;
		}

		@Override
		public Void doInBackground(Void... params) {
			AlbumItem abf = null;
			Context context = contextRef.get();

			if (context != null) {
				final String[] projection = { MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "datetaken", "_data" };
				String select = "bucket_display_name IS NOT NULL ";
				// The media store refuses a GROUP BY slipped into the selection, so every image row
				// comes back and only the first row of each folder is used.
				List<String> folders = new ArrayList<>();

				// Sorted newest first, so the first row seen for each folder is that folder's
				// newest image.
				Cursor localCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						projection, select, null, "datetaken DESC");

				if (localCursor != null) {
					localCursor.moveToFirst();

					int column_index_folder_name;

					// Check folder in Album
					if (localCursor.moveToFirst()) {
						column_index_folder_name = localCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
						int column_path_of_images = localCursor.getColumnIndex(MediaStore.Images.Media.DATA);

						do {
							String folderName = localCursor.getString(column_index_folder_name);
							// A continue in a do-while still runs the moveToNext condition, so
							// repeat rows of a folder already seen just advance the cursor.
							if (folders.contains(folderName))
								continue;
							// The name is recorded before the name check, so a null or empty
							// folder name is also handled only once.
							folders.add(folderName);
							String path_of_class_folder = localCursor.getString(column_path_of_images);
							if ((folderName != null) && (folderName.length() > 0) && folderName != "Temp") { // Hide Temp Folder
								abf = new AlbumItem();

								abf.folderName = folderName;

								final String orderBy = MediaStore.Images.Media.DATE_TAKEN;
								String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
								String[] selectionArgs = new String[] { String.valueOf(abf.folderName) };
								// A second query per folder gives the album's image count and its
								// cover; with a null projection, column 1 of the newest row is
								// taken as coverPath. An empty result leaves count and coverPath
								// at their defaults.
								Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
										selection, selectionArgs, orderBy + " DESC");
								if (cursor != null) {
									if (cursor.getCount() > 0) {
										abf.count = cursor.getCount();
										cursor.moveToFirst();

										abf.coverPath = cursor.getString(1);

									}
									cursor.close();
								}

								// A folder named exactly Temp still has its count queried but is
								// never published.
								boolean contentEquals = folderName.contentEquals("Temp");
								if (!contentEquals)
									publishProgress(abf);
							}
							// Fires for each folder's first row, including skipped ones, so the grid
							// refreshes while the folders are still being read.
							publishProgress();
						} while (localCursor.moveToNext());

					}
					localCursor.close();
				}
			}
			return null;
		}

		@Override
		public void onProgressUpdate(AlbumItem... values) {
			super.onProgressUpdate(values);
			// Albums join the list here, on the main thread, where the grid reads it.
			Collections.addAll(items, values);

			AlbumAdapter adapter = adapterRef.get();
			if (adapter != null) {
				// The adapter gets the same list instance the albums are appended to, so each
				// notify shows whatever has been added so far.
				adapter.items = items;
				adapter.mObservable.notifyChanged();
			}
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			AlbumAdapter adapter = adapterRef.get();
			// Ads are inserted once, after all albums are in, and never when the premium flag is
			// set.
			if (adapter != null && !premium) {
				if (ads != null && ads.size() > 0 && items != null) {

					// Counting from index 1 in steps of 5 against the growing list puts one ad
					// before every four albums: with 8 albums, ads go in at 1 (size 9) and 6 (size
					// 10), and i=11 ends the loop. Position i takes ads[i % ADS_SIZE], so with 3
					// ads positions 1, 6 and 11 take ads 1, 0 and 2.
					final int ADS_SIZE = ads.size();
					for (int i = 1; i < items.size(); i += 5) {
						items.add(i, ads.get(i % ADS_SIZE));
					}

					adapter.items = items;
					adapter.mObservable.notifyChanged();
				}
			}

		}
	}

	/** The album grid's host: album taps reach this activity through it. */
	public static class AlbumHostImpl implements AlbumAdapter.AlbumHost {
		public MainAlbumActivity activity;

		public AlbumHostImpl(MainAlbumActivity activity) {
			this.activity = activity;
		}

		@Override public void onLocalAlbumClicked(AlbumItem albumItem) {
		}
	}

	/** The photo grid's host: a photo tap opens the cropper from this activity. */
	public static class PhotoListenerImpl implements ImagePickerAdapter.PickerHost {
		public MainAlbumActivity activity;

		public PhotoListenerImpl(MainAlbumActivity activity) {
			this.activity = activity;
		}

		@Override public void onVideoItemClicked(View thumbnail, VideoItem videoItem) {
		}
	}

	/**
	 * Set by the ad listener; stays null until ads arrive, which may be after LoadAlbumsTask has
	 * taken this reference.
	 */
	public List<NativeAd> ads = null;

	/**
	 * Set true by the ad listener only when a non-empty list arrived.
	 */
	public boolean adLoaded = false;
	public boolean isPremium;

	public AlbumAdapter albumAdapter;

	public ImagePickerAdapter photoAdapter;

	/**
	 * Mixed list of AlbumItem and NativeAd entries shared with albumAdapter and LoadAlbumsTask;
	 * onItemClick acts only on AlbumItem positions.
	 */
	public List<Object> albums;

	/**
	 * The photo grid's list: ImageItem entries with NativeAd entries placed between them.
	 */
	public List<Object> photos;

	public ViewFlipper flipper;
	public TextView titleText;
	public AdLoadListener adListener;

	public static final int DEFAULT_POSITION = 0;

	public MainAlbumActivity() {
		isPremium = false;
	}

	/**
	 * Loads the photos of the given album folder into the photo grid.
	 *
	 * @param folder
	 */
	public final void loadPhotos(String folder) {
		// The photos list is cleared and refilled in place rather than replaced, so photoAdapter
		// keeps the same instance. A folder with no images or a null cursor leaves the previous
		// photos shown. Any exception is printed and swallowed, leaving whatever the list holds at
		// that point.
		try {
			String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
			String[] selectionArgs = new String[] { folder };
			final String orderBy = MediaStore.Images.Media.DATE_TAKEN;

			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection,
					selectionArgs, orderBy + " DESC");
			if (cursor != null && cursor.getCount() > 0) {
				photos.clear();
				// getData closes the cursor on this path.
				photos.addAll(getData(cursor, MediaType.PHOTO));

				// If premium, no ads.
				if (!isPremium) {
					if (ads != null && ads.size() > 0) {

						final int ADS_SIZE = ads.size();
						// Same interleave as the album grid: an ad at index 1 and then every fifth
						// index of the growing list, chosen as ads[i % ADS_SIZE].
						for (int i = 1; i < photos.size(); i += 5) {
							photos.add(i, ads.get(i % ADS_SIZE));
						}

					}
				}

				photoAdapter.items = photos;
				photoAdapter.mObservable.notifyChanged();
			} else if (cursor != null) {
				cursor.close();
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}

	/**
	 * Turns every row of the cursor into an ImageItem, reading column 0 as the id and column 1 as
	 * the file path, so callers must pass a cursor whose first two columns are those. The date is
	 * the file's last-modified time, which File reports as 0 when the file is missing. The cursor
	 * is closed only when it had rows; an empty cursor is left open and an empty list returned.
	 */
	public static List<ImageItem> getData(Cursor cursor, MediaType mediaType) {
		List<ImageItem> images = new ArrayList<>();

		if (cursor.moveToFirst()) {
			do {
				String dataPath = cursor.getString(1);
				long date = new File(dataPath).lastModified();

				images.add(new ImageItem(cursor.getInt(0), dataPath, mediaType, date));
			} while (cursor.moveToNext());

			cursor.close();
		}

		return images;
	}

	@Override
	public void onBackPressed() {
		if (flipper.isFlipping()) {
			flipper.showPrevious();

		}
		// Child 1 is the photo grid and child 0 the album grid: back from photos returns to albums
		// and resets the title, back from albums closes the screen with a reverse slide.
		if (flipper.getDisplayedChild() == 1) {
			titleText.setText("Album");
			flipper.setDisplayedChild(0);
		} else {
			finish();
			this.overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
		}
	}

	@Override
	public void onClick(final View view) {
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the task and removes the
		// screens above it, this one included.
		if (view.getId() == R.id.imv_show_home_album) {
			Intent intent = new Intent(MainAlbumActivity.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final View decorView = getWindow().getDecorView();
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

		setContentView(R.layout.activity_album);

		RecyclerView photosView = findViewById(R.id.gridview);
		titleText = findViewById(R.id.tv_folde_name);
		Typeface mTypeFace  = Typeface.createFromAsset(getAssets(), "fonts_system/Track.otf");
		titleText.setTypeface(mTypeFace);

		flipper = findViewById(R.id.fragment_create_gallery_flipper);

		RecyclerView albumsView = findViewById(R.id.gridview_1);
		albumsView.setLayoutManager(new GridLayoutManager(this, 2));

		photosView.setLayoutManager(new GridLayoutManager(this, 2));
		DividerItemDecoration decorationVertical = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		decorationVertical.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_rcv_gallery));
		DividerItemDecoration decorationHorizontal = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
		decorationHorizontal.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_rcv_gallery));

		photosView.addItemDecoration(decorationVertical);
		photosView.addItemDecoration(decorationHorizontal);
		albumsView.addItemDecoration(decorationVertical);
		albumsView.addItemDecoration(decorationHorizontal);

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Each column gets half the screen width less 10 px; a 1080 px wide screen gives 530 px
		// tiles.
		int imageWidth = (displayMetrics.widthPixels / 2) - 10;

		// This provider serves the album grid; a new one is created for the photo grid below, so
		// each preloader measures its own grid's views.
		ViewPreloadSizeProvider sizeProvider = new ViewPreloadSizeProvider<>();

		albums = new ArrayList<>();

		GlideRequestManager glideRequestManager = (GlideRequestManager) Glide.getRetriever(this).get(this);
		// One drawable request builder is shared by both adapters.
		GlideRequestBuilder<Drawable> timelineRequestBuilder = glideRequestManager.asDrawable();
		albumAdapter = new AlbumAdapter(albums, timelineRequestBuilder, sizeProvider, imageWidth);
		albumsView.setAdapter(albumAdapter);
		// Preloads images for up to 16 items beyond the scroll position.
		albumsView.addOnScrollListener(new RecyclerViewPreloader<>(Glide.getRetriever(this).get(this), albumAdapter, sizeProvider, 16));

		albumsView.setHasFixedSize(true);

		albumAdapter.host = new AlbumHostImpl(this);

		photos = new ArrayList<>();
		sizeProvider = new ViewPreloadSizeProvider<>();

		photosView.setAdapter(photoAdapter = new ImagePickerAdapter(photos, timelineRequestBuilder, sizeProvider, imageWidth));
		photosView.addOnScrollListener(new RecyclerViewPreloader<>(Glide.getRetriever(this).get(this), photoAdapter, sizeProvider, 16));

		photosView.setHasFixedSize(true);

		photoAdapter.host = new PhotoListenerImpl(this);

		flipper.setDisplayedChild(0);

		View homeButton = findViewById(R.id.imv_show_home_album);
		ImageView btDone = findViewById(R.id.imv_done_album);
		btDone.setVisibility(View.GONE);
		homeButton.setOnClickListener(this);

		// The stickerPurchased flag serves as the premium flag that hides every ad on this screen.
		isPremium = AppStorage.getInstance(this).stickerPurchased;

		// If not premium, then check
		if (!isPremium) {
			// NativeAdLoader is held in a static field and outlives this screen; each new instance
			// of this screen replaces its listener with its own.
			if (NativeAdLoader.instance == null) {
				NativeAdLoader.instance = new NativeAdLoader("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			}

			NativeAdLoader adLoader = NativeAdLoader.instance;

			// The listener only stores the list; grids already filled are not refreshed when ads
			// arrive.
			adLoader.listener = adListener = new AdLoadListener() {
				@Override public void onAdsLoaded(List<NativeAd> nativeAdDataList) {

					if (nativeAdDataList != null && nativeAdDataList.size() > 0) {

						ads = nativeAdDataList;
						adLoaded = true;
					} else {
						adLoaded = false;
					}
				}
			};

			// adLoaded starts false on a new activity, so ads are requested each time this screen
			// is created unless the listener has already been called back.
			if (!adLoaded) {
				adLoader.loadAds(this.getApplicationContext(), 5);
			}
		}

		// The album query starts 300 ms after creation, posted on the home button's view; the task
		// receives ads as it is at that moment, which is null unless the listener has already
		// answered.
		homeButton.postDelayed(new Runnable() {
			@Override public void run() {
				new LoadAlbumsTask(getApplicationContext(), albumAdapter, albums, ads, isPremium).execute();
			}
		}, 300);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Positions index the mixed albums list, so taps on ad entries are ignored; photos load
		// before the flip so the grid is filled when it appears.
		if (albums.get(position)instanceof AlbumItem) {
			AlbumItem abf = (AlbumItem) albums.get(position);
			loadPhotos(abf.folderName);
			titleText.setText(abf.folderName);
			flipper.showNext();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The loader outlives this screen; it keeps no listener that holds it.
		if (NativeAdLoader.instance != null && NativeAdLoader.instance.listener == adListener) {
			NativeAdLoader.instance.listener = null;
		}
		super.onDestroy();
	}
}
