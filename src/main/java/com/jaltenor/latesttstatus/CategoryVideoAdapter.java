/*
 * Shows VideoDataItem entries as fixed-size tiles. Each tile has a Glide thumbnail and a name with
 * "%20" turned into spaces. One OnClickListener from the caller is shared by all thumbnails. Each
 * thumbnail's tag holds its list position, so the listener reads the tag to find which item was
 * tapped. ItemHolder sizes every tile from the screen metrics when the holder is created.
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

public class CategoryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    PreUtils preUtils;
    public ArrayList<VideoDataItem> list;
    private int ITEM_AD = 1;
    private int ITEM_VIDEO = 0;
    View.OnClickListener onClickListener;


    public CategoryVideoAdapter(Activity activity, ArrayList<VideoDataItem> list, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.list = list;
        preUtils = new PreUtils(activity);
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // viewType is ignored; every row inflates item_video_status.
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ItemHolder itemHolder = (ItemHolder) holder;
            final VideoDataItem data = list.get(position);

            Glide.with(activity).load(data.getThumb())
                    .transform(new CenterCrop(), new RoundedCorners(25))
                    .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                    .into(itemHolder.imgVideoThumb);

            // replaceAll treats its first argument as a regex, but "%20" has no special
            // characters, so it matches literally. "My%20Song" becomes "My Song", while other
            // percent escapes stay encoded.
            itemHolder.tvVideoName.setText(data.getName().replaceAll("%20", " "));
            // The selected state is what lets a TextView set to marquee ellipsizing scroll long
            // names.
            itemHolder.tvVideoName.setSelected(true);

            // The tag is rewritten on every bind because holders are recycled; the shared listener
            // reads it back as an Integer position.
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

            // Read once per holder, so tiles keep the size computed when they were created until
            // new holders are made.
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            int margin = itemView.getResources().getDimensionPixelSize(R.dimen.dp1);

            // Two tiles per row; tile height is a fraction of the screen height
            int tileWidth = (width - margin) / 2;
            int tileHeight = (int) ((height - margin) / 2.5);

            // Writes directly into llMain's existing layout params, which the inflated layout must
            // already provide, before the row is first laid out.
            llMain.getLayoutParams().width = tileWidth;
            llMain.getLayoutParams().height = tileHeight;
        }
    }
}
