/*
 * Binds the fragment_credit layout into typed final fields, including two included sub-layouts
 * that are wrapped in their own binding classes rather than held as raw views. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds each id in order and, for the
 * two included sub-layouts, immediately delegates to LayoutCurrentBalanceBinding.bind and
 * ContentEarnCreditsBinding.bind. Callers therefore reach views nested inside those sub-layouts
 * through layoutCurrent and layoutEarn. A missing id anywhere at this level aborts with a
 * NullPointerException naming that id.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

/**
 * This class holds a reference to the views that have ids in the layout file.
 * Each view has a public field that will have the same name and correspond to an id in your layout file.
 * This allow you to use them in source without having to call findViewById.
 */
public final class FragmentCreditBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under R.id.layoutCurrent, so inner views are
   * reached as fields of this object, not by further lookups.
   */
  @NonNull
  public final LayoutCurrentBalanceBinding layoutCurrent;

  @NonNull
  public final ContentEarnCreditsBinding layoutEarn;

  @NonNull
  public final NestedScrollView layoutMain;

  /**
   * Typed ConstraintLayout here, while FragmentContactBinding holds an id of the same name as a
   * LinearLayout. The generic lookup casts to the declared local type, so a type mismatch in this
   * layout would fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final LinearLayout loutBuyCredits;

  private FragmentCreditBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCurrentBalanceBinding layoutCurrent,
      @NonNull ContentEarnCreditsBinding layoutEarn, @NonNull NestedScrollView layoutMain,
      @NonNull ConstraintLayout layoutProgress, @NonNull LinearLayout loutBuyCredits) {
    this.rootView = rootView;
    this.layoutCurrent = layoutCurrent;
    this.layoutEarn = layoutEarn;
    this.layoutMain = layoutMain;
    this.layoutProgress = layoutProgress;
    this.loutBuyCredits = loutBuyCredits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result so bind can search it; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_credit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since it is used without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.layoutCurrent;
      View layoutCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrent == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it raises surfaces before
      // layoutMain, layoutProgress or loutBuyCredits are checked.
      LayoutCurrentBalanceBinding binding_layoutCurrent = LayoutCurrentBalanceBinding.bind(layoutCurrent);

      id = R.id.layoutEarn;
      View layoutEarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutEarn == null) {
        break missingId;
      }
      // Same pattern as layoutCurrent: the raw view found by id is kept only long enough to build
      // ContentEarnCreditsBinding.
      ContentEarnCreditsBinding binding_layoutEarn = ContentEarnCreditsBinding.bind(layoutEarn);

      id = R.id.layoutMain;
      NestedScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.loutBuyCredits;
      LinearLayout loutBuyCredits = ViewBindings.findChildViewById(rootView, id);
      if (loutBuyCredits == null) {
        break missingId;
      }

      // Receives the two nested bindings in place of their raw views, alongside the three directly
      // found views.
      return new FragmentCreditBinding((LinearLayout) rootView, binding_layoutCurrent,
          binding_layoutEarn, layoutMain, layoutProgress, loutBuyCredits);
    }
    // id names the failing lookup at this level. For example, if layoutCurrent and layoutEarn
    // resolve but layoutMain does not, the message names R.id.layoutMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
