package app.editor.callbacks;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.MyApplication;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.SaveImageActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes previewBitmap as a timestamped PNG or JPEG in the photo directory and records the path in
 * activity.savedPath. It then dismisses the progress dialog.
 */
public class SaveImageTask implements Runnable {

    public final SaveImageActivity activity;
    public final boolean png;
    public final ProgressDialog progressDialog;

    public SaveImageTask(final SaveImageActivity activity, final boolean png, final ProgressDialog progressDialog) {
        this.activity = activity;
        this.png = png;
        this.progressDialog = progressDialog;
    }

    @SuppressLint("ShowToast")
    @Override
    public void run() {

        try {

            File myDir = new File(MyApplication.photoDirectory.getAbsolutePath());

            // Gives up only when the directory is missing and cannot be created; an existing
            // directory skips mkdirs. The toast and the dismiss run on the UI thread.
            if (!myDir.exists() && !myDir.mkdirs()) {
                Log.d("", "Can't create directory to save image.");
                activity.runOnUiThread(new SaveFailedRunnable(activity, progressDialog, R.string.create_dir_err));
                return;
            }

            // Two saves within the same millisecond get the same name, and the later write
            // overwrites the earlier file.
            String imageName = "Photo_" + System.currentTimeMillis();

            if (png) {
                imageName = imageName + ".png";

            } else {
                imageName = imageName + ".jpg";
            }
            // Set before writing; if the write below fails, the share screen is not opened.
            activity.savedPath = myDir.getPath() + File.separator + imageName;

            File file = new File(activity.savedPath);

            try {

                if (!file.exists()) {
                    file.createNewFile();
                }

                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {

                    if (png) {
                        activity.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

                    } else {
                        activity.previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    }

                    fileOutputStream.flush();
                }

                // Asks the media scanner to index the new file so gallery apps can list it.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            } catch (final Exception e) {
                // A write error closes the dialog with the error instead of the saved path.
                e.printStackTrace();
                activity.runOnUiThread(new SaveFailedRunnable(activity, progressDialog, R.string.save_err));
                return;
            }

            // Keeps the dialog up for at least one second after the write. An interrupt here lands
            // in the outer catch, which reports the error.
            Thread.sleep(1000L);

            progressDialog.dismiss();

        } catch (final Exception e) {
            activity.runOnUiThread(new SaveFailedRunnable(activity, progressDialog, R.string.save_err));
        }
    }
}
