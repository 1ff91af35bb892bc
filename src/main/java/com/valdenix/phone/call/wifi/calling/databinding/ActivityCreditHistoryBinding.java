/*
 * Maps the activity_credit_history layout onto typed final fields, with a LinearLayout root.
 * inflate builds the tree and calls bind. bind resolves nine views and one included layout in
 * order, wrapping the included one in a LayoutNoResultBinding. If any id is absent, it throws a
 * NullPointerException naming the first such id; otherwise every field is filled once by the
 * private constructor.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class ActivityCreditHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * layoutHeading, layoutNoCreditHistory and layoutProgress are typed RelativeLayout, so bind's
   * typed assignments fail if the layout declares them as another class.
   */
  @NonNull
  public final RelativeLayout layoutHeading;

  @NonNull
  public final RelativeLayout layoutNoCreditHistory;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RecyclerView listCreditHistory;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * A nested binding built in bind from the view under R.id.noResult, not that view itself.
   */
  @NonNull
  public final LayoutNoResultBinding noResult;

  @NonNull
  public final TextView txtCallHistory;

  @NonNull
  public final TextView txtCredits;

  @NonNull
  public final TextView txtName;

  /**
   * Private; reached only from bind once every reference, including the nested binding, is in
   * hand.
   */
  private ActivityCreditHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull RelativeLayout layoutHeading, @NonNull RelativeLayout layoutNoCreditHistory,
      @NonNull RelativeLayout layoutProgress, @NonNull RecyclerView listCreditHistory,
      @NonNull LinearLayout mainLayout, @NonNull LayoutNoResultBinding noResult,
      @NonNull TextView txtCallHistory, @NonNull TextView txtCredits, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutHeading = layoutHeading;
    this.layoutNoCreditHistory = layoutNoCreditHistory;
    this.layoutProgress = layoutProgress;
    this.listCreditHistory = listCreditHistory;
    this.mainLayout = mainLayout;
    this.noResult = noResult;
    this.txtCallHistory = txtCallHistory;
    this.txtCredits = txtCredits;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_credit_history, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order; the first null breaks out with id set to that view's id, and
    // later lookups are skipped.
    missingId: {
      id = R.id.imgBack;
      // Assigning to an ImageView local casts the generic result, so a mismatched view class
      // throws ClassCastException here.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutHeading;
      RelativeLayout layoutHeading = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeading == null) {
        break missingId;
      }

      id = R.id.layoutNoCreditHistory;
      RelativeLayout layoutNoCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCreditHistory == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.listCreditHistory;
      RecyclerView listCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (listCreditHistory == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.noResult;
      View noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }
      // Runs right after its container is found, so an exception from LayoutNoResultBinding.bind
      // surfaces before txtCallHistory is checked.
      LayoutNoResultBinding binding_noResult = LayoutNoResultBinding.bind(noResult);

      id = R.id.txtCallHistory;
      TextView txtCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtCallHistory == null) {
        break missingId;
      }

      id = R.id.txtCredits;
      TextView txtCredits = ViewBindings.findChildViewById(rootView, id);
      if (txtCredits == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // All references are non-null at this point. The cast requires the root view to be a
      // LinearLayout.
      return new ActivityCreditHistoryBinding((LinearLayout) rootView, imgBack, layoutHeading,
          layoutNoCreditHistory, layoutProgress, listCreditHistory, mainLayout, binding_noResult,
          txtCallHistory, txtCredits, txtName);
    }
    // For example, if every lookup through noResult succeeds but txtCredits is absent, id is
    // R.id.txtCredits. The message names it in package:id/txtCredits form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
