/*
 * Binds the views of the phone-number entry layout to typed public fields so callers can reach
 * them without their own ID lookups. Both inflate methods build the view tree and then pass it to
 * bind. Given an existing view, bind either finds every required child or throws an exception that
 * names the first ID it could not find. An instance holds only these references: each field is
 * final and set once by the private constructor, so a binding never changes after bind returns.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ornach.nobobutton.NoboButton;
import com.valdenix.phone.call.wifi.calling.R;

public final class LayoutEnterPhoneNumberBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which narrows the View return type of
   * ViewBinding to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoboButton btnCont;

  @NonNull
  public final EditText editTextMobileNo;

  @NonNull
  public final ImageView imgIconOpen;

  @NonNull
  public final ConstraintLayout layoutSelectCountry;

  @NonNull
  public final ConstraintLayout mainMobileNumber;

  @NonNull
  public final TextView txtDialCode;

  @NonNull
  public final TextView txtMobileNoDesp;

  @NonNull
  public final TextView txtVerifyPhoneNo;

  @NonNull
  public final TextView txtViewCountry;

  @NonNull
  public final View viewPhoneNumber;

  /**
   * The constructor is private, so instances come only from bind, after every child lookup has
   * returned non-null.
   */
  private LayoutEnterPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoboButton btnCont, @NonNull EditText editTextMobileNo,
      @NonNull ImageView imgIconOpen, @NonNull ConstraintLayout layoutSelectCountry,
      @NonNull ConstraintLayout mainMobileNumber, @NonNull TextView txtDialCode,
      @NonNull TextView txtMobileNoDesp, @NonNull TextView txtVerifyPhoneNo,
      @NonNull TextView txtViewCountry, @NonNull View viewPhoneNumber) {
    this.rootView = rootView;
    this.btnCont = btnCont;
    this.editTextMobileNo = editTextMobileNo;
    this.imgIconOpen = imgIconOpen;
    this.layoutSelectCountry = layoutSelectCountry;
    this.mainMobileNumber = mainMobileNumber;
    this.txtDialCode = txtDialCode;
    this.txtMobileNoDesp = txtMobileNoDesp;
    this.txtVerifyPhoneNo = txtVerifyPhoneNo;
    this.txtViewCountry = txtViewCountry;
    this.viewPhoneNumber = viewPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving the attaching to addView below. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_enter_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the ID that failed. Reaching the return means all ten children were found.
    missingId: {
      id = R.id.btnCont;
      // findChildViewById searches under the root's children, not the root itself, and returns
      // null when nothing matches.
      NoboButton btnCont = ViewBindings.findChildViewById(rootView, id);
      if (btnCont == null) {
        break missingId;
      }

      id = R.id.editTextMobileNo;
      EditText editTextMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNo == null) {
        break missingId;
      }

      id = R.id.imgIconOpen;
      ImageView imgIconOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgIconOpen == null) {
        break missingId;
      }

      id = R.id.layoutSelectCountry;
      ConstraintLayout layoutSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCountry == null) {
        break missingId;
      }

      id = R.id.mainMobileNumber;
      ConstraintLayout mainMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mainMobileNumber == null) {
        break missingId;
      }

      id = R.id.txtDialCode;
      TextView txtDialCode = ViewBindings.findChildViewById(rootView, id);
      if (txtDialCode == null) {
        break missingId;
      }

      id = R.id.txtMobileNoDesp;
      TextView txtMobileNoDesp = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNoDesp == null) {
        break missingId;
      }

      id = R.id.txtVerifyPhoneNo;
      TextView txtVerifyPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyPhoneNo == null) {
        break missingId;
      }

      id = R.id.txtViewCountry;
      TextView txtViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCountry == null) {
        break missingId;
      }

      id = R.id.viewPhoneNumber;
      View viewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new LayoutEnterPhoneNumberBinding((ConstraintLayout) rootView, btnCont,
          editTextMobileNo, imgIconOpen, layoutSelectCountry, mainMobileNumber, txtDialCode,
          txtMobileNoDesp, txtVerifyPhoneNo, txtViewCountry, viewPhoneNumber);
    }
    // Lookups run in field order, so only the first missing view is reported. For example, if
    // btnCont and txtDialCode are both absent, the message names btnCont. getResourceName gives
    // the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
