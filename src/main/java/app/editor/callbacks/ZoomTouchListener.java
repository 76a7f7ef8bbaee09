/*
 * Touch listener that lets a view be panned, pinch-scaled and optionally rotated. Each event goes
 * first to TwoFingerGestureDetector, whose ScaleRotateListener moves the pivot to the gesture
 * focus, translates, clamps the scale between minScale and maxScale and, when enabled, rotates.
 * One-finger moves pan through translateView only while no two-finger gesture is in progress. The
 * tracked pointer changes when it lifts. When a callback is set, the final ACTION_UP shows the
 * tutorial's closing dialog.
 */
package app.editor.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.EraserActivity;
import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import java.util.Objects;

public class ZoomTouchListener implements View.OnTouchListener {
    public float lastX, lastY;
    public boolean dragging = false;

    public TwoFingerGestureDetector gestureDetector;
    /**
     * New scales are clamped to this range; for example, 6 x 1.5 = 9 becomes 8.
     */
    public float maxScale = 8;
    public float minScale = 0.5f;
    /**
     * The rotation delta is computed on every change but applied only when this is true.
     */
    public boolean rotationEnabled = false;
    // Interface to send data back to the activity
    public TouchCallback callback = null;
    /**
     * -1 means no pointer is tracked. It is set on ACTION_DOWN and cleared on ACTION_UP and
     * ACTION_CANCEL, and MOVE then finds no index and does nothing.
     */
    public int activePointerId = -1;

    public ZoomTouchListener() {
        gestureDetector = new TwoFingerGestureDetector(new ScaleRotateListener());
    }

    public class ScaleRotateListener extends TwoFingerGestureDetector.GestureCallback {
        public AnglePoint rotationTracker = new AnglePoint();
        public float startX, startY;

        @Override
        public boolean onGestureBegin(View view, TwoFingerGestureDetector detector) {
            // The focus at the start of the gesture serves both as the pivot and as the origin for
            // the dx/dy offsets.
            startX = detector.focusX;
            startY = detector.focusY;
            rotationTracker.set(detector.currentPoint);
            return true;
        }

        @Override
        public boolean onGestureChange(View view, TwoFingerGestureDetector detector) {
            float ds = detector.getScaleFactor();
            // The angle is measured against the point recorded when the gesture began.
            float da = AnglePoint.angleBetween(rotationTracker, detector.currentPoint);
            float dx = detector.focusX-startX;
            float dy = detector.focusY-startY;

            float pivotX = startX, pivotY = startY;
            float lowerBound = minScale, upperBound = maxScale;

            // Changing the pivot would shift the view on screen. The view origin is mapped before
            // and after the change, and the difference is taken out of the translation. For
            // example, an origin moved by (20, -10) lowers translationX by 20 and raises
            // translationY by 10.
            if (view.getPivotX() != pivotX  || view.getPivotY() != pivotY) {
                float[] p0 = { 0, 0 };
                view.getMatrix().mapPoints(p0);
                view.setPivotX(pivotX);
                view.setPivotY(pivotY);
                float[] p1 = { 0, 0 };
                view.getMatrix().mapPoints(p1);

                view.setTranslationX(view.getTranslationX() - (p1[0]-p0[0]));
                view.setTranslationY(view.getTranslationY() - (p1[1]-p0[1]));
            }
            translateView(view, dx, dy);


            // The same factor is applied to both axes, so scaling stays uniform.
            float newScale = view.getScaleX() * ds;
            newScale = Math.max(lowerBound, Math.min(upperBound, newScale));
            view.setScaleX(newScale);
            view.setScaleY(newScale);
            if (rotationEnabled) {
                float newRot = view.getRotation()+da;
                // Keeps the angle within -180 to 180 degrees; for example, 170 + 30 = 200 becomes
                // -160.
                if (newRot > 180.0) newRot -= 360.0;
                else if (newRot < -180.0) newRot += 360.0;
                view.setRotation(newRot);
            }

            return false;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees each event first, so inProgress is already up to date when ACTION_MOVE
        // checks it.
        gestureDetector.onTouchEvent(v, event);



        int action = event.getAction();
        // getActionMasked is the low byte of getAction, so the AND gives the masked action. For
        // example, a second-finger POINTER_UP 0x0106 & 6 = 6.
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The cast makes a callback of any other type fail on the first touch; the checked
                // value is not kept.
                if (callback != null) Objects.requireNonNull((EraserActivity.EmptyZoomCallback) callback);

                lastX = event.getX();
                lastY = event.getY();
                // The first finger down becomes the reference pointer for panning.
                activePointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                // findPointerIndex returns -1 when the tracked pointer is not in this event.
                if (pointerIndex == -1) break;
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);

                // While two fingers are active, ScaleRotateListener moves the view, so the
                // one-finger pan stands aside.
                if (gestureDetector.inProgress) break;

                // lastX/lastY are not updated here. getX is in the view's own coordinates and the
                // view follows the finger, so x - lastX stays the finger's offset relative to the
                // view.
                translateView(v, x - lastX, y - lastY);
                break;

            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                // Without a callback, lifting the finger only clears the tracked pointer.
                if (callback == null) break;
                // End of the zoom step in the tutorial: show the final instruction dialog
                EraserActivity.EmptyZoomCallback zoomCallback = (EraserActivity.EmptyZoomCallback) callback;
                zoomCallback.activity.downLayout.setVisibility(View.VISIBLE);
                zoomCallback.activity.zoomLayout.setVisibility(View.GONE);
                zoomCallback.activity.descLayout.setVisibility(View.GONE);
                zoomCallback.activity.descLayout.clearAnimation();
                // The dialog can't be cancelled, so only its OK button closes it;
                // TutorialOkListener then saves the tutorial flag and finishes the activity.
                Dialog dialog = new Dialog(zoomCallback.activity, android.R.style.Theme_DeviceDefault_Dialog);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.instructiondialog);
                dialog.setCancelable(false);
                ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new TutorialOkListener(zoomCallback, dialog));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                dialog.show();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the lifted pointer comes from the action's high bits; for example,
                // 0x0106 gives index 1.
                int pointerIndexUp =
                        (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                int pointerId = event.getPointerId(pointerIndexUp);

                if (pointerId == activePointerId) { // Need to agree on a new reference id.
                    // Panning continues from whichever of the first two pointers did not lift,
                    // taking its position as the new reference.
                    final int newPointerIndex = pointerIndexUp == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }

        }

        // Every event is consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }

    public static void translateView(View v, float x, float y) {
        float[] deltas = new float[] {x, y};
        // mapVectors applies the view's scale and rotation but not its translation, turning a
        // local delta into a parent-space one; at scale 2, a 10 px local move becomes 20 px.
        v.getMatrix().mapVectors(deltas);
        v.setTranslationX(v.getTranslationX()+deltas[0]);
        v.setTranslationY(v.getTranslationY()+deltas[1]);
    }

    /**
     * Has no methods. onTouch uses a callback only after casting it to
     * EraserActivity.EmptyZoomCallback.
     */
    public interface TouchCallback {
    }


}
