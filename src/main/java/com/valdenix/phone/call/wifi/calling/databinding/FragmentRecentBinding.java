/*
 * Holds typed references to the views of the fragment_recent layout: two ConstraintLayouts and a
 * RecyclerView under a ConstraintLayout root. inflate builds the tree and calls bind, which looks
 * up each id in order and throws naming the first one missing.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class FragmentRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like its sibling layoutProgress, typed as ConstraintLayout, and a view of another class with
   * the same id fails bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutNoRecents;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final RecyclerView listRecentCalls;

  private FragmentRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutNoRecents, @NonNull ConstraintLayout layoutProgress,
      @NonNull RecyclerView listRecentCalls) {
    this.rootView = rootView;
    this.layoutNoRecents = layoutNoRecents;
    this.layoutProgress = layoutProgress;
    this.listRecentCalls = listRecentCalls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order is layoutNoRecents, layoutProgress, listRecentCalls; if both of the latter are
    // missing, the exception names layoutProgress.
    missingId: {
      id = R.id.layoutNoRecents;
      ConstraintLayout layoutNoRecents = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRecents == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.listRecentCalls;
      RecyclerView listRecentCalls = ViewBindings.findChildViewById(rootView, id);
      if (listRecentCalls == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, since the three lookups search only its
      // descendants and the root is cast here.
      return new FragmentRecentBinding((ConstraintLayout) rootView, layoutNoRecents, layoutProgress,
          listRecentCalls);
    }
    // The id left by the break is turned into its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
