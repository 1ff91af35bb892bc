/*
 * Gives typed access to the views of the layout_enter_code layout. Its ConstraintLayout root holds
 * a nested layoutCode container, an OtpView from the com.mukesh library, and the text views
 * textViewResendCode, txtCodeDesp and txtEnterCode. Both inflate overloads end in bind, which
 * looks up the five children in order. bind builds the instance only when all of them are found
 * and otherwise throws naming the first one missing.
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

import com.mukesh.OtpView;
import com.valdenix.phone.call.wifi.calling.R;

public final class LayoutEnterCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutCode;

  /**
   * OtpView comes from an outside library, so the view with the otpView id must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView textViewResendCode;

  @NonNull
  public final TextView txtCodeDesp;

  @NonNull
  public final TextView txtEnterCode;

  private LayoutEnterCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutCode, @NonNull OtpView otpView,
      @NonNull TextView textViewResendCode, @NonNull TextView txtCodeDesp,
      @NonNull TextView txtEnterCode) {
    this.rootView = rootView;
    this.layoutCode = layoutCode;
    this.otpView = otpView;
    this.textViewResendCode = textViewResendCode;
    this.txtCodeDesp = txtCodeDesp;
    this.txtEnterCode = txtEnterCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. Attaching is a separate step that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    // Here id is set only inside each failed branch, but the result is the same as setting it
    // before each lookup: the first absent child's id reaches the throw. For example, a tree with
    // layoutCode and otpView but no textViewResendCode reports textViewResendCode and never looks
    // up txtCodeDesp or txtEnterCode.
    missingId: {
      ConstraintLayout layoutCode = ViewBindings.findChildViewById(rootView, R.id.layoutCode);
      if (layoutCode == null) {
        id = R.id.layoutCode;
        break missingId;
      }

      OtpView otpView = ViewBindings.findChildViewById(rootView, R.id.otpView);
      if (otpView == null) {
        id = R.id.otpView;
        break missingId;
      }

      TextView textViewResendCode = ViewBindings.findChildViewById(rootView, R.id.textViewResendCode);
      if (textViewResendCode == null) {
        id = R.id.textViewResendCode;
        break missingId;
      }

      TextView txtCodeDesp = ViewBindings.findChildViewById(rootView, R.id.txtCodeDesp);
      if (txtCodeDesp == null) {
        id = R.id.txtCodeDesp;
        break missingId;
      }

      TextView txtEnterCode = ViewBindings.findChildViewById(rootView, R.id.txtEnterCode);
      if (txtEnterCode == null) {
        id = R.id.txtEnterCode;
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // after all five children were found.
      return new LayoutEnterCodeBinding((ConstraintLayout) rootView, layoutCode, otpView,
          textViewResendCode, txtCodeDesp, txtEnterCode);
    }
    // The NullPointerException carries the missing view's full resource name, so the log shows
    // exactly which child of the layout was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
