/*
 * Covers three screens that work on photos saved as files in MyApplication.photoDirectory.
 * ShareImageActivity shows the photo named by its "uri" extra, sends it as a content URI, and
 * offers a page-size list that opens PrintPhotoActivity with the file URI as data and a
 * CropSizeInfo string as "sizeInfo". PrintPhotoActivity tiles the photo over a sheet, can turn it,
 * and saves it as a JPEG. GalleryActivity lists the saved files newest first and opens share,
 * edit, print and delete options per cell. The helpers create the photos, open the print screen,
 * wait for saves and tap gallery options.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.editor.callbacks.CropSizeInfo;

import common.helpers.FilterFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share screen, the print sheet and the gallery of saved photos.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePrintGalleryTest {
    /**
     * Opaque red, used both to fill saved photos and to tell tiles from gaps.
     */
    static final int RED = 0xFFFF0000;

    /** A saved photo as the save tasks leave it: a w x h PNG in the photo folder. */
    static File savePhoto(String name, int w, int h, long modified) throws Exception {
        // Creates the folder first, since a fresh run may not have it yet.
        MyApplication.photoDirectory.mkdirs();
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(RED);
        File file = new File(MyApplication.photoDirectory, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Sets the modification time so the gallery's newest-first order is fixed by the test
        // rather than by creation timing.
        file.setLastModified(modified);
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The print screen as a page-size row opens it: photo uri as data, size JSON as sizeInfo. */
    static PrintPhotoActivity openPrint(File photo, int w, int h, int type) {
        Intent intent = new Intent().setData(Uri.fromFile(photo))
                .putExtra("sizeInfo", new CropSizeInfo(w, h, type, 0, "", "").toString());
        return Robolectric.buildActivity(PrintPhotoActivity.class, intent).setup().get();
    }

    /** Taps Done on the print screen and waits until the save thread closes its dialog. */
    static Dialog save(PrintPhotoActivity print) throws InterruptedException {
        // Unlike the done helpers elsewhere, this one returns the dialog without asserting, so
        // callers check a failed save and a successful save themselves.
        print.findViewById(R.id.done).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        long end = System.currentTimeMillis() + 10000;
        while (progress.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        idle();
        return progress;
    }

    @Test
    public void shareScreenShowsSendsAndPrintsThePhoto() throws Exception {
        File photo = savePhoto("Photo_1.png", 100, 80, 1000);
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class,
                new Intent().putExtra("uri", photo.getPath())).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());

        // Share: a content uri that other apps can read through the provider.
        share.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The receiving app gets read permission on the URI through the grant flag.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Left open: closing a ParcelFileDescriptor under Robolectric on Java 17 needs java.io
        // opened to it, which the build does not do.
        InputStream in = share.getContentResolver().openInputStream(stream);
        // The provider serves exactly the saved file's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());

        // Print: the page-size dialog; its first row opens the print screen with that size.
        share.findViewById(R.id.btn_print).performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        assertTrue(sizes.isShowing());
        ListView list = (ListView) sizes.findViewById(R.id.listview);
        // One list row for each page size, in the same order.
        assertEquals(FilterFactory.getPageSizes(share).size(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(share.getString(R.string.page_4x6), ((TextView) row.findViewById(R.id.txt_head)).getText().toString());
        // Clicking the first row closes the dialog and starts the print screen with that row's
        // size.
        list.performItemClick(row, 0, 0);
        idle();
        assertFalse(sizes.isShowing());
        Intent print = shadowOf(share).getNextStartedActivity();
        assertEquals(PrintPhotoActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), print.getData());
        assertEquals(FilterFactory.getPageSizes(share).get(0).toString(), print.getStringExtra("sizeInfo"));

        // That hand-off gives a 4 x 6 in sheet at 12 px per mm.
        PrintPhotoActivity sheet = Robolectric.buildActivity(PrintPhotoActivity.class, print).setup().get();
        // 102 x 152 mm at 12 px per mm gives a 1224 x 1824 px sheet.
        assertEquals(102 * 12, sheet.tiledBitmap.getWidth());
        assertEquals(152 * 12, sheet.tiledBitmap.getHeight());
    }

    @Test
    public void printSheetTilesRotatesAndSaves() throws Exception {
        File photo = savePhoto("Photo_1.png", 100, 80, 1000);
        // 350 x 250 px: 3 x 3 tiles, 50 px spread over 4 gaps across (12 each), 10 px down (2).
        PrintPhotoActivity print = openPrint(photo, 350, 250, 1);
        Bitmap sheet = print.tiledBitmap;
        assertEquals(350, sheet.getWidth());
        assertEquals(250, sheet.getHeight());
        // Across: 3 tiles of 100 take 300 of 350 px, and 50/4 gives 12 per gap, so the columns are
        // 12..111, 124..223 and 236..335. Down: 3 tiles of 80 take 240 of 250, and 10/4 gives 2,
        // so the rows are 2..81, 84..163 and 166..245. Each column is red at y 2 and y 245 but not
        // at y 246.
        for (int x : new int[]{12, 111, 124, 223, 236, 335}) {
            assertEquals(RED, sheet.getPixel(x, 2));
            assertEquals(RED, sheet.getPixel(x, 245));
            assertNotEquals(RED, sheet.getPixel(x, 246));
        }
        // Gap pixels just outside each column edge.
        for (int x : new int[]{11, 112, 123, 224, 336}) {
            assertNotEquals(RED, sheet.getPixel(x, 40));
        }
        // At x 50, row two begins at y 84, while y 83 and y 1 fall in gaps.
        assertEquals(RED, sheet.getPixel(50, 84));
        assertNotEquals(RED, sheet.getPixel(50, 83));
        assertNotEquals(RED, sheet.getPixel(50, 1));

        // Turning swaps the sheet's sides.
        print.findViewById(R.id.btn_rotation).performClick();
        assertEquals(250, print.tiledBitmap.getWidth());
        assertEquals(350, print.tiledBitmap.getHeight());

        // No folder can be made under a file: the error, and the screen stays for another try.
        File folder = MyApplication.photoDirectory;
        // The photo is a file, so no folder can be made beneath it.
        MyApplication.photoDirectory = new File(photo, "PassportPhotos");
        Dialog progress = save(print);
        assertFalse(progress.isShowing());
        assertFalse(print.isFinishing());
        assertEquals(print.getString(R.string.create_dir_err), ShadowToast.getTextOfLatestToast());
        // Restored so that the second save goes to the real folder.
        MyApplication.photoDirectory = folder;

        // Done: the sheet goes to the photo folder as a JPEG off the UI thread, then a toast says where.
        save(print);
        // A successful save finishes the screen and records the path in savedFileName.
        assertTrue(print.isFinishing());
        File saved = new File(print.savedFileName);
        assertEquals(MyApplication.photoDirectory, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions, not the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF));
        assertEquals(250, options.outWidth);
        assertEquals(350, options.outHeight);
        assertEquals(print.getString(R.string.saved) + " " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printSheetTurnsOnceThenShowsTheSizeError() throws Exception {
        // Too wide for a portrait page but fits it turned: the sheet is laid out landscape.
        PrintPhotoActivity turned = openPrint(savePhoto("Photo_1.png", 300, 100, 1000), 200, 400, 1);
        assertEquals(400, turned.tiledBitmap.getWidth());
        assertEquals(200, turned.tiledBitmap.getHeight());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
        // Fits a portrait page only: turning it finds no room and falls back to portrait.
        PrintPhotoActivity upright = openPrint(savePhoto("Photo_3.png", 100, 300, 1000), 200, 400, 1);
        // A 100x300 photo: 300 px does not fit the 200 px height of the turned page, so the width
        // stays 200.
        upright.findViewById(R.id.btn_rotation).performClick();
        assertEquals(200, upright.tiledBitmap.getWidth());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);

        // Larger than the page either way: the size error, whose OK closes the screen.
        PrintPhotoActivity tooBig = openPrint(savePhoto("Photo_2.png", 300, 300, 1000), 20, 25, 2);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(tooBig.getString(R.string.invalid_size_msg), shadowOf(error).getMessage().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(tooBig.isFinishing());
    }

    @Test
    public void galleryListsSharesEditsPrintsAndDeletes() throws Exception {
        // Modification times fix the order, putting newer at position 0.
        File older = savePhoto("Photo_1.png", 100, 80, 1000000);
        File newer = savePhoto("Photo_2.png", 100, 80, 2000000);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Uri.fromFile(newer), gallery.photoUris.get(0));
        assertEquals(View.GONE, gallery.findViewById(R.id.txt_nopics).getVisibility());

        tapOption(gallery, grid, 0, R.id.btn_share);
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // Share is passed the plain path, not a URI.
        assertEquals(newer.getPath(), share.getStringExtra("uri"));

        tapOption(gallery, grid, 1, R.id.btn_edit);
        Intent edit = shadowOf(gallery).getNextStartedActivity();
        assertEquals(OrientationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Uri.fromFile(older), edit.getData());

        tapOption(gallery, grid, 0, R.id.btn_print);
        Dialog sizes = ShadowDialog.getLatestDialog();
        assertTrue(sizes.isShowing());
        ListView list = (ListView) sizes.findViewById(R.id.listview);
        // The second page-size row, whose JSON carries width 127 and type 2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idle();
        Intent print = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PrintPhotoActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(Uri.fromFile(newer), print.getData());
        JSONObject size = new JSONObject(print.getStringExtra("sizeInfo"));
        assertEquals(127, size.getInt("width"));
        assertEquals(2, size.getInt("type"));

        // Delete removes the file and its cell; a file already gone gives the error and stays.
        tapOption(gallery, grid, 0, R.id.btn_delete);
        assertFalse(newer.exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(Uri.fromFile(older), gallery.photoUris.get(0));
        // Removes the file behind the app's back, so the next delete fails. That cell stays and
        // the no-pics text stays hidden.
        assertTrue(older.delete());
        tapOption(gallery, grid, 0, R.id.btn_delete);
        assertEquals(gallery.getString(R.string.del_error_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.txt_nopics).getVisibility());
    }

    @Test
    public void galleryShowsNoPicsUntilAPhotoIsSavedAndAfterTheLastIsDeleted() throws Exception {
        // Nothing saved yet: the folder does not even exist.
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        GalleryActivity gallery = controller.get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.txt_nopics).getVisibility());

        // Saved while another screen showed: there when the gallery shows again.
        savePhoto("Photo_1.png", 100, 80, 1000);
        // Resuming reloads the list, so a photo saved while the screen was paused shows up.
        controller.pause().resume();
        assertEquals(View.GONE, gallery.findViewById(R.id.txt_nopics).getVisibility());
        GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        tapOption(gallery, grid, 0, R.id.btn_delete);
        assertEquals(gallery.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getAdapter().getCount());
        // Deleting the last photo shows the no-pics text again.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.txt_nopics).getVisibility());
    }

    /** Taps a grid cell, then one button of the options dialog it opens (which then closes). */
    static void tapOption(GalleryActivity gallery, GridView grid, int position, int button) {
        // getView with a null convertView makes a fresh row to pass as the clicked view, and the
        // position also serves as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        options.findViewById(button).performClick();
        idle();
        assertFalse(options.isShowing());
    }
}
