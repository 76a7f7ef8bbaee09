/*
 * Lets the user level a photo by dragging a seek bar, then crops the rotated result and hands it
 * to the crop screen. onCreate copies the bitmap published by OrientationActivity and stores it,
 * with a preview canvas, in the shared Straightener instance, then sets the seek bar to its
 * midpoint. On each seek change StraightenSeekListener computes the clamped angle and the crop
 * geometry into Straightener and redraws the zoomed, rotated preview. The done click reuses those
 * values to rotate the full bitmap, cut out the centred upright rectangle and publish it in
 * straightenedBitmap. The same activity also runs a first-time tutorial dialog and a side menu
 * whose entries open store pages, a share sheet, promotional dialogs and a privacy screen.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.callbacks.AppUtils;
import app.editor.callbacks.ImageUtils;
import app.editor.callbacks.SideMenu;

import lib.image.straighten.Straightener;
import dialogs.support.DialogInflater;

public class StraightenActivity extends Activity implements OnClickListener
{

	/**
	 * imageView shows the live preview bitmap. checkerboardView is a tiled backdrop shown only
	 * while the seek thumb is held. flagButton takes its background from OrientationActivity in
	 * onResume.
	 */
	public ImageView imageView,checkerboardView,flagButton;
	public SeekBar seekBar;
	/**
	 * Static hand-off slot: the done branch stores the cropped result here just before starting
	 * CropPhotoActivity.
	 */
	public static Bitmap straightenedBitmap;
	/**
	 * Writable copy of OrientationActivity.currentBitmap; the preview and the final rotation both
	 * read from it, never from the displayed bitmap.
	 */
	public Bitmap sourceBitmap;
	/**
	 * Holds the seek value minus 45 before clamping; the rotation actually applied is the clamped
	 * copy in straightener.angle.
	 */
	public float angle = 0.0f;
	/**
	 * Shared Straightener; this activity writes its canvas, source and geometry fields and reads
	 * them back in the done branch.
	 */
	public Straightener straightener;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which is why the window
		// feature and fullscreen flags are set first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_straighten);

		// Only the "straighten" key is used here; it records that the tutorial's button has been
		// pressed once.
		prefs = this.getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);

		imageView = (ImageView) this.findViewById(R.id.image);
		flagButton = (ImageView) this.findViewById(R.id.btn_flag);

		checkerboardView = (ImageView) this.findViewById(R.id.checkboard);
		seekBar = (SeekBar) this.findViewById(R.id.seekBar);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The backdrop tile is the screen size less 2 dp in width and 112 dp in height.
		checkerboardView.setImageBitmap(ImageUtils.createTile(this,
				R.drawable.checktile, metrics.widthPixels
						- (ImageUtils.dpToPx(this,2)), metrics.heightPixels
						- (ImageUtils.dpToPx(this,112))));

		imageView.setScaleType(ImageView.ScaleType.CENTER);
		// The Straightener is created once and then reused by later visits, so its fields can
		// still hold values from a previous image until they are overwritten below and by the seek
		// listener.
		if (Straightener.instance == null) {
			Straightener.instance = new Straightener();
		}
		this.straightener = Straightener.instance;
		try {
			// Copying with mutable set to true keeps this screen's drawing off the shared bitmap;
			// if currentBitmap is null the call throws and the catch closes the activity.
			sourceBitmap = OrientationActivity.currentBitmap.copy(
					OrientationActivity.currentBitmap.getConfig(), true);
		} catch (Exception e) {
			e.printStackTrace();
			// Without a picture there is nothing to straighten, so the screen closes.
			finish();
			return;
		}
		// the preview is drawn on the straightener's canvas while the angle changes
		Bitmap displayBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// The canvas wraps displayBitmap, which is what imageView shows, so whatever the seek
		// listener draws on straightener.canvas appears in the preview once the view is
		// invalidated.
		straightener.canvas = new Canvas(displayBitmap);
		straightener.canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
		// source must be set before the seek listener runs, because it reads the image dimensions
		// from it.
		straightener.source = sourceBitmap;
		imageView.setImageBitmap(displayBitmap);

		seekBar.setOnSeekBarChangeListener(new StraightenSeekListener());
		// Progress 45 maps to 0 degrees in the listener (progress minus 45), so the photo starts
		// level.
		seekBar.setProgress(45);
        View done = findViewById(R.id.done);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_blink
                );
        done.startAnimation(animation);
        // The tutorial keeps appearing on each open until its button has stored true under
        // "straighten".
        if(!prefs.getBoolean("straighten",false)){
            showTutorial();
        }

        // initViews fills AppUtils.screenWidth and sideMenu, which the menu clicks and
        // showAdDialog need; an exception here is caught, so the straighten controls set up above
        // stay in place.
        try{
            initViews();
        }
        catch (Exception ex){

        }
	}
    public LinearLayout layout1,layout2,layout3,layout4,layout5,layout6;
    public ImageView icon1,icon2,icon3,icon4,icon5,icon6;
    public TextView moreappTitle,pptitle,shareTitle,rateTitle,title1,title2,title3,title4,title5,title6,textAcount;
    /**
     * Records the screen width, builds the SideMenu from its layout, wires the menu button to
     * toggle it, and registers this activity as click listener for every row, icon and title so
     * onClick can route them by id.
     */
    @SuppressLint("NewApi")
    public final void initViews(){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);
        // Kept in AppUtils so showAdDialog can size its square layout and banner from it.
        AppUtils.screenWidth = size.x;
        int width = AppUtils.screenWidth;

        sideMenu = new SideMenu(this);
        sideMenu.setMenuLayout(R.layout.k7531_39);
        menuButton =(ImageView)findViewById( R.id.Img_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sideMenu.toggle();
            }
        });
        layoutRateapp =(LinearLayout)findViewById( R.id.lin_rateapp);
        layoutShareapp =(LinearLayout)findViewById( R.id.lin_shareapp);
        layoutMoreapp =(LinearLayout)findViewById( R.id.lin_moreapp);
        LayoutPp =(LinearLayout)findViewById( R.id.lin_pp);
        ppLine=  (View)findViewById( R.id.view_linepp);
        layout1 =(LinearLayout)findViewById( R.id.lin_1);
        layout2 =(LinearLayout)findViewById( R.id.lin_2);
        layout3 =(LinearLayout)findViewById( R.id.lin_3);
        layout4 =(LinearLayout)findViewById( R.id.lin_4);
        layout5 =(LinearLayout)findViewById( R.id.lin_5);
        layout6 =(LinearLayout)findViewById( R.id.lin_6);

        Img_rateapp=(ImageView)findViewById( R.id.img_rateapp);
        Img_moreapp=(ImageView)findViewById( R.id.img_moreapp);
        Img_pp=(ImageView)findViewById( R.id.img_pp);
        Img_shareapp=(ImageView)findViewById( R.id.img_shareapp);
        icon1=(ImageView)findViewById( R.id.img_1);
        icon2=(ImageView)findViewById( R.id.img_2);
        icon3=(ImageView)findViewById( R.id.img_3);
        icon4=(ImageView)findViewById( R.id.img_4);
        icon5=(ImageView)findViewById( R.id.img_5);
        icon6=(ImageView)findViewById( R.id.img_6);

        icon1.setImageResource(R.drawable.iconads1);
        icon2.setImageResource(R.drawable.iconads2);
        icon3.setImageResource(R.drawable.iconads3);
        icon4.setImageResource(R.drawable.iconads4);
        icon5.setImageResource(R.drawable.iconads5);
        icon6.setImageResource(R.drawable.iconads6);

        moreappTitle=  (TextView)findViewById( R.id.txt_moreapp);
        pptitle= (TextView)findViewById( R.id.txt_pp);
        shareTitle=(TextView)findViewById( R.id.txt_shareapp);
        rateTitle=(TextView)findViewById( R.id.txt_rateapp);

        title1=(TextView)findViewById( R.id.txt_1);
        title2=(TextView)findViewById( R.id.txt_2);
        title3=(TextView)findViewById( R.id.txt_3);
        title4=(TextView)findViewById( R.id.txt_4);
        title5=(TextView)findViewById( R.id.txt_5);
        title6=(TextView)findViewById( R.id.txt_6);
        textAcount = (TextView)findViewById(R.id.txtacoutname);

        textAcount.setText("");
        title1.setText("Love Collage & Frame");
        title2.setText("3D Photo Collage");
        title3.setText("Happy Birthday Collage");
        title4.setText("Creative Photo Collage");
        title5.setText("HD Photo Frame & Collage");
        title6.setText("Best Selfie Photo Collage");


        layoutShareapp.setOnClickListener(this);
        layoutRateapp.setOnClickListener(this);
        layoutMoreapp.setOnClickListener(this);
        LayoutPp.setOnClickListener(this);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);

        Img_rateapp.setOnClickListener(this);
        Img_moreapp.setOnClickListener(this);
        Img_pp.setOnClickListener(this);
        Img_shareapp.setOnClickListener(this);

        icon1.setOnClickListener(this);
        icon2.setOnClickListener(this);
        icon3.setOnClickListener(this);
        icon4.setOnClickListener(this);
        icon5.setOnClickListener(this);
        icon6.setOnClickListener(this);

        moreappTitle.setOnClickListener(this);
        pptitle.setOnClickListener(this);
        shareTitle.setOnClickListener(this);
        rateTitle.setOnClickListener(this);

        title1.setOnClickListener(this);
        title2.setOnClickListener(this);
        title3.setOnClickListener(this);
        title4.setOnClickListener(this);
        title5.setOnClickListener(this);
        title6.setOnClickListener(this);

        // The privacy row and its divider are made visible here, whatever their layout default is.
        ppLine.setVisibility(View.VISIBLE);
        LayoutPp.setVisibility(View.VISIBLE);
    }
	/**
	 * Shows the tutorial dialog; it is opened from onCreate while the preference is unset and
	 * again from onClick for the tutorial view.
	 */
	public final void showTutorial() {
		// pop-up for first display of app
		final Dialog dialog = new Dialog(this,
				auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.style.CustomDialogTheme);
		// Back and outside taps are ignored, so the button below is the only way out and the only
		// path that sets the preference.
		dialog.setCancelable(false);
		TextView text1 = (TextView) DialogInflater.inflate(dialog, Window.FEATURE_NO_TITLE,
				auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.layout.tutorial_dialog,
				auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.text1);

		TextView text2 = (TextView) dialog
				.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.text2);
		Button next = (Button) dialog
				.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.next);
		ImageView image = (ImageView) dialog
				.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.image);
		RelativeLayout rel = (RelativeLayout)dialog
				.findViewById(R.id.image_rel);
		image.setImageResource(R.drawable.tut_alignment);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// The image area is as wide as the screen and half as tall, e.g. 1080 px wide gives 1080
		// by 540.
		rel.getLayoutParams().width = width;
		rel.getLayoutParams().height = width / 2;

		text1.setText(getResources().getString(
				R.string.StraightentextHeader));
		text2.setText(getResources().getString(
				R.string.StraightenFooter));
		next.setText(getResources().getString(
				auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.string.gotit));
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
                

                // commit writes synchronously, so the flag is stored before the next onCreate
                // check.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("straighten",true);
                editor.commit();

			}
		});
		dialog.getWindow().getAttributes().windowAnimations = auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.style.DialogAnimation_;
		dialog.show();

	}

	@Override
	public void onClick(View view) {
		// Clicks from the tutorial view, the done view and the side menu are all routed here by
		// view id; for each menu entry the row, its icon and its title share one branch.
		if (view.getId() == auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.tutorial)
			showTutorial();

		else if (view.getId() == auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.done) {
			// rotate the full image, then cut out the largest upright rectangle
			Bitmap rotated = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			// A fresh transparent canvas of the source size; corners the rotation leaves uncovered
			// stay transparent and lie outside the crop taken below.
			Canvas canvas = new Canvas(rotated);
			Matrix matrix = new Matrix();
			matrix.reset();
			// Uses straightener.angle, the clamped value the seek listener wrote, rotating about
			// the bitmap centre; unlike the preview no scale is applied, so the crop is taken at
			// full resolution.
			matrix.postRotate(straightener.angle, canvas.getWidth() / 2, canvas.getHeight() / 2);
			canvas.drawBitmap(sourceBitmap, matrix, null);
			// Orientation decides which canvas side the diagonal is measured against and which of
			// side and otherSide becomes the width; a square counts as portrait.
			boolean landscape = sourceBitmap.getWidth() > sourceBitmap.getHeight();
			double cos = Math.cos(Math.toRadians(straightener.cropAngle));
			// This reuses cropAngle and diagonalAngle from the last seek change. Example, 640 by
			// 480 at 10 degrees: cropAngle is about 43.13, so the diagonal is 480 / 0.7298, about
			// 657.7, and side is 0.6 of that, about 394.6.
			double diagonal = (landscape ? canvas.getHeight() : canvas.getWidth()) / cos;
			double side = Math.cos(Math.toRadians(straightener.diagonalAngle)) * diagonal;
			// otherSide is the other leg of a right triangle with that diagonal as hypotenuse, 0.8
			// × 657.7 ≈ 526.2 in the example, so the crop keeps the source's 4:3 ratio.
			double otherSide = Math.sqrt(diagonal * diagonal - side * side);
			double cropWidth;
			double cropHeight;
			if (landscape) {
				// Capping each side at the canvas size keeps the pixel region read below inside
				// rotated, so getPixels never reaches past its edge.
				if (side > canvas.getHeight()) {
					side = canvas.getHeight();
				}
				if (otherSide > canvas.getWidth()) {
					otherSide = canvas.getWidth();
				}
				cropHeight = side;
				cropWidth = otherSide;
			} else {
				if (side > canvas.getWidth()) {
					side = canvas.getWidth();
				}
				if (otherSide > canvas.getHeight()) {
					otherSide = canvas.getHeight();
				}
				cropWidth = side;
				cropHeight = otherSide;
			}
			// Centres the crop: in the 10 degree example left is 320 − 263.1 = 56.9 and top is 240
			// − 197.3 = 42.7, which the int casts below floor to 56 and 42.
			float left = (float) (canvas.getWidth() / 2 - cropWidth / 2.0);
			float top = (float) (canvas.getHeight() / 2 - cropHeight / 2.0);
			if (left < 0.0f) {
				left = 0.0f;
			}
			if (top < 0.0f) {
				top = 0.0f;
			}
			// The crop sizes are rounded: at level the sums give e.g. 319.99999 for a 320 side, which
			// truncation would cut to 319. left and top are floored, so the crop still fits.
			int width = (int) Math.round(cropWidth);
			int height = (int) Math.round(cropHeight);
			int[] pixels = new int[width * height];
			// The stride equals the width, so the array holds the crop rows back to back, exactly
			// width times height ints.
			rotated.getPixels(pixels, 0, width, (int) left, (int) top, width, height);
			Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			cropped.setPixels(pixels, 0, width, 0, 0, width, height);
			// The result travels through the static field rather than the Intent;
			// CropPhotoActivity is started without extras.
			straightenedBitmap = cropped;
			Intent intent = new Intent(this, CropPhotoActivity.class);
			startActivity(intent);
		}else if (view.getId() == R.id.lin_rateapp ||
                view.getId() == R.id.img_rateapp ||
                    view.getId() == R.id.txt_rateapp) {
            sideMenu.toggle();
            try {
                // Opens this app's own store page; if no app handles market: links, the exception
                // is caught and nothing happens.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(goToMarket);
            } catch (Exception e) {

            }
        }
       else  if (view.getId() == R.id.lin_moreapp
                || view.getId() == R.id.img_moreapp
                || view.getId() == R.id.txt_moreapp) {
            sideMenu.toggle();
            try {
                // Opens a store search for a publisher; as above, a missing handler is ignored.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Photo+Collage+Maker"));
                startActivity(goToMarket);
            } catch (Exception e) {

            }
        }
       else  if (view.getId() == R.id.lin_shareapp
                || view.getId() == R.id.img_shareapp
                || view.getId() == R.id.txt_shareapp) {
            sideMenu.toggle();
            try {
                // Shares a plain-text message with the app name and its store link; if starting it
                // fails, a toast is shown instead.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.setType("text/plain");
                String shareBody = getResources().getString(R.string.app_name) + ":-\n" + "Create your cool photo collage with this awesome app. Please download via below link. \n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName();

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
            }
        }
       else  if (view.getId() == R.id.lin_1
                || view.getId() == R.id.img_1
                || view.getId() == R.id.txt_1) {
            int appwidth = AppUtils.screenWidth;
            showAdDialog("Love Collage & Frame", "Celebrate your special Love moments with Love Collage Maker App. This Love Photo Collage App Include everything you want."
                    ,"love.collage.photo.frame.lovephotocollage.maker.Romantic.photo.editor.status.love.shayari",R.drawable.bannerads1,R.drawable.iconads1,true);

        }
       else  if (view.getId() == R.id.lin_2
               || view.getId() == R.id.img_2
               || view.getId() == R.id.txt_2) {
           int appwidth = AppUtils.screenWidth;
           showAdDialog("3D Photo Collage", "3D Photo Collage Maker is an application helps you edit and collage picture with over 100+ 3d layout very beautiful and romantic then share it at a time!"
                   ,"photo3d.frame.editor.collage.maker.mixer.photocollageapp.photoframe.photoeditor",R.drawable.bannerads2,R.drawable.iconads2,true);
        }
       else  if (view.getId() == R.id.lin_3
               || view.getId() == R.id.img_3
               || view.getId() == R.id.txt_3) {
           int appwidth = AppUtils.screenWidth;
           showAdDialog("Happy Birthday Collage", "Capture your special birthday moments with HAPPY BIRTHDAY PHOTO COLLAGE. You can combine ordinary photos into worth-share photo collages with perfect design layout for Social media."
                   ,"com.birthday.photo.collage.frame.status.cake.card.maker.editor.wishes.app",R.drawable.bannerads3,R.drawable.iconads3,true);
        }
       else  if (view.getId() == R.id.lin_4
               || view.getId() == R.id.img_4
               || view.getId() == R.id.txt_4) {
           int appwidth = AppUtils.screenWidth;
           showAdDialog("Creative Photo Collage", "We bring you the trendy collage maker with the easiest editable options to make a whole big bunch of good memories."
                   ,"stylish.collage.maker.pic.grid.mixer.shapecollage.photocollage.editor.piccollage.pip.camera.blur",R.drawable.bannerads4,R.drawable.iconads4,true);        }
       else  if (view.getId() == R.id.lin_5
               || view.getId() == R.id.img_5
               || view.getId() == R.id.txt_5) {
           int appwidth = AppUtils.screenWidth;
           showAdDialog("HD Photo Frame & Collage", "Take the best Photo Frames app for free and decorate your images with the most beautiful special effects and glossy stars."
                   ,"photo.frame.photo.collage.maker.pip.editor.photo.frame.free.download.hd",R.drawable.bannerads5,R.drawable.iconads5,true);
        }
       else  if (view.getId() == R.id.lin_6
               || view.getId() == R.id.img_6
               || view.getId() == R.id.txt_6) {
           int appwidth = AppUtils.screenWidth;
           showAdDialog("Best Selfie Photo Collage", "If you are a fan of selfies and you enjoy creating super fun pictures of yourself."
                   ,"selfie.collage.maker.camera.pip.blur.photo.scrapbook.freeapps",R.drawable.bannerads6,R.drawable.iconads6,true);
        }
       else  if (view.getId() == R.id.lin_pp
                || view.getId() == R.id.img_pp
                || view.getId() == R.id.txt_pp) {
            // The privacy screen opens only when AppUtils reports a network; the side menu is
            // toggled only in that case, so it stays open while the toast shows.
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                sideMenu.toggle();
                Intent in = new Intent(StraightenActivity.this, PrivacyActivity.class);
                startActivity(in);
            } else {

                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        }

	}

	/**
	 * Turns seek progress into a rotation and redraws the preview; it is the only code here that
	 * writes the Straightener geometry the done branch reads.
	 */
	public class StraightenSeekListener implements OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seek, int progress,
									  boolean fromUser) {
			// Progress p gives p − 45 degrees, e.g. 55 gives +10 and 30 gives −15; the clamps
			// below cap the result at ±45 whatever the bar's maximum is.
			float rotation = progress - 45;
			angle = rotation;
			if (rotation > 45.0f) {
				rotation = 45.0f;
			}
			if (rotation < -45.0f) {
				rotation = -45.0f;
			}
			straightener.angle = rotation;
			// A square again counts as portrait; below, longSide is the larger dimension and
			// shortSide the smaller, or equal.
			boolean landscape = straightener.source.getWidth() > straightener.source.getHeight();
			double longSide;
			int shortSide;
			if (landscape) {
				longSide = straightener.source.getWidth();
				shortSide = straightener.source.getHeight();
			} else {
				longSide = straightener.source.getHeight();
				shortSide = straightener.source.getWidth();
			}
			double shortLength = shortSide;
			double diagonal = Math.sqrt(shortLength * shortLength + longSide * longSide);
			// The angle between the diagonal and the short side; for 640 by 480, atan(640 / 480)
			// is about 53.13 degrees, so 90 minus it is about 36.87.
			straightener.diagonalAngle = Math.toDegrees(Math.atan(longSide / shortLength));
			// Only the rotation's magnitude is used, so tilting left or right by the same amount
			// gives the same crop. At 0 degrees cropAngle equals diagonalAngle; at 10 degrees it
			// is 90 − (10 + 36.87) = 43.13.
			straightener.cropAngle = 90.0
					- ((rotation < 0.0f ? (double) (-1.0f * rotation) : rotation) + (90.0 - straightener.diagonalAngle));
			// zoom so the rotated image still covers the whole canvas
			straightener.scale = (float) (Math.cos(Math.toRadians(straightener.cropAngle)) * diagonal
					/ (landscape ? straightener.canvas.getHeight() : straightener.canvas.getWidth()));
			// For 640 by 480 at 10 degrees the scale is cos(43.13) × 800 / 480 ≈ 1.216, which
			// equals 640 / 526.2, so the preview enlarges the same centred region the done branch
			// crops; at 0 degrees it is exactly 1.
			Matrix matrix = new Matrix();
			float scale = straightener.scale;
			matrix.postScale(scale, scale, straightener.canvas.getWidth() / 2, straightener.canvas.getHeight() / 2);
			matrix.postRotate(rotation, straightener.canvas.getWidth() / 2, straightener.canvas.getHeight() / 2);
			// Because the scaled image covers the canvas, drawing over the previous frame without
			// clearing leaves none of the old pixels visible.
			straightener.canvas.drawBitmap(straightener.source, matrix, null);
            // The bitmap was changed in place through the canvas, so the view must be invalidated
            // before it shows the new frame.
            imageView.postInvalidate();
            imageView.requestLayout();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// The checkerboard shows only between touch start and touch stop.
			checkerboardView.setVisibility(View.VISIBLE);

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			checkerboardView.setVisibility(View.GONE);
		}

	}

    @Override
    public void onResume() {
        super.onResume();

        // Read again on each resume rather than once in onCreate, so the flag shows the current
        // value of OrientationActivity.selectedDrawableId.
        flagButton.setBackgroundResource(OrientationActivity.selectedDrawableId);
    }


    /**
     * Assigned in onCreate before anything reads it; the tutorial button writes the flag through
     * it.
     */
    public SharedPreferences prefs;

    /**
     * Built in initViews; the menu branches of onClick, and showAdDialog when closeSideMenu is
     * true, toggle it, so those paths depend on initViews having completed.
     */
    public SideMenu sideMenu;
    public LinearLayout layoutRateapp,layoutMoreapp,layoutShareapp,LayoutPp;
    public ImageView Img_moreapp,Img_rateapp,Img_shareapp,Img_pp;
    public View ppLine;

    public ImageView menuButton;
    /**
     * appName is the title and appDescription the body text. packageName is the package id opened
     * in the store, and the two drawables are the banner and the icon. closeSideMenu toggles the
     * side menu first.
     */
    public final void showAdDialog(final String appName, String appDescription, final String packageName ,int bannerImageResId,int iconImageResId,Boolean closeSideMenu) {
        // closeSideMenu is a Boolean unboxed here, so passing null throws NullPointerException.
        if(closeSideMenu)
            sideMenu.toggle();
        final Dialog dialog = new Dialog(
                this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent colour, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.layout.k7531_37);
        dialog.setCancelable(true);
        dialog.show();
        RelativeLayout mainLayout = (RelativeLayout) dialog.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.main);
        LinearLayout topLayout = (LinearLayout) dialog.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.lintop);
        LinearLayout bottomLayout = (LinearLayout) dialog.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.linbottom);
        Button btninstall = (Button) dialog.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.btninstall);
        int appwidth = AppUtils.screenWidth;
        // The main area is made square at the screen width and, further down, the banner is 55
        // percent of it; a 1080 px screen gives 1080 and 594.
        mainLayout.getLayoutParams().height = appwidth;
        ImageView imgbanner = (ImageView) dialog.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.imgbanner);
        ImageView icon = (ImageView) dialog.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.icons);
        TextView appNameText = (TextView) dialog.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.txt_appname);
        TextView descriptionText= (TextView) dialog.findViewById(auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R.id.txt_dis);
        imgbanner.setImageResource(bannerImageResId);
        icon.setImageResource(iconImageResId);
        appNameText.setText(appName);
        descriptionText.setText(appDescription);
        int height = AppUtils.screenWidth * 55 / 100;
        imgbanner.getLayoutParams().height = height;
        // Tapping the areas above or below the card closes the dialog, as does back, since the
        // dialog is cancelable.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();
            }
        });
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        // The dialog is dismissed before the store page is opened, and an exception from a missing
        // store handler is caught and ignored.
        btninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try
                {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri
                            .parse("market://details?id="+packageName)));
                }
                catch (Exception e) {
                }

            }
        });
    }

}
