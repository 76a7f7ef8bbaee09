/*
 * Drives EraserActivity under Robolectric: its automatic, lasso, erase and restore tools, undo and
 * redo counts, the background button, save, back, and a guided tutorial that unlocks one tool at a
 * time. Each test builds the screen through start, which resets MyPrefs, and then waits for the
 * import work to set cropView. The helpers turn canvas points into touch strokes, fire the
 * threshold release, and poll the main looper against real time, because edits and the import
 * finish outside the paused looper. Assertions read alpha straight from cropView.bitmap, and read
 * the undo and redo counters from their text views.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The eraser's tools, history, backgrounds, save and back; its tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class EraserActivityTest {

    /**
     * The screen under test; start replaces it and the helpers all read it.
     */
    EraserActivity activity;

    /** 76x91 photo: white left half, grey right half, a red block across the middle. At the
     *  default 320x470 screen the 42 dp margin makes it 160x175, fitted x2 to 320x350. */
    void open(boolean tutorial) {
        Bitmap photo = Bitmap.createBitmap(76, 91, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 91; y++) {
            for (int x = 0; x < 76; x++) {
                // The red test comes first, so the block (x 28 to 47, y 50 to 79) covers both
                // halves; outside it, x below 38 is white and the rest is grey.
                photo.setPixel(x, y, x >= 28 && x < 48 && y >= 50 && y < 80 ? Color.RED : x < 38 ? Color.WHITE : 0xFFC8C8C8);
            }
        }
        EnhanceActivity.resultBitmap = photo;
        start(tutorial);
        // cropView stays null until the import has finished.
        waitFor(() -> activity.cropView != null);
        Dialog importing = ShadowDialog.getShownDialogs().get(0);
        // The first dialog shown is the import progress dialog, and it must be closed by now.
        assertTrue(importing instanceof ProgressDialog && !importing.isShowing());
        // After import, the canvas pixel (10, 10) must be fully transparent.
        assertEquals(0, alpha(10, 10));
    }

    @Test
    public void turnedBeforeTheImportImportsAgain() {
        EnhanceActivity.resultBitmap = Bitmap.createBitmap(76, 91, Bitmap.Config.ARGB_8888);
        // Only this flag is written; no clear is done, so the tutorial stays off.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().putBoolean("needForTut", false).commit();
        ActivityController<EraserActivity> controller = Robolectric.buildActivity(EraserActivity.class).setup();
        // Recreates the screen right after setup; the new instance must still finish importing the
        // 76-pixel-wide photo.
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> activity.cropView != null);
        assertEquals(76, EraserActivity.bitmapWidth);
    }

    void start(boolean tutorial) {
        // Clearing MyPrefs stops flags from an earlier test leaking in; the tutorial runs unless
        // needForTut is stored as false.
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().clear();
        if (!tutorial) prefs.putBoolean("needForTut", false);
        prefs.commit();
        activity = Robolectric.buildActivity(EraserActivity.class).setup().get();
        // Advances the looper clock by one second, so delayed posts from creation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void waitFor(BooleanSupplier check) {
        // Polls for up to 10 s of real time, idling the main looper and sleeping 5 ms each turn,
        // then idles once more to drain what was posted when the check passed.
        long end = System.currentTimeMillis() + 10000;
        while (!check.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an enabled view, then lets its animations end. */
    void tap(int id) {
        View view = activity.findViewById(id);
        // A disabled view fails here at once, which is how tests catch a tool the tutorial has
        // locked.
        assertTrue(view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Down, moves through the points, up at the last one. */
    void stroke(View view, float... xy) {
        for (int i = 0; i <= xy.length; i += 2) {
            // DOWN at the first point, MOVE for each later point, UP at the last one; draw(100,
            // 100) sends DOWN and then UP, both at (100, 100).
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // When i reaches the end, at falls back to the last pair, so UP repeats the final
            // point.
            int at = Math.min(i, xy.length - 2);
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[at], xy[at + 1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stroke on the canvas whose mark lands on the given canvas points. */
    void draw(float... xy) {
        // Adds the canvas offset to every y (odd index) in the caller's array itself.
        for (int i = 1; i < xy.length; i += 2) xy[i] += activity.cropView.getOffset();
        stroke(activity.cropView, xy);
    }

    /** Lifts the threshold bar's thumb at the given progress. */
    void threshold(int progress) {
        activity.thresholdSeek.setProgress(progress);
        // setProgress alone does not end a drag, so the listener's stop callback is called
        // directly to start the threshold pass.
        shadowOf(activity.thresholdSeek).getOnSeekBarChangeListener().onStopTrackingTouch(activity.thresholdSeek);
    }

    void answer(int button) {
        // Clicks the given button on the newest alert dialog, then runs what the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int alpha(int x, int y) {
        return Color.alpha(activity.cropView.bitmap.getPixel(x, y));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int background(int id) {
        // The drawable resource the view's background was created from.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    void undoOrRedo(int id) {
        tap(id);
        // Waits until the latest dialog closes; undo and redo show one while they run.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editsUndoRedoBackgroundsAndSave() {
        open(false);

        // Erase over the red block, then restore it.
        tap(R.id.erase_btn);
        // A short vertical stroke through the red block; its middle point must end up clear.
        draw(150, 200, 150, 205, 150, 210);
        assertEquals(0, alpha(150, 205));
        tap(R.id.btn_up);
        tap(R.id.restore_btn);
        draw(150, 200, 150, 210);
        assertEquals(Color.RED, activity.cropView.bitmap.getPixel(150, 205));

        // Auto clears the white half; a higher threshold then takes the grey one too.
        tap(R.id.btn_up);
        tap(R.id.auto_btn);
        draw(100, 100);
        // An automatic tap in the white half clears that half and leaves the grey half opaque.
        assertEquals(0, alpha(100, 100));
        assertEquals(255, alpha(220, 100));
        threshold(60);
        waitFor(() -> !activity.cropView.thresholdBusy);
        assertEquals(0, alpha(220, 100));
        // Three entries (erase, restore, automatic tap) means the threshold pass added no entry of
        // its own.
        assertEquals("3", text(R.id.txt_undo));

        // Lasso: cut inside a square on the block, then outside another.
        tap(R.id.btn_up);
        tap(R.id.lasso_btn);
        // A closed square from 165 to 175 by 225 to 235; the inside cut clears its centre at (170,
        // 230).
        draw(165, 225, 175, 225, 175, 235, 165, 235, 165, 225);
        tap(R.id.inside_cut_lay);
        assertEquals(0, alpha(170, 230));
        draw(140, 190, 160, 190, 160, 210, 140, 210, 140, 190);
        tap(R.id.outside_cut_lay);
        // (175, 190) lies outside the second square, so the outside cut clears it.
        assertEquals(0, alpha(175, 190));
        assertEquals("5", text(R.id.txt_undo));

        // Undo brings back the outside, redo cuts it again.
        undoOrRedo(R.id.btn_undo);
        assertEquals(255, alpha(175, 190));
        assertEquals("4", text(R.id.txt_undo));
        assertEquals("1", text(R.id.txt_redo));
        // The redo icon switches to ic_redo while a redo is pending and back to ic_redo_1 when
        // none is left.
        assertEquals(R.drawable.ic_redo, background(R.id.btn_redo));
        undoOrRedo(R.id.btn_redo);
        assertEquals(0, alpha(175, 190));
        assertEquals("0", text(R.id.txt_redo));
        assertEquals(R.drawable.ic_redo_1, background(R.id.btn_redo));
        assertEquals(R.drawable.ic_undo, background(R.id.btn_undo));

        // The background button shows its preview and moves on, wrapping after tbg5.
        tap(R.id.btn_bg);
        assertEquals(R.drawable.tbg2, background(R.id.btn_bg));
        // The bgIndex of 2 asserted after save depends on this exact tap count, so change them
        // together.
        for (int i = 0; i < 5; i++) tap(R.id.btn_bg);
        assertEquals(R.drawable.tbg1, background(R.id.btn_bg));
        tap(R.id.btn_bg);

        // Back asks; "no" stays.
        activity.onBackPressed();
        // While not in the tutorial, the positive button keeps the screen open and the negative
        // one finishes it.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());

        // Save hands the merged cut-out, at the photo's size, to the feather screen.
        tap(R.id.save_image_btn);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FeatherActivity.class.getName(), next.intent.getComponent().getClassName());
        // The feather screen is started for result with code 224.
        assertEquals(224, next.requestCode);
        Bitmap result = EraserActivity.resultBitmap;
        assertEquals(76, result.getWidth());
        assertEquals(91, result.getHeight());
        assertEquals(Color.RED, result.getPixel(33, 58));
        // Summing the two alphas checks that both points are fully transparent in one assertion.
        assertEquals(0, Color.alpha(result.getPixel(8, 8)) + Color.alpha(result.getPixel(45, 52)));
        // originalBitmap keeps the unedited photo: the point cleared in the result is still white
        // here.
        assertEquals(Color.WHITE, EraserActivity.originalBitmap.getPixel(8, 8));
        assertEquals(2, EraserActivity.bgIndex);

        // Coming back without a result stays; back then "yes" leaves.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    /** Only the given tool (0: none) is enabled. */
    void assertOnly(int tool) {
        for (int id : new int[] {R.id.auto_btn, R.id.lasso_btn, R.id.erase_btn, R.id.restore_btn, R.id.zoom_btn}) {
            // Resource ids are never 0, so assertOnly(0) requires every tool to be disabled.
            assertEquals(id == tool, activity.findViewById(id).isEnabled());
        }
    }

    MotionEvent twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            props[i].id = i;
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 150;
        }
        // Two pointers, ids 0 and 1, at y 150, with the given x values.
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Spreads two fingers from 40 to 80 px apart on the canvas's parent (as the screen
     *  delivers them), holds them still, and lifts the second one. */
    void pinch() {
        View parent = (View) activity.mainLayout.getParent();
        // Marks pointer index 1 as the finger that goes down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0));
        parent.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | second, 100, 140));
        parent.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 80, 160));
        parent.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 80, 160));
        // The fingers go from 40 px apart (100 to 140) to 80 px apart (80 to 160), which gives a
        // scale of 2.
        assertEquals(2f, activity.mainLayout.getScaleX(), 0.01f);
        parent.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | second, 80, 160));
    }

    /** Pinches, then lifts the last finger; returns whether a new dialog showed. */
    boolean pinchShowsDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        pinch();
        // No dialog may appear while fingers are still down.
        assertSame(before, ShadowDialog.getLatestDialog());
        ((View) activity.mainLayout.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 150, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return before != ShadowDialog.getLatestDialog();
    }

    @Test
    public void tutorialUnlocksToolsInTurnAndEndsAfterZoom() {
        open(true);
        // The tutorial's intro alert is open; after the answer, every tool starts disabled.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertOnly(0);

        // Back offers to skip; "continue" stays in the tutorial.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.tut_ext_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // In the tutorial, the negative button keeps the tutorial going.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        tap(R.id.btn_up);
        assertOnly(R.id.auto_btn);
        tap(R.id.auto_btn);
        draw(100, 100);
        assertOnly(R.id.lasso_btn);
        tap(R.id.lasso_btn);
        // An open four-point lasso: the cut choice shows before any cut is made.
        draw(165, 225, 175, 225, 175, 235, 165, 235);
        assertEquals(View.VISIBLE, activity.instructionLayout.getVisibility());
        tap(R.id.inside_cut_lay);
        assertEquals(0, alpha(170, 230));
        assertOnly(R.id.erase_btn);
        tap(R.id.erase_btn);
        draw(150, 200, 150, 210);
        assertOnly(R.id.restore_btn);
        tap(R.id.restore_btn);
        draw(150, 200, 150, 210);
        assertOnly(R.id.zoom_btn);
        tap(R.id.zoom_btn);
        assertEquals(activity.getString(R.string.zoom_pinch), text(R.id.txt_desc));

        // A pinch zooms the canvas; lifting the fingers shows the last dialog.
        assertTrue(pinchShowsDialog());
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last.isShowing());
        last.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The final dialog's ok stores needForTut as false and finishes the screen.
        assertFalse(activity.prefs.getBoolean("needForTut", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void undoToNothingThenNewEditDropsRedo() {
        open(false);
        tap(R.id.erase_btn);
        draw(150, 200, 150, 210);
        draw(170, 230, 170, 240);
        undoOrRedo(R.id.btn_undo);
        undoOrRedo(R.id.btn_undo);
        assertEquals(255, alpha(150, 205));
        assertEquals("0", text(R.id.txt_undo));
        assertEquals(R.drawable.ic_undo_1, background(R.id.btn_undo));
        // With no undo left, the button gets its ic_undo_1 icon and is disabled.
        assertFalse(activity.findViewById(R.id.btn_undo).isEnabled());
        assertEquals("2", text(R.id.txt_redo));

        draw(150, 200, 150, 210);
        assertEquals("1", text(R.id.txt_undo));
        assertEquals("0", text(R.id.txt_redo));
        // A new edit after undoing drops both pending redos.
        assertFalse(activity.findViewById(R.id.btn_redo).isEnabled());

        // A tap on a clear pixel adds nothing; a threshold with no auto clear blocks no later pass.
        tap(R.id.btn_up);
        tap(R.id.auto_btn);
        // (10, 10) is already clear, so the tap adds no undo entry.
        draw(10, 10);
        assertEquals("1", text(R.id.txt_undo));
        threshold(20);
        // With no automatic clear yet, the threshold release starts no pass, so a later pass is
        // not blocked.
        assertFalse(activity.cropView.thresholdBusy);
        draw(100, 100);
        threshold(60);
        waitFor(() -> !activity.cropView.thresholdBusy);
        assertEquals(0, alpha(220, 100));

        // A finished feather screen closes the editor with OK.
        tap(R.id.save_image_btn);
        // The feather screen's intent is also recorded as a started activity; returning OK closes
        // the editor with RESULT_OK.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void zoomedEraseKeepsBrushSizeOnScreen() {
        open(false);
        tap(R.id.zoom_btn);
        // Outside the tutorial, a pinch shows no dialog.
        assertFalse(pinchShowsDialog());
        tap(R.id.btn_up);
        tap(R.id.erase_btn);
        // Screen (180, 335) is canvas (150, 242.5) at x2 about (120, 150); offset 75 and radius 20
        // become 37.5 and 10 there.
        stroke((View) activity.mainLayout.getParent(), 180, 335);
        // With a radius of 10 around (150, 205): a point 8 px away is cleared, while 14 px right
        // or 15 px up stays opaque.
        assertEquals(0, alpha(150, 205));
        assertEquals(0, alpha(158, 205));
        assertEquals(255, alpha(164, 205));
        assertEquals(255, alpha(150, 190));
    }

    @Test
    public void backInTutorialSkipsIt() {
        open(true);
        answer(DialogInterface.BUTTON_POSITIVE);
        activity.onBackPressed();
        // In the tutorial, the positive button skips it, stores needForTut as false and closes the
        // screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.prefs.getBoolean("needForTut", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedImportClosesWithToast() {
        EnhanceActivity.resultBitmap = null;
        start(false);
        // With no bitmap to import, the screen finishes without ever setting cropView and shows
        // the import_error toast.
        waitFor(() -> activity.isFinishing());
        assertNull(activity.cropView);
        assertEquals(activity.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
    }
}
