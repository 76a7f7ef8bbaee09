/*
 * Shows the finished photo from EnhanceActivity.resultBitmap, lets the user frame it with a
 * coloured border, saves it and then passes savedPath on to ShareImageActivity. The seek bar and
 * the colour picker both write into borderWidth and backgroundColor and then redraw previewBitmap
 * through applyBorder, which reads those two fields under the activity's lock. The done branch of
 * onClick starts SaveImageTask on a new thread behind a non-cancelable progress dialog. When that
 * dialog is dismissed, SaveDismissListener reports savedPath and opens the share screen. A side
 * menu built in initViews routes rate, share, more-apps, privacy and promotion taps back into
 * onClick, and a one-time tutorial is gated by the "addborder" preference.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

import app.editor.callbacks.AppUtils;
import app.editor.callbacks.ImageUtils;
import app.editor.callbacks.SaveAdLoadCallback;
import app.editor.callbacks.SaveImageTask;
import app.editor.callbacks.SideMenu;

import common.helpers.FilterFactory;

import d.d.b.a.a.e_2;
import d.d.b.a.a.w.b_2;
import d.d.b.a.a.w.c_2;
import d.d.b.a.a.y.a_2;

import ui.colorpicker.ColorPickerDialog;

/**
 * Acts as the single click listener for every side-menu row, icon and label; onClick tells them
 * apart by view id.
 */
public class SaveImageActivity extends Activity implements OnClickListener {
	public ImageView previewImage;
	public SeekBar borderSeekBar;
	public String savedPath;
	/**
	 * Border thickness as last set by the seek bar's progress; applyBorder converts it with
	 * ImageUtils.dpToPx before drawing, and 0 means the plain photo is shown.
	 */
	public int borderWidth = 0;
	/**
	 * Fill colour for the border area; starts as white and is replaced by the colour picker, and
	 * it also shows through any transparent pixels of the photo.
	 */
	public int backgroundColor = Color.WHITE;
	/**
	 * Current preview: either the shared EnhanceActivity.resultBitmap itself when the border is 0,
	 * or a new bordered copy from applyBorder.
	 */
	public Bitmap previewBitmap;
	public SharedPreferences prefs;
	/**
	 * Starts null; SaveDismissListener skips it while it is null.
	 */
	public a_2 interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why the no-title and
		// fullscreen setup comes first; requesting them afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_save_image);
		// Private preferences file holding the "addborder" flag that decides whether the tutorial
		// appears.
		prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// Ad setup sits in its own try block, so any exception is only printed and the rest of
		// onCreate still builds the screen.
		try {
			FilterFactory.initializeAds(this, new c_2() {
				@Override
				public void a(b_2 status) {
				}
			});

			e_2.a_2 builder = new e_2.a_2();
			e_2 adRequest = new e_2(builder);
			// The load result goes to SaveAdLoadCallback, which is given this activity.
			a_2.a(this, getResources().getString(R.string.ads_Interstitial),
					adRequest, new SaveAdLoadCallback(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The photo comes from a static field on EnhanceActivity rather than from the intent, so
		// that screen must have set it before this one starts.
		previewBitmap = EnhanceActivity.resultBitmap;
		previewImage = (ImageView) findViewById(R.id.image);
		previewImage.setImageBitmap(previewBitmap);


		ImageView btnFlag = (ImageView) findViewById(R.id.btn_flag);
		// The flag drawable is whatever OrientationActivity.selectedDrawableId holds at creation
		// time.
		btnFlag.setBackgroundResource(OrientationActivity.selectedDrawableId);

		borderSeekBar = (SeekBar) findViewById(R.id.seekbar);
		borderSeekBar.setOnSeekBarChangeListener(new BorderSeekListener());

		Animation blink = AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.anim_blink);

		findViewById(R.id.done).startAnimation(blink);

		// The default of false means a first visit shows the tutorial; showTutorial's button
		// stores true, so later visits skip it.
		boolean borderTutorial = prefs.getBoolean("addborder", false);
		if (!borderTutorial)
			showTutorial();

		// Any exception from initViews is swallowed, so the photo, seek bar and tutorial still
		// appear.
		try {
			initViews();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Opens a full-screen promotion card for another app and, on the install button, the store
	 * page for the package id passed as url; when isClose is true the side menu is toggled first.
	 */
	public final void showAppPromoDialog(String name, String des, final String url, int banner, int icon, Boolean isClose) {

		if (isClose)
			sideMenu.toggle();

		final Dialog dia = new Dialog(SaveImageActivity.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dia.setContentView(R.layout.k7531_37);
		dia.setCancelable(true);
		dia.show();
		RelativeLayout lin_Main;
		LinearLayout lin_top, lin_bottom;
		Button btn_install;

		lin_Main = (RelativeLayout) dia.findViewById(R.id.main);
		lin_top = (LinearLayout) dia.findViewById(R.id.lintop);
		lin_bottom = (LinearLayout) dia.findViewById(R.id.linbottom);
		btn_install = (Button) dia.findViewById(R.id.btninstall);
		LayoutParams lp = lin_Main.getLayoutParams();
		// The card height equals AppUtils.screenWidth, which initViews records, so the card is as
		// tall as the screen is wide.
		lp.height = AppUtils.screenWidth;

		ImageView imgbanner;
		ImageView imgicon;
		TextView txtName, txtDis;

		imgbanner = (ImageView) dia.findViewById(R.id.imgbanner);
		imgicon = (ImageView) dia.findViewById(R.id.icons);

		txtName = (TextView) dia.findViewById(R.id.txt_appname);
		txtDis = (TextView) dia.findViewById(R.id.txt_dis);

		imgbanner.setImageResource(banner);
		imgicon.setImageResource(icon);
		txtName.setText(name);
		txtDis.setText(des);

		LayoutParams par = imgbanner.getLayoutParams();
		// The banner height is 55% of the screen width: for example, 1080 px wide gives
		// 1080*55/100 = 594 px, and integer division drops any fraction.
		par.height = (AppUtils.screenWidth * 55) / 100;

		// Taps on the strips above and below the card both just close it.
		lin_bottom.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dia.dismiss();
			}
		});

		lin_top.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dia.dismiss();
			}
		});

		btn_install.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dia.dismiss();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + url)));
				} catch (Exception e) {
				}
			}
		});
	}

	// Draws the source scaled down inside a border of the chosen colour
	public static Bitmap applyBorder(SaveImageActivity activity, Bitmap source) {
		Bitmap result;
		synchronized (activity) {

			// Locking on the activity means borderWidth and backgroundColor are read and used in
			// step with any other code synchronized on the same activity.
			int border = ImageUtils.dpToPx(activity, activity.borderWidth);
			result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
					source.getConfig());

			// The photo shrinks by twice the border on each axis and is placed at (border,
			// border), leaving an even band: a 1000x1200 source with a 20 px border becomes
			// 960x1160 drawn at (20,20). The result keeps the source's size and config.
			Bitmap bitmap = Bitmap.createScaledBitmap(source, source.getWidth()
					- 2 * border, source.getHeight() - 2 * border, true);
			Canvas canvas = new Canvas(result);

			// The whole canvas is filled first, so the colour shows in the band and wherever the
			// scaled photo is transparent.
			canvas.drawColor(activity.backgroundColor);
			canvas.drawBitmap(bitmap, border, border, null);
		}
		return result;
	}

	/**
	 * Every progress change rebuilds the preview from EnhanceActivity.resultBitmap, never from the
	 * previous preview, so borders do not stack.
	 */
	public class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			borderWidth = progress;

			// At 0 the original bitmap is shown directly instead of a bordered copy with an empty
			// band.
			if (progress == 0) {
				previewBitmap = EnhanceActivity.resultBitmap;
				previewImage.setImageBitmap(previewBitmap);
			} else {

				previewBitmap = applyBorder(SaveImageActivity.this, EnhanceActivity.resultBitmap);
				previewImage.setImageBitmap(previewBitmap);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	}

	/**
	 * Colour changes always go through applyBorder, even when borderWidth is 0; that gives a
	 * full-size copy drawn over the new colour.
	 */
	public class PaletteListener implements ColorPickerDialog.OnColorChangedListener {
		@Override
		public void onColorChanged(ColorPickerDialog dialog, int color) {
			backgroundColor = color;
			previewBitmap = applyBorder(SaveImageActivity.this, EnhanceActivity.resultBitmap);
			previewImage.setImageBitmap(previewBitmap);
		}

		@Override
		public void onDismiss(ColorPickerDialog dialog) {
		}
	}

	@Override
	public void onClick(View view) {

		// Branches test view ids in order, and an id that matches none of them causes no action.
		if (view.getId() == R.id.tutorial) {
			showTutorial();
		} else if (view.getId() == R.id.done) {

			// The spinner cannot be cancelled, so the user cannot leave it while the save thread
			// runs; its dismissal is what triggers SaveDismissListener.
			ProgressDialog progress = ProgressDialog.show(SaveImageActivity.this, "",
					getResources().getString(R.string.save_image_), true);
			progress.setCancelable(false);

			// Save the image on a background thread
			Runnable save = new SaveImageTask(SaveImageActivity.this, false, progress);

			// The work runs on a plain new thread, off the UI thread; SaveImageTask receives the
			// dialog and false as its second argument.
			Thread saveThread = new Thread(save);
			saveThread.start();
			progress.setOnDismissListener(new SaveImageActivity.SaveDismissListener());

		} else if (view.getId() == R.id.btn_color_palete) {
			// The picker opens with the current backgroundColor, and PaletteListener applies each
			// chosen colour to the preview.
			ColorPickerDialog colorDialog = new ColorPickerDialog(this, backgroundColor,
					new PaletteListener());

			colorDialog.dialog.show();
		}else if (view.getId() == R.id.lin_rateapp
				|| view.getId() == R.id.img_rateapp
				|| view.getId() == R.id.txt_rateapp) {
			// Each menu entry answers to its row, icon and label ids, so a tap anywhere on the row
			// works; the menu is toggled before leaving.
			sideMenu.toggle();
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (Exception e) {

			}
		} else if (view.getId() == R.id.lin_moreapp
				|| view.getId() == R.id.img_moreapp
				|| view.getId() == R.id.txt_moreapp) {
			sideMenu.toggle();
			try {
				// Opens a store search for the publisher's apps; errors are ignored, as with
				// rating.
				Uri marketUris = Uri
						.parse("market://search?q=pub:Example+Publisher");

				Intent intents = new Intent(Intent.ACTION_VIEW,
						marketUris);

				startActivity(intents);
			} catch (Exception ex) {

			}
		} else if (view.getId() == R.id.lin_shareapp
				|| view.getId() == R.id.img_shareapp
				|| view.getId() == R.id.txt_shareapp) {
			sideMenu.toggle();
			try {
				Intent sendIntent = new Intent();

				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// A plain-text ACTION_SEND carrying the app name and a store link built from
				// getPackageName.
				sendIntent.setType("text/plain");

				String shareBody = getResources()
						.getString(R.string.app_name)
						+ ":-\n"
						+ "Create your cool photo collage with this awesome app. Please download via below link. \n"
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName();

				sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

				startActivity(sendIntent);
			} catch (Exception e) {
				// Unlike the store branches, a share failure is reported to the user with a toast.
				Toast.makeText(getApplicationContext(),
						"Error , Please try Again", Toast.LENGTH_SHORT).show();
			}
		}

		else if (view.getId() == R.id.lin_1 || view.getId() == R.id.img_1
				|| view.getId() == R.id.txt_1) {
			// The six promotion entries differ only in the text, package id and drawables passed;
			// true toggles the menu before the card opens.
			showAppPromoDialog(
					"Love Collage & Frame",
					"Celebrate your special Love moments with Love Collage Maker App. This Love Photo Collage App Include everything you want.",
					"love.collage.photo.frame.lovephotocollage.maker.Romantic.photo.editor.status.love.shayari",
					R.drawable.bannerads1, R.drawable.iconads1, true);
		}

		else if (view.getId() == R.id.lin_2 || view.getId() == R.id.img_2
				|| view.getId() == R.id.txt_2) {
			showAppPromoDialog(
					"3D Photo Collage",
					"3D Photo Collage Maker is an application helps you edit and collage picture with over 100+ 3d layout very beautiful and romantic then share it at a time!",
					"photo3d.frame.editor.collage.maker.mixer.photocollageapp.photoframe.photoeditor",
					R.drawable.bannerads2, R.drawable.iconads2, true);
		}

		else if (view.getId() == R.id.lin_3 || view.getId() == R.id.img_3
				|| view.getId() == R.id.txt_3) {
			showAppPromoDialog(
					"Happy Birthday Collage",
					"Capture your special birthday moments with HAPPY BIRTHDAY PHOTO COLLAGE. You can combine ordinary photos into worth-share photo collages with perfect design layout for Social media.",
					"com.birthday.photo.collage.frame.status.cake.card.maker.editor.wishes.app",
					R.drawable.bannerads3, R.drawable.iconads3, true);
		}

		else if (view.getId() == R.id.lin_4 || view.getId() == R.id.img_4
				|| view.getId() == R.id.txt_4) {
			showAppPromoDialog(
					"Creative Photo Collage",
					"We bring you the trendy collage maker with the easiest editable options to make a whole big bunch of good memories.",
					"stylish.collage.maker.pic.grid.mixer.shapecollage.photocollage.editor.piccollage.pip.camera.blur",
					R.drawable.bannerads4, R.drawable.iconads4, true);
		} else if (view.getId() == R.id.lin_5 || view.getId() == R.id.img_5
				|| view.getId() == R.id.txt_5) {
			showAppPromoDialog(
					"HD Photo Frame & Collage",
					"Take the best Photo Frames app for free and decorate your images with the most beautiful special effects and glossy stars.",
					"photo.frame.photo.collage.maker.pip.editor.photo.frame.free.download.hd",
					R.drawable.bannerads5, R.drawable.iconads5, true);
		} else if (view.getId() == R.id.lin_6 || view.getId() == R.id.img_6
				|| view.getId() == R.id.txt_6) {
			showAppPromoDialog(
					"Best Selfie Photo Collage",
					"If you are a fan of selfies and you enjoy creating super fun pictures of yourself.",
					"selfie.collage.maker.camera.pip.blur.photo.scrapbook.freeapps",
					R.drawable.bannerads6, R.drawable.iconads6, true);
		}

		else if (view.getId() == R.id.lin_pp || view.getId() == R.id.img_pp
				|| view.getId() == R.id.txt_pp) {
			// The privacy page is opened only when AppUtils.isNetworkAvailable reports a connection;
			// otherwise only a toast is shown and the menu stays open.
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				sideMenu.toggle();
				startActivity(new Intent(SaveImageActivity.this,
						PrivacyActivity.class));

			} else {
				Toast.makeText(getApplicationContext(),
						"Please check your internet connection !!!",
						Toast.LENGTH_SHORT).show();

			}
		}
	}

	/**
	 * Runs when the save progress dialog is dismissed. It toasts the saved string with savedPath,
	 * then opens ShareImageActivity with savedPath under the "uri" extra.
	 */
	public class SaveDismissListener implements DialogInterface.OnDismissListener {

		@SuppressLint("ShowToast")
		@Override
		public void onDismiss(DialogInterface dialog) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.saved).toString() + " " + savedPath,
					Toast.LENGTH_LONG).show();

			Intent i = new Intent(SaveImageActivity.this, ShareImageActivity.class);
			i.putExtra("uri", savedPath);
			startActivity(i);
			// Passes this activity to interstitialAd.d only when the field is non-null.
			if (interstitialAd != null) {
				interstitialAd.d(SaveImageActivity.this);
			}
		}
	}

	public final void showTutorial() {
		// The dialog cannot be cancelled, so its next button is the only way shown here to close
		// it.
		final Dialog dialog = new Dialog(SaveImageActivity.this, R.style.CustomDialogTheme);
		dialog.setCancelable(false);


		TextView tuttext, tutfooter;
		Button next;
		ImageView dia_image;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tutorial_dialog);
		tuttext = (TextView) dialog.findViewById(R.id.text1);
		tutfooter = (TextView) dialog.findViewById(R.id.text2);
		next = (Button) dialog.findViewById(R.id.next);
		dia_image = (ImageView) dialog.findViewById(R.id.image);

		dia_image.setImageResource(R.drawable.tut_border);

		tuttext.setText(getResources().getString(R.string.BordertextHeader));
		tutfooter.setText(getResources().getString(R.string.BorderFooter));
		next.setText(getResources().getString(R.string.gotit));

		RelativeLayout imageLayout;
		imageLayout = (RelativeLayout) dialog.findViewById(R.id.image_rel);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		imageLayout.getLayoutParams().width = width;
		// The image area spans the screen width at half that height; for example, 1080 px gives
		// 540 px.
		imageLayout.getLayoutParams().height = width / 2;
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("addborder", true);
				// commit writes synchronously, so the flag is stored before the next onCreate
				// reads it.
				editor.commit();

			}
		});

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.windowAnimations = R.style.DialogAnimation_;
		dialog.show();
	}

	/**
	 * Side-menu views; initViews fills each of them, and onClick matches their ids.
	 */
	public ImageView menuImage;
	public TextView appNameText;
	public SideMenu sideMenu;
	public LinearLayout rateAppLayout, shareAppLayout, moreAppLayout,
			privacyLayout;
	public LinearLayout loveLayout, collage3dLayout, birthdayLayout,
			creativeLayout, hdFrameLayout, selfieLayout;
	public ImageView rateAppImage, shareAppImage, moreAppImage, privacyImage;
	public ImageView loveImage, collage3dImage, birthdayImage, creativeImage,
			hdFrameImage, selfieImage;
	public TextView rateAppText, shareAppText, moreAppText, privacyText;
	public TextView loveText, collage3dText, birthdayText, creativeText,
			hdFrameText, selfieText;

	@SuppressLint("NewApi")
	public final void initViews() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// The screen width is stored in the shared AppUtils.screenWidth, which showAppPromoDialog
		// reads to size its card and banner.
		AppUtils.screenWidth = size.x;

		sideMenu = new SideMenu(this);
		sideMenu.setMenuLayout(R.layout.k7531_39);
		menuImage = (ImageView) findViewById(R.id.Img_menu);
		menuImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sideMenu.toggle();
			}
		});

		rateAppLayout = (LinearLayout) findViewById(R.id.lin_rateapp);
		shareAppLayout = (LinearLayout) findViewById(R.id.lin_shareapp);
		moreAppLayout = (LinearLayout) findViewById(R.id.lin_moreapp);
		privacyLayout = (LinearLayout) findViewById(R.id.lin_pp);
		ppLineView = findViewById(R.id.view_linepp);

		loveLayout = (LinearLayout) findViewById(R.id.lin_1);
		collage3dLayout = (LinearLayout) findViewById(R.id.lin_2);
		birthdayLayout = (LinearLayout) findViewById(R.id.lin_3);
		creativeLayout = (LinearLayout) findViewById(R.id.lin_4);
		hdFrameLayout = (LinearLayout) findViewById(R.id.lin_5);
		selfieLayout = (LinearLayout) findViewById(R.id.lin_6);

		rateAppImage = (ImageView) findViewById(R.id.img_rateapp);
		moreAppImage = (ImageView) findViewById(R.id.img_moreapp);
		privacyImage = (ImageView) findViewById(R.id.img_pp);
		shareAppImage = (ImageView) findViewById(R.id.img_shareapp);

		loveImage = (ImageView) findViewById(R.id.img_1);
		collage3dImage = (ImageView) findViewById(R.id.img_2);
		birthdayImage = (ImageView) findViewById(R.id.img_3);
		creativeImage = (ImageView) findViewById(R.id.img_4);
		hdFrameImage = (ImageView) findViewById(R.id.img_5);
		selfieImage = (ImageView) findViewById(R.id.img_6);

		loveImage.setImageResource(R.drawable.iconads1);
		collage3dImage.setImageResource(R.drawable.iconads2);
		birthdayImage.setImageResource(R.drawable.iconads3);
		creativeImage.setImageResource(R.drawable.iconads4);
		hdFrameImage.setImageResource(R.drawable.iconads5);
		selfieImage.setImageResource(R.drawable.iconads6);

		moreAppText = (TextView) findViewById(R.id.txt_moreapp);
		privacyText = (TextView) findViewById(R.id.txt_pp);
		shareAppText = (TextView) findViewById(R.id.txt_shareapp);
		rateAppText = (TextView) findViewById(R.id.txt_rateapp);

		loveText = (TextView) findViewById(R.id.txt_1);
		collage3dText = (TextView) findViewById(R.id.txt_2);
		birthdayText = (TextView) findViewById(R.id.txt_3);
		creativeText = (TextView) findViewById(R.id.txt_4);
		hdFrameText = (TextView) findViewById(R.id.txt_5);
		selfieText = (TextView) findViewById(R.id.txt_6);

		appNameText = (TextView) findViewById(R.id.txtacoutname);
		appNameText.setText("");

		loveText.setText("Love Collage & Frame");
		collage3dText.setText("3D Photo Collage");
		birthdayText.setText("Happy Birthday Collage");
		creativeText.setText("Creative Photo Collage");
		hdFrameText.setText("HD Photo Frame & Collage");
		selfieText.setText("Best Selfie Photo Collage");

		// The activity itself listens on every row, icon and label, so all these taps end up in
		// onClick.
		shareAppLayout.setOnClickListener(this);
		rateAppLayout.setOnClickListener(this);
		moreAppLayout.setOnClickListener(this);
		privacyLayout.setOnClickListener(this);

		loveLayout.setOnClickListener(this);
		collage3dLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		creativeLayout.setOnClickListener(this);
		hdFrameLayout.setOnClickListener(this);
		selfieLayout.setOnClickListener(this);

		rateAppImage.setOnClickListener(this);
		moreAppImage.setOnClickListener(this);
		privacyImage.setOnClickListener(this);
		shareAppImage.setOnClickListener(this);

		loveImage.setOnClickListener(this);
		collage3dImage.setOnClickListener(this);
		birthdayImage.setOnClickListener(this);
		creativeImage.setOnClickListener(this);
		hdFrameImage.setOnClickListener(this);
		selfieImage.setOnClickListener(this);

		moreAppText.setOnClickListener(this);
		privacyText.setOnClickListener(this);
		shareAppText.setOnClickListener(this);
		rateAppText.setOnClickListener(this);

		loveText.setOnClickListener(this);
		collage3dText.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		creativeText.setOnClickListener(this);
		hdFrameText.setOnClickListener(this);
		selfieText.setOnClickListener(this);

		// The privacy row and its divider are forced visible.
		ppLineView.setVisibility(View.VISIBLE);
		privacyLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Divider looked up by R.id.view_linepp in initViews and made visible there.
	 */
	public View ppLineView;

}
