/*
 * Runs when the image-loading dialog closes and finishes setting up the eraser screen. If
 * importFailed is set, it shows the import error and finishes the activity. Otherwise it builds a
 * CropView over the cached bitmap and a hidden restore-indicator image made from the original
 * bitmap with a translucent green tint and a transparent margin. It then resets the three seek
 * bars, swaps both views into mainLayout, attaches the undo/redo listener and picks the tutorial
 * or normal action listener. Whatever the import result, a non-cancelable tutorial alert follows
 * when needTutorial is set.
 */
package app.editor.callbacks;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

public class EraserSetupListener implements DialogInterface.OnDismissListener {
    public final EraserActivity activity;

    public EraserSetupListener(EraserActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void onDismiss(DialogInterface dialog) {
        // importFailed being set means the image never finished loading, so the screen
        // closes instead of opening an empty editor.
        if (activity.importFailed) {
            Toast.makeText(activity, activity.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {

            //////////////////////////////////////////////////First Load CropView/////////////////////////////
            activity.cropView = new CropView(activity);
            // The indicator sits under cropView in mainLayout and starts hidden (see the GONE
            // below).
            activity.restoreIndicator = new ImageView(activity);

            // cropView is given cachedBitmap here, and the same bitmap is recycled at the end of
            // this branch.
            activity.cropView.setImageBitmap(EraserActivity.cachedBitmap);
            Bitmap bitmap = EraserActivity.cachedBitmap;
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            paint.setAlpha(80);
            // The margin is 42 dp on each side. For example, if dpToPx returns 126 px, a 1000x800
            // image gives a 1252x1052 canvas.
            int margin = ImageUtils.dpToPx(activity, 42);
            // The previous bitmap reference is used only for its config; bitmap now points to a
            // new blank canvas of the padded size.
            bitmap = Bitmap.createBitmap(EraserActivity.bitmapWidth + margin + margin, EraserActivity.bitmapHeight + margin + margin, bitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            // The original is drawn at (margin, margin), and the green rectangle at alpha 80
            // covers exactly that area, so only the image is tinted and the margin stays
            // transparent.
            canvas.drawBitmap(EraserActivity.originalBitmap, margin, margin, null);
            canvas.drawRect(margin, margin, EraserActivity.bitmapWidth + margin, EraserActivity.bitmapHeight + margin, paint);
            // The padded, tinted bitmap is scaled to fit screenWidth by canvasHeight before it is
            // shown.
            activity.restoreIndicator.setImageBitmap(ImageUtils.scaleToFit(bitmap, activity.screenWidth, activity.canvasHeight));

            activity.cropView.setPreviewMode(false);
            activity.cropView.setMODE(0);
            activity.cropView.invalidate();

            activity.eraseOffsetSeek.setProgress(225);
            activity.radiusSeek.setProgress(18);
            activity.thresholdSeek.setProgress(20);

            RelativeLayout parentLayout = activity.findViewById(R.id.main_rel_parent);
            // The parent's params are read before the children are replaced and set back
            // afterwards; setLayoutParams asks for a new layout pass.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
            // Old children are removed and the scale reset to 1, so the fresh views start
            // unzoomed.
            activity.mainLayout.removeAllViews();
            activity.mainLayout.setScaleX(1.0f);
            activity.mainLayout.setScaleY(1.0f);

            // Adding restoreIndicator first puts it below cropView in drawing order.
            activity.mainLayout.addView(activity.restoreIndicator);
            activity.mainLayout.addView(activity.cropView);
            parentLayout.setLayoutParams(layoutParams);

            activity.cropView.invalidate();
            activity.restoreIndicator.setVisibility(View.GONE);
            // Undo/redo availability and counts from cropView reach the toolbar buttons through
            // UndoRedoListener.
            activity.cropView.setUndoRedoListener(new UndoRedoListener(activity));
            EraserActivity.cachedBitmap.recycle();

            // In tutorial mode, step changes drive the StepAnimationTask animations. Otherwise
            // ToolModeListener only reacts to step 5.
            if (EraserActivity.needTutorial) {
                activity.cropView.setActionListener(new ModeChangeListener(activity));
            } else {
                activity.cropView.setActionListener(new ToolModeListener(activity));
            }
        }

        if (EraserActivity.needTutorial) {
            // setCancelable(false) means only the OK button, which just dismisses, closes this
            // alert.
            AlertDialog alertDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog)
                    .setTitle(activity.getResources().getString(R.string.tut_title))
                    .setMessage(activity.getResources().getString(R.string.tut_msg))
                    .setCancelable(false)
                    .setPositiveButton(activity.getResources().getString(R.string.ok), new OkClickListener())
                    .create();

            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window animation is set on the dialog's attributes before show() so it applies
            // to the opening.
            attributes.windowAnimations = R.style.DialogAnimation_;
            alertDialog.show();
        }
    }

    public class OkClickListener implements DialogInterface.OnClickListener {
        @Override
        @TargetApi(23)
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
