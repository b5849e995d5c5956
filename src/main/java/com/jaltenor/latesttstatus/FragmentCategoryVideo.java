/*
 * Fetches one category's videos page by page into a two-column grid. One method, getVideos, runs
 * on creation and again each time scrolling finds no room below. It shares the page counter and
 * the isLoading and isLastPage flags with its Volley callbacks, so at most one request is out at a
 * time and none follows an empty page. Each reply appends to videoList, which both the adapter and
 * the tap handler index.
 */
package com.jaltenor.latesttstatus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jaltenor.latesttstatus.Model.VideoDataItem;
import com.jaltenor.latesttstatus.common.AppUrl;
import com.jaltenor.latesttstatus.common.Params;
import com.jaltenor.latesttstatus.localad.MyApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The videos of the category that ActWatchStatusVideo was opened with (extra Params.Category), a
 * page at a time from AppUrl.getVideos: the next page is asked for when the grid reaches its end,
 * until a page comes back empty. A tap on a thumbnail opens ActVideoPlayer.
 */
public class FragmentCategoryVideo extends Fragment {

    private static final String TAG = "FragmentCategoryVideo";
    ArrayList<VideoDataItem> videoList = new ArrayList<>();
    CategoryVideoAdapter categoryVideoAdapter;
    String category;
    /**
     * Starts at 1 and advances only after a reply parses, so a failed request asks for the same
     * page again.
     */
    int page = 1;
    boolean isLoading = false;
    boolean isLastPage = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_video, container, false);
        category = requireActivity().getIntent().getStringExtra(Params.Category);

        RecyclerView rvVideo = view.findViewById(R.id.rvVideo);
        rvVideo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        categoryVideoAdapter = new CategoryVideoAdapter(getActivity(), videoList, v -> {
            Intent intent = new Intent(getActivity(), ActVideoPlayer.class);
            // The tapped view's tag is read as a position in videoList, and the whole item goes to
            // the player as a Serializable extra.
            intent.putExtra(ActVideoPlayer.Data, videoList.get((int) v.getTag()));
            startActivity(intent);
        });
        rvVideo.setAdapter(categoryVideoAdapter);
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // False means the grid is at its bottom. RecyclerView also calls onScrolled with
                // 0, 0 after a layout, so a first page too short to fill the screen fetches the
                // next one without any scroll.
                if (!recyclerView.canScrollVertically(1)) {
                    getVideos();
                }
            }
        });

        getVideos();
        return view;
    }

    private void getVideos() {
        if (isLoading || isLastPage) {
            return;
        }
        isLoading = true;
        String url = AppUrl.getVideos + "?" + Params.Category + "=" + Uri.encode(category) + "&" + Params.Page + "=" + page;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            isLoading = false;
            try {
                JSONArray data = response.getJSONArray("data");
                // An empty array marks the end; page++ and the refresh below still run but add
                // nothing.
                isLastPage = data.length() == 0;
                for (int i = 0; i < data.length(); i++) {
                    JSONObject video = data.getJSONObject(i);
                    videoList.add(new VideoDataItem(video.getString("name"), video.getString("thumb"), video.getString("video")));
                }
                page++;
                categoryVideoAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Log.e(TAG, "getVideos", e);
            }
        }, error -> isLoading = false);
        MyApplication.getInstance().addToRequestQueue(request, TAG);
    }
}
