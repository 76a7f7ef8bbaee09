/*
 * Fields only, with no logic. Whoever drives the tool assigns instance and fills it, and the
 * values stay until they are overwritten.
 */
package lib.image.straighten;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * State of the straighten tool, shared process-wide through instance: the seek listener writes
 * the angles and zoom as it draws the preview, and Done reads them to crop the result.
 */
public class Straightener {
    /**
     * Static, so it outlives the screen that set it; it is null until first assigned.
     */
    public static Straightener instance;

    /** Canvas over the preview bitmap. */
    public Canvas canvas;
    /** Unrotated copy of the photo. */
    public Bitmap source;
    /** Rotation in degrees, -45..45. */
    public float angle;
    /** Angle, in degrees, that sizes the largest upright crop at the current rotation. */
    public double cropAngle;
    /** Angle, in degrees, of the source's diagonal against its short side. */
    public double diagonalAngle;
    /** Zoom that keeps the rotated preview covering the canvas. */
    public float scale;
}
