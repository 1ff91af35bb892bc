// Stand-in for the rate-us dialog library (com.custom.rateusdialog.RateUsDialog), which is not
// served here: a plain dialog with five stars. Choosing a rating stores the given preference key
// as true in the given preference file, tells the listener (show, then dismiss: this stand-in
// fetches nothing) and closes. "Later" closes without storing anything.
package com.custom.rateusdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.custom.rateusdialog.utils.LibraryInterface;

public class RateUsDialog {
  private final Context context;
  private String prefName;
  private String prefKey;
  private LibraryInterface.OnFetchingFeedbackUrl listener;
  private AlertDialog dialog;

  public RateUsDialog(Context context) {
    this.context = context;
  }

  public void showDialog(String appName, String packageName, String encryptionKey, int color,
      boolean cancelable) {
    RatingBar ratingBar = new RatingBar(context);
    ratingBar.setNumStars(5);
    ratingBar.setStepSize(1f);
    FrameLayout frame = new FrameLayout(context);
    frame.addView(ratingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
      if (fromUser && rating > 0) rated();
    });
    dialog = new AlertDialog.Builder(context)
        .setTitle(appName)
        .setMessage("How would you rate this app?")
        .setView(frame)
        .setCancelable(cancelable)
        .setNegativeButton("Later", null)
        .create();
    dialog.show();
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
  }

  public void setSharedPref(String prefName, String prefKey) {
    this.prefName = prefName;
    this.prefKey = prefKey;
  }

  public void setDialogListener(LibraryInterface.OnFetchingFeedbackUrl listener) {
    this.listener = listener;
  }

  private void rated() {
    if (prefName != null && prefKey != null) {
      context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
          .putBoolean(prefKey, true).apply();
    }
    if (listener != null) {
      listener.showDialog();
      listener.dismissDialog();
    }
    dialog.dismiss();
  }
}
