/*
 * Declares subscription lookups. Most return queries, but getSubscriptionState and
 * hasActiveSubscription return plain values, while observeSubscriptionState gives the state as a
 * OneQuery.
 */
package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionState
import com.ixlebex.pgfoundation.models.subscription.SubscriptionModel

interface SubscriptionRepository {
    fun getAllSubscriptions(): ListQuery<SubscriptionModel>
    /**
     * The result type is nullable, so callers must handle a missing build subscription.
     */
    fun getBuildSubscription(): OneQuery<SubscriptionModel?>
    fun getSubscriptionState(): SubscriptionState
    fun getSupportedSubscriptions(): ListQuery<SubscriptionModel>
    fun hasActiveSubscription(): Boolean
    fun observeSubscriptionState(): OneQuery<SubscriptionState>
}
