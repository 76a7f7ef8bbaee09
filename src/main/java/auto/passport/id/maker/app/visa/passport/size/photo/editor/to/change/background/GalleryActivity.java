/*
 * onCreate binds a PhotoGridAdapter to photoUris and listens for taps. onResume refills that list
 * from MyApplication.photoDirectory on every return and shows the empty-state text when nothing is
 * there. A tap builds a fresh options dialog; every listener on it gets this activity and the
 * dialog, and all but cancel also get the photo's uri.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import app.editor.callbacks.CancelClickListener;
import app.editor.callbacks.DeleteClickListener;
import app.editor.callbacks.OrientationClickListener;
import app.editor.callbacks.PageRatioClickListener;
import app.editor.callbacks.PhotoGridAdapter;
import app.editor.callbacks.ShareClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The saved photos in a grid, newest first. Tapping one offers share, edit, print, delete and
 * cancel.
 */
public class GalleryActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * File uris of the saved photos. photoAdapter works on this same list, so a removal through the
     * adapter shows here too.
     */
    public List<Uri> photoUris = new ArrayList<>();
    /**
     * Built in onCreate, which always runs before the onResume that notifies it.
     */
    public ArrayAdapter<Uri> photoAdapter;
    /** Size of the page size dialog: 90% of the display. */
    public int dialogWidth;
    public int dialogHeight;
    /** No ad is loaded for this screen, so this stays null and the share click skips it. */
    public d.d.b.a.a.y.a_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gallery);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a 1080 by 2340 display gives 972 by 2106; multiplying before dividing keeps the
        // integer math to a single rounding.
        dialogWidth = metrics.widthPixels * 90 / 100;
        dialogHeight = metrics.heightPixels * 90 / 100;

        photoAdapter = new PhotoGridAdapter(this, photoUris);
        GridView grid = (GridView) findViewById(R.id.gridview);
        grid.setAdapter(photoAdapter);
        grid.setOnItemClickListener(this);
    }

    /**
     * Reads the folder again each time the screen shows, so photos saved or printed meanwhile
     * appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Emptied first, so a file deleted meanwhile leaves the grid and no file is listed twice.
        photoUris.clear();
        // listFiles gives null while the folder has not been made yet, i.e. nothing saved so far.
        File[] files = MyApplication.photoDirectory.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Putting b before a sorts newest first; Long.compare avoids the overflow that
                    // a subtraction cast to int could hit.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                photoUris.add(Uri.fromFile(file));
            }
        }
        // Must follow the refill, since the grid redraws from photoUris only when told that it
        // changed.
        photoAdapter.notifyDataSetChanged();
        // Shown only when the folder is missing or empty.
        findViewById(R.id.txt_nopics).setVisibility(photoUris.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the options dialog for the tapped photo; each button's listener closes it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes photoUris directly, which works because the adapter shows this same
        // list.
        Uri uri = photoUris.get(position);
        // A new dialog per tap, so its listeners are tied to the tapped photo's uri.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gallery_options_dialog);
        dialog.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this, uri, dialog));
        dialog.findViewById(R.id.btn_edit).setOnClickListener(new OrientationClickListener(this, uri, dialog));
        dialog.findViewById(R.id.btn_print).setOnClickListener(new PageRatioClickListener(this, dialog, uri));
        dialog.findViewById(R.id.btn_delete).setOnClickListener(new DeleteClickListener(this, uri, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Opens the page size dialog again for the photo (its footer and done buttons come here).
     * PageRatioClickListener builds it; the spare dialog it is given is only dismissed.
     */
    public void showSizeDialog(Uri uri) {
        new PageRatioClickListener(this, new Dialog(this), uri).onClick(null);
    }
}
