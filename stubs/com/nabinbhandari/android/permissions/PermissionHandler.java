// Stand-in for the permissions library (com.nabinbhandari.android.permissions), which is not
// served here: the callbacks of Permissions.check.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
  /** Every asked permission is granted. */
  public abstract void onGranted();

  /** At least one asked permission was refused; deniedPermissions lists them. */
  public void onDenied(Context context, ArrayList<String> deniedPermissions) {
  }
}
