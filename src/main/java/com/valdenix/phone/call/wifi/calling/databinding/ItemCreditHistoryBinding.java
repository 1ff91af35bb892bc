/*
 * Binds the item_credit_history layout, a LinearLayout root holding four TextViews and one plain
 * View. bind looks the five children up in order and passes them to the private constructor only
 * when all are present. Both inflate overloads call bind on the newly inflated root. A missing
 * child makes bind throw with that child's resource name instead of returning.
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

public final class ItemCreditHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCredits;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTimestamp;

  @NonNull
  public final TextView textViewType;

  /**
   * Declared as plain View, so any view type carrying R.id.viewBorder satisfies the lookup; the
   * TextView fields instead require TextView instances.
   */
  @NonNull
  public final View viewBorder;

  /**
   * Reached only from bind once all five lookups succeeded.
   */
  private ItemCreditHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCredits, @NonNull TextView textViewName,
      @NonNull TextView textViewTimestamp, @NonNull TextView textViewType,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.textViewCredits = textViewCredits;
    this.textViewName = textViewName;
    this.textViewTimestamp = textViewTimestamp;
    this.textViewType = textViewType;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's own layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root instead of the parent, and bind
    // needs the root to search for the five children.
    View root = inflater.inflate(R.layout.item_credit_history, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation so root keeps referring to this item; attachToParent
      // true expects a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each lookup that returns null breaks out with id set to the failed ID. For example, if
    // textViewCredits and textViewName are found but textViewTimestamp is not, the message names
    // textViewTimestamp, and textViewType and viewBorder are never searched.
    missingId: {
      id = R.id.textViewCredits;
      // The generic result is cast to TextView at this assignment, so a non-TextView under this ID
      // throws ClassCastException instead of taking the missing-view path.
      TextView textViewCredits = ViewBindings.findChildViewById(rootView, id);
      if (textViewCredits == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTimestamp;
      TextView textViewTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimestamp == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      // No cast narrower than View applies here, so only a missing ID can fail this step.
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, matching getRoot.
      return new ItemCreditHistoryBinding((LinearLayout) rootView, textViewCredits, textViewName,
          textViewTimestamp, textViewType, viewBorder);
    }
    // The numeric ID saved before the break is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the name, so a layout edit that drops a child shows which
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
