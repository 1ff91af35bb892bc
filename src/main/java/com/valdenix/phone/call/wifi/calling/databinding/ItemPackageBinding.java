/*
 * Gives typed access to the views of the item_package layout. Its ConstraintLayout root holds a
 * nested layoutPackage container, materialBtnBuy, and two text views for the package name and
 * value. Callers either use an inflate overload or pass an already inflated root to bind. Both
 * paths end in bind, which checks all four children before it builds the object. materialBtnBuy is
 * typed as a plain TextView in this class.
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

public final class ItemPackageBinding implements ViewBinding {
  /**
   * getRoot() returns this ConstraintLayout. layoutPackage is a separate view found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutPackage;

  /**
   * Because the field is typed as TextView, any TextView subclass in the layout binds here.
   */
  @NonNull
  public final TextView materialBtnBuy;

  @NonNull
  public final TextView textViewPackageName;

  @NonNull
  public final TextView textViewPackageValue;

  private ItemPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutPackage, @NonNull TextView materialBtnBuy,
      @NonNull TextView textViewPackageName, @NonNull TextView textViewPackageValue) {
    this.rootView = rootView;
    this.layoutPackage = layoutPackage;
    this.materialBtnBuy = materialBtnBuy;
    this.textViewPackageName = textViewPackageName;
    this.textViewPackageValue = textViewPackageValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by hand afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null one sets id and breaks to the throw, so the
    // children after it are not looked up.
    missingId: {
      ConstraintLayout layoutPackage = ViewBindings.findChildViewById(rootView, R.id.layoutPackage);
      if (layoutPackage == null) {
        id = R.id.layoutPackage;
        break missingId;
      }

      TextView materialBtnBuy = ViewBindings.findChildViewById(rootView, R.id.materialBtnBuy);
      if (materialBtnBuy == null) {
        id = R.id.materialBtnBuy;
        break missingId;
      }

      TextView textViewPackageName = ViewBindings.findChildViewById(rootView, R.id.textViewPackageName);
      if (textViewPackageName == null) {
        id = R.id.textViewPackageName;
        break missingId;
      }

      TextView textViewPackageValue = ViewBindings.findChildViewById(rootView, R.id.textViewPackageValue);
      if (textViewPackageValue == null) {
        id = R.id.textViewPackageValue;
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even after all
      // four children were found.
      return new ItemPackageBinding((ConstraintLayout) rootView, layoutPackage, materialBtnBuy,
          textViewPackageName, textViewPackageValue);
    }
    // The message names only the first missing child. For example, when both text views are absent
    // it reports textViewPackageName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
