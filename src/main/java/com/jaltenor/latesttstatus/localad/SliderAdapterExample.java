package com.jaltenor.latesttstatus.localad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.jaltenor.latesttstatus.R;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapterExample extends
        RecyclerView.Adapter<SliderAdapterExample.SliderAdapterVH> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list; it is not copied, so
     * the caller's changes show up once the adapter is notified.
     */
    private List<MyApplication.AdDataStart> mSliderItems = new ArrayList<>();

    public SliderAdapterExample(Context context,ArrayList<MyApplication.AdDataStart> mSliderItems) {
        this.context = context;
        this.mSliderItems = mSliderItems;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes in slider_ads_horizontal are
        // not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_ads_horizontal, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH holder, final int position) {

        final MyApplication.AdDataStart sliderItem = mSliderItems.get(position);

        try {
            Picasso.with(context)
                    .load(sliderItem.getApp_icon())
                    .into(holder.local_img);
            holder.local_app_name.setText(sliderItem.getApp_name());
            holder.local_app_name.setSelected(true);

            // The listener is reset on every bind and captures this position's entry, so a
            // recycled view always opens the store page of the item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoAppStore(sliderItem.getApp_name(), sliderItem.getPackage_name());
                }
            });

        } catch (Exception er) {
        }
    }

    @Override
    public int getItemCount() {
        return mSliderItems.size();
    }

    class SliderAdapterVH extends RecyclerView.ViewHolder {

        ImageView local_img;
        TextView local_app_name;
        public TextView random_rate;
        View itemView;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            local_img = itemView.findViewById(R.id.local_img);
            local_app_name = itemView.findViewById(R.id.local_app_name);
            this.itemView = itemView;
        }
    }

    private void gotoAppStore(String app_name, String app_url) {

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_url)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app_url)));
        }

    }

}
