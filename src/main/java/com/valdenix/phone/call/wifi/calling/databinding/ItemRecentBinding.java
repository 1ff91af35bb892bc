/*
 * Gives typed access to the views of the item_recent layout: a LinearLayout row with btnCall, a
 * cardDisplayPic card, an imgCallMade image, an image for the display picture, and text views for
 * a display name, an icon and a timestamp. The inflate overloads create the row and delegate to
 * bind. bind looks up all seven children in order and builds the instance, or throws naming the
 * first one it cannot find.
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

public final class ItemRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCall;

  /**
   * cardDisplayPic and imgViewDisplayPicture are looked up separately, and bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final CardView cardDisplayPic;

  @NonNull
  public final ImageView imgCallMade;

  @NonNull
  public final ImageView imgViewDisplayPicture;

  @NonNull
  public final TextView txtViewDisplayName;

  @NonNull
  public final TextView txtViewIcon;

  @NonNull
  public final TextView txtViewTimestamp;

  private ItemRecentBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCall,
      @NonNull CardView cardDisplayPic, @NonNull ImageView imgCallMade,
      @NonNull ImageView imgViewDisplayPicture, @NonNull TextView txtViewDisplayName,
      @NonNull TextView txtViewIcon, @NonNull TextView txtViewTimestamp) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.cardDisplayPic = cardDisplayPic;
    this.imgCallMade = imgCallMade;
    this.imgViewDisplayPicture = imgViewDisplayPicture;
    this.txtViewDisplayName = txtViewDisplayName;
    this.txtViewIcon = txtViewIcon;
    this.txtViewTimestamp = txtViewTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true the row is added
    // next, and this needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentBinding bind(@NonNull View rootView) {
    int id;
    // Each child's id is stored before its lookup, so the first null lookup breaks out with id
    // naming that child. For example, a row that lacks both txt_view_icon and txt_view_timestamp
    // reports only txt_view_icon, because checking stops at the first miss.
    missingId: {
      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.cardDisplayPic;
      CardView cardDisplayPic = ViewBindings.findChildViewById(rootView, id);
      if (cardDisplayPic == null) {
        break missingId;
      }

      id = R.id.imgCallMade;
      ImageView imgCallMade = ViewBindings.findChildViewById(rootView, id);
      if (imgCallMade == null) {
        break missingId;
      }

      // From here on the resource ids use underscores while the fields are camelCase. Searching
      // the layout for a field name such as imgViewDisplayPicture will therefore not find its
      // view.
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

      id = R.id.txt_view_timestamp;
      TextView txtViewTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtViewTimestamp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // seven children were found.
      return new ItemRecentBinding((LinearLayout) rootView, btnCall, cardDisplayPic, imgCallMade,
          imgViewDisplayPicture, txtViewDisplayName, txtViewIcon, txtViewTimestamp);
    }
    // getResourceName gives the full name of the missing child's id, for example one ending in
    // "id/txt_view_timestamp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
