/*
 * Renders VideoDataItem entries as grid tiles with the same binding and sizing as
 * CategoryVideoAdapter. A Glide thumbnail sits over the name, and "%20" sequences in the name are
 * shown as spaces. All thumbnails share the caller's OnClickListener. Each thumbnail carries its
 * list position as a view tag, and the listener uses that tag to find the tapped item.
 */
package com.jaltenor.latesttstatus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jaltenor.latesttstatus.Model.VideoDataItem;
import com.jaltenor.latesttstatus.common.PreUtils;

import java.util.ArrayList;

public class CategoryVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    PreUtils preUtils;
    public ArrayList<VideoDataItem> list;
    private int ITEM_AD = 1;
    private int ITEM_VIDEO = 0;
    View.OnClickListener onClickListener;


    public CategoryVideoListAdapter(Activity activity, ArrayList<VideoDataItem> list, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.list = list;
        preUtils = new PreUtils(activity);
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // One layout serves every view type, whatever viewType is passed in.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemHolder itemHolder = (ItemHolder) holder;
        final VideoDataItem data = list.get(position);

        // The loading gif stands in until the thumbnail loads. Cropping happens before rounding,
        // so the 25 px corners are cut from the cropped image.
        Glide.with(activity).load(data.getThumb())
                .transform(new CenterCrop(), new RoundedCorners(25))
                .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                .into(itemHolder.imgVideoThumb);

        // Only the literal "%20" is decoded; for example "Top%20Hits" shows as "Top Hits".
        itemHolder.tvVideoName.setText(data.getName().replaceAll("%20", " "));
        itemHolder.tvVideoName.setSelected(true);

        // The position is stored in the tag on each bind because a recycled holder may show a
        // different item. The shared listener reads this tag to resolve the item.
        itemHolder.imgVideoThumb.setTag(position);
        itemHolder.imgVideoThumb.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearLayout, llMain;
        public ImageView imgVideoThumb;
        public TextView tvVideoName;

        public ItemHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearLayout);
            llMain = view.findViewById(R.id.llMain);
            imgVideoThumb = view.findViewById(R.id.imgVideoThumb);
            tvVideoName = view.findViewById(R.id.tvVideoName);

            // Uses the full display size in pixels, read once when the holder is constructed.
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            int margin = itemView.getResources().getDimensionPixelSize(R.dimen.dp1);

            // Two tiles per row; tile height is a fraction of the screen height
            int tileWidth = (width - margin) / 2;
            int tileHeight = (int) ((height - margin) / 2.5);

            // Changes llMain's inflated layout params in place, so the size applies from the row's
            // first layout pass.
            llMain.getLayoutParams().width = tileWidth;
            llMain.getLayoutParams().height = tileHeight;
        }
    }
}
