/*
 * Shows one swatch per COLORS entry. onCreateViewHolder inflates cutout_color_item and finds its
 * color_view once; onBindViewHolder paints it and sets a click listener that passes the entry to
 * colorSelectListener.
 */
package com.cutout.helpers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

/**
 * The row of background colour swatches. A tap hands the swatch's colour to colorSelectListener,
 * which the activity sets after the adapter is attached, so it is read at tap time.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    // White, light grey, light blue, blue, red, green, yellow, black.
    public static final int[] COLORS = {0xFFFFFFFF, 0xFFE0E0E0, 0xFFADD8E6, 0xFF3B82E2, 0xFFFF0000, 0xFF008000, 0xFFFFFF00, 0xFF000000};

    public final Activity activity;
    /**
     * Null until the activity sets it; a tap before then throws NullPointerException.
     */
    public ColorSelectListener colorSelectListener;

    public ColorPickerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(activity).inflate(R.layout.cutout_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // A final local, so the listener keeps this colour. Each bind replaces the holder's
        // previous listener, so a rebound swatch reports its new colour.
        final int color = COLORS[position];
        holder.colorView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorSelectListener.onColorSelected(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counted from COLORS, so a colour added there becomes a swatch with no other change.
        return COLORS.length;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
        }
    }
}
