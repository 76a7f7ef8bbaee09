/*
 * Opens ShareImageActivity for the image, passing the Uri's path rather than the Uri under the
 * "uri" extra. It then shows the gallery's interstitial ad when one is held and closes the dialog.
 */
package app.editor.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.GalleryActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.ShareImageActivity;

/**
 * Opens the share screen for the image and shows the interstitial ad if one is loaded
 *
 */
public class ShareClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final GalleryActivity activity;
    public final Uri imageUri;
    public ShareClickListener(GalleryActivity activity, Uri imageUri, Dialog dialog) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareImageActivity.class);
        // Only the path string is sent, so any scheme or authority part of the Uri is lost on the
        // way.
        intent.putExtra("uri", imageUri.getPath());
        activity.startActivity(intent);
        // A null interstitialAd, for example when no load has succeeded, skips just the ad; the
        // share screen still starts.
        if (activity.interstitialAd != null)
            activity.interstitialAd.d(activity);
        dialog.dismiss();
    }
}
