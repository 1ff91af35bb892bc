/*
 * Binds the reward dialog's image, Lottie animation and three text views to typed fields under a
 * CardView root. Both inflate methods build the tree and pass it to bind. bind finds the five
 * children in a fixed order and builds an unchanging binding, or throws with the resource name of
 * the first ID it could not find.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdenix.phone.call.wifi.calling.R;

public final class LayoutRewardDialogBinding implements ViewBinding {
  /**
   * The root's declared type is CardView, so getRoot returns it without a cast and bind requires
   * the root to be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCongrats;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView textViewCongrats;

  @NonNull
  public final TextView txtRewardMessage;

  @NonNull
  public final TextView txtViewGotIt;

  private LayoutRewardDialogBinding(@NonNull CardView rootView, @NonNull ImageView imgCongrats,
      @NonNull LottieAnimationView lottie, @NonNull TextView textViewCongrats,
      @NonNull TextView txtRewardMessage, @NonNull TextView txtViewGotIt) {
    this.rootView = rootView;
    this.imgCongrats = imgCongrats;
    this.lottie = lottie;
    this.textViewCongrats = textViewCongrats;
    this.txtRewardMessage = txtRewardMessage;
    this.txtViewGotIt = txtViewGotIt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block turns every failed lookup into a jump to the shared throw, with id naming
    // the view that was missing.
    missingId: {
      id = R.id.imgCongrats;
      ImageView imgCongrats = ViewBindings.findChildViewById(rootView, id);
      if (imgCongrats == null) {
        break missingId;
      }

      id = R.id.lottie;
      // Like the other lookups, this returns null if the layout has no child with this ID, which
      // ends the block.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.textViewCongrats;
      TextView textViewCongrats = ViewBindings.findChildViewById(rootView, id);
      if (textViewCongrats == null) {
        break missingId;
      }

      id = R.id.txtRewardMessage;
      TextView txtRewardMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardMessage == null) {
        break missingId;
      }

      id = R.id.txtViewGotIt;
      TextView txtViewGotIt = ViewBindings.findChildViewById(rootView, id);
      if (txtViewGotIt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a CardView.
      return new LayoutRewardDialogBinding((CardView) rootView, imgCongrats, lottie,
          textViewCongrats, txtRewardMessage, txtViewGotIt);
    }
    // The order is imgCongrats, lottie, textViewCongrats, txtRewardMessage, txtViewGotIt. If
    // lottie and txtViewGotIt are both missing, lottie is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
