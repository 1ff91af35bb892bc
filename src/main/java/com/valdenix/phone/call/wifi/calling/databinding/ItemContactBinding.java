/*
 * Binds the item_contact layout, a LinearLayout root holding an ImageView, a CardView, a second
 * ImageView and three TextViews. bind looks up all six children and passes them together to the
 * private constructor. Both inflate overloads funnel into bind, so a returned binding always has
 * every field set. IDs written with underscores fill camel-case fields; for example,
 * R.id.txt_view_phone_no fills txtViewPhoneNo.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the ID btnCall and typed as ImageView, so the view carrying that ID must be an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView btnCall;

  /**
   * A CardView found below the root, separate from the LinearLayout root returned by getRoot.
   */
  @NonNull
  public final CardView cardDisplayPic;

  @NonNull
  public final ImageView imgViewDisplayPicture;

  @NonNull
  public final TextView txtViewDisplayName;

  @NonNull
  public final TextView txtViewIcon;

  @NonNull
  public final TextView txtViewPhoneNo;

  /**
   * Private, so instances exist only after bind has found all six children.
   */
  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCall,
      @NonNull CardView cardDisplayPic, @NonNull ImageView imgViewDisplayPicture,
      @NonNull TextView txtViewDisplayName, @NonNull TextView txtViewIcon,
      @NonNull TextView txtViewPhoneNo) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.cardDisplayPic = cardDisplayPic;
    this.imgViewDisplayPicture = imgViewDisplayPicture;
    this.txtViewDisplayName = txtViewDisplayName;
    this.txtViewIcon = txtViewIcon;
    this.txtViewPhoneNo = txtViewPhoneNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller decides where the row goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; passing true would return the
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      // The root is added to the parent only after inflation, which requires a non-null parent
      // when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Six lookups run in the field order. The first null breaks out with id naming that child. For
    // example, if img_view_display_picture is absent, id is R.id.img_view_display_picture, and the
    // three TextViews are never searched.
    missingId: {
      id = R.id.btnCall;
      // The returned view is cast at this assignment to ImageView; a view of another type under
      // this ID throws ClassCastException instead of returning null.
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.cardDisplayPic;
      CardView cardDisplayPic = ViewBindings.findChildViewById(rootView, id);
      if (cardDisplayPic == null) {
        break missingId;
      }

      // The ID is spelled with underscores while the field is camel case; renaming either the
      // layout ID or this constant changes which view is found.
      id = R.id.img_view_display_picture;
      ImageView imgViewDisplayPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDisplayPicture == null) {
        break missingId;
      }

      id = R.id.txt_view_display_name;
      TextView txtViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDisplayName == null) {
        break missingId;
      }

      id = R.id.txt_view_icon;
      TextView txtViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtViewIcon == null) {
        break missingId;
      }

      id = R.id.txt_view_phone_no;
      TextView txtViewPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPhoneNo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot.
      return new ItemContactBinding((LinearLayout) rootView, btnCall, cardDisplayPic,
          imgViewDisplayPicture, txtViewDisplayName, txtViewIcon, txtViewPhoneNo);
    }
    // Only a break reaches this point; the numeric ID becomes a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing child is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
