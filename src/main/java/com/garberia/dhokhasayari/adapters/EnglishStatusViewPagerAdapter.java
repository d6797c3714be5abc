/*
 * Pages a list of StatusBean texts through a ViewPager, with one inf_status_view_pager page for
 * each status. The pager calls instantiateItem to inflate a page, set its text in the font named
 * by the font_status string resource, and attach it to the container. destroyItem detaches the
 * page again. isViewFromObject matches pages because the key returned for each page is the page
 * view itself, and getCount sizes the pager from the same list.
 */
package com.garberia.dhokhasayari.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.models.CategoryModel;

import java.util.ArrayList;

public class EnglishStatusViewPagerAdapter extends PagerAdapter {

    LayoutInflater mLayoutInflater;
    private ArrayList<CategoryModel.CategoryBean.StatusBean> mDataList;
    private Activity activity;

    public EnglishStatusViewPagerAdapter(Activity activity, ArrayList<CategoryModel.CategoryBean.StatusBean> data) {
        mDataList = data;
        this.activity = activity;
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mLayoutInflater.inflate(R.layout.inf_status_view_pager, container, false);

        TextView txtBlockText = view.findViewById(R.id.inf_status_tv_status);

        CategoryModel.CategoryBean.StatusBean statusBean = mDataList.get(position);

        // The typeface is created from assets again each time a page is instantiated; it is not
        // kept in a field.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_status));

        txtBlockText.setTypeface(typeface);

        txtBlockText.setText(statusBean.getStatus());

        // PagerAdapter leaves attaching the page to the adapter, so the page appears only after it
        // is added here.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removal works because instantiateItem returned the page view itself as its key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is cast to RelativeLayout, so the root of inf_status_view_pager must be a
        // RelativeLayout or this throws ClassCastException.
        return view == ((RelativeLayout) object);
    }

    private int getMatColor(String typeColor) {
        int returnColor = Color.BLACK;
        // The array is looked up by name, so a typeColor of "500" looks for the array resource
        // mdcolor_500 in the app's package; a result of 0 means no such array, and the colour
        // stays black.
        int arrayId = activity.getResources().getIdentifier("mdcolor_" + typeColor, "array", activity.getApplicationContext().getPackageName());

        if (arrayId != 0) {
            TypedArray colors = activity.getResources().obtainTypedArray(arrayId);
            // Picks a random index from 0 to length-1, and falls back to black if that entry is
            // not a colour.
            returnColor = colors.getColor((int) (Math.random() * colors.length()), Color.BLACK);
            colors.recycle();
        }
        return returnColor;
    }

    private int getRandomNum() {
        // Math.random() is below 1, so the result is an integer from 0 to 30.
        return (int) (Math.random() * 31);
    }
}
