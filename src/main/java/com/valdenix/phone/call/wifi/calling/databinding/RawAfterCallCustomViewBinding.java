/*
 * Binds the recent-calls list and its empty-state layout to typed fields under a LinearLayout
 * root. Both inflate methods produce the tree and pass it to bind. bind finds the two children in
 * order and either builds the binding or throws with the first missing ID's resource name.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class RawAfterCallCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNoRecents;

  @NonNull
  public final RecyclerView listRecentCalls;

  private RawAfterCallCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoRecents, @NonNull RecyclerView listRecentCalls) {
    this.rootView = rootView;
    this.layoutNoRecents = layoutNoRecents;
    this.listRecentCalls = listRecentCalls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawAfterCallCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawAfterCallCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params. Attaching it needs attachToParent
    // true and a non-null parent.
    View root = inflater.inflate(R.layout.raw_after_call_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawAfterCallCustomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every break lands on the throw below with id pointing at the view that was not found.
    missingId: {
      id = R.id.layoutNoRecents;
      LinearLayout layoutNoRecents = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRecents == null) {
        break missingId;
      }

      id = R.id.listRecentCalls;
      RecyclerView listRecentCalls = ViewBindings.findChildViewById(rootView, id);
      if (listRecentCalls == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RawAfterCallCustomViewBinding((LinearLayout) rootView, layoutNoRecents,
          listRecentCalls);
    }
    // If both children are absent, layoutNoRecents is reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
