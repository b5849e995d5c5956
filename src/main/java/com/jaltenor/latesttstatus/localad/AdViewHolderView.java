/*
 * Looks up the icon, name and rating views once, when the holder is built. The adapter that binds
 * a more-apps entry can then set them directly each time the holder is reused.
 */
package com.jaltenor.latesttstatus.localad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltenor.latesttstatus.R;

/**
 * One cell of the more-apps grid (adview_listitem_horizontal): icon, name and rating.
 */
public class AdViewHolderView extends RecyclerView.ViewHolder {

    public ImageView appicon;
    public TextView appname;
    public TextView random_rate;

    public AdViewHolderView(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
        random_rate = itemView.findViewById(R.id.random_rate);
    }
}
