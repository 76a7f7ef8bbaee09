/*
 * Walks EnhanceActivity through its six adjustment tools, the OK pass that crops the result, and
 * the hand-off to the save screen and the background remover. Each tool's filter is read through
 * param, and the preview bitmap is checked after each seek bar change. The second test feeds fake
 * results back through the remover request to check when the eraser opens and how a finished
 * cut-out replaces the result bitmap. Both tests store the enhance flag first, so the tutorial
 * dialog never opens.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.jalbenex.background.RemoveBackgroundActivity;

import e.a.a.a.a.a0;
import e.a.a.a.a.d0;
import e.a.a.a.a.e2;
import e.a.a.a.a.h_2;
import e.a.a.a.a.m1;
import e.a.a.a.a.p1;
import e.a.a.a.a.q;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnhanceFlowTest {

    /** The parameter each tool's filter holds. */
    static float param(d0 f) {
        // Each branch returns the one field the assertions compare; any other filter falls through
        // to the e2 cast, so a new tool type needs its own branch here.
        if (f instanceof q) return ((q) f).l;
        if (f instanceof h_2) return ((h_2) f).l;
        if (f instanceof p1) return ((p1) f).sharpness;
        if (f instanceof m1) return ((m1) f).l;
        if (f instanceof a0) return ((a0) f).l;
        return ((e2) f).temperature;
    }

    @Test
    public void toolsAdjustPreviewThenOkCropsAndHandsOn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Storing the flag as true stops EnhanceActivity's tutorial dialog from opening over the
        // tools.
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("enhance", true).commit();
        // 60x40, transparent but for a 40x30 block: red top half, blue bottom half.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // The block covers x 10 to 49 and y 5 to 34: rows 5 to 19 are red and rows 20 to 34 are
        // blue.
        for (int y = 5; y < 35; y++) for (int x = 10; x < 50; x++) photo.setPixel(x, y, y < 20 ? Color.RED : Color.BLUE);
        CropPhotoActivity.croppedBitmap = photo;
        EnhanceActivity a = Robolectric.buildActivity(EnhanceActivity.class).setup().get();
        SeekBar bar = a.findViewById(R.id.seekbar);
        ImageView preview = a.findViewById(R.id.imageView);

        int[] tools = {R.id.contrast, R.id.brightness, R.id.sharpness, R.id.saturation, R.id.exposure, R.id.whitebalance};
        Class<?>[] types = {q.class, h_2.class, p1.class, m1.class, a0.class, e2.class};
        // Per tool, by index: the value expected at the starting progress of 50, and the value
        // expected at 100.
        float[] neutral = {1, 0, 0, 1, 0, 5000}, top = {2, 1, 4, 2, 10, 8000};
        for (int i = 0; i < tools.length; i++) {
            a.findViewById(tools[i]).performClick();
            d0 filter = a.gpuImageView.getGPUImage().d;
            assertEquals(types[i], filter.getClass());
            assertEquals(View.VISIBLE, a.seekBarLayout.getVisibility());
            // A newly chosen tool always starts at its neutral value.
            assertEquals(neutral[i], param(filter), 1e-3);
            Bitmap before = ((BitmapDrawable) preview.getDrawable()).getBitmap();
            bar.setProgress(100);
            assertEquals(top[i], param(filter), 1e-3);
            Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
            // Each change puts a new bitmap in the preview and does not draw into the old one.
            assertNotSame(before, shown);
            // The preview pass reads GL rows bottom-up and flips them: the image stays upright.
            assertEquals(Color.RED, shown.getPixel(20, 10));
            assertEquals(Color.BLUE, shown.getPixel(20, 30));
            a.findViewById(R.id.btn_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Cancel puts the bar back at 50, the filter back at neutral, and hides the bar's
            // layout.
            assertEquals(50, bar.getProgress());
            assertEquals(neutral[i], param(filter), 1e-3);
            assertEquals(View.GONE, a.seekBarLayout.getVisibility());
        }

        a.findViewById(R.id.contrast).performClick();
        bar.setProgress(80);
        a.findViewById(R.id.btn_ok).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls the progress dialog for up to 10 s of real time, idling the paused main looper
        // between sleeps so the OK pass can post its finish.
        for (long end = System.currentTimeMillis() + 10000; progress.isShowing() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Cropped to the visible pixels; the bar is back at 50 for the next tool.
        assertEquals(40, EnhanceActivity.resultBitmap.getWidth());
        assertEquals(30, EnhanceActivity.resultBitmap.getHeight());
        assertEquals(50, bar.getProgress());

        a.findViewById(R.id.done).performClick();
        assertEquals(SaveImageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_removebg).performClick();
        ShadowActivity.IntentForResult removeBg = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RemoveBackgroundActivity.class.getName(), removeBg.intent.getComponent().getClassName());
        // The remover is started for result with code 223; the second test expects the same code
        // when the eraser follows.
        assertEquals(223, removeBg.requestCode);
    }

    @Test
    public void removeBackgroundResultShowsCutOutOrOpensEraserTutorial() {
        // Skips the tutorial so no dialog covers the buttons.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().putBoolean("enhance", true).commit();
        CropPhotoActivity.croppedBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        EnhanceActivity a = Robolectric.buildActivity(EnhanceActivity.class).setup().get();
        ImageView preview = a.findViewById(R.id.imageView);

        // Back without a result: the eraser's tutorial opens while it is still due.
        EraserActivity.needTutorial = true;
        a.findViewById(R.id.btn_removebg).performClick();
        // Sends a cancelled result back for the remover request just started.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowActivity.IntentForResult eraser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EraserActivity.class.getName(), eraser.intent.getComponent().getClassName());
        assertEquals(223, eraser.requestCode);
        EraserActivity.needTutorial = false;
        shadowOf(a).receiveResult(eraser.intent, Activity.RESULT_CANCELED, null);
        // With the tutorial no longer due, a cancelled eraser result starts nothing.
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // A finished cut-out comes back through FeatherActivity.originalBitmap.
        Bitmap cutOut = Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888);
        FeatherActivity.originalBitmap = cutOut;
        a.findViewById(R.id.btn_removebg).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The very same instance, not a copy, becomes the result and the preview's bitmap.
        assertSame(cutOut, EnhanceActivity.resultBitmap);
        assertSame(cutOut, ((BitmapDrawable) preview.getDrawable()).getBitmap());
    }
}
