// Stand-in for the mobile ads library's OnInitializationCompleteListener (the real library is an
// AAR, and its ad service is not available here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
