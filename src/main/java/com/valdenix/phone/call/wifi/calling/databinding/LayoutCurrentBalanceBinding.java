/*
 * Gives typed access to the layout_current_balance layout: a LinearLayout root holding two text
 * views, txtViewCurrentBalance and txtViewCurrentBalanceDesp. The inflate overloads create the
 * tree and call bind. bind checks that both children exist before it builds the instance.
 */
package com.valdenix.phone.call.wifi.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdenix.phone.call.wifi.calling.R;

public final class LayoutCurrentBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtViewCurrentBalance;

  @NonNull
  public final TextView txtViewCurrentBalanceDesp;

  private LayoutCurrentBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtViewCurrentBalance, @NonNull TextView txtViewCurrentBalanceDesp) {
    this.rootView = rootView;
    this.txtViewCurrentBalance = txtViewCurrentBalance;
    this.txtViewCurrentBalanceDesp = txtViewCurrentBalanceDesp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. Attaching happens afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_current_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentBalanceBinding bind(@NonNull View rootView) {
    int id;
    // With only two children, a missing txtViewCurrentBalance is reported even when
    // txtViewCurrentBalanceDesp is also missing. The first null breaks out before the second
    // lookup runs.
    missingId: {
      id = R.id.txtViewCurrentBalance;
      TextView txtViewCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCurrentBalance == null) {
        break missingId;
      }

      id = R.id.txtViewCurrentBalanceDesp;
      TextView txtViewCurrentBalanceDesp = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCurrentBalanceDesp == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new LayoutCurrentBalanceBinding((LinearLayout) rootView, txtViewCurrentBalance,
          txtViewCurrentBalanceDesp);
    }
    // The message carries the full resource name of the absent child, so a crash log shows which
    // of the two text views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
