/*
 * Binds the fragment_contact layout's eight id-bearing views to typed final fields: an ImageView,
 * a ConstraintLayout, a LinearLayout, three TextViews, a RecyclerView and a SwipeRefreshLayout,
 * with a ConstraintLayout as root. The inflate overloads turn the layout resource into a view tree
 * and hand its root to bind. bind resolves the ids one after another and builds the holder only
 * when all eight are present; otherwise it throws a NullPointerException naming the first missing
 * id. The fields are set once in the private constructor, so a binding never changes which views
 * it points at.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

/**
 * This class holds a reference to the views that have ids in the layout file.
 * Each view has a public field that will have the same name and correspond to an id in your layout file.
 * This allow you to use them in source without having to call findViewById.
 */
public final class FragmentContactBinding implements ViewBinding {
  /**
   * Top view of the tree; bind casts the supplied root to ConstraintLayout, so any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNoContacts;

  /**
   * Also typed ConstraintLayout but distinct from rootView. It is found by id among the root's
   * descendants, not by the cast that produces rootView.
   */
  @NonNull
  public final ConstraintLayout layoutNoContacts;

  /**
   * Typed LinearLayout here, while FragmentCreditBinding binds an id of the same name as a
   * ConstraintLayout. Each class searches only its own inflated tree, so the same name in two
   * layouts does not clash.
   */
  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final RecyclerView recycleViewContacts;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView txtViewImportContacts;

  @NonNull
  public final TextView txtViewMessage;

  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNoContacts, @NonNull ConstraintLayout layoutNoContacts,
      @NonNull LinearLayout layoutProgress, @NonNull TextView noResult,
      @NonNull RecyclerView recycleViewContacts, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView txtViewImportContacts, @NonNull TextView txtViewMessage) {
    this.rootView = rootView;
    this.imgNoContacts = imgNoContacts;
    this.layoutNoContacts = layoutNoContacts;
    this.layoutProgress = layoutProgress;
    this.noResult = noResult;
    this.recycleViewContacts = recycleViewContacts;
    this.refresh = refresh;
    this.txtViewImportContacts = txtViewImportContacts;
    this.txtViewMessage = txtViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent; bind
    // must receive that root to find the ids beneath it.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent is used directly, so a parent must be
      // supplied whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent: imgNoContacts is
      // checked first and txtViewMessage last, so with both missing the message names
      // imgNoContacts.
      id = R.id.imgNoContacts;
      ImageView imgNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (imgNoContacts == null) {
        break missingId;
      }

      id = R.id.layoutNoContacts;
      ConstraintLayout layoutNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoContacts == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.recycleViewContacts;
      RecyclerView recycleViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewContacts == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.txtViewImportContacts;
      TextView txtViewImportContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtViewImportContacts == null) {
        break missingId;
      }

      id = R.id.txtViewMessage;
      TextView txtViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMessage == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded, so every field handed to the constructor
      // is non-null.
      return new FragmentContactBinding((ConstraintLayout) rootView, imgNoContacts,
          layoutNoContacts, layoutProgress, noResult, recycleViewContacts, refresh,
          txtViewImportContacts, txtViewMessage);
    }
    // id holds the id whose lookup just failed. For example, if refresh is absent, the seven ids
    // before it were found and the message names R.id.refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
