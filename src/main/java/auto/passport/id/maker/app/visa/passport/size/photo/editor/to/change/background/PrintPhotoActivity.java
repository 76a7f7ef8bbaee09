/*
 * Builds a printable sheet by repeating one photo in a grid, shows a preview of it and hands it to
 * a save task; a side menu adds rating, sharing, app promotion cards and a privacy page. onCreate
 * reads the sheet size from the intent's sizeInfo JSON and the photo from the intent data URI,
 * decodes the photo into bmp and calls tileImage, which fills tiledBitmap and the preview. When
 * the photo does not fit, tileImage switches orientation once; other failures end in
 * showErrorDialog, whose OK button closes the screen. initViews runs after that first tiling and
 * creates sideMenu and AppUtils.screenWidth, which menu clicks and showAdDialog depend on. Saving
 * shows a blocking progress dialog; when it is dismissed, the screen shows a toast, finishes, and
 * then shows the interstitial if one loaded.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.callbacks.AppUtils;
import app.editor.callbacks.ImageUtils;
import app.editor.callbacks.PhotoSaveTask;
import app.editor.callbacks.PrintAdLoadCallback;
import app.editor.callbacks.SideMenu;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import common.helpers.FilterFactory;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity is the click listener for Save, rotate and every side-menu entry. Most public
 * fields hold the side-menu views, looked up in initViews. The rest is tiling state shared by
 * onCreate, tileImage and onClick.
 */
public class PrintPhotoActivity extends Activity implements View.OnClickListener {
    public ImageView Img_menu;
    public ImageView Img_Preview;
    /**
     * Decoded source photo, set once in onCreate. tileImage reads its config and size for every
     * sheet it builds.
     */
    public Bitmap bmp;
    /**
     * Last sheet tileImage built in full. It changes only on success, so a failed retile leaves
     * the previous sheet here.
     */
    public Bitmap tiledBitmap;
    public LinearLayout collageLayout1;
    public LinearLayout collageLayout2;
    public LinearLayout collageLayout3;
    public LinearLayout collageLayout4;
    public LinearLayout collageLayout5;
    public LinearLayout collageLayout6;
    public ImageView collageIcon1;
    public ImageView collageIcon2;
    public ImageView collageIcon3;
    public ImageView collageIcon4;
    public ImageView collageIcon5;
    public ImageView collageIcon6;
    public TextView collageTitle1;
    public TextView collageTitle2;
    public TextView collageTitle3;
    public TextView collageTitle4;
    public TextView collageTitle5;
    public TextView collageTitle6;
    /**
     * Sheet size taken from sizeInfo, unswapped. isPortrait decides which of the two becomes the
     * sheet width. Both stay 0 if the JSON cannot be read or its type is neither 1 nor 2.
     */
    public int height = 0;
    public int width = 0;
    public String savedFileName = "";
    public int maxImageSide = 0;
    public int screenHeight = 0;
    public int screenWidth = 0;
    public InterstitialAd interstitialAd;
    public TextView rateAppText;
    public ImageView imgRateApp;
    public LinearLayout rateAppLayout;
    public Uri imageUri;
    public ImageView imgPp;
    public LinearLayout ppLayout;
    public TextView ppText;
    /**
     * Cleared the first time the photo fails to fit. Nothing sets it back, so later fits get no
     * orientation fallback, including those from the rotate button.
     */
    public boolean isFirstAttempt = true;
    public boolean isPortrait = true;
    public ImageView imgShareApp;
    public LinearLayout shareAppLayout;
    public TextView shareAppText;
    public ImageView imgMoreApp;
    public LinearLayout moreAppLayout;
    public TextView moreAppText;
    public SideMenu sideMenu;
    public TextView accountNameText;
    public View linePpView;

    class MenuClickListener implements View.OnClickListener {
        /**
         * Hands the menu button tap to sideMenu. It is attached only in initViews, so sideMenu
         * exists by the time it can fire.
         */
        MenuClickListener() {
        }

        @Override
        public void onClick(View v) {
            PrintPhotoActivity.this.sideMenu.toggle();
        }
    }

    class AdsInitListener implements OnInitializationCompleteListener {
        AdsInitListener() {
        }

        /**
         * Ad initialisation status is ignored. The interstitial is requested in onCreate without
         * waiting for this callback.
         */
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
        }
    }

    public class SaveDismissListener implements DialogInterface.OnDismissListener {

        @Override
        @SuppressLint({"ShowToast"})
        public void onDismiss(DialogInterface dialog) {
            // savedFileName is read when the dialog is dismissed, not when saving starts, so the
            // toast shows whatever value it holds at that moment. In this file it is only ever the
            // empty string.
            Toast.makeText(PrintPhotoActivity.this.getApplicationContext(),
                            PrintPhotoActivity.this.getString(R.string.saved).toString() + " " + PrintPhotoActivity.this.savedFileName, Toast.LENGTH_LONG)
                    .show();
            // The activity is finished before the ad is shown, and the ad gets this finishing
            // activity. When no interstitial has loaded, closing the screen is all that happens.
            PrintPhotoActivity.this.finish();
            PrintPhotoActivity activity = PrintPhotoActivity.this;
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            }
        }
    }

    public class ErrorOkListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Every tiling error path ends here, so acknowledging the error also leaves the
            // screen.
            dialog.dismiss();
            PrintPhotoActivity.this.finish();
        }
    }

    /**
     * Builds the sheet in two stages. First it allocates a blank bitmap of the oriented sheet
     * size, shrinking it in steps of 0.1 until an allocation succeeds. Then it scales the photo by
     * that same factor so the number of photos per row and column does not change, and draws them
     * in an evenly spaced grid. When width or height is 0, createBitmap rejects each size, every
     * attempt fails and the error dialog opens.
     */
    public final void tileImage() {
        int newWidth;
        int newHeight;
        // In landscape the two sheet sides swap, so a 600×900 sheet is built as 900×600.
        if (this.isPortrait) {
            newWidth = this.width;
            newHeight = this.height;
        } else {
            newHeight = this.width;
            newWidth = this.height;
        }
        float lastScale = 1.0f;
        Bitmap tiledBmp = null;
        float scale = 1.0f;
        // retries the allocation while lowering the scale used for the tiles
        while (true) {
            // Gives up once scale falls below 0.5 and keeps the last scale tried. Each attempt asks
            // for the sheet at the current scale, so a smaller scale asks for a smaller bitmap.
            if (!(scale >= 0.5f)) {
                // This branch is reached only when no allocation succeeded, so tiledBmp is still
                // null here. The restored scale is never used, and the error dialog at the end is
                // shown.
                scale = lastScale;
                break;
            }
            try {
                tiledBmp = Bitmap.createBitmap((int) (newWidth * scale), (int) (newHeight * scale), this.bmp.getConfig());
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                tiledBmp = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                tiledBmp = null;
            }
            if (tiledBmp != null) {
                break;
            }
            // Example: when 1.0 and 0.9 fail and 0.8 succeeds, the loop breaks with scale 0.8. A
            // 900×600 sheet then becomes 720×480 and the photo is scaled by 0.8 too.
            lastScale = scale;
            scale -= 0.1f;
        }
        if (tiledBmp != null) {
            try {
                // Scaling the photo by the same factor as the sheet keeps the grid counts the same
                // as at full size, apart from integer truncation.
                Bitmap tile = Bitmap.createScaledBitmap(this.bmp, (int) (this.bmp.getWidth() * scale),
                        (int) (this.bmp.getHeight() * scale), true);
                int areaWidth = (int) (newWidth * scale);
                int areaHeight = (int) (newHeight * scale);
                // Integer division gives how many whole photos fit. Example: a 1200-wide area and
                // a 350-wide tile give 3 columns.
                int columns = areaWidth / tile.getWidth();
                int rows = areaHeight / tile.getHeight();
                if (columns == 0 || rows == 0) {
                    // the photo does not fit: try once more in the other orientation
                    if (this.isFirstAttempt) {
                        // Toggles the orientation. The recursive call then runs with isFirstAttempt
                        // already false, so it cannot loop.
                        this.isFirstAttempt = false;
                        this.isPortrait = !this.isPortrait;
                        tileImage();
                        return;
                    }
                    // This error means the photo does not fit in either orientation; the message
                    // is the same invalid-size text.
                    showErrorDialog(getResources().getString(R.string.invalid_size_title),
                            getResources().getString(R.string.invalid_size_msg));
                    return;
                }
                // leftover space is spread evenly between and around the tiles
                int dx = areaWidth % tile.getWidth() / (columns + 1);
                int dy = areaHeight % tile.getHeight() / (rows + 1);
                Canvas c = new Canvas(tiledBmp);
                // The gaps between tiles are white.
                c.drawColor(Color.WHITE);
                int row = 0;
                while (row < rows) {
                    // Row r starts at r tile heights plus r+1 gaps. With 37-pixel gaps, the
                    // columns start at x = 37, 424 and 811.
                    float top = (float) (tile.getHeight() * row) + (row + 1) * dy;
                    int column = 0;
                    while (column < columns) {
                        c.drawBitmap(tile, (float) (tile.getWidth() * column) + (column + 1) * dx, top, null);
                        column++;
                    }
                    row++;
                }
                // The full-size sheet is kept for saving. Only a copy scaled to the screen size
                // measured in onCreate is put in the preview.
                this.tiledBitmap = tiledBmp;
                this.Img_Preview.setImageBitmap(ImageUtils.scaleToFit(tiledBmp, this.screenWidth, this.screenHeight));
            } catch (OutOfMemoryError e) {
                // A failure while scaling or drawing leaves tiledBitmap holding the previous
                // sheet, but the error dialog closes the screen anyway.
                showErrorDialog(getResources().getString(R.string.invalid_size_title),
                        getResources().getString(R.string.invalid_size_msg));
            } catch (RuntimeException e) {
                showErrorDialog(getResources().getString(R.string.invalid_size_title),
                        getResources().getString(R.string.invalid_size_msg));
            }
        } else {
            showErrorDialog(getResources().getString(R.string.invalid_size_title),
                    getResources().getString(R.string.invalid_size_msg));
        }
    }

    @Override
    public void onClick(View v) {
        // Save, rotate and every menu entry share this one listener and are told apart by view id.
        // The menu entries use sideMenu, which exists only after initViews has run.
        if (v.getId() == R.id.done) {
            // The dialog has no title, spins with no progress value and cannot be cancelled, so
            // Back cannot close it while the save thread runs.
            ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.save_image_), true);
            progressDialog.setCancelable(false);
            // The save task gets this activity, a false flag and the progress dialog. The dismiss
            // listener is attached right after the thread starts, not before.
            new Thread(new PhotoSaveTask(this, false, progressDialog)).start();
            progressDialog.setOnDismissListener(new SaveDismissListener());
        } else if (v.getId() == R.id.btn_rotation) {
            // Rotation only flips the orientation and rebuilds the sheet from the same bmp. A
            // failure then follows tileImage's usual fallback and error paths.
            if (this.isPortrait) {
                this.isPortrait = false;
            } else {
                this.isPortrait = true;
            }
            tileImage();
        } else if (v.getId() == R.id.lin_rateapp || v.getId() == R.id.img_rateapp || v.getId() == R.id.txt_rateapp) {
            this.sideMenu.toggle();
            try {
                // Opens the app's own store page through a market URI. When nothing can handle the
                // intent, the exception is dropped and only the menu toggle is visible.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.lin_moreapp || v.getId() == R.id.img_moreapp || v.getId() == R.id.txt_moreapp) {
            this.sideMenu.toggle();
            try {
                int menuWidth = AppUtils.screenWidth;
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Photo+Collage+Maker")));
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.lin_shareapp || v.getId() == R.id.img_shareapp || v.getId() == R.id.txt_shareapp) {
            this.sideMenu.toggle();
            try {
                // Sends plain text built from the app name and a store link for this package. When
                // no activity accepts it, a short error toast is shown.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.app_name) + ":-"
                                + "\nCreate your cool photo collage with this awesome app. Please download via below link. \nhttps://play.google.com/store/apps/details?id="
                                + getPackageName());
                startActivity(share);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.lin_1 || v.getId() == R.id.img_1 || v.getId() == R.id.txt_1) {
            int menuWidth = AppUtils.screenWidth;
            // Each of the six promotion entries passes its own title, text, package id and two
            // drawables. It passes true so that showAdDialog closes the side menu first.
            showAdDialog("Love Collage & Frame",
                    "Celebrate your special Love moments with Love Collage Maker App. This Love Photo Collage App Include everything you want.",
                    "love.collage.photo.frame.lovephotocollage.maker.Romantic.photo.editor.status.love.shayari",
                    R.drawable.bannerads1, R.drawable.iconads1, true);
        } else if (v.getId() == R.id.lin_2 || v.getId() == R.id.img_2 || v.getId() == R.id.txt_2) {
            int menuWidth = AppUtils.screenWidth;
            showAdDialog("3D Photo Collage",
                    "3D Photo Collage Maker is an application helps you edit and collage picture with over 100+ 3d layout very beautiful and romantic then share it at a time!",
                    "photo3d.frame.editor.collage.maker.mixer.photocollageapp.photoframe.photoeditor", R.drawable.bannerads2, R.drawable.iconads2,
                    true);
        } else if (v.getId() == R.id.lin_3 || v.getId() == R.id.img_3 || v.getId() == R.id.txt_3) {
            int menuWidth = AppUtils.screenWidth;
            showAdDialog("Happy Birthday Collage",
                    "Capture your special birthday moments with HAPPY BIRTHDAY PHOTO COLLAGE. You can combine ordinary photos into worth-share photo collages with perfect design layout for Social media.",
                    "com.birthday.photo.collage.frame.status.cake.card.maker.editor.wishes.app", R.drawable.bannerads3, R.drawable.iconads3,
                    true);
        } else if (v.getId() == R.id.lin_4 || v.getId() == R.id.img_4 || v.getId() == R.id.txt_4) {
            int menuWidth = AppUtils.screenWidth;
            showAdDialog("Creative Photo Collage",
                    "We bring you the trendy collage maker with the easiest editable options to make a whole big bunch of good memories.",
                    "stylish.collage.maker.pic.grid.mixer.shapecollage.photocollage.editor.piccollage.pip.camera.blur", R.drawable.bannerads4,
                    R.drawable.iconads4, true);
        } else if (v.getId() == R.id.lin_5 || v.getId() == R.id.img_5 || v.getId() == R.id.txt_5) {
            int menuWidth = AppUtils.screenWidth;
            showAdDialog("HD Photo Frame & Collage",
                    "Take the best Photo Frames app for free and decorate your images with the most beautiful special effects and glossy stars.",
                    "photo.frame.photo.collage.maker.pip.editor.photo.frame.free.download.hd", R.drawable.bannerads5, R.drawable.iconads5,
                    true);
        } else if (v.getId() == R.id.lin_6 || v.getId() == R.id.img_6 || v.getId() == R.id.txt_6) {
            int menuWidth = AppUtils.screenWidth;
            showAdDialog("Best Selfie Photo Collage",
                    "If you are a fan of selfies and you enjoy creating super fun pictures of yourself.",
                    "selfie.collage.maker.camera.pip.blur.photo.scrapbook.freeapps", R.drawable.bannerads6, R.drawable.iconads6,
                    true);
        } else if (v.getId() != R.id.lin_pp && v.getId() != R.id.img_pp && v.getId() != R.id.txt_pp) {
        } else {
            // The privacy page opens only when a network connection is reported. Without one the
            // menu stays open and a toast is shown.
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                this.sideMenu.toggle();
                startActivity(new Intent(this, PrivacyActivity.class));
                return;
            }
            Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters here. The window setup comes before setContentView. The first sheet is built
     * before initViews, so the side menu is created last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature has to be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen is set before the layout goes in, so the metrics read below measure the
        // whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_print_photo);
        // Ad setup errors are printed and ignored so the screen still opens. interstitialAd stays
        // null unless PrintAdLoadCallback sets it.
        try {
            FilterFactory.initializeAds(this, new AdsInitListener());
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.ads_Interstitial), adRequest,
                    new PrintAdLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.Img_Preview = (ImageView) findViewById(R.id.image);
        Intent intent = getIntent();
        // The photo comes from the intent's data URI. The sheet size comes from the sizeInfo
        // extra, a JSON object with width, height and type.
        this.imageUri = intent.getData();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        try {
            String sizeInfo = intent.getExtras().getString("sizeInfo");
            try {
                JSONObject object = new JSONObject(sizeInfo);
                int sizeWidth = object.getInt("width");
                int sizeHeight = object.getInt("height");
                // Type 1 uses width and height as given. Type 2 multiplies both by 12, so 4 and 6
                // become 48 and 72. Any other type leaves both at 0.
                if (object.getInt("type") == 1) {
                    this.width = sizeWidth;
                    this.height = sizeHeight;
                }
                if (object.getInt("type") == 2) {
                    this.width = sizeWidth * 12;
                    this.height = sizeHeight * 12;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String path = ImageUtils.getPath(this.imageUri, this);
            Log.i("texting", "Path " + path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile reads only the stored dimensions into
            // options and decodes no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int maxSide = options.outWidth;
            int outHeight = options.outHeight;
            // Keeps the longer side: a 3000×4000 photo gives 4000. That value is passed to
            // ImageUtils.decodeBitmap and kept in maxImageSide.
            if (maxSide <= outHeight) {
                maxSide = outHeight;
            }
            this.maxImageSide = maxSide;
            Bitmap bitmap;
            try {
                bitmap = ImageUtils.decodeBitmap(ImageUtils.getPath(this.imageUri, this), maxSide);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            this.bmp = bitmap;
            // Runs before initViews, so sideMenu and AppUtils.screenWidth are not yet set when the
            // first sheet is built.
            tileImage();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The blink animation on the Save button starts whether or not tiling succeeded.
        findViewById(R.id.done).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_blink));
        // Any exception here is swallowed. sideMenu may then stay null, and menu clicks would fail
        // on it.
        try {
            initViews();
        } catch (Exception e) {
        }
    }

    /**
     * Shows a full-screen card promoting another app. Install opens its store page by package id,
     * and tapping the top or bottom area just closes the card. closeSideMenu closes the side menu
     * first.
     */
    public final void showAdDialog(String appname, String Description, final String link, int bannerid, int iconids, Boolean closeSideMenu) {
        // Only the menu entries reach this method, and they all pass true. The toggle here closes
        // the side menu that the tap came from.
        if (closeSideMenu) {
            this.sideMenu.toggle();
        }
        // Uses a full-screen theme with a transparent window background, so only the card layout
        // is visible. Cancelable lets Back close it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.k7531_37);
        dialog.setCancelable(true);
        dialog.show();
        RelativeLayout main = (RelativeLayout) dialog.findViewById(R.id.main);
        LinearLayout lintop = (LinearLayout) dialog.findViewById(R.id.lintop);
        LinearLayout linbottom = (LinearLayout) dialog.findViewById(R.id.linbottom);
        Button btninstall = (Button) dialog.findViewById(R.id.btninstall);
        // The card's sizes are set after show() and depend on AppUtils.screenWidth from initViews.
        // Example: at 1080 the card is 1080 tall and the banner 1080 * 55 / 100 = 594.
        android.view.ViewGroup.LayoutParams layoutParams = main.getLayoutParams();
        layoutParams.height = AppUtils.screenWidth;
        ImageView imgbanner = (ImageView) dialog.findViewById(R.id.imgbanner);
        ImageView icons = (ImageView) dialog.findViewById(R.id.icons);
        TextView txt_appname = (TextView) dialog.findViewById(R.id.txt_appname);
        TextView txt_dis = (TextView) dialog.findViewById(R.id.txt_dis);
        imgbanner.setImageResource(bannerid);
        icons.setImageResource(iconids);
        txt_appname.setText(appname);
        txt_dis.setText(Description);
        android.view.ViewGroup.LayoutParams para = imgbanner.getLayoutParams();
        para.height = (AppUtils.screenWidth * 55) / 100;
        linbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lintop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Install closes the card before opening the store page for the given package id. A failed
        // launch is ignored.
        btninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    Uri url = Uri.parse("market://details?id=" + link);
                    PrintPhotoActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, url));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Records the display width in AppUtils.screenWidth for showAdDialog. It then creates the side
     * menu and sets its layout before any menu view is looked up with findViewById.
     */
    @SuppressLint({"NewApi"})
    public final void initViews() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppUtils.screenWidth = size.x;
        int i = AppUtils.screenWidth;
        this.sideMenu = new SideMenu(this);
        this.sideMenu.setMenuLayout(R.layout.k7531_39);
        this.Img_menu = (ImageView) findViewById(R.id.Img_menu);
        this.Img_menu.setOnClickListener(new MenuClickListener());
        this.rateAppLayout = (LinearLayout) findViewById(R.id.lin_rateapp);
        this.shareAppLayout = (LinearLayout) findViewById(R.id.lin_shareapp);
        this.moreAppLayout = (LinearLayout) findViewById(R.id.lin_moreapp);
        this.ppLayout = (LinearLayout) findViewById(R.id.lin_pp);
        this.linePpView = findViewById(R.id.view_linepp);
        this.collageLayout1 = (LinearLayout) findViewById(R.id.lin_1);
        this.collageLayout2 = (LinearLayout) findViewById(R.id.lin_2);
        this.collageLayout3 = (LinearLayout) findViewById(R.id.lin_3);
        this.collageLayout4 = (LinearLayout) findViewById(R.id.lin_4);
        this.collageLayout5 = (LinearLayout) findViewById(R.id.lin_5);
        this.collageLayout6 = (LinearLayout) findViewById(R.id.lin_6);
        this.imgRateApp = (ImageView) findViewById(R.id.img_rateapp);
        this.imgMoreApp = (ImageView) findViewById(R.id.img_moreapp);
        this.imgPp = (ImageView) findViewById(R.id.img_pp);
        this.imgShareApp = (ImageView) findViewById(R.id.img_shareapp);
        this.collageIcon1 = (ImageView) findViewById(R.id.img_1);
        this.collageIcon2 = (ImageView) findViewById(R.id.img_2);
        this.collageIcon3 = (ImageView) findViewById(R.id.img_3);
        this.collageIcon4 = (ImageView) findViewById(R.id.img_4);
        this.collageIcon5 = (ImageView) findViewById(R.id.img_5);
        this.collageIcon6 = (ImageView) findViewById(R.id.img_6);
        // The six promotion rows get the same icon drawables and titles that the matching onClick
        // branches pass to showAdDialog.
        this.collageIcon1.setImageResource(R.drawable.iconads1);
        this.collageIcon2.setImageResource(R.drawable.iconads2);
        this.collageIcon3.setImageResource(R.drawable.iconads3);
        this.collageIcon4.setImageResource(R.drawable.iconads4);
        this.collageIcon5.setImageResource(R.drawable.iconads5);
        this.collageIcon6.setImageResource(R.drawable.iconads6);
        this.moreAppText = (TextView) findViewById(R.id.txt_moreapp);
        this.ppText = (TextView) findViewById(R.id.txt_pp);
        this.shareAppText = (TextView) findViewById(R.id.txt_shareapp);
        this.rateAppText = (TextView) findViewById(R.id.txt_rateapp);
        this.collageTitle1 = (TextView) findViewById(R.id.txt_1);
        this.collageTitle2 = (TextView) findViewById(R.id.txt_2);
        this.collageTitle3 = (TextView) findViewById(R.id.txt_3);
        this.collageTitle4 = (TextView) findViewById(R.id.txt_4);
        this.collageTitle5 = (TextView) findViewById(R.id.txt_5);
        this.collageTitle6 = (TextView) findViewById(R.id.txt_6);
        this.accountNameText = (TextView) findViewById(R.id.txtacoutname);
        this.accountNameText.setText("");
        this.collageTitle1.setText("Love Collage & Frame");
        this.collageTitle2.setText("3D Photo Collage");
        this.collageTitle3.setText("Happy Birthday Collage");
        this.collageTitle4.setText("Creative Photo Collage");
        this.collageTitle5.setText("HD Photo Frame & Collage");
        this.collageTitle6.setText("Best Selfie Photo Collage");
        // Every row, icon and label is given this activity as listener, and onClick tells them
        // apart by id.
        this.shareAppLayout.setOnClickListener(this);
        this.rateAppLayout.setOnClickListener(this);
        this.moreAppLayout.setOnClickListener(this);
        this.ppLayout.setOnClickListener(this);
        this.collageLayout1.setOnClickListener(this);
        this.collageLayout2.setOnClickListener(this);
        this.collageLayout3.setOnClickListener(this);
        this.collageLayout4.setOnClickListener(this);
        this.collageLayout5.setOnClickListener(this);
        this.collageLayout6.setOnClickListener(this);
        this.imgRateApp.setOnClickListener(this);
        this.imgMoreApp.setOnClickListener(this);
        this.imgPp.setOnClickListener(this);
        this.imgShareApp.setOnClickListener(this);
        this.collageIcon1.setOnClickListener(this);
        this.collageIcon2.setOnClickListener(this);
        this.collageIcon3.setOnClickListener(this);
        this.collageIcon4.setOnClickListener(this);
        this.collageIcon5.setOnClickListener(this);
        this.collageIcon6.setOnClickListener(this);
        this.moreAppText.setOnClickListener(this);
        this.ppText.setOnClickListener(this);
        this.shareAppText.setOnClickListener(this);
        this.rateAppText.setOnClickListener(this);
        this.collageTitle1.setOnClickListener(this);
        this.collageTitle2.setOnClickListener(this);
        this.collageTitle3.setOnClickListener(this);
        this.collageTitle4.setOnClickListener(this);
        this.collageTitle5.setOnClickListener(this);
        this.collageTitle6.setOnClickListener(this);
        // The privacy entry and its divider are made visible here, whatever visibility the layout
        // gives them.
        this.linePpView.setVisibility(View.VISIBLE);
        this.ppLayout.setVisibility(View.VISIBLE);
    }

    public final void showErrorDialog(String title, String message) {
        // The dialog has only an OK button, and ErrorOkListener both dismisses it and finishes the
        // activity.
        AlertDialog alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog).setTitle(title).setIcon(R.mipmap.ic_launcher).setMessage(message).setPositiveButton(getResources().getString(R.string.ok), new ErrorOkListener()).create();
        // The custom animation is set on the window before show(), so it applies to this dialog's
        // entrance.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        alertDialog.show();
    }
}
