/*
 * Downloads a JSON array of apps on a background task and shows them in a list, hiding the loading
 * view once done. The URL comes from the more_apps_url system property, with a fixed default.
 * LoadMoreAppsTask builds MoreAppItem entries off the main thread and, in onPostExecute, hands
 * them to a new MoreAppAdapter only if the activity still exists and is not finishing.
 */
package typo.swipe.type.curve;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import d.d.b.d.a.q;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import k.a.a.a.BackClickListener;
import k.a.a.a.MoreAppItemClickListener;
import app.moreapps.MoreAppAdapter;
import app.moreapps.MoreAppItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppActivity extends Activity {

	public static class LoadMoreAppsTask extends AsyncTask<String, Void, Void> {

		public WeakReference<MoreAppActivity> activityRef;
		/**
		 * Created in onPreExecute, before doInBackground fills it; it is read only after
		 * doInBackground returns.
		 */
		public ArrayList<MoreAppItem> apps;

		public LoadMoreAppsTask(MoreAppActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public Void doInBackground(String... params) {
			String url = params[0];

			String result = "";
			OkHttpClient client = new OkHttpClient();
			Request.Builder builder = new Request.Builder();
			builder.header("User-Agent", q.s(System.getProperty("http.agent")));
			builder.url(url);
			Request request = builder.build();
			try {
				Call response = client.newCall(request);

				// Any failure, including a null response body, leaves result empty, so nothing is
				// parsed and the list is shown empty.
				result = response.execute().body().string();
			} catch (Exception ex) {

			}
			if (!result.equals("")) {
				try {
					JSONArray jsonArray = new JSONArray(result);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = (JSONObject) jsonArray.get(i);

						MoreAppItem appItem = new MoreAppItem();

						// Each key is optional; a missing one leaves that field of the item at its
						// default. A JSONException stops parsing but keeps the items already
						// added.
						if (jsonObject.has("Icon")) {
							appItem.iconUrl = (String) jsonObject.get("Icon");
						}

						if (jsonObject.has("Name")) {
							appItem.title = (String) jsonObject.get("Name");
						}

						if (jsonObject.has("Description")) {
							appItem.description = (String) jsonObject.get("Description");
						}

						if (jsonObject.has("Package")) {
							appItem.link = (String) jsonObject.get("Package");
						}
						apps.add(appItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			MoreAppActivity activity = activityRef.get();
			// Skips the UI when the activity was collected or is finishing, so views of a closing
			// screen are not touched.
			if (activity != null && !activity.isFinishing()) {
				MoreAppAdapter moreAppAdapter = new MoreAppAdapter(apps, activity, false);

				activity.appList.setAdapter(moreAppAdapter);

				activity.loadingView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			apps = new ArrayList<>();
		}

		@Override
		public void onProgressUpdate(Void... params) {
			super.onProgressUpdate(params);
		}

	}

	public ListView appList;
	public RelativeLayout loadingView;

	public FirebaseAnalytics analytics;

	/**
	 * CLEAR_TOP brings back an existing MainActivity and drops the screens above it, this one
	 * included.
	 */
	public void OnClickHome(View view) {

		if (view.getId() == R.id.fl_home_more_app) {
		    Intent intent = new Intent(MoreAppActivity.this, MainActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_more_app);

		analytics = FirebaseAnalytics.getInstance(this);

		ImageView imageView = findViewById(R.id.imb_back_more);
		appList = findViewById(R.id.lv_more_app);
		loadingView = findViewById(R.id.rl_loading_app);

		imageView.setOnClickListener(new BackClickListener(this));
		appList.setOnItemClickListener(new MoreAppItemClickListener(this));

		// Load the app list
		new LoadMoreAppsTask(this).execute(System.getProperty("more_apps_url", "https://ads.example/api/ads/v1/GetAllActiveForMoreApps"));

	}
}
