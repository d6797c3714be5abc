/*
 * Shows CategoryBean entries as RecyclerView rows of category names, drawn in a font whose asset
 * path comes from the fontSarySoft string resource. Rows are inflated from inf_category and filled
 * in onBindViewHolder. A tap on a row's parent layout reaches the listener registered through
 * setOnItemClickListener together with the row's adapter position. The caller then uses getItem or
 * getItemData to map that position back to data.
 */
package com.garberia.dhokhasayari.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.models.CategoryModel;
import com.garberia.dhokhasayari.utils.Utility;

import java.util.ArrayList;

public class EnglishCategoryAdapter extends RecyclerView.Adapter<EnglishCategoryAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<CategoryModel.CategoryBean> mDataList;
    private EnglishCategoryAdapter.MyClickListener myClickListener;
    private Typeface typeface;

    public EnglishCategoryAdapter(Activity activity, ArrayList<CategoryModel.CategoryBean> data) {
        mDataList = data;
        this.activity = activity;
        // The asset path is read from a string resource and the font is built once, then shared by
        // every row.
        typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.fontSarySoft));
    }

    @Override
    public EnglishCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inf_category, parent, false);
        return new EnglishCategoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EnglishCategoryAdapter.ViewHolder holder, int position) {

        CategoryModel.CategoryBean categoryBean = mDataList.get(position);

        // The raw category name is run through Utility.filterNullEmptyValue before it reaches the
        // TextView.
        holder.tvName.setText(Utility.filterNullEmptyValue(categoryBean.getCategory_name()));
        holder.tvName.setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing, unlike getItem, which indexes the list
        // directly.
        if (mDataList != null)
            return mDataList.size();
        else return 0;
    }

    public void setOnItemClickListener(EnglishCategoryAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public CategoryModel.CategoryBean getItem(int pos) {
        return mDataList.get(pos);
    }

    /**
     * Returns the adapter's own list reference; the pos argument is not read.
     */
    public ArrayList<CategoryModel.CategoryBean> getItemData(int pos) {
        return mDataList;
    }


    public interface MyClickListener {
        void onItemClick(int position, View v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvName;
        public LinearLayout llParentView;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.inf_category_tv_category_name);
            llParentView = itemView.findViewById(R.id.inf_category_ll_parent);
            // Clicks are taken on the row's root LinearLayout, so a tap anywhere in the row
            // reports that row.
            llParentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener must be set before the first tap, because it is called without a null
            // check; getAdapterPosition can return RecyclerView.NO_POSITION while the row is being
            // removed.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
