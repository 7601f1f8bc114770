/*
 * Stores subscription rows through generated SQLDelight queries and exposes them as queries of
 * SubscriptionModel, each row converted by mapper. The stored enum columns become enum values,
 * with UNKNOWN when a value is not recognised. Subscription state is derived from a list through
 * toSubscriptionState. getSubscriptionState reads every subscription once, while
 * observeSubscriptionState watches only subscriptions with BUILD or DOCS products.
 * clearAndSaveFromServer replaces the whole table inside one transaction.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.SubscriptionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionState
import com.ixlebex.pgfoundation.feature.admin.repositories.SubscriptionRepository
import com.ixlebex.pgfoundation.feature.admin_public.models.subscription.toSubscriptionState
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType
import com.ixlebex.pgfoundation.models.subscription.SubscriptionModel
import com.ixlebex.pgfoundation.models.subscription.SubscriptionProduct
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.Subscription
import com.ixlebex.pgfoundation.sqldelight.global.SubscriptionQueries

internal class SubscriptionRepositoryImpl(
    private val subscriptionQueries: SubscriptionQueries,
) : BaseRepository<Subscription>(), SubscriptionRepository {

    /**
     * The queries object doubles as the transacter, so transactions here run on the same database
     * that these queries use.
     */
    override val transacter: Transacter = subscriptionQueries

    override fun upsert(item: Subscription) = subscriptionQueries.upsert(item)

    /**
     * The delete and the upserts share one transaction, so if any upsert throws, the delete is
     * rolled back too. An empty items leaves the table empty.
     */
    fun clearAndSaveFromServer(items: Iterable<Subscription>) {
        transacter.transaction {
            subscriptionQueries.deleteAll()
            items.forEach {
                subscriptionQueries.upsert(it)
            }
        }
    }

    override fun getAllSubscriptions(): ListQuery<SubscriptionModel> =
        ListQuery(subscriptionQueries.getAllSubscriptions(::mapper))

    override fun getSupportedSubscriptions(): ListQuery<SubscriptionModel> = getSubscriptionsByProductTypes(
        listOf(
            LicenseProductType.BUILD,
            LicenseProductType.DOCS
        )
    )

    /**
     * Active and Expiring count as active. Because the when is an expression with no else branch,
     * adding a new state stops compilation until it is mapped here.
     */
    override fun hasActiveSubscription(): Boolean {
        return when (getSubscriptionState()) {
            is SubscriptionState.Active -> true
            is SubscriptionState.Expiring -> true
            is SubscriptionState.Unknown -> false
            is SubscriptionState.Expired -> false
            is SubscriptionState.SheetLimitExceeded -> false
        }
    }

    /**
     * This reads all subscriptions, not just the BUILD and DOCS ones that observeSubscriptionState
     * filters to.
     */
    override fun getSubscriptionState(): SubscriptionState {
        val subscriptions = getAllSubscriptions().list()
        return subscriptions.toSubscriptionState()
    }

    override fun observeSubscriptionState(): OneQuery<SubscriptionState> {
        // Each time the filtered list is emitted again, it is reduced to a single state.
        val querySource = getSupportedSubscriptions().querySource
        return OneQuery(QuerySource.ListToOneQuerySource(querySource) { list ->
            list.toSubscriptionState()
        })
    }

    override fun getBuildSubscription(): OneQuery<SubscriptionModel?> =
        OneQuery(subscriptionQueries.getBuildSubscription(::mapper))

    // Keeps only subscriptions that contain at least one product of the given types
    private fun getSubscriptionsByProductTypes(productType: List<LicenseProductType>): ListQuery<SubscriptionModel> {
        // Filtering happens in memory after the query runs, not in SQL. With BUILD and DOCS, a
        // subscription whose products are [DOCS, other] is kept, one with only other types is
        // dropped, and one with no products is dropped because any on an empty list is false.
        val source = subscriptionQueries.getAllSubscriptions(::mapper).asQuerySource()
        return ListQuery(QuerySource.ListTransformQuerySource(source) { list ->
            list.filter { subscription ->
                subscription.products.any { product ->
                    product.productKey in productType
                }
            }
        })
    }

    /**
     * The parameter order must match the column order of the generated row, because the method is
     * passed as a function reference.
     */
    private fun mapper(
        uid: SubscriptionUid,
        endDate: AbsoluteDateTime?,
        offeringCategory: String?,
        offeringPlc: DbEnum<LicenseKey>,
        products: List<SubscriptionProduct>,
        hasBuildProduct: Boolean,
        sheetCount: Int?,
        status: DbEnum<LicenseStatus>,
        type: DbEnum<LicenseType>,
    ): SubscriptionModel {
        return SubscriptionModel(
            id = uid,
            endDate = endDate,
            offeringCategory = offeringCategory,
            offeringPlc = offeringPlc.enumValue(default = LicenseKey.UNKNOWN),
            products = products,
            hasBuildProduct = hasBuildProduct,
            sheetCount = sheetCount,
            status = status.enumValue(default = LicenseStatus.UNKNOWN),
            type = type.enumValue(default = LicenseType.UNKNOWN),
        )
    }
}
