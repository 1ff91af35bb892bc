// Stand-in for the permissions library (com.nabinbhandari.android.permissions), which is not
// served here. It does the real work: permissions already granted are reported at once; the
// others are asked for through the system dialog from PermissionsActivity (a transparent helper
// activity declared in the app's manifest), and the answer is reported to the handler.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class Permissions {
  /** The handler of the request PermissionsActivity is answering. */
  static PermissionHandler pendingHandler;

  private Permissions() {
  }

  /** Options of the rationale and settings dialogs; this stand-in shows neither. */
  public static class Options {
  }

  public static void check(Context context, String[] permissions, String rationale,
      Options options, PermissionHandler handler) {
    ArrayList<String> missing = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission)
          != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      handler.onGranted();
      return;
    }
    pendingHandler = handler;
    Intent intent = new Intent(context, PermissionsActivity.class)
        .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
    if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
