// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served here:
// the listener told when a consent or privacy-options form is closed.
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError formError);
  }
}
