// Stand-in for the rate-us dialog library's callbacks (com.custom.rateusdialog.utils), which is
// not served here.
package com.custom.rateusdialog.utils;

public interface LibraryInterface {
  /** Told to show and then dismiss a progress indicator around the work that follows a rating. */
  interface OnFetchingFeedbackUrl {
    void showDialog();

    void dismissDialog();
  }
}
