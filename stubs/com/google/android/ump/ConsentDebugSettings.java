// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served here:
// debug settings for a consent request; the stand-in ignores them.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
  private ConsentDebugSettings() {
  }

  public static class Builder {
    public Builder(Context context) {
    }

    public ConsentDebugSettings build() {
      return new ConsentDebugSettings();
    }
  }
}
