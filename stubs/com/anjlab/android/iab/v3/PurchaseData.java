// Stand-in for the in-app billing library (com.anjlab.android.iab.v3), which is not served here:
// the data of one purchase.
package com.anjlab.android.iab.v3;

public class PurchaseData {
  public final String productId;
  public final PurchaseState purchaseState;

  PurchaseData(String productId, PurchaseState purchaseState) {
    this.productId = productId;
    this.purchaseState = purchaseState;
  }
}
