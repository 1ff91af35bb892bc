// Stand-in for the ads library's ad loader (com.customlibraries.loadads), which is not served
// here: the rewarded-ad listener and the events it reports. No ad network is contacted.
package com.customlibraries.loadads;

public final class LoadAds {
  private LoadAds() {
  }

  /** Events of a rewarded ad. */
  public enum Rewarded { ON_REWARDED_AD_COMPLETED }

  /** isLoaded is false when no ad could be had; rewardedAd is then null. */
  public interface OnRewardedAdListener {
    void onAdListener(boolean isLoaded, Rewarded rewardedAd);
  }
}
