// Stand-in for the permissions library (com.nabinbhandari.android.permissions), which is not
// served here: the transparent helper activity that asks the system for the missing permissions
// and reports the answer to the pending handler of Permissions.check.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {
  static final String EXTRA_PERMISSIONS = "permissions";
  private static final int REQUEST_CODE = 6739;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    if (permissions == null || permissions.length == 0) {
      finish();
      return;
    }
    if (savedInstanceState == null) {
      ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != REQUEST_CODE) return;
    // An interrupted request answers with empty arrays: whatever was asked and not granted in
    // the answer counts as denied.
    ArrayList<String> denied = new ArrayList<>();
    for (String asked : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
      boolean granted = false;
      for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
        if (permissions[i].equals(asked)) {
          granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
      }
      if (!granted) denied.add(asked);
    }
    PermissionHandler handler = Permissions.pendingHandler;
    Permissions.pendingHandler = null;
    finish();
    overridePendingTransition(0, 0);
    if (handler == null) return;
    if (denied.isEmpty()) handler.onGranted();
    else handler.onDenied(this, denied);
  }
}
