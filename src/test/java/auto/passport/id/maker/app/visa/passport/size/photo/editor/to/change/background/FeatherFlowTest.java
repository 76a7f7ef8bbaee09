/*
 * Drives the feather screen under Robolectric through three flows: a feather slider round trip, a
 * preset and a picked background colour followed by saving into the save screen, and touch
 * gestures on the image container. setUp fills the static hand-off fields of EraserActivity before
 * the activity is built, so both tests start from the same 80x60 cut-out. The helpers build
 * multi-pointer MotionEvents, tap a SeekBar at a chosen progress, and pump the main looper until a
 * progress dialog closes. Results are read back through mainImage's bitmap and imageContainer's
 * ColorDrawable background.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeatherFlowTest {
    /**
     * The cut-out is a red 40x40 square at x 20..59, y 10..49 on a transparent 80x60 bitmap. It is
     * kept as a field so assertSame can check that the very same object comes back.
     */
    Bitmap cut;
    FeatherActivity a;

    @Before
    public void setUp() {
        // The hand-off a cut-out leaves: the uncut photo and the cut-out, both 80x60.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        cut = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        for (int y = 10; y < 50; y++) for (int x = 20; x < 60; x++) cut.setPixel(x, y, Color.RED);
        // These fields are static and are set before the activity is built, so the activity sees
        // this pair when it is created. Each run of setUp overwrites them.
        EraserActivity.originalBitmap = photo;
        EraserActivity.resultBitmap = cut;
        a = Robolectric.buildActivity(FeatherActivity.class).setup().get();
        // Runs anything posted to the main looper during setup before the test starts asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for at most 10 s, idling the main looper every 10 ms so that work finishing outside it
     * can post the dismissal. If the dialog is still showing when time runs out, the method
     * returns anyway and the caller's assertions fail. The last idle runs whatever the close
     * itself posted.
     */
    static void idleUntilClosed(Dialog d) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; d.isShowing() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the values as x,y pairs and gives the pointers ids 0..n-1. A trailing odd value is
     * dropped, since n = length/2. For example, touch(ACTION_DOWN, 5, 7) gives one pointer at
     * (5,7). The remaining obtain arguments are zero, apart from the x and y precision of 1.
     */
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (props[i] = new MotionEvent.PointerProperties()).id = i;
            (coords[i] = new MotionEvent.PointerCoords()).x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A finger put down and lifted on the bar at the given progress. */
    static void slide(SeekBar bar, int progress) {
        // Maps the progress onto the track between the paddings. For example, with width 200,
        // paddings of 10, max 10 and progress 5: 10 + 180*5/10 = 100.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        // The tap goes through the bar's own touch handling, unlike setProgress, so a listener
        // sees the change come from the user.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, bar.getHeight() / 2f));
    }

    Bitmap shown() {
        // Casts, so it throws if mainImage does not hold a BitmapDrawable.
        return ((BitmapDrawable) a.mainImage.getDrawable()).getBitmap();
    }

    int background() {
        return ((ColorDrawable) a.imageContainer.getBackground()).getColor();
    }

    @Test
    public void featherBackgroundAndSave() throws Exception {
        assertSame(cut, shown());
        a.findViewById(R.id.smooth_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = a.findViewById(R.id.seekbar);
        slide(bar, 5);
        // A non-zero feather value opens a progress dialog. The new bitmap is checked only after
        // the dialog has closed.
        idleUntilClosed(ShadowDialog.getLatestDialog());
        assertNotSame(cut, FeatherActivity.originalBitmap);
        assertEquals(80, FeatherActivity.originalBitmap.getWidth());
        assertEquals(60, FeatherActivity.originalBitmap.getHeight());
        assertSame(FeatherActivity.originalBitmap, shown());
        // Back at 0, the original cut-out object itself returns with no dialog to wait for.
        slide(bar, 0);
        assertSame(cut, FeatherActivity.originalBitmap);
        assertSame(cut, shown());

        a.findViewById(R.id.color_lay).performClick();
        a.findViewById(R.id.b3).performClick();
        assertEquals(Color.parseColor("#E91E63"), background());
        a.findViewById(R.id.btn_color_plate).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Depends on the picker's layout: the custom view's first child is a group whose children
        // 1 to 3 are the hue, saturation and value bars.
        ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) bars.getChildAt(1)).setProgress(120); // hue
        ((SeekBar) bars.getChildAt(2)).setProgress(100); // saturation
        ((SeekBar) bars.getChildAt(3)).setProgress(100); // value
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hue 120 at full saturation and value is expected to give exactly Color.GREEN.
        assertEquals(Color.GREEN, background());

        a.findViewById(R.id.save_image_btn).performClick();
        idleUntilClosed(ShadowDialog.getLatestDialog());
        // Saving waits on a dialog, then starts SaveImageActivity and leaves the composed bitmap
        // in EnhanceActivity.resultBitmap.
        assertEquals(SaveImageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The composition is drawn at the container's size, which is the cut-out's.
        assertEquals(80, EnhanceActivity.resultBitmap.getWidth());
        assertEquals(60, EnhanceActivity.resultBitmap.getHeight());
    }

    @Test
    public void twoFingersZoomRotateAndOneFingerPans() {
        // Events go to the decor view so they reach the container through normal dispatch.
        View image = a.imageContainer, window = a.getWindow().getDecorView();
        int[] at = new int[2];
        image.getLocationInWindow(at);
        float x = at[0] + image.getWidth() / 2f, y = at[1] + image.getHeight() / 2f;
        // Encodes pointer index 1 into the action, so the POINTER_DOWN and POINTER_UP events refer
        // to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 10, y));
        // The two fingers start 20 px apart, centred on the container.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, x - 10, y, x + 10, y));
        // Spread to twice the span and hold: the scale doubles from 0.9 once and stays.
        for (int d : new int[]{15, 20, 20, 20}) window.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - d, y, x + d, y));
        assertEquals(1.8f, image.getScaleX(), 1e-3);
        // Fingers turned upright and held: a quarter turn.
        for (int i = 0; i < 2; i++) window.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y - 20, x, y + 20));
        assertEquals(90f, image.getRotation(), 1e-3);
        assertEquals(1.8f, image.getScaleX(), 1e-3);
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, x, y - 20, x, y + 20));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y - 20));

        // One finger then moves 10 and then 25 px right. Only the total offset of 25 px should be
        // added to translationX, and translationY should stay where it was.
        float x0 = image.getTranslationX(), y0 = image.getTranslationY();
        for (int d : new int[]{0, 10, 25}) window.dispatchTouchEvent(touch(d == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x + d, y));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 25, y));
        assertEquals(x0 + 25, image.getTranslationX(), 1e-2);
        assertEquals(y0, image.getTranslationY(), 1e-2);
    }
}
