/*
 * Load state: either Loading, or Success wrapping a mapped SubscriptionModel.
 */
package com.ixlebex.android.features.subscription.model

sealed class SubscriptionState {
    object Loading : SubscriptionState()
    class Success(val model: SubscriptionModel) : SubscriptionState()
}
