/*
 * Binds the views of the activity_call_history layout to typed final fields, with a LinearLayout
 * as root. inflate creates the tree from that layout and hands it to bind. bind checks eleven
 * required ids in sequence and builds the binding only if every one resolves. The first unresolved
 * id is reported through a NullPointerException whose message carries the id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class ActivityCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, so whatever view carries R.id.btnCall in the layout must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final CardView cardDisplayPic;

  @NonNull
  public final ImageView imgBack;

  /**
   * Populated from the id img_view_display_picture; the snake-case id and the camel-case field do
   * not share a spelling.
   */
  @NonNull
  public final ImageView imgViewDisplayPicture;

  @NonNull
  public final CardView layoutContactBox;

  @NonNull
  public final RecyclerView listRecents;

  /**
   * Found by id beneath the root, separately from rootView, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textViewIcon;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPhoneNo;

  @NonNull
  public final TextView txtCallHistory;

  /**
   * Private; instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCall,
      @NonNull CardView cardDisplayPic, @NonNull ImageView imgBack,
      @NonNull ImageView imgViewDisplayPicture, @NonNull CardView layoutContactBox,
      @NonNull RecyclerView listRecents, @NonNull LinearLayout mainLayout,
      @NonNull TextView textViewIcon, @NonNull TextView textViewName,
      @NonNull TextView textViewPhoneNo, @NonNull TextView txtCallHistory) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.cardDisplayPic = cardDisplayPic;
    this.imgBack = imgBack;
    this.imgViewDisplayPicture = imgViewDisplayPicture;
    this.layoutContactBox = layoutContactBox;
    this.listRecents = listRecents;
    this.mainLayout = mainLayout;
    this.textViewIcon = textViewIcon;
    this.textViewName = textViewName;
    this.textViewPhoneNo = textViewPhoneNo;
    this.txtCallHistory = txtCallHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place getRoot() in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root itself, which bind
    // then casts.
    View root = inflater.inflate(R.layout.activity_call_history, parent, false);
    // attachToParent true with a null parent throws at addView; inflate does not check for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break always leaves id on the view that failed. Later
    // lookups are skipped.
    missingId: {
      id = R.id.btnCall;
      // Assigning the generic result to an ImageView local casts it, so a wrong view class throws
      // ClassCastException rather than breaking to the missing-id path.
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.cardDisplayPic;
      CardView cardDisplayPic = ViewBindings.findChildViewById(rootView, id);
      if (cardDisplayPic == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_view_display_picture;
      ImageView imgViewDisplayPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDisplayPicture == null) {
        break missingId;
      }

      id = R.id.layoutContactBox;
      CardView layoutContactBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactBox == null) {
        break missingId;
      }

      id = R.id.listRecents;
      RecyclerView listRecents = ViewBindings.findChildViewById(rootView, id);
      if (listRecents == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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

      id = R.id.textViewPhoneNo;
      TextView textViewPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNo == null) {
        break missingId;
      }

      id = R.id.txtCallHistory;
      TextView txtCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtCallHistory == null) {
        break missingId;
      }

      // Every reference is non-null here. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityCallHistoryBinding((LinearLayout) rootView, btnCall, cardDisplayPic,
          imgBack, imgViewDisplayPicture, layoutContactBox, listRecents, mainLayout, textViewIcon,
          textViewName, textViewPhoneNo, txtCallHistory);
    }
    // For example, if btnCall through listRecents resolve but mainLayout does not, id is
    // R.id.mainLayout, and the message names it in package:id/mainLayout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
