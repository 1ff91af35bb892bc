/*
 * Binds the fragment_country_picker layout's id-bearing views to typed final fields: an EditText,
 * a RecyclerView, two TextViews and a ProgressBar under a RelativeLayout root. The inflate
 * overloads build the tree and delegate to bind, which checks the five ids in declaration order.
 * bind returns a complete holder only if every id resolves; otherwise it throws a
 * NullPointerException carrying the missing id's resource name. getRoot returns the RelativeLayout
 * cast from the bound root.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

/**
 * This class holds a reference to the views that have ids in the layout file.
 * Each view has a public field that will have the same name and correspond to an id in your layout file.
 * This allow you to use them in source without having to call findViewById.
 */
public final class FragmentCountryPickerBinding implements ViewBinding {
  /**
   * bind casts the incoming root to RelativeLayout, so this layout's top element must be that type
   * or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTxtSearchCountry;

  @NonNull
  public final RecyclerView listCountries;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtViewCountries;

  /**
   * Private so instances come only from bind, which passes non-null views for every parameter.
   */
  private FragmentCountryPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTxtSearchCountry, @NonNull RecyclerView listCountries,
      @NonNull TextView noResult, @NonNull ProgressBar progressBar,
      @NonNull TextView txtViewCountries) {
    this.rootView = rootView;
    this.editTxtSearchCountry = editTxtSearchCountry;
    this.listCountries = listCountries;
    this.noResult = noResult;
    this.progressBar = progressBar;
    this.txtViewCountries = txtViewCountries;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; attaching, when requested,
    // happens by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_country_picker, parent, false);
    if (attachToParent) {
      // parent is used without a null check, so attachToParent true requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Resource ids here mix snake_case and camelCase, but the fields are camelCase either way:
      // edit_txt_search_country is held in editTxtSearchCountry and list_countries in
      // listCountries.
      id = R.id.edit_txt_search_country;
      EditText editTxtSearchCountry = ViewBindings.findChildViewById(rootView, id);
      if (editTxtSearchCountry == null) {
        break missingId;
      }

      id = R.id.list_countries;
      RecyclerView listCountries = ViewBindings.findChildViewById(rootView, id);
      if (listCountries == null) {
        break missingId;
      }

      // FragmentContactBinding also looks up R.id.noResult. That is harmless because each bind
      // searches only the tree rooted at its own rootView.
      id = R.id.noResult;
      TextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtViewCountries;
      TextView txtViewCountries = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCountries == null) {
        break missingId;
      }

      return new FragmentCountryPickerBinding((RelativeLayout) rootView, editTxtSearchCountry,
          listCountries, noResult, progressBar, txtViewCountries);
    }
    // If, say, the first two views resolve but noResult does not, id is R.id.noResult here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
