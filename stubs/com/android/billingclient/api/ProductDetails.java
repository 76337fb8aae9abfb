package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's product details: the product id and type.
 */
public final class ProductDetails {
    final String productId;
    final String productType;

    /**
     * No getters here, unlike Play Billing's getProductId() and getProductType().
     */
    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
