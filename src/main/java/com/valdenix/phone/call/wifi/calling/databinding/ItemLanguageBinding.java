/*
 * Binds the item_language layout, whose CardView root also serves as imgItemBackground, together
 * with a checkbox, an ImageView and a TextView. bind checks the checkbox, then casts the root,
 * then finds the image and the name. Both inflate overloads funnel into bind. bind builds the
 * binding only when every lookup succeeds and otherwise throws naming the missing ID.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as AppCompatCheckBox despite its name, so the view under R.id.imgCheck must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatCheckBox imgCheck;

  /**
   * The same object as the root returned by getRoot, because bind assigns the root itself rather
   * than searching for a child.
   */
  @NonNull
  public final CardView imgItemBackground;

  @NonNull
  public final ImageView imgLanguageImage;

  @NonNull
  public final TextView txtLanguageName;

  /**
   * Private; rootView and imgItemBackground arrive as the same view.
   */
  private ItemLanguageBinding(@NonNull CardView rootView, @NonNull AppCompatCheckBox imgCheck,
      @NonNull CardView imgItemBackground, @NonNull ImageView imgLanguageImage,
      @NonNull TextView txtLanguageName) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgItemBackground = imgItemBackground;
    this.imgLanguageImage = imgLanguageImage;
    this.txtLanguageName = txtLanguageName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the CardView root, which it needs both for lookups
    // and for imgItemBackground.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      // The card is added to the parent afterwards; this requires a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // A null lookup breaks out with id holding that ID. For example, if imgCheck is found but
    // imgLanguageImage is not, id equals R.id.imgLanguageImage and txtLanguageName is skipped.
    missingId: {
      id = R.id.imgCheck;
      AppCompatCheckBox imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // Taken by casting the root, because findChildViewById only searches below the root. This
      // runs after imgCheck is found, so a missing checkbox is reported before a wrong root type
      // could throw ClassCastException here.
      CardView imgItemBackground = (CardView) rootView;

      id = R.id.imgLanguageImage;
      ImageView imgLanguageImage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguageImage == null) {
        break missingId;
      }

      id = R.id.txtLanguageName;
      TextView txtLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguageName == null) {
        break missingId;
      }

      // Casts the root again for the private field; the same cast already succeeded a few lines
      // up.
      return new ItemLanguageBinding((CardView) rootView, imgCheck, imgItemBackground,
          imgLanguageImage, txtLanguageName);
    }
    // Reached only through a break, never through the root cast, which throws instead of breaking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
