/*
 * Keeps an in-memory copy of all stored subscriptions, refreshed by a query observer registered at
 * construction, and answers subscription questions from that copy. Every answer is recomputed from
 * the current list on each access. Where the subscription data gives nothing, such as an unknown
 * state or no type or products, it falls back to the license store. The name and sheet count have
 * no fallback and read "N/A".
 */
package com.ixlebex.pgfoundation.subscription

import co.touchlab.stately.concurrency.value

import com.ixlebex.pgfoundation.domain.sqldelight.addQueryObserver
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.feature.admin.LicenseStore
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionState
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.SubscriptionRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_public.models.subscription.toBuildSubscriptionModel
import com.ixlebex.pgfoundation.feature.admin_public.models.subscription.toSubscriptionModel
import com.ixlebex.pgfoundation.feature.admin_public.models.subscription.toSubscriptionState
import com.ixlebex.pgfoundation.models.license.LicenseType
import com.ixlebex.pgfoundation.models.subscription.SubscriptionModel

import java.util.concurrent.atomic.AtomicReference

class SubscriptionStoreImpl internal constructor(
    private val repository: SubscriptionRepositoryImpl,
    private val licenseStore: LicenseStore
) : SubscriptionStore {
    /**
     * Set once in init; the observation getter uses !! and throws if the value is still null.
     */
    private val _observation: AtomicReference<QueryObservation?> = AtomicReference(null)
    internal val observation: QueryObservation
        get() = _observation.value!!

    /**
     * Starts empty, so until the observer first fires, every answer is computed from an empty
     * list.
     */
    private val _subscriptions = AtomicReference(
        emptyList<SubscriptionModel>()
    )

    override val buildSubscriptionModel: SubscriptionModel?
        get() = _subscriptions.value.toBuildSubscriptionModel()

    init {
        // Each change notification re-runs the query and swaps the whole list in one atomic set,
        // so readers never see a half-updated list.
        _observation.value = repository.getAllSubscriptions().addQueryObserver {
            _subscriptions.value = repository.getAllSubscriptions().list()
        }
    }

    override fun hasBuildSubscription(): Boolean {
        return buildSubscriptionModel != null
    }

    override fun subscriptionState(): SubscriptionState {
        return _subscriptions.value.toSubscriptionState()
    }

    override fun projectSelectionStatus(): ProjectSelectionStatus {
        // Only UNKNOWN leads to the license store, and if it has no build license state, UNKNOWN
        // is still returned.
        val projectSelectionStatus = subscriptionState().toProjectSelectionStatus
        return when (projectSelectionStatus) {
            ProjectSelectionStatus.ACTIVE,
            ProjectSelectionStatus.EXPIRED,
            ProjectSelectionStatus.SHEET_LIMIT_EXCEEDED -> projectSelectionStatus
            // Fall back to the license store when the subscription gives no answer
            ProjectSelectionStatus.UNKNOWN ->
                licenseStore.buildLicenseState?.toProjectSelectionStatus ?: projectSelectionStatus
        }
    }

    override val subscriptionLicenseState: SubscriptionLicenseState
        get() {
            val subscriptionState = subscriptionState()
            // Any known subscription state wins, and only Unknown switches to the license store's
            // state and model.
            if (subscriptionState !is SubscriptionState.Unknown) {
                return SubscriptionLicenseState(subscriptionState)
            }
            return SubscriptionLicenseState(
                licenseStore.buildLicenseState,
                licenseStore.licenseModel
            )
        }

    override val licenseType: LicenseType?
        get() {
            val buildSubscriptionModel = _subscriptions.value.toSubscriptionModel()
            val subscriptionType = buildSubscriptionModel?.type
            // A missing model and a missing type both fall back to the license model's type, which
            // may itself be null.
            if (subscriptionType != null) {
                return subscriptionType
            }
            return licenseStore.licenseModel?.type
        }

    override val productTypes: String
        get() {
            val buildSubscriptionModel = _subscriptions.value.toSubscriptionModel()
            val products = buildSubscriptionModel?.products
            // A non-null but empty product list returns an empty string with no fallback;
            // otherwise the names are lowercased and comma-joined, so Docs and Build give
            // "docs,build".
            if (products != null) {
                return products.joinToString(",") { it.productName.lowercase() }
            }
            return licenseStore.activeProductTypes.joinToString(",") { it.productName.lowercase() }
        }

    override val subscriptionName: String
        get() {
            val buildSubscriptionModel = _subscriptions.value.toSubscriptionModel()
            val name = buildSubscriptionModel?.offeringPlc
            // A missing model or offeringPlc gives "N/A"; there is no license fallback here.
            return name?.toString()?.lowercase() ?: "N/A"
        }

    override val sheetCount: String
        get() {
            val buildSubscriptionModel = _subscriptions.value.toSubscriptionModel()
            val sheetCount = buildSubscriptionModel?.sheetCount
            // Same rule as subscriptionName: a sheet count of 500 reads "500", and a missing one
            // reads "N/A".
            return sheetCount?.toString()?.lowercase() ?: "N/A"
        }
}
