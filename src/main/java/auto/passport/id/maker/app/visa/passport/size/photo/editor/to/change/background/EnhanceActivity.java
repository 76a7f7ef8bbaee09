/*
 * Shows the cropped photo in a GPUImageView and lets the user adjust contrast, brightness,
 * sharpness, saturation, exposure or white balance, all through one shared seek bar. Tapping an
 * adjustment installs a new filter and slides the seek bar panel up over the button row. Each seek
 * bar move pushes the value into the filter's adjuster and renders an offscreen preview into
 * previewImage. OK takes a bitmap from the view on a worker thread, crops it to its
 * non-transparent bounds into the static resultBitmap, and reloads the view once the progress
 * dialog closes; Cancel puts the seek bar back at 50. A side menu offers rating, sharing, store
 * search, a privacy screen and six promotional dialogs, all routed through onClick.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.callbacks.AppUtils;
import app.editor.callbacks.EffectAdjusterMapper;
import app.editor.callbacks.FilterType;
import app.editor.callbacks.SideMenu;

import common.helpers.FilterFactory;

import com.jalbenex.background.RemoveBackgroundActivity;

import e.a.a.a.a.b_2;
import e.a.a.a.a.d0;
import e.a.a.a.a.f2;
import e.a.a.a.a.g2;
import e.a.a.a.a.j1;
import e.a.a.a.a.k1;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The activity is its own click listener: every button, menu row, icon and label is sent to
 * onClick, which picks the action by view id.
 */
public class EnhanceActivity extends Activity implements OnClickListener {

    /**
     * Current working image, public and static so other classes can reach it without an Intent.
     * onCreate loads it from CropPhotoActivity.croppedBitmap, a background-removal result replaces
     * it, and the OK crop replaces it again.
     */
    public static Bitmap resultBitmap;
    /**
     * Shared by the Done and OK buttons. The hide listeners clear it on one button before starting
     * it on the other, so only one of them blinks at a time.
     */
    public Animation blinkAnimation;
    /**
     * Slides the seek bar panel in; ButtonsHideListener is attached to it in showSeekBar.
     */
    public Animation upAnimation;
    /**
     * Slides the seek bar panel out; SeekBarHideListener is attached to it in applyChanges.
     */
    public Animation downAnimation;
    public TextView headerText;
    public RelativeLayout seekBarLayout, buttonsLayout;
    public HorizontalScrollView scrollView;
    public ImageButton okButton;
    public ImageView previewImage, flagImage;
    public Button doneButton;
    /**
     * The filter most recently passed to applyFilter; each tap on an adjustment button replaces
     * it.
     */
    public d0 selectedFilter;
    /**
     * Rebuilt by every applyFilter call. FilterSeekListener does no filter work while this is
     * still null, which is the case until the first adjustment button is tapped.
     */
    public EffectAdjusterMapper filterHolder;
    public int contrastLevel = 50, brightnessLevel = 50, sharpnessLevel = 50, saturationLevel = 50, exposureLevel = 50, whiteBalanceLevel = 50;
    public SeekBar seekBar;
    public GPUImageView gpuImageView;

    /**
     * Backed by the "MyPrefs" file; this class only reads and writes the "enhance" flag, which
     * records that the tutorial was dismissed.
     */
    public SharedPreferences prefs;


    /**
     * Created in initViews; the rate, share, more-apps, privacy and promo branches toggle it.
     */
    public SideMenu sideMenu;
    public ImageView menuIcon;
    public LinearLayout rateLayout, shareLayout, moreLayout, ppLayout;
    public LinearLayout item1Layout, item2Layout, item3Layout, item4Layout, item5Layout, item6Layout;
    public ImageView rateImage, shareImage, moreImage, item1Image, item2Image, item3Image, item4Image, item5Image, item6Image, ppImage;

    public TextView rateText, shareText, moreText, item1Text, item2Text, item3Text, item4Text, item5Text, item6Text, accountNameText, ppText;
    public View linePpView;

    @Override
    public void onClick(View v) {
        // Each branch tests the clicked id once and the branches exclude each other. Side menu
        // rows match on the layout, icon and label ids alike, so a tap anywhere on a row has the
        // same effect.
        if (v.getId() == R.id.tutorial) {
            showTutorial();
        } else if (v.getId() == R.id.done) {
            try {
                // Launched with a bare Intent and no extras. A launch failure is only logged, and
                // the user stays on this screen.
                startActivity(new Intent(EnhanceActivity.this,
                        SaveImageActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.btn_removebg) {
            try {
                // onActivityResult handles request code 223. The EraserActivity relaunch there
                // uses the same code, so both results come back through one branch.
                startActivityForResult(new Intent(EnhanceActivity.this,
                        RemoveBackgroundActivity.class), 223);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.contrast) {

            // The six adjustment branches follow the same steps: set the header, slide the seek
            // bar in, install a fresh filter at the midpoint, then ask for a render.
            headerText.setText(getResources().getString(R.string.contrast));
            showSeekBar();

            // A new filter is built on every tap, so an earlier adjustment that was never
            // confirmed with OK is replaced instead of stacked. Only changes already captured into
            // resultBitmap carry over.
            applyFilter(FilterFactory.createFilter(EnhanceActivity.this, FilterType.CONTRAST));
            // The render is requested right after the filter swap so the new filter shows before
            // the seek bar is touched.
            gpuImageView.a.requestRender();
        } else if (v.getId() == R.id.brightness) {

            headerText.setText(getResources().getString(R.string.brightness));
            showSeekBar();
            applyFilter(FilterFactory.createFilter(EnhanceActivity.this, FilterType.BRIGHTNESS));
            gpuImageView.a.requestRender();
        } else if (v.getId() == R.id.sharpness) {

            headerText.setText(getResources().getString(R.string.sharpness));
            showSeekBar();
            applyFilter(FilterFactory.createFilter(EnhanceActivity.this, FilterType.SHARPEN));
            gpuImageView.a.requestRender();
        } else if (v.getId() == R.id.saturation) {

            headerText.setText(getResources().getString(R.string.saturation));
            showSeekBar();
            applyFilter(FilterFactory.createFilter(EnhanceActivity.this, FilterType.SATURATION));
            gpuImageView.a.requestRender();
        } else if (v.getId() == R.id.exposure) {

            headerText.setText(getResources().getString(R.string.exposure));
            showSeekBar();
            applyFilter(FilterFactory.createFilter(EnhanceActivity.this, FilterType.EXPOSURE));
            gpuImageView.a.requestRender();
        } else if (v.getId() == R.id.whitebalance) {

            headerText.setText(getResources().getString(R.string.white_balance));
            showSeekBar();
            applyFilter(FilterFactory.createFilter(EnhanceActivity.this, FilterType.WHITE_BALANCE));
            gpuImageView.a.requestRender();
        } else if (v.getId() == R.id.btn_cancel) {
            try {
                // The Cancel path only resets the seek bar to 50. FilterSeekListener is still
                // attached at that point, so a change from another value re-applies 50 to the
                // adjuster, the same neutral value applyFilter starts from.
                applyChanges(false);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }

        } else if (v.getId() == R.id.btn_ok) {
            try {
                // The OK path commits the current filtered image. The InterruptedException is
                // declared on applyChanges, but this path does its capture on a worker thread.
                applyChanges(true);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.lin_rateapp || v.getId() == R.id.img_rateapp || v.getId() == R.id.txt_rateapp) {
            // sideMenu is toggled before trying the store link. The toggle still happens if no app
            // can open the market URI, and that error is ignored.
            sideMenu.toggle();

            try {
                // Built from this app's own package name, so it opens the store listing for this
                // app. A failure to open it is silently ignored.
                Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                startActivity(intent);
            } catch (Exception e) {

            }


        } else if (v.getId() == R.id.lin_moreapp || v.getId() == R.id.img_moreapp || v.getId() == R.id.txt_moreapp) {
            sideMenu.toggle();
            try {
                // Search by publisher. As in the rate branch, the menu toggles first and any
                // launch error is swallowed.
                Uri marketUri = Uri.parse("market://search?q=pub:Example+Studio");
                Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                startActivity(intent);

            } catch (Exception e) {


            }

        } else if (v.getId() == R.id.lin_shareapp || v.getId() == R.id.img_shareapp || v.getId() == R.id.txt_shareapp) {
            sideMenu.toggle();
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // FLAG_ACTIVITY_NEW_TASK starts the chooser target in its own task.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                // The share text joins the app's name string, a fixed pitch and a store link built
                // from getPackageName().
                String shareBody = getResources().getString(R.string.app_name) + ":-\nCreate your cool photo collage with this awesome app. Please download via below link. \nhttps://play.google.com/store/apps/details?id=" + this.getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sendIntent);
            } catch (Exception e) {
                // Share is the only menu action that tells the user when the launch fails.
                Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
            }


        } else if (v.getId() == R.id.lin_1 || v.getId() == R.id.img_1 || v.getId() == R.id.txt_1) {
            // The six promo branches differ only in the name, text, package and drawables they
            // pass. Each one passes true, so the menu closes before the dialog opens.
            String appName = "Love Collage & Frame";
            String appDis = "Celebrate your special Love moments with Love Collage Maker App. This Love Photo Collage App Include everything you want.";
            String appPackageName = "com.example.app1";
            int bannerImage = R.drawable.bannerads1;
            int iconImage = R.drawable.iconads1;
            Boolean isShowOverLY = true;
            showAdDialog(appName, appDis, appPackageName, bannerImage, iconImage, isShowOverLY);


        } else if (v.getId() == R.id.lin_2 || v.getId() == R.id.img_2 || v.getId() == R.id.txt_2) {
            String appName = "3D Photo Collage";
            String appDis = "3D Photo Collage Maker is an application helps you edit and collage picture with over 100+ 3d layout very beautiful and romantic then share it at a time!";
            String appPackageName = "com.example.app2";
            int bannerImage = R.drawable.bannerads2;
            int iconImage = R.drawable.iconads2;
            Boolean isShowOverLY = true;
            showAdDialog(appName, appDis, appPackageName, bannerImage, iconImage, isShowOverLY);


        } else if (v.getId() == R.id.lin_3 || v.getId() == R.id.img_3 || v.getId() == R.id.txt_3) {
            String appName = "Happy Birthday Collage";
            String appDis = "Capture your special birthday moments with HAPPY BIRTHDAY PHOTO COLLAGE. You can combine ordinary photos into worth-share photo collages with perfect design layout for Social media.";
            String appPackageName = "com.example.app3";
            int bannerImage = R.drawable.bannerads3;
            int iconImage = R.drawable.iconads3;
            Boolean isShowOverLY = true;
            showAdDialog(appName, appDis, appPackageName, bannerImage, iconImage, isShowOverLY);


        } else if (v.getId() == R.id.lin_4 || v.getId() == R.id.img_4 || v.getId() == R.id.txt_4) {
            String appName = "Creative Photo Collage";
            String appDis = "We bring you the trendy collage maker with the easiest editable options to make a whole big bunch of good memories.";
            String appPackageName = "com.example.app4";
            int bannerImage = R.drawable.bannerads4;
            int iconImage = R.drawable.iconads4;
            Boolean isShowOverLY = true;
            showAdDialog(appName, appDis, appPackageName, bannerImage, iconImage, isShowOverLY);


        } else if (v.getId() == R.id.lin_5 || v.getId() == R.id.img_5 || v.getId() == R.id.txt_5) {
            String appName = "HD Photo Frame & Collage";
            String appDis = "Take the best Photo Frames app for free and decorate your images with the most beautiful special effects and glossy stars.";
            String appPackageName = "com.example.app5";
            int bannerImage = R.drawable.bannerads5;
            int iconImage = R.drawable.iconads5;
            Boolean isShowOverLY = true;
            showAdDialog(appName, appDis, appPackageName, bannerImage, iconImage, isShowOverLY);


        } else if (v.getId() == R.id.lin_6 || v.getId() == R.id.img_6 || v.getId() == R.id.txt_6) {
            String appName = "Best Selfie Photo Collage";
            String appDis = "If you are a fan of selfies and you enjoy creating super fun pictures of yourself.";
            String appPackageName = "com.example.app6";
            int bannerImage = R.drawable.bannerads6;
            int iconImage = R.drawable.iconads6;
            Boolean isShowOverLY = true;
            showAdDialog(appName, appDis, appPackageName, bannerImage, iconImage, isShowOverLY);


        }  else if (v.getId() == R.id.lin_pp || v.getId() == R.id.img_pp || v.getId() == R.id.txt_pp) {
            // When offline, sideMenu is not toggled and the privacy screen is not opened; only the
            // toast appears.
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                // The privacy screen is opened only when AppUtils reports a network connection.
                sideMenu.toggle();
                startActivity(new Intent(this, PrivacyActivity.class));
            } else {
                Toast.makeText(
                        getApplicationContext(),
                        "Please check your internet connection !!!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a full-screen promo dialog with a transparent background. Tapping the top or bottom
     * strip closes it; the install button closes it and opens the store page for appPackageName.
     * Its sizes come from AppUtils.screenWidth, which initViews sets.
     */
    public final void showAdDialog(String appName, String appDis, final String appPackageName, int bannerImage,int iconImage, Boolean isShowOverLY){
        // Every caller passes true, so sideMenu is toggled before the dialog opens.
        if (isShowOverLY) {
            sideMenu.toggle();
        }

        final Dialog dialog = new Dialog(this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // The content view is set before the findViewById calls below, because those look up views
        // inside the dialog's own layout.
        dialog.setContentView(R.layout.k7531_37);
        dialog.setCancelable(true);
        dialog.show();

        RelativeLayout main = (RelativeLayout) dialog.findViewById(R.id.main);
        LinearLayout linearLayout1 = (LinearLayout) dialog.findViewById(R.id.lintop);
        LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.linbottom);
        Button button1 = (Button) dialog.findViewById(R.id.btninstall);
        // The main area is made a square as tall as the screen is wide. With a screen width of
        // 1080 it is 1080 px tall.
        main.getLayoutParams().height = AppUtils.screenWidth;
        ImageView bannerImageview = (ImageView) dialog.findViewById(R.id.imgbanner);
        ImageView appIconImageview = (ImageView) dialog.findViewById(R.id.icons);
        TextView txtappName = (TextView) dialog.findViewById(R.id.txt_appname);
        TextView txtDis = (TextView) dialog.findViewById(R.id.txt_dis);
        bannerImageview.setImageResource(bannerImage);
        appIconImageview.setImageResource(iconImage);
        txtappName.setText(appName);
        txtDis.setText(appDis);

        // Integer arithmetic gives 55% of the width: 1080 * 55 / 100 = 594 px, and 720 gives 396
        // px.
        bannerImageview.getLayoutParams().height = AppUtils.screenWidth * 55 / 100;
        // Both strips share one listener type; each instance holds the dialog it closes.
        linearLayout2.setOnClickListener(new CloseClickListener(dialog));
        linearLayout1.setOnClickListener(new CloseClickListener(dialog));
        button1.setOnClickListener(new InstallClickListener(dialog,
                appPackageName));

    }

    /**
     * Closes only the dialog it was built with. showAdDialog creates a new instance for each
     * dialog.
     */
    class CloseClickListener implements OnClickListener {

        Dialog dialog;

        public CloseClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        public void onClick(View arg0) {
            dialog.dismiss();
        }
    }

    // install
    class InstallClickListener implements OnClickListener {
        Dialog dialog;
        private String appPackageName;

        public InstallClickListener(Dialog dialog, String appPackageName) {
            this.dialog = dialog;
            this.appPackageName = appPackageName;
        }

        /**
         * The dialog is dismissed first, so it closes even when no app can handle the market URI
         * and the error is swallowed.
         */
        public void onClick(View arg0) {
            dialog.dismiss();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                startActivity(intent);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Stores the screen width in AppUtils.screenWidth, attaches the side menu layout, fills in the
     * promo icons and labels, and registers this activity as the click listener for every menu
     * view. onCreate calls it last, inside a catch-all, so a failed lookup stops the remaining
     * wiring without closing the screen.
     */
    @SuppressLint("NewApi")
    public final void initViews() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills size with the display size in pixels. Only the width is kept, and
        // showAdDialog sizes its dialog from it.
        display.getSize(size);
        AppUtils.screenWidth = size.x;
        AppUtils.screenWidth = size.x;
        sideMenu = new SideMenu(this);
        sideMenu.setMenuLayout(R.layout.k7531_39);

        menuIcon = (ImageView) findViewById(R.id.Img_menu);
        // The menu icon is the only view here that toggles the side menu directly; the other menu
        // views go through onClick.
        menuIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sideMenu.toggle();
            }
        });
        rateLayout = (LinearLayout) findViewById(R.id.lin_rateapp);
        shareLayout = (LinearLayout) findViewById(R.id.lin_shareapp);
        moreLayout = (LinearLayout) findViewById(R.id.lin_moreapp);
        ppLayout = (LinearLayout) findViewById(R.id.lin_pp);
        linePpView = (View) findViewById(R.id.view_linepp);
        item1Layout = (LinearLayout) findViewById(R.id.lin_1);
        item2Layout = (LinearLayout) findViewById(R.id.lin_2);
        item3Layout = (LinearLayout) findViewById(R.id.lin_3);
        item4Layout = (LinearLayout) findViewById(R.id.lin_4);
        item5Layout = (LinearLayout) findViewById(R.id.lin_5);
        item6Layout = (LinearLayout) findViewById(R.id.lin_6);

        rateImage = (ImageView) findViewById(R.id.img_rateapp);
        moreImage = (ImageView) findViewById(R.id.img_moreapp);
        ppImage = (ImageView) findViewById(R.id.img_pp);
        shareImage = (ImageView) findViewById(R.id.img_shareapp);
        item1Image = (ImageView) findViewById(R.id.img_1);
        item2Image = (ImageView) findViewById(R.id.img_2);
        item3Image = (ImageView) findViewById(R.id.img_3);
        item4Image = (ImageView) findViewById(R.id.img_4);
        item5Image = (ImageView) findViewById(R.id.img_5);
        item6Image = (ImageView) findViewById(R.id.img_6);

        // These are the same icon drawables that the matching onClick branches pass to
        // showAdDialog.
        item1Image.setImageResource(R.drawable.iconads1);
        item2Image.setImageResource(R.drawable.iconads2);
        item3Image.setImageResource(R.drawable.iconads3);
        item4Image.setImageResource(R.drawable.iconads4);
        item5Image.setImageResource(R.drawable.iconads5);
        item6Image.setImageResource(R.drawable.iconads6);

        moreText = (TextView) findViewById(R.id.txt_moreapp);
        ppText = (TextView) findViewById(R.id.txt_pp);
        shareText = (TextView) findViewById(R.id.txt_shareapp);
        rateText = (TextView) findViewById(R.id.txt_rateapp);
        item1Text = (TextView) findViewById(R.id.txt_1);
        item2Text = (TextView) findViewById(R.id.txt_2);
        item3Text = (TextView) findViewById(R.id.txt_3);
        item4Text = (TextView) findViewById(R.id.txt_4);
        item5Text = (TextView) findViewById(R.id.txt_5);
        item6Text = (TextView) findViewById(R.id.txt_6);
        accountNameText = (TextView) findViewById(R.id.txtacoutname);
        // The account name label is always blanked.
        accountNameText.setText("");
        // These labels match the names the corresponding onClick branches show in their promo
        // dialogs.
        item1Text.setText("Love Collage & Frame");
        item2Text.setText("3D Photo Collage");
        item3Text.setText("Happy Birthday Collage");
        item4Text.setText("Creative Photo Collage");
        item5Text.setText("HD Photo Frame & Collage");
        item6Text.setText("Best Selfie Photo Collage");


        // Rows register their layout, icon and label separately, because onClick accepts any of
        // the three ids for the same action.
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        ppLayout.setOnClickListener(this);

        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        item3Layout.setOnClickListener(this);
        item4Layout.setOnClickListener(this);
        item5Layout.setOnClickListener(this);
        item6Layout.setOnClickListener(this);

        rateImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        ppImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        item1Image.setOnClickListener(this);
        item2Image.setOnClickListener(this);
        item3Image.setOnClickListener(this);
        item4Image.setOnClickListener(this);
        item5Image.setOnClickListener(this);
        item6Image.setOnClickListener(this);

        moreText.setOnClickListener(this);
        ppText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        rateText.setOnClickListener(this);

        item1Text.setOnClickListener(this);
        item2Text.setOnClickListener(this);
        item3Text.setOnClickListener(this);
        item4Text.setOnClickListener(this);
        item5Text.setOnClickListener(this);
        item6Text.setOnClickListener(this);

        // The privacy row and its divider are made visible every time this runs.
        linePpView.setVisibility(View.VISIBLE);
        ppLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the filter on the GPU view and wraps it for the seek bar. An adjuster, when the wrapper
     * has one, starts at 50, the midpoint of the seek bar's default range. Without an adjuster the
     * seek bar only triggers re-renders for this filter.
     */
    public final void applyFilter(d0 filter) {
        selectedFilter = filter;
        gpuImageView.setFilter(filter);


        // Replaced on every call, so FilterSeekListener always drives the filter that is currently
        // on screen.
        filterHolder = new EffectAdjusterMapper(selectedFilter);
        if (filterHolder.adjuster != null)
            filterHolder.adjuster.apply(50);

        Log.i("testing", "Filter applied");
    }

    /**
     * apply true shows a modal progress dialog, then a worker thread gets a bitmap from the view,
     * crops it, and dismisses the dialog. ResultDismissListener then shows the crop. apply false
     * resets the seek bar. Both paths slide the seek bar panel out.
     */
    public final void applyChanges(boolean apply) throws InterruptedException {
        if (apply) {
            final ProgressDialog progress = ProgressDialog
                    .show(this,
                            "",
                            getResources().getString(
                                    R.string.allpying_change), true);
            // The dialog cannot be cancelled, because its dismissal runs ResultDismissListener.
            // Closing it early would load resultBitmap before the crop is stored.
            progress.setCancelable(false);

            Thread t = new Thread(new Runnable() {

                @Override
                public void run() {

                    try {


                        // The catch below means this call can throw InterruptedException. If it
                        // does, resultBitmap keeps its earlier value, and the dialog still closes.
                        Bitmap im = gpuImageView.a();
                        resultBitmap = im;
                        int rows = resultBitmap.getHeight();
                        int cols = resultBitmap.getWidth();
                        // The min trackers start one past the last pixel and the max trackers
                        // start at -1, so the first visible pixel sets all four bounds.
                        int right = cols, bottom = rows;
                        int alpha;
                        int minX = right;
                        int minY = bottom;
                        int maxX = -1;
                        int maxY = -1;

                        // Finds the bounds of the non-transparent pixels to crop to
                        for (int y = 0; y < resultBitmap.getHeight(); y++) {
                            for (int x = 0; x < resultBitmap.getWidth(); x++) {
                                // The alpha is the top byte of the ARGB int, and the mask removes
                                // sign extension: 0x80FF0000 >> 24 & 0xFF is 128. Any alpha above
                                // zero counts, including faint pixels.
                                alpha = (resultBitmap.getPixel(x, y) >> 24) & 0xFF;
                                if (alpha > 0) {

                                    if (x < minX)
                                        minX = x;
                                    if (x > maxX)
                                        maxX = x;
                                    if (y < minY)
                                        minY = y;
                                    if (y > maxY)
                                        maxY = y;
                                }
                            }
                        }
                        // If no pixel has alpha above 0, maxX stays -1 and is below minX, so
                        // resultBitmap stays the whole capture instead of a zero-sized crop. For
                        // example, in a 100x80 image whose visible pixels span x 10..89 and y
                        // 5..74, the crop is 80x70 taken at (10,5).
                        if ((maxX < minX) || (maxY < minY)) {
                            resultBitmap = im;
                        } else {
                            // The bounds are inclusive, hence the +1: maxX 89 and minX 10 give a
                            // width of 80.
                            resultBitmap = Bitmap.createBitmap(resultBitmap, minX, minY, (maxX - minX) + 1,
                                    (maxY - minY) + 1);
                        }

                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }
                    // This runs whether or not the capture succeeded. Dismissing the dialog is
                    // what fires ResultDismissListener.
                    progress.dismiss();
                }
            });
            t.start();

            progress.setOnDismissListener(new ResultDismissListener());
        } else {
            // This reset goes through the still-attached FilterSeekListener and returns the filter
            // to its neutral midpoint.
            seekBar.setProgress(50);
        }
        // Both branches hide the panel. SeekBarHideListener brings the buttons back at the start
        // of the slide and the blinking Done button at its end.
        seekBarLayout.startAnimation(downAnimation);
        downAnimation.setAnimationListener(new SeekBarHideListener());
    }

    /**
     * Displays a bitmap at its own pixel size in the GPU view and mirrors it into previewImage. A
     * 600x800 image gives a ratio of 0.75 and layout params of 600 by 800.
     */
    public final void showBitmap(Bitmap im) {
        float ratio = (float) im.getWidth() / (float) im.getHeight();
        Log.i("Input Size: ", (float) im.getWidth() + " " + (float) im.getHeight());

        gpuImageView.setRatio(ratio);
        gpuImageView.setImage(im);


        // The view is sized to the raw bitmap dimensions, not to the screen.
        gpuImageView.getLayoutParams().width = im.getWidth();
        gpuImageView.getLayoutParams().height = im.getHeight();

        gpuImageView.postInvalidate();
        // The layout params were changed in place, so requestLayout is needed for them to take
        // effect.
        gpuImageView.requestLayout();

        previewImage.setImageBitmap(im);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 223) {
                resultBitmap = FeatherActivity.originalBitmap;
                showBitmap(resultBitmap);
            }

        } else {
            if (EraserActivity.needTutorial) {
                startActivityForResult(new Intent(EnhanceActivity.this,
                        EraserActivity.class), 223);
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_enhance);

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // This must be non-null when the screen opens, because showBitmap reads its width straight
        // away.
        resultBitmap = CropPhotoActivity.croppedBitmap;
        headerText = (TextView) findViewById(R.id.headertext);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        previewImage = (ImageView) findViewById(R.id.imageView);
        flagImage = (ImageView) findViewById(R.id.btn_flag);
        okButton = (ImageButton) findViewById(R.id.btn_ok);

        doneButton = (Button) findViewById(R.id.done);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rel);

        seekBarLayout = (RelativeLayout) findViewById(R.id.seekbar_lay);
        buttonsLayout = (RelativeLayout) findViewById(R.id.buttons_lay);
        // The flag image uses the drawable id chosen earlier in OrientationActivity.
        flagImage.setBackgroundResource(OrientationActivity.selectedDrawableId);


        showBitmap(resultBitmap);

        scrollView = (HorizontalScrollView) findViewById(R.id.horizontalscrollview);
        // Runs HorizontalScrollRunnable 500 ms after posting, so the scroll strip animates once
        // the layout has settled.
        scrollView.postDelayed(new HorizontalScrollRunnable(), 500);
        blinkAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.anim_blink);
        // Done blinks from the start. The hide listeners move the blink between Done and OK.
        findViewById(R.id.done).startAnimation(blinkAnimation);

        upAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);
        downAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_down);
        // The tutorial shows automatically until its button has stored "enhance" as true. The
        // tutorial button can show it again at any time.
        if (!prefs.getBoolean("enhance", false)) {
            showTutorial();
        }
        try {
            // initViews runs after the main views are set up. Any exception it throws is
            // swallowed, so the editor works even if the side menu fails.
            initViews();
        } catch (Exception e) {
        }

    }

    /**
     * The panel is made visible before its slide-in starts. When the slide ends,
     * ButtonsHideListener hides the buttons. A new FilterSeekListener is attached each time,
     * because ResultDismissListener detaches it.
     */
    public final void showSeekBar() {
        seekBarLayout.setVisibility(View.VISIBLE);
        seekBarLayout.startAnimation(upAnimation);
        upAnimation.setAnimationListener(new ButtonsHideListener());
        seekBar.setOnSeekBarChangeListener(new FilterSeekListener());

    }

    /**
     * The dialog cannot be cancelled, so only its button closes it, and that button is also what
     * records the flag. The image area is a square as wide as the screen, so 1080 px gives 1080 by
     * 1080.
     */
    public final void showTutorial() {
        final Dialog dialog = new Dialog(EnhanceActivity.this,
                R.style.CustomDialogTheme);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tutorial_dialog);
        TextView text1 = (TextView) dialog.findViewById(R.id.text1);
        TextView text2 = (TextView) dialog.findViewById(R.id.text2);
        Button next = (Button) dialog.findViewById(R.id.next);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        image.setImageResource(R.drawable.tut_enhance);
        text1.setText(getResources().getString(R.string.EnhancetextHeader));
        text2.setText(getResources().getString(R.string.EnhanceFooter));
        next.setText(getResources().getString(R.string.gotit));

        RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.image_rel);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        rl.getLayoutParams().width = width;
        rl.getLayoutParams().height = width;

        next.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
                // commit writes the flag synchronously before the click handler returns.
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("enhance", true);
                edit.commit();
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        dialog.show();

    }

    /**
     * Runs when the seek bar panel has slid in. It removes the button row from the layout and
     * moves the blink from Done to OK, the reverse of SeekBarHideListener.
     */
    public class ButtonsHideListener implements AnimationListener {
        public void onAnimationEnd(Animation a) {
            buttonsLayout.setVisibility(View.GONE);
            doneButton.clearAnimation();
            doneButton.setVisibility(View.INVISIBLE);
            okButton.startAnimation(blinkAnimation);
        }

        public void onAnimationRepeat(Animation a) {
        }

        public void onAnimationStart(Animation a) {
        }
    }

    /**
     * Runs when the OK progress dialog closes. It loads the cropped resultBitmap the same way
     * showBitmap does, plus a render request. The seek bar listener is removed before the reset to
     * 50, so the reset neither changes the adjuster nor rebuilds the preview; showSeekBar attaches
     * a new listener.
     */
    public class ResultDismissListener implements OnDismissListener {

        public void onDismiss(DialogInterface dialog) {
            // The ratio comes from the cropped size: an 80x70 crop gives about 1.143.
            float ratio = (float) resultBitmap.getWidth()
                    / (float) resultBitmap.getHeight();
            Log.i("Output Size: ", (float) resultBitmap.getWidth() + " "
                    + (float) resultBitmap.getHeight());

            gpuImageView.setRatio(ratio);
            gpuImageView.setImage(resultBitmap);
            gpuImageView.a.requestRender();

            gpuImageView.getLayoutParams().width = resultBitmap.getWidth();
            gpuImageView.getLayoutParams().height = resultBitmap.getHeight();

            gpuImageView.postInvalidate();
            gpuImageView.requestLayout();

            previewImage.setImageBitmap(resultBitmap);

            seekBar.setOnSeekBarChangeListener(null);
            seekBar.setProgress(50);
        }

    }

    /**
     * At the start of the slide-out it restores the button row and the default header. At the end
     * it removes the panel, stops OK blinking and makes Done visible and blinking.
     */
    public class SeekBarHideListener implements AnimationListener {
        public void onAnimationEnd(Animation a) {
            seekBarLayout.setVisibility(View.GONE);
            okButton.clearAnimation();
            doneButton.setVisibility(View.VISIBLE);
            doneButton.startAnimation(blinkAnimation);
        }

        public void onAnimationRepeat(Animation a) {
        }

        public void onAnimationStart(Animation a) {
            buttonsLayout.setVisibility(View.VISIBLE);
            headerText.setText(getResources()
                    .getString(R.string.enhance_photo));
        }
    }

    /**
     * On every progress change the value goes to the current adjuster. An offscreen copy of the
     * filtered image is then rendered, read back with glReadPixels and shown in previewImage,
     * after which the GPU view's own state is set back up. The seek bar callbacks run on the UI
     * thread, so every step here runs there too.
     */
    public class FilterSeekListener implements OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean arg2) {

            // Before the first applyFilter call nothing is adjusted or rendered offscreen; only
            // the render request at the end runs.
            if (filterHolder != null) {
                if (filterHolder.adjuster != null)
                    filterHolder.adjuster.apply(progress);

                // Renders the current image with the filter into an offscreen pixel buffer for the preview
                b_2 gpuImage = gpuImageView.getGPUImage();
                // currentBitmap sets the width and height of the offscreen buffer and is the image
                // passed in for drawing; if it were null, getWidth would throw.
                Bitmap currentBitmap = gpuImage.e_3;
                if (gpuImage.c != null) {
                    gpuImage.b.c();
                    gpuImage.b.e(new e.a.a.a.a.a_2(gpuImage));
                    // Object.wait requires holding the monitor of gpuImage.d, so the wait is
                    // inside a synchronized block on it. The thread blocks until something
                    // notifies on that object.
                    synchronized (gpuImage.d) {
                        gpuImage.a();
                        try {
                            gpuImage.d.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                j1 renderer = new j1(gpuImage.d);
                renderer.n = gpuImage.b.n;
                renderer.o = gpuImage.b.o;
                renderer.m = g2.NORMAL;
                renderer.b();
                renderer.p = gpuImage.f;
                f2 pixelBuffer = new f2(currentBitmap.getWidth(), currentBitmap.getHeight());
                pixelBuffer.a = renderer;
                // The surface callbacks run only when the current thread's name equals the
                // buffer's l field; otherwise the mismatch is just logged.
                if (!Thread.currentThread().getName().equals(pixelBuffer.l)) {
                    Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
                } else {
                    pixelBuffer.a.onSurfaceCreated(pixelBuffer.k, pixelBuffer.h);
                    pixelBuffer.a.onSurfaceChanged(pixelBuffer.k, pixelBuffer.b, pixelBuffer.c);
                }
                renderer.f(currentBitmap, false);

                Bitmap filteredBitmap = null;
                if (pixelBuffer.a == null) {
                    Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
                } else if (Thread.currentThread().getName().equals(pixelBuffer.l)) {
                    pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                    pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                    // One int per RGBA pixel: a 600x800 buffer reads 480000 ints.
                    int pixelCount = pixelBuffer.b * pixelBuffer.c;
                    int[] flippedPixels = new int[pixelCount];
                    IntBuffer buffer = IntBuffer.allocate(pixelCount);
                    pixelBuffer.k.glReadPixels(0, 0, pixelBuffer.b, pixelBuffer.c, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
                    int[] pixels = buffer.array();
                    // GL rows start at the bottom, so flip them vertically
                    for (int row = 0; row < pixelBuffer.c; row++) {
                        for (int col = 0; col < pixelBuffer.b; col++) {
                            // Row r of the GL read becomes row c - r - 1. With c = 800, row 0
                            // lands at the start of row 799.
                            flippedPixels[(pixelBuffer.c - row - 1) * pixelBuffer.b + col] = pixels[pixelBuffer.b * row + col];
                        }
                    }
                    // An ARGB_8888 bitmap keeps its bytes in memory in RGBA order, so the GL_RGBA
                    // bytes are copied in without any channel reordering.
                    pixelBuffer.d = Bitmap.createBitmap(pixelBuffer.b, pixelBuffer.c, Bitmap.Config.ARGB_8888);
                    pixelBuffer.d.copyPixelsFromBuffer(IntBuffer.wrap(flippedPixels));
                    // filteredBitmap stays null when either check fails, and previewImage is then
                    // set to null, which clears the preview.
                    filteredBitmap = pixelBuffer.d;
                } else {
                    Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
                }

                gpuImage.d.a();
                renderer.c();
                pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                // The buffer's EGL context is released, its surface and context destroyed and its
                // display terminated. None of it is reused, and a new buffer is built on the next
                // progress change.
                pixelBuffer.e.eglMakeCurrent(pixelBuffer.f, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                pixelBuffer.e.eglDestroySurface(pixelBuffer.f, pixelBuffer.j);
                pixelBuffer.e.eglDestroyContext(pixelBuffer.f, pixelBuffer.i);
                pixelBuffer.e.eglTerminate(pixelBuffer.f);

                // These calls run even when a thread check above failed, and previewImage is
                // updated only after them.
                gpuImage.b.e(new k1(gpuImage.b, gpuImage.d));
                if (gpuImage.e_3 != null) {
                    gpuImage.b.f(gpuImage.e_3, false);
                }
                gpuImage.a();
                previewImage.setImageBitmap(filteredBitmap);
            }
            // This is outside the null check, so every progress change asks for a render even
            // before any filter is selected.
            gpuImageView.a.requestRender();

        }

        public void onStartTrackingTouch(SeekBar arg0) {
        }

        public void onStopTrackingTouch(SeekBar arg0) {
        }

    }

    /**
     * Plays the scroll-strip animation once on the first child; it assumes the scroll view has a
     * child.
     */
    public class HorizontalScrollRunnable implements Runnable {
        public void run() {
            scrollView.getChildAt(0)
                    .startAnimation(
                            AnimationUtils.loadAnimation(
                                    getApplicationContext(),
                                    R.anim.anim_test));
        }
    }


}
