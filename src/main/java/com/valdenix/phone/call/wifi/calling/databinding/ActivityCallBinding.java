/*
 * Gives typed, direct access to twelve required views of the activity_call layout and to its
 * ConstraintLayout root. Both inflate overloads create the view tree and pass it to bind. bind
 * resolves each id in a fixed order and constructs the instance only when every lookup succeeds.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id not found.
 * All fields are final, so a binding keeps pointing at the views of the tree it was built from.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class ActivityCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDisplayPic;

  /**
   * Typed AppCompatImageView, unlike the other image fields, so the view under R.id.imgBtnEndCall
   * must be of that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgBtnEndCall;

  /**
   * Filled from the id img_view_display_picture, not from an id spelled like this field, so a
   * layout search by field name will not find it.
   */
  @NonNull
  public final ImageView imgViewDisplayPicture;

  @NonNull
  public final ImageView imgViewHold;

  @NonNull
  public final ImageView imgViewMute;

  @NonNull
  public final ImageView imgViewSpeaker;

  @NonNull
  public final ConstraintLayout layoutMode;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView textViewIcon;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView txtContactPhoneNo;

  @NonNull
  public final TextView txtViewCallDuration;

  /**
   * Private, so bind is the only way an instance is created; it receives only non-null views that
   * bind has already found.
   */
  private ActivityCallBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardDisplayPic,
      @NonNull AppCompatImageView imgBtnEndCall, @NonNull ImageView imgViewDisplayPicture,
      @NonNull ImageView imgViewHold, @NonNull ImageView imgViewMute,
      @NonNull ImageView imgViewSpeaker, @NonNull ConstraintLayout layoutMode,
      @NonNull ConstraintLayout layoutTop, @NonNull TextView textViewIcon,
      @NonNull TextView textViewName, @NonNull TextView txtContactPhoneNo,
      @NonNull TextView txtViewCallDuration) {
    this.rootView = rootView;
    this.cardDisplayPic = cardDisplayPic;
    this.imgBtnEndCall = imgBtnEndCall;
    this.imgViewDisplayPicture = imgViewDisplayPicture;
    this.imgViewHold = imgViewHold;
    this.imgViewMute = imgViewMute;
    this.imgViewSpeaker = imgViewSpeaker;
    this.layoutMode = layoutMode;
    this.layoutTop = layoutTop;
    this.textViewIcon = textViewIcon;
    this.textViewName = textViewName;
    this.txtContactPhoneNo = txtContactPhoneNo;
    this.txtViewCallDuration = txtViewCallDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, so the view handed to bind is always
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // Calling this with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first failure. When several views are absent,
    // only the earliest one in this sequence is reported.
    missingId: {
      id = R.id.cardDisplayPic;
      CardView cardDisplayPic = ViewBindings.findChildViewById(rootView, id);
      if (cardDisplayPic == null) {
        break missingId;
      }

      id = R.id.imgBtnEndCall;
      AppCompatImageView imgBtnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnEndCall == null) {
        break missingId;
      }

      // The id name differs from the field name: snake case here, camel case in the field.
      id = R.id.img_view_display_picture;
      ImageView imgViewDisplayPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDisplayPicture == null) {
        break missingId;
      }

      id = R.id.imgViewHold;
      ImageView imgViewHold = ViewBindings.findChildViewById(rootView, id);
      if (imgViewHold == null) {
        break missingId;
      }

      id = R.id.imgViewMute;
      ImageView imgViewMute = ViewBindings.findChildViewById(rootView, id);
      if (imgViewMute == null) {
        break missingId;
      }

      id = R.id.imgViewSpeaker;
      ImageView imgViewSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (imgViewSpeaker == null) {
        break missingId;
      }

      id = R.id.layoutMode;
      // Two ConstraintLayout children, layoutMode and layoutTop, are looked up separately from the
      // root. The cast at construction only concerns rootView itself.
      ConstraintLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textViewIcon;
      TextView textViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (textViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.txtContactPhoneNo;
      TextView txtContactPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (txtContactPhoneNo == null) {
        break missingId;
      }

      id = R.id.txtViewCallDuration;
      TextView txtViewCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCallDuration == null) {
        break missingId;
      }

      // Reached only when all twelve locals are non-null. The root cast requires the inflated root
      // to be a ConstraintLayout.
      return new ActivityCallBinding((ConstraintLayout) rootView, cardDisplayPic, imgBtnEndCall,
          imgViewDisplayPicture, imgViewHold, imgViewMute, imgViewSpeaker, layoutMode, layoutTop,
          textViewIcon, textViewName, txtContactPhoneNo, txtViewCallDuration);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName turns it
    // into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
