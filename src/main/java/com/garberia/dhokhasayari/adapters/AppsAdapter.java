/*
 * Binds a list of HomeAppsBean entries to RecyclerView rows, each showing an app name in a font
 * loaded from assets and a thumbnail loaded by Glide. RecyclerView calls onCreateViewHolder to
 * inflate inf_apps rows and onBindViewHolder to fill a row from appsList by position. A tap on a
 * row's card goes through MyViewHolder.onClick to the listener given to setOnItemClickListener,
 * and the caller can pass the reported position to getItem to find the tapped entry.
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
import com.garberia.dhokhasayari.models.HomeAppsModel;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.MyViewHolder> {

    Typeface typeface;
    /**
     * The caller's list is stored by reference and must be non-null, because getItemCount calls
     * size() on it without a check.
     */
    private ArrayList<HomeAppsModel.HomeAppsBean> appsList;

    private Activity activity;
    private AppsAdapter.MyClickListener myClickListener;

    public AppsAdapter(Activity activity, ArrayList<HomeAppsModel.HomeAppsBean> data) {
        appsList = data;
        this.activity = activity;
        // Built once here, so every bound row shares one Typeface instead of reading the asset
        // again per bind.
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Nobile-Regular.ttf");
    }

    @Override
    public AppsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inf_apps, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppsAdapter.MyViewHolder holder, int position) {

        HomeAppsModel.HomeAppsBean appsBean = appsList.get(position);

        String appName = appsBean.getName();

        holder.tvAppName.setText(appName);

        holder.tvAppName.setTypeface(typeface);
        // Glide ties the image load to the activity and scales the thumbnail to fill the icon
        // view, cropping whatever overflows.
        Glide.with(activity)
                .load(appsBean.getThumb())
                .centerCrop()
                .into(holder.ivAppIcon);

    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public void setOnItemClickListener(AppsAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        TextView tvAppName;
        ImageView ivAppIcon;
        CardView parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            ivAppIcon =  itemView.findViewById(R.id.appIcon);
            // Only the card has the listener, so a tap reaches onClick only when it lands inside
            // the card.
            parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // setOnItemClickListener must have been called before any tap, since the listener is
            // used without a null check; the position is read at tap time and can be
            // RecyclerView.NO_POSITION while the row is being removed.
            myClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public HomeAppsModel.HomeAppsBean getItem(int index) {
        return appsList.get(index);
    }
}
