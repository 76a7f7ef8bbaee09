// Stand-in for the colour picker library's ColorPickerDialog. The real library is an AAR that Maven
// cannot put on the class path, so this is a small working picker built from plain views: hue,
// saturation and value bars over a swatch of the chosen colour.
package ui.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

public class ColorPickerDialog {

    public interface OnColorChangedListener {
        void onColorChanged(ColorPickerDialog dialog, int color);

        void onDismiss(ColorPickerDialog dialog);
    }

    public AlertDialog dialog;

    private final OnColorChangedListener listener;
    private final int alpha;
    private final float[] hsv = new float[3];
    private final View swatch;
    private final SeekBar hueBar, saturationBar, valueBar;

    /**
     * Builds the dialog, starting at color; OK reports the picked colour, cancel the dismissal.
     */
    public ColorPickerDialog(Context context, int color, OnColorChangedListener listener) {
        this.listener = listener;
        alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);

        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        swatch = new View(context);
        layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad));
        hueBar = addBar(layout, 360, hsv[0]);
        saturationBar = addBar(layout, 100, hsv[1] * 100);
        valueBar = addBar(layout, 100, hsv[2] * 100);
        swatch.setBackgroundColor(getColor());

        ButtonListener buttons = new ButtonListener();
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, buttons)
                .setNegativeButton(android.R.string.cancel, buttons)
                .setOnCancelListener(buttons)
                .create();
    }

    private SeekBar addBar(LinearLayout layout, int max, float progress) {
        SeekBar bar = new SeekBar(layout.getContext());
        bar.setMax(max);
        bar.setProgress(Math.round(progress));
        bar.setOnSeekBarChangeListener(new BarListener());
        layout.addView(bar);
        return bar;
    }

    /**
     * The colour the bars show, with the starting colour's alpha.
     */
    private int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /**
     * Reads the bars into the colour and repaints the swatch.
     */
    public class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            hsv[0] = hueBar.getProgress();
            hsv[1] = saturationBar.getProgress() / 100f;
            hsv[2] = valueBar.getProgress() / 100f;
            swatch.setBackgroundColor(getColor());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * OK reports the colour; cancel, the negative button or back, the dismissal.
     */
    public class ButtonListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        @Override
        public void onClick(DialogInterface d, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onColorChanged(ColorPickerDialog.this, getColor());
            } else {
                listener.onDismiss(ColorPickerDialog.this);
            }
        }

        @Override
        public void onCancel(DialogInterface d) {
            listener.onDismiss(ColorPickerDialog.this);
        }
    }
}
