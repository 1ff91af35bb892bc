// Stand-in for the ads library's app-open ad manager (com.customlibraries.loadads), which is not
// served here: no app-open ad is ever loaded or shown.
package com.customlibraries.loadads;

import android.app.Application;

public final class AppOpenManager {
  private static final AppOpenManager INSTANCE = new AppOpenManager();

  private AppOpenManager() {
  }

  public static AppOpenManager getInstance() {
    return INSTANCE;
  }

  public void init(Application application, String adUnitId, String secondAdUnitId) {
  }
}
