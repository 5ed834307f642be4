/*
 * Supplies the rows of an AdapterView for a list of app entries. getView inflates item_more_app
 * only when no recycled row is offered and caches the row's views in a ViewHolder stored as the
 * view's tag. It then fills in the upper-cased name, the description and an icon loaded through
 * Glide. The context passed to the constructor is used for asset fonts, inflation, the inflater
 * service and image loading.
 */
package app.moreapps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.util.GlideRequestManager;

import typo.swipe.type.curve.R;

public class MoreAppAdapter extends BaseAdapter {

    public ArrayList<MoreAppItem> items;
    public Context context;

    // Hằng số
    private static final String FONT_NAME = "HARIANN.TTF";
    private static final String FONT_FEATURES = "fonts_system/Track.otf";

    // ViewHolder để tối ưu bộ nhớ
    public class ViewHolder {
        /**
         * A new ViewHolder is created for each inflated row, so this asset typeface is loaded once
         * per row. It is the one applied to the name view.
         */
        public Typeface typeface = Typeface.createFromAsset(context.getAssets(), FONT_FEATURES);
        public ImageView logo;
        public TextView nameView;
        public TextView descriptionView;

        public ViewHolder(View view) {
            Typeface.createFromAsset(context.getAssets(), FONT_NAME);
            logo = view.findViewById(R.id.imv_logo_app);
            nameView = view.findViewById(R.id.tv_name_app);
            descriptionView = view.findViewById(R.id.tv_Description);
            // The description colour is fixed to white in code, overriding whatever the layout
            // sets.
            descriptionView.setTextColor(Color.WHITE);

            nameView.setTypeface(typeface);
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, and the list must not be null
     * because getCount calls isEmpty on it.
     */
    public MoreAppAdapter(ArrayList<MoreAppItem> list, Context context, Boolean isFirstTime) {
        this.items = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list. For a non-empty list, a position out of range throws
        // from ArrayList.get.
        return !items.isEmpty() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item.title must not be null, because it is upper-cased below.
        MoreAppItem item = items.get(position);
        ViewHolder holder;

        // Passing attachToRoot false lets the parent supply layout params without adding the row,
        // which the AdapterView does itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_more_app, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the ViewHolder set as its tag when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Cập nhật nội dung với viết hoa tên
        holder.nameView.setText(item.title.toUpperCase());
        // The icon then loads asynchronously into the row's logo view. Glide replaces any earlier
        // request on a recycled ImageView, so a reused row does not end up showing another entry's
        // icon.
        holder.descriptionView.setText(item.description);

        // Load logo với Glide
        ((GlideRequestManager) Glide.getRetriever(context).get(context))
                .load(item.iconUrl)
                .into(holder.logo);

        return convertView;
    }
}
