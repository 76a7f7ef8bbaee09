package app.editor.callbacks;

import android.graphics.PointF;

/*
 * Custom point class to measure angles between vectors.
 */
public class AnglePoint extends PointF {
    /**
     * Gets the angle in degrees from the first vector to the second.
     * Both points are normalized in place.
     */
    public static float angleBetween(AnglePoint from, AnglePoint to) {
        from.normalize();
        to.normalize();
        double startAngle = Math.atan2(from.y, from.x);
        double endAngle = Math.atan2(to.y, to.x);
        // The result is a signed difference that is not wrapped: 170° to -170° gives -340.
        return (float) (180. / Math.PI * (endAngle - startAngle));
    }
    public void normalize() {
        // A zero vector divides 0 by 0 and leaves x and y as NaN.
        float hyp = (float)Math.sqrt(x * x + y * y);
        x /= hyp;
        y /= hyp;
    }
}
