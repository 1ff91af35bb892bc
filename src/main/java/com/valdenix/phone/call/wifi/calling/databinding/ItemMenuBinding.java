/*
 * Binds the item_menu layout, a ConstraintLayout root holding an ImageView, a nested
 * ConstraintLayout and a TextView. bind finds the three by ID in a fixed order and passes them
 * with the root to the private constructor. Both inflate overloads end in bind. The binding is
 * returned only when every child is found; otherwise bind throws naming the first missing ID.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewIcon;

  /**
   * Looked up below the root, so it is a separate nested layout and not the object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout itemMenu;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Called only from bind, with all three children already found.
   */
  private ItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgViewIcon,
      @NonNull ConstraintLayout itemMenu, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imgViewIcon = imgViewIcon;
    this.itemMenu = itemMenu;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching; the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      // Attaching after inflation requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run as imgViewIcon, item_menu, textViewTitle, and the first null breaks out with id
    // set to that ID. For example, with the icon present and item_menu absent, the message names
    // item_menu and the title is not searched.
    missingId: {
      id = R.id.imgViewIcon;
      ImageView imgViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgViewIcon == null) {
        break missingId;
      }

      id = R.id.item_menu;
      // findChildViewById skips the root itself, so the item_menu ID must sit on a descendant; if
      // only the root carried it, this lookup would return null and bind would throw.
      ConstraintLayout itemMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot's type; another root type throws
      // here.
      return new ItemMenuBinding((ConstraintLayout) rootView, imgViewIcon, itemMenu,
          textViewTitle);
    }
    // The numeric ID left by the break becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
