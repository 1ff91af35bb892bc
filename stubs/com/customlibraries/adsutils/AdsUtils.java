// Stand-in for the ads library's helper (com.customlibraries.adsutils.AdsUtils), which is not
// served here. No ad network is contacted: interstitial and banner ads show nothing; a rewarded
// ad "completes" when the device is online and reports "not loaded" when it is offline.
package com.customlibraries.adsutils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.customlibraries.loadads.LoadAds;

public final class AdsUtils {
  /** Whether an app-open ad may show when the app comes to the front (none ever shows here). */
  public static boolean SHOW_OPEN_ADS = true;

  private AdsUtils() {
  }

  public static void initializeMobileAdsSDK(Context context) {
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public static void showInterstitialAds(Activity activity) {
  }

  public static void loadBannerAds(Activity activity, ViewGroup adContainer) {
  }

  /** Reports on the main thread after the call returns, as a shown ad would. */
  public static void showRewardedAd(Activity activity, LoadAds.OnRewardedAdListener listener) {
    boolean online = isNetworkAvailable(activity);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (online) {
        listener.onAdListener(true, LoadAds.Rewarded.ON_REWARDED_AD_COMPLETED);
      } else {
        listener.onAdListener(false, null);
      }
    });
  }
}
