// Stand-in for the in-app billing library's BillingProcessor (com.anjlab.android.iab.v3), which
// is not served here; no store is contacted. The store's product list is the app asset
// billing_products.json ({"<product id>": {"title": ..., "price": ...}}): a listing answers the
// asked ids that it holds. Every purchase answers unpaid (onBillingError with
// BILLING_RESPONSE_RESULT_USER_CANCELED, nothing bought), unless a test has called
// markPurchased(productId): then the purchase is reported bought and can be consumed once.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {
  public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
  static final String CATALOGUE_ASSET = "billing_products.json";

  /** Products bought and not yet consumed; only markPurchased adds to it. */
  private static final Set<String> owned = new HashSet<>();

  public interface IBillingHandler {
    void onProductPurchased(String productId, PurchaseInfo details);

    void onPurchaseHistoryRestored();

    void onBillingError(int errorCode, Throwable error);

    void onBillingInitialized();
  }

  public interface ISkuDetailsResponseListener {
    void onSkuDetailsResponse(List<SkuDetails> products);

    void onSkuDetailsError(String error);
  }

  public interface IPurchasesResponseListener {
    void onPurchasesSuccess();

    void onPurchasesError();
  }

  private final Context context;
  private final IBillingHandler handler;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private boolean released;

  /** Connects (here: at once) and reports onBillingInitialized on the main thread. */
  public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
    this.context = context.getApplicationContext();
    this.handler = handler;
    post(handler::onBillingInitialized);
  }

  /** Test hook: the next purchases of productId are paid, until it is consumed. */
  public static synchronized void markPurchased(String productId) {
    owned.add(productId);
  }

  private static synchronized boolean isOwned(String productId) {
    return owned.contains(productId);
  }

  private static synchronized boolean consume(String productId) {
    return owned.remove(productId);
  }

  public void getPurchaseListingDetailsAsync(ArrayList<String> productIds,
      ISkuDetailsResponseListener listener) {
    JSONObject catalogue;
    try (InputStream in = context.getAssets().open(CATALOGUE_ASSET)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
      catalogue = new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
    } catch (Exception e) {
      String error = "Product list unavailable: " + e.getMessage();
      post(() -> listener.onSkuDetailsError(error));
      return;
    }
    List<SkuDetails> products = new ArrayList<>();
    for (String id : productIds) {
      JSONObject product = catalogue.optJSONObject(id);
      if (product != null) {
        products.add(new SkuDetails(id, product.optString("title"), product.optString("price")));
      }
    }
    post(() -> listener.onSkuDetailsResponse(products));
  }

  public boolean purchase(Activity activity, String productId) {
    if (isOwned(productId)) {
      PurchaseInfo info =
          new PurchaseInfo(new PurchaseData(productId, PurchaseState.PurchasedSuccessfully));
      post(() -> handler.onProductPurchased(productId, info));
    } else {
      post(() -> handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null));
    }
    return true;
  }

  public void consumePurchaseAsync(String productId, IPurchasesResponseListener listener) {
    boolean consumed = consume(productId);
    post(() -> {
      if (consumed) listener.onPurchasesSuccess();
      else listener.onPurchasesError();
    });
  }

  public void release() {
    released = true;
  }

  private void post(Runnable r) {
    mainHandler.post(() -> {
      if (!released) r.run();
    });
  }
}
