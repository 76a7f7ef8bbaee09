/*
 * Drives the photo flow screen by screen. Each screen gets its bitmap through the static field the
 * previous one writes: OrientationActivity.currentBitmap, then
 * StraightenActivity.straightenedBitmap, then CropPhotoActivity.croppedBitmap. Most checks compare
 * a result's size in pixels, sometimes a pixel colour, and then check that Done starts the next
 * screen. The size dialogs list FilterFactory.getCountryRatios, and the chosen size is saved as
 * JSON under prevSize in MyPrefs. Each test sets the input bitmap it needs itself before building
 * a screen.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import common.helpers.FilterFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orientation, straighten and crop screens, driven as a user would on Robolectric's default
 * 320x470 px screen. Each photo is red on its left half and blue on its right half.
 */
@RunWith(RobolectricTestRunner.class)
public class CropFlowTest {
    /**
     * Application context, used for preferences, strings and the cache directory.
     */
    private Context app;

    @Before
    public void setUp() {
        // Runs before every test. commit, unlike apply, writes the flags before any screen is
        // built and reads them.
        app = RuntimeEnvironment.getApplication();
        // the first-run tutorials are tested elsewhere
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("orientation", true)
                .putBoolean("straighten", true).putBoolean("cropphoto", true).commit();
    }

    /**
     * Blue starts at w/2, so for an odd w the red half is the smaller one. For example,
     * halves(320, 240) is red for x 0..159 and blue for x 160..319.
     */
    private static Bitmap halves(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        for (int y = 0; y < h; y++) for (int x = w / 2; x < w; x++) bitmap.setPixel(x, y, 0xFF0000FF);
        return bitmap;
    }

    /** Taps a country row of the size dialog on screen. */
    private static void chooseCountry(Dialog dialog, int group, int child) {
        ExpandableListView list = dialog.findViewById(R.id.expandableListView);
        // The list has no parent here, so it is measured and laid out by hand; without a layout,
        // getChildAt would find no row views.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        // Flat positions count group headers and expanded children, and getChildAt can use one
        // directly because a fresh layout is scrolled to the top.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Formats a size as "WxH", the form every size assertion compares.
     */
    private static String size(Bitmap b) { return b.getWidth() + "x" + b.getHeight(); }

    /**
     * Loads a real PNG through a file URI and follows it through the country dialog, all four
     * turns and flips, and Done.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // turns the pixels, not only the size
    public void orientationPicksCountryTurnsAndFlipsThenOpensStraighten() throws Exception {
        // The 400x300 photo is red where x < 200 and blue from 200.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) for (int x = 0; x < 400; x++) image.setRGB(x, y, x < 200 ? 0xFF0000 : 0x0000FF);
        File file = new File(app.getCacheDir(), "photo.png");
        ImageIO.write(image, "png", file);
        OrientationActivity screen = Robolectric.buildActivity(OrientationActivity.class,
                new Intent(app, OrientationActivity.class).setData(Uri.fromFile(file))).setup().get();
        // fitted to the 320 px screen width, pixels kept
        Bitmap photo = OrientationActivity.currentBitmap;
        // Fitting 400 px to 320 scales by 0.8, so the 300 px height becomes 240.
        assertEquals("320x240", size(photo));
        // x 10 and x 310 lie well inside the red and blue halves, clear of their border at x 160.
        assertEquals(0xFFFF0000, photo.getPixel(10, 120));
        assertEquals(0xFF0000FF, photo.getPixel(310, 120));

        // No tap comes before this, so the country dialog opens on its own when the screen starts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView list = dialog.findViewById(R.id.expandableListView);
        // The group names follow the map's insertion order, starting with Americas.
        assertEquals(new ArrayList<>(FilterFactory.getCountryRatios(app).keySet()), screen.countryNames);
        assertEquals(screen.countryNames.size(), list.getExpandableListAdapter().getGroupCount());
        // Group 0, child 2 is Mexico. Choosing it closes the dialog and saves the size as JSON
        // under prevSize.
        chooseCountry(dialog, 0, 2);
        assertFalse(dialog.isShowing());
        JSONObject saved = new JSONObject(app.getSharedPreferences("MyPrefs", 0).getString("prevSize", ""));
        assertEquals("Mexico", saved.getString("headText"));
        // 35 is Mexico's width in millimetres, saved as it is, not converted to pixels.
        assertEquals(35, saved.getInt("width"));
        assertEquals(R.drawable.flag_mx, saved.getInt("drawableId"));
        assertEquals(R.drawable.flag_mx, shadowOf(screen.flagButton.getBackground()).getCreatedFromResId());

        // Left turns the red left half to the bottom, right turns it back.
        click(screen, R.id.leftrotate);
        // A quarter turn swaps 320x240 to 240x320, and the top is now blue: turning left brings
        // the right edge to the top.
        assertEquals("240x320", size(OrientationActivity.currentBitmap));
        assertEquals(0xFF0000FF, OrientationActivity.currentBitmap.getPixel(120, 10));
        assertEquals(0xFFFF0000, OrientationActivity.currentBitmap.getPixel(120, 310));
        click(screen, R.id.rightrotate);
        assertEquals("320x240", size(OrientationActivity.currentBitmap));
        assertEquals(0xFFFF0000, OrientationActivity.currentBitmap.getPixel(10, 120));
        // The two flips together make a half turn, which keeps the size.
        click(screen, R.id.verticalflip);
        click(screen, R.id.horizontalflip);
        assertEquals("320x240", size(OrientationActivity.currentBitmap));
        // currentBitmap now refers to a different bitmap than the one first loaded.
        assertNotSame(photo, OrientationActivity.currentBitmap);

        click(screen, R.id.done);
        // getNextStartedActivity reads the intent Robolectric recorded; no screen is actually
        // launched.
        assertEquals(StraightenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orientationWithAnUnreadablePhotoLeavesTurnsAndFlipsAlone() {
        // The file is never written, so loading fails and currentBitmap stays null.
        File file = new File(app.getCacheDir(), "gone.png");
        OrientationActivity screen = Robolectric.buildActivity(OrientationActivity.class,
                new Intent(app, OrientationActivity.class).setData(Uri.fromFile(file))).setup().get();
        assertNull(OrientationActivity.currentBitmap);
        // Every turn and flip must run without a bitmap, throwing nothing and creating none.
        for (int id : new int[]{R.id.leftrotate, R.id.rightrotate, R.id.verticalflip, R.id.horizontalflip}) {
            click(screen, id);
        }
        assertNull(OrientationActivity.currentBitmap);
    }

    @Test
    public void straightenKeepsLevelPhotoWholeAndCropsTiltedOneToItsShape() {
        // Portrait 240x320, the size a left turn of the earlier photo gives.
        OrientationActivity.currentBitmap = halves(240, 320);
        StraightenActivity screen = Robolectric.buildActivity(StraightenActivity.class).setup().get();
        // With the bar untouched, Done keeps the whole photo.
        click(screen, R.id.done);
        assertEquals("240x320", size(StraightenActivity.straightenedBitmap));
        assertEquals(CropPhotoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        SeekBar bar = screen.findViewById(R.id.seekBar);
        // Moving the bar must also raise the preview's zoom, since the tilted photo has to keep
        // covering the canvas.
        bar.setProgress(55);
        assertEquals(10f, screen.straightener.angle, 0f);
        assertTrue(screen.straightener.scale > 1.1f);
        click(screen, R.id.done);
        Bitmap tilted = StraightenActivity.straightenedBitmap;
        // The crop keeps the 240x320 shape, 0.75, but is smaller, since an upright window fits
        // inside the tilted photo.
        assertTrue(tilted.getWidth() < 240 && tilted.getHeight() < 320);
        // The 0.01 tolerance allows for rounding to whole pixels.
        assertEquals(0.75, tilted.getWidth() / (double) tilted.getHeight(), 0.01);
        assertEquals(CropPhotoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void straightenCropsLandscapeTheSameAtEitherEnd() {
        OrientationActivity.currentBitmap = halves(320, 240);
        StraightenActivity screen = Robolectric.buildActivity(StraightenActivity.class).setup().get();
        SeekBar bar = screen.findViewById(R.id.seekBar);
        // Done before any move keeps all of 320x240.
        click(screen, R.id.done);
        assertEquals("320x240", size(StraightenActivity.straightenedBitmap));
        // Progress 0 and 90 are the two ends of the bar, equal tilts in opposite directions, so
        // their crops must have the same size.
        bar.setProgress(0);
        click(screen, R.id.done);
        String left = size(StraightenActivity.straightenedBitmap);
        bar.setProgress(90);
        click(screen, R.id.done);
        Bitmap right = StraightenActivity.straightenedBitmap;
        assertEquals(left, size(right));
        assertTrue(right.getWidth() < 320);
        // 4/3 is 320:240; the wider 0.02 tolerance allows for rounding on the smaller crop.
        assertEquals(4 / 3.0, right.getWidth() / (double) right.getHeight(), 0.02);
    }

    @Test
    public void cropCutsPresetAndCountrySizeAndOpensEnhance() throws Exception {
        StraightenActivity.straightenedBitmap = halves(320, 240);
        // Nothing is saved under prevSize at this point, so the screen opens without a size
        // chosen.
        CropPhotoActivity screen = Robolectric.buildActivity(CropPhotoActivity.class).setup().get();
        // no size saved yet: the size buttons show
        assertEquals(View.VISIBLE, screen.buttonsLayout.getVisibility());

        // ratio opens the preset dialog, and ratio2 picks the window the next assertions measure.
        click(screen, R.id.ratio);
        Dialog ratios = ShadowDialog.getLatestDialog();
        click(ratios, R.id.ratio2);
        assertFalse(ratios.isShowing());
        click(screen, R.id.done);
        // On 320x240 the height limits a 2:3 window, so it is 160 wide and spans x 80..239. Its
        // (0, 0) is the photo's red (80, 0), and its (159, 239) is the photo's blue (239, 239).
        Bitmap cropped = CropPhotoActivity.croppedBitmap;
        // the centred 2:3 window of the photo, both halves in it
        assertEquals("160x240", size(cropped));
        assertEquals(0xFFFF0000, cropped.getPixel(0, 0));
        assertEquals(0xFF0000FF, cropped.getPixel(159, 239));
        assertEquals(EnhanceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // standard opens the country dialog; choosing Mexico there shows its name and flag and
        // saves it again.
        click(screen, R.id.standard);
        chooseCountry(ShadowDialog.getLatestDialog(), 0, 2);
        assertEquals("Mexico", screen.headText.getText().toString());
        assertEquals(View.VISIBLE, screen.flagLayout.getVisibility());
        assertEquals("Mexico", new JSONObject(app.getSharedPreferences("MyPrefs", 0).getString("prevSize", "")).getString("headText"));
        click(screen, R.id.done);
        // 35 x 45 mm at 12 px per mm gives 420x540, larger than the 320x240 photo itself.
        assertEquals("420x540", size(CropPhotoActivity.croppedBitmap));
        assertEquals(EnhanceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratioPresetsShapeTheWindowAndSavedSizeComesBack() {
        // CropSizeInfo.toString has to give the same JSON the screen saves, because the screen
        // reads it back from prevSize when it starts.
        app.getSharedPreferences("MyPrefs", 0).edit().putString("prevSize",
                FilterFactory.getCountryRatios(app).get("Asia").get(1).toString()).commit();
        StraightenActivity.straightenedBitmap = halves(320, 240);
        CropPhotoActivity screen = Robolectric.buildActivity(CropPhotoActivity.class).setup().get();
        // A saved size hides the size buttons and is applied at once.
        assertEquals(View.GONE, screen.buttonsLayout.getVisibility());
        assertEquals("China", screen.headText.getText().toString());
        click(screen, R.id.done);
        // China's 33 x 48 mm at 12 px per mm.
        assertEquals("396x576", size(CropPhotoActivity.croppedBitmap));

        int[] presets = {R.id.free, R.id.ratio1, R.id.ratio3, R.id.ratio4};
        // free and ratio3 leave the whole 320x240; ratio1 gives the 240x240 square; ratio4 gives
        // 135 wide, 9:16 of the 240 px height.
        String[] sizes = {"320x240", "240x240", "320x240", "135x240"};
        for (int i = 0; i < presets.length; i++) {
            // Each preset replaces the country size loaded above.
            click(screen, R.id.ratio);
            click(ShadowDialog.getLatestDialog(), presets[i]);
            click(screen, R.id.done);
            assertEquals(sizes[i], size(CropPhotoActivity.croppedBitmap));
        }
    }

    @Test
    public void customSizeChecksItsFieldsAndConvertsUnits() {
        StraightenActivity.straightenedBitmap = halves(320, 240);
        CropPhotoActivity screen = Robolectric.buildActivity(CropPhotoActivity.class).setup().get();
        click(screen, R.id.cutom);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With both fields empty, OK only shows the toast and leaves the dialog open.
        click(dialog, R.id.button_ok);
        assertEquals(app.getString(R.string.fill_details), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A width that is not a number is refused in the same way.
        screen.widthInput.setText("abc");
        screen.heightInput.setText("10");
        // Reset so the next check sees a new toast rather than the one left by the first refusal.
        ShadowToast.reset();
        click(dialog, R.id.button_ok);
        assertEquals(app.getString(R.string.fill_details), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // pixels: at most the screen's 320 x 470
        screen.widthInput.setText("5000");
        // The error appears as soon as the text changes, before OK, and only on the field that is
        // over its limit.
        assertEquals(app.getString(R.string.size_warn) + " 320", screen.widthInput.getError().toString());
        assertNull(screen.heightInput.getError());

        // unit position, width, height -> the size done makes
        Object[][] cases = {{0, "100", "200", "100x200"}, {1, "20", "30", "240x360"},
                {2, "2.5", "3.5", "300x420"}, {3, "1", "1.5", "300x456"}};
        // Unit position 0 keeps the numbers as pixels, 100x200. Position 1 multiplies them by 12,
        // the same rate as the country sizes: 20 becomes 240 and 30 becomes 360.
        for (Object[] c : cases) {
            click(screen, R.id.cutom);
            dialog = ShadowDialog.getLatestDialog();
            ((Spinner) dialog.findViewById(R.id.unit_spinner)).setSelection((Integer) c[0]);
            // A Spinner reports a new selection through a posted callback, so the main looper is
            // run to deliver it before the values are typed.
            shadowOf(Looper.getMainLooper()).idle();
            screen.widthInput.setText((String) c[1]);
            screen.heightInput.setText((String) c[2]);
            click(dialog, R.id.button_ok);
            // Valid input closes the dialog.
            assertFalse(dialog.isShowing());
            click(screen, R.id.done);
            assertEquals(c[3], size(CropPhotoActivity.croppedBitmap));
        }
        // reopened, the dialog keeps the last unit: OK again makes the same size
        click(screen, R.id.cutom);
        // Position 3 is still selected, so the fields are read in that unit again.
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(3, ((Spinner) dialog.findViewById(R.id.unit_spinner)).getSelectedItemPosition());
        click(dialog, R.id.button_ok);
        click(screen, R.id.done);
        assertEquals("300x456", size(CropPhotoActivity.croppedBitmap));
        // inches over the limit, 320 px at 12 px per mm
        screen.widthInput.setText("2");
        // The limit is shown in the current unit, here 1, not in pixels.
        assertEquals(app.getString(R.string.size_warn) + " 1", screen.widthInput.getError().toString());
    }

    @Test
    public void failedCropShowsErrorDialogAndStaysPut() {
        StraightenActivity.straightenedBitmap = halves(320, 240);
        CropPhotoActivity screen = Robolectric.buildActivity(CropPhotoActivity.class).setup().get();
        click(screen, R.id.cutom);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A zero width and height get through to Done, which answers with the invalid-size alert.
        screen.widthInput.setText("0");
        screen.heightInput.setText("0");
        click(dialog, R.id.button_ok);
        click(screen, R.id.done);
        assertEquals(app.getString(R.string.invalid_size_title), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        // No next screen starts; the alert is the only result.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // no photo handed on: nothing to cut
        StraightenActivity.straightenedBitmap = null;
        // The screen starts even with straightenedBitmap null; only Done reports the problem.
        CropPhotoActivity empty = Robolectric.buildActivity(CropPhotoActivity.class).setup().get();
        click(empty, R.id.done);
        // The title differs from the zero-size case, which tells the two failures apart.
        assertEquals(app.getString(R.string.invalid_ratio_title), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        // Here too nothing further is started.
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
