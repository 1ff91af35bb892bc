/*
 * Binds the login screen's layout, whose FrameLayout root holds three included sub-layouts: a
 * country picker, a code entry and a phone number entry. inflate builds the view tree and passes
 * it to bind. bind finds each include by ID, wraps it in that include's own binding class, and
 * stores the three bindings as public fields so callers can reach the nested views.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

/**
 * This class holds a reference to the views that have ids in the layout file.
 * Each view has a public field that will have the same name and correspond to an id in your layout file.
 * This allow you to use them in source without having to call findViewById.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutSelectCountryBinding layoutCountryPicker;

  @NonNull
  public final LayoutEnterCodeBinding layoutEnterCode;

  @NonNull
  public final LayoutEnterPhoneNumberBinding layoutPhoneNumber;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSelectCountryBinding layoutCountryPicker,
      @NonNull LayoutEnterCodeBinding layoutEnterCode,
      @NonNull LayoutEnterPhoneNumberBinding layoutPhoneNumber) {
    this.rootView = rootView;
    this.layoutCountryPicker = layoutCountryPicker;
    this.layoutEnterCode = layoutEnterCode;
    this.layoutPhoneNumber = layoutPhoneNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. Attaching happens
    // separately below, and asking for it with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error report with id still set
    // to the ID that was not found; only a full pass reaches the return.
    missingId: {
      id = R.id.layoutCountryPicker;
      View layoutCountryPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryPicker == null) {
        break missingId;
      }
      LayoutSelectCountryBinding binding_layoutCountryPicker = LayoutSelectCountryBinding.bind(layoutCountryPicker);

      id = R.id.layoutEnterCode;
      View layoutEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterCode == null) {
        break missingId;
      }
      LayoutEnterCodeBinding binding_layoutEnterCode = LayoutEnterCodeBinding.bind(layoutEnterCode);

      id = R.id.layoutPhoneNumber;
      View layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }
      LayoutEnterPhoneNumberBinding binding_layoutPhoneNumber = LayoutEnterPhoneNumberBinding.bind(layoutPhoneNumber);

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((FrameLayout) rootView, binding_layoutCountryPicker,
          binding_layoutEnterCode, binding_layoutPhoneNumber);
    }
    // getResourceName turns the int ID into its resource name, so the message names the missing
    // include rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
