/*
 * Lists sticker pictures from the app's assets under one folder, decoding each file on bind from
 * directory + "/" + name. The unlocked flag covers the whole folder. It hides or shows the lock
 * overlay on every row. It also decides whether a tap loads the sticker into the hosting
 * DrawTextActivity or opens its buy dialog. The context passed in must be that activity, since
 * taps cast it.
 */
package app.gallery.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

/**
 * The pictures of one asset folder. A tap places an open sticker on the photo; while the folder is
 * locked every row shows the lock and a tap asks to buy.
 */
public class StickerAdapter extends RecyclerView.Adapter {
    public OnStickerSelectedListener listener;
    public Context context;
    public String directory;
    public ArrayList<String> names;
    /**
     * Fixed at construction; the rows only show a change to it after they are rebound.
     */
    public boolean unlocked;

    public StickerAdapter(Context context, String directory, ArrayList<String> names, boolean unlocked) {
        this.context = context;
        this.directory = directory;
        this.names = names;
        this.unlocked = unlocked;
    }

    @Override
    public int getItemCount() {
        // A null name list gives an empty list instead of failing.
        return names == null ? 0 : names.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        try {
            // Opened and decoded on the UI thread at every bind. A read error is only printed, and
            // the row still gets its lock state and tap handler.
            InputStream in = context.getAssets().open(directory + "/" + names.get(position));
            holder.picture.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.lock.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawTextActivity activity = (DrawTextActivity) context;
                if (unlocked) {
                    // Passes the folder, the file name and the row position; the third argument is
                    // always false here.
                    activity.loadSticker(directory, names.get(position), false, position);
                } else {
                    activity.showBuyDialog();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        return new StickerViewHolder(inflate);
    }

    /** Marks the panel that hosts the list; no callback. */
    public interface OnStickerSelectedListener {
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public FrameLayout lock;

        public StickerViewHolder(View view) {
            super(view);
            this.picture = view.findViewById(R.id.imv_sticker);
            this.lock = view.findViewById(R.id.fl_sticker_lock);
        }
    }
}
