/*
 * Shows a finished image passed in the "image share" extra, lets the user share it through the
 * system chooser or go home, and counts visits to ask for a rating. The first visit without a
 * stored rating only writes a "times" marker; later visits show RatingDialogFragment when
 * q.r(this) returns true, until a "key rating" value exists in the package-named preferences.
 */
package typo.swipe.type.curve;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import d.d.b.d.a.q;

import java.io.File;

import app.editor.panel.RatingDialogFragment;
import app.util.AppConstants;

public class ShareActivity extends AppCompatActivity {

	public SubsamplingScaleImageView imageView;
	public View backButton;
	public String imagePath = "";
	public AppConstants shareHelper;

	public void onClickShare(View view) {
		switch (view.getId()) {
			case R.id.imv_share:
				if (imagePath != null) {
					Uri uri;
					if (Build.VERSION.SDK_INT >= 24) {
						try {
							File file = new File(imagePath);
							uri = FileProvider.getPathStrategy(this, "typo.swipe.type.curve.provider").getUriForFile(file);
						} catch (Exception e) {
							e.getLocalizedMessage();
							uri = null;
						}
					} else {
						uri = Uri.fromFile(new File(imagePath));
					}
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					// The read grant lets the receiving app open the content URI.
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.setType("image/*");
					startActivity(Intent.createChooser(shareIntent, "Share to"));
				}
				break;
			case R.id.fl_home_share:
				Intent intent = new Intent(ShareActivity.this, MainActivity.class);
				// CLEAR_TOP returns to an existing MainActivity and closes the screens above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final View decorView = getWindow().getDecorView();
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		setContentView(R.layout.activity_share);

		shareHelper = new AppConstants();
		imageView = findViewById(R.id.imgvDetail);

		backButton = findViewById(R.id.imv_back_share);

		// A flag of "1" switches the back button to the selector background; any other value, or
		// none, keeps the layout's.
		String str_key = getIntent().getExtras().getString("flag");

		if (str_key != null) {
			if (str_key.contentEquals("1")) {
				backButton.setBackground(getResources().getDrawable(R.drawable.view_selector_back));
			}
		}

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without this extra, imagePath stays empty, no image is shown and the rating logic is
			// skipped.
			if (extras.getString("image share") != null) {
				imagePath = extras.getString("image share");
				// Show image
				FrameLayout frameImage = findViewById(R.id.fl_image);
				Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
				frameImage.setVisibility(View.VISIBLE);
				frameImage.startAnimation(mAnimation);

				imageView.setImage(ImageSource.uri(imagePath));

				SharedPreferences sharedPreferencesRating = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
				// Any stored "key rating" string, whatever its value, counts as rated.
				boolean isRated = sharedPreferencesRating.getString("key rating", null) != null;
				if (!isRated) {
					SharedPreferences sharedPreferencesTimes = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
					String times = sharedPreferencesTimes.getString("times", null);
					// The "times" key only marks that the screen was seen once; its value is never
					// read.
					boolean isShowRating = times != null;

					if (isShowRating) {
						if (q.r(this)) {
							RatingDialogFragment ratingDialog = null;
							ratingDialog = new RatingDialogFragment();
							DialogFragment newFra = new RatingDialogFragment();

							Bundle b = new Bundle();
							b.putString("title", "Rate App");
							newFra.setArguments(b);

							newFra.show(this.getFragmentManager(), "title");
						}
					} else {
						SharedPreferences sharedPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

						SharedPreferences.Editor editor = sharedPrefs.edit();
						editor.putString("times", "times");
						editor.apply();
					}
				}
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
