/*
 * Home screen that sends each of four buttons to another screen and shows the continue button only
 * while myData.json exists in the app's internal files folder. onCreate points all four buttons at
 * the one onClick, which turns the tapped view's id into an Intent, starts it and applies the
 * slide animation. onResume checks the file again every time the screen comes back, so the button
 * follows changes made on other screens. The TipLoader is posted to the tip frame, so it runs on
 * the main thread after onCreate has returned.
 */
package typo.swipe.type.curve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import java.io.File;

import app.util.TipLoader;

/**
 * The launcher and the home every screen returns to: a new picture from the album picker, the
 * gallery of saved pictures, the more-apps list, the saved draft (files/myData.json) when there
 * is one, and the tip of the day.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * A field so that onResume can switch it on every return.
     */
    public View continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_new).setOnClickListener(this);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_more_apps).setOnClickListener(this);
        continueButton = findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(this);

        FrameLayout tipFrame = findViewById(R.id.fl_tip);
        tipFrame.post(new TipLoader(tipFrame, Glide.getRetriever(this).get(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The draft may have been saved or cleared on another screen.
        continueButton.setVisibility(new File(getFilesDir(), "myData.json").exists() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent;
        if (id == R.id.btn_new) {
            intent = new Intent(this, MainAlbumActivity.class);
        } else if (id == R.id.btn_gallery) {
            intent = new Intent(this, GalleryActivity.class);
        } else if (id == R.id.btn_more_apps) {
            intent = new Intent(this, MoreAppActivity.class);
        } else if (id == R.id.btn_continue) {
            // Start mode 1 makes the editor restore the draft.
            intent = new Intent(this, DrawTextActivity.class);
            intent.putExtra("0", 1);
        } else {
            return;
        }
        startActivity(intent);
        // Called straight after startActivity so that the slide animation applies to that start.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
