/*
 * Lets the user turn and mirror a photo, chosen by the intent's data URI, before going on to the
 * straighten screen. onCreate loads the image, scales it into a square box as wide as the screen
 * and keeps it in the static currentBitmap, which the preview shows. It then opens the size dialog
 * and builds the side menu, in that order. Picking a size saves it under the "prevSize" preference
 * and shows its drawable on the flag button. Dismissing that dialog shows the tutorial until the
 * user confirms it once. A single onClick handles the transform buttons, the done button and every
 * side-menu entry by view id.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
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
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.callbacks.CropSizeInfo;
import app.editor.callbacks.ImageUtils;
import app.editor.callbacks.RatioListAdapter;
import app.editor.callbacks.SideMenu;
import app.editor.callbacks.AppUtils;
import app.editor.callbacks.OrientationAdLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import common.helpers.FilterFactory;
import dialogs.support.DialogInflater;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view registered with `this` lands in the one onClick below, so a new clickable view needs
 * both a listener registration and a branch there.
 */
public class OrientationActivity extends Activity implements View.OnClickListener{
	public ImageView previewImage;
	/**
	 * Static, so the edited image stays reachable from any class after this activity starts the
	 * next screen; each transform replaces it with a new bitmap.
	 */
	public static Bitmap currentBitmap=null;
	public Uri imageUri;
	public ImageView flagButton;
	public SharedPreferences prefs;
	public CropSizeInfo selectedSize;
	public ExpandableListAdapter countryAdapter;
	public List<String> countryNames;
	/**
	 * Country name to its list of sizes; a LinkedHashMap keeps insertion order, so group positions
	 * in the list match the order getCountryRatios built.
	 */
	public LinkedHashMap<String, List<CropSizeInfo>> countryRatios;
	public ExpandableListView countryListView;
	/**
	 * Static, so the last chosen drawable carries over to later instances of this activity; it
	 * starts at 0 until a stored or picked size sets it.
	 */
	public static int selectedDrawableId;
	public ImageView menuButton,rateAppIcon,shareAppIcon,moreAppIcon,privacyIcon;
	public ImageView adIcon1,adIcon2,adIcon3,adIcon4,adIcon5,adIcon6;
	public LinearLayout rateAppLayout,shareAppLayout,moreAppLayout,privacyLayout;
	public LinearLayout adLayout1,adLayout2,adLayout3,adLayout4,adLayout5,adLayout6;
	public SideMenu sideMenu;
	public  TextView moreAppText,rateAppText,shareAppText,privacyText;
	public TextView accountNameText;
	public TextView adText1,adText2,adText3,adText4,adText5,adText6;
	public View privacyDivider;
	/**
	 * Set from the display width in onCreate; screenHeight is set to the same value, so the
	 * preview box is square.
	 */
	public int screenWidth;
	public int screenHeight;
	/**
	 * This class never assigns it itself; the load callback below is handed this activity, and
	 * done only shows the ad when the field is non-null.
	 */
	public InterstitialAd interstitialAd;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_orientation);

		try {
			// Ad setup failures are caught and printed so the editor still opens without ads.
			FilterFactory.initializeAds(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});

			AdRequest adRequest = new AdRequest.Builder().build();

			InterstitialAd.load(this, getResources().getString(R.string.ads_Interstitial), adRequest,
					new OrientationAdLoadCallback(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The "MyPrefs" file holds both the last chosen size ("prevSize") and whether the tutorial
		// was confirmed ("orientation").
		prefs =getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		imageUri = getIntent().getData();
		previewImage = (ImageView) findViewById(R.id.image);
		flagButton = (ImageView) findViewById(R.id.btn_flag);
		try {
			// On first run the stored value is "", which is not valid JSON, so the JSONException
			// is caught and selectedDrawableId keeps its previous static value.
			selectedDrawableId= new JSONObject(prefs.getString("prevSize", "")).getInt("drawableId");;
		    flagButton.setBackgroundResource(selectedDrawableId);
		} catch (JSONException e) {
			e.printStackTrace();
		    
		}
		 DisplayMetrics displayMetrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		 screenWidth=displayMetrics.widthPixels;
		 // Height is set to the width on purpose, giving a square target such as 1080x1080 on a
		 // 1080-pixel-wide screen.
		 screenHeight=screenWidth;
		try {
			Bitmap bitmap;
			try {
				// If loading or scaling throws, bitmap becomes null; with a null bitmap the size
				// check below throws, the outer catch absorbs it, and the preview stays empty.
				bitmap = ImageUtils.scaleBitmap(ImageUtils.getBitmapFromUri(imageUri, this), screenWidth);
			} catch (Exception e) {
				e.printStackTrace();
				bitmap = null;
			}
			currentBitmap = bitmap;

				Log.i("texting",currentBitmap.getWidth()+" "+screenWidth+" Resizing Image  "+currentBitmap.getHeight()+" "+screenHeight);


				// Scales when either side is too big or both sides are too small. For a 1080 box:
				// 1200x800 is scaled (width too big), 500x400 is scaled (both small), and 1080x600
				// is left as is (width equal, so neither rule applies).
				if((currentBitmap.getWidth()>screenWidth || currentBitmap.getHeight()>screenHeight) ||((currentBitmap.getWidth()<screenWidth) && (currentBitmap.getHeight()<screenHeight))){
					currentBitmap=ImageUtils.scaleToFit(currentBitmap, screenWidth,screenHeight);
				}

				// The fitted bitmap replaces currentBitmap before it is shown, so later turns
				// start from the fitted size.
				if(currentBitmap!=null){
				previewImage.setImageBitmap(currentBitmap);
			}

       
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// The blink draws attention to the done button; then the size dialog opens, and its
		// dismissal may chain into the tutorial.
		findViewById(R.id.done).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_blink));
	    showCountryDialog();
	    // Any exception while building the side menu is swallowed, which leaves sideMenu null and
	    // the menu without its listeners.
	    try {
	    initViews();
		}catch (Exception e) {

		}
	}
	@Override
	public void onClick(View v) {

		if(v.getId()==R.id.tutorial)
			showTutorialDialog();
		else if(v.getId()==R.id.done){
			// The next screen starts first and the interstitial, if loaded, shows over it.
			startActivity(new Intent(this,StraightenActivity.class));
			if(interstitialAd!=null) interstitialAd.show(OrientationActivity.this);
		}else{
			// With no picture loaded there is nothing to turn or flip.
			if(currentBitmap==null&&(v.getId()==R.id.leftrotate||v.getId()==R.id.rightrotate
					||v.getId()==R.id.verticalflip||v.getId()==R.id.horizontalflip))
				return;
			if(v.getId()==R.id.leftrotate){
				Matrix matrix = new Matrix();
				// Positive angles turn clockwise on screen because y grows downward, so 270
				// degrees is a quarter turn counter-clockwise. The new bitmap swaps its sides, so
				// 1080x720 becomes 720x1080.
				matrix.postRotate(270);
				currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
			}else if(v.getId()==R.id.rightrotate){
				Matrix matrix = new Matrix();
				// 90 degrees is a quarter turn clockwise, the opposite of the other rotate button.
				matrix.postRotate(90);
				currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
			}else if(v.getId()==R.id.verticalflip){
				Matrix matrix = new Matrix();
			    // Scaling y by -1 mirrors top to bottom; createBitmap moves the result back into
			    // view, so a 1080x720 bitmap stays 1080x720.
			    matrix.preScale(1.0f, -1.0f);
				currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
			}else if(v.getId()==R.id.horizontalflip){
				Matrix matrix = new Matrix();
			    // Scaling x by -1 mirrors left to right; the size stays the same, as with the
			    // vertical flip.
			    matrix.preScale(-1.0f, 1.0f);
			    currentBitmap= Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
			}else if(v.getId()==R.id.lin_rateapp||v.getId()==R.id.img_rateapp||v.getId()==R.id.txt_rateapp){
				// The menu is closed before the store opens; if no app handles the market URI, the
				// exception is swallowed and nothing else happens.
				sideMenu.toggle();
				try {
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent callingIntent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(callingIntent);
				} catch (Exception e) {
				}
				// Menu branches return early so only the four transform branches reach the preview
				// refresh at the end.
				return;
			}else if(v.getId()==R.id.lin_moreapp||v.getId()==R.id.img_moreapp||v.getId()==R.id.txt_moreapp){
				sideMenu.toggle();
				try {

					int width = AppUtils.screenWidth;

					Uri uri = Uri.parse("market://search?q=pub:Example+Developer");
					Intent callingIntent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(callingIntent);
				} catch (Exception e) {
				}
				return;
			}else if(v.getId()==R.id.lin_shareapp||v.getId()==R.id.img_shareapp||v.getId()==R.id.txt_shareapp){
				sideMenu.toggle();
				try {
				    Intent sendIntent = new Intent(Intent.ACTION_SEND);
					// NEW_TASK runs the chooser's target in its own task; any failure shows a
					// short error toast instead.
					sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.app_name)+":-\nCreate your cool photo collage with this awesome app. Please download via below link. \nhttps://play.google.com/store/apps/details?id="+getPackageName());
					startActivity(sendIntent);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
				}
				return;
			}else if(v.getId()==R.id.lin_1||v.getId()==R.id.img_1||v.getId()==R.id.txt_1){
				int width = AppUtils.screenWidth;
				String appName=	"Love Collage & Frame";
				String appDescription="Celebrate your special Love moments with Love Collage Maker App. This Love Photo Collage App Include everything you want.";
				String packageName="love.collage.photo.frame.lovephotocollage.maker.Romantic.photo.editor.status.love.shayari";
				int bannerImageResId=R.drawable.bannerads1;
				int iconImageResId=R.drawable.iconads1;
				showAdDialog(appName, appDescription,  packageName, bannerImageResId, iconImageResId, true);
				return;
			}else if(v.getId()==R.id.lin_2||v.getId()==R.id.img_2||v.getId()==R.id.txt_2){
				int width = AppUtils.screenWidth;
				String appName=	"3D Photo Collage";
				String appDescription="3D Photo Collage Maker is an application helps you edit and collage picture with over 100+ 3d layout very beautiful and romantic then share it at a time!";
				 int bannerImageResId=R.drawable.bannerads2;
				String packageName="photo3d.frame.editor.collage.maker.mixer.photocollageapp.photoframe.photoeditor";
				 int iconImageResId=R.drawable.iconads2;
				showAdDialog(appName, appDescription,  packageName, bannerImageResId, iconImageResId, true);
				return;
			}else if(v.getId()==R.id.lin_3||v.getId()==R.id.img_3||v.getId()==R.id.txt_3){
				int width = AppUtils.screenWidth;
				String appName=	"Happy Birthday Collage";
				String appDescription="Capture your special birthday moments with HAPPY BIRTHDAY PHOTO COLLAGE. You can combine ordinary photos into worth-share photo collages with perfect design layout for Social media.";
				int  bannerImageResId=R.drawable.bannerads3;
				String packageName="com.birthday.photo.collage.frame.status.cake.card.maker.editor.wishes.app";
				int iconImageResId=R.drawable.iconads3;
				showAdDialog(appName, appDescription,  packageName, bannerImageResId, iconImageResId, true);
				return;
			}else if(v.getId()==R.id.lin_4||v.getId()==R.id.img_4||v.getId()==R.id.txt_4){
				int width = AppUtils.screenWidth;
				String appName="Creative Photo Collage";
				String appDescription="We bring you the trendy collage maker with the easiest editable options to make a whole big bunch of good memories.";
				 int  bannerImageResId=R.drawable.bannerads4;
				String packageName="stylish.collage.maker.pic.grid.mixer.shapecollage.photocollage.editor.piccollage.pip.camera.blur";
				int iconImageResId=R.drawable.iconads4;
				showAdDialog(appName, appDescription,  packageName, bannerImageResId, iconImageResId, true);
				return;
			}else if(v.getId()==R.id.lin_5||v.getId()==R.id.img_5||v.getId()==R.id.txt_5){
				int width = AppUtils.screenWidth;
				String appName="HD Photo Frame & Collage";
				String appDescription="Take the best Photo Frames app for free and decorate your images with the most beautiful special effects and glossy stars.";
				int bannerImageResId=R.drawable.bannerads5;
				String packageName="photo.frame.photo.collage.maker.pip.editor.photo.frame.free.download.hd";
				int iconImageResId=R.drawable.iconads5;
				showAdDialog(appName, appDescription,  packageName, bannerImageResId, iconImageResId, true);
				return;
			}else if(v.getId()==R.id.lin_6||v.getId()==R.id.img_6||v.getId()==R.id.txt_6){
				int width = AppUtils.screenWidth;
				String appName="Best Selfie Photo Collage";
				String appDescription="If you are a fan of selfies and you enjoy creating super fun pictures of yourself.";
				int bannerImageResId=R.drawable.bannerads6;
				String packageName="selfie.collage.maker.camera.pip.blur.photo.scrapbook.freeapps";
				int iconImageResId=R.drawable.iconads6;
				showAdDialog(appName, appDescription,  packageName, bannerImageResId, iconImageResId, true);
				return;
			}else if(v.getId()==R.id.lin_pp||v.getId()==R.id.img_pp||v.getId()==R.id.txt_pp){
				// The privacy screen opens only when AppUtils reports a network; otherwise the
				// menu stays open and a toast asks the user to check the connection.
				if(AppUtils.isNetworkAvailable(getApplicationContext())){
					sideMenu.toggle();
					Intent i=new Intent(OrientationActivity.this,PrivacyActivity.class);
					startActivity(i);
				}else{
					Toast.makeText(getApplicationContext(), "Please check your internet connection !!!",Toast.LENGTH_SHORT).show();
				}
				return;
			}else{
				// Any other id, such as a view with no action here, returns without redrawing.
				return;
			}

			// Reached only after a turn or flip, so the preview always shows the newest
			// currentBitmap.
			previewImage.setImageBitmap(currentBitmap);
		}
	}

	/**
	 * Shows a full-screen promotion for packageName. Tapping the top or bottom area dismisses it,
	 * and install opens that package's store page.
	 */
	public final void showAdDialog(final String appName, final String appDescription, final String packageName,int bannerImageResId,int iconImageResId,Boolean closeSideMenu) {

		// Closes the side menu first when asked, so the promotion is not drawn over an open menu.
		if (closeSideMenu) {
			sideMenu.toggle();

		}

		final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.k7531_37);
		dialog.setCancelable(true);
		dialog.show();

		RelativeLayout mainAdDialog =(RelativeLayout)dialog.findViewById(R.id.main);

		LinearLayout topLay=(LinearLayout)dialog. findViewById(R.id. lintop);
		LinearLayout bottomLay=(LinearLayout)dialog. findViewById(R.id. linbottom);

		Button installBtn=(Button)dialog. findViewById(R.id. btninstall);
		// Layout sizes are set after show() and are read from AppUtils.screenWidth, which
		// initViews fills in.
		mainAdDialog.getLayoutParams().height=AppUtils.screenWidth;
		ImageView bannerImage=(ImageView)dialog.findViewById(R.id.imgbanner);
		ImageView icon=(ImageView)dialog.findViewById(R.id.icons);
		TextView appName_Txt=(TextView)dialog.findViewById(R.id.txt_appname);
		TextView description=(TextView)dialog.findViewById(R.id.txt_dis);
		bannerImage.setImageResource(bannerImageResId);
		icon.setImageResource(iconImageResId);
		appName_Txt.setText(appName);
		description.setText(appDescription);
		// The banner takes 55 percent of the screen width, for example 1080 * 55 / 100 = 594
		// pixels.
		bannerImage.getLayoutParams().height=((AppUtils.screenWidth *55 )/100);
		// Both the top and bottom areas dismiss the dialog; setCancelable(true) also lets the back
		// key close it.
		bottomLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		topLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		installBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before the store intent, so it is gone even when no app
				// can open the market URI.
				dialog.dismiss();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
									+ packageName)));
				} catch (Exception e) {
				}
			}
		});
	}

	@SuppressLint("NewApi")
	public final void initViews() {
		// getSize fills the Point with the display size in pixels; its x becomes
		// AppUtils.screenWidth, which the promotion dialog reads for its sizes.
		Display display = this.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		AppUtils.screenWidth=size.x;
		int width = AppUtils.screenWidth;
		// The side menu is created and given its layout before any menu view is looked up or
		// wired.
		sideMenu=new SideMenu(this);

		sideMenu.setMenuLayout( R.layout.k7531_39);
		menuButton=(ImageView)findViewById(R.id.Img_menu);
		// The menu button toggles the menu directly instead of going through the shared onClick.
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sideMenu.toggle();
			}
		});
		rateAppLayout = (LinearLayout) findViewById(R.id.lin_rateapp);
		shareAppLayout = (LinearLayout) findViewById(R.id.lin_shareapp);
		moreAppLayout = (LinearLayout) findViewById(R.id.lin_moreapp);
		privacyLayout = (LinearLayout) findViewById(R.id.lin_pp);
		privacyDivider = (View) findViewById(R.id.view_linepp);

		adLayout1 = (LinearLayout) findViewById(R.id.lin_1);
		adLayout2 = (LinearLayout) findViewById(R.id.lin_2);
		adLayout3 = (LinearLayout) findViewById(R.id.lin_3);
		adLayout4 = (LinearLayout) findViewById(R.id.lin_4);
		adLayout5 = (LinearLayout) findViewById(R.id.lin_5);
		adLayout6 = (LinearLayout) findViewById(R.id.lin_6);

		rateAppIcon = (ImageView) findViewById(R.id.img_rateapp);
		moreAppIcon = (ImageView) findViewById(R.id.img_moreapp);
		privacyIcon = (ImageView) findViewById(R.id.img_pp);
		shareAppIcon = (ImageView) findViewById(R.id.img_shareapp);

		adIcon1 = (ImageView) findViewById(R.id.img_1);
		adIcon2 = (ImageView) findViewById(R.id.img_2);
		adIcon3 = (ImageView) findViewById(R.id.img_3);
		adIcon4 = (ImageView) findViewById(R.id.img_4);
		adIcon5 = (ImageView) findViewById(R.id.img_5);
		adIcon6 = (ImageView) findViewById(R.id.img_6);


		// The row icons reuse the same drawables that showAdDialog shows for each promotion, so
		// the row and its dialog match.
		adIcon1.setImageResource(R.drawable.iconads1);
		adIcon2.setImageResource(R.drawable.iconads2);
		adIcon3.setImageResource(R.drawable.iconads3);
		adIcon4.setImageResource(R.drawable.iconads4);
		adIcon5.setImageResource(R.drawable.iconads5);
		adIcon6.setImageResource(R.drawable.iconads6);


		moreAppText = (TextView) findViewById(R.id.txt_moreapp);
		privacyText = (TextView) findViewById(R.id.txt_pp);
		shareAppText = (TextView) findViewById(R.id.txt_shareapp);
		rateAppText = (TextView) findViewById(R.id.txt_rateapp);

		adText1 = (TextView) findViewById(R.id.txt_1);
		adText2 = (TextView) findViewById(R.id.txt_2);
		adText3 = (TextView) findViewById(R.id.txt_3);
		adText4 = (TextView) findViewById(R.id.txt_4);
		adText5 = (TextView) findViewById(R.id.txt_5);
		adText6 = (TextView) findViewById(R.id.txt_6);
		accountNameText = (TextView) findViewById(R.id.txtacoutname);

		// Layout, icon and text of each row all point at this activity, so onClick sees any of the
		// three ids.
		adLayout1.setOnClickListener(this);
		adLayout2.setOnClickListener(this);
		adLayout3.setOnClickListener(this);
		adLayout4.setOnClickListener(this);
		adLayout5.setOnClickListener(this);
		adLayout6.setOnClickListener(this);

		accountNameText.setText("");
		adText1.setText("Love Collage & Frame");
		adText2.setText("3D Photo Collage");
		adText3.setText("Happy Birthday Collage");
		adText4.setText("Creative Photo Collage");
		adText5.setText("HD Photo Frame & Collage");
		adText6.setText("Best Selfie Photo Collage");

		shareAppLayout.setOnClickListener(this);
		rateAppLayout.setOnClickListener(this);
		moreAppLayout.setOnClickListener(this);
		privacyLayout.setOnClickListener(this);

		rateAppIcon.setOnClickListener(this);
		moreAppIcon.setOnClickListener(this);
		privacyIcon.setOnClickListener(this);
		shareAppIcon.setOnClickListener(this);

		adIcon1.setOnClickListener(this);
		adIcon2.setOnClickListener(this);
		adIcon3.setOnClickListener(this);
		adIcon4.setOnClickListener(this);
		adIcon5.setOnClickListener(this);
		adIcon6.setOnClickListener(this);


		moreAppText.setOnClickListener(this);
		privacyText.setOnClickListener(this);
		shareAppText.setOnClickListener(this);
		rateAppText.setOnClickListener(this);

		adText1.setOnClickListener(this);
		adText2.setOnClickListener(this);
		adText3.setOnClickListener(this);
		adText4.setOnClickListener(this);
		adText5.setOnClickListener(this);
		adText6.setOnClickListener(this);

		// The privacy row and its divider are always made visible here, whatever the layout sets.
		privacyDivider.setVisibility(View.VISIBLE);
		privacyLayout.setVisibility(View.VISIBLE);

	}



	public final void showCountryDialog(){
		//use custom dialog theme

		final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        // DialogInflater receives the dialog, the no-title feature, the layout and a view id; the
        // view it returns is used as the size list.
        countryListView=(ExpandableListView) DialogInflater.inflate(dialog, Window.FEATURE_NO_TITLE, R.layout.country_ratio_dialog, R.id.expandableListView);
		// Group order follows the map's insertion order, so index 0 is the first country that
		// getCountryRatios adds.
		countryRatios=FilterFactory.getCountryRatios(this);
		countryNames = new ArrayList<String>(countryRatios.keySet());
		countryAdapter=new RatioListAdapter(this, countryNames, countryRatios);
		countryListView.setAdapter(countryAdapter);	
		// Groups 0 and 3 open expanded and groups 1 and 2 start collapsed.
		countryListView.expandGroup(0);
		countryListView.collapseGroup(1);
		countryListView.collapseGroup(2);
		countryListView.expandGroup(3);

		// The collapse button closes all four groups through CollapseClickListener.
		dialog.findViewById(R.id.btn_collapse).setOnClickListener(new CollapseClickListener());
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        dialog.show();	
		countryListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// The child at that position is the CropSizeInfo to store.
				selectedSize=(CropSizeInfo) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
				dialog.dismiss();
				SharedPreferences.Editor editor = prefs.edit();
				// onCreate later parses this string as JSON and reads drawableId from it, so its
				// format must keep that key.
				editor.putString("prevSize", selectedSize.toString());
			    editor.commit();
			    // The static id is updated before the flag is redrawn, so onResume shows the same
			    // drawable.
			    selectedDrawableId=selectedSize.drawableId;
				flagButton.setBackgroundResource(selectedDrawableId);
				// Returning false leaves the click unconsumed for the list's default handling.
				return false;
			}
		});
		// Whether the user picks a size or backs out, dismissing leads to DismissListener.
		dialog.setOnDismissListener(new DismissListener());

	}



	public final void showTutorialDialog(){

		//use custom dialog theme
		final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
		// Not cancelable, so only the button closes it, and only that button records that the
		// tutorial was seen.
		dialog.setCancelable(false);

		// DialogInflater gives back the view under text1; the other views are then found in the
		// same dialog.
		TextView textView1 = (TextView)DialogInflater.inflate(dialog, Window.FEATURE_NO_TITLE, R.layout.tutorial_dialog,R.id.text1);
		TextView textView2 = (TextView)dialog.findViewById(R.id.text2);
		Button btnDismiss = (Button)dialog.findViewById(R.id.next);
		ImageView imageView = (ImageView)dialog.findViewById(R.id.image);
		imageView.setImageResource(R.drawable.tut_orientation);
		textView1.setText(getResources().getString(R.string.OrientationtextHeader));
		textView2.setText(getResources().getString(R.string.OrientationFooter));
		btnDismiss.setText(getResources().getString(R.string.gotit));

		RelativeLayout image_rel= (RelativeLayout)dialog.findViewById(R.id.image_rel);
		// The image area is a square as wide as the screenWidth that onCreate sets.
		image_rel.getLayoutParams().width=(screenWidth);
		image_rel.getLayoutParams().height=(screenWidth);

		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SharedPreferences.Editor editor = prefs.edit();
				// Once true, DismissListener no longer shows the tutorial, though the tutorial
				// button still opens it.
				editor.putBoolean("orientation", true);
			    editor.commit();

			
			}
		});

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		// The dialog window is sized to the full display in pixels, for example 1080x2340.
		dialog.getWindow().getAttributes().width = width;
		dialog.getWindow().getAttributes().height = height;
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
		dialog.show();
	}

	/**
	 * Collapses groups 0 through 3, the same four whose state showCountryDialog sets.
	 */
	public class CollapseClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			countryListView.collapseGroup(0);
			countryListView.collapseGroup(1);
			countryListView.collapseGroup(2);
			countryListView.collapseGroup(3);
		}	
	}

	//Shows the tutorial once, after the country dialog is dismissed
	public class DismissListener implements DialogInterface.OnDismissListener{

		@Override
		public void onDismiss(DialogInterface dialog) {

			// A missing key reads as false, so a fresh install sees the tutorial after its first
			// size choice.
			boolean notFirstTime = prefs.getBoolean("orientation", false);
			if(!notFirstTime)
				showTutorialDialog();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the static id on every resume; while it is still 0, setBackgroundResource
		// removes the flag's background.
		flagButton.setBackgroundResource(selectedDrawableId);
	}

}
