// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which is not served
// here: no Firebase server is asked; the values are read from the app's asset remote_config.json,
// a flat JSON object of key -> value. A fetch reports false when that file cannot be read.
package com.google.firebase.remoteconfig;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FirebaseRemoteConfig {
  static final String ASSET = "remote_config.json";

  public interface OnFetchCompleteListener {
    void onComplete(boolean success);
  }

  private static FirebaseRemoteConfig instance;
  private final Context context;
  private JSONObject values = new JSONObject();

  private FirebaseRemoteConfig(Context context) {
    this.context = context.getApplicationContext();
  }

  public static synchronized FirebaseRemoteConfig getInstance(Context context) {
    if (instance == null) instance = new FirebaseRemoteConfig(context);
    return instance;
  }

  /** Reads the values and makes them the active ones, then reports at once. */
  public void fetchAndActivate(OnFetchCompleteListener listener) {
    boolean success;
    try (InputStream in = context.getAssets().open(ASSET)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
      values = new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
      success = true;
    } catch (Exception e) {
      success = false;
    }
    listener.onComplete(success);
  }

  /** The active value of key, or "" when there is none. */
  public String getString(String key) {
    return values.optString(key, "");
  }

  /** The active value of key, or false when there is none. */
  public boolean getBoolean(String key) {
    return values.optBoolean(key, false);
  }
}
