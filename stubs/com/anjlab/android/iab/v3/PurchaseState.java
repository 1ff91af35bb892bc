// Stand-in for the in-app billing library (com.anjlab.android.iab.v3), which is not served here:
// the state of a purchase.
package com.anjlab.android.iab.v3;

public enum PurchaseState { PurchasedSuccessfully, Canceled, Refunded, SubscriptionExpired }
