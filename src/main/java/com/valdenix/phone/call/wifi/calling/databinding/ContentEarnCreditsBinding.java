/*
 * Turns the earn-credits layout into typed fields: a referral card with its code, description and
 * copy control, plus a watch-ads label with its description. inflate builds
 * R.layout.content_earn_credits and calls bind. bind also serves a root inflated as part of
 * another layout, the way ActivityLoginBinding binds its includes, and returns only after all six
 * IDs have been found.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

/**
 * Binding for R.layout.content_earn_credits, included by fragment_credit as layoutEarn. Every field
 * is non-null once an instance exists.
 */
public final class ContentEarnCreditsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView although named as a button, so the layout's element under this ID must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final CardView cardReferralView;

  @NonNull
  public final TextView textViewWatch;

  @NonNull
  public final TextView txtViewRefCode;

  @NonNull
  public final TextView txtViewReferralCodeDesp;

  @NonNull
  public final TextView txtViewWatchAdsDesp;

  private ContentEarnCreditsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull CardView cardReferralView, @NonNull TextView textViewWatch,
      @NonNull TextView txtViewRefCode, @NonNull TextView txtViewReferralCodeDesp,
      @NonNull TextView txtViewWatchAdsDesp) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.cardReferralView = cardReferralView;
    this.textViewWatch = textViewWatch;
    this.txtViewRefCode = txtViewRefCode;
    this.txtViewReferralCodeDesp = txtViewReferralCodeDesp;
    this.txtViewWatchAdsDesp = txtViewWatchAdsDesp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEarnCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEarnCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's LinearLayout rather than the
    // parent; attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_earn_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEarnCreditsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btnCopy;
      // Lookups run in field order. If both txtViewRefCode and txtViewWatchAdsDesp are missing,
      // the message names txtViewRefCode, since the block is left at the fourth lookup and the
      // sixth is never tried.
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.cardReferralView;
      CardView cardReferralView = ViewBindings.findChildViewById(rootView, id);
      if (cardReferralView == null) {
        break missingId;
      }

      id = R.id.textViewWatch;
      TextView textViewWatch = ViewBindings.findChildViewById(rootView, id);
      if (textViewWatch == null) {
        break missingId;
      }

      id = R.id.txtViewRefCode;
      TextView txtViewRefCode = ViewBindings.findChildViewById(rootView, id);
      if (txtViewRefCode == null) {
        break missingId;
      }

      id = R.id.txtViewReferralCodeDesp;
      TextView txtViewReferralCodeDesp = ViewBindings.findChildViewById(rootView, id);
      if (txtViewReferralCodeDesp == null) {
        break missingId;
      }

      id = R.id.txtViewWatchAdsDesp;
      TextView txtViewWatchAdsDesp = ViewBindings.findChildViewById(rootView, id);
      if (txtViewWatchAdsDesp == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the top element of content_earn_credits must be one;
      // otherwise this throws ClassCastException.
      return new ContentEarnCreditsBinding((LinearLayout) rootView, btnCopy, cardReferralView,
          textViewWatch, txtViewRefCode, txtViewReferralCodeDesp, txtViewWatchAdsDesp);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into its resource name
    // for the message, and the NullPointerException ends the bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
