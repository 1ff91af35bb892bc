// Stand-in for the in-app billing library (com.anjlab.android.iab.v3), which is not served here:
// a product as the store lists it.
package com.anjlab.android.iab.v3;

public class SkuDetails {
  public final String productId;
  public final String title;
  public final String priceText;

  SkuDetails(String productId, String title, String priceText) {
    this.productId = productId;
    this.title = title;
    this.priceText = priceText;
  }

  @Override
  public String toString() {
    return productId + ": " + title + " " + priceText;
  }
}
