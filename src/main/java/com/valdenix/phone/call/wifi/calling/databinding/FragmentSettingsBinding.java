/*
 * Holds typed references to the root LinearLayout of the fragment_settings layout and to its six
 * LinearLayout rows, so callers reach them without their own findViewById calls. Both inflate
 * overloads end in bind. Because the constructor is private and bind is the only caller, bind is
 * the only place a binding is created. bind either resolves every row and returns a complete
 * binding or throws, so a binding never holds a null field.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private so it is reached only through
   * the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public row is found by its ID somewhere below the root and set exactly once in the
   * constructor.
   */
  @NonNull
  public final LinearLayout loutCallerID;

  @NonNull
  public final LinearLayout loutContactUs;

  @NonNull
  public final LinearLayout loutPrivacyPolicy;

  @NonNull
  public final LinearLayout loutPrivacyPolicyConsent;

  @NonNull
  public final LinearLayout loutRateApp;

  @NonNull
  public final LinearLayout loutShareApp;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loutCallerID, @NonNull LinearLayout loutContactUs,
      @NonNull LinearLayout loutPrivacyPolicy, @NonNull LinearLayout loutPrivacyPolicyConsent,
      @NonNull LinearLayout loutRateApp, @NonNull LinearLayout loutShareApp) {
    this.rootView = rootView;
    this.loutCallerID = loutCallerID;
    this.loutContactUs = loutContactUs;
    this.loutPrivacyPolicy = loutPrivacyPolicy;
    this.loutPrivacyPolicyConsent = loutPrivacyPolicyConsent;
    this.loutRateApp = loutRateApp;
    this.loutShareApp = loutShareApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, still supplies layout parameters,
    // but inflate then returns the layout's own root rather than the parent, and that root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated view; attachToParent
      // true expects a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that failed. For
    // example, if loutCallerID and loutContactUs are found but loutPrivacyPolicy is not, id equals
    // R.id.loutPrivacyPolicy at the break, and the later rows are never searched.
    missingId: {
      id = R.id.loutCallerID;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      LinearLayout loutCallerID = ViewBindings.findChildViewById(rootView, id);
      if (loutCallerID == null) {
        break missingId;
      }

      id = R.id.loutContactUs;
      LinearLayout loutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (loutContactUs == null) {
        break missingId;
      }

      id = R.id.loutPrivacyPolicy;
      LinearLayout loutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (loutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.loutPrivacyPolicyConsent;
      LinearLayout loutPrivacyPolicyConsent = ViewBindings.findChildViewById(rootView, id);
      if (loutPrivacyPolicyConsent == null) {
        break missingId;
      }

      id = R.id.loutRateApp;
      LinearLayout loutRateApp = ViewBindings.findChildViewById(rootView, id);
      if (loutRateApp == null) {
        break missingId;
      }

      id = R.id.loutShareApp;
      LinearLayout loutShareApp = ViewBindings.findChildViewById(rootView, id);
      if (loutShareApp == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here even after every lookup succeeded.
      return new FragmentSettingsBinding((LinearLayout) rootView, loutCallerID, loutContactUs,
          loutPrivacyPolicy, loutPrivacyPolicyConsent, loutRateApp, loutShareApp);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a row fails at bind time with the row's resource name, rather than later
    // at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
