/*
 * Maps the search screen's layout onto typed fields: a back icon, a search EditText, a container
 * and a TextView for the empty state. inflate builds R.layout.activity_search and hands the root
 * to bind. bind checks the four IDs in field order and, when all are present, returns an instance
 * whose fields are all non-null.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

/**
 * Holds the views of activity_search. contactFragment is the container the contact list is placed in.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contactFragment;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView noMedia;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contactFragment, @NonNull EditText editTextSearch,
      @NonNull ImageView imgBack, @NonNull TextView noMedia) {
    this.rootView = rootView;
    this.contactFragment = contactFragment;
    this.editTextSearch = editTextSearch;
    this.imgBack = imgBack;
    this.noMedia = noMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflater returns this layout's root; attachToParent
    // then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.contactFragment;
      FrameLayout contactFragment = ViewBindings.findChildViewById(rootView, id);
      if (contactFragment == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.noMedia;
      TextView noMedia = ViewBindings.findChildViewById(rootView, id);
      if (noMedia == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a different root type throws ClassCastException
      // instead of the NullPointerException below.
      return new ActivitySearchBinding((LinearLayout) rootView, contactFragment, editTextSearch,
          imgBack, noMedia);
    }
    // getResourceName resolves the int ID to its resource name, which the message carries so a
    // missing view can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
