package b.r;

import android.content.Context;

import app.editor.callbacks.CropSizeInfo;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own helpers kept under this obfuscated name because the screens call them by it: the
 * printable page sizes and the two ad set-up calls.
 */
public class a_2 {

    /**
     * Page sizes the print screen can tile a photo over, in millimetres (type 2, so the print
     * screen multiplies them by 12 like the photo sizes). No flag: drawableId is 0.
     */
    public static List<CropSizeInfo> l(Context context) {
        List<CropSizeInfo> sizes = new ArrayList<>();
        sizes.add(new CropSizeInfo(102, 152, 2, 0, context.getString(R.string.page_4x6), context.getString(R.string.page_4x6_desc)));
        sizes.add(new CropSizeInfo(127, 178, 2, 0, context.getString(R.string.page_5x7), context.getString(R.string.page_5x7_desc)));
        sizes.add(new CropSizeInfo(148, 210, 2, 0, context.getString(R.string.page_a5), context.getString(R.string.page_a5_desc)));
        sizes.add(new CropSizeInfo(210, 297, 2, 0, context.getString(R.string.page_a4), context.getString(R.string.page_a4_desc)));
        sizes.add(new CropSizeInfo(216, 279, 2, 0, context.getString(R.string.page_letter), context.getString(R.string.page_letter_desc)));
        return sizes;
    }

    /** Starts the ad service; the listener hears when it is ready. */
    public static void o(Context context, OnInitializationCompleteListener listener) {
        MobileAds.initialize(context, listener);
    }

    /** Hands the ad service its request configuration (test devices and content ratings). */
    public static void w(d.d.b.a.a.o configuration) {
        MobileAds.setRequestConfiguration(configuration);
    }
}
