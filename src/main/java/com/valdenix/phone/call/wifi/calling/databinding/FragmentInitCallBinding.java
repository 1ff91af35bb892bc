/*
 * Holds typed references to the views of the fragment_init_call layout, rooted at a
 * RelativeLayout: buttons, a progress bar, an image inside a card and several text views. The
 * inflate overloads build the tree from R.layout.fragment_init_call and pass it to bind. bind
 * checks each required id in a fixed order and throws naming the first one missing, so a returned
 * binding has every field set.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class FragmentInitCallBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardDisplayPic;

  @NonNull
  public final ImageView imgViewDisplayPicture;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatButton materialBtnCall;

  @NonNull
  public final AppCompatButton materialBtnCancel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Field and id are both spelled texViewPhoneNo, so code that uses this binding must use that
   * spelling.
   */
  @NonNull
  public final TextView texViewPhoneNo;

  @NonNull
  public final TextView textViewCallRate;

  @NonNull
  public final TextView textViewCurrentBalance;

  @NonNull
  public final TextView textViewIcon;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtCallRate;

  /**
   * Private so that only bind, after finding every view, can create an instance; each argument is
   * stored as given.
   */
  private FragmentInitCallBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardDisplayPic, @NonNull ImageView imgViewDisplayPicture,
      @NonNull LinearLayout layoutContent, @NonNull AppCompatButton materialBtnCall,
      @NonNull AppCompatButton materialBtnCancel, @NonNull ProgressBar progressBar,
      @NonNull TextView texViewPhoneNo, @NonNull TextView textViewCallRate,
      @NonNull TextView textViewCurrentBalance, @NonNull TextView textViewIcon,
      @NonNull TextView textViewName, @NonNull TextView txtBalance, @NonNull TextView txtCallRate) {
    this.rootView = rootView;
    this.cardDisplayPic = cardDisplayPic;
    this.imgViewDisplayPicture = imgViewDisplayPicture;
    this.layoutContent = layoutContent;
    this.materialBtnCall = materialBtnCall;
    this.materialBtnCancel = materialBtnCancel;
    this.progressBar = progressBar;
    this.texViewPhoneNo = texViewPhoneNo;
    this.textViewCallRate = textViewCallRate;
    this.textViewCurrentBalance = textViewCurrentBalance;
    this.textViewIcon = textViewIcon;
    this.textViewName = textViewName;
    this.txtBalance = txtBalance;
    this.txtCallRate = txtCallRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root itself; parent is used only to
    // derive its layout parameters, and attachment happens below.
    View root = inflater.inflate(R.layout.fragment_init_call, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup that fails breaks here with id set to the missing view's id; completing the
    // block means returning a binding.
    missingId: {
      id = R.id.cardDisplayPic;
      CardView cardDisplayPic = ViewBindings.findChildViewById(rootView, id);
      if (cardDisplayPic == null) {
        break missingId;
      }

      // The resource id is img_view_display_picture while the field is imgViewDisplayPicture; the
      // error message uses the resource name, not the field name.
      id = R.id.img_view_display_picture;
      ImageView imgViewDisplayPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDisplayPicture == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.materialBtnCall;
      // Declared as AppCompatButton, so a plain Button with this id in the layout would fail the
      // assignment cast with ClassCastException rather than the missing-id exception.
      AppCompatButton materialBtnCall = ViewBindings.findChildViewById(rootView, id);
      if (materialBtnCall == null) {
        break missingId;
      }

      id = R.id.materialBtnCancel;
      AppCompatButton materialBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (materialBtnCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.texViewPhoneNo;
      TextView texViewPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (texViewPhoneNo == null) {
        break missingId;
      }

      id = R.id.textViewCallRate;
      TextView textViewCallRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCallRate == null) {
        break missingId;
      }

      id = R.id.textViewCurrentBalance;
      TextView textViewCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentBalance == null) {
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

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtCallRate;
      TextView txtCallRate = ViewBindings.findChildViewById(rootView, id);
      if (txtCallRate == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root class
      // throws ClassCastException here.
      return new FragmentInitCallBinding((RelativeLayout) rootView, cardDisplayPic,
          imgViewDisplayPicture, layoutContent, materialBtnCall, materialBtnCancel, progressBar,
          texViewPhoneNo, textViewCallRate, textViewCurrentBalance, textViewIcon, textViewName,
          txtBalance, txtCallRate);
    }
    // For example, if txtBalance were absent while every earlier id was found, the message would
    // end in :id/txtBalance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
