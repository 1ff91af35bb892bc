/*
 * Gives typed access to the views of the item_native_ads layout, so callers do not look each one
 * up by id. Both inflate overloads build the view tree and pass it to bind. bind can also be
 * called on a tree that was inflated some other way. It checks that each required child exists
 * before it builds the instance. The layout's root is also exposed as adsMain, so getRoot() and
 * adsMain return the same LinearLayout.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valdenix.phone.call.wifi.calling.R;

public final class ItemNativeAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout adsMain;

  @NonNull
  public final LinearLayout cardAdvertiseLayout;

  @NonNull
  public final FrameLayout frameNativeLayout;

  @NonNull
  public final ShimmerFrameLayout mShimmerViewContainer;

  private ItemNativeAdsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adsMain,
      @NonNull LinearLayout cardAdvertiseLayout, @NonNull FrameLayout frameNativeLayout,
      @NonNull ShimmerFrameLayout mShimmerViewContainer) {
    this.rootView = rootView;
    this.adsMain = adsMain;
    this.cardAdvertiseLayout = cardAdvertiseLayout;
    this.frameNativeLayout = frameNativeLayout;
    this.mShimmerViewContainer = mShimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use the parent's layout
    // parameters without adding the view. Attaching is done on the next lines, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_native_ads, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdsBinding bind(@NonNull View rootView) {
    // The root itself serves as adsMain, so rootView must be a LinearLayout or this cast throws
    // ClassCastException before any child is looked up.
    LinearLayout adsMain = (LinearLayout) rootView;

    int id;
    // When a lookup returns null, its branch records that child's id and breaks out of this block
    // to the throw below. Children are checked in declaration order, so only the first missing one
    // is reported.
    missingId: {
      LinearLayout cardAdvertiseLayout = ViewBindings.findChildViewById(rootView, R.id.cardAdvertiseLayout);
      if (cardAdvertiseLayout == null) {
        id = R.id.cardAdvertiseLayout;
        break missingId;
      }

      FrameLayout frameNativeLayout = ViewBindings.findChildViewById(rootView, R.id.frameNativeLayout);
      if (frameNativeLayout == null) {
        id = R.id.frameNativeLayout;
        break missingId;
      }

      ShimmerFrameLayout mShimmerViewContainer = ViewBindings.findChildViewById(rootView, R.id.mShimmerViewContainer);
      if (mShimmerViewContainer == null) {
        id = R.id.mShimmerViewContainer;
        break missingId;
      }

      return new ItemNativeAdsBinding((LinearLayout) rootView, adsMain, cardAdvertiseLayout,
          frameNativeLayout, mShimmerViewContainer);
    }
    // getResourceName gives the full "package:id/name" form. For example, a tree that holds
    // cardAdvertiseLayout but lacks frameNativeLayout fails with a message ending in
    // "id/frameNativeLayout", and mShimmerViewContainer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
