/*
 * Binds AppsBean entries to RecyclerView cards, each showing an app name, a description in the
 * AppFont asset, and a thumbnail fetched by Glide. onCreateViewHolder inflates inf_more_apps, and
 * onBindViewHolder copies the bean's name, description and thumb into the row's views by position.
 * A tap on a card's parent view is sent through MyViewHolder.onClick to the listener from
 * setOnItemClickListener, and the caller can pass the reported position to getItem to fetch the
 * tapped entry.
 */
package com.garberia.dhokhasayari.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.models.AppsModel;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MyViewHolder> {

    Typeface typeface;
    /**
     * The caller's list is stored by reference and must be non-null, because getItemCount and
     * getItem use it without a check.
     */
    private ArrayList<AppsModel.AppsBean> appsList;

    private Activity activity;
    private MyClickListener myClickListener;

    public MoreAppsAdapter(Activity activity, ArrayList<AppsModel.AppsBean> data) {
        appsList = data;
        this.activity = activity;
        // Loaded once per adapter and reused for both the name and description of every row.
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/AppFont.ttf");
    }

    @Override
    public MoreAppsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inf_more_apps, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreAppsAdapter.MyViewHolder holder, int position) {

        AppsModel.AppsBean appsBean = appsList.get(position);


        String appName = appsBean.getName();
        String appDesc = appsBean.getDesc();
        String thumb = appsBean.getThumb();

        holder.tvAppName.setText(appName);
        holder.tvAppDesc.setText(appDesc);

        holder.tvAppName.setTypeface(typeface);
        holder.tvAppDesc.setTypeface(typeface);

        // Glide binds the load to the activity and centre-crops the thumbnail so it fills the icon
        // view.
        Glide.with(activity)
                .load(thumb)
                .centerCrop()
                .into(holder.ivAppIcon);
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public void setOnItemClickListener(MoreAppsAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        TextView tvAppName;
        TextView tvAppDesc;
        ImageView ivAppIcon;
        CardView parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            tvAppDesc = itemView.findViewById(R.id.tvAppDesc);
            ivAppIcon =  itemView.findViewById(R.id.appIcon);
            // The click listener is set only on the card, so taps outside it do not reach onClick.
            parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setOnItemClickListener must run before any tap, because the listener is called
            // without a null check; the position can be RecyclerView.NO_POSITION if the row is
            // mid-removal.
            myClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public AppsModel.AppsBean getItem(int index) {
        // Indexes the list directly, so an index outside 0 to size-1, such as NO_POSITION, throws
        // IndexOutOfBoundsException.
        return appsList.get(index);
    }
}
