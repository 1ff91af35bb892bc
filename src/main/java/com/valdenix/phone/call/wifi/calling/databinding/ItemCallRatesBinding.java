/*
 * Binds the item_call_rates layout, a ConstraintLayout root with three TextViews. Callers get an
 * instance either from an inflate overload or from bind on an existing view. Both inflate
 * overloads finish in bind, which searches the three IDs in a fixed order. bind either builds the
 * binding from all three views or throws naming the first ID it could not find.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class ItemCallRatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCredits;

  @NonNull
  public final TextView textViewFlag;

  @NonNull
  public final TextView textViewName;

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private ItemCallRatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCredits, @NonNull TextView textViewFlag,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.textViewCredits = textViewCredits;
    this.textViewFlag = textViewFlag;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent, even
    // when a parent is passed.
    View root = inflater.inflate(R.layout.item_call_rates, parent, false);
    if (attachToParent) {
      // Explicit attach after inflation; it needs a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallRatesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Any lookup that returns null breaks out of this block with id set to that lookup's ID. For
    // example, with textViewCredits present and textViewFlag absent, the break leaves id equal to
    // R.id.textViewFlag, and textViewName is not searched.
    missingId: {
      id = R.id.textViewCredits;
      // The search covers the root's descendants only; a view carrying this ID on the root itself
      // would not be found.
      TextView textViewCredits = ViewBindings.findChildViewById(rootView, id);
      if (textViewCredits == null) {
        break missingId;
      }

      id = R.id.textViewFlag;
      TextView textViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlag == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemCallRatesBinding((ConstraintLayout) rootView, textViewCredits, textViewFlag,
          textViewName);
    }
    // getResourceName converts the saved numeric ID into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
