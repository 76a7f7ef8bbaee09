/*
 * Adapter for a grid of image uris. It inflates gallery_grid_item cells and decodes the photo
 * again from its file path each time a cell is bound. A recycled cell keeps its view, but its
 * image is always replaced, so it never shows the previous photo.
 */
package app.editor.callbacks;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import java.util.List;

/**
 * Grid cells of the gallery: each shows a small copy of the saved photo. Works on the caller's
 * list itself, so remove() here also removes from that list.
 */
public class PhotoGridAdapter extends ArrayAdapter<Uri> {
    /** Longest side of a cell's decoded copy, in px; the cell scales it further. */
    public static final int THUMB_SIDE = 300;
    public final Activity activity;

    public PhotoGridAdapter(Activity activity, List<Uri> photoUris) {
        super(activity, R.layout.gallery_grid_item, photoUris);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = activity.getLayoutInflater().inflate(R.layout.gallery_grid_item, parent, false);
        }
        ImageView image = (ImageView) cell.findViewById(R.id.image);
        try {
            // Only the uri's path is read, and decodeBitmap runs on the calling thread each time
            // this cell is bound.
            image.setImageBitmap(ImageUtils.decodeBitmap(getItem(position).getPath(), THUMB_SIDE));
        } catch (Exception e) {
            // An unreadable file leaves the cell empty.
            e.printStackTrace();
            image.setImageBitmap(null);
        }
        return cell;
    }
}
