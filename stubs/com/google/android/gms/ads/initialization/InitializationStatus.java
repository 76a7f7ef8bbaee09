// Stand-in for the mobile ads library's InitializationStatus (the real library is an AAR, and its
// ad service is not available here). Callers only receive it; they read nothing from it.
package com.google.android.gms.ads.initialization;

/**
 * This declares nothing; the library's status also offers getAdapterStatusMap().
 */
public interface InitializationStatus {
}
