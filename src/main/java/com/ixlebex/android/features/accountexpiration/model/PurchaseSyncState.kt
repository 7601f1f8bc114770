/*
 * Lists the three outcomes tracked while syncing a purchase: started, purchased, error.
 */
package com.ixlebex.android.features.accountexpiration.model

enum class PurchaseSyncState {
    BEGIN_PURCHASE_SYNC,
    PURCHASED,
    ERROR,
}
