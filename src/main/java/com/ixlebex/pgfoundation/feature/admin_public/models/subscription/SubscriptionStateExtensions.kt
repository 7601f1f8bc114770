/*
 * Chooses which of a user's subscriptions to show and turns it into a SubscriptionState.
 * toSubscriptionModel prefers the top-priority subscription that has a build product. It falls
 * back to the top-priority pick over the whole list when there is no such subscription, or when it
 * is expired and an active or expiring docs-only subscription exists. The top-priority pick sorts
 * with the shared comparator and takes the first element, which is null on an empty list. The
 * state mapping branches on license status and refines ACTIVE using the flags derived below.
 */
package com.ixlebex.pgfoundation.feature.admin_public.models.subscription

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionState
import com.ixlebex.pgfoundation.feature.admin_internal.models.subscription.SubscriptionPriorityComparator
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType
import com.ixlebex.pgfoundation.models.subscription.SubscriptionModel

internal val priorityComparator =  SubscriptionPriorityComparator()

internal fun List<SubscriptionModel>.toSubscriptionState(): SubscriptionState {
    return toSubscriptionModel().toSubscriptionState()
}

internal fun List<SubscriptionModel>.findPrioritySubscription(): SubscriptionModel? {
    return sortedWith(priorityComparator).firstOrNull()
}

internal fun List<SubscriptionModel>.toBuildSubscriptionModel() = filter { it.hasBuildProduct }.findPrioritySubscription()

// Determines which subscription to display first
internal fun List<SubscriptionModel>.toSubscriptionModel(): SubscriptionModel? {
    val hasDocs = any {
        !it.hasBuildProduct &&
                (it.status == LicenseStatus.ACTIVE || it.status == LicenseStatus.EXPIRING) &&
                it.products.any { product -> product.productKey == LicenseProductType.DOCS }
    }

    val buildSub = toBuildSubscriptionModel()

    // Example: an expired build subscription plus an active docs subscription takes the whole-list
    // pick, where the comparator ranks the non-expired docs subscription first.
    return if (buildSub == null ||  // No build plc exists
        (buildSub.isExpired) && hasDocs // Build exists, but it's expired and a docs plc exists, show the docs plc instead.
    ) {
        findPrioritySubscription()
    } else {
        toBuildSubscriptionModel() // Otherwise, show the build plc
    }
}

/**
 * A null subscription and a null status both map to Unknown.
 */
internal fun SubscriptionModel?.toSubscriptionState(): SubscriptionState = when (this?.status) {
    null -> SubscriptionState.Unknown(this)
    LicenseStatus.ACTIVE -> when {
        isSheetExceeded -> SubscriptionState.SheetLimitExceeded(this, sheetCount ?: 0, offeringPlc.maxSheets)
        // The assertion holds because isExpiring is false whenever endDate is null.
        isExpiring -> SubscriptionState.Expiring(this, endDate!!, isTrial)
        else -> SubscriptionState.Active(this)
    }
    // A missing end date falls back to the current time.
    LicenseStatus.EXPIRING -> SubscriptionState.Expiring(this, endDate ?: AbsoluteDateTime.now(), isTrial)
    LicenseStatus.EXCEEDED_LIMIT -> SubscriptionState.SheetLimitExceeded(this, sheetCount ?: 0, offeringPlc.maxSheets)
    LicenseStatus.EXPIRED -> SubscriptionState.Expired(this, isTrial)
    else -> SubscriptionState.Unknown(this)
}

internal val SubscriptionModel.isExpiring: Boolean
    get() {
        val now = AbsoluteDateTime.now().unixMillis()
        // A past end date is not expiring, and the strict comparisons exclude both exactly now and
        // exactly 30 days out.
        val endDateMillis = endDate?.unixMillis() ?: return false
        // Expiring when the end date is within the next 30 days
        return endDateMillis > now && now + 2_592_000_000L > endDateMillis
    }

internal val SubscriptionModel.isSheetExceeded: Boolean
    get() {
        // Only the two build-sheet offerings can exceed their limit, and a null sheet count never
        // counts as exceeded.
        return (offeringPlc == LicenseKey.BUILD_SHEETS_550 || offeringPlc == LicenseKey.BUILD_SHEETS_5000) &&
                (sheetCount != null && sheetCount!! > offeringPlc.maxSheets)
    }

/**
 * TEMP licenses count as trials along with TRIAL.
 */
internal val SubscriptionModel.isTrial: Boolean
    get() = type == LicenseType.TRIAL || type == LicenseType.TEMP

internal val SubscriptionModel.isExpired: Boolean
    get() = status == LicenseStatus.EXPIRED
