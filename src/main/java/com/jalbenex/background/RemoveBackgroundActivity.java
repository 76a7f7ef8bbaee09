/*
 * Runs a full-screen editor in which the user erases or restores parts of a photo by dragging a
 * finger, then hands the edited bitmap on. onCreate wires views and listeners, shows a processing
 * dialog and starts SegmentationRunnable on a new thread. resetCanvas copies originalBitmap into
 * the mutable editedBitmap, which CanvasTouchListener draws on through canvas, using maskBitmap as
 * the source for restore strokes. Each counted stroke pushes a copy of editedBitmap onto
 * undoStack, capped at maxHistory, and clears redoStack. Pixels refilled by
 * restoreForegroundPixels carry the alpha alphaThreshold as a marker, which removeBackgroundPixels
 * and SaveTask later make fully transparent; SaveTask leaves its result in
 * EraserActivity.resultBitmap and opens FeatherActivity.
 */
package com.jalbenex.background;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.FeatherActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import b.b.c.j;
import b.s.b.k;

import com.cutout.helpers.BackgroundClickListener;
import com.cutout.helpers.BrushSizeSeekListener;
import com.cutout.helpers.ColorPickerAdapter;
import com.cutout.helpers.ColorSelectListener;
import com.cutout.helpers.EraseClickListener;
import com.cutout.helpers.LoadingDialog;
import com.cutout.helpers.OffsetSeekListener;
import com.cutout.helpers.RedoClickListener;
import com.cutout.helpers.RestoreClickListener;
import com.cutout.helpers.SaveClickListener;
import com.cutout.helpers.SegmentationRunnable;
import com.cutout.helpers.ShowOriginalTouchListener;
import com.cutout.helpers.UndoClickListener;
import com.cutout.helpers.ZoomClickListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import common.helpers.FilterFactory;

import d.d.b.a.a.h_2;
import d.d.b.a.a.o;
import d.d.b.a.a.w.b_2;
import d.d.b.a.a.w.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * All editing state sits in public fields, and the listeners from com.cutout.helpers are each
 * constructed with this activity itself.
 */
public class RemoveBackgroundActivity extends j {
    public RelativeLayout mainLayout;
    public BrushImageView brushView;
    public TouchImageView touchImageView;

    /**
     * Serves as 0 everywhere: array and bitmap offsets, loop starts, the transparent colour, and
     * the no-tool value of currentTool and currentMode.
     */
    public static final int ZERO_FLAG = 0;

    public int previewWidth = 640;

    public int previewHeight = 960;
    public float minZoomBrushSize = 60.0F;

    public int screenWidth;
    public int screenHeight;

    /**
     * Mode ids compared against currentMode and currentTool: 1 erase, 3 restore, 4 zoom, 5
     * default; none of them is 0, which means no active tool.
     */
    public int DEFAULT_MODE = 5;
    public int brushSize = 10;
    public int ERASE_MODE = 1;
    public int ZOOM_MODE = 4;
    /**
     * Bounds used by setBrushSize: outside zoom mode the radius starts at minBrushSize, in zoom
     * mode at minZoomBrushSize.
     */
    public float maxBrushSize = 180;
    public float maxZoomBrushSize = 140;
    public int defaultOffset = 100;
    public float minBrushSize = 50;


    public int defaultPadding = 30;

    /**
     * Tool of the gesture in progress: set to currentMode on ACTION_DOWN and to 0 when a second
     * finger joins or the finger lifts, so only moves that follow a single-finger down can draw.
     */
    public int currentTool = 1;
    public int unusedCount = 6;

    /**
     * Tool the user has selected; it picks the paint in CanvasTouchListener and the formula in
     * setBrushSize, and while it is 0 every touch on the canvas is consumed without effect.
     */
    public int currentMode;


    /**
     * Marker alpha that restoreForegroundPixels writes into refilled pixels;
     * removeBackgroundPixels and SaveTask clear only pixels whose alpha equals it exactly, so a
     * pixel with alpha 149 or 151 is kept.
     */
    public short alphaThreshold = 150;
    public int RESTORE_MODE = 3;
    /**
     * Brush size in screen pixels computed by setBrushSize; the cursor uses half of it and strokes
     * use it divided by the current zoom.
     */
    public float brushRadius = 50.0f;
    public Vector<Integer> brushSizes = new Vector<>();
    public float density = 1;
    public int topOffset = 80;
    /**
     * Snapshots of editedBitmap taken after each counted stroke, oldest at index 0; releaseBitmaps
     * recycles them and sets both stacks to null.
     */
    public Stack<Bitmap> undoStack = new Stack<>();
    public Stack<Bitmap> redoStack = new Stack<>();
    public Vector<Integer> pathSizes = new Vector<>();
    public ArrayList<Path> paths = new ArrayList<>();
    /**
     * CanvasTouchListener drops the oldest snapshot once undoStack holds this many, so its pushes
     * never grow the stack past 30.
     */
    public int maxHistory = 30;

    public View backButton;
    public Bitmap originalBitmap;
    /**
     * Pixels of maskBitmap, not originalBitmap, read by resetCanvas in row-major order;
     * restoreForegroundPixels takes colours from it by index.
     */
    public int[] originalPixels;
    public Bitmap maskBitmap;
    /**
     * Dimensions of editedBitmap, refreshed at the start of each pixel pass; cachedWidth and
     * cachedHeight copy them as the loop bounds.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public int cachedWidth;
    public int cachedHeight;
    /**
     * Draws into editedBitmap with no transform, so path coordinates are bitmap pixels;
     * resetCanvas replaces it together with the bitmap.
     */
    public Canvas canvas;
    public Bitmap editedBitmap;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public LoadingDialog processingDialog;
    public TextView saveText;
    public SeekBar brushSizeSeekBar;
    public TextView brushLabel;
    public Point screenSize;
    public float touchY;
    public float touchX;
    public View saveButton;
    public View showOriginalButton;
    public Paint paint;
    public View undoButton;
    public View redoButton;
    public TextView undoCountText;
    public TextView redoCountText;
    public boolean hasDrawn;
    /**
     * Stroke path in bitmap coordinates, drawn again as a whole on every move.
     */
    public Path path;
    /**
     * Stroke width in bitmap pixels, fixed at ACTION_DOWN from brushRadius and the zoom of that
     * moment, and added to brushSizes when a counted stroke ends.
     */
    public int strokeWidthPx;
    public View recyclerContainer;
    public View transparentBackground;
    public ImageView eraseIcon;
    public TextView eraseLabel;
    public ImageView restoreIcon;
    public TextView restoreLabel;
    public ImageView zoomIcon;
    public TextView zoomLabel;
    public ImageView backgroundIcon;
    public TextView backgroundLabel;
    public SeekBar offsetSeekBar;
    public FrameLayout adContainer;
    public h_2 adView;
    public Dialog saveDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flags are set before setContentView, next to the title request.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cutcut);


        // The whole ad setup shares one try, so any exception there is printed and the editor
        // setup below still runs.
        try {
            FilterFactory.initializeAds(this, new c_2() {
                @Override
                public void a(b_2 initializationStatus) {
                }
            });
            List<String> testDeviceIds = new ArrayList<>();
            List<String> deviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
            testDeviceIds.clear();
            if (deviceIds != null) {
                testDeviceIds.addAll(deviceIds);
            }
            FilterFactory.setRequestConfiguration(new o(-1, -1, null, testDeviceIds));

            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

            // post runs the block later on the main thread; if the container still reports no
            // width then, the screen width is used instead.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    RemoveBackgroundActivity activity = RemoveBackgroundActivity.this;
                    // Create the banner view.
                    activity.adView = new h_2(activity);
                    activity.adView.setAdUnitId(activity.getResources().getString(R.string.admob_Banner));
                    activity.adContainer.removeAllViews();
                    activity.adContainer.addView(activity.adView);

                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;

                    float adWidthPixels = activity.adContainer.getWidth();

                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }

                    // Converts pixels to density-independent units: a 1080-pixel width at density
                    // 3 gives 360.
                    int adWidth = (int) (adWidthPixels / density);
                    d.d.b.a.a.f_2 adSize = d.d.b.a.a.f_2.a(activity, adWidth);


                    activity.adView.setAdSize(adSize);
                    // Build the request and load an ad.
                    d.d.b.a.a.e_2.a_2 requestBuilder = new d.d.b.a.a.e_2.a_2();
                    d.d.b.a.a.e_2 adRequest = new d.d.b.a.a.e_2(requestBuilder);
                    activity.adView.b(adRequest);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        getIntent().getStringExtra("path");

        saveText = (TextView) findViewById(R.id.txt_save);
        redoButton = findViewById(R.id.btn_redo);
        undoButton = findViewById(R.id.btn_undo);
        redoCountText = findViewById(R.id.tv_redo);
        undoCountText = findViewById(R.id.tv_undo);
        saveButton = findViewById(R.id.btn_save);
        showOriginalButton = findViewById(R.id.show_original_btn);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // density is read before brushSize is scaled by it; at density 3 the starting brushSize of
        // 10 becomes 30.
        density = displayMetrics.density;
        brushSize = (int) (brushSize * density);
        recyclerContainer =  findViewById(R.id.recycler_container);
        transparentBackground =  findViewById(R.id.transparent_bg);
        // Setting an OnClickListener makes the view clickable, so taps on this overlay are
        // consumed instead of reaching the views beneath it.
        transparentBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Created here so the first ACTION_DOWN has a path to call moveTo on.
        path = new Path();

        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        // Stays on screen until resetCanvas dismisses it.
        processingDialog = new LoadingDialog(this, "Processing...");
        processingDialog.show();

        touchImageView =  findViewById(R.id.touchImageview);
        brushView = (BrushImageView) findViewById(R.id.brushView);

        touchImageView.setOnTouchListener(new CanvasTouchListener());

        brushLabel = findViewById(R.id.brushsize_or_threshold);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        touchImageView.setOnTouchListener(new CanvasTouchListener());
        brushSizeSeekBar = (SeekBar) findViewById(R.id.seekbar);
        brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        offsetSeekBar = (SeekBar) findViewById(R.id.seekbarOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener(this));

        showOriginalButton.setOnTouchListener(new ShowOriginalTouchListener(this));
        offsetSeekBar.setProgress(80);

        // setBrushSize runs while currentMode is still 0, so the non-zoom formula applies:
        // brushSize 30 at density 3 gives brushRadius 130 / 180 × 30 × 3 + 50 = 115.
        setBrushSize(brushSize);
        brushSizeSeekBar.setProgress(brushSize);
        brushLabel.setText("Threshold \n color");
        brushView.setMODE(DEFAULT_MODE);
        // From here CanvasTouchListener accepts touches; in mode 5 a move updates the cursor but
        // draws nothing, because 5 is none of the erase, restore or zoom ids.
        currentMode = DEFAULT_MODE;
        // SegmentationRunnable receives the activity and runs on its own thread, off the main
        // thread.
        new Thread(new SegmentationRunnable(this)).start();
        // Places the brush cursor at the centre of the screen before any touch.
        updateBrushCursor(screenSize.x / 2, screenSize.y / 2);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this);

        RecyclerView colorPickerView =  findViewById(R.id.recycler_view_color_picker);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the colour swatches scroll sideways.
        colorPickerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        colorPickerView.setItemAnimator(new k());

        colorPickerView.setAdapter(colorPickerAdapter);
        colorPickerAdapter.colorSelectListener = new ColorSelectListener(this);



        eraseIcon = (ImageView) findViewById(R.id.imageView_Erase);
        eraseLabel = (TextView) findViewById(R.id.tvTitle_Erase);
        restoreIcon = (ImageView) findViewById(R.id.imageView_Restore);
        restoreLabel = (TextView) findViewById(R.id.tvTitle_Restore);
        zoomIcon = (ImageView) findViewById(R.id.imageView_Zoom);
        zoomLabel = (TextView) findViewById(R.id.tvTitle_Zoom);


        backgroundIcon = (ImageView) findViewById(R.id.imageView_Background);
        backgroundLabel = (TextView) findViewById(R.id.tvTitle_Background);
        findViewById(R.id.lin_Erase).setOnClickListener(new EraseClickListener(this));
        findViewById(R.id.lin_Restore).setOnClickListener(new RestoreClickListener(this));
        findViewById(R.id.lin_Zoom).setOnClickListener(new ZoomClickListener(this));
        findViewById(R.id.lin_Background).setOnClickListener(new BackgroundClickListener(this));

        saveText.setText("Done");
        paint = new Paint();
        // CanvasTouchListener builds its own paints for strokes and does not use this one.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Starts editing afresh from originalBitmap; it needs originalBitmap and maskBitmap to be set,
     * and because it updates views and dismisses processingDialog it belongs on the main thread.
     * It clears neither undoStack nor redoStack.
     */
    public void resetCanvas() {
        Log.d("Imagetest", "orginalWidth : " + originalBitmap.getWidth() + " orginalHeight  " + originalBitmap.getHeight());
        this.canvas = null;
        // createBitmap returns a mutable bitmap, which a Canvas requires; originalBitmap itself is
        // only read.
        this.editedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.editedBitmap);
       this.canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);

        touchImageView.setImageBitmap(this.editedBitmap);
        touchImageView.setZoom(0.9f, 0.5f, 0.5f, true);
        // Sized from maskBitmap, while restoreForegroundPixels indexes it with editedBitmap's
        // width, so the two bitmaps need the same dimensions.
        this.originalPixels = new int[maskBitmap.getWidth() * maskBitmap.getHeight()];
        this.maskBitmap.getPixels(this.originalPixels, ZERO_FLAG, maskBitmap.getWidth(), ZERO_FLAG, ZERO_FLAG, this.maskBitmap.getWidth(), this.maskBitmap.getHeight());
        brushSizes.clear();
        paths.clear();
        pathSizes.clear();

        touchImageView.setPan(false);

        brushView.invalidate();
        processingDialog.dismiss();
    }

    /**
     * Maps a seek-bar progress to brushRadius. In zoom mode it computes (140 − 60) / 140 ×
     * progress + 60, so progress 70 gives 100; otherwise (180 − 50) / 180 × progress × density +
     * 50, and the progress is kept in brushSize, so progress 30 at density 2 gives about 93.3. The
     * bounds are floats, so the ratio is not truncated.
     */
    public void setBrushSize(int progress) {

        if (this.currentMode == this.ZOOM_MODE) {


            this.brushRadius = (this.maxZoomBrushSize - this.minZoomBrushSize) / this.maxZoomBrushSize * progress + this.minZoomBrushSize;
        } else {
            this.brushRadius = (this.maxBrushSize - this.minBrushSize) / this.maxBrushSize * progress * this.density + this.minBrushSize;
            this.brushSize = progress;
        }

       // The cursor radius is half the brush size, matching the half-width of a stroke that is
       // brushRadius / zoom wide in the bitmap and shown at that zoom.
       brushView.radius = brushRadius / 2;
        this.brushView.invalidate();
    }

    /**
     * Builds the final cut-out off the main thread, leaves it in the static
     * EraserActivity.resultBitmap, and then, on the main thread, either opens FeatherActivity or
     * finishes.
     */
    public class SaveTask extends AsyncTask {
        /**
         * Always the value doInBackground returns; onPostExecute branches only on resultBitmap.
         */
        public String TEXT = "Exception Caught";

        @Override
        public Object doInBackground(Object[] objects) {
            String[] strings = (String[]) objects;
            // Outside restore mode editedBitmap itself is handed on by reference, so later drawing
            // into it would show in the result.
            if (RemoveBackgroundActivity.this.currentMode != RemoveBackgroundActivity.this.RESTORE_MODE) {
                EraserActivity.resultBitmap = RemoveBackgroundActivity.this.editedBitmap;
            } else {
                RemoveBackgroundActivity.this.bitmapWidth = RemoveBackgroundActivity.this.editedBitmap.getWidth();
                RemoveBackgroundActivity.this.bitmapHeight = RemoveBackgroundActivity.this.editedBitmap.getHeight();
                // In restore mode marker-alpha pixels are cleared in a separate pixel array and
                // written to a new bitmap, leaving editedBitmap unchanged, unlike
                // removeBackgroundPixels.
                int[] pixels = new int[(RemoveBackgroundActivity.this.bitmapWidth * RemoveBackgroundActivity.this.bitmapHeight)];
                RemoveBackgroundActivity.this.editedBitmap.getPixels(pixels, RemoveBackgroundActivity.ZERO_FLAG, RemoveBackgroundActivity.this.editedBitmap.getWidth(), RemoveBackgroundActivity.ZERO_FLAG, RemoveBackgroundActivity.ZERO_FLAG, RemoveBackgroundActivity.this.editedBitmap.getWidth(), RemoveBackgroundActivity.this.editedBitmap.getHeight());
                RemoveBackgroundActivity.this.cachedWidth = RemoveBackgroundActivity.this.bitmapWidth;
                RemoveBackgroundActivity.this.cachedHeight = RemoveBackgroundActivity.this.bitmapHeight;
                for (int i = RemoveBackgroundActivity.ZERO_FLAG; i < RemoveBackgroundActivity.this.cachedHeight; i++) {
                    for (int j = RemoveBackgroundActivity.ZERO_FLAG; j < RemoveBackgroundActivity.this.cachedWidth; j++) {
                        // Java's >> keeps the sign, so & 0xff is needed to isolate the alpha byte:
                        // a pixel 0x96RRGGBB shifts to 0xFFFFFF96, and masking gives 150.
                        if ((pixels[(RemoveBackgroundActivity.this.bitmapWidth * i) + j] >> 24 & 0xff) == RemoveBackgroundActivity.this.alphaThreshold) {
                            pixels[(RemoveBackgroundActivity.this.bitmapWidth * i) + j] = RemoveBackgroundActivity.ZERO_FLAG;
                        }
                    }
                }
                EraserActivity.resultBitmap = Bitmap.createBitmap(RemoveBackgroundActivity.this.editedBitmap.getWidth(), RemoveBackgroundActivity.this.editedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                EraserActivity.resultBitmap.setPixels(pixels, RemoveBackgroundActivity.ZERO_FLAG, RemoveBackgroundActivity.this.bitmapWidth, RemoveBackgroundActivity.ZERO_FLAG, RemoveBackgroundActivity.ZERO_FLAG, RemoveBackgroundActivity.this.bitmapWidth, RemoveBackgroundActivity.this.bitmapHeight);
            }
            if (EraserActivity.resultBitmap != null) {
                try {
                    // Scales to the size of EraserActivity.originalBitmap without filtering; an
                    // OutOfMemoryError leaves the unscaled bitmap in place.
                    EraserActivity.resultBitmap = Bitmap.createScaledBitmap(EraserActivity.resultBitmap, EraserActivity.originalBitmap.getWidth(), EraserActivity.originalBitmap.getHeight(), false);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            return this.TEXT;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground; the dialog ignores back presses and
            // outside taps, so it stays until onPostExecute dismisses it.
            RemoveBackgroundActivity.this.saveDialog = new Dialog(RemoveBackgroundActivity.this, R.style.AlertDialogDanger);
            RemoveBackgroundActivity.this.saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            RemoveBackgroundActivity.this.saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            RemoveBackgroundActivity.this.saveDialog.setCancelable(false);
            RemoveBackgroundActivity.this.saveDialog.setCanceledOnTouchOutside(false);
            RemoveBackgroundActivity.this.saveDialog.setContentView(R.layout.cutcut_progressview);
            ((TextView) RemoveBackgroundActivity.this.saveDialog.findViewById(R.id.title)).setText("Apply Cut Photo");
           RemoveBackgroundActivity.this.saveDialog.show();
        }

        @Override
        public void onPostExecute(Object result) {
            String resultText = (String) result;
            // A bitmap result opens FeatherActivity with request code 224, the code
            // onActivityResult checks; with no result the activity just finishes.
            if (EraserActivity.resultBitmap != null) {
                if (RemoveBackgroundActivity.this.saveDialog != null && RemoveBackgroundActivity.this.saveDialog.isShowing()) {
                    RemoveBackgroundActivity.this.saveDialog.dismiss();
                }
              RemoveBackgroundActivity.this.startActivityForResult(new Intent(RemoveBackgroundActivity.this, FeatherActivity.class), 224);
                return;
            }
            if (RemoveBackgroundActivity.this.saveDialog != null && RemoveBackgroundActivity.this.saveDialog.isShowing()) {
                RemoveBackgroundActivity.this.saveDialog.dismiss();
            }
           RemoveBackgroundActivity.this.finish();
        }
    }

    /**
     * Turns single-finger drags on touchImageView into strokes on editedBitmap and passes
     * multi-finger events to the view itself.
     */
    public class CanvasTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // While no mode is selected, every touch is consumed and nothing happens.
            if (RemoveBackgroundActivity.this.currentMode == RemoveBackgroundActivity.ZERO_FLAG) {
                return true;
            }
            int action = motionEvent.getAction();
            // A second finger sends the event to touchImageView and sets currentTool to 0, so the
            // finger left behind draws nothing until the next ACTION_DOWN.
            if (motionEvent.getPointerCount() != 1) {
                RemoveBackgroundActivity.this.touchImageView.onTouchEvent(motionEvent);
                RemoveBackgroundActivity.this.currentTool = RemoveBackgroundActivity.ZERO_FLAG;
                RemoveBackgroundActivity.this.brushView.setMODE(RemoveBackgroundActivity.this.currentTool);
                return true;
            }
            // The down event also goes to touchImageView, and hasDrawn is reset so each gesture is
            // judged on its own.
            if (action == MotionEvent.ACTION_DOWN) {
                RemoveBackgroundActivity.this.hasDrawn = false;
                RemoveBackgroundActivity.this.touchImageView.onTouchEvent(motionEvent);
                RemoveBackgroundActivity.this.currentTool = RemoveBackgroundActivity.this.currentMode;
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                float currentZoom = RemoveBackgroundActivity.this.touchImageView.getCurrentZoom();
                // Strokes land topOffset (80) pixels above the finger, the same offset
                // updateBrushCursor hands to the cursor view.
                float strokeY = y - ((float) RemoveBackgroundActivity.this.topOffset);
                if (RemoveBackgroundActivity.this.paths.size() > 0) {
                    RemoveBackgroundActivity.this.paths.clear();
                    RemoveBackgroundActivity.this.pathSizes.clear();
                }

                PointF transForm = RemoveBackgroundActivity.this.touchImageView.getTransForm();
                // Converts screen to bitmap coordinates: subtract the pan translation and divide
                // by zoom, after lifting y by topOffset. With touch (500, 580), translation (100,
                // 100) and zoom 2, the point is (200, 200).
                RemoveBackgroundActivity.this.path.moveTo((int) (float) ((x - transForm.x) / ((double) currentZoom)), (int) (float) ((strokeY - transForm.y) / ((double) currentZoom)));
                // Dividing by zoom keeps the on-screen width steady: brushRadius 115 at zoom 2
                // gives a 57-pixel stroke in the bitmap, which shows as about 115 on screen; the
                // int cast truncates.
                RemoveBackgroundActivity.this.strokeWidthPx = (int) (RemoveBackgroundActivity.this.brushRadius / currentZoom);
                RemoveBackgroundActivity.this.updateBrushCursor(motionEvent.getX(), motionEvent.getY());
                return true;
            } else if (action == MotionEvent.ACTION_MOVE) {
                RemoveBackgroundActivity.this.touchX = motionEvent.getX();
               RemoveBackgroundActivity.this.touchY = motionEvent.getY();
               RemoveBackgroundActivity.this.updateBrushCursor(RemoveBackgroundActivity.this.touchX, RemoveBackgroundActivity.this.touchY);
                // Drawing depends on currentTool as set at ACTION_DOWN, so a gesture that became a
                // pinch or started in mode 5 never draws.
                if (RemoveBackgroundActivity.this.currentTool == RemoveBackgroundActivity.this.ERASE_MODE || RemoveBackgroundActivity.this.currentTool == RemoveBackgroundActivity.this.RESTORE_MODE || RemoveBackgroundActivity.this.currentTool == RemoveBackgroundActivity.this.ZOOM_MODE) {
                    Bitmap bitmap = RemoveBackgroundActivity.this.editedBitmap;
                    float x =RemoveBackgroundActivity.this.touchX;
                    float y =RemoveBackgroundActivity.this.touchY;
                    float currentZoom =RemoveBackgroundActivity.this.touchImageView.getCurrentZoom();
                    float strokeY = y - ((float) RemoveBackgroundActivity.this.topOffset);
                    PointF transForm =RemoveBackgroundActivity.this.touchImageView.getTransForm();
                    int bitmapX = (int) (float) ((x - transForm.x) / ((double) currentZoom));
                    int bitmapY = (int) (float) ((strokeY - transForm.y) / ((double) currentZoom));
                    // A stroke only counts once a move lands strictly inside the bitmap; row 0 and
                    // column 0 do not count. A stroke that never does, or a zoom-mode drag, pushes
                    // no undo snapshot.
                    if (!RemoveBackgroundActivity.this.hasDrawn && RemoveBackgroundActivity.this.currentTool != RemoveBackgroundActivity.this.ZOOM_MODE && bitmapX > 0 && bitmapX < bitmap.getWidth() && bitmapY > 0 && bitmapY < bitmap.getHeight()) {
                        RemoveBackgroundActivity.this.hasDrawn = true;
                    }
                    if (RemoveBackgroundActivity.this.currentTool != RemoveBackgroundActivity.this.ZOOM_MODE) {
                        // Each move extends the same path, and the whole path is then drawn again,
                        // so earlier segments are painted once more on every move.
                        RemoveBackgroundActivity.this.path.lineTo((float) bitmapX, (float) bitmapY);
                    }
                    if (RemoveBackgroundActivity.this.currentTool != RemoveBackgroundActivity.this.ZOOM_MODE) {
                        Paint paint;
                        if (RemoveBackgroundActivity.this.currentMode == RemoveBackgroundActivity.this.ERASE_MODE) {
                            // SRC with colour 0 replaces the covered pixels with transparent ones
                            // instead of blending over them, which is how erasing removes pixels.
                            paint = new Paint();
                            paint.setStrokeWidth((float) RemoveBackgroundActivity.this.strokeWidthPx);
                            paint.setColor(RemoveBackgroundActivity.ZERO_FLAG);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setAntiAlias(true);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        } else if (RemoveBackgroundActivity.this.currentMode == RemoveBackgroundActivity.this.RESTORE_MODE) {
                            paint = new Paint();
                            paint.setStrokeWidth((float) RemoveBackgroundActivity.this.strokeWidthPx);
                            paint.setColor(Color.WHITE);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setAntiAlias(true);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);
                            // The shader reads maskBitmap at the same coordinates the stroke
                            // covers, because canvas has no transform; REPEAT only matters beyond
                            // the mask's edges.
                            paint.setShader(new BitmapShader(RemoveBackgroundActivity.this.maskBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                        } else {
                            return true;
                        }



                        RemoveBackgroundActivity.this.canvas.drawPath(RemoveBackgroundActivity.this.path, paint);
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // currentTool ends at 0 further down, so moves that arrive before the next
                // ACTION_DOWN draw nothing.
                RemoveBackgroundActivity.this.currentTool =RemoveBackgroundActivity.this.DEFAULT_MODE;
                if (RemoveBackgroundActivity.this.hasDrawn) {
                    // The oldest snapshot is dropped before the push: with 30 entries, index 0
                    // goes and the new copy becomes the 30th.
                    if (RemoveBackgroundActivity.this.undoStack.size() >= RemoveBackgroundActivity.this.maxHistory) {
                        RemoveBackgroundActivity.this.undoStack.remove(0);
                    }
                    RemoveBackgroundActivity.this.brushSizes.add(RemoveBackgroundActivity.this.strokeWidthPx);
                    // A new Path is made only after a counted stroke; otherwise the old path
                    // stays, and the next moveTo starts another subpath in it.
                    RemoveBackgroundActivity.this.path = new Path();
                    // The snapshot is a mutable copy of the state after the stroke, so later
                    // drawing into editedBitmap does not change it.
                    RemoveBackgroundActivity.this.undoStack.push(RemoveBackgroundActivity.this.editedBitmap.copy(RemoveBackgroundActivity.this.editedBitmap.getConfig(), true));
                   // A new edit makes the redo history stale, so its bitmaps are recycled.
                   RemoveBackgroundActivity.this.recycleRedoStack();
                   RemoveBackgroundActivity.this.updateUndoRedoButtons();
                }
                // Restores the cursor mode, which a multi-finger gesture had set to 0.
                RemoveBackgroundActivity.this.brushView.setMODE(RemoveBackgroundActivity.this.currentMode);
               RemoveBackgroundActivity.this.currentTool =RemoveBackgroundActivity.ZERO_FLAG;
                return true;
            } else {
                return true;
            }
            return true;
        }
    }

    /**
     * Enables each button only when its stack has entries, otherwise dims it to 30% alpha, and
     * shows the entry count or blank text when the stack is empty. Call it after any change to
     * either stack.
     */
    public final void updateUndoRedoButtons() {
        TextView textView;
        String countText;
        if (this.undoStack.size() > ZERO_FLAG) {
            this.undoButton.setEnabled(true);
            this.undoButton.setAlpha(1.0f);
        } else {
            this.undoButton.setEnabled(false);
            this.undoButton.setAlpha(0.3f);
        }
        int undoCount = this.undoStack.size();
        if (undoCount > ZERO_FLAG) {
            textView = this.undoCountText;
            countText = String.valueOf(undoCount);
        } else {
            textView = this.undoCountText;
            countText = "";
        }
        textView.setText(countText);
        if (this.redoStack.size() > ZERO_FLAG) {
            this.redoButton.setEnabled(true);
            this.redoButton.setAlpha(1.0f);
        } else {
            this.redoButton.setEnabled(false);
            this.redoButton.setAlpha(0.3f);
        }
        int redoCount = this.redoStack.size();
        this.redoCountText.setText(redoCount > 0 ? String.valueOf(redoCount) : "");
    }

    /**
     * Pops and recycles every redo bitmap; none of them may still be in use elsewhere, since a
     * recycled bitmap can no longer be drawn.
     */
    public final void recycleRedoStack() {
        while (!this.redoStack.empty()) {
            this.redoStack.pop().recycle();
        }
    }

  /**
   * Recycles originalBitmap, maskBitmap and every history bitmap, then sets both stacks to null,
   * so it must be the last call that touches them; editedBitmap is not recycled here. Exceptions
   * are printed, not thrown.
   */
  public final void releaseBitmaps() {
        try {
            if (this.originalBitmap != null) {
                this.originalBitmap.recycle();
                this.originalBitmap = null;
            }
            if (this.maskBitmap != null) {
                this.maskBitmap.recycle();
                this.maskBitmap = null;
            }
            while (!this.undoStack.empty()) {
                this.undoStack.pop().recycle();
            }
            recycleRedoStack();
            // Set to null only after recycleRedoStack has run, since that method dereferences
            // redoStack.
            this.undoStack = null;
            this.redoStack = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the brush cursor to a screen point: brushView gets the raw finger position together
     * with topOffset and a radius taken from the current brushRadius, and then redraws.
     */
    public void updateBrushCursor(float x, float y) {
       brushView.offset = this.topOffset;
       brushView.centerX = x;
       brushView.centerY = y;
       brushView.radius = brushRadius / 2;
       brushView.invalidate();
    }

    /**
     * Refills every fully transparent pixel of editedBitmap with the colour at the same index in
     * originalPixels, tagged with the marker alpha so that removeBackgroundPixels can later clear
     * just these pixels. For example, a transparent pixel whose originalPixels entry is 0xFF336699
     * becomes 0x96336699. Any other alpha, even 1, is left as it is.
     */
    public void restoreForegroundPixels() {
        this.bitmapWidth = this.editedBitmap.getWidth();
        this.bitmapHeight = this.editedBitmap.getHeight();
        int[] pixels = new int[(this.editedBitmap.getWidth() * this.editedBitmap.getHeight())];
        this.editedBitmap.getPixels(pixels, ZERO_FLAG, this.editedBitmap.getWidth(), ZERO_FLAG, ZERO_FLAG, this.editedBitmap.getWidth(), this.editedBitmap.getHeight());
        this.cachedWidth = this.bitmapWidth;
        this.cachedHeight = this.bitmapHeight;
        for (int y = ZERO_FLAG; y < this.cachedHeight; y++) {
            for (int x = ZERO_FLAG; x < this.cachedWidth; x++) {
                int index = (this.bitmapWidth * y) + x;
                int alpha = pixels[index] >> 24 & 0xff;
                // Only the colour bytes of originalPixels are used; its alpha is replaced by
                // alphaThreshold.
                int red = this.originalPixels[index] >> 16 & 0xff;
                int green = this.originalPixels[index] >> 8 & 0xff;
                int blue = this.originalPixels[index] & 0xff;
                // Fully transparent pixels get the original color back with the marker alpha.
                if (alpha == ZERO_FLAG) {
                    // The short alphaThreshold is promoted to int before the shift, so 150 lands
                    // in the top byte.
                    pixels[index] = red << 16 | green << 8 | blue | alphaThreshold << 24;
                }
            }
        }
        this.editedBitmap.setPixels(pixels, ZERO_FLAG, this.bitmapWidth, ZERO_FLAG, ZERO_FLAG, this.bitmapWidth, this.bitmapHeight);
        this.touchImageView.invalidate();
    }

    /**
     * Makes every pixel whose alpha is exactly alphaThreshold fully transparent, writes the result
     * back into editedBitmap and returns that same bitmap rather than a copy. A second run changes
     * nothing more, because the cleared pixels now have alpha 0.
     */
    public Bitmap removeBackgroundPixels() {
        this.bitmapWidth = this.editedBitmap.getWidth();
        this.bitmapHeight = this.editedBitmap.getHeight();
        int[] pixels = new int[(this.editedBitmap.getWidth() * this.editedBitmap.getHeight())];
        this.editedBitmap.getPixels(pixels, ZERO_FLAG, this.editedBitmap.getWidth(), ZERO_FLAG, ZERO_FLAG, this.editedBitmap.getWidth(), this.editedBitmap.getHeight());
        this.cachedWidth = this.bitmapWidth;
        this.cachedHeight = this.bitmapHeight;
        for (int y = ZERO_FLAG; y < this.cachedHeight; y++) {
            for (int x = ZERO_FLAG; x < this.cachedWidth; x++) {
                if ((pixels[(this.bitmapWidth * y) + x] >> 24 & 0xff) == this.alphaThreshold) {
                    pixels[(this.bitmapWidth * y) + x] = ZERO_FLAG;
                }
            }
        }
        this.editedBitmap.setPixels(pixels, ZERO_FLAG, this.bitmapWidth, ZERO_FLAG, ZERO_FLAG, this.bitmapWidth, this.bitmapHeight);
        this.touchImageView.invalidate();
        return this.editedBitmap;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result or request code leaves the editor open.
        if (resultCode == RESULT_OK && requestCode == 224) {
            // The OK result is passed on to whatever started this activity before it closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Bitmaps are released after super.onDestroy; each step has its own try, so a failure in the
     * first does not skip the second.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.adView != null) {
                this.adView.a();
            }
        } catch (Exception e) {
        }
        try {
            releaseBitmaps();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * adView is called before super.onPause here and after super.onResume in onResume; both calls
     * are skipped while adView is null, as it is until the posted ad block has run.
     */
    @Override
    public void onPause() {
        try {
            if (this.adView != null) {
                this.adView.c();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            try {
                this.adView.d();
            } catch (Exception e) {
            }
        }
    }

    /**
     * No editor state is added to the bundle, and onCreate reads savedInstanceState only through
     * super, so a recreated activity starts over with a fresh segmentation run.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    // Switches the editor to erase mode and highlights the erase tool.
    public static void selectEraseMode(RemoveBackgroundActivity activity) {
        // The try swallows every exception, so a null view or bitmap ends the switch part-way
        // without any notice.
        try {
            activity.eraseIcon.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.eraseLabel.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            activity.restoreIcon.setColorFilter(activity.getResources().getColor(R.color.black));
            activity.restoreLabel.setTextColor(activity.getResources().getColor(R.color.black));
            activity.zoomIcon.setColorFilter(activity.getResources().getColor(R.color.black));
            activity.zoomLabel.setTextColor(activity.getResources().getColor(R.color.black));
            activity.backgroundIcon.setColorFilter(activity.getResources().getColor(R.color.black));
            activity.backgroundLabel.setTextColor(activity.getResources().getColor(R.color.black));
            // showOriginalButton below is made INVISIBLE rather than GONE, which keeps its space.
            activity.recyclerContainer.setVisibility(View.GONE);
            // currentMode changes before setBrushSize, so the non-zoom formula is applied.
            activity.currentMode = activity.ERASE_MODE;
            activity.brushView.setMODE(activity.currentMode);
            activity.brushLabel.setText("Brush size");
            activity.setBrushSize(activity.brushSize);
            activity.brushSizeSeekBar.setProgress(activity.brushSize);
            // Entering erase mode clears every pixel that carries the marker alpha, so pixels
            // brought back by restoreForegroundPixels become transparent again.
            activity.removeBackgroundPixels();
            activity.showOriginalButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }
}
