/*
 * Static helpers called while the app starts and while its screens are built. They are two
 * pass-throughs to the ad SDK, size tables built fresh on every call, and a factory that turns a
 * FilterType into a new filter object. Sizes come back in millimetres as CropSizeInfo with unit
 * type 2, which the crop and print screens turn into pixels at 12 px per mm.
 */
package common.helpers;

import android.content.Context;

import app.editor.callbacks.CropSizeInfo;
import app.editor.callbacks.FilterType;

import auto.passport.id.maker.app.visa.passport.size.photo.editor.to.change.background.R;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import e.a.a.a.a.a0;
import e.a.a.a.a.d0;
import e.a.a.a.a.e2;
import e.a.a.a.a.h_2;
import e.a.a.a.a.m1;
import e.a.a.a.a.p1;
import e.a.a.a.a.q;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Ad start-up, the passport photo sizes by country, the printable page sizes, and the enhance
 * filters.
 */
public class FilterFactory {

    public static void initializeAds(Context context, OnInitializationCompleteListener listener) {
        // MobileAds.initialize works asynchronously; the listener is told once start-up has
        // finished.
        MobileAds.initialize(context, listener);
    }

    /** Hands the ad service its request configuration (test devices and content ratings). */
    public static void setRequestConfiguration(d.d.b.a.a.o configuration) {
        MobileAds.setRequestConfiguration(configuration);
    }

    /**
     * Passport photo sizes by region, in millimetres (type 2), each with its country's flag. The
     * map keeps insertion order, which the size dialogs use as group positions.
     */
    public static LinkedHashMap<String, List<CropSizeInfo>> getCountryRatios(Context context) {
        // Groups go in as Americas, Europe, Asia, Africa & Middle East and Oceania, so group 0 is
        // Americas. A new map and new lists are built on every call, so no caller shares one with
        // another.
        LinkedHashMap<String, List<CropSizeInfo>> groups = new LinkedHashMap<String, List<CropSizeInfo>>();

        List<CropSizeInfo> americas = new ArrayList<CropSizeInfo>();
        // Child order is the order of adding, so Americas child 2 is Mexico. Its 35 x 45 mm
        // becomes 420 x 540 px at 12 px per mm.
        americas.add(size(51, 51, R.drawable.flag_us, "United States"));
        americas.add(size(50, 70, R.drawable.flag_ca, "Canada"));
        americas.add(size(35, 45, R.drawable.flag_mx, "Mexico"));
        americas.add(size(50, 70, R.drawable.flag_br, "Brazil"));
        groups.put("Americas", americas);

        List<CropSizeInfo> europe = new ArrayList<CropSizeInfo>();
        // Several countries share 35 x 45; each keeps its own row, name and flag.
        europe.add(size(35, 45, R.drawable.flag_gb, "United Kingdom"));
        europe.add(size(35, 45, R.drawable.flag_de, "Germany"));
        europe.add(size(35, 45, R.drawable.flag_fr, "France"));
        europe.add(size(35, 45, R.drawable.flag_it, "Italy"));
        groups.put("Europe", europe);

        List<CropSizeInfo> asia = new ArrayList<CropSizeInfo>();
        asia.add(size(35, 45, R.drawable.flag_in, "India"));
        // China's 33 x 48 mm becomes 396 x 576 px at 12 px per mm.
        asia.add(size(33, 48, R.drawable.flag_cn, "China"));
        asia.add(size(35, 45, R.drawable.flag_jp, "Japan"));
        asia.add(size(35, 50, R.drawable.flag_my, "Malaysia"));
        groups.put("Asia", asia);

        List<CropSizeInfo> africa = new ArrayList<CropSizeInfo>();
        africa.add(size(35, 45, R.drawable.flag_za, "South Africa"));
        africa.add(size(35, 45, R.drawable.flag_ng, "Nigeria"));
        africa.add(size(40, 60, R.drawable.flag_sa, "Saudi Arabia"));
        groups.put("Africa & Middle East", africa);

        List<CropSizeInfo> oceania = new ArrayList<CropSizeInfo>();
        oceania.add(size(35, 45, R.drawable.flag_au, "Australia"));
        oceania.add(size(35, 45, R.drawable.flag_nz, "New Zealand"));
        groups.put("Oceania", oceania);

        return groups;
    }

    /**
     * One country's size, described as e.g. "35 x 45 mm".
     */
    private static CropSizeInfo size(int widthMm, int heightMm, int flag, String country) {
        // Type 2 marks millimetres. The description is built from the same two numbers, so it
        // always matches the size.
        return new CropSizeInfo(widthMm, heightMm, 2, flag, country, widthMm + " x " + heightMm + " mm");
    }

    /**
     * Page sizes the print screen can tile a photo over, in millimetres (type 2, so the print
     * screen multiplies them by 12 like the photo sizes). No flag: drawableId is 0.
     */
    public static List<CropSizeInfo> getPageSizes(Context context) {
        // The names and descriptions come from string resources, unlike the country names, which
        // are fixed text.
        List<CropSizeInfo> sizes = new ArrayList<>();
        sizes.add(new CropSizeInfo(102, 152, 2, 0, context.getString(R.string.page_4x6), context.getString(R.string.page_4x6_desc)));
        sizes.add(new CropSizeInfo(127, 178, 2, 0, context.getString(R.string.page_5x7), context.getString(R.string.page_5x7_desc)));
        sizes.add(new CropSizeInfo(148, 210, 2, 0, context.getString(R.string.page_a5), context.getString(R.string.page_a5_desc)));
        // Example: 210 x 297 mm becomes 2520 x 3564 px at 12 px per mm.
        sizes.add(new CropSizeInfo(210, 297, 2, 0, context.getString(R.string.page_a4), context.getString(R.string.page_a4_desc)));
        sizes.add(new CropSizeInfo(216, 279, 2, 0, context.getString(R.string.page_letter), context.getString(R.string.page_letter_desc)));
        return sizes;
    }

    /**
     * A new filter for the tool; EffectAdjusterMapper then maps the seek bar onto its range.
     */
    public static d0 createFilter(Context context, FilterType type) {
        // Each call builds a new filter, so two callers never share one filter's settings.
        switch (type) {
            case CONTRAST:
                return new q();
            case BRIGHTNESS:
                return new h_2();
            case SHARPEN:
                return new p1();
            case SATURATION:
                return new m1();
            case EXPOSURE:
                return new a0();
            // default catches every type not listed above, not only WHITE_BALANCE, so any further
            // FilterType constant would get this filter too.
            default: // WHITE_BALANCE
                return new e2();
        }
    }
}
