/*
 * Loads the category list once in onCreate and shows it in a vertical list. A tap passes the
 * chosen category's name to ActWatchStatusVideo under Params.Category, the key
 * FragmentCategoryVideo reads back. The Volley reply fills categoryList, and the click handler
 * reads it by position, so both see the same entries.
 */
package com.jaltenor.latesttstatus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jaltenor.latesttstatus.Model.Datum;
import com.jaltenor.latesttstatus.common.AppUrl;
import com.jaltenor.latesttstatus.common.Params;
import com.jaltenor.latesttstatus.localad.AdviewExitActivity;
import com.jaltenor.latesttstatus.localad.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The category list, fetched from AppUrl.getVideoCategory. A tap opens the category's videos;
 * Back opens the exit screen.
 */
public class U_Video_MainActivity extends AppCompatActivity {

    private static final String TAG = "U_Video_MainActivity";
    ArrayList<Datum> categoryList = new ArrayList<>();
    CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_video_main);

        RecyclerView rvCategory = findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, categoryList, (view, position) -> {
            Intent intent = new Intent(U_Video_MainActivity.this, ActWatchStatusVideo.class);
            intent.putExtra(Params.Category, categoryList.get(position).getName());
            startActivity(intent);
        });
        rvCategory.setAdapter(categoryAdapter);

        getVideoCategory();
    }

    private void getVideoCategory() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, AppUrl.getVideoCategory, null, response -> {
            try {
                // The reply must hold a "data" array of objects with "name" and "icon" strings. A
                // missing key throws JSONException, which is only logged, and the refresh below is
                // then skipped.
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject category = data.getJSONObject(i);
                    categoryList.add(new Datum(category.getString("name"), category.getString("icon")));
                }
                categoryAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Log.e(TAG, "getVideoCategory", e);
            }
        }, error -> Toast.makeText(U_Video_MainActivity.this, "Could not load the categories.", Toast.LENGTH_SHORT).show());
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen without calling super, so the key does not finish this
        // activity.
        startActivity(new Intent(U_Video_MainActivity.this, AdviewExitActivity.class));
    }
}
