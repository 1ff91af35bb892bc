/*
 * Holds typed references to the views of the fragment_dial layout, rooted at a CoordinatorLayout,
 * so callers reach them without repeated id lookups. An instance comes either from an inflate
 * overload, which builds the tree from R.layout.fragment_dial and then hands it to bind, or from
 * bind called directly on an existing tree. bind resolves every required id in a fixed order and
 * throws on the first one that is absent, so any instance it returns has all fields non-null.
 * Every field is final and set once by the private constructor, and the root is exposed only
 * through getRoot.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valdenix.phone.call.wifi.calling.R;

public final class FragmentDialBinding implements ViewBinding {
  /**
   * The view that bind received, cast to CoordinatorLayout; it is kept private and reached only
   * through getRoot, which is how the ViewBinding contract hands back the top of the tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView borderDialTop;

  @NonNull
  public final LinearLayout btnBackspace;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final LinearLayout btnClear;

  @NonNull
  public final LinearLayout dial0;

  @NonNull
  public final LinearLayout dial1;

  @NonNull
  public final LinearLayout dial2;

  @NonNull
  public final LinearLayout dial3;

  @NonNull
  public final LinearLayout dial4;

  @NonNull
  public final LinearLayout dial5;

  @NonNull
  public final LinearLayout dial6;

  @NonNull
  public final LinearLayout dial7;

  @NonNull
  public final LinearLayout dial8;

  @NonNull
  public final LinearLayout dial9;

  @NonNull
  public final FloatingActionButton floatBtnDial;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout layoutActionBar;

  @NonNull
  public final LinearLayout layoutAsterik;

  /**
   * Unlike the other fields, this is a nested binding rather than a View. bind builds it from the
   * view with id layoutCountry, so that included layout's children are reached through it, not
   * through this class.
   */
  @NonNull
  public final LayoutSelectCountryBinding layoutCountry;

  @NonNull
  public final LinearLayout layoutDail;

  @NonNull
  public final LinearLayout layoutHash;

  @NonNull
  public final RelativeLayout layoutSelectCountry;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView listContacts;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final TextView textViewDialCode;

  @NonNull
  public final TextView textViewPhoneNo;

  @NonNull
  public final TextView txtViewCountry;

  @NonNull
  public final View viewCallMask;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found. Arguments follow the field declaration order and are stored unchanged.
   */
  private FragmentDialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView borderDialTop, @NonNull LinearLayout btnBackspace,
      @NonNull LinearLayout btnCall, @NonNull LinearLayout btnClear, @NonNull LinearLayout dial0,
      @NonNull LinearLayout dial1, @NonNull LinearLayout dial2, @NonNull LinearLayout dial3,
      @NonNull LinearLayout dial4, @NonNull LinearLayout dial5, @NonNull LinearLayout dial6,
      @NonNull LinearLayout dial7, @NonNull LinearLayout dial8, @NonNull LinearLayout dial9,
      @NonNull FloatingActionButton floatBtnDial, @NonNull ImageButton imageButton,
      @NonNull ImageView imgBack, @NonNull ImageView imgCall, @NonNull ImageView imgClear,
      @NonNull LinearLayout layoutActionBar, @NonNull LinearLayout layoutAsterik,
      @NonNull LayoutSelectCountryBinding layoutCountry, @NonNull LinearLayout layoutDail,
      @NonNull LinearLayout layoutHash, @NonNull RelativeLayout layoutSelectCountry,
      @NonNull LinearLayout layoutTop, @NonNull RecyclerView listContacts,
      @NonNull TextView noResult, @NonNull TextView textViewDialCode,
      @NonNull TextView textViewPhoneNo, @NonNull TextView txtViewCountry,
      @NonNull View viewCallMask) {
    this.rootView = rootView;
    this.borderDialTop = borderDialTop;
    this.btnBackspace = btnBackspace;
    this.btnCall = btnCall;
    this.btnClear = btnClear;
    this.dial0 = dial0;
    this.dial1 = dial1;
    this.dial2 = dial2;
    this.dial3 = dial3;
    this.dial4 = dial4;
    this.dial5 = dial5;
    this.dial6 = dial6;
    this.dial7 = dial7;
    this.dial8 = dial8;
    this.dial9 = dial9;
    this.floatBtnDial = floatBtnDial;
    this.imageButton = imageButton;
    this.imgBack = imgBack;
    this.imgCall = imgCall;
    this.imgClear = imgClear;
    this.layoutActionBar = layoutActionBar;
    this.layoutAsterik = layoutAsterik;
    this.layoutCountry = layoutCountry;
    this.layoutDail = layoutDail;
    this.layoutHash = layoutHash;
    this.layoutSelectCountry = layoutSelectCountry;
    this.layoutTop = layoutTop;
    this.listContacts = listContacts;
    this.noResult = noResult;
    this.textViewDialCode = textViewDialCode;
    this.textViewPhoneNo = textViewPhoneNo;
    this.txtViewCountry = txtViewCountry;
    this.viewCallMask = viewCallMask;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters from it, but
    // attachToRoot is false so the call returns the inflated root itself rather than the parent;
    // bind needs that root.
    View root = inflater.inflate(R.layout.fragment_dial, parent, false);
    // When attachToParent is true, parent must be non-null despite the @Nullable annotation,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a required id is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view among rootView's descendants in declaration order. The first
   * lookup that returns null breaks out of the labeled block, leaving id holding that view's id.
   */
  @NonNull
  public static FragmentDialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block ends normally only through the return at its bottom, so reaching the code after it
    // always means some lookup broke out.
    missingId: {
      id = R.id.borderDialTop;
      // findChildViewById is generic, so the result is cast to the declared local type on
      // assignment; a view with the right id but a different class throws ClassCastException here
      // instead of taking the missing-id path.
      ImageView borderDialTop = ViewBindings.findChildViewById(rootView, id);
      if (borderDialTop == null) {
        break missingId;
      }

      id = R.id.btnBackspace;
      LinearLayout btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnClear;
      LinearLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      // Ids dial_0 through dial_9 are checked in ascending order, so if several are absent, for
      // example dial_3 and dial_7, the exception names dial_3.
      id = R.id.dial_0;
      LinearLayout dial0 = ViewBindings.findChildViewById(rootView, id);
      if (dial0 == null) {
        break missingId;
      }

      id = R.id.dial_1;
      LinearLayout dial1 = ViewBindings.findChildViewById(rootView, id);
      if (dial1 == null) {
        break missingId;
      }

      id = R.id.dial_2;
      LinearLayout dial2 = ViewBindings.findChildViewById(rootView, id);
      if (dial2 == null) {
        break missingId;
      }

      id = R.id.dial_3;
      LinearLayout dial3 = ViewBindings.findChildViewById(rootView, id);
      if (dial3 == null) {
        break missingId;
      }

      id = R.id.dial_4;
      LinearLayout dial4 = ViewBindings.findChildViewById(rootView, id);
      if (dial4 == null) {
        break missingId;
      }

      id = R.id.dial_5;
      LinearLayout dial5 = ViewBindings.findChildViewById(rootView, id);
      if (dial5 == null) {
        break missingId;
      }

      id = R.id.dial_6;
      LinearLayout dial6 = ViewBindings.findChildViewById(rootView, id);
      if (dial6 == null) {
        break missingId;
      }

      id = R.id.dial_7;
      LinearLayout dial7 = ViewBindings.findChildViewById(rootView, id);
      if (dial7 == null) {
        break missingId;
      }

      id = R.id.dial_8;
      LinearLayout dial8 = ViewBindings.findChildViewById(rootView, id);
      if (dial8 == null) {
        break missingId;
      }

      id = R.id.dial_9;
      LinearLayout dial9 = ViewBindings.findChildViewById(rootView, id);
      if (dial9 == null) {
        break missingId;
      }

      id = R.id.floatBtnDial;
      FloatingActionButton floatBtnDial = ViewBindings.findChildViewById(rootView, id);
      if (floatBtnDial == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.layoutActionBar;
      LinearLayout layoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.layoutAsterik;
      LinearLayout layoutAsterik = ViewBindings.findChildViewById(rootView, id);
      if (layoutAsterik == null) {
        break missingId;
      }

      id = R.id.layoutCountry;
      // Fetched as a plain View because only its id is checked here; the view is then passed to
      // LayoutSelectCountryBinding.bind to build the nested binding.
      View layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }
      // The nested binding is built before layoutDail and the later ids are looked up, so any
      // exception from that call occurs before those views are checked.
      LayoutSelectCountryBinding binding_layoutCountry = LayoutSelectCountryBinding.bind(layoutCountry);

      id = R.id.layoutDail;
      LinearLayout layoutDail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDail == null) {
        break missingId;
      }

      id = R.id.layoutHash;
      LinearLayout layoutHash = ViewBindings.findChildViewById(rootView, id);
      if (layoutHash == null) {
        break missingId;
      }

      id = R.id.layoutSelectCountry;
      RelativeLayout layoutSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCountry == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.listContacts;
      RecyclerView listContacts = ViewBindings.findChildViewById(rootView, id);
      if (listContacts == null) {
        break missingId;
      }

      id = R.id.noResult;
      TextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.textViewDialCode;
      TextView textViewDialCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialCode == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNo;
      TextView textViewPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNo == null) {
        break missingId;
      }

      id = R.id.txtViewCountry;
      TextView txtViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCountry == null) {
        break missingId;
      }

      id = R.id.viewCallMask;
      // Declared as plain View, so a view of any class with this id is accepted.
      View viewCallMask = ViewBindings.findChildViewById(rootView, id);
      if (viewCallMask == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the view
      // passed to bind is not a CoordinatorLayout, for example a subtree of the layout instead of
      // its root.
      return new FragmentDialBinding((CoordinatorLayout) rootView, borderDialTop, btnBackspace,
          btnCall, btnClear, dial0, dial1, dial2, dial3, dial4, dial5, dial6, dial7, dial8, dial9,
          floatBtnDial, imageButton, imgBack, imgCall, imgClear, layoutActionBar, layoutAsterik,
          binding_layoutCountry, layoutDail, layoutHash, layoutSelectCountry, layoutTop,
          listContacts, noResult, textViewDialCode, textViewPhoneNo, txtViewCountry, viewCallMask);
    }
    // Turns the numeric id left by the break into its resource name, of the form package:id/entry;
    // if dial_5 were the first missing view, the message would end in :id/dial_5.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view therefore fails at bind time instead of producing a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
