/*
 * onCreate copies the needForTut preference into EraserActivity, wires the three buttons to
 * onClick and loads a full-width banner. Start passes through a one-time intro dialog on the way
 * to openGallery, whose result onActivityResult forwards to OrientationActivity as intent data.
 * The other buttons open GalleryActivity and GameAd.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.editor.callbacks.EmptyAdListener;
import app.editor.callbacks.MainPageDialogListener;

import d.d.b.a.a.e_2;
import d.d.b.a.a.f_2;
import d.d.b.a.a.h_2;

/**
 * Home screen: start a new photo from the device's pictures, open the saved photos, or open the
 * games page. A banner ad sits at the bottom.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /** Request code of the image picker started by openGallery. */
    public static final int PICK_IMAGE = 1;
    /**
     * The MyPrefs file, private to the app: needForTut is read once in onCreate, and mainpage is
     * read on every start click.
     */
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or requesting the feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Nothing else sets this flag; the eraser's tutorial clears the preference once seen.
        EraserActivity.needTutorial = prefs.getBoolean("needForTut", true);
        // All three buttons share onClick, which tells them apart by view id.
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_gallery).setOnClickListener(this);
        findViewById(R.id.btn_games).setOnClickListener(this);

        // The banner is as wide as the screen, in dp as the ad size expects.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        h_2 adView = new h_2(this);
        adView.setAdUnitId(getString(R.string.admob_Banner));
        // Example: 1080 pixels at density 2.75 make 392.7, which the cast cuts down to 392 dp.
        adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdListener(new EmptyAdListener(this));
        ((FrameLayout) findViewById(R.id.ad_view_container)).addView(adView);
        adView.b(new e_2(new e_2.a_2()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_start) {
            // The intro shows until its button is pressed once; MainPageDialogListener stores
            // "mainpage" and then opens the picker.
            if (prefs.getBoolean("mainpage", false)) {
                openGallery();
            } else {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.main_intro_dialog);
                dialog.findViewById(R.id.intro_ok).setOnClickListener(new MainPageDialogListener(this, dialog));
                dialog.show();
            }
        } else if (v.getId() == R.id.btn_gallery) {
            startActivity(new Intent(this, GalleryActivity.class));
        } else if (v.getId() == R.id.btn_games) {
            startActivity(new Intent(this, GameAd.class));
        }
    }

    /**
     * Asks Android's picker for one image; onActivityResult takes it to the editor.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The request code lets onActivityResult ignore the results of any other request.
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OrientationActivity reads the photo from the intent's data.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, OrientationActivity.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }
}
