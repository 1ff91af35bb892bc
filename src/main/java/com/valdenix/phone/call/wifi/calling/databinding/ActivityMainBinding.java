/*
 * Turns the activity_main view tree into typed fields. Callers get an instance from inflate, which
 * builds the tree and then calls bind, or from bind alone on a tree inflated elsewhere. Either way
 * the lookups run in the order of the fields below, and a binding exists only when all seven IDs
 * are found.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.valdenix.phone.call.wifi.calling.R;

/**
 * Holds the views of activity_main: the title bar, the page container, the banner container and
 * the bottom navigation. Every field is non-null once an instance exists.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adsViewLayout;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ImageView btnCreditHistoryMenu;

  @NonNull
  public final ImageView btnSearchMenu;

  @NonNull
  public final FloatingActionButton floatBtnDial;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only path to an instance and every field has passed its null check.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adsViewLayout,
      @NonNull BottomNavigationView bottomNav, @NonNull ImageView btnCreditHistoryMenu,
      @NonNull ImageView btnSearchMenu, @NonNull FloatingActionButton floatBtnDial,
      @NonNull FrameLayout homeContainer, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.adsViewLayout = adsViewLayout;
    this.bottomNav = bottomNav;
    this.btnCreditHistoryMenu = btnCreditHistoryMenu;
    this.btnSearchMenu = btnSearchMenu;
    this.floatBtnDial = floatBtnDial;
    this.homeContainer = homeContainer;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and gets no layout params from a parent; the caller
    // attaches it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, not the
    // parent. When attachToParent is true the root is added afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.adsViewLayout;
      // The type argument is inferred from the local's declared type, so a view of another class
      // under this ID fails with ClassCastException rather than yielding null.
      FrameLayout adsViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsViewLayout == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnCreditHistoryMenu;
      ImageView btnCreditHistoryMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditHistoryMenu == null) {
        break missingId;
      }

      id = R.id.btnSearchMenu;
      ImageView btnSearchMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMenu == null) {
        break missingId;
      }

      id = R.id.floatBtnDial;
      FloatingActionButton floatBtnDial = ViewBindings.findChildViewById(rootView, id);
      if (floatBtnDial == null) {
        break missingId;
      }

      id = R.id.homeContainer;
      FrameLayout homeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContainer == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting the root requires activity_main's top element to be a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, adsViewLayout, bottomNav,
          btnCreditHistoryMenu, btnSearchMenu, floatBtnDial, homeContainer, textViewTitle);
    }
    // Only reached through a break, with id holding the ID of the lookup that failed;
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
