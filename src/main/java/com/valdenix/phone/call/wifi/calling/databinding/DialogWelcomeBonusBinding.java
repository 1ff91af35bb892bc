/*
 * Binds the dialog_welcome_bonus layout's id-bearing views to typed final fields: two
 * AppCompatButtons, a LottieAnimationView and two TextViews. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind looks up each id in a fixed order
 * and either returns a fully populated holder or throws a NullPointerException naming the first id
 * it could not find. The root is kept private and reached only through getRoot, which the
 * ViewBinding interface requires.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdenix.phone.call.wifi.calling.R;

/**
 * This class holds a reference to the views that have ids in the layout file.
 * Each view has a public field that will have the same name and correspond to an id in your layout file.
 * This allow you to use them in source without having to call findViewById.
 */
public final class DialogWelcomeBonusBinding implements ViewBinding {
  /**
   * Holds the layout's top view; bind casts the incoming root to LinearLayout, so a layout whose
   * top element is another type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnWatchAd;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView txtWelcomeBonusDesc;

  @NonNull
  public final TextView txtWelcomeBonusTitle;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * non-null.
   */
  private DialogWelcomeBonusBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnWatchAd,
      @NonNull LottieAnimationView lottie, @NonNull TextView txtWelcomeBonusDesc,
      @NonNull TextView txtWelcomeBonusTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnWatchAd = btnWatchAd;
    this.lottie = lottie;
    this.txtWelcomeBonusDesc = txtWelcomeBonusDesc;
    this.txtWelcomeBonusTitle = txtWelcomeBonusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own root rather than
    // parent, which is what bind needs; a given parent still supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_welcome_bonus, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent is dereferenced here, so a non-null
      // parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBonusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnWatchAd;
      AppCompatButton btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.txtWelcomeBonusDesc;
      TextView txtWelcomeBonusDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeBonusDesc == null) {
        break missingId;
      }

      id = R.id.txtWelcomeBonusTitle;
      TextView txtWelcomeBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeBonusTitle == null) {
        break missingId;
      }

      return new DialogWelcomeBonusBinding((LinearLayout) rootView, btnCancel, btnWatchAd, lottie,
          txtWelcomeBonusDesc, txtWelcomeBonusTitle);
    }
    // id still holds the last value assigned before the break. For example, if btnCancel and
    // btnWatchAd are found but lottie is not, id is R.id.lottie and getResourceName returns its
    // full package:id/lottie style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
