/*
 * Serves the CropSizeInfo list to a ListView by position, filling a size_list_item row with each
 * entry's headText and descText and reusing recycled rows.
 */
package app.editor.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import java.util.List;

/**
 * Rows of the page size dialog: each shows a size's head and description text. The click
 * listeners index sizeList by row position, so the rows follow the list's order.
 */
public class SizeAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Kept by reference, so changes to the list show up after notifyDataSetChanged.
     */
    public List<CropSizeInfo> sizeList;

    public SizeAdapter(Activity activity, List<CropSizeInfo> sizeList) {
        this.activity = activity;
        this.sizeList = sizeList;
    }

    @Override
    public int getCount() {
        return sizeList.size();
    }

    @Override
    public Object getItem(int position) {
        return sizeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a size only while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row already has this layout, so only a missing one is inflated; both kinds
        // get their texts overwritten below.
        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.size_list_item, parent, false);
        }
        CropSizeInfo size = sizeList.get(position);
        ((TextView) row.findViewById(R.id.txt_head)).setText(size.headText);
        ((TextView) row.findViewById(R.id.txt_desc)).setText(size.descText);
        return row;
    }
}
