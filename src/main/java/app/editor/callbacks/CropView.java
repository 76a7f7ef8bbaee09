/*
 * Pixel editor for cutting a photo out. Touches become strokes, taps or lasso polygons; each is
 * applied straight to bitmap and recorded as a HistoryEntry. updateHistory rebuilds bitmap from
 * the entries up to historyIndex, so every edit must be reproducible from its entry alone.
 * StateCallback hears the undo and redo counts after each new edit, and ActionCallback hears when
 * a touch starts and ends and gets a step number per tool. ThresholdTask rewrites the latest auto
 * entry's threshold and replays the history off the UI thread; pendingUpdate decides whether that
 * result is still wanted.
 */
package app.editor.callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The eraser's canvas: a view the size of its bitmap, so the touches that arrive through the
 * zoomed mainLayout are already in bitmap pixels. MODE 0 is zoom (no editing), 1 erase, 2 auto,
 * 3 lasso and 4 restore. Every edit works on the pixels directly (getPixels/setPixels), and is
 * kept in history so undo and redo can replay it on a copy of baseBitmap.
 */
public class CropView extends View {

    /** Edits at index 0..historyIndex are applied; later ones wait for a redo. */
    public List<HistoryEntry> history = new ArrayList<>();
    /**
     * -1 means no edit is applied; the undo count reported is historyIndex + 1.
     */
    public int historyIndex = -1;
    /**
     * The mode of each history entry, in the same order and always as long as history, so the
     * redo count is historyModes.size() - (historyIndex + 1).
     */
    public List<Integer> historyModes = new ArrayList<>();
    /** Set while a threshold result is waiting to be shown. Undo and redo clear it. */
    public boolean pendingUpdate = false;

    /**
     * bitmap is shown and edited. baseBitmap is set from the first image only, and no method here
     * writes to it, so restore and replay always start from it.
     */
    public Bitmap bitmap, baseBitmap;
    public int MODE = 0;
    /**
     * previewMode hides the lasso and brush overlays, touches are handled only while editing is
     * true, and insideCut picks which side of a lasso is cleared.
     */
    public boolean previewMode = false, editing = false, insideCut = false;
    /** radius and offset are in screen pixels; zoom turns them into bitmap pixels. */
    public int radius = 20, offset = 0, threshold = 30;
    /**
     * radius and offset are divided by zoom. At zoom 2, radius 20 gives a 10-pixel brush in the
     * bitmap, which still looks 20 pixels wide on screen.
     */
    public float zoom = 1.0f;

    public StateCallback stateCallback;
    public ActionCallback actionCallback;

    /** One threshold pass runs at a time, on this executor. */
    public static Executor sharedExecutor = Executors.newSingleThreadExecutor();
    /**
     * ThresholdTask resets this to false when it finishes or finds no auto entry; nothing in this
     * class sets it to true.
     */
    public boolean thresholdBusy = false;
    public ProgressDialog progressDialog;

    // The stroke or lasso being drawn, and a closed lasso waiting for setInsideCut.
    public List<PointF> points;
    public List<PointF> lassoPoints;
    public float fingerX, fingerY;
    /**
     * A single red 3-pixel stroke paint draws the lasso, the brush circle and the line to the
     * finger.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
    }

    /**
     * Shows a copy of bm. The first bitmap is also kept as baseBitmap, the source of restore and
     * of every replay. The caller may recycle bm afterwards.
     */
    public void setImageBitmap(Bitmap bm) {
        // Both copies are mutable ARGB_8888 because edits write pixels in place with setPixels.
        bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        // A later call replaces only bitmap, so history replays still start from the first image.
        if (baseBitmap == null) {
            baseBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        }
        // requestLayout is needed because onMeasure takes the view's size from bitmap.
        requestLayout();
        invalidate();
    }

    public void setMODE(int mode) {
        MODE = mode;
        // Switching tools discards a closed lasso that was still waiting for setInsideCut.
        lassoPoints = null;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /** mainLayout's scale: brush and offset are divided by it so they keep their size on screen. */
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** Remembers the side to cut and, if a closed lasso is waiting, cuts it. */
    public void setInsideCut(boolean insideCut) {
        this.insideCut = insideCut;
        if (lassoPoints != null) {
            // The cut is applied to the live bitmap and the same entry is recorded, so a later
            // replay gives the same result. lassoPoints is cleared first, so a second call does
            // not cut again.
            HistoryEntry entry = new HistoryEntry(3, lassoPoints, 0, 0, insideCut);
            lassoPoints = null;
            applyEntry(bitmap, entry);
            addHistory(entry);
            invalidate();
            if (actionCallback != null) {
                actionCallback.onStepChanged(3);
            }
        }
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    public void setUndoRedoListener(StateCallback callback) {
        stateCallback = callback;
    }

    public void setActionListener(ActionCallback callback) {
        actionCallback = callback;
    }

    /** Replays history[0..historyIndex] on a copy of baseBitmap and shows the result. */
    public void updateHistory() {
        // The subList end is exclusive, so historyIndex + 1 includes the current entry. With
        // historyIndex -1 the list is empty and the result is a plain copy of baseBitmap.
        bitmap = replay(history.subList(0, historyIndex + 1));
        invalidate();
    }

    public Bitmap replay(List<HistoryEntry> entries) {
        // Each replay starts from a fresh copy, so neither baseBitmap nor the shown bitmap is
        // edited by it.
        Bitmap result = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (HistoryEntry entry : entries) {
            applyEntry(result, entry);
        }
        return result;
    }

    /** A new edit drops the undone entries after historyIndex, then becomes the last one. */
    public void addHistory(HistoryEntry entry) {
        // Example: with five entries and historyIndex 2 (two undone), entries 4 and 3 are dropped
        // and the new edit becomes entry 3, so redo is no longer possible.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
            historyModes.remove(historyModes.size() - 1);
        }
        history.add(entry);
        historyModes.add(entry.mode);
        historyIndex = history.size() - 1;
        // A new edit makes any running threshold result stale, so that result will not be shown.
        pendingUpdate = false;
        if (stateCallback != null) {
            // Undo is enabled with the number of applied edits. Redo is disabled with a count of
            // 0, since the undone tail was just dropped.
            stateCallback.updateUndo(true, historyIndex + 1);
            stateCallback.updateRedo(false, historyModes.size() - (historyIndex + 1));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The parent's measure specs are ignored, and the view takes the bitmap's exact pixel
            // size.
            setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (previewMode) {
            return;
        }
        // The lasso being drawn or waiting for a cut.
        List<PointF> lasso = lassoPoints != null ? lassoPoints : (MODE == 3 ? points : null);
        if (lasso != null) {
            // Consecutive points are joined by lines. The closing edge back to the first point is
            // not drawn, although lassoCut treats the polygon as closed.
            for (int i = 1; i < lasso.size(); i++) {
                canvas.drawLine(lasso.get(i - 1).x, lasso.get(i - 1).y, lasso.get(i).x, lasso.get(i).y, paint);
            }
        }
        // The brush (or the auto target) sits offset above the finger, with a line to the finger.
        if (points != null && editing && MODE != 0) {
            PointF point = points.get(points.size() - 1);
            // Auto and lasso get a fixed marker that is 10 pixels on screen (10 / zoom in the
            // bitmap); erase and restore show the real brush radius.
            canvas.drawCircle(point.x, point.y, MODE == 2 || MODE == 3 ? 10 / zoom : radius / zoom, paint);
            canvas.drawLine(point.x, point.y, fingerX, fingerY, paint);
        }
    }

    /**
     * Touches start and end with onSeekContainerChanged(0) and (1). Erase and restore work while
     * the finger moves; auto clears where the finger lifts; a lasso closes when it lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to other handlers while in zoom mode, while not
        // editing, or before there is a bitmap.
        if (!editing || MODE == 0 || bitmap == null) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        // Example: offset 100 at zoom 2 puts the working point 50 bitmap pixels above the finger.
        PointF point = new PointF(fingerX, fingerY - offset / zoom);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (actionCallback != null) {
                    actionCallback.onSeekContainerChanged(0);
                }
                // A new touch drops any lasso still waiting for a side to be chosen.
                lassoPoints = null;
                points = new ArrayList<>();
                points.add(point);
                if (MODE == 1 || MODE == 4) {
                    // A zero-length segment stamps one circle, so a tap alone still erases or
                    // restores.
                    paintSegment(bitmap, MODE, point, point, radius / zoom);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move or lift with no preceding down (points is null) is ignored.
                if (points == null) {
                    break;
                }
                if (MODE == 1 || MODE == 4) {
                    // Each move paints only the segment from the previous point, so fast moves
                    // leave no gaps.
                    paintSegment(bitmap, MODE, points.get(points.size() - 1), point, radius / zoom);
                }
                points.add(point);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (points == null) {
                    break;
                }
                if (MODE == 1 || MODE == 4) {
                    paintSegment(bitmap, MODE, points.get(points.size() - 1), point, radius / zoom);
                }
                points.add(point);
                // points is cleared before the callbacks run, so onDraw stops drawing the brush.
                List<PointF> done = points;
                points = null;
                if (actionCallback != null) {
                    actionCallback.onSeekContainerChanged(1);
                }
                if (MODE == 1 || MODE == 4) {
                    // The stroke was already painted during the touch, so the entry only records
                    // it, with the radius in bitmap pixels at zoom's current value.
                    addHistory(new HistoryEntry(MODE, done, radius / zoom, 0, false));
                    if (actionCallback != null) {
                        // Erase reports step 1 and restore reports step 4.
                        actionCallback.onStepChanged(MODE == 1 ? 1 : 4);
                    }
                } else if (MODE == 2) {
                    // Only the point where the finger lifted is kept, together with the current
                    // threshold.
                    HistoryEntry entry = new HistoryEntry(2, Arrays.asList(done.get(done.size() - 1)), 0, threshold, false);
                    // A lift on a transparent pixel or outside the bitmap clears nothing, so no
                    // history entry is added.
                    if (applyEntry(bitmap, entry)) {
                        addHistory(entry);
                        if (actionCallback != null) {
                            actionCallback.onStepChanged(2);
                        }
                    }
                } else if (MODE == 3 && done.size() >= 3) {
                    lassoPoints = done;
                    if (actionCallback != null) {
                        actionCallback.onStepChanged(5);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    /** Applies one edit to target's pixels. For auto, returns false when nothing was cleared. */
    public boolean applyEntry(Bitmap target, HistoryEntry entry) {
        // For i = 0 the first point is paired with itself, which stamps the starting circle
        // exactly as onTouchEvent did.
        if (entry.mode == 1 || entry.mode == 4) {
            for (int i = 0; i < entry.points.size(); i++) {
                paintSegment(target, entry.mode, entry.points.get(i == 0 ? 0 : i - 1), entry.points.get(i), entry.radius);
            }
            return true;
        }
        // Auto and lasso read the whole bitmap into an array and always write all of it back, even
        // when nothing changed.
        int w = target.getWidth(), h = target.getHeight();
        int[] pixels = new int[w * h];
        target.getPixels(pixels, 0, w, 0, 0, w, h);
        // The tap point is truncated to whole pixels.
        boolean changed = entry.mode == 2
                ? floodClear(pixels, w, h, (int) entry.points.get(0).x, (int) entry.points.get(0).y, entry.threshold)
                : lassoCut(pixels, w, h, entry.points, entry.insideCut);
        target.setPixels(pixels, 0, w, 0, 0, w, h);
        return changed;
    }

    /**
     * Erase (mode 1) clears, restore (mode 4) copies back baseBitmap, every pixel whose centre is
     * within r of the segment a-b.
     */
    public void paintSegment(Bitmap target, int mode, PointF a, PointF b, float r) {
        // The edit is limited to the box around both ends, grown by r and clipped to the bitmap.
        // The +1 keeps the last, partly covered column and row.
        int left = Math.max(0, (int) Math.floor(Math.min(a.x, b.x) - r));
        int top = Math.max(0, (int) Math.floor(Math.min(a.y, b.y) - r));
        int right = Math.min(target.getWidth(), (int) Math.ceil(Math.max(a.x, b.x) + r) + 1);
        int bottom = Math.min(target.getHeight(), (int) Math.ceil(Math.max(a.y, b.y) + r) + 1);
        // A segment lying wholly off the bitmap gives an empty box and does nothing.
        if (right <= left || bottom <= top) {
            return;
        }
        int w = right - left, h = bottom - top;
        int[] pixels = new int[w * h];
        target.getPixels(pixels, 0, w, left, top, w, h);
        int[] source = null;
        // Restore reads the same box from baseBitmap, so each pixel gets back its original value
        // at that place.
        if (mode == 4) {
            source = new int[w * h];
            baseBitmap.getPixels(source, 0, w, left, top, w, h);
        }
        float dx = b.x - a.x, dy = b.y - a.y;
        // This is the squared length of the segment; it is 0 for a tap.
        float length = dx * dx + dy * dy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float px = left + x + 0.5f, py = top + y + 0.5f;
                // Nearest point of the segment to the pixel's centre.
                float t = length == 0 ? 0 : Math.max(0, Math.min(1, ((px - a.x) * dx + (py - a.y) * dy) / length));
                float ex = a.x + t * dx - px, ey = a.y + t * dy - py;
                // Squared distances avoid a square root. Example: with r 10, a centre 6 across and
                // 8 along from a is at distance exactly 10 and is included.
                if (ex * ex + ey * ey <= r * r) {
                    pixels[y * w + x] = source == null ? Color.TRANSPARENT : source[y * w + x];
                }
            }
        }
        target.setPixels(pixels, 0, w, left, top, w, h);
    }

    /**
     * Clears the pixels connected to (x, y) (4-neighbours) whose red, green and blue each differ
     * from the tapped colour by at most threshold. Transparent pixels are never part of it.
     */
    public static boolean floodClear(int[] pixels, int w, int h, int x, int y, int threshold) {
        // A start point that is out of bounds or transparent clears nothing; the caller then
        // records no history.
        if (x < 0 || y < 0 || x >= w || y >= h || Color.alpha(pixels[y * w + x]) == 0) {
            return false;
        }
        int target = pixels[y * w + x];
        // An explicit stack of w*h slots replaces recursion. A pixel is marked seen when it is
        // pushed, so each pixel is pushed at most once and the stack cannot overflow.
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        int size = 0;
        stack[size++] = y * w + x;
        seen[y * w + x] = true;
        while (size > 0) {
            int index = stack[--size];
            // Pixels are compared with the saved tap colour rather than with their neighbours, so
            // the fill cannot drift across gradual shading.
            pixels[index] = Color.TRANSPARENT;
            int px = index % w, py = index / w;
            for (int d = 0; d < 4; d++) {
                // Neighbours are checked left, right, up, then down. -1 marks a neighbour beyond
                // the edge, so the fill never wraps from one row to the next.
                int n = d == 0 ? (px > 0 ? index - 1 : -1) : d == 1 ? (px < w - 1 ? index + 1 : -1)
                        : d == 2 ? (py > 0 ? index - w : -1) : (py < h - 1 ? index + w : -1);
                if (n >= 0 && !seen[n] && close(pixels[n], target, threshold)) {
                    seen[n] = true;
                    stack[size++] = n;
                }
            }
        }
        return true;
    }

    public static boolean close(int color, int target, int threshold) {
        // Transparent pixels never match, including pixels already cleared. Example: with
        // threshold 30 and target (100,150,200), (120,130,229) matches but (131,150,200) does not.
        return Color.alpha(color) != 0
                && Math.abs(Color.red(color) - Color.red(target)) <= threshold
                && Math.abs(Color.green(color) - Color.green(target)) <= threshold
                && Math.abs(Color.blue(color) - Color.blue(target)) <= threshold;
    }

    /**
     * Clears the pixels inside the closed polygon (insideCut) or outside it, testing each pixel's
     * centre against the edges crossing its row (even-odd rule).
     */
    public static boolean lassoCut(int[] pixels, int w, int h, List<PointF> polygon, boolean insideCut) {
        int n = polygon.size();
        // A row crosses each edge at most once, so n slots hold every crossing.
        float[] crossings = new float[n];
        for (int y = 0; y < h; y++) {
            float cy = y + 0.5f;
            int count = 0;
            for (int i = 0; i < n; i++) {
                // The modulo closes the polygon with an edge from the last point back to the
                // first.
                PointF p = polygon.get(i), q = polygon.get((i + 1) % n);
                // An edge counts only if it straddles the row centre. A vertex on the row is then
                // counted once and horizontal edges never count, which also keeps q.y - p.y
                // nonzero in the division.
                if ((p.y <= cy) != (q.y <= cy)) {
                    crossings[count++] = p.x + (cy - p.y) * (q.x - p.x) / (q.y - p.y);
                }
            }
            // Sorting lets one left-to-right sweep flip inside at each crossing that lies before
            // the pixel centre x + 0.5.
            Arrays.sort(crossings, 0, count);
            int k = 0;
            boolean inside = false;
            for (int x = 0; x < w; x++) {
                while (k < count && crossings[k] < x + 0.5f) {
                    inside = !inside;
                    k++;
                }
                // With insideCut true the interior is cleared, otherwise the exterior; a pixel
                // with no crossing to its left counts as outside.
                if (inside == insideCut) {
                    pixels[y * w + x] = Color.TRANSPARENT;
                }
            }
        }
        // The result is true even when every affected pixel was already clear.
        return true;
    }

    /** One edit: its mode, its points (stroke, tap or lasso) and the settings it was made with. */
    public static class HistoryEntry {
        public final int mode;
        public final List<PointF> points;
        public final float radius;
        /**
         * threshold is the only mutable field: ThresholdTask overwrites it so that later replays
         * use the new value.
         */
        public int threshold;
        public final boolean insideCut;

        public HistoryEntry(int mode, List<PointF> points, float radius, int threshold, boolean insideCut) {
            this.mode = mode;
            // The list is stored without copying; the callers pass lists they no longer change
            // afterwards.
            this.points = points;
            this.radius = radius;
            this.threshold = threshold;
            this.insideCut = insideCut;
        }
    }

    /**
     * Redoes the latest applied auto clear with the current threshold: the history is replayed on
     * the executor and the result shown on the UI thread, unless an undo, redo or new edit came
     * first. thresholdBusy is cleared at the end.
     */
    public class ThresholdTask {
        public final Executor executor;

        public ThresholdTask(Executor executor) {
            this.executor = executor;
        }

        public void execute() {
            // The search goes back from the current entry, so undone auto entries are never
            // chosen.
            int index = historyIndex;
            while (index >= 0 && historyModes.get(index) != 2) {
                index--;
            }
            // With no applied auto clear there is nothing to redo, so the busy flag is released at
            // once.
            if (index < 0) {
                thresholdBusy = false;
                return;
            }
            // The entry is changed in place, so later undo and redo replays also use the new
            // threshold.
            history.get(index).threshold = threshold;
            // Copying the applied entries means edits made while the worker runs do not change the
            // list it reads.
            final List<HistoryEntry> entries = new ArrayList<>(history.subList(0, historyIndex + 1));
            // Set before the work starts; once addHistory, undo or redo clears it, the result is
            // treated as stale.
            pendingUpdate = true;
            // The dialog is kept in a field so that the UI-thread step can dismiss it.
            progressDialog = ProgressDialog.show(getContext(), "", getContext().getString(R.string.applying_threshold), true);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // replay works on its own copy of baseBitmap, so the worker never writes the
                    // bitmap on screen.
                    final Bitmap result = replay(entries);
                    // post moves the rest onto the UI thread, where bitmap and the flags are
                    // otherwise changed.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (pendingUpdate) {
                                pendingUpdate = false;
                                bitmap = result;
                                invalidate();
                            }
                            // The dialog is dismissed and the flag released whether or not the
                            // result was used.
                            progressDialog.dismiss();
                            thresholdBusy = false;
                        }
                    });
                }
            });
        }
    }

    public interface StateCallback {
        /**
         * For undo, count is the number of applied edits; for redo, it is the number of undone
         * edits that can be redone.
         */
        void updateUndo(boolean enabled, int count);

        void updateRedo(boolean enabled, int count);
    }

    public interface ActionCallback {
        /**
         * step is 1 for erase, 2 for auto, 3 for a lasso cut, 4 for restore, and 5 for a closed
         * lasso waiting for a side.
         */
        void onStepChanged(int step);

        /**
         * state is 0 when a touch starts and 1 when it ends.
         */
        void onSeekContainerChanged(int state);
    }
}
