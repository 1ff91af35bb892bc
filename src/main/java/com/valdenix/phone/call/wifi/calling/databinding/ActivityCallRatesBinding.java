/*
 * Exposes the views of the activity_call_rates layout through typed final fields, with its
 * ConstraintLayout root. The inflate overloads produce the view tree, and bind maps it to fields.
 * bind fetches twelve ids in a fixed sequence and aborts at the first absent one, throwing a
 * NullPointerException naming that id's resource. Only a tree where all twelve are present yields
 * an instance.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ornach.nobobutton.NoboButton;
import com.valdenix.phone.call.wifi.calling.R;

public final class ActivityCallRatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A NoboButton from the nobobutton library, not a platform Button; the view under R.id.btnBack
   * must be of that class for bind's typed assignment to succeed.
   */
  @NonNull
  public final NoboButton btnBack;

  /**
   * Text input found under R.id.editTextSearch and typed EditText, so it must be an EditText or a
   * subclass.
   */
  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final ConstraintLayout layoutHeading;

  /**
   * layoutNoCallRates and layoutProgress are both LinearLayouts; bind requires them present
   * whether or not they are visible.
   */
  @NonNull
  public final LinearLayout layoutNoCallRates;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final CardView layoutSearchBox;

  @NonNull
  public final RecyclerView listCallRates;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView txtCallRates;

  @NonNull
  public final TextView txtCredits;

  @NonNull
  public final TextView txtName;

  /**
   * Private; the only caller is bind, after all twelve lookups have returned non-null views.
   */
  private ActivityCallRatesBinding(@NonNull ConstraintLayout rootView, @NonNull NoboButton btnBack,
      @NonNull EditText editTextSearch, @NonNull ImageView imgSearchIcon,
      @NonNull ConstraintLayout layoutHeading, @NonNull LinearLayout layoutNoCallRates,
      @NonNull LinearLayout layoutProgress, @NonNull CardView layoutSearchBox,
      @NonNull RecyclerView listCallRates, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView txtCallRates, @NonNull TextView txtCredits, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.editTextSearch = editTextSearch;
    this.imgSearchIcon = imgSearchIcon;
    this.layoutHeading = layoutHeading;
    this.layoutNoCallRates = layoutNoCallRates;
    this.layoutProgress = layoutProgress;
    this.layoutSearchBox = layoutSearchBox;
    this.listCallRates = listCallRates;
    this.mainLayout = mainLayout;
    this.txtCallRates = txtCallRates;
    this.txtCredits = txtCredits;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are not resolved against a container, and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attachment, if asked for, happens only
    // afterward.
    View root = inflater.inflate(R.layout.activity_call_rates, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallRatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. The labeled block is left by break, so reaching its end without
    // the return means one lookup failed.
    missingId: {
      id = R.id.btnBack;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // throws ClassCastException here.
      NoboButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imgSearchIcon;
      ImageView imgSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      id = R.id.layoutHeading;
      ConstraintLayout layoutHeading = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeading == null) {
        break missingId;
      }

      id = R.id.layoutNoCallRates;
      LinearLayout layoutNoCallRates = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCallRates == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutSearchBox;
      CardView layoutSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBox == null) {
        break missingId;
      }

      id = R.id.listCallRates;
      RecyclerView listCallRates = ViewBindings.findChildViewById(rootView, id);
      if (listCallRates == null) {
        break missingId;
      }

      // mainLayout is a separate ConstraintLayout found beneath the root; the root cast below
      // applies only to rootView.
      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.txtCallRates;
      TextView txtCallRates = ViewBindings.findChildViewById(rootView, id);
      if (txtCallRates == null) {
        break missingId;
      }

      id = R.id.txtCredits;
      TextView txtCredits = ViewBindings.findChildViewById(rootView, id);
      if (txtCredits == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // All twelve references are non-null here. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new ActivityCallRatesBinding((ConstraintLayout) rootView, btnBack, editTextSearch,
          imgSearchIcon, layoutHeading, layoutNoCallRates, layoutProgress, layoutSearchBox,
          listCallRates, mainLayout, txtCallRates, txtCredits, txtName);
    }
    // For example, if every lookup up to layoutSearchBox resolves but listCallRates does not, id
    // is R.id.listCallRates. The message ends in its package:id/listCallRates name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
