// Stand-in for the in-app billing library (com.anjlab.android.iab.v3), which is not served here:
// what the store reports of a purchase.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
  public final PurchaseData purchaseData;

  PurchaseInfo(PurchaseData purchaseData) {
    this.purchaseData = purchaseData;
  }
}
