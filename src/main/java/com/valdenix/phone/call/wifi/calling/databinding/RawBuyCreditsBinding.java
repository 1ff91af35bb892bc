/*
 * Binds a credit purchase row's container and four text views to typed fields under a LinearLayout
 * root. Both inflate methods build the row and hand it to bind. bind looks up the five children in
 * a fixed order, then returns a binding whose fields never change or throws with the resource name
 * of the first missing ID.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class RawBuyCreditsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loutMain;

  @NonNull
  public final TextView txtBuy;

  @NonNull
  public final TextView txtCoinsValue;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue;

  /**
   * The constructor is private, so a binding exists only after bind has found every argument.
   */
  private RawBuyCreditsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loutMain,
      @NonNull TextView txtBuy, @NonNull TextView txtCoinsValue, @NonNull TextView txtTitle,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.loutMain = loutMain;
    this.txtBuy = txtBuy;
    this.txtCoinsValue = txtCoinsValue;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawBuyCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawBuyCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows the parent's layout params without attaching. Attaching happens only
    // through addView, and only with a non-null parent.
    View root = inflater.inflate(R.layout.raw_buy_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawBuyCreditsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Failed lookups break out of this labeled block, with id left at the ID that was searched
    // last, so the message can name it.
    missingId: {
      id = R.id.loutMain;
      LinearLayout loutMain = ViewBindings.findChildViewById(rootView, id);
      if (loutMain == null) {
        break missingId;
      }

      id = R.id.txtBuy;
      TextView txtBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtBuy == null) {
        break missingId;
      }

      id = R.id.txtCoinsValue;
      TextView txtCoinsValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCoinsValue == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new RawBuyCreditsBinding((LinearLayout) rootView, loutMain, txtBuy, txtCoinsValue,
          txtTitle, txtValue);
    }
    // The order is loutMain, txtBuy, txtCoinsValue, txtTitle, txtValue. If txtBuy and txtValue are
    // missing, txtBuy is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
