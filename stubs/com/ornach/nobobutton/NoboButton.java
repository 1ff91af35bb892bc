// Stand-in for the button view library (com.ornach.nobobutton.NoboButton), which is not served
// here: a clickable, centred LinearLayout; the android:text of its layout tag is shown as its
// label (layouts may also hold child views, as in any LinearLayout).
package com.ornach.nobobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoboButton extends LinearLayout {
  public NoboButton(Context context) {
    this(context, null);
  }

  public NoboButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NoboButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setGravity(Gravity.CENTER);
    setClickable(true);
    setFocusable(true);
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
    CharSequence text = a.getText(0);
    a.recycle();
    if (text != null) {
      TextView label = new TextView(context);
      label.setText(text);
      addView(label);
    }
  }
}
