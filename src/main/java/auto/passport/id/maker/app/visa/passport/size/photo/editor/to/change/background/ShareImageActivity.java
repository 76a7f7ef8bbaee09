/*
 * onCreate reads the "uri" extra as a file path, decodes it for the preview and keeps it in
 * imageFile. Share hands the file to another app through a ShareImageProvider content uri. Print
 * turns it into a file uri and opens the page size dialog, whose rows go to
 * PrintSizeItemClickListener and whose footer and done buttons go to ShareImageClickListener.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import app.editor.callbacks.PrintSizeItemClickListener;
import app.editor.callbacks.ShareImageClickListener;
import app.editor.callbacks.SizeAdapter;

import common.helpers.FilterFactory;

import dialogs.support.DialogInflater;

import java.io.File;

/**
 * Shows a saved photo and offers to send it to another app or to print it on a page size.
 */
public class ShareImageActivity extends Activity implements View.OnClickListener {
    /** The saved file, from the "uri" extra, which holds its path. */
    public File imageFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_image);
        // A missing extra is null, and new File then throws, so every caller must pass the path.
        imageFile = new File(getIntent().getStringExtra("uri"));
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(imageFile.getPath()));
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_print).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_share) {
            try {
                // Other apps cannot open this app's files by path, so the photo goes as a
                // content uri that ShareImageProvider serves, with read access granted.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, ShareImageProvider.getUri(this, imageFile));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(share);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_print) {
            // A file uri is enough here, since the dialog and its listeners stay inside this app.
            showSizeDialog(Uri.fromFile(imageFile));
        }
    }

    /**
     * Lists the page sizes; a row opens the print screen for the photo, footer and done reopen
     * this dialog.
     */
    public void showSizeDialog(Uri uri) {
        Dialog ratioDialog = new Dialog(this);
        // The result is the layout's ListView.
        ListView listView = (ListView) DialogInflater.inflate(ratioDialog, Window.FEATURE_NO_TITLE, R.layout.pages_ratio_dialog, R.id.listview);
        // A fresh adapter on each call rebuilds the size list from FilterFactory every time the
        // dialog reopens.
        SizeAdapter sizeAdapter = new SizeAdapter(this, FilterFactory.getPageSizes(this));
        listView.setAdapter(sizeAdapter);
        // The listener gets the same adapter, whose rows follow the size list's order.
        listView.setOnItemClickListener(new PrintSizeItemClickListener(this, ratioDialog, uri, sizeAdapter));
        ratioDialog.findViewById(R.id.footer).setOnClickListener(new ShareImageClickListener(this, ratioDialog, uri));
        ratioDialog.findViewById(R.id.done).setOnClickListener(new ShareImageClickListener(this, ratioDialog, uri));
        ratioDialog.show();
    }
}
