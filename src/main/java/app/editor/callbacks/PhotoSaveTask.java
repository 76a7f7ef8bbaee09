/*
 * Every failure goes to SaveFailedRunnable on the UI thread, with create_dir_err when the
 * directory can't be made and save_err otherwise, and that runnable is given the dialog. On
 * success the progress dialog is closed one second after the file is written.
 */
package app.editor.callbacks;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.MyApplication;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.PrintPhotoActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes tiledBitmap to the photo directory and records the path in savedFileName. It then asks
 * the media scanner to index the file.
 */
public class PhotoSaveTask implements Runnable {
    public final PrintPhotoActivity activity;
    public final boolean usePng;
    public final ProgressDialog dialog;

    public PhotoSaveTask(PrintPhotoActivity activity, boolean usePng, ProgressDialog dialog) {
        this.activity = activity;
        this.usePng = usePng;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("ShowToast")
    public void run() {
        try {
            File photoDirectory = new File(MyApplication.photoDirectory.getAbsolutePath());
            // mkdirs() is tried only when the directory is missing. If it fails, the UI thread
            // shows the error and closes the dialog.
            if (!photoDirectory.exists() && !photoDirectory.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                activity.runOnUiThread(new SaveFailedRunnable(activity, dialog, R.string.create_dir_err));

            } else {
                // The file name is Photo_<milliseconds>.png or .jpg, so two saves within the same
                // millisecond produce the same name.
                String date = Long.toString(System.currentTimeMillis());
                String imageName = "Photo";
                if (usePng) {
                    imageName += "_" + date + ".png";
                } else {
                    imageName += "_" + date + ".jpg";
                }

                // The path is stored before the write, so savedFileName holds it even if the write
                // below fails.
                activity.savedFileName = photoDirectory.getPath() + File.separator + imageName;
                File mediaFile = new File(activity.savedFileName);

                try {
                    if (!mediaFile.exists()) {
                        mediaFile.createNewFile();
                    }
                    // try-with-resources closes the stream even if compress throws.
                    try (FileOutputStream out = new FileOutputStream(mediaFile)) {
                        if (usePng) {
                            // Quality 100 matters only for JPEG; Android ignores the quality value
                            // for PNG.
                            activity.tiledBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } else {
                            activity.tiledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                        out.flush();
                    }
                    // The media scanner is notified only after the stream has been flushed and
                    // closed.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mediaFile)));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new SaveFailedRunnable(activity, dialog, R.string.save_err));
                    // Returning skips the delay and the dismiss below, so closing is left to
                    // SaveFailedRunnable.
                    return;
                }
                // The dialog stays up for at least one second after the file is written.
                Thread.sleep(1000);
                dialog.dismiss();
            }
        } catch (Exception e) {
            // This outer catch also covers an interrupted sleep. Unlike the inner one, it prints
            // no stack trace.
            activity.runOnUiThread(new SaveFailedRunnable(activity, dialog, R.string.save_err));
        }
    }
}
