/*
 * Inflates or wraps the get-started layout. It checks once that the button, the check box and the
 * terms text are present, then exposes them as fields so callers need no further lookups.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

/**
 * Binding for R.layout.activity_get_started: the policy text, its check box and the button.
 */
public final class ActivityGetStartedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGetStarted;

  @NonNull
  public final AppCompatCheckBox chkSignupPolicy;

  @NonNull
  public final TextView txtTermsCondition;

  private ActivityGetStartedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGetStarted, @NonNull AppCompatCheckBox chkSignupPolicy,
      @NonNull TextView txtTermsCondition) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.chkSignupPolicy = chkSignupPolicy;
    this.txtTermsCondition = txtTermsCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the parent only supplies layout params. Attaching is done
    // by addView below, so the same root is then passed to bind. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetStartedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btnGetStarted;
      // findChildViewById searches the root's children and their descendants, but not the root
      // view itself.
      AppCompatButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.chkSignupPolicy;
      AppCompatCheckBox chkSignupPolicy = ViewBindings.findChildViewById(rootView, id);
      if (chkSignupPolicy == null) {
        break missingId;
      }

      id = R.id.txtTermsCondition;
      TextView txtTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsCondition == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGetStartedBinding((LinearLayout) rootView, btnGetStarted, chkSignupPolicy,
          txtTermsCondition);
    }
    // Turns the id that failed the lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
