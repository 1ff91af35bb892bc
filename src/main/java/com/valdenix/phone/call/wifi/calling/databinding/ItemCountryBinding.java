/*
 * Binds the item_country layout, whose ConstraintLayout root also serves as the itemCountry field
 * and holds three TextViews. The inflate overloads end in bind. bind takes the root directly,
 * searches the three text IDs in turn, and builds the binding only when all are found. Otherwise
 * it throws naming the first missing ID.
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

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the one getRoot returns, because bind assigns the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout itemCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvFlag;

  /**
   * Called only from bind, with itemCountry and rootView being one view.
   */
  private ItemCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCountry, @NonNull TextView tvCountryCode,
      @NonNull TextView tvCountryName, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.itemCountry = itemCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind, where the root is
    // needed for itemCountry.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      // Manual attach; a true attachToParent requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // itemCountry comes from a cast, not a search, because findChildViewById does not check the
      // root itself. If the root is not a ConstraintLayout, this cast throws before id is ever
      // set, so getResourceName is never reached.
      ConstraintLayout itemCountry = (ConstraintLayout) rootView;

      id = R.id.tv_country_code;
      // Searches only the root's descendants; a null result means no child carries
      // tv_country_code.
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // For example, with both name and code present but tv_flag absent, the break leaves id equal
      // to R.id.tv_flag.
      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      // The root is cast a second time to fill the private rootView field; the cast already
      // succeeded above.
      return new ItemCountryBinding((ConstraintLayout) rootView, itemCountry, tvCountryCode,
          tvCountryName, tvFlag);
    }
    // Runs only after one of the three text lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
