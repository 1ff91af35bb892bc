/*
 * Gives typed access to the views of the item_packages layout under a ConstraintLayout root: the
 * imgDot image, a nested layoutPackage container, a MaterialButton named materialBtnBuy, and name
 * and value text views. Compared with ItemPackageBinding it adds imgDot and types the buy control
 * as MaterialButton, so each class expects its own layout's children. Inflation always goes
 * through bind, which throws as soon as one of the five children is not found.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdenix.phone.call.wifi.calling.R;

public final class ItemPackagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ConstraintLayout layoutPackage;

  /**
   * Because the field is typed as MaterialButton, the view with this id must be a MaterialButton
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton materialBtnBuy;

  @NonNull
  public final TextView textViewPackageName;

  @NonNull
  public final TextView textViewPackageValue;

  private ItemPackagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDot,
      @NonNull ConstraintLayout layoutPackage, @NonNull MaterialButton materialBtnBuy,
      @NonNull TextView textViewPackageName, @NonNull TextView textViewPackageValue) {
    this.rootView = rootView;
    this.imgDot = imgDot;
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
  public static ItemPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation. Attaching is a separate step,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackagesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the child that was not found.
    // For example, with imgDot and layoutPackage present but no materialBtnBuy, the message names
    // materialBtnBuy and the two text views are skipped.
    missingId: {
      id = R.id.imgDot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.layoutPackage;
      ConstraintLayout layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.materialBtnBuy;
      MaterialButton materialBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (materialBtnBuy == null) {
        break missingId;
      }

      id = R.id.textViewPackageName;
      TextView textViewPackageName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageName == null) {
        break missingId;
      }

      id = R.id.textViewPackageValue;
      TextView textViewPackageValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the supplied view is not a ConstraintLayout.
      return new ItemPackagesBinding((ConstraintLayout) rootView, imgDot, layoutPackage,
          materialBtnBuy, textViewPackageName, textViewPackageValue);
    }
    // getResourceName turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
