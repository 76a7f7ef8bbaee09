package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's start, gallery and games buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsIntroOnceThenPicksPhotoIntoOrientation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);

        // First tap: only the intro dialog, no picker yet.
        main.findViewById(R.id.btn_start).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertNotNull(intro);
        assertTrue(intro.isShowing());
        // No picker request yet: the intro has to be confirmed first.
        assertNull(shadow.getNextStartedActivityForResult());

        // Its button stores the flag and opens the picker.
        intro.findViewById(R.id.intro_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(intro.isShowing());
        assertTrue(main.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("mainpage", false));
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals("image/*", picker.intent.getType());
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        // Later taps go straight to the picker.
        main.findViewById(R.id.btn_start).performClick();
        // Still the same dialog as before, so the second tap showed no new intro.
        assertSame(intro, ShadowDialog.getLatestDialog());
        picker = shadow.getNextStartedActivityForResult();
        assertNotNull(picker);
        // Cleared so that the next check sees only what the result handler starts.
        shadow.clearNextStartedActivities();

        // A picked photo opens the orientation screen with it as data.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers the result to onActivityResult under the picker's own request
        // code.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(OrientationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo, next.getData());

        // A cancelled pick opens nothing.
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        main.findViewById(R.id.btn_gallery).performClick();
        assertEquals(GalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_games).performClick();
        assertEquals(GameAd.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
