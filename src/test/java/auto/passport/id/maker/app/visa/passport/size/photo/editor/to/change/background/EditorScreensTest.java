/*
 * Drives the editor screens through Robolectric to check the shared side menu and the first-run
 * tutorials. setUp writes a small PNG to the cache folder and fills the static bitmap fields that
 * later screens read when they are created, so any screen can be built on its own. The menu tests
 * tap rows and then read the intents the screen started and the dialogs it showed. The tutorial
 * test opens each screen three times in one test, so the preference flag stored on the second
 * visit is still there on the third.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor screens' side menu and their first-run tutorials.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorScreensTest {
    /**
     * Its data is the file Uri of the cached PNG; every screen in this class is built with it.
     */
    private Intent withPhoto;
    /**
     * One 60x40 bitmap shared by all the static fields the screens read when they start.
     */
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        // The picked photo for OrientationActivity, and the hand-offs the later screens read.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Writes real PNG bytes, so the Uri points at a file that can be decoded and not at an
        // empty one.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        withPhoto = new Intent().setData(Uri.fromFile(file));
        photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // These static fields are set before any screen is built, because each screen reads the
        // bitmap left by the step before it.
        StraightenActivity.straightenedBitmap = photo;
        CropPhotoActivity.croppedBitmap = photo;
        EnhanceActivity.resultBitmap = photo;
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next started activity,
        // and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the menu and taps one of its rows; every row's action closes the menu again. */
    private static void tapMenuRow(Activity activity, int row) {
        // The rate row stands in for the whole menu: it is shown only while the menu is open, so
        // this asserts open before the tap and closed after it.
        View rate = activity.findViewById(R.id.lin_rateapp);
        activity.findViewById(R.id.Img_menu).performClick();
        assertTrue(rate.isShown());
        activity.findViewById(row).performClick();
        assertFalse(rate.isShown());
    }

    @Test
    public void sideMenuOpensStoreShareAndPromoLinks() {
        OrientationActivity screen = Robolectric.buildActivity(OrientationActivity.class, withPhoto).setup().get();
        String store = "market://details?id=";
        View rate = screen.findViewById(R.id.lin_rateapp);
        // The menu starts closed, and two taps on the menu icon open it and close it again.
        assertFalse(rate.isShown());
        screen.findViewById(R.id.Img_menu).performClick();
        assertTrue(rate.isShown());
        screen.findViewById(R.id.Img_menu).performClick();
        assertFalse(rate.isShown());

        tapMenuRow(screen, R.id.lin_rateapp);
        Intent intent = next(screen);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The rate row must open the store page for this app's own package.
        assertEquals(store + screen.getPackageName(), intent.getDataString());
        tapMenuRow(screen, R.id.lin_moreapp);
        intent = next(screen);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("market://search?q=pub:"));
        tapMenuRow(screen, R.id.lin_shareapp);
        intent = next(screen);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith(screen.getPackageName()));

        // Rows and labels are paired by index, so each promo dialog is checked against the label
        // of the row that was tapped.
        int[] rows = {R.id.lin_1, R.id.lin_2, R.id.lin_3, R.id.lin_4, R.id.lin_5, R.id.lin_6};
        int[] names = {R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6};
        for (int i = 0; i < rows.length; i++) {
            tapMenuRow(screen, rows[i]);
            Dialog promo = ShadowDialog.getLatestDialog();
            assertTrue(promo.isShowing());
            // The promo dialog's title must match the text of the menu row that opened it.
            assertEquals(((TextView) screen.findViewById(names[i])).getText().toString(),
                    ((TextView) promo.findViewById(R.id.txt_appname)).getText().toString());
            promo.findViewById(R.id.btninstall).performClick();
            assertFalse(promo.isShowing());
            intent = next(screen);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString().startsWith(store));
            // Install must point at a store page for some package other than this app.
            assertFalse(intent.getDataString().endsWith(screen.getPackageName()));
        }

        // Robolectric reports a connected network by default: privacy opens its page.
        tapMenuRow(screen, R.id.lin_pp);
        intent = next(screen);
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // The first child of the content view is cast to WebView, so PrivacyActivity must set a
        // WebView as its whole content.
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_url), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void privacyNeedsAConnectedNetwork() {
        OrientationActivity screen = Robolectric.buildActivity(OrientationActivity.class, withPhoto).setup().get();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        View rate = screen.findViewById(R.id.lin_rateapp);
        // A Wi-Fi network that is only connecting, and one that is connected, to swap in as the
        // active network.
        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);

        screen.findViewById(R.id.Img_menu).performClick();
        // No network at all, then one still connecting: only the toast, the menu stays open.
        for (NetworkInfo offline : new NetworkInfo[]{null, connecting}) {
            // Clears earlier toasts, so a toast left over from the previous pass cannot satisfy
            // the check below.
            ShadowToast.reset();
            shadowOf(manager).setActiveNetworkInfo(offline);
            screen.findViewById(R.id.txt_pp).performClick();
            // Null here means nothing was started at all.
            assertNull(next(screen));
            assertEquals("Please check your internet connection !!!", ShadowToast.getTextOfLatestToast());
            assertTrue(rate.isShown());
        }
        shadowOf(manager).setActiveNetworkInfo(connected);
        // The image half of the privacy row works too; with a connected network the page opens and
        // the menu closes.
        screen.findViewById(R.id.img_pp).performClick();
        assertEquals(PrivacyActivity.class.getName(), next(screen).getComponent().getClassName());
        assertFalse(rate.isShown());
    }

    @Test
    public void tutorialsShowUntilTheirButtonIsTappedOnce() {
        Class<?>[] screens = {OrientationActivity.class, StraightenActivity.class, CropPhotoActivity.class,
                EnhanceActivity.class, SaveImageActivity.class};
        // Flag keys in the same order as the screens; tapping next must store the flag as true in
        // MyPrefs.
        String[] flags = {"orientation", "straighten", "cropphoto", "enhance", "addborder"};
        for (int i = 0; i < screens.length; i++) {
            Dialog tutorial = null;
            // Shown on each visit until "next" is tapped, which stores the flag; then no more.
            for (int visit = 0; visit < 3; visit++) {
                Activity screen = open(screens[i]);
                tutorial = ShadowDialog.getLatestDialog();
                // A tutorial counts only if the latest dialog is showing and has a next button, so
                // the country dialog or no dialog reads as not shown.
                boolean shown = tutorial != null && tutorial.isShowing() && tutorial.findViewById(R.id.next) != null;
                // Visits 0 and 1 must show the tutorial and visit 2 must not.
                assertEquals(screens[i].getSimpleName() + " visit " + visit, visit < 2, shown);
                if (visit == 1) {
                    tutorial.findViewById(R.id.next).performClick();
                    assertFalse(tutorial.isShowing());
                    assertTrue(screen.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean(flags[i], false));
                }
                if (visit == 2) {
                    // The help button brings it back.
                    screen.findViewById(R.id.tutorial).performClick();
                    tutorial = ShadowDialog.getLatestDialog();
                    assertTrue(tutorial.isShowing());
                    assertTrue(tutorial.findViewById(R.id.next) != null);
                }
            }
        }
    }

    /** Starts a screen with its hand-off; Orientation's tutorial follows its country dialog. */
    private Activity open(Class<?> screen) {
        // Clears the dialog record, so the latest dialog can only come from the screen built
        // below.
        ShadowDialog.reset();
        // Screens after Orientation read this bitmap when they are created.
        OrientationActivity.currentBitmap = photo;
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), withPhoto).setup().get();
        if (screen == OrientationActivity.class) {
            Dialog country = ShadowDialog.getLatestDialog();
            assertTrue(country.findViewById(R.id.expandableListView) != null);
            country.dismiss();
            // Runs whatever the dismissal posted, which is where Orientation's tutorial appears.
            shadowOf(Looper.getMainLooper()).idle();
            // If nothing new appeared, the reset makes getLatestDialog return null, so the caller
            // sees no tutorial and not the closed country dialog.
            if (ShadowDialog.getLatestDialog() == country) ShadowDialog.reset();
        }
        return activity;
    }
}
