/*
 * Runs the background-eraser screen. onCreate builds the tool bar, seek bars and side menu, then a
 * delayed runnable decodes a default backdrop and starts an image import on a worker thread, while
 * drawing and edit history stay in cropView. Every tap goes through the single onClick: it
 * switches cropView's mode and the matching option panel, steps the undo/redo history, cycles
 * backdrops or, on save, trims, rescales and merges the final bitmap before starting
 * FeatherActivity. Static bitmaps and sizes are shared with other classes, and needTutorial, read
 * from preferences, decides which buttons are enabled and which hints appear as the user moves
 * through the steps.
 */
package auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.callbacks.AppUtils;
import app.editor.callbacks.CropView;
import app.editor.callbacks.EraserSetupListener;
import app.editor.callbacks.ImageUtils;
import app.editor.callbacks.ImportRunnable;
import app.editor.callbacks.SideMenu;
import app.editor.callbacks.ZoomTouchListener;

/**
 * The activity is its own click listener, so toolbar buttons, tutorial panels and every side-menu
 * row all end up in onClick and are told apart only by view id.
 */
public class EraserActivity extends Activity implements View.OnClickListener {

    /**
     * The animations are loaded once in onCreate and then reused. toggleBottomBar replaces the
     * listener on slideUpAnim or slideDownAnim each time it runs, so only the latest listener
     * fires.
     */
    public Animation scaleAnim, slideUpAnim, slideDownAnim;
    public ImageButton zoomButton, eraseButton, autoButton, lassoButton, restoreButton,
            saveButton, undoButton, redoButton, upButton,bgButton;
    public ImageView backgroundImage,menuIcon;
    public ImageView restoreIndicator;
    /**
     * These bitmaps are static, so they outlive this instance and any class can reach them by
     * name. The save branch overwrites resultBitmap, and onDestroy recycles cachedBitmap.
     */
    public static Bitmap resultBitmap, originalBitmap,cachedBitmap;
    /**
     * bgIndex is the current position, from 1 to 6, in the backdrop cycle of the btn_bg branch,
     * and onCreate resets it to 1. bitmapWidth and bitmapHeight are the target size the save
     * branch scales its output back to.
     */
    public static int bgIndex = 1,bitmapHeight,bitmapWidth;
    /**
     * ImageImportRunnable clears this flag before each import. Because the field is public, other
     * code can set it.
     */
    public boolean importFailed = false;
    public CropView cropView;
    public SharedPreferences prefs;
    public RelativeLayout mainLayout, descLayout, restoreButtonLayout, offsetSeekBox,
            zoomButtonLayout, lassoButtonLayout, eraseButtonLayout, autoButtonLayout, instruction1Layout, instruction2Layout, autoLayout, colorLayout,
            lassoLayout, zoomLayout, bwLayout, seekContainer, insideCutLayout,
            outsideCutLayout, arrowUpLayout, upButtonsLayout, downButtonsLayout, downLayout;
    public LinearLayout privacyLayout, offsetSeekLayout, thresholdSeekLayout, lassoCutLayout, rateAppLayout, shareAppLayout, moreAppLayout, instructionLayout,
            adLayout1, adLayout2, adLayout3, adLayout4, adLayout5, adLayout6;
    public TextView descText, headerText, undoText, redoText, accountNameText, privacyText, rateAppText, shareAppText, moreAppText,
            adTitle1, adTitle2, adTitle3, adTitle4, adTitle5, adTitle6;
    /**
     * This static flag is read from preferences in onCreate. While it is true, toggleBottomBar
     * refuses to hide the bar and the mode branches show the next hint instead of leaving the
     * screen alone.
     */
    public static boolean needTutorial;

    /**
     * These are parallel arrays in the order auto, erase, restore, lasso, zoom. toggleModePanel
     * styles index i of both arrays together, so the two arrays must stay in the same order.
     */
    public View[] buttonBgLayouts = new View[5];
    public View[] buttonInnerLayouts = new View[5];
    /**
     * radiusSeek maps to a radius of progress + 2 and thresholdSeek to a threshold of progress +
     * 10. The three offset bars share one listener that maps progress to offset as progress - 150.
     */
    public SeekBar radiusSeek,autoOffsetSeek, lassoOffsetSeek,eraseOffsetSeek, thresholdSeek;
    public View  privacyDivider;
    public ImageView rateAppIcon, shareAppIcon, moreAppIcon, privacyIcon, adIcon1, adIcon2, adIcon3, adIcon4, adIcon5, adIcon6;
    /**
     * sideMenu is created only in setupAdMenu. Every side-menu branch in onClick calls toggle on
     * it, so it must exist before those rows can be tapped.
     */
    public SideMenu sideMenu;

    /**
     * The ids are tested in order and at most one branch runs per tap. A view whose id matches no
     * branch is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_image_btn) {
            // When getFinalBitmap returns null there is nothing to save, so the else branch just
            // closes the screen.
            resultBitmap = cropView.getFinalBitmap(); //Returns final cropped output as bitmap
            if (resultBitmap != null) {
                try {
                    // The same padding is added on both sides and trimmed again below. For
                    // example, 42dp at a density of 2 gives 84 px.
                    int padding = ImageUtils.dpToPx(EraserActivity.this, 42); // Convert 42dp into pixels

                    // This asks for a bitmap larger than the original by two paddings in each
                    // direction. For a 600 x 800 original with 84 px padding, the request is 768 x
                    // 968.
                    Bitmap tempResultBitmap = ImageUtils.resizeTo(resultBitmap, bitmapWidth + padding + padding, bitmapHeight + padding + padding); //Resize result bitmap
                    resultBitmap = tempResultBitmap;
                    // This cuts the padding back off each edge. With the numbers above, the crop
                    // starts at (84, 84) and is 768 - 168 = 600 px wide and 968 - 168 = 800 px
                    // tall, which is the original size again.
                    resultBitmap = Bitmap.createBitmap(tempResultBitmap, padding, padding,//Crop Center of output bitmap
                            tempResultBitmap.getWidth() - (padding * 2),
                            resultBitmap.getHeight() - (padding * 2));

                    //Scale final output as the match the original image dimensions
                    resultBitmap = Bitmap.createScaledBitmap(resultBitmap, bitmapWidth, bitmapHeight, true);

                    // originalBitmap is passed first and the trimmed cut-out second. The merged
                    // bitmap replaces resultBitmap, which stays static for the next screen to use.
                    resultBitmap = ImageUtils.mergeWithBackground(originalBitmap, resultBitmap); //merge final output background

                    // onActivityResult matches request code 224. If FeatherActivity returns
                    // RESULT_OK, this screen passes RESULT_OK on and finishes.
                    startActivityForResult(new Intent(EraserActivity.this, FeatherActivity.class), 224);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // An OutOfMemoryError from any of the bitmap steps only shows this toast. The
                    // activity stays open and no other screen is started.
                    Toast.makeText(EraserActivity.this, getString(R.string.save_err), Toast.LENGTH_LONG).show();
                }
            } else {
                // The screen closes here without setting a result.
                finish();
            }
        } else if (v.getId() == R.id.outside_cut_lay) {
            // Both cut choices show the offset box and differ only in the flag passed to
            // setInsideCut, which is false for the outside cut and true for the inside cut.
            offsetSeekBox.setVisibility(View.VISIBLE);
            cropView.setInsideCut(false);
            // Clearing the animations stops the pulsing that may have been started on both
            // choices, whichever one was picked.
            insideCutLayout.clearAnimation();
            outsideCutLayout.clearAnimation();

        } else if (v.getId() == R.id.inside_cut_lay) {
            offsetSeekBox.setVisibility(View.VISIBLE);
            cropView.setInsideCut(true);
            insideCutLayout.clearAnimation();
            outsideCutLayout.clearAnimation();

        } else if (v.getId() == R.id.btn_undo) {
            // The dialog cannot be cancelled, so the user cannot start a second undo while this
            // one is being shown.
            final ProgressDialog progressDialog = ProgressDialog.show(EraserActivity.this, "", getString(R.string.undoing) + "...", true);
            progressDialog.setCancelable(false);

            // The worker thread does no bitmap work itself. It posts UiUpdate to the main thread,
            // waits, and then dismisses the dialog.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        runOnUiThread( new UiUpdate());
                        // The half-second pause keeps the dialog on screen for about that long
                        // after the update has been queued.
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This line runs even if the sleep throws, because the catch block only logs
                    // the exception.
                    progressDialog.dismiss();
                }

                // UiUpdate runs on the UI thread because cropView and the button callbacks touch
                // views.
                public class UiUpdate implements Runnable {
                    @Override
                    public void run() {
                        // pendingUpdate is cleared before the history is rewound.
                        cropView.pendingUpdate = false;

                        // cropView's image is reset to baseBitmap first, and then updateHistory is
                        // called with the new historyIndex.
                        cropView.setImageBitmap(cropView.baseBitmap); //set image to base bitmap
                        Log.i("testings","Performing UNDO Curindx " + cropView.historyIndex+ "  " + cropView. history.size());
                        // historyIndex -1 means there is nothing to undo. The undo count is
                        // historyIndex + 1 and the redo count is historyModes.size() - (historyIndex
                        // + 1). For example, with 3 entries at index 2, one undo gives index 1, an
                        // undo count of 2 and a redo count of 1.
                        if (cropView.historyIndex >= 0) {
                            // The check above keeps the index from going below -1, so extra undo
                            // taps at -1 change nothing.
                            cropView.historyIndex--;
                            cropView.updateHistory();
                            Log.i("testings"," Curindx " + cropView.historyIndex + "  " + cropView. history.size());
                            if (cropView.stateCallback != null) {
                                cropView.stateCallback.updateUndo(true, cropView.historyIndex + 1); //Update undo btn state and counter
                                cropView.stateCallback.updateRedo(true, cropView.historyModes.size() - (cropView.historyIndex + 1)); //Update redo btn state and counter
                            }
                            // When the first entry has just been undone, the index is -1. The undo
                            // button is then disabled with a count of 0, which overrides the
                            // enabled state set just above.
                            if (cropView.historyIndex < 0) {
                                if (cropView.stateCallback != null) {
                                    cropView.stateCallback.updateUndo(false, cropView.historyIndex + 1); //Update undo btn state and counter
                                }
                            }
                        }
                    }
                }
            };

            // A new thread is started for every tap, so each tap makes its own dialog and its own
            // UI update.
            new Thread(runnable).start();
        } else if (v.getId() == R.id.btn_bg) {
            // Each branch shows the drawable that matches the previous index and puts the next one
            // on the button as a preview. Tracing from 1: tbg1 is shown and tbg2 goes on the
            // button, and so on up to index 6, which shows tbg5 with tbg on the button. From 6 the
            // cycle wraps to 1, showing tbg again with tbg1 on the button.
            if (bgIndex == 1) {
                bgIndex = 2;
                // The old bitmap is detached before the next one is decoded at screenWidth x
                // canvasHeight.
                backgroundImage.setImageBitmap(null);
                backgroundImage.setImageBitmap(ImageUtils.decodeBackground(EraserActivity.this, R.drawable.tbg1, screenWidth, canvasHeight));
                bgButton.setBackgroundResource(R.drawable.tbg2);
            } else if (bgIndex == 2) {
                bgIndex = 3;
                backgroundImage.setImageBitmap(null);
                backgroundImage.setImageBitmap(ImageUtils.decodeBackground(EraserActivity.this, R.drawable.tbg2, screenWidth, canvasHeight));
                bgButton.setBackgroundResource(R.drawable.tbg3);
            } else if (bgIndex == 3) {
                bgIndex = 4;
                backgroundImage.setImageBitmap(null);
                backgroundImage.setImageBitmap(ImageUtils.decodeBackground(EraserActivity.this, R.drawable.tbg3, screenWidth, canvasHeight));
                bgButton.setBackgroundResource(R.drawable.tbg4);
            } else if (bgIndex == 4) {
                bgIndex = 5;
                backgroundImage.setImageBitmap(null);
                backgroundImage.setImageBitmap(ImageUtils.decodeBackground(EraserActivity.this, R.drawable.tbg4, screenWidth, canvasHeight));
                bgButton.setBackgroundResource(R.drawable.tbg5);
            } else if (bgIndex == 5) {
                bgIndex = 6;
                backgroundImage.setImageBitmap(null);
                backgroundImage.setImageBitmap(ImageUtils.decodeBackground(EraserActivity.this, R.drawable.tbg5, screenWidth, canvasHeight));
                bgButton.setBackgroundResource(R.drawable.tbg);
            } else if (bgIndex == 6) {
                bgIndex = 1;
                backgroundImage.setImageBitmap(null);
                backgroundImage.setImageBitmap(ImageUtils.decodeBackground(EraserActivity.this, R.drawable.tbg, screenWidth, canvasHeight));
                bgButton.setBackgroundResource(R.drawable.tbg1);
            }
        } else if (v.getId() == R.id.btn_up) {
            // This slides the tool bar up. It does nothing if the bar is already visible.
            toggleBottomBar(true);
        } else if (v.getId() == R.id.btn_redo) {
            // This mirrors the undo branch: the dialog cannot be cancelled, a worker thread posts
            // UiUpdate, waits half a second and then dismisses the dialog.
            final ProgressDialog progressDialog = ProgressDialog.show(EraserActivity.this, "", getString(R.string.redoing) + "...", true);
            progressDialog.setCancelable(false);

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        runOnUiThread(new UiUpdate());
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog.dismiss();
                }

                public class UiUpdate implements Runnable {
                    @Override
                    public void run() {
                        cropView.pendingUpdate = false;
                        Log.i("testings",(cropView. historyIndex + 1 >=  cropView.history.size())+ " Curindx " + cropView. historyIndex + " "+ cropView.history.size());
                        // Redo only works while there is an entry after the current one. For
                        // example, with 3 entries at index 1, redo moves to index 2.
                        if (cropView.historyIndex + 1 < cropView.history.size()) {
                            // As with undo, the image goes back to baseBitmap before updateHistory
                            // is called with the new index.
                            cropView.setImageBitmap(cropView.baseBitmap);
                            cropView.historyIndex++;
                            cropView.updateHistory();
                            if (cropView.stateCallback != null) {
                                // The undo count becomes historyIndex + 1, and the redo count is
                                // computed from historyModes rather than history.
                                cropView.stateCallback.updateUndo(true, cropView.historyIndex + 1);
                                cropView.stateCallback.updateRedo(true, cropView.historyModes.size() - (cropView.historyIndex + 1));
                            }
                            // Once the index reaches the last entry, for example index 2 of 3, the
                            // redo button is disabled, again overriding the enabled state set just
                            // above.
                            if (cropView.historyIndex + 1 >= cropView.history.size()) {
                                if (cropView.stateCallback != null) {
                                    cropView.stateCallback.updateRedo(false, cropView.historyModes.size() - (cropView.historyIndex + 1));
                                }
                            }
                        }
                    }
                }
            };

            new Thread(runnable).start();
        } else if (v.getId() == R.id.auto_btn) {
            // This highlights the auto tool, shows the threshold bar and sets cropView to mode 2.
            toggleModePanel(R.id.auto_btn_lay);
            cropView.setEditing(true);
            // Removing the touch listener drops any ZoomTouchListener that the zoom branch
            // attached to mainLayout.
            mainLayout.setOnTouchListener(null);
            cropView.setMODE(2);
            cropView.invalidate();
            // Only the outer check on auto_btn can lead here, so this inner test never matches.
            // The else branch always runs and tries to hide the bar, which toggleBottomBar refuses
            // to do during the tutorial.
            if (v.getId() == R.id.auto_btn_lay1) {
            } else {
                toggleBottomBar(false);
            }
            // This tutorial step hides the auto hint, stops its pulse and shows the drag
            // instruction in descLayout.
            if (needTutorial) {
                autoLayout.setVisibility(View.GONE);
                autoLayout.clearAnimation();
                descText.setText(getResources().getString(R.string.targate_drag));
                descLayout.setVisibility(View.VISIBLE);
                descLayout.startAnimation(scaleAnim);
                instructionLayout.setVisibility(View.GONE);
                autoButtonLayout.clearAnimation();
            }
        } else if (v.getId() == R.id.lasso_btn) {
            // The lasso tool shows the inside/outside cut box, highlights its panel and sets
            // cropView to mode 3.
            offsetSeekBox.setVisibility(View.VISIBLE);
            toggleModePanel(R.id.lasso_btn_lay);
            cropView.setEditing(true);
            mainLayout.setOnTouchListener(null);
            cropView.setMODE(3);
            cropView.invalidate();
            if (v.getId() == R.id.lasso_btn_lay1) {
            } else {
                toggleBottomBar(false);
            }
            // This tutorial step swaps the lasso hint for the draw-lasso instruction.
            if (needTutorial) {
                lassoLayout.setVisibility(View.GONE);
                lassoLayout.clearAnimation();
                descText.setText(getResources().getString(R.string.draw_lasso));
                descLayout.setVisibility(View.VISIBLE);
                descLayout.startAnimation(scaleAnim);
                lassoButtonLayout.clearAnimation();
            }
        } else if (v.getId() == R.id.erase_btn) {
            // The erase tool sets cropView to mode 1. toggleModePanel shows the erase offset bar
            // with cropView's current offset.
            toggleModePanel(R.id.erase_btn_lay);
            cropView.setEditing(true);
            mainLayout.setOnTouchListener(null);
            cropView.setMODE(1);
            cropView.invalidate();
            if (v.getId() == R.id.erase_btn_lay1) {
            } else {
                toggleBottomBar(false);
            }
            // This tutorial step swaps the color hint for the drag-color instruction.
            if (needTutorial) {
                colorLayout.setVisibility(View.GONE);
                colorLayout.clearAnimation();
                descText.setText(getResources().getString(R.string.drag_color));
                descLayout.setVisibility(View.VISIBLE);
                descLayout.startAnimation(scaleAnim);
                eraseButtonLayout.clearAnimation();
            }
        } else if (v.getId() == R.id.restore_btn) {
            // The restore tool sets cropView to mode 4 and shares the erase offset bar.
            // toggleModePanel also shows restoreIndicator only for this tool.
            toggleModePanel(R.id.restore_btn_lay);
            cropView.setEditing(true);
            mainLayout.setOnTouchListener(null);
            cropView.setMODE(4);
            cropView.invalidate();
            if (v.getId() == R.id.restore_btn_lay1) {
            } else {
                toggleBottomBar(false);
            }
            // This tutorial step swaps the black-and-white hint for the drag-bw instruction.
            if (needTutorial) {
                bwLayout.setVisibility(View.GONE);
                bwLayout.clearAnimation();
                descText.setText(getResources().getString(R.string.drag_bw));
                descLayout.setVisibility(View.VISIBLE);
                descLayout.startAnimation(scaleAnim);
                restoreButtonLayout.clearAnimation();
            }
        } else if (v.getId() == R.id.zoom_btn) {
            // Zoom is the only mode that turns editing off and lets mainLayout handle touches. A
            // new ZoomTouchListener is made on every tap.
            cropView.setEditing(false);
            ZoomTouchListener touchListener = new ZoomTouchListener();
            mainLayout.setOnTouchListener(touchListener);
            toggleModePanel(R.id.zoom_btn_lay);
            // Mode 0 goes with the zoom tool. toggleModePanel skips the setZoom call for the zoom
            // panel, so cropView is not told the scale while zoom is active.
            cropView.setMODE(0);
            cropView.invalidate();
            if (v.getId() == R.id.zoom_btn_lay1) {
            } else {
                toggleBottomBar(false);
            }
            if (needTutorial) {
                zoomLayout.setVisibility(View.GONE);
                zoomLayout.clearAnimation();
                descText.setText(getResources().getString(R.string.zoom_pinch));
                descLayout.setVisibility(View.VISIBLE);
                descLayout.startAnimation(scaleAnim);
                zoomButtonLayout.clearAnimation();
                // A callback is attached only during the tutorial. It holds a reference to this
                // activity.
                touchListener.callback = new EmptyZoomCallback();
            }
        } else if (v.getId() == R.id.rel_down) {
            // Tapping the lower area hides the tool bar unless the tutorial is running or the bar
            // is already hidden.
            toggleBottomBar(false);
        }

        else if (v.getId() == R.id.lin_rateapp || v.getId() == R.id.img_rateapp || v.getId() == R.id.txt_rateapp) {
            // The icon, text and row of each side-menu entry lead to the same branch. The menu is
            // closed before the store page opens.
            sideMenu.toggle();
            try {
                // The URI points at this app's own package. If no activity can handle the intent,
                // the exception is ignored and nothing happens.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.lin_moreapp || v.getId() == R.id.img_moreapp || v.getId() == R.id.txt_moreapp) {
            sideMenu.toggle();
            try {
                // This opens a publisher search in the store. Any failure is ignored silently.
                Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.lin_shareapp || v.getId() == R.id.img_shareapp || v.getId() == R.id.txt_shareapp) {
            sideMenu.toggle();
            try {
                // The share text is built from the app name and a store link for this package.
                // Failures show a short error toast.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The NEW_TASK flag starts the chooser target in its own task.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ":-\n" + "Create your cool photo collage with this awesome app. Please download via below link. \n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.lin_1 || v.getId() == R.id.img_1 || v.getId() == R.id.txt_1) {
            // Each of the six promo branches only fills in a name, a description, a package and
            // two drawables for showAdDialog. Passing true closes the side menu first.
            String appName = "Love Collage & Frame", appDescription = "Celebrate your special Love moments with Love Collage Maker App. This Love Photo Collage App Include everything you want.", appPackage = "love.collage.photo.frame.lovephotocollage.maker.Romantic.photo.editor.status.love.shayari";
            int img = R.drawable.bannerads1;
            int icon = R.drawable.iconads1;
            showAdDialog(appName, appDescription, appPackage,img,icon,true);

        } else if (v.getId() == R.id.lin_2 || v.getId() == R.id.img_2 || v.getId() == R.id.txt_2) {
            String appName = "3D Photo Collage", appDescription = "3D Photo Collage Maker is an application helps you edit and collage picture with over 100+ 3d layout very beautiful and romantic then share it at a time!", appPackage = "photo3d.frame.editor.collage.maker.mixer.photocollageapp.photoframe.photoeditor";
            int img = R.drawable.bannerads2;
            int icon = R.drawable.iconads2;
            showAdDialog(appName, appDescription, appPackage,img,icon,true);
        } else if (v.getId() == R.id.lin_3 || v.getId() == R.id.img_3 || v.getId() == R.id.txt_3) {
            String appName = "Happy Birthday Collage", appDescription = "Capture your special birthday moments with HAPPY BIRTHDAY PHOTO COLLAGE. You can combine ordinary photos into worth-share photo collages with perfect design layout for Social media.", appPackage = "com.birthday.photo.collage.frame.status.cake.card.maker.editor.wishes.app";
            int img = R.drawable.bannerads3;
            int icon = R.drawable.iconads3;
            showAdDialog(appName, appDescription, appPackage,img,icon,true);
        } else if (v.getId() == R.id.lin_4 || v.getId() == R.id.img_4 || v.getId() == R.id.txt_4) {
            String appName = "Creative Photo Collage", appDescription = "We bring you the trendy collage maker with the easiest editable options to make a whole big bunch of good memories.", appPackage = "stylish.collage.maker.pic.grid.mixer.shapecollage.photocollage.editor.piccollage.pip.camera.blur";
            int img = R.drawable.bannerads4;
            int icon = R.drawable.iconads4;
            showAdDialog(appName, appDescription, appPackage,img,icon,true);
        } else if (v.getId() == R.id.lin_5 || v.getId() == R.id.img_5 || v.getId() == R.id.txt_5) {
            String appName = "HD Photo Frame & Collage", appDescription = "Take the best Photo Frames app for free and decorate your images with the most beautiful special effects and glossy stars.", appPackage = "photo.frame.photo.collage.maker.pip.editor.photo.frame.free.download.hd";
            int img = R.drawable.bannerads5;
            int icon = R.drawable.iconads5;
            showAdDialog(appName, appDescription, appPackage,img,icon,true);

        } else if (v.getId() == R.id.lin_6 || v.getId() == R.id.img_6 || v.getId() == R.id.txt_6) {
            String appName = "Best Selfie Photo Collage", appDescription = "If you are a fan of selfies and you enjoy creating super fun pictures of yourself.", appPackage = "selfie.collage.maker.camera.pip.blur.photo.scrapbook.freeapps";
            int img = R.drawable.bannerads6;
            int icon = R.drawable.iconads6;
            showAdDialog(appName, appDescription, appPackage,img,icon,true);
        }  else if (v.getId() == R.id.lin_pp || v.getId() == R.id.img_pp || v.getId() == R.id.txt_pp) {
            // The privacy screen opens only when a network connection is reported. Otherwise the
            // menu stays open and a toast is shown.
            if(AppUtils.isNetworkAvailable(getApplicationContext())){
                sideMenu.toggle();
                Intent privacyIntent = new Intent(EraserActivity.this, PrivacyActivity.class);
                startActivity(privacyIntent);
            }else{
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window features and fullscreen flags are set before setContentView, which the
        // platform requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_eraser);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.scale_anim);

        // Each lookup depends on the ids in activity_eraser. A missing id would give null and make
        // a later call on that field fail.
        arrowUpLayout = (RelativeLayout) findViewById(R.id.rel_arrow_up);
        autoLayout = (RelativeLayout) findViewById(R.id.rel_auto);
        colorLayout = (RelativeLayout) findViewById(R.id.rel_color);
        bwLayout = (RelativeLayout) findViewById(R.id.rel_bw);
        lassoLayout = (RelativeLayout) findViewById(R.id.rel_lasso);
        zoomLayout = (RelativeLayout) findViewById(R.id.rel_zoom);
        descLayout = (RelativeLayout) findViewById(R.id.rel_desc);
        instructionLayout = (LinearLayout) findViewById(R.id.rel_instr);
        instruction1Layout = (RelativeLayout) findViewById(R.id.rel_instr1);
        instruction2Layout = (RelativeLayout) findViewById(R.id.rel_instr2);
        offsetSeekBox = (RelativeLayout) findViewById(R.id.offset_seekbar_lay);
        seekContainer = (RelativeLayout) findViewById(R.id.rel_seek_container);
        autoButtonLayout = (RelativeLayout) findViewById(R.id.auto_btn_rel);
        eraseButtonLayout = (RelativeLayout) findViewById(R.id.erase_btn_rel);
        restoreButtonLayout = (RelativeLayout) findViewById(R.id.restore_btn_rel);
        lassoButtonLayout = (RelativeLayout) findViewById(R.id.lasso_btn_rel);
        zoomButtonLayout = (RelativeLayout) findViewById(R.id.zoom_btn_rel);
        headerText = (TextView) findViewById(R.id.headertext);
        descText = (TextView) findViewById(R.id.txt_desc);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        thresholdSeekLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        offsetSeekLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);
        lassoCutLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        insideCutLayout = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        outsideCutLayout = (RelativeLayout) findViewById(R.id.outside_cut_lay);
        undoButton = (ImageButton) findViewById(R.id.btn_undo);
        redoButton = (ImageButton) findViewById(R.id.btn_redo);
        upButton = (ImageButton) findViewById(R.id.btn_up);
        upButtonsLayout = (RelativeLayout) findViewById(R.id.rel_up_btns);
        downButtonsLayout = (RelativeLayout) findViewById(R.id.rel_down_btns);
        downLayout = (RelativeLayout) findViewById(R.id.rel_down);
        autoButton = (ImageButton) findViewById(R.id.auto_btn);
        eraseButton = (ImageButton) findViewById(R.id.erase_btn);
        restoreButton = (ImageButton) findViewById(R.id.restore_btn);
        lassoButton = (ImageButton) findViewById(R.id.lasso_btn);
        zoomButton = (ImageButton) findViewById(R.id.zoom_btn);
        saveButton = (ImageButton) findViewById(R.id.save_image_btn);
        bgButton = (ImageButton) findViewById(R.id.btn_bg);
        backgroundImage = (ImageView) findViewById(R.id.tbg_img);
        undoText = (TextView) findViewById(R.id.txt_undo);
        redoText = (TextView) findViewById(R.id.txt_redo);

        // Undo and redo start disabled, because there is no history until the import has finished.
        upButton.setOnClickListener(this);
        downLayout.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        bgButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        autoButton.setOnClickListener(this);
        lassoButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        insideCutLayout.setOnClickListener(this);
        outsideCutLayout.setOnClickListener(this);

        // These entries follow the order of buttonInnerLayouts, and toggleModePanel depends on
        // that order.
        buttonBgLayouts[0] = findViewById(R.id.auto_btn_lay);
        buttonBgLayouts[1] = findViewById(R.id.erase_btn_lay);
        buttonBgLayouts[2] = findViewById(R.id.restore_btn_lay);
        buttonBgLayouts[3] = findViewById(R.id.lasso_btn_lay);
        buttonBgLayouts[4] = findViewById(R.id.zoom_btn_lay);

        buttonInnerLayouts[0] = findViewById(R.id.auto_btn_lay1);
        buttonInnerLayouts[1] = findViewById(R.id.erase_btn_lay1);
        buttonInnerLayouts[2] = findViewById(R.id.restore_btn_lay1);
        buttonInnerLayouts[3] = findViewById(R.id.lasso_btn_lay1);
        buttonInnerLayouts[4] = findViewById(R.id.zoom_btn_lay1);

        eraseOffsetSeek = (SeekBar) findViewById(R.id.offset_seekbar);
        autoOffsetSeek = (SeekBar) findViewById(R.id.offset_seekbar1);
        lassoOffsetSeek = (SeekBar) findViewById(R.id.offset_seekbar2);

        // One listener instance serves all three offset bars, so moving any of them sets the same
        // cropView offset.
        OffsetSeekListener offsetSeekListener = new OffsetSeekListener();
        eraseOffsetSeek.setOnSeekBarChangeListener(offsetSeekListener);
        autoOffsetSeek.setOnSeekBarChangeListener(offsetSeekListener);
        lassoOffsetSeek.setOnSeekBarChangeListener(offsetSeekListener);

        
        // Radius changes are applied while the bar is dragged, but threshold changes only when it
        // is released.
        radiusSeek = (SeekBar) findViewById(R.id.radius_seekbar);

        radiusSeek.setOnSeekBarChangeListener(new RadiusSeekListener());

        thresholdSeek = (SeekBar) findViewById(R.id.threshold_seekbar);

        thresholdSeek.setOnSeekBarChangeListener(new ThresholdSeekListener());
        


        
        // A null typeface is passed to every label below.
        Typeface typeface = null;
        headerText.setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_offset)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_offset1)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_offset2)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_radius)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_threshold)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_inside)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_outside)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_erase)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_auto)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_lasso)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_restore)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_zoom)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_erase1)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_auto1)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_lasso1)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_restore1)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_zoom1)).setTypeface(typeface);

        // The key needForTut defaults to true, so the tutorial runs until SkipTutorialListener or
        // other code stores false.
        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The default is true, so the tutorial runs until its last dialog stores false.
        needTutorial = prefs.getBoolean("needForTut", true);

        // These metrics size the backdrops decoded by the background cycle and by
        // ImageImportRunnable.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // The drawing area is the screen height minus 120dp. For example, a 1920 px screen at
        // density 3 gives 1920 - 360 = 1560.
        canvasHeight = (screenHeight) - ImageUtils.dpToPx(EraserActivity.this,120);
        bgIndex = 1;
        // The import is posted one second after layout. cropView is therefore not ready during
        // this method, and the seek listeners check it for null.
        mainLayout.postDelayed(new ImageImportRunnable(), 1000);
        // The tutorial starts with the lower bar and a pulsing up arrow, and every tool button and
        // inner layout is disabled. The btn_up branch later re-enables only the auto button.
        if (needTutorial) {
            upButtonsLayout.setVisibility(View.GONE);
            downButtonsLayout.setVisibility(View.VISIBLE);
            arrowUpLayout.setVisibility(View.VISIBLE);
            arrowUpLayout.startAnimation(scaleAnim);
            autoButton.setEnabled(false);
            eraseButton.setEnabled(false);
            restoreButton.setEnabled(false);
            lassoButton.setEnabled(false);
            zoomButton.setEnabled(false);
            upButtonsLayout.setEnabled(false);
            findViewById(R.id.erase_btn_lay1).setEnabled(false);
            findViewById(R.id.auto_btn_lay1).setEnabled(false);
            findViewById(R.id.lasso_btn_lay1).setEnabled(false);
            findViewById(R.id.restore_btn_lay1).setEnabled(false);
            findViewById(R.id.zoom_btn_lay1).setEnabled(false);
        }
        // The save button blinks for as long as the animation runs.
        Animation blinkanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_blink);
        findViewById(R.id.save_image_btn).startAnimation(blinkanim);
        // Any exception from the menu setup is swallowed. If that happens, sideMenu and
        // AppUtils.screenWidth may be left unset.
        try {
            setupAdMenu();
        } catch (Exception e) {
        }
    }

/**
 * Shows a full-screen promo dialog. It relies on AppUtils.screenWidth, which setupAdMenu sets,
 * and close decides whether the side menu is toggled first.
 */
public final void showAdDialog(String appName,String appDescription,String appPackage,int banner,int icon,Boolean close){
    if(close){
        sideMenu.toggle();
    }
    // The dialog uses a fullscreen theme with a transparent window background, so only the
    // layout's own panels are drawn.
    final Dialog dlgMoreApp = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dlgMoreApp.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dlgMoreApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dlgMoreApp.setContentView(R.layout.k7531_37);
    dlgMoreApp.setCancelable(true);
    dlgMoreApp.show();
    RelativeLayout mainPanel = (RelativeLayout) dlgMoreApp.findViewById(R.id.main);


                    LinearLayout topLayout = (LinearLayout) dlgMoreApp.findViewById(R.id.lintop);
                    LinearLayout bottomLayout = (LinearLayout) dlgMoreApp.findViewById(R.id.linbottom);
                    Button btnInstall = (Button) dlgMoreApp.findViewById(R.id.btninstall);
                    // The panel is made as tall as the screen is wide, and this has to run after
                    // show() so that the layout views exist.
                    mainPanel.getLayoutParams().height = AppUtils.screenWidth;
                    ImageView imgpromote = (ImageView) dlgMoreApp.findViewById(R.id.imgbanner);
                    ImageView icons = (ImageView) dlgMoreApp.findViewById(R.id.icons);
                    TextView appNameText = (TextView) dlgMoreApp.findViewById(R.id.txt_appname);
                    TextView descriptionText = (TextView) dlgMoreApp.findViewById(R.id.txt_dis);
                    imgpromote.setImageResource(banner);
                    icons.setImageResource(icon);
                    appNameText.setText(appName);
                    descriptionText.setText(appDescription);

                    int width = AppUtils.screenWidth;
                    // The banner height is 55% of the width. For example, a width of 1080 gives
                    // (1080 * 55) / 100 = 594 px.
                    int bannerHeight = (width * 55) / 100;
                    imgpromote.getLayoutParams().height = bannerHeight;


    // Tapping the area above or below the panel dismisses the dialog.
    bottomLayout.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            dlgMoreApp.dismiss();
        }
    });

    topLayout.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            dlgMoreApp.dismiss();
        }
    });

    // Install closes the dialog, then opens the store page for appPackage. Any failure is ignored.
    btnInstall.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dlgMoreApp.dismiss();
            try {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));

                startActivity(goToMarket);
            } catch (Exception e) {
            }
        }
    });
}

    /**
     * Both values are set in onCreate before the delayed import reads them. canvasHeight is the
     * usable height below the bars.
     */
    public int screenWidth, canvasHeight;

    /**
     * This reads the display size into the shared AppUtils.screenWidth that showAdDialog uses. It
     * then builds the side menu and wires each of its rows to onClick.
     */
    @SuppressLint("NewApi")
    public final void setupAdMenu() {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The value is stored in a static field of AppUtils, so it is shared by every user of that
        // class.
        AppUtils.screenWidth = size.x;
        int width = AppUtils.screenWidth;

        // The side menu is created from layout k7531_39 before the row views are looked up,
        // because the menu icon's listener and every menu branch call toggle on it.
        sideMenu = new SideMenu(this);
        sideMenu.setMenuLayout(R.layout.k7531_39);
        menuIcon = (ImageView) findViewById(R.id.Img_menu);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

                /*Icon*/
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

        // Each of the six icon slots gets the same drawable that the matching onClick branch
        // passes to showAdDialog.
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

        adTitle1 = (TextView) findViewById(R.id.txt_1);
        adTitle2 = (TextView) findViewById(R.id.txt_2);
        adTitle3 = (TextView) findViewById(R.id.txt_3);
        adTitle4 = (TextView) findViewById(R.id.txt_4);
        adTitle5 = (TextView) findViewById(R.id.txt_5);
        adTitle6 = (TextView) findViewById(R.id.txt_6);

        accountNameText = (TextView) findViewById(R.id.txtacoutname);
        // The account name label is cleared.
        accountNameText.setText("");

        // The titles are fixed strings that match the appName values used in onClick.
        adTitle1.setText("Love Collage & Frame");
        adTitle2.setText("3D Photo Collage");
        adTitle3.setText("Happy Birthday Collage");
        adTitle4.setText("Creative Photo Collage");
        adTitle5.setText("HD Photo Frame & Collage");
        adTitle6.setText("Best Selfie Photo Collage");
        /*Click listener*/
        shareAppLayout.setOnClickListener(this);
        // The row, icon and title of each entry all use this activity as listener, so a tap on any
        // part of a row reaches the same onClick branch.
        rateAppLayout.setOnClickListener(this);
        moreAppLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);

        adLayout1.setOnClickListener(this);
        adLayout2.setOnClickListener(this);
        adLayout3.setOnClickListener(this);
        adLayout4.setOnClickListener(this);
        adLayout5.setOnClickListener(this);
        adLayout6.setOnClickListener(this);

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

        adTitle1.setOnClickListener(this);
        adTitle2.setOnClickListener(this);
        adTitle3.setOnClickListener(this);
        adTitle4.setOnClickListener(this);
        adTitle5.setOnClickListener(this);
        adTitle6.setOnClickListener(this);

        // The privacy row and its divider are always made visible here.
        privacyDivider.setVisibility(View.VISIBLE);
        privacyLayout.setVisibility(View.VISIBLE);

    }

    /**
     * This runs on the main thread one second after onCreate. It shows the default backdrop, then
     * hands a non-cancellable dialog to ImportRunnable on a new thread.
     */
    public class ImageImportRunnable implements Runnable {

        @Override
        public void run() {
            // The backdrop tbg goes with bgIndex 1, matching the reset done in onCreate.
            backgroundImage.setImageBitmap(ImageUtils.decodeBackground(EraserActivity.this, R.drawable.tbg, screenWidth, canvasHeight));
            importFailed = false;
            ProgressDialog progressDialog = ProgressDialog.show(EraserActivity.this, "", getResources().getString(R.string.importing_image), true);
            progressDialog.setCancelable(false);
            // ImportRunnable receives this activity and the dialog. The dialog is only shown here
            // and is never dismissed in this method.
            Runnable runnable = new ImportRunnable(EraserActivity.this, progressDialog);

            new Thread(runnable).start();
            // The dismiss listener is attached after the thread starts. EraserSetupListener
            // therefore runs whenever the dialog is later dismissed.
            progressDialog.setOnDismissListener(new EraserSetupListener(EraserActivity.this));


        }
    }

    /**
     * This can be called from any thread, because the work is posted to the UI thread. It sets the
     * button image and enabled state and writes value as text.
     */
    public void updateButtonOnUi(final TextView textView, final int value, final ImageView button, final int imgId, final boolean state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                button.setBackgroundResource(imgId);
                button.setEnabled(state);
                textView.setText(String.valueOf(value));
            }
        });
    }

    /**
     * id must be one of the five outer layout ids. Any other id makes every button plain and shows
     * no option panel.
     */
    public void toggleModePanel(int id) {

        // The matching outer and inner layouts get the selected drawable, while every other pair
        // gets the plain drawable and a transparent inner layout.
        for (int index = 0; index < buttonBgLayouts.length; index++) {
            if (buttonBgLayouts[index].getId() == id) {
                ((RelativeLayout) buttonBgLayouts[index]).setBackgroundResource(R.drawable.crop_buttons1);
                buttonInnerLayouts[index].setBackgroundResource(R.drawable.crop_buttons1);
            } else {
                ((RelativeLayout) buttonBgLayouts[index]).setBackgroundResource(R.drawable.crop_buttons);
                buttonInnerLayouts[index].setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Setting the bar to offset + 150 reverses the listener's progress - 150 mapping. For
        // example, an offset of -20 gives progress 130, so the listener sets the same offset
        // again.
        if (id == R.id.erase_btn_lay) {
            eraseOffsetSeek.setProgress(cropView.getOffset() + 150);
            offsetSeekLayout.setVisibility(View.VISIBLE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.erase));
        }
        if (id == R.id.auto_btn_lay) {
            autoOffsetSeek.setProgress(cropView.getOffset() + 150);
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.VISIBLE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.auto));
        }
        if (id == R.id.lasso_btn_lay) {
            lassoOffsetSeek.setProgress(cropView.getOffset() + 150);
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.VISIBLE);
            headerText.setText(getResources().getString(R.string.lasso));
        }
        if (id == R.id.restore_btn_lay) {
            // Restore shows the same erase offset bar with the current offset.
            eraseOffsetSeek.setProgress(cropView.getOffset() + 150);
            offsetSeekLayout.setVisibility(View.VISIBLE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.restore));
        }
        if (id == R.id.zoom_btn_lay) {
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.zoom));
        }
        // restoreIndicator is shown only for the restore tool.
        if (id == R.id.restore_btn_lay) {
            restoreIndicator.setVisibility(View.VISIBLE);
        } else {
            restoreIndicator.setVisibility(View.GONE);
        }

        // For every tool except zoom, cropView gets mainLayout's current horizontal scale.
        if (id != R.id.zoom_btn_lay) {
            cropView.setZoom(mainLayout.getScaleX());
        }

    }

    /**
     * The bar's progress is shifted down by 150. For example, progress 0 gives an offset of -150
     * and progress 150 gives 0.
     */
    public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {



            // No method here assigns cropView, so this listener can run while it is still null,
            // and the change is then dropped.
            if (cropView != null) {

                cropView.setOffset(progress - 150);
                cropView.invalidate();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            if (cropView != null) {
                // Two is added so the radius never drops below 2. For example, progress 0 gives
                // radius 2 and progress 48 gives 50.
                cropView.setRadius(progress + 2);
                cropView.invalidate();
            }
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Nothing happens while dragging. The threshold is applied only when the touch is
         * released.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (cropView != null) {
                // The threshold is progress + 10. For example, progress 0 gives 10.
                cropView.setThreshold(seekBar.getProgress() + 10);
                if (cropView.bitmap != null) {
                    // thresholdBusy stops a second ThresholdTask from starting while one is
                    // running. A release during that time still stores the threshold but starts no
                    // task.
                    if (!cropView.thresholdBusy) {
                        cropView.thresholdBusy = true;
                        cropView.new ThresholdTask(CropView.sharedExecutor).execute();
                    }
                }
            }
        }
    }

    /**
     * Passing true slides the bar up only if it is hidden. Passing false slides it down only if it
     * is showing and the tutorial is off. In every other case the method returns without changes.
     */
    public final void toggleBottomBar(boolean isVisible) {
        Animation animation;
        Animation.AnimationListener listener;
        if (isVisible) {
            // If the bar is already visible, the else branch returns and no animation or listener
            // is touched.
            if (upButtonsLayout.getVisibility() != View.VISIBLE) {
                upButtonsLayout.setVisibility(View.VISIBLE);
                upButtonsLayout.startAnimation(slideUpAnim);
                animation = slideUpAnim;
                listener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The lower buttons are hidden only after the slide ends. During the
                        // tutorial, this step also moves the hint from the arrow to the auto
                        // button and enables that button.
                        downButtonsLayout.setVisibility(View.INVISIBLE);
                        if (needTutorial) {
                            arrowUpLayout.setVisibility(View.GONE);
                            arrowUpLayout.clearAnimation();
                            autoLayout.setVisibility(View.VISIBLE);
                            autoLayout.startAnimation(scaleAnim);
                            autoButton.setEnabled(true);
                            autoButtonLayout.startAnimation(scaleAnim);
                        }
                    }
                };
            } else {
                return;
            }
        } else {
            // While the tutorial is running, the bar cannot be hidden, so its buttons stay
            // reachable.
            if (needTutorial || upButtonsLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            upButtonsLayout.startAnimation(slideDownAnim);
            animation = slideDownAnim;
            listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The lower buttons appear as the slide starts, and the upper bar is removed
                    // only when it ends.
                    downButtonsLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    upButtonsLayout.setVisibility(View.GONE);
                }
            };
        }
        // The listener is attached right after startAnimation, and the callbacks come on later
        // frames, so the start and end still reach it.
        animation.setAnimationListener(listener);
    }

    /**
     * Only code 224 from the save branch is handled. A cancelled or other result keeps this screen
     * open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 224) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The dialog depends on needTutorial: the tutorial dialog offers skip or continue, and the
     * normal dialog asks whether to leave the screen.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = null;
        if (needTutorial) {
            // Skip saves the flag and finishes. Continue has no listener, so it only closes the
            // dialog.
            builder = new AlertDialog.Builder(EraserActivity.this, android.R.style.Theme_DeviceDefault_Dialog)
                    .setTitle(getResources().getString(R.string.tut_ext_title))
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(getResources().getString(R.string.tut_ext_msg))
                    .setPositiveButton(getResources().getString(R.string.skip), new SkipTutorialListener())
                    .setNegativeButton(getResources().getString(R.string.cont), null);
        } else {
            // Here the negative button is labelled yes and finishes the screen, while the positive
            // button is labelled no and cancels the dialog.
            builder = new AlertDialog.Builder(EraserActivity.this, android.R.style.Theme_DeviceDefault_Dialog)
                    .setTitle(getResources().getString(R.string.alert))
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage(getResources().getString(R.string.exit_cut_page))
                    .setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            finish();
                        }
                    }).setPositiveButton(getResources().getString(R.string.no), new CancelDialogListener());
        }
        AlertDialog alertDialog = builder.create();
        // The animation style is set on the window attributes before show().
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        alertDialog.show();
    }

    public class CancelDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancelling closes the dialog and leaves the screen unchanged.
            dialog.cancel();
        }
    }

    public class SkipTutorialListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // commit writes the preference synchronously before finish. As a result, the next
            // onCreate reads false and skips the tutorial.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("needForTut", false);
            editor.commit();
            finish();
        }
    }

    public class EmptyZoomCallback implements ZoomTouchListener.TouchCallback {
        /**
         * This is bound to the enclosing activity instance when the zoom branch creates the
         * callback.
         */
        public EraserActivity activity = EraserActivity.this;
    }

    @Override
    public void onDestroy() {
        // cachedBitmap is static, so it is recycled and cleared here to release it when this
        // screen is destroyed.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        // cropView's progress dialog is dismissed only when the activity is not finishing and the
        // dialog is still showing. cropView is null until the delayed import has run.
        if (!isFinishing() && cropView != null && cropView.progressDialog != null) {
            if (cropView.progressDialog.isShowing()) {
                cropView.progressDialog.dismiss();
            }
        }
        // super.onDestroy runs last, after the bitmap and dialog cleanup.
        super.onDestroy();
    }

}
