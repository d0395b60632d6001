/*
 * Adapter that shows one row per flag image, pairing flags[i] with countryNames[i] in an inflated
 * row layout. getCount follows flags, so countryNames needs at least as many entries. getItem and
 * getItemId return the fixed values null and 0. Rows are recycled through a Holder stored as the
 * view's tag.
 */
package com.valtavo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitatro.threegfourgfivefswitcherprank2018.R;

public class PSD_CTAdpter extends BaseAdapter {
    Context context;
    int flags[];
    String[] countryNames;
    LayoutInflater inflater;

    public PSD_CTAdpter(Context applicationContext, int[] flags,
                            String[] countryNames) {
        this.context = applicationContext;
        this.flags = flags;
        this.countryNames = countryNames;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return flags.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        Holder holder = new Holder();
        // A new row is inflated and its two views are cached in the tag; a recycled row reuses the
        // cached views and skips findViewById.
        if (view == null) {

            rowView = inflater.inflate(R.layout.psd_country_flag_row, null);
            holder.img = rowView.findViewById(R.id.imageView);
            holder.textView = rowView.findViewById(R.id.textView);

            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }

        holder.img.setImageResource(flags[i]);
        holder.textView.setText(countryNames[i]);
        return rowView;
    }

    public class Holder {
        ImageView img;
        TextView textView;
    }

}
