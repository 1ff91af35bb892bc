// Stand-in for the OTP input view library (com.mukesh.OtpView), which is not served here: a plain
// EditText for the code (layouts set its input type and length as for any EditText).
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
  public OtpView(Context context) {
    super(context);
  }

  public OtpView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
