/*
 * Feeds the navigation drawer's ListView from a list of NavDrawerItem objects, picking one of
 * three row layouts from each item's type. getView dispatches to getItemView, getUneView or
 * getDossierView, then sets the row background from the row's absolute position. Plain rows reuse
 * inflated views through an ItemViewHolder kept in the view tag, and the Roboto Medium typeface is
 * loaded once in the constructor and shared by every row. getView stores the row position in
 * mPosition before dispatching, because getItemView reads it to hide the icon of row 1.
 */
package com.dallavel.app.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavel.app.R;
import com.dallavel.app.model.DrawerItem;
import com.dallavel.app.model.DrawerSectionUne;
import com.dallavel.app.model.NavDrawerItem;

import java.util.ArrayList;

public class DrawerListAdapter extends BaseAdapter {

    /**
     * Number of row layouts reported to the ListView; every type returned by getItemViewType must
     * lie between 0 and MAX - 1 for view recycling to work.
     */
    public final static int MAX = 3;

    private ArrayList<NavDrawerItem> mItems;
    private Context mContext;
    private Typeface mRobotoMedium;
    private LayoutInflater mInflater;

    private int mPosition;

    public DrawerListAdapter(Context ctx, ArrayList<NavDrawerItem> items) {
        mContext = ctx;
        mItems = items;
        mInflater = LayoutInflater.from(mContext);
        mRobotoMedium = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/Roboto-Medium.ttf");
    }

    @Override
    public int getItemViewType(int position) {
        // The ListView only passes back a recycled convertView of the same type, which lets each
        // builder below treat a reused view as one it inflated itself.
        return mItems.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return MAX;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public NavDrawerItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        mPosition = position;
        NavDrawerItem item = getItem(position);

        // type 0: regular item, type 1: "la une" header, otherwise: dossier
        if (item.getType() == DrawerItem.MENU_ITEM) {
            view = getItemView(convertView, parent, item);
        } else if (item.getType() == DrawerSectionUne.MENU_UNE) {
            view = getUneView(convertView, parent, item);
        } else {
            view = getDossierView(convertView, parent, item);
        }

        // Picks a selector per absolute row and replaces the background from the layout: row 0
        // gets the une selector, row 5 the economie one. Position 2 and positions above 12 match
        // no case and are left as built.
        switch (position) {
            case 1:
                view.setBackgroundResource(R.drawable.pluslu_list_selector);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.politique_list_selector);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.societe_list_selector);
                break;
            case 5:
                view.setBackgroundResource(R.drawable.economie_list_selector);
                break;
            case 6:
                view.setBackgroundResource(R.drawable.international_list_selector);
                break;
            case 7:
                view.setBackgroundResource(R.drawable.sport_list_selector);
                break;
            case 8:
                view.setBackgroundResource(R.drawable.education_list_selector);
                break;
            case 9:
                view.setBackgroundResource(R.drawable.culture_list_selector);
                break;
            case 10:
                view.setBackgroundResource(R.drawable.tech_list_selector);
                break;
            case 11:
                view.setBackgroundResource(R.drawable.diaspora_list_selector);
                break;
            case 12:
                view.setBackgroundResource(R.drawable.divertissement_list_selector);
                break;
            case 0:
                view.setBackgroundResource(R.drawable.une_list_selector);
                break;
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return mItems.get(position).isEnabled();
    }

    /**
     * Builds a plain menu row. The cast throws ClassCastException if an item of this type is not a
     * DrawerItem. A fresh view gets its four child views cached in an ItemViewHolder tag; a
     * recycled one already carries that tag, since only views of this type come back here.
     */
    public View getItemView(View convertView, ViewGroup parentView, NavDrawerItem navDrawerItem) {
        ItemViewHolder holder = null;
        DrawerItem item = (DrawerItem) navDrawerItem;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.drawer_list_item, parentView, false);
            TextView colorView = (TextView) convertView.findViewById(R.id.dr_li_bar);
            TextView titleView = (TextView) convertView.findViewById(R.id.dr_li_title);
            TextView counterView = (TextView) convertView.findViewById(R.id.dr_li_counter);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.dr_li_icon);

            holder = new ItemViewHolder();
            holder.mCounterView = counterView;
            holder.mIconView = iconView;
            holder.mTitleView = titleView;
            holder.mColorView = colorView;

            convertView.setTag(holder);
        }

        // The holder is still null only for a recycled view, so it is read from the tag set when
        // that view was inflated.
        if (holder == null) {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each call because a recycled view still shows the previous
        // item's values.
        holder.mColorView.setBackgroundResource(item.getBarColor());
        holder.mIconView.setImageResource(item.getIcon());
        holder.mTitleView.setText(item.getTitle());
        holder.mTitleView.setTypeface(mRobotoMedium);

        // Row 1 is drawn without an icon; the else branch restores visibility that a recycled view
        // may have lost while it was row 1.
        if (mPosition == 1)
            holder.mIconView.setVisibility(View.GONE);
        else
            holder.mIconView.setVisibility(View.VISIBLE);

        if (item.getCounterVisible()) {
            holder.mCounterView.setText(item.getCounter());
            holder.mCounterView.setVisibility(View.VISIBLE);
        } else {
            holder.mCounterView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Header row with no per-item data: a recycled view is returned unchanged and the item
     * argument is not used.
     */
    public View getDossierView(View convertView, ViewGroup parentView,
                               NavDrawerItem item) {
        if (convertView == null)
            return mInflater.inflate(R.layout.dossier, parentView, false);
        else
            return convertView;
    }

    /**
     * The typeface is applied only on first inflation and a recycled view keeps it; no item text
     * is written, so the title is whatever the la_une layout holds.
     */
    public View getUneView(View convertView, ViewGroup parentView,
                           NavDrawerItem item) {
        TextView uneView = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.la_une, parentView, false);

            uneView = (TextView) convertView.findViewById(R.id.une_title);
            uneView.setTypeface(mRobotoMedium);
        }

        return convertView;
    }

    /**
     * Holds a plain row's child views so findViewById runs once per inflated view rather than on
     * every bind.
     */
    private class ItemViewHolder {
        public TextView mColorView;
        public TextView mCounterView;
        public TextView mTitleView;
        public ImageView mIconView;
    }

}
