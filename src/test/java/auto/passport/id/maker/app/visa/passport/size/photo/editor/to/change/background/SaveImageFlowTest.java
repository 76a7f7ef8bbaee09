/*
 * Covers SaveImageActivity, which reads its photo from the static EnhanceActivity.resultBitmap. A
 * border seekbar frames the photo without changing its size, and a colour picker sets
 * backgroundColor and redraws. Done writes the photo off the main thread behind a progress dialog:
 * on success it lands in MyApplication.photoDirectory as a JPEG and ShareImageActivity opens with
 * its path; a folder that cannot be made, or a target that cannot be written, gives a toast
 * instead. Both tests set the "addborder" flag before building the screen.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveImageFlowTest {

    /** Taps Done and lets the save thread close its progress dialog. */
    static void done(SaveImageActivity a) throws InterruptedException {
        // Polls for at most 10 s, sleeping between idles so the save thread can post the
        // dismissal, then asserts that the dialog closed.
        a.findViewById(R.id.done).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        for (long end = System.currentTimeMillis() + 10000; progress.isShowing() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
    }

    @Test
    public void borderColourThenDoneWritesJpegAndOpensShare() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().putBoolean("addborder", true).commit();
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // A static hand-off, read when the screen is built, so it has to be set first.
        EnhanceActivity.resultBitmap = photo;
        SaveImageActivity a = Robolectric.buildActivity(SaveImageActivity.class).setup().get();
        ImageView image = a.findViewById(R.id.image);
        SeekBar bar = a.findViewById(R.id.seekbar);

        // A 5 dp frame (5 px here) keeps the size; the photo is shrunk inside it.
        bar.setProgress(5);
        assertEquals(5, a.borderWidth);
        Bitmap framed = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertNotSame(photo, framed);
        assertEquals(80, framed.getWidth());
        assertEquals(60, framed.getHeight());
        // (5,5) is the first pixel inside a 5 px frame, and it already belongs to the red photo.
        assertEquals(Color.RED, framed.getPixel(5, 5));
        // Back to 0: the photo as it came.
        bar.setProgress(0);
        // Width 0 shows the input object itself, not a copy.
        assertSame(photo, ((BitmapDrawable) image.getDrawable()).getBitmap());
        bar.setProgress(5);

        a.findViewById(R.id.btn_color_palete).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Same layout rule as the feather picker: the bars are children 1..3 of the custom view's
        // first child.
        ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) bars.getChildAt(1)).setProgress(240); // hue
        ((SeekBar) bars.getChildAt(2)).setProgress(100); // saturation
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hue 240 at full saturation is expected to give Color.BLUE.
        assertEquals(Color.BLUE, a.backgroundColor);
        // A colour change produces a new framed bitmap.
        assertNotSame(framed, ((BitmapDrawable) image.getDrawable()).getBitmap());

        done(a);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // The "uri" extra holds a plain file path, so it is used directly as a File.
        File saved = new File(share.getStringExtra("uri"));
        assertEquals(MyApplication.photoDirectory, saved.getParentFile());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            in.read(head);
        }
        // Reads the first two bytes big-endian; JPEG files begin with 0xFFD8.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF)); // JPEG
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG keeps the 80x60 size even with the 5 px border.
        assertEquals(80, written.getWidth());
        assertEquals(60, written.getHeight());
    }

    @Test
    public void doneReportsAFolderOrFileThatCannotBeWritten() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit().putBoolean("addborder", true).commit();
        EnhanceActivity.resultBitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        SaveImageActivity a = Robolectric.buildActivity(SaveImageActivity.class).setup().get();
        // An ordinary file used to block folder creation.
        File blocker = new File(a.getCacheDir(), "blocker");
        blocker.createNewFile();
        // No folder can be made under a file: the error, and the screen stays.
        MyApplication.photoDirectory = new File(blocker, "PassportPhotos");
        done(a);
        assertEquals(a.getString(R.string.create_dir_err), ShadowToast.getTextOfLatestToast());
        // On failure nothing is started and the screen stays, which is why done can be called a
        // second time.
        assertNull(shadowOf(a).getNextStartedActivity());
        // A file where the folder should be: the photo cannot be written into it.
        MyApplication.photoDirectory = blocker;
        done(a);
        assertEquals(a.getString(R.string.save_err), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
