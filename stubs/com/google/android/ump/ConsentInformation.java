// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served here:
// the consent state of the app. Here no consent is required: ads may always be requested, privacy
// options are not required (unless a test sets requirementStatus, as the consent server would for a
// region that requires them), and an update succeeds at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
  public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError formError);
  }

  /** What getPrivacyOptionsRequirementStatus reports. */
  public static PrivacyOptionsRequirementStatus requirementStatus =
      PrivacyOptionsRequirementStatus.NOT_REQUIRED;

  ConsentInformation() {
  }

  public boolean canRequestAds() {
    return true;
  }

  public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
    return requirementStatus;
  }

  public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
    onSuccess.onConsentInfoUpdateSuccess();
  }
}
