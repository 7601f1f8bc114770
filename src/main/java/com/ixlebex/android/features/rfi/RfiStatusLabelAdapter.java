/*
 * Fills a drop-down list of RFI status labels, using the same row for the closed view and the open
 * list. Each row shows a colored bar and the label name with its first letter capitalized. Every
 * call inflates a fresh row and ignores convertView, so styling from one label never carries over.
 * When the RFI is locked, every label's text is dimmed.
 */
package com.ixlebex.android.features.rfi;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.domain.model.Rfi;
import com.ixlebex.android.features.rfi.data.RfiLabel;

public class RfiStatusLabelAdapter extends ArrayAdapter<RfiLabel> {
    private final Rfi rfi;

    public RfiStatusLabelAdapter(Context context, int resource, Rfi rfi) {
        super(context, resource);
        this.rfi = rfi;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public void addAll(RfiLabel... items) {
        super.addAll(items);
    }

    private View getCustomView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater.from(getContext()));
        // A new row per call keeps the red fallback and dimmed text from leaking into other
        // positions.
        View rowView = inflater.inflate(R.layout.rfi_status_row, parent, false);
        RfiLabel data = getItem(position);
        ImageView view = rowView.findViewById(R.id.status_label_color_bar);
        TextView txtView = rowView.findViewById(R.id.status_label_text);
        try {
            // A null or malformed color makes parseColor throw; the bar then gets a red background
            // instead of a tint.
            view.setColorFilter(Color.parseColor(data.color));
        } catch (Exception e) {
            view.setBackgroundColor(Color.RED);
        }
        if (TextUtils.isEmpty(data.label)) {
            txtView.setText(getContext().getResources().getString(R.string.unnamed));
        } else {
            // Only the first character is upper-cased, using the default locale, so "open" shows
            // as "Open".
            txtView.setText(data.label.substring(0, 1).toUpperCase() + data.label.substring(1));
        }
        // Locked RFIs get black_alpha_30 text on every row; unlocked rows keep the layout's color.
        if (rfi.locked) {
            txtView.setTextColor(getContext().getResources().getColor(R.color.black_alpha_30));
        }
        return rowView;
    }
}
