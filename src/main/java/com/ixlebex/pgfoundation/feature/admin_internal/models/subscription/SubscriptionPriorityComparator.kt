/*
 * Orders subscriptions so the one to show sorts first. It checks the flags in turn (expired, sheet
 * limit exceeded, expiring, trial), and the first flag that differs decides, with false ranking
 * ahead of true.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.models.subscription

import com.ixlebex.pgfoundation.feature.admin_public.models.subscription.isExpired
import com.ixlebex.pgfoundation.feature.admin_public.models.subscription.isExpiring
import com.ixlebex.pgfoundation.feature.admin_public.models.subscription.isSheetExceeded
import com.ixlebex.pgfoundation.feature.admin_public.models.subscription.isTrial
import com.ixlebex.pgfoundation.models.subscription.SubscriptionModel

internal class SubscriptionPriorityComparator : Comparator<SubscriptionModel> {
    override fun compare(a: SubscriptionModel, b: SubscriptionModel): Int {
        // False sorts before true, so a flag that is not set gives -1 against one that is set.
        fun Boolean.compareFlag(other: Boolean):Int {
            return when {
                this == other -> 0
                !this -> -1
                else -> 1
            }
        }

        // Example: if a is expired and b is not, this returns 1 and b sorts first; equal flags
        // fall through to the next check.
        a.isExpired.compareFlag(b.isExpired).also { if (it != 0) return it }
        a.isSheetExceeded.compareFlag(b.isSheetExceeded).also { if (it != 0) return it }
        a.isExpiring.compareFlag(b.isExpiring).also { if (it != 0) return it }
        return a.isTrial.compareFlag(b.isTrial)
    }
}
