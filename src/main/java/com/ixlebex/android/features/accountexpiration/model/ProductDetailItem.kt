/*
 * Wraps billing ProductDetails with selection flags, defaulting to unselected but selectable.
 */
package com.ixlebex.android.features.accountexpiration.model

import com.android.billingclient.api.ProductDetails

data class ProductDetailItem(
    val details: ProductDetails,
    val isSelected: Boolean = false,
    val isSelectable: Boolean =  true
) {}
