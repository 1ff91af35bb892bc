/*
 * Binds the country picker layout's close button, search field, country list and toolbar to typed
 * fields. Both inflate methods build the tree and call bind. bind takes the root itself as one
 * field, looks up the other four children in order, and either returns a binding that never
 * changes or throws with the name of the first missing ID.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ornach.nobobutton.NoboButton;
import com.valdenix.phone.call.wifi.calling.R;

public final class LayoutSelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root; bind assigns the root view here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout bottomSelectCountry;

  @NonNull
  public final NoboButton btnClosePicker;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final RecyclerView listCountries;

  @NonNull
  public final Toolbar toolbar;

  private LayoutSelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSelectCountry, @NonNull NoboButton btnClosePicker,
      @NonNull EditText editTextSearch, @NonNull RecyclerView listCountries,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomSelectCountry = bottomSelectCountry;
    this.btnClosePicker = btnClosePicker;
    this.editTextSearch = editTextSearch;
    this.listCountries = listCountries;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the parent only supplies layout params here. A null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The root needs no lookup, so it cannot fail this block. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout bottomSelectCountry = (ConstraintLayout) rootView;

      // Lookups start from btnClosePicker, and id is set before each one so the throw can report
      // the failing view.
      id = R.id.btnClosePicker;
      NoboButton btnClosePicker = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePicker == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.listCountries;
      RecyclerView listCountries = ViewBindings.findChildViewById(rootView, id);
      if (listCountries == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // getRoot and bottomSelectCountry both return this one root view.
      return new LayoutSelectCountryBinding((ConstraintLayout) rootView, bottomSelectCountry,
          btnClosePicker, editTextSearch, listCountries, toolbar);
    }
    // Only the first absent view in the order btnClosePicker, editTextSearch, listCountries,
    // toolbar appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
