/*
 * Opens the store listing for the app tapped in the more-apps list.
 */
package k.a.a.a;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.moreapps.MoreAppItem;
import typo.swipe.type.curve.MoreAppActivity;

/**
 * A row of the more-apps list: opens that app's store page.
 */
public class MoreAppItemClickListener implements AdapterView.OnItemClickListener {
    public MoreAppActivity activity;

    public MoreAppItemClickListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MoreAppItem item = (MoreAppItem) parent.getItemAtPosition(position);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.link)));
    }
}
