/*
 * Holds typed references to the views of the activity_buy_credits layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each required child by id and wraps the included balance layout in its own binding. It
 * then either returns a populated instance or throws, naming the first id it could not find. Every
 * field is final and set once by the private constructor.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class ActivityBuyCreditsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  /**
   * Not a raw view but a nested binding, built in bind by passing the view found under
   * R.id.layoutBalance to LayoutCurrentBalanceBinding.bind.
   */
  @NonNull
  public final LayoutCurrentBalanceBinding layoutBalance;

  @NonNull
  public final RecyclerView rvBuyCredits;

  @NonNull
  public final TextView txtCallHistory;

  private ActivityBuyCreditsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgClose, @NonNull LayoutCurrentBalanceBinding layoutBalance,
      @NonNull RecyclerView rvBuyCredits, @NonNull TextView txtCallHistory) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.layoutBalance = layoutBalance;
    this.rvBuyCredits = rvBuyCredits;
    this.txtCallHistory = txtCallHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater use parent only for layout params, so the returned view is the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_buy_credits, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyCreditsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBack;
      // The result is cast to the local's declared type, so a view with this id but of another
      // class throws ClassCastException here and does not reach the missing-id path.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layoutBalance;
      View layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }
      // Runs as soon as the container is found, so any exception from the nested bind escapes
      // before rvBuyCredits is looked up.
      LayoutCurrentBalanceBinding binding_layoutBalance = LayoutCurrentBalanceBinding.bind(layoutBalance);

      id = R.id.rvBuyCredits;
      RecyclerView rvBuyCredits = ViewBindings.findChildViewById(rootView, id);
      if (rvBuyCredits == null) {
        break missingId;
      }

      id = R.id.txtCallHistory;
      TextView txtCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtCallHistory == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root class fails this cast.
      return new ActivityBuyCreditsBinding((LinearLayout) rootView, imgBack, imgClose,
          binding_layoutBalance, rvBuyCredits, txtCallHistory);
    }
    // Reached only through a break, so id is the first absent id in the order checked above. For
    // example, with imgBack present and imgClose absent, the message ends in a name of the form
    // package:id/imgClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
