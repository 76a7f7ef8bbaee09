/*
 * Shows the bitmap held in StraightenActivity.straightenedBitmap in a CropImageView and lets the
 * user choose how to crop it: freely, by a fixed ratio, from a grouped country list, or by a
 * custom size checked against screen-derived limits. When Done is pressed it stores the cropped
 * bitmap, rescaled for some size types, in the static croppedBitmap and starts EnhanceActivity.
 * One onClick method serves the crop buttons, the buttons of the ratio dialog and every side-menu
 * row, choosing its work by view id. selectedRatio is the state shared between the pickers and
 * Done, and onCreate restores it from the "prevSize" JSON in preferences. The side menu is only
 * built by setupViews, which onCreate calls last.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.callbacks.AppUtils;
import app.editor.callbacks.CropAdLoadCallback;
import app.editor.callbacks.CropChildClickListener;
import app.editor.callbacks.CropSizeClickListener;
import app.editor.callbacks.CropSizeInfo;
import app.editor.callbacks.CropSpinnerItemSelectedListener;
import app.editor.callbacks.CropTextWatcher;
import app.editor.callbacks.DismissClickListener;
import app.editor.callbacks.RatioListAdapter;
import app.editor.callbacks.SideMenu;

import com.theartofdev.edmodo.cropper.CropImageView;

import common.helpers.FilterFactory;
import d.d.b.a.a.e_2;
import d.d.b.a.a.w.b_2;
import d.d.b.a.a.w.c_2;
import d.d.b.a.a.y.a_2;
import dialogs.support.DialogInflater;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CropPhotoActivity extends Activity implements OnClickListener {

    /**
     * Built only in setupViews, so every onClick case and showPromoDialog call that toggles it
     * relies on setupViews having finished without throwing.
     */
    public SideMenu sideMenu;
    /**
     * Starting sizes for the standard list dialog. onCreate replaces them with 90% of the screen,
     * and showTutorial later sets the width to the full screen width.
     */
    public int maxDialogHeight = 800;
    /**
     * Hands the final crop to the next screen through a static field. The Intent that Done starts
     * carries no extras.
     */
    public static Bitmap croppedBitmap;
    public Dialog ratioDialog = null;
    public int maxDialogWidth = 600;
    public SharedPreferences prefs;
    public ExpandableListView ratioListView;
    public ExpandableListAdapter ratioAdapter;
    /**
     * Group keys in insertion order. The expand and collapse calls and CollapseAllListener address
     * groups by index in this order.
     */
    public List<String> groupTitles;
    public LinkedHashMap<String, List<CropSizeInfo>> ratioGroups;
    public ImageView photoView, menuButton, flagButton;
    public TextView headText, descText;
    public LinearLayout buttonsLayout;
    public CropImageView cropView;
    /**
     * Size choice that Done acts on. Its type picks the rescaling: 0 keeps the crop as cut, 1
     * scales to width by height, 2 scales to twelve times each. The default (40, 40, 0, 0) has
     * type 0, so no rescale happens.
     */
    public CropSizeInfo selectedRatio;
    /**
     * Pixel limits, equal to the screen size, that checkWidth and checkHeight use for type 0.
     * unitIndex is the unit the custom dialog's spinner shows first.
     */
    public int maxWidthPx, maxHeightPx, unitIndex = 0;
    /**
     * Per-unit limits filled in onCreate from the screen size and read by checkWidth and
     * checkHeight for types 1 to 3.
     */
    public int widthTwelfth, heightTwelfth, widthMm, heightMm, widthTenth, heightTenth;
    public EditText widthInput, heightInput;
    /**
     * Text that is put back into the custom-size fields each time that dialog opens.
     */
    public String widthText = "", heightText = "";
    public Animation slideDownAnimation, slideUpAnimation;
    public RelativeLayout flagLayout;

    /**
     * Checked for null on Done, because nothing in this class assigns it. It stays null until it
     * is set from outside.
     */
    public a_2 interstitialAd;

    public LinearLayout rateAppLayout, shareAppLayout, moreAppLayout, ppLayout, option1Layout, option2Layout,
            option3Layout, option4Layout, option5Layout, option6Layout;
    public TextView rateAppText, shareAppText, moreAppText, option1Text, option2Text, option3Text, option4Text,
            option5Text, option6Text, ppText, accountNameText;
    public ImageView moreAppIcon, rateAppIcon, shareAppIcon, option1Icon, option2Icon, option3Icon,
            option4Icon, option5Icon, option6Icon, ppIcon;
    public int screenHeight = 0, screenWidth = 0;
    public View ppLineView;

    /**
     * Multiplies by ten and truncates toward zero with the int cast. For example, 4.56f gives
     * 45.6, which becomes 45.
     */
    public static int toTenths(CropPhotoActivity cropPhotoActivity, float f) {
        return (int)(f * 10f);
    }

    /**
     * Multiplies by 25.4 in double arithmetic, then truncates. For example, 2f gives 50.8, which
     * becomes 50.
     */
    public static int toMillimetres(CropPhotoActivity cropPhotoActivity, float f) {
        return (int)(f * 25.4);
    }

    /**
     * Handles every click routed to this activity by comparing the view id. This covers the
     * toolbar buttons, the ratio dialog's buttons (wired to this listener in the ratio case) and
     * the side-menu rows, whose layout, icon and text all share one case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tutorial:
                showTutorial();
                break;
            case R.id.standard:
                // Builds a fresh dialog and adapter on every tap. The country groups are reloaded
                // from FilterFactory each time.
                final Dialog listDialog = new Dialog(this);
                ratioListView = (ExpandableListView)DialogInflater.inflate(listDialog, Window.FEATURE_NO_TITLE, R.layout.country_ratio_dialog, R.id.expandableListView);
                ratioGroups = FilterFactory.getCountryRatios(this);
                // LinkedHashMap keeps insertion order, so the group positions below follow the
                // order in which getCountryRatios added the keys.
                groupTitles = new ArrayList<String>(ratioGroups.keySet());
                ratioAdapter = new RatioListAdapter(this, groupTitles, ratioGroups);
                ratioListView.setAdapter(ratioAdapter);
                // Group 0 and group 3 start open and groups 1 and 2 start closed. These indices
                // assume getCountryRatios returns at least four keys in this order.
                ratioListView.expandGroup(0);
                ratioListView.collapseGroup(1);
                ratioListView.collapseGroup(2);
                ratioListView.expandGroup(3);
                // The dialog's collapse button folds all four groups through CollapseAllListener.
                listDialog.findViewById(R.id.btn_collapse).setOnClickListener(new CollapseAllListener());
                listDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                // Width and height are set on the window attributes before show(). If showTutorial
                // has already run, the width is the full screen width rather than 90%.
                listDialog.getWindow().getAttributes().width = maxDialogWidth;
                listDialog.getWindow().getAttributes().height = maxDialogHeight;
                listDialog.show();
                // Picking a child row is handled by CropChildClickListener, which gets this
                // activity and the dialog.
                ratioListView.setOnChildClickListener(new CropChildClickListener(this, listDialog));
                break;

            case R.id.done:
                try {
                    // Cuts the current crop window out of the image.
                    croppedBitmap = cropView.getCroppedImage();
                    // A null crop result is reported as an invalid ratio. The two catch blocks
                    // below report failures as an invalid size instead.
                    if (croppedBitmap != null) {
                        // Type 0 skips scaling. Types other than 0, 1 and 2 also reach the next
                        // screen unscaled.
                        if (selectedRatio.type != 0) {
                            if (selectedRatio.type == 2) {
                                // Type 2 scales to twelve pixels per unit. For example, width 35
                                // and height 45 give a 420 by 540 bitmap.
                                croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, selectedRatio.width * 12,
                                        selectedRatio.height * 12, true);
                            } else if (selectedRatio.type == 1) {
                                // Type 1 treats width and height as exact pixels. For example, 600
                                // by 600 gives a 600 by 600 bitmap, whatever the crop window's own
                                // size was.
                                croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, selectedRatio.width,
                                        selectedRatio.height, true);
                            }
                        }
                        // croppedBitmap has been assigned (and rescaled where needed) before the
                        // next activity is started, so the new screen can find it in the static
                        // field.
                        startActivity(new Intent(this, EnhanceActivity.class));
                        // interstitialAd's d method is called with this activity only when the
                        // field has been set. It runs after the new activity has been started.
                        if (interstitialAd != null) {
                            interstitialAd.d(this);
                        }
                    } else
                        showErrorDialog(getResources().getString(R.string.invalid_ratio_title), getResources()
                                .getString(R.string.invalid_ratio_msg));
                } catch (OutOfMemoryError e) {
                    // A very large rescale can exhaust memory. Both OutOfMemoryError and
                    // RuntimeException end in the same invalid-size dialog instead of crashing the
                    // screen.
                    e.printStackTrace();
                    showErrorDialog(getResources().getString(R.string.invalid_size_title), getResources()
                            .getString(R.string.invalid_size_msg));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    showErrorDialog(getResources().getString(R.string.invalid_size_title), getResources()
                            .getString(R.string.invalid_size_msg));
                }
                break;

            case R.id.cutom:
                // Opens the custom-size dialog. Its fields are stored in widthInput and
                // heightInput, which checkWidth and checkHeight later write errors to.
                final Dialog customDialog = new Dialog(this);
                widthInput = (EditText)DialogInflater.inflate(customDialog, Window.FEATURE_NO_TITLE, R.layout.custom_ratio_dialog, R.id.dimen_width);
                heightInput = (EditText)customDialog.findViewById(R.id.dimen_height);
                // Pre-fills the fields with the text kept from the last use, which is empty the
                // first time.
                widthInput.setText(widthText);
                heightInput.setText(heightText);

                Spinner unitSpinner = (Spinner)customDialog.findViewById(R.id.unit_spinner);
                String unit1 = getResources().getString(R.string.pixels);
                String unit2 = getResources().getString(R.string.milli);
                String unit3 = getResources().getString(R.string.centi);
                String unit4 = getResources().getString(R.string.inch);
                ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(this, R.layout.unit_list_item, new String[] {
                        unit1, unit2, unit3, unit4
                });
                unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                unitSpinner.setAdapter(unitAdapter);
                // The spinner's four entries follow the order pixels, millimetres, centimetres,
                // inches. unitIndex selects one of them by position.
                unitSpinner.setSelection(unitIndex);
                unitSpinner.setOnItemSelectedListener(new CropSpinnerItemSelectedListener(this, unitSpinner));
                // The same watcher instance listens to both fields, with the spinner passed in.
                CropTextWatcher textWatcher = new CropTextWatcher(this, unitSpinner);
                widthInput.addTextChangedListener(textWatcher);
                heightInput.addTextChangedListener(textWatcher);
                Button customOk = (Button)customDialog.findViewById(R.id.button_ok);
                // OK is handled by CropSizeClickListener, given this activity, the spinner and the
                // dialog. Cancel only dismisses the dialog.
                customOk.setOnClickListener(new CropSizeClickListener(this, unitSpinner, customDialog));
                Button customCancel = (Button)customDialog.findViewById(R.id.button_cancel);
                customCancel.setOnClickListener(new DismissClickListener(this, customDialog));
                customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                customDialog.show();
                break;

            case R.id.ratio:
                // A new ratio dialog is created on every tap and kept in ratioDialog, because the
                // free and ratio1 to ratio4 cases dismiss it through that field.
                ratioDialog = new Dialog(this, R.style.CustomDialogTheme);
                ratioDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                ratioDialog.setContentView(R.layout.ratio_dialog);
                // These five buttons route back into this same onClick.
                ratioDialog.findViewById(R.id.free).setOnClickListener(this);
                ratioDialog.findViewById(R.id.ratio1).setOnClickListener(this);
                ratioDialog.findViewById(R.id.ratio2).setOnClickListener(this);
                ratioDialog.findViewById(R.id.ratio3).setOnClickListener(this);
                ratioDialog.findViewById(R.id.ratio4).setOnClickListener(this);
                ratioDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                ratioDialog.show();
                break;

            case R.id.change:
                // Slides the flag panel away and shows the buttons at once. FlagHideListener hides
                // the flag panel only when the animation ends.
                flagLayout.startAnimation(slideDownAnimation);
                // Setting the listener replaces whatever listener the shared animation object had
                // before.
                slideDownAnimation.setAnimationListener(new FlagHideListener());
                buttonsLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.free:
                // Each ratio choice closes the dialog first and then resets selectedRatio to the
                // type-0 default, so Done returns the crop at its cut size.
                ratioDialog.dismiss();
                // The aspect values are set to 1 on cropView.b, and then the fixed ratio is turned
                // off so the crop window can take any shape.
                cropView.b.setAspectRatioX(1);
                cropView.b.setAspectRatioY(1);
                cropView.setFixedAspectRatio(false);
                selectedRatio = new CropSizeInfo(40, 40, 0, 0, "default", "default");
                break;

            case R.id.ratio1:
                ratioDialog.dismiss();
                // The next four cases differ only in the pair of values passed to cropView.e.
                cropView.e(1, 1);
                selectedRatio = new CropSizeInfo(40, 40, 0, 0, "default", "default");
                break;

            case R.id.ratio2:
                ratioDialog.dismiss();
                cropView.e(2, 3);
                selectedRatio = new CropSizeInfo(40, 40, 0, 0, "default", "default");
                break;

            case R.id.ratio3:
                ratioDialog.dismiss();
                cropView.e(4, 3);
                selectedRatio = new CropSizeInfo(40, 40, 0, 0, "default", "default");
                break;

            case R.id.ratio4:
                ratioDialog.dismiss();
                cropView.e(9, 16);
                selectedRatio = new CropSizeInfo(40, 40, 0, 0, "default", "default");
                break;

            case R.id.lin_rateapp:
            case R.id.img_rateapp:
            case R.id.txt_rateapp:
                // Closes the side menu before trying the store intent. Any failure, such as no app
                // able to handle the link, is ignored.
                sideMenu.toggle();
                try {
                    // Opens this app's own store page, built from the package name.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ex) {

                }
                break;

            case R.id.lin_moreapp:
            case R.id.img_moreapp:
            case R.id.txt_moreapp:
                sideMenu.toggle();
                try {
                    String appUrl = "market://search?q=pub:Example+Studio";
                    Uri uri = Uri.parse(appUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ex) {

                }
                break;

            case R.id.lin_shareapp:
            case R.id.img_shareapp:
            case R.id.txt_shareapp:
                sideMenu.toggle();
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    // A new-task flag is set on the share intent. If starting it fails, a short
                    // toast is shown instead.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setType("text/plain");
                    i.putExtra(
                            Intent.EXTRA_TEXT,
                            getResources().getString(R.string.app_name)
                                    + ":-\nCreate your cool photo collage with this awesome app. Please download via below link. \nhttps://play.google.com/store/apps/details?id="
                                    + getPackageName());
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error" + " , Please try Again", Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            case R.id.lin_1:
            case R.id.img_1:
            case R.id.txt_1:
                // The six promo cases each pass fixed text, a package name and two drawables to
                // showPromoDialog. The final true makes it close the side menu first.
                showPromoDialog(
                        "Love Collage & Frame",
                        "Celebrate your special Love moments with Love Collage Maker App. This Love Photo Collage App Include everything you want.",
                        "love.collage.photo.frame.lovephotocollage.maker.Romantic.photo.editor.status.love.shayari",
                        R.drawable.bannerads1, R.drawable.iconads1, true);
                break;

            case R.id.lin_2:
            case R.id.img_2:
            case R.id.txt_2:
                showPromoDialog(
                        "3D Photo Collage",
                        "3D Photo Collage Maker is an application helps you edit and collage picture with over 100+ 3d layout very beautiful and romantic then share it at a time!",
                        "photo3d.frame.editor.collage.maker.mixer.photocollageapp.photoframe.photoeditor",
                        R.drawable.bannerads2, R.drawable.iconads2, true);
                break;

            case R.id.lin_3:
            case R.id.img_3:
            case R.id.txt_3:
                showPromoDialog(
                        "Happy Birthday Collage",
                        "Capture your special birthday moments with HAPPY BIRTHDAY PHOTO COLLAGE. You can combine ordinary photos into worth-share photo collages with perfect design layout for Social media.",
                        "com.birthday.photo.collage.frame.status.cake.card.maker.editor.wishes.app",
                        R.drawable.bannerads3, R.drawable.iconads3, true);

                break;

            case R.id.lin_4:
            case R.id.img_4:
            case R.id.txt_4:
                showPromoDialog(
                        "Creative Photo Collage",
                        "We bring you the trendy collage maker with the easiest editable options to make a whole big bunch of good memories.",
                        "stylish.collage.maker.pic.grid.mixer.shapecollage.photocollage.editor.piccollage.pip.camera.blur",
                        R.drawable.bannerads4, R.drawable.iconads4, true);
                break;

            case R.id.lin_5:
            case R.id.img_5:
            case R.id.txt_5:
                showPromoDialog(
                        "HD Photo Frame & Collage",
                        "Take the best Photo Frames app for free and decorate your images with the most beautiful special effects and glossy stars.",
                        "photo.frame.photo.collage.maker.pip.editor.photo.frame.free.download.hd",
                        R.drawable.bannerads5, R.drawable.iconads5, true);

                break;

            case R.id.lin_6:
            case R.id.img_6:
            case R.id.txt_6:
                showPromoDialog(
                        "Best Selfie Photo Collage",
                        "If you are a fan of selfies and you enjoy creating super fun pictures of yourself.",
                        "selfie.collage.maker.camera.pip.blur.photo.scrapbook.freeapps", R.drawable.bannerads6,
                        R.drawable.iconads6, true);
                break;

            case R.id.lin_pp:
            case R.id.img_pp:
            case R.id.txt_pp:
                // The privacy screen opens only when AppUtils.isNetworkAvailable reports a
                // connection. Otherwise the side menu stays open and a toast is shown.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    sideMenu.toggle();
                    Intent menuIntent = new Intent(CropPhotoActivity.this, PrivacyActivity.class);
                    startActivity(menuIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection !!!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Bound to the collapse button of the standard list dialog. It closes the same four group
     * indices that the list case opens.
     */
    public class CollapseAllListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            ratioListView.collapseGroup(0);
            ratioListView.collapseGroup(1);
            ratioListView.collapseGroup(2);
            ratioListView.collapseGroup(3);
        }
    }

    /**
     * Sets up the screen in a fixed order: ads, preferences, views, the screen-size limits, the
     * saved size, the animations and the tutorial, and finally the side menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_photo);

        try {
            // The ad setup is wrapped so that any exception is printed and the rest of onCreate
            // still runs.
            FilterFactory.initializeAds(this, new c_2() {
                @Override
                public void a(b_2 initializationStatus) {
                }
            });
            e_2 adRequest = new e_2(new e_2.a_2());
            a_2.a(CropPhotoActivity.this, getResources().getString(R.string.ads_Interstitial),
                    adRequest, new CropAdLoadCallback(CropPhotoActivity.this));
        } catch (Exception e) {

            e.printStackTrace();

        }

        // This one file holds both "prevSize" and the "cropphoto" tutorial flag.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // The crop view is filled with StraightenActivity.straightenedBitmap, so that static field
        // must be set before this activity starts.
        cropView = (CropImageView)findViewById(R.id.cropImageView);

        photoView = (ImageView)findViewById(R.id.image);
        flagButton = (ImageView)findViewById(R.id.btn_flag);
        Button changeButton = (Button)findViewById(R.id.change);
        headText = (TextView)findViewById(R.id.txt_head);
        descText = (TextView)findViewById(R.id.txt_desc);
        buttonsLayout = (LinearLayout)findViewById(R.id.buttons_lay);
        flagLayout = (RelativeLayout)findViewById(R.id.flag_lay);
        cropView.setImageBitmap(StraightenActivity.straightenedBitmap);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog limits are 90% of the screen. For example, 1080 by 1920 gives 972 by 1728.
        maxDialogWidth = (int)(0.90 * metrics.widthPixels);
        maxDialogHeight = (int)(0.90 * metrics.heightPixels);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // size limits per unit (px, mm, cm, inch), at 12 px per millimetre
        maxWidthPx = metrics.widthPixels;
        maxHeightPx = metrics.heightPixels;
        // The limits use integer division. A 1080-pixel width gives 90 for widthTwelfth and 9 for
        // widthTenth.
        widthTwelfth = metrics.widthPixels / 12;
        heightTwelfth = metrics.heightPixels / 12;
        widthTenth = metrics.widthPixels / 120;
        heightTenth = metrics.heightPixels / 120;
        // The divisor result is truncated. For example, 1080 / 304.8 is about 3.54, so widthMm
        // becomes 3.
        widthMm = (int)(metrics.widthPixels / 304.79999999999995);
        heightMm = (int)(metrics.heightPixels / 304.79999999999995);
        // The default is set first, so that selectedRatio is never null if the saved JSON below
        // fails to parse.
        selectedRatio = new CropSizeInfo(40, 40, 0, 0, "default", "default");
        // The Done button starts blinking as soon as the screen opens.
        findViewById(R.id.done).startAnimation(
                AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_blink));

        try {
            // Rebuilds the last chosen size from the "prevSize" JSON. An empty or invalid text, or
            // any of the six keys missing, throws JSONException, and selectedRatio stays the
            // default.
            JSONObject jsonObject = new JSONObject(prefs.getString("prevSize", ""));
            selectedRatio = new CropSizeInfo(jsonObject.getInt("width"), jsonObject.getInt("height"),
                    jsonObject.getInt("type"), jsonObject.getInt("drawableId"), jsonObject.getString("headText"),
                    jsonObject.getString("descText"));
            // The saved width and height are passed to cropView.e, and the saved drawable and
            // texts fill the flag panel.
            cropView.e(selectedRatio.width, selectedRatio.height);
            photoView.setImageResource(selectedRatio.drawableId);
            flagButton.setImageResource(selectedRatio.drawableId);
            headText.setText(selectedRatio.headText);
            descText.setText(selectedRatio.descText);
        } catch (JSONException e) {
            e.printStackTrace();
            // With no saved size, the buttons are shown and the flag panel is hidden, so the
            // screen opens with the choice buttons.
            buttonsLayout.setVisibility(View.VISIBLE);
            flagLayout.setVisibility(View.GONE);
        }

        // Both animations are loaded after the branch above. They are only started later, by the
        // change button and by back.
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_up);

        // The tutorial opens by itself until its button has stored "cropphoto" as true.
        boolean crop = prefs.getBoolean("cropphoto", false);
        if (!crop) {
            showTutorial();
        }

        // Any exception from setupViews is dropped. In that case sideMenu stays null.
        try {
            setupViews();
        } catch (Exception e) {

        }
    }

    /**
     * Hides the flag panel once its slide-down ends, leaving only the buttons visible.
     */
    public class FlagHideListener implements AnimationListener {
        @Override
        public void onAnimationEnd(Animation arg0) {
            flagLayout.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }

    /**
     * Opens a full-screen card for one promoted app, optionally closing the side menu first.
     * Tapping the top or bottom area closes the card, and install opens pkgName in the store.
     */
    public final void showPromoDialog(String appName, String content, final String pkgName, int bannerId, int iconId,
            Boolean closeSideMenu) {
        if (closeSideMenu) {
            sideMenu.toggle();
        }
        // The theme makes the dialog full screen, and the transparent background leaves only the
        // layout's own views visible.
        final Dialog promoDialog = new Dialog(CropPhotoActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        promoDialog.setContentView(R.layout.k7531_37);
        // Cancelable, so back also closes the card.
        promoDialog.setCancelable(true);
        promoDialog.show();

        RelativeLayout main = (RelativeLayout)promoDialog.findViewById(R.id.main);
        LinearLayout tops = (LinearLayout)promoDialog.findViewById(R.id.lintop);
        LinearLayout bottoms = (LinearLayout)promoDialog.findViewById(R.id.linbottom);
        Button btninstall = (Button)promoDialog.findViewById(R.id.btninstall);

        // Height comes from AppUtils.screenWidth, which setupViews stores, so the card is as tall
        // as the screen is wide.
        main.getLayoutParams().height = AppUtils.screenWidth;

        ImageView imgBanner = (ImageView)promoDialog.findViewById(R.id.imgbanner);
        ImageView imgIcon = (ImageView)promoDialog.findViewById(R.id.icons);
        TextView txtappname = (TextView)promoDialog.findViewById(R.id.txt_appname);
        TextView txtdis = (TextView)promoDialog.findViewById(R.id.txt_dis);

        imgBanner.setImageResource(bannerId);
        imgIcon.setImageResource(iconId);

        txtappname.setText(appName);
        txtdis.setText(content);

        // The banner takes 55% of the screen width. For example, 1080 gives 594.
        imgBanner.getLayoutParams().height = (AppUtils.screenWidth * 55) / 100;

        bottoms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promoDialog.dismiss();
            }
        });

        tops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promoDialog.dismiss();
            }
        });

        // The dialog closes before the store intent starts. A failed start is ignored.
        btninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promoDialog.dismiss();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Builds the side menu and wires every row to this activity's onClick. It also stores the
     * display width in the static AppUtils.screenWidth that showPromoDialog reads.
     */
    @SuppressLint("NewApi")
    public final void setupViews() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppUtils.screenWidth = size.x;
        int screenWidth = AppUtils.screenWidth;
        // Creates the menu that the menu button and the side-menu cases toggle.
        sideMenu = new SideMenu(this);
        sideMenu.setMenuLayout(R.layout.k7531_39);
        menuButton = (ImageView)findViewById(R.id.Img_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sideMenu.toggle();
            }
        });
        rateAppLayout = (LinearLayout)findViewById(R.id.lin_rateapp);
        shareAppLayout = (LinearLayout)findViewById(R.id.lin_shareapp);
        moreAppLayout = (LinearLayout)findViewById(R.id.lin_moreapp);
        ppLayout = (LinearLayout)findViewById(R.id.lin_pp);
        ppLineView = (View)findViewById(R.id.view_linepp);
        option1Layout = (LinearLayout)findViewById(R.id.lin_1);
        option2Layout = (LinearLayout)findViewById(R.id.lin_2);
        option3Layout = (LinearLayout)findViewById(R.id.lin_3);
        option4Layout = (LinearLayout)findViewById(R.id.lin_4);
        option5Layout = (LinearLayout)findViewById(R.id.lin_5);
        option6Layout = (LinearLayout)findViewById(R.id.lin_6);

        rateAppIcon = (ImageView)findViewById(R.id.img_rateapp);
        moreAppIcon = (ImageView)findViewById(R.id.img_moreapp);
        ppIcon = (ImageView)findViewById(R.id.img_pp);
        shareAppIcon = (ImageView)findViewById(R.id.img_shareapp);
        option1Icon = (ImageView)findViewById(R.id.img_1);
        option2Icon = (ImageView)findViewById(R.id.img_2);
        option3Icon = (ImageView)findViewById(R.id.img_3);
        option4Icon = (ImageView)findViewById(R.id.img_4);
        option5Icon = (ImageView)findViewById(R.id.img_5);
        option6Icon = (ImageView)findViewById(R.id.img_6);

        // Each promo row gets a fixed icon and title here, matching the six promo cases in
        // onClick.
        option1Icon.setImageResource(R.drawable.iconads1);
        option2Icon.setImageResource(R.drawable.iconads2);
        option3Icon.setImageResource(R.drawable.iconads3);
        option4Icon.setImageResource(R.drawable.iconads4);
        option5Icon.setImageResource(R.drawable.iconads5);
        option6Icon.setImageResource(R.drawable.iconads6);
        moreAppText = (TextView)findViewById(R.id.txt_moreapp);
        ppText = (TextView)findViewById(R.id.txt_pp);
        shareAppText = (TextView)findViewById(R.id.txt_shareapp);
        rateAppText = (TextView)findViewById(R.id.txt_rateapp);
        option1Text = (TextView)findViewById(R.id.txt_1);
        option2Text = (TextView)findViewById(R.id.txt_2);
        option3Text = (TextView)findViewById(R.id.txt_3);
        option4Text = (TextView)findViewById(R.id.txt_4);
        option5Text = (TextView)findViewById(R.id.txt_5);
        option6Text = (TextView)findViewById(R.id.txt_6);
        accountNameText = (TextView)findViewById(R.id.txtacoutname);

        // The account name line is cleared.
        accountNameText.setText("");
        option1Text.setText("Love Collage & Frame");
        option2Text.setText("3D Photo Collage");
        option3Text.setText("Happy Birthday Collage");
        option4Text.setText("Creative Photo Collage");
        option5Text.setText("HD Photo Frame & Collage");
        option6Text.setText("Best Selfie Photo Collage");

        // All thirty views, namely the layout, icon and text of ten rows, share this listener, so
        // a tap anywhere on a row reaches the same onClick case.
        shareAppLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        moreAppLayout.setOnClickListener(this);
        ppLayout.setOnClickListener(this);
        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);
        option4Layout.setOnClickListener(this);
        option5Layout.setOnClickListener(this);
        option6Layout.setOnClickListener(this);
        rateAppIcon.setOnClickListener(this);
        moreAppIcon.setOnClickListener(this);
        ppIcon.setOnClickListener(this);
        shareAppIcon.setOnClickListener(this);
        option1Icon.setOnClickListener(this);
        option2Icon.setOnClickListener(this);
        option3Icon.setOnClickListener(this);
        option4Icon.setOnClickListener(this);
        option5Icon.setOnClickListener(this);
        option6Icon.setOnClickListener(this);
        moreAppText.setOnClickListener(this);
        ppText.setOnClickListener(this);
        shareAppText.setOnClickListener(this);
        rateAppText.setOnClickListener(this);
        option1Text.setOnClickListener(this);
        option2Text.setOnClickListener(this);
        option3Text.setOnClickListener(this);
        option4Text.setOnClickListener(this);
        option5Text.setOnClickListener(this);
        option6Text.setOnClickListener(this);
        // The privacy row and its divider are made visible here.
        ppLineView.setVisibility(View.VISIBLE);
        ppLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Checks a custom height against the limit for the given unit type. On failure it puts an
     * error with the limit on heightInput. heightInput must already exist, which means the custom
     * dialog has been opened.
     */
    public boolean checkHeight(float height, int type) {
        if (type == 0) {
            // The int cast truncates before comparing. With a limit of 90, 90.9 becomes 90 and
            // passes, while 91 fails. Negative values also pass.
            if ((int) height <= maxHeightPx) {
                return true;
            } else {
                heightInput.setError(getResources().getString(R.string.size_warn) + " " + maxHeightPx);
            }
        }
        if (type == 1) {
            if ((int) height <= heightTwelfth) {
                return true;
            } else {
                heightInput.setError(getResources().getString(R.string.size_warn) + " " + heightTwelfth);
            }
        }
        if (type == 2) {
            if ((int) height <= heightTenth) {
                return true;
            } else {
                heightInput.setError(getResources().getString(R.string.size_warn) + " " + heightTenth);
            }
        }
        if (type == 3) {
            if ((int) height <= heightMm) {
                return true;
            } else {
                heightInput.setError(getResources().getString(R.string.size_warn) + " " + heightMm);
            }
        }
        // Only one of the four branches can match. A type outside 0 to 3 returns false without
        // showing an error.
        return false;
    }

    /**
     * Does the same as checkHeight for width, using widthInput and the width limits. For example,
     * on a 1080-pixel-wide screen, type 1 allows up to 90.
     */
    public boolean checkWidth(float width, int type) {
        if (type == 0) {
            if ((int) width <= maxWidthPx) {
                return true;
            } else {
                widthInput.setError(getResources().getString(R.string.size_warn) + " " + maxWidthPx);
            }
        }
        if (type == 1) {
            if ((int) width <= widthTwelfth) {
                return true;
            } else {
                widthInput.setError(getResources().getString(R.string.size_warn) + " " + widthTwelfth);
            }
        }
        if (type == 2) {
            if ((int) width <= widthTenth) {
                return true;
            } else {
                widthInput.setError(getResources().getString(R.string.size_warn) + " " + widthTenth);
            }
        }
        if (type == 3) {
            if ((int) width <= widthMm) {
                return true;
            } else {
                widthInput.setError(getResources().getString(R.string.size_warn) + " " + widthMm);
            }
        }
        return false;
    }

    /**
     * Closes the dialog when the OK button of showErrorDialog is pressed.
     */
    public class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a titled alert whose only button is OK, which closes it. Done uses it for its ratio
     * and size failures.
     */
    public final void showErrorDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog).setTitle(title)
                .setIcon(R.mipmap.ic_launcher).setMessage(message).setPositiveButton(getResources().getString(R.string.ok), new DismissListener())
                .create();
        // The animation style is set after create() and before show(), when the window exists but
        // is not yet on screen.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        alertDialog.show();
    }

    /**
     * Shows the crop tutorial. It cannot be cancelled, so its button is the only way out, and that
     * button records that the tutorial has been seen.
     */
    public final void showTutorial() {
        final Dialog tutorialDialog = new Dialog(this, R.style.CustomDialogTheme);
        tutorialDialog.setCancelable(false);
        ImageView image = (ImageView)DialogInflater.inflate(tutorialDialog, Window.FEATURE_NO_TITLE, R.layout.tutorial_dialog, R.id.image);
        TextView title = (TextView)tutorialDialog.findViewById(R.id.text1);
        TextView text = (TextView)tutorialDialog.findViewById(R.id.text2);
        Button okButton = (Button)tutorialDialog.findViewById(R.id.next);
        RelativeLayout imgrel = (RelativeLayout)tutorialDialog.findViewById(R.id.image_rel);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Writes the full screen width into the shared maxDialogWidth field, which the standard
        // list dialog also reads.
        maxDialogWidth = metrics.widthPixels;
        imgrel.getLayoutParams().width = maxDialogWidth;
        // The image area is full width and half as tall. For example, 1080 gives 540.
        imgrel.getLayoutParams().height = maxDialogWidth / 2;
        image.setImageResource(R.drawable.tut_crop);
        title.setText(getResources().getString(R.string.CroptextHeader));
        text.setText(getResources().getString(R.string.CropFooter));
        okButton.setText(getResources().getString(R.string.gotit));
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tutorialDialog.dismiss();
                // commit writes the flag synchronously, so a later onCreate reads it as true and
                // skips the tutorial.
                Editor editor = prefs.edit();
                editor.putBoolean("cropphoto", true);
                editor.commit();
            }
        });
        tutorialDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        tutorialDialog.show();
    }

    /**
     * When the buttons are showing, back brings the flag panel back and is consumed. Only when the
     * buttons are hidden does back close the screen.
     */
    @Override
    public void onBackPressed() {
        try {
            if (buttonsLayout.getVisibility() == View.VISIBLE) {
                flagLayout.startAnimation(slideUpAnimation);
                // ButtonsHideListener hides the buttons when the slide-up ends. The flag panel is
                // made visible at once.
                slideUpAnimation.setAnimationListener(new ButtonsHideListener());
                flagLayout.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
        }
        // Also reached when the visibility check throws, because the exception is swallowed.
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, the flag button's background is set from the static
        // OrientationActivity.selectedDrawableId.
        flagButton.setBackgroundResource(OrientationActivity.selectedDrawableId);
    }

    /**
     * Hides the buttons once the flag panel's slide-up ends, undoing what the change button
     * showed.
     */
    public class ButtonsHideListener implements AnimationListener {
        @Override
        public void onAnimationEnd(Animation arg0) {
            buttonsLayout.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
