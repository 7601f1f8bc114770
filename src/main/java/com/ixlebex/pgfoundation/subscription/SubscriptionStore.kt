package com.ixlebex.pgfoundation.subscription

import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionState
import com.ixlebex.pgfoundation.models.license.LicenseType
import com.ixlebex.pgfoundation.models.subscription.SubscriptionModel

/**
 * This store manages the subscription model and its corresponding attributes like
 * [LicenseType], [SubscriptionState], [SubscriptionLicenseState] and [ProjectSelectionStatus].
 *
 * [LicenseStore] is used as a fallback to get the missing information when it is not present
 * within [SubscriptionModel].
 */
interface SubscriptionStore {
    /**
     * In SubscriptionStoreImpl, true only when a build subscription model can be derived from the
     * stored subscriptions.
     */
    fun hasBuildSubscription(): Boolean
    fun subscriptionState(): SubscriptionState
    fun projectSelectionStatus(): ProjectSelectionStatus
    val buildSubscriptionModel: SubscriptionModel?
    val subscriptionLicenseState: SubscriptionLicenseState
    val licenseType: LicenseType?
    val productTypes: String
    /**
     * SubscriptionStoreImpl returns "N/A" rather than null when there is no subscription or no
     * offering.
     */
    val subscriptionName: String
    /**
     * Same "N/A" fallback as subscriptionName, since this is a display string and not a number.
     */
    val sheetCount: String
}
