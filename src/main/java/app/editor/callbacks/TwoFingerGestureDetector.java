/*
 * onTouchEvent runs a small state machine on the masked action. The second finger landing starts a
 * gesture. Moves with two or more fingers refresh the measures through update and pass them to the
 * callback. Lifting back to one finger, or ending the touch, stops it. Only pointers 0 and 1 are
 * measured, and previousSpan, the reference of getScaleFactor, moves only when the callback asks
 * for it.
 */
package app.editor.callbacks;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows the first two fingers on a view for ZoomTouchListener: their midpoint (focusX, focusY),
 * the vector between them (currentPoint) and how much their span changed since the gesture began.
 * The events come in the coordinates of the view that the listener moves, so a change measured
 * from the start is what is still left to apply.
 */
public class TwoFingerGestureDetector {
    public final GestureCallback callback;
    public float focusX, focusY;
    /** Made anew on each update, because the listener normalises it in place. */
    public AnglePoint currentPoint;
    public boolean inProgress = false;
    public float previousSpan, currentSpan;

    public TwoFingerGestureDetector(GestureCallback callback) {
        this.callback = callback;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger starts the gesture; the span starts out unchanged.
                if (event.getPointerCount() == 2) {
                    update(event);
                    previousSpan = currentSpan;
                    // A false return keeps the gesture off until another second finger lands; a
                    // third finger gives a count of 3 and starts nothing.
                    inProgress = callback.onGestureBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A third finger keeps the gesture going, yet only pointers 0 and 1 are read.
                if (inProgress && event.getPointerCount() >= 2) {
                    update(event);
                    // A callback that returns true takes this move as the new starting span.
                    if (callback.onGestureChange(view, this)) {
                        previousSpan = currentSpan;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Fewer than two fingers stay down after this one lifts.
                if (event.getPointerCount() <= 2) {
                    inProgress = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
        }
        return true;
    }

    public void update(MotionEvent event) {
        float x0 = event.getX(0), y0 = event.getY(0);
        float x1 = event.getX(1), y1 = event.getY(1);
        // Example: fingers at (100, 200) and (300, 200) give focus (200, 200), currentPoint (200,
        // 0) and span 200.
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        currentPoint = new AnglePoint();
        currentPoint.set(x1 - x0, y1 - y0);
        currentSpan = (float) Math.hypot(x1 - x0, y1 - y0);
    }

    /** The span now over the starting span, 1 when nothing changed. */
    public float getScaleFactor() {
        // Example: a start span of 100 and a span of 150 now give 1.5. A zero start span, with
        // both fingers on one spot, gives 1 rather than dividing by zero.
        return previousSpan > 0 ? currentSpan / previousSpan : 1;
    }

    /** Told when the second finger lands and on each two-finger move. */
    public abstract static class GestureCallback {
        public abstract boolean onGestureBegin(View view, TwoFingerGestureDetector detector);

        public abstract boolean onGestureChange(View view, TwoFingerGestureDetector detector);
    }
}
