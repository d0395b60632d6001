/*
 * Backs a spinner with an array of strings, showing each entry in the platform's one-line text
 * row. A row's position is also its id. A recycled row view is reused with only its text replaced.
 */
package com.valtavo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter for the site spinner: one text row per site name.
 */
public class PSD_CAdpter extends BaseAdapter {
    Context context;
    String[] siteNames;
    LayoutInflater inflater;

    public PSD_CAdpter(Context applicationContext, String[] siteNames) {
        this.context = applicationContext;
        this.siteNames = siteNames;
        // The inflater is fetched once here and reused for every row that getView has to create.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return siteNames.length;
    }

    @Override
    public Object getItem(int i) {
        return siteNames[i];
    }

    @Override
    public long getItemId(int i) {
        // The index doubles as the id, so ids stay stable only while the array keeps its order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        if (view == null) {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it, since the adapter view adds the row itself.
            rowView = inflater.inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) rowView.findViewById(android.R.id.text1)).setText(siteNames[i]);
        return rowView;
    }
}
