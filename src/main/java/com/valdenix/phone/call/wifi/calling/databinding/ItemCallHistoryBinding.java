/*
 * Binds the item_call_history layout, a LinearLayout root holding one ImageView and three
 * TextViews. bind resolves the four children by ID and passes them together to the private
 * constructor. Both inflate overloads end in bind, so every instance has all four children. A
 * layout lacking any of them makes bind throw instead of returning.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class ItemCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCallMade;

  @NonNull
  public final TextView textViewCreditUsed;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewTimestamp;

  /**
   * Reached only from bind, after each lookup returned a non-null view.
   */
  private ItemCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCallMade,
      @NonNull TextView textViewCreditUsed, @NonNull TextView textViewDuration,
      @NonNull TextView textViewTimestamp) {
    this.rootView = rootView;
    this.imgCallMade = imgCallMade;
    this.textViewCreditUsed = textViewCreditUsed;
    this.textViewDuration = textViewDuration;
    this.textViewTimestamp = textViewTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached, so attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root even when a parent is given,
    // which bind needs; the parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.item_call_history, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps the binding's root the row itself; a true
      // attachToParent expects a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run in the order imgCallMade, textViewCreditUsed, textViewDuration,
    // textViewTimestamp. If both the duration and timestamp views were absent, only
    // textViewDuration would be reported, because the first break ends the block.
    missingId: {
      id = R.id.imgCallMade;
      // The result is checked against ImageView at the assignment, so a view of another type under
      // this ID throws ClassCastException rather than yielding null.
      ImageView imgCallMade = ViewBindings.findChildViewById(rootView, id);
      if (imgCallMade == null) {
        break missingId;
      }

      id = R.id.textViewCreditUsed;
      TextView textViewCreditUsed = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreditUsed == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewTimestamp;
      TextView textViewTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimestamp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; another root type throws
      // here.
      return new ItemCallHistoryBinding((LinearLayout) rootView, imgCallMade, textViewCreditUsed,
          textViewDuration, textViewTimestamp);
    }
    // Runs only after a break, naming the one ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
