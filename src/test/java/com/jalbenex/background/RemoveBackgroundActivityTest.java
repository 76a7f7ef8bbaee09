/*
 * Drives the background-removal screen under Robolectric with a small made-up photo, and checks
 * what the user sees and what the screen hands on. open() puts the photo in EnhanceActivity's
 * static field, starts the activity and idles the main looper until the worker thread has produced
 * editedBitmap. Every test must call open() first, because the helpers read act. stroke() and ev()
 * turn bitmap coordinates into touches through the view's current zoom and translation. save()
 * clicks done and waits for the FeatherActivity start, and the tests compare single pixels and the
 * undo and redo counter texts.
 */
package com.jalbenex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EnhanceActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.FeatherActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RemoveBackgroundActivityTest {

    static final int W = 60, H = 80, WHITE = 0xFFFFFFFF, RED = 0xFFFF0000;
    /**
     * Set by open(). JUnit makes a new instance for each test, so only the activities' static
     * bitmap fields carry over between tests.
     */
    ActivityController<RemoveBackgroundActivity> controller;
    RemoveBackgroundActivity act;
    Bitmap photo;

    /** A white photo with a red block in the middle, handed over as the enhance screen does. */
    void open() throws Exception {
        photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        photo.eraseColor(WHITE);
        // The red block covers x 20 to 39 and y 20 to 59, so (30, 40) lies inside it and (2, 2)
        // lies in the white border.
        for (int y = 20; y < 60; y++) for (int x = 20; x < 40; x++) photo.setPixel(x, y, RED);
        // Set before setup() so that the activity sees this photo when it is created.
        EnhanceActivity.resultBitmap = photo;
        controller = Robolectric.buildActivity(RemoveBackgroundActivity.class).setup();
        act = controller.get();
        // setup() returns once onCreate through onResume have run, but the cut-out arrives later
        // from a worker thread, so the test polls for editedBitmap.
        waitFor(() -> act.editedBitmap != null);
    }

    interface Cond { boolean ok(); }

    // Idles the main looper until the app's worker thread has reported back.
    static void waitFor(Cond c) throws Exception {
        // The failing assert ends a stuck test after 30 seconds instead of letting it hang.
        long end = System.currentTimeMillis() + 30000;
        while (!c.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the messages posted to the main thread, including the worker's report;
            // the 5 ms sleep lets the worker progress between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Makes one pointer per x,y pair, with ids 0, 1 and so on: one pair gives a one-finger event,
     * two pairs give a pinch. The down and event times are both now, precision is 1, and meta
     * state, buttons, device, source and flags are all 0.
     */
    static MotionEvent ev(int action, float... xy) {
        // An odd trailing value is dropped by the integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A one-finger stroke through bitmap points (the brush lands topOffset above the finger). */
    void stroke(float... pts) {
        // View point = translation + bitmap point × zoom. At zoom 2 and translation (10, 0),
        // bitmap point (30, 30) becomes view (70, 60 + topOffset).
        float z = act.touchImageView.getCurrentZoom();
        PointF t = act.touchImageView.getTransForm();
        for (int i = 0; i < pts.length; i += 2) {
            // The first pair presses the finger down and every later pair moves it.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            act.touchImageView.dispatchTouchEvent(ev(action, t.x + pts[i] * z, t.y + pts[i + 1] * z + act.topOffset));
        }
        // Lifts the finger so that the next stroke starts with a fresh DOWN.
        act.touchImageView.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 0, 0));
    }

    void click(int id) {
        act.findViewById(id).performClick();
    }

    String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Casts to BitmapDrawable, so any other drawable in the view fails the test.
     */
    Bitmap shown() {
        return ((BitmapDrawable) act.touchImageView.getDrawable()).getBitmap();
    }

    /** Clicks done and returns the cut-out handed to the feather screen. */
    Bitmap save() throws Exception {
        click(R.id.btn_save);
        ShadowActivity shadow = shadowOf(act);
        // The started activity may appear only after queued work has run, so it is polled for
        // rather than read at once.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(FeatherActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(224, next.requestCode);
        // The untouched photo is passed on as the original, as the same object.
        assertSame(photo, EraserActivity.originalBitmap);
        assertEquals(W, EraserActivity.resultBitmap.getWidth());
        assertEquals(H, EraserActivity.resultBitmap.getHeight());
        return EraserActivity.resultBitmap;
    }

    @Test
    public void cutOutEditedAndHandedToFeather() throws Exception {
        open();
        // The cut-out: the white around the block is gone, the block stays.
        assertSame(act.editedBitmap, shown());
        // Alpha 0 means that the white border was cut away.
        assertEquals(0, act.editedBitmap.getPixel(2, 2));
        assertEquals(RED, act.editedBitmap.getPixel(30, 40));
        assertFalse(act.processingDialog.isShowing());

        click(R.id.lin_Erase);
        // Each stroke counts as one undo step.
        stroke(10, 10, 30, 30, 50, 50);
        stroke(10, 70, 50, 70);
        assertEquals("2", text(R.id.tv_undo));
        click(R.id.btn_undo);
        assertEquals("1", text(R.id.tv_undo));
        assertEquals("1", text(R.id.tv_redo));
        click(R.id.btn_redo);
        assertEquals("2", text(R.id.tv_undo));
        // A count of zero shows as empty text rather than "0".
        assertEquals("", text(R.id.tv_redo));

        // Restore shows the removed part faintly; a restore stroke counts too.
        click(R.id.lin_Restore);
        // The value is the photo's white at alpha 0x96, so restore mode draws the removed pixels
        // faintly into editedBitmap itself.
        assertEquals(0x96FFFFFF, act.editedBitmap.getPixel(2, 2));
        stroke(5, 5, 20, 20);
        assertEquals("3", text(R.id.tv_undo));

        // Show original, while pressed (erase hid the button, restore shows it again).
        View original = act.findViewById(R.id.show_original_btn);
        assertEquals(View.VISIBLE, original.getVisibility());
        original.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 5, 5));
        // While the button is pressed, the view shows the photo, which is white at (2, 2);
        // releasing it brings back the same editedBitmap object.
        assertEquals(WHITE, shown().getPixel(2, 2));
        original.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 5, 5));
        assertSame(act.editedBitmap, shown());

        // Zoom: two fingers spread from 200 to 400 px apart.
        click(R.id.lin_Zoom);
        float before = act.touchImageView.getCurrentZoom();
        act.touchImageView.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 60, 120));
        // The second finger goes down with pointer index 1 in the action's index bits.
        act.touchImageView.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 120, 260, 120));
        // Ten moves of 10 px on each side widen the gap from 200 to 400 px, a factor of 2, but the
        // assert asks only for more than 1.5 times.
        for (int d = 10; d <= 100; d += 10) {
            act.touchImageView.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 60 - d, 120, 260 + d, 120));
        }
        // Pointer 1 lifts at the final spread, and then the last finger lifts.
        act.touchImageView.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -40, 120, 360, 120));
        act.touchImageView.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, -40, 120));
        assertTrue(act.touchImageView.getCurrentZoom() > before * 1.5f);

        // Background: a swatch's colour goes behind the cut-out.
        click(R.id.lin_Background);
        assertEquals(View.VISIBLE, act.findViewById(R.id.recycler_container).getVisibility());
        ViewGroup list = act.findViewById(R.id.recycler_view_color_picker);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(3).performClick();
        assertEquals(0xFF3B82E2, ((ColorDrawable) act.touchImageView.getBackground()).getColor());

        // Done (left zoom mode, so restore's preview must be gone from the result).
        Bitmap result = save();
        // Even after restore mode, the saved result has the border transparent and the block kept.
        assertEquals(0, result.getPixel(2, 2));
        assertEquals(RED, result.getPixel(30, 40));
    }

    @Test
    public void strokesCountOnlyInsideAndNewStrokeDropsRedo() throws Exception {
        open();
        click(R.id.lin_Erase);
        // The buttons start enabled (an ImageView ignores android:enabled): with nothing to
        // undo or redo a tap does nothing.
        click(R.id.btn_undo);
        click(R.id.btn_redo);
        // Entirely above and left of the bitmap: nothing to undo.
        stroke(-20, -20, -5, -5);
        assertEquals("", text(R.id.tv_undo));
        stroke(10, 10, 30, 30);
        stroke(10, 60, 40, 60);
        click(R.id.btn_undo);
        click(R.id.btn_undo);
        // After two undos nothing is left to undo, so the button is now disabled.
        assertFalse(act.findViewById(R.id.btn_undo).isEnabled());
        assertEquals("2", text(R.id.tv_redo));
        // A one-finger drag in zoom mode draws nothing, so the redo history stays.
        click(R.id.lin_Zoom);
        // This is the same drag that drew in erase mode; in zoom mode it pans and records nothing.
        stroke(10, 10, 30, 30);
        assertEquals("", text(R.id.tv_undo));
        assertEquals("2", text(R.id.tv_redo));
        click(R.id.lin_Erase);
        // A new stroke drops the redo history.
        stroke(10, 10, 30, 30);
        // One new stroke gives one undo step and clears both redo steps.
        assertEquals("1", text(R.id.tv_undo));
        assertEquals("", text(R.id.tv_redo));
        assertFalse(act.findViewById(R.id.btn_redo).isEnabled());
    }

    @Test
    public void undoAndRedoShowRestorePreviewOnlyInRestoreMode() throws Exception {
        open();
        click(R.id.lin_Restore);
        stroke(5, 5, 10, 10);
        click(R.id.lin_Erase);
        stroke(10, 40, 15, 40);
        // Undo draws back the snapshot taken in restore mode; erase mode drops its preview.
        click(R.id.btn_undo);
        // (55, 75) lies in the removed border, far from both strokes, so it shows whether the
        // preview is drawn: 0 means it is not.
        assertEquals(0, act.editedBitmap.getPixel(55, 75));
        // Redo in restore mode shows the preview over a snapshot taken without it.
        click(R.id.lin_Restore);
        click(R.id.btn_redo);
        // The same pixel now shows the faint preview, although the redone snapshot was taken in
        // erase mode.
        assertEquals(0x96FFFFFF, act.editedBitmap.getPixel(55, 75));
        click(R.id.lin_Erase);
        click(R.id.btn_undo);
        // After an undo in erase mode, the saved result carries no preview.
        assertEquals(0, save().getPixel(55, 75));
    }

    @Test
    public void restoreModeSaveDropsPreviewAndLeavingKeepsPhoto() throws Exception {
        open();
        click(R.id.lin_Restore);
        Bitmap result = save();
        // A save in restore mode leaves the preview out of the result.
        assertEquals(0, result.getPixel(2, 2));
        assertEquals(RED, result.getPixel(30, 40));
        // In restore mode the screen's own bitmap keeps its preview.
        assertEquals(0x96FFFFFF, act.editedBitmap.getPixel(2, 2));
        // Going back releases the screen's bitmaps, not the enhance screen's photo.
        act.onBackPressed();
        controller.pause().stop().destroy();
        // Going back and tearing down the activity leaves the photo passed in through
        // EnhanceActivity.resultBitmap unrecycled.
        assertFalse(photo.isRecycled());
    }
}
