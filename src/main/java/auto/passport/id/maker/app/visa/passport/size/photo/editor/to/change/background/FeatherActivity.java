/*
 * Lets the user finish a cut-out photo: it shows bitmaps left in EraserActivity's static fields on
 * a chosen template background, lets the user move, scale and rotate the image, recolor the
 * container behind it and pick a smoothing level, then renders the container to a bitmap for the
 * next screen. onCreate finds the views, reads the bitmaps, defers sizing to a posted runnable and
 * calls initViews last to build the side menu. Every click goes through onClick, which switches on
 * the view ID. The save button and the smoothing slider start their tasks on a plain Thread while
 * a non-cancelable ProgressDialog blocks input. Results come back through static bitmap fields and
 * dialog dismiss listeners.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.callbacks.ImageUtils;
import app.editor.callbacks.SideMenu;
import app.editor.callbacks.ZoomTouchListener;
import app.editor.callbacks.AppUtils;
import app.editor.callbacks.FeatherDismissTask;
import app.editor.callbacks.MaskComposeTask;
import app.editor.callbacks.FeatherDismissListener;

import ui.colorpicker.ColorPickerDialog;

public class FeatherActivity extends Activity implements View.OnClickListener {

	public SideMenu sideMenu;
	public ImageView templateBgImage;
	public ImageView mainImage;
	public RelativeLayout mainLayout;
	public RelativeLayout imageContainer;
	public LinearLayout buttonsLayout;
	public RelativeLayout smoothLayout;
	public RelativeLayout colorLayout;
	public Bitmap previewBitmap;
	/**
	 * Static, so every instance shares it. onCreate and the slider's zero case both reload it from
	 * EraserActivity.resultBitmap, and the posted sizing runnable reads it, so it must be non-null
	 * by then.
	 */
	public static Bitmap originalBitmap;
	public SeekBar seekBar;
	/**
	 * Largest height the template background is decoded to: the screen height minus 105 dp.
	 */
	public int maxHeight;
	public int screenWidth;
	/**
	 * Both panels share these two animations, and each animation holds only one listener at a
	 * time.
	 */
	public Animation showAnimation;
	public Animation hideAnimation;
	/**
	 * Background color of the image container. It starts as white, both the preset swatches and
	 * the picker update it, and it seeds the picker the next time it opens.
	 */
	public int selectedColor = Color.WHITE;

	public ImageView menuButton;
	public View linePpView;
	public LinearLayout rateAppLayout;
	public LinearLayout shareAppLayout;
	public LinearLayout moreAppLayout;
	public LinearLayout ppLayout;
	public LinearLayout adLayout1;
	public LinearLayout adLayout2;
	public LinearLayout adLayout3;
	public LinearLayout adLayout4;
	public LinearLayout adLayout5;
	public LinearLayout adLayout6;
	public ImageView rateAppImage;
	public ImageView shareAppImage;
	public ImageView moreAppImage;
	public ImageView ppImage;
	public ImageView adImage1;
	public ImageView adImage2;
	public ImageView adImage3;
	public ImageView adImage4;
	public ImageView adImage5;
	public ImageView adImage6;
	public TextView rateAppText;
	public TextView shareAppText;
	public TextView moreAppText;
	public TextView ppText;
	public TextView sampleText1;
	public TextView sampleText2;
	public TextView sampleText3;
	public TextView sampleText4;
	public TextView sampleText5;
	public TextView sampleText6;
	public TextView accountNameText;

	/**
	 * Renders the image container into a new ARGB_8888 bitmap at its layout size and stores it in
	 * EnhanceActivity.resultBitmap before starting SaveImageActivity. This way the static field is
	 * set before the next activity starts. The container must already be laid out, because a width
	 * or height of 0 makes createBitmap throw IllegalArgumentException. View.draw paints the
	 * container in its own coordinates, so its background color is captured but the 0.9 scale its
	 * parent applies is not.
	 */
	public static void saveImage(FeatherActivity origin) {
		Bitmap capturedBitmap = Bitmap.createBitmap(origin.imageContainer.getWidth(),
				origin.imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas captureCanvas = new Canvas(capturedBitmap);
		origin.imageContainer.draw(captureCanvas);

		EnhanceActivity.resultBitmap = capturedBitmap;

		try {
			Intent intent = new Intent(origin, SaveImageActivity.class);
			origin.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds two masks from the image's alpha, both starting from a blur of the alpha channel with
	 * radius thickness. The inner mask is that blur shrunk by thickness on every side and
	 * centered. The outer mask is the blur grown by thickness on every side and cropped back to
	 * the input size. Returns {inner, outer}, each the same size as the input. thickness must stay
	 * below half of the smaller side, otherwise the shrink gets a zero or negative size and
	 * createScaledBitmap throws.
	 */
	public Bitmap[] createOutlineBitmaps(Bitmap image, int thickness) {

		Bitmap outerStrokeBitmap, innerStrokeBitmap;

		Bitmap alphaBitmap;
		alphaBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
				image.getConfig());
		// extractAlpha gives an alpha-only bitmap, and drawing it fills it with the paint's color.
		// A new Paint is opaque black, so alphaBitmap receives a black blurred silhouette.
		Bitmap mask = image.extractAlpha();

		Canvas mCanvas = new Canvas();
		mCanvas.setBitmap(alphaBitmap);

		Paint ptBlur = new Paint();

		ptBlur.setAntiAlias(true);
		ptBlur.setMaskFilter(new BlurMaskFilter(thickness, BlurMaskFilter.Blur.NORMAL));
		mCanvas.drawBitmap(mask, 0, 0, ptBlur);
		// Calculate the inner stroke
		innerStrokeBitmap = Bitmap.createBitmap(alphaBitmap.getWidth(),
				alphaBitmap.getHeight(), alphaBitmap.getConfig());
		// Example: a 200x100 image with thickness 5 scales to 190x90 and is drawn at (5, 5), which
		// leaves an empty 5 px margin all round.
		Bitmap alphaInner = Bitmap.createScaledBitmap(alphaBitmap,
				alphaBitmap.getWidth() - (thickness * 2),
				alphaBitmap.getHeight() - (thickness * 2), true);
		Canvas innerCanvas = new Canvas();
		innerCanvas.setBitmap(innerStrokeBitmap);

		innerCanvas.drawBitmap(alphaInner, thickness, thickness, null);

		// Calculate the outer stroke
		outerStrokeBitmap = Bitmap.createBitmap(alphaBitmap.getWidth(),
				alphaBitmap.getHeight(), alphaBitmap.getConfig());
		// Example: a 200x100 image with thickness 5 scales to 210x110 and is drawn at (-5, -5), so
		// 5 px fall off each edge and the shape reaches 5 px further out.
		Bitmap alphaOuter = Bitmap.createScaledBitmap(alphaBitmap,
				alphaBitmap.getWidth() + (thickness * 2),
				alphaBitmap.getHeight() + (thickness * 2), true);
		Canvas outerCanvas = new Canvas();
		outerCanvas.setBitmap(outerStrokeBitmap);
		outerCanvas.drawBitmap(alphaOuter, -thickness, -thickness, null);
		return new Bitmap[] { innerStrokeBitmap, outerStrokeBitmap };
	}

	/**
	 * IDs that match no branch are ignored. The side-menu items register themselves in initViews;
	 * the row, icon and label of each item are checked together.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.save_image_btn) {
			// The dialog is indeterminate and cannot be cancelled, so the user cannot act while
			// FeatherDismissTask runs on its own thread; the task receives the dialog itself.
			ProgressDialog pd = ProgressDialog.show(this, "", getString(R.string.processing_image), true);
			pd.setCancelable(false);
			FeatherDismissTask saveTask = new FeatherDismissTask(this, pd);
			Thread thread = new Thread(saveTask);
			thread.start();
			pd.setOnDismissListener(new DismissListener());

		} else if (v.getId() == R.id.smooth_lay) {
			smoothLayout.setVisibility(View.VISIBLE);
			// The listener is attached after startAnimation. That still works because animation
			// callbacks fire on a later frame. When the slide-in ends, the listener hides the main
			// button row.
			smoothLayout.startAnimation(showAnimation);
			showAnimation.setAnimationListener(new ShowLayoutAnimationListener());
		} else if (v.getId() == R.id.color_lay) {
			colorLayout.setVisibility(View.VISIBLE);
			colorLayout.startAnimation(showAnimation);
			showAnimation.setAnimationListener(new ShowLayoutAnimationListener());

		} else if (v.getId() == R.id.btn_seek_ok) {
			hideLayout(smoothLayout);
		} else if (v.getId() == R.id.btn_color_plate) {
			// create the color dialog

			new ColorPickerDialog(this, selectedColor,
					new ColorPickListener()).dialog.show();

		} else if ((v.getId() == R.id.b1) || (v.getId() == R.id.b2) || (v.getId() == R.id.b3)
				|| (v.getId() == R.id.b4) || (v.getId() == R.id.b5) || (v.getId() == R.id.b6)
				|| (v.getId() == R.id.b7) || (v.getId() == R.id.b8) || (v.getId() == R.id.b9)
				|| (v.getId() == R.id.b10) || (v.getId() == R.id.b11) || (v.getId() == R.id.b12)
				|| (v.getId() == R.id.b13) || (v.getId() == R.id.b14) || (v.getId() == R.id.b15)) {

			// Each preset swatch carries its color as a tag string. Color.parseColor accepts forms
			// such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on anything
			// else; a missing tag throws NullPointerException. Storing the color in selectedColor
			// makes the picker open on the same color.
			int color = Color.parseColor(v.getTag().toString());
			selectedColor = color;
			imageContainer.setBackgroundColor(color);
		} else if (v.getId() == R.id.btn_color_ok) {
			hideLayout(colorLayout);
		} else if (v.getId() == R.id.lin_rateapp || v.getId() == R.id.img_rateapp ||
				v.getId() == R.id.txt_rateapp) {

			// Each side-menu action closes the menu first. The market: URI opens the store page
			// for this package. If no app can handle it, the exception is swallowed and nothing
			// else happens.
			sideMenu.toggle();
			try {
				Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.lin_moreapp || v.getId() == R.id.img_moreapp ||
				v.getId() == R.id.txt_moreapp) {

			sideMenu.toggle();
			try {

				int lg = AppUtils.screenWidth;
				String account_name = "Sample+Apps+Studio";
				// Opens a store search by publisher name; the plus signs stand for spaces in the
				// query.
				Uri marketUri = Uri.parse("market://search?q=pub:" + account_name);
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.lin_shareapp || v.getId() == R.id.img_shareapp ||
				v.getId() == R.id.txt_shareapp) {
			sideMenu.toggle();
			try {
				String sAux = "Create your cool photo collage with this awesome app. Please download via below link. \n";
				sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName();
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setType("text/plain");
				// The shared text is the app name, then ":-" and a newline, then the message
				// ending in the store link. If no app accepts ACTION_SEND, a toast reports the
				// error instead.
				i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ":-\n" + sAux);
				startActivity(i);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
			}

		} else if (v.getId() == R.id.lin_1 || v.getId() == R.id.img_1 ||
				v.getId() == R.id.txt_1) {

			// First entry of the promotion list. The row, its icon and its label share this
			// branch, which passes a fixed name, description, store package and drawables to
			// showAdDialog. Entries 2 to 6 below follow the same pattern with their own data.
			String appname, dis, appurl;
			int banner_id, icon_id;
			Boolean isopendismiss;

			int lg = AppUtils.screenWidth;
			appname = "Love Collage & Frame";
			dis = "Celebrate your special Love moments with Love Collage Maker App. This Love Photo Collage App Include everything you want.";
			appurl = "love.collage.photo.frame.lovephotocollage.maker.Romantic.photo.editor.status.love.shayari";

			banner_id = R.drawable.bannerads1;
			icon_id = R.drawable.iconads1;
			isopendismiss = true;
			showAdDialog(appname, dis, appurl, banner_id, icon_id, isopendismiss);

		} else if (v.getId() == R.id.lin_2 || v.getId() == R.id.img_2 ||
				v.getId() == R.id.txt_2) {
			String appname, dis, appurl;
			int banner_id, icon_id;
			Boolean isopendismiss;

			int lg = AppUtils.screenWidth;
			appname = "3D Photo Collage";
			dis = "3D Photo Collage Maker is an application helps you edit and collage picture with over 100+ 3d layout very beautiful and romantic then share it at a time!";
			appurl = "photo3d.frame.editor.collage.maker.mixer.photocollageapp.photoframe.photoeditor";

			banner_id = R.drawable.bannerads2;
			icon_id = R.drawable.iconads2;
			isopendismiss = true;
			showAdDialog(appname, dis, appurl, banner_id, icon_id, isopendismiss);

		} else if (v.getId() == R.id.lin_3 || v.getId() == R.id.img_3 ||
				v.getId() == R.id.txt_3) {

			String appname, dis, appurl;
			int banner_id, icon_id;
			Boolean isopendismiss;

			int lg = AppUtils.screenWidth;
			appname = "Happy Birthday Collage";
			dis = "Capture your special birthday moments with HAPPY BIRTHDAY PHOTO COLLAGE. You can combine ordinary photos into worth-share photo collages with perfect design layout for Social media.";
			appurl = "com.birthday.photo.collage.frame.status.cake.card.maker.editor.wishes.app";
			banner_id = R.drawable.bannerads3;
			icon_id = R.drawable.iconads3;
			isopendismiss = true;
			showAdDialog(appname, dis, appurl, banner_id, icon_id, isopendismiss);

		} else if (v.getId() == R.id.lin_4 || v.getId() == R.id.img_4 ||
				v.getId() == R.id.txt_4) {

			String appname, dis, appurl;
			int banner_id, icon_id;
			Boolean isopendismiss;

			int lg = AppUtils.screenWidth;
			appname = "Creative Photo Collage";
			dis = "We bring you the trendy collage maker with the easiest editable options to make a whole big bunch of good memories.";
			appurl = "stylish.collage.maker.pic.grid.mixer.shapecollage.photocollage.editor.piccollage.pip.camera.blur";

			banner_id = R.drawable.bannerads4;
			icon_id = R.drawable.iconads4;
			isopendismiss = true;
			showAdDialog(appname, dis, appurl, banner_id, icon_id, isopendismiss);
		} else if (v.getId() == R.id.lin_5 || v.getId() == R.id.img_5 || v.getId() == R.id.txt_5) {
			String appname, dis, appurl;
			int banner_id, icon_id;
			Boolean isopendismiss;

			int lg = AppUtils.screenWidth;
			appname = "HD Photo Frame & Collage";
			dis = "Take the best Photo Frames app for free and decorate your images with the most beautiful special effects and glossy stars.";
			appurl = "photo.frame.photo.collage.maker.pip.editor.photo.frame.free.download.hd";

			banner_id = R.drawable.bannerads5;
			icon_id = R.drawable.iconads5;
			isopendismiss = true;
			showAdDialog(appname, dis, appurl, banner_id, icon_id, isopendismiss);
		} else if (v.getId() == R.id.lin_6 || v.getId() == R.id.img_6 ||
				v.getId() == R.id.txt_6) {
			String appname, dis, appurl;
			int banner_id, icon_id;
			Boolean isopendismiss;

			int lg = AppUtils.screenWidth;
			appname = "Best Selfie Photo Collage";
			dis = "If you are a fan of selfies and you enjoy creating super fun pictures of yourself.";
			appurl = "selfie.collage.maker.camera.pip.blur.photo.scrapbook.freeapps";

			banner_id = R.drawable.bannerads6;
			icon_id = R.drawable.iconads6;
			isopendismiss = true;
			showAdDialog(appname, dis, appurl, banner_id, icon_id, isopendismiss);
		} else if (v.getId() == R.id.lin_pp || v.getId() == R.id.img_pp ||
				v.getId() == R.id.txt_pp) {
			// The privacy screen opens only when AppUtils reports a network. Otherwise a toast is
			// shown and the menu stays open.
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				sideMenu.toggle();

				Intent intent = new Intent(this, PrivacyActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(),
						"Please check your internet connection !!!",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Shows a full-screen dialog promoting another app, with the given icon, name and description.
	 * Tapping the area above or below the panel closes it. The install button closes it and opens
	 * the store page for appurl, ignoring any failure. Every caller here passes true for
	 * isopendismiss, so the side menu is toggled first; a null value would throw when unboxed.
	 * Sizes come from AppUtils.screenWidth, which initViews sets.
	 */
	public final void showAdDialog(String appname, String dis, final String appurl, final int banner_id, int icon_id, Boolean isopendismiss) {

		if (isopendismiss) {
			sideMenu.toggle();
		}
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.k7531_37);
		dialog.setCancelable(true);
		dialog.show();

		RelativeLayout main = (RelativeLayout) dialog.findViewById(R.id.main);

		LinearLayout lintop = (LinearLayout) dialog.findViewById(R.id.lintop);
		LinearLayout linbottom = (LinearLayout) dialog
				.findViewById(R.id.linbottom);

		Button installButton = (Button) dialog.findViewById(R.id.btninstall);

		// The panel is made square, as tall as the screen is wide: a 1080 px wide screen gives a
		// 1080 px tall panel.
		main.getLayoutParams().height = AppUtils.screenWidth;

		ImageView banner = (ImageView) dialog.findViewById(R.id.imgbanner);
		ImageView icons = (ImageView) dialog.findViewById(R.id.icons);
		TextView txt_appname = (TextView) dialog.findViewById(R.id.txt_appname);
		TextView txt_dis = (TextView) dialog.findViewById(R.id.txt_dis);

		banner.setImageResource(banner_id);
		icons.setImageResource(icon_id);
		txt_appname.setText(appname);
		txt_dis.setText(dis);

		// The banner is 55% of the screen width. Multiplying before dividing keeps integer
		// precision: 1080 * 55 / 100 = 594 px.
		banner.getLayoutParams().height = AppUtils.screenWidth * 55 / 100;

		linbottom.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		lintop.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		installButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();

				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appurl));
					startActivity(intent);

				} catch (Exception e) {

				}

			}
		});
	}

	/**
	 * Sets the shared screen width, builds the side menu and binds its items. onCreate calls this
	 * last and swallows any exception. A failed lookup therefore silently leaves later fields null
	 * and their items without click handling.
	 */
	@SuppressLint("NewApi")
	public final void initViews() {

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// AppUtils.screenWidth is static and written here before any promotion dialog reads it.
		AppUtils.screenWidth = size.x;

		int lg = AppUtils.screenWidth;

		sideMenu = new SideMenu(this);
		// The menu items below are found through the activity's findViewById, so they resolve only
		// if setMenuLayout has placed the menu layout in this window.
		sideMenu.setMenuLayout(R.layout.k7531_39);

		menuButton = (ImageView) findViewById(R.id.Img_menu);
		menuButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				sideMenu.toggle();

			}
		});

		rateAppLayout = (LinearLayout) findViewById(R.id.lin_rateapp);
		shareAppLayout = (LinearLayout) findViewById(R.id.lin_shareapp);
		moreAppLayout = (LinearLayout) findViewById(R.id.lin_moreapp);
		ppLayout = (LinearLayout) findViewById(R.id.lin_pp);
		linePpView = findViewById(R.id.view_linepp);

		adLayout1 = (LinearLayout) findViewById(R.id.lin_1);
		adLayout2 = (LinearLayout) findViewById(R.id.lin_2);
		adLayout3 = (LinearLayout) findViewById(R.id.lin_3);
		adLayout4 = (LinearLayout) findViewById(R.id.lin_4);
		adLayout5 = (LinearLayout) findViewById(R.id.lin_5);
		adLayout6 = (LinearLayout) findViewById(R.id.lin_6);

		rateAppImage = (ImageView) findViewById(R.id.img_rateapp);
		moreAppImage = (ImageView) findViewById(R.id.img_moreapp);
		ppImage = (ImageView) findViewById(R.id.img_pp);
		shareAppImage = (ImageView) findViewById(R.id.img_shareapp);

		adImage1 = (ImageView) findViewById(R.id.img_1);
		adImage2 = (ImageView) findViewById(R.id.img_2);
		adImage3 = (ImageView) findViewById(R.id.img_3);
		adImage4 = (ImageView) findViewById(R.id.img_4);
		adImage5 = (ImageView) findViewById(R.id.img_5);
		adImage6 = (ImageView) findViewById(R.id.img_6);

		adImage1.setImageResource(R.drawable.iconads1);
		adImage2.setImageResource(R.drawable.iconads2);
		adImage3.setImageResource(R.drawable.iconads3);
		adImage4.setImageResource(R.drawable.iconads4);
		adImage5.setImageResource(R.drawable.iconads5);
		adImage6.setImageResource(R.drawable.iconads6);

		moreAppText = (TextView) findViewById(R.id.txt_moreapp);
		ppText = (TextView) findViewById(R.id.txt_pp);
		shareAppText = (TextView) findViewById(R.id.txt_shareapp);
		rateAppText = (TextView) findViewById(R.id.txt_rateapp);

		sampleText1 = (TextView) findViewById(R.id.txt_1);
		sampleText2 = (TextView) findViewById(R.id.txt_2);
		sampleText3 = (TextView) findViewById(R.id.txt_3);
		sampleText4 = (TextView) findViewById(R.id.txt_4);
		sampleText5 = (TextView) findViewById(R.id.txt_5);
		sampleText6 = (TextView) findViewById(R.id.txt_6);
		accountNameText = (TextView) findViewById(R.id.txtacoutname);
		accountNameText.setText("");

		sampleText1.setText("Love Collage & Frame");
		sampleText2.setText("3D Photo Collage");
		sampleText3.setText("Happy Birthday Collage");
		sampleText4.setText("Creative Photo Collage");
		sampleText5.setText("HD Photo Frame & Collage");
		sampleText6.setText("Best Selfie Photo Collage");


		// Row, icon and label of each item all send clicks to onClick, so a tap anywhere on an
		// item has the same effect.
		shareAppLayout.setOnClickListener(this);
		rateAppLayout.setOnClickListener(this);
		moreAppLayout.setOnClickListener(this);
		ppLayout.setOnClickListener(this);
		adLayout1.setOnClickListener(this);
		adLayout2.setOnClickListener(this);
		adLayout3.setOnClickListener(this);
		adLayout4.setOnClickListener(this);
		adLayout5.setOnClickListener(this);
		adLayout6.setOnClickListener(this);
		rateAppImage.setOnClickListener(this);
		moreAppImage.setOnClickListener(this);
		ppImage.setOnClickListener(this);
		shareAppImage.setOnClickListener(this);
		adImage1.setOnClickListener(this);
		adImage2.setOnClickListener(this);
		adImage3.setOnClickListener(this);
		adImage4.setOnClickListener(this);
		adImage5.setOnClickListener(this);
		adImage6.setOnClickListener(this);
		moreAppText.setOnClickListener(this);
		ppText.setOnClickListener(this);
		shareAppText.setOnClickListener(this);
		rateAppText.setOnClickListener(this);
		sampleText1.setOnClickListener(this);
		sampleText2.setOnClickListener(this);
		sampleText3.setOnClickListener(this);
		sampleText4.setOnClickListener(this);
		sampleText5.setOnClickListener(this);
		sampleText6.setOnClickListener(this);

		linePpView.setVisibility(View.VISIBLE);
		ppLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Returns a copy of the image with everything inside an inset rectangle cleared, keeping only
	 * a frame 2 * thickness wide along the edges. DST_OUT with the paint's opaque default color
	 * removes the destination wherever the rectangle is drawn. Example: 100x100 with thickness 5
	 * gives inset 10 and clears (10, 10) to (90, 90), leaving a 10 px frame. If twice the inset
	 * reaches a side's length, the rectangle is empty and nothing is cleared.
	 */
	public Bitmap eraseBorder(Bitmap image, int thickness) {

		int inset = thickness * 2;
		Bitmap areaBitmap;

		areaBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
				image.getConfig());
		Canvas mCanvas = new Canvas();
		mCanvas.setBitmap(areaBitmap);

		mCanvas.drawBitmap(image, 0, 0, null);

		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		mCanvas.drawRect(inset, inset, image.getWidth() - inset,
				image.getHeight() - inset, mPaint);

		mPaint.setXfermode(null);

		return areaBitmap;
	}

	/**
	 * Slides the given panel out with the shared hide animation. The listener makes the button row
	 * visible as the animation starts. When it ends, the listener hides both the smoothing and the
	 * color panel, whichever one was passed.
	 */
	public final void hideLayout(RelativeLayout relativeLayout) {
		relativeLayout.startAnimation(hideAnimation);
		hideAnimation.setAnimationListener(new HideLayoutAnimationListener());
	}


	
	/**
	 * Order matters here. requestWindowFeature must come before setContentView, or the platform
	 * throws, and views are looked up only after the layout is set. Bitmap sizing waits for a
	 * posted runnable, and initViews runs last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_feather);

		templateBgImage = ((ImageView) findViewById(R.id.tbg_img));
		mainImage = ((ImageView) findViewById(R.id.main_img));
		mainLayout = ((RelativeLayout) findViewById(R.id.main_rel));
		buttonsLayout = ((LinearLayout) findViewById(R.id.buttons_lay));
		smoothLayout = ((RelativeLayout) findViewById(R.id.smooth_rel));
		colorLayout = ((RelativeLayout) findViewById(R.id.color_rel));
		imageContainer = ((RelativeLayout) findViewById(R.id.main_img_bg_rel));

		try {
			// Plain reference assignments to static fields EraserActivity left set. Both fields
			// point at the same bitmaps as that activity.
			previewBitmap = EraserActivity.originalBitmap;
			originalBitmap = EraserActivity.resultBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a 1920 px tall screen at density 3, where 105 dp is 315 px, gives 1605.
		maxHeight = dm.heightPixels - ImageUtils.dpToPx(this, 105);
		screenWidth = dm.widthPixels;

		// background indices start at 1; anything unknown falls back to tbg
		int bgId=R.drawable.tbg;
		switch (EraserActivity.bgIndex) {

			case 1:
				bgId=R.drawable.tbg;
				break;
			case 2:
				bgId=R.drawable.tbg1;
				break;
			case 3:
				bgId=R.drawable.tbg2;
				break;
			case 4:
				bgId=R.drawable.tbg3;
				break;
			case 5:
				bgId=R.drawable.tbg4;
				break;
			case 6:

				bgId=R.drawable.tbg5;
				break;
		}

		final int bgResId=bgId;
		// Posted to the main layout, so it runs later on the UI thread, after this setup finishes.
		// The container takes the bitmap's pixel size and is then shrunk to 90% visually. The
		// scale does not change its layout size, which is what saveImage captures. A null
		// originalBitmap throws at getWidth here.
		mainLayout.post(new Runnable() {
			@Override
			public void run() {
				templateBgImage.setImageBitmap(ImageUtils.decodeBackground(FeatherActivity.this, bgResId, screenWidth, maxHeight));
				mainImage.setImageBitmap(originalBitmap);
				imageContainer.getLayoutParams().width = originalBitmap.getWidth();
				imageContainer.getLayoutParams().height = originalBitmap.getHeight();
				imageContainer.setScaleX(0.9f);
				imageContainer.setScaleY(0.9f);
			}
		});
		
		// Whatever view is the image's direct parent, not necessarily the mainLayout field.
		final RelativeLayout imageParent = (RelativeLayout) mainImage.getParent();

		// Rotation is enabled alongside the listener's other gestures. The listener goes on the
		// parent, so touches are caught over the parent's area rather than only on the image.
		ZoomTouchListener imageListener = new ZoomTouchListener();
		imageListener.rotationEnabled = true;

		//set imageListener on the parent
		imageParent.setOnTouchListener(imageListener);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		// Progress 0 means no smoothing: SeekChangeListener restores the unsmoothed result for it.
		seekBar.setProgress(0);
		seekBar.setOnSeekBarChangeListener(new SeekChangeListener());

		TextView headerT = (TextView) findViewById(R.id.headertext);
		headerT.setTypeface(null);

		TextView txtSmooth = (TextView) findViewById(R.id.txt_smooth);
		txtSmooth.setTypeface(null);
		findViewById(R.id.save_image_btn).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_blink));
		showAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.editor_bottom_up);
		hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.editor_bottom_down);
		// Any exception from initViews is dropped here, so the screen still opens even if the side
		// menu failed to bind.
		try {
			initViews();
		} catch (Exception e) {
		}
	}
	/**
	 * Both panels use this for their slide-in. At the end, the main button row is hidden so that
	 * only the opened panel's controls remain.
	 */
	public class ShowLayoutAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			buttonsLayout.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}

	/**
	 * Because the end callback hides both panels, one hide animation closes whichever panel was
	 * open. The button row returns at the start, so it is visible while the panel slides away.
	 */
	public class HideLayoutAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			smoothLayout.setVisibility(View.GONE);
			colorLayout.setVisibility(View.GONE);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			buttonsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each color change from the picker recolors the container at once and becomes the picker's
	 * next starting color.
	 */
	public class ColorPickListener implements ColorPickerDialog.OnColorChangedListener {
		@Override
		public void onColorChanged(ColorPickerDialog dialog, int pickedColor) {
			selectedColor = pickedColor;
			imageContainer.setBackgroundColor(selectedColor);
		}

		@Override
		public void onDismiss(ColorPickerDialog arg0) {
		}

	}


	/**
	 * Acts only when the user lets go of the thumb, not on every progress step, so each drag
	 * starts at most one task.
	 */
	public class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {

		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Zero restores EraserActivity.resultBitmap without a worker thread and also replaces
			// the static originalBitmap.
			if (seekBar.getProgress() == 0) {
				mainImage.setImageBitmap(originalBitmap = EraserActivity.resultBitmap);
				return;
			}

			ProgressDialog pd = ProgressDialog.show(
					FeatherActivity.this,
					"",
					getString(R.string.processing_image), true);
			pd.setCancelable(false);
			// One-element array handed to both MaskComposeTask and FeatherDismissListener, so the
			// worker and the dismiss listener share one bitmap slot. The slider's progress is
			// passed to the task along with the source bitmap.
			Bitmap[] combinedResult = new Bitmap[1];
			Runnable compositeTask = new MaskComposeTask(FeatherActivity.this, combinedResult,
					EraserActivity.resultBitmap, seekBar.getProgress(), pd);
			Thread t = new Thread(compositeTask);
			t.start();
			pd.setOnDismissListener(new FeatherDismissListener(FeatherActivity.this, combinedResult));
		}
	}

	public class DismissListener implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialogInterface) {
		}
	}

	/**
	 * Back first closes an open panel and leaves the activity only when neither panel is visible.
	 * Visibility turns GONE only at the end of the hide animation, so pressing back during a hide
	 * starts the animation again.
	 */
	@Override
	public void onBackPressed() {
		if (colorLayout.getVisibility() == View.VISIBLE || smoothLayout.getVisibility() == View.VISIBLE) {
			if (colorLayout.getVisibility() == View.VISIBLE)
				hideLayout(colorLayout);
			if (smoothLayout.getVisibility() == View.VISIBLE)
				hideLayout(smoothLayout);
		} else {
			super.onBackPressed();
		}
	}

}
