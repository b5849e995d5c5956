/*
 * Shows Datum categories as tiles, each with an icon loaded by Glide and a name. A tap on a tile
 * passes the tapped view and its adapter position to the ItemClickListener given to the
 * constructor. The constructor keeps the caller's list reference, so the caller must notify the
 * adapter after changing that list.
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
import com.jaltenor.latesttstatus.Model.Datum;
import com.jaltenor.latesttstatus.common.ItemClickListener;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ItemClickListener itemClickListener;
    /**
     * The only value getItemViewType returns, so every row is bound as an ItemHolder.
     */
    private int ITEM_DATA = 0;
    private Activity activity;
    private ArrayList<Datum> list;

    public CategoryAdapter(Activity catAct, ArrayList<Datum> list, ItemClickListener itemClickListener) {
        this.activity = catAct;
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_DATA) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            final Datum category = list.get(position);
            // CenterCrop runs first and RoundedCorners(25) then rounds the cropped image by 25 px.
            // The loading gif shows as the thumbnail until the icon arrives.
            Glide.with(activity).load(category.getIcon())
                    .transform(new CenterCrop(), new RoundedCorners(25))
                    .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                    .into(itemHolder.imgIcon);
            itemHolder.tvName.setText(category.getName());
            itemHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, which the listener can use to index
                    // the same list.
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        return ITEM_DATA;
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imgIcon;
        public LinearLayout llMain;
        public TextView tvName;


        public ItemHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.imgIcon);
            llMain = view.findViewById(R.id.llMain);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
