/*
 * Stores a SubscriptionProduct list in a text column as a JSON array through PG_JSON. It is
 * internal, so it can be used only inside this module.
 */
package com.ixlebex.pgfoundation.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.models.subscription.SubscriptionProduct
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal object SubscriptionProductListAdapter : ColumnAdapter<List<SubscriptionProduct>, String> {
    override fun encode(value: List<SubscriptionProduct>) =
        PG_JSON.encodeToString(serializer<List<SubscriptionProduct>>(), value)

    /**
     * Malformed JSON throws rather than yielding an empty list.
     */
    override fun decode(databaseValue: String) =
        PG_JSON.decodeFromString(serializer<List<SubscriptionProduct>>(), databaseValue)
}
