/*
 * Lets the user crop a picture before editing. onCreate loads the picture named by the "image"
 * extra and starts with a crop rectangle covering all of it. showCropRect maps that rectangle,
 * kept in picture pixels, onto the screen through fit, and onTouch maps touches back the other
 * way. Done cuts out the rectangle, saves it as crop.jpg in the cache folder and starts
 * DrawTextActivity on it; back reopens MainAlbumActivity.
 */
package typo.swipe.type.curve;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture at extra "image" and lets a drag over it set the crop rectangle (the whole
 * picture at first). Done writes the cropped picture as a JPEG to the cache folder and opens the
 * editor on it; back returns to the album picker.
 */
public class CropActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    public Bitmap picture;
    /**
     * Always in picture pixels, within the picture's width and height.
     */
    public Rect cropRect;
    public ImageView cropImage;
    public View cropView;
    /**
     * The picture-pixel corner fixed by the last down event; moves then drag the opposite corner.
     */
    public int downX, downY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImage = findViewById(R.id.crop_image);
        cropView = findViewById(R.id.crop_view);
        findViewById(R.id.btn_crop_done).setOnClickListener(this);
        findViewById(R.id.btn_crop_back).setOnClickListener(this);

        String path = getIntent().getStringExtra("image");
        // A missing extra leaves the picture null, and the check below handles that like a failed
        // load.
        picture = path == null ? null : d.d.b.e.a.k(this, Uri.fromFile(new File(path)));
        if (picture == null) {
            Toast.makeText(this, "Image error", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImage.setImageBitmap(picture);
        cropRect = new Rect(0, 0, picture.getWidth(), picture.getHeight());

        cropImage.setOnTouchListener(this);
        // Posted so it runs after layout, when crop_image has a size; before that, fit would give
        // a zero scale.
        cropImage.post(new Runnable() {
            @Override
            public void run() {
                showCropRect();
            }
        });
    }

    /** Scale and offsets of the picture inside crop_image (fitCenter): {scale, left, top}. */
    public float[] fit() {
        // Example: a 2000 by 1000 picture in a 1000 by 800 view gives scale min(0.5, 0.8) = 0.5,
        // left 0 and top (800 - 500) / 2 = 150.
        float scale = Math.min((float) cropImage.getWidth() / picture.getWidth(),
                (float) cropImage.getHeight() / picture.getHeight());
        return new float[]{scale, (cropImage.getWidth() - picture.getWidth() * scale) / 2,
                (cropImage.getHeight() - picture.getHeight() * scale) / 2};
    }

    /** Moves the frame view over the part of the picture the rectangle keeps. */
    public void showCropRect() {
        float[] fit = fit();
        // Adds crop_image's own position because the frame is placed in the parent's coordinates,
        // while the fit offsets are measured inside crop_image.
        cropView.setX(cropImage.getX() + fit[1] + cropRect.left * fit[0]);
        cropView.setY(cropImage.getY() + fit[2] + cropRect.top * fit[0]);
        ViewGroup.LayoutParams params = cropView.getLayoutParams();
        params.width = Math.round(cropRect.width() * fit[0]);
        params.height = Math.round(cropRect.height() * fit[0]);
        cropView.setLayoutParams(params);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] fit = fit();
        // Before layout the scale is 0, so the touch is declined rather than divided by zero.
        if (fit[0] <= 0) return false;
        // Touch point in picture pixels, kept inside the picture.
        int x = Math.max(0, Math.min(picture.getWidth(), Math.round((event.getX() - fit[1]) / fit[0])));
        // Continuing the fit example, a touch at (300, 400) maps to pixel (600, 500), and a touch
        // above the picture clamps y to 0.
        int y = Math.max(0, Math.min(picture.getHeight(), Math.round((event.getY() - fit[2]) / fit[0])));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        } else if (x != downX && y != downY) {
            cropRect.set(Math.min(x, downX), Math.min(y, downY), Math.max(x, downX), Math.max(y, downY));
            showCropRect();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_crop_done) {
            // Copies only the kept region out of the full picture.
            Bitmap cropped = Bitmap.createBitmap(picture, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            // Each crop overwrites the same cache file.
            File file = new File(getCacheDir(), "crop.jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                // JPEG at quality 100, the highest setting.
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (IOException e) {
                Toast.makeText(this, "Image error", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, DrawTextActivity.class);
            intent.setData(Uri.fromFile(file));
            // Start mode 0: a new picture, not the draft.
            intent.putExtra("0", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            // Finished after starting the editor, so going back from the editor skips this screen.
            finish();
        } else if (view.getId() == R.id.btn_crop_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The picker closed itself when it opened this screen, so it is started again.
        startActivity(new Intent(this, MainAlbumActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }
}
