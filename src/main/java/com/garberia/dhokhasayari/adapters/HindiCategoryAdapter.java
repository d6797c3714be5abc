/*
 * Lists CategoryBean entries as RecyclerView rows of category names, inflated from inf_category,
 * using whatever font the layout defines. onBindViewHolder fills a row's name from mDataList by
 * position. A tap on the row's parent layout goes to the listener set through
 * setOnItemClickListener with the row's adapter position, which the caller turns back into data
 * with getItem or getItemData.
 */
package com.garberia.dhokhasayari.adapters;

import android.app.Activity;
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

public class HindiCategoryAdapter extends RecyclerView.Adapter<HindiCategoryAdapter.ViewHolder> {

    private Activity activity;
    /**
     * The caller's list is kept by reference; it may be null for getItemCount but not for binding
     * or getItem.
     */
    private ArrayList<CategoryModel.CategoryBean> mDataList;
    private HindiCategoryAdapter.MyClickListener myClickListener;

    public HindiCategoryAdapter(Activity activity, ArrayList<CategoryModel.CategoryBean> data) {
        mDataList = data;
        this.activity = activity;
    }

    @Override
    public HindiCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inf_category, parent, false);
        return new HindiCategoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HindiCategoryAdapter.ViewHolder holder, int position) {

        CategoryModel.CategoryBean categoryBean = mDataList.get(position);

        // Unlike the English adapter, no typeface is applied here, so the text keeps the font from
        // the inf_category layout.
        holder.tvName.setText(Utility.filterNullEmptyValue(categoryBean.getCategory_name()));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of a NullPointerException.
        if (mDataList != null)
            return mDataList.size();
        else return 0;
    }

    public void setOnItemClickListener(HindiCategoryAdapter.MyClickListener myClickListener) {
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
            // The whole root LinearLayout takes the click, so a tap anywhere on the row is
            // reported for that row.
            llParentView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener has to be registered before the first tap, because it is called
            // directly; the position can be RecyclerView.NO_POSITION during removal animations.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
