package com.ixlebex.android.components.acsRfis.enums

import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.R

/**
 * value is a string resource id for the display label, not a server code. These four statuses
 * stand in for the seven old ones.
 */
enum class AcsRfiNewStatus(val value: Int) : AcsRfiStatus {
    /** The RFI is closed. */
    CLOSED(R.string.rfi_closed),

    /** The RFI is a draft. */
    DRAFT(R.string.rfi_status_draft),

    /** The RFI is open.
     *  The old answered, open, rejected and submitted statuses all translate to this one.
     */
    OPEN(R.string.rfi_open),

    /** The RFI was voided. */
    VOID(R.string.rfi_void);


    /**
     * getName and getStatus both return the constant name, so renaming a constant changes what
     * callers get.
     */
    override fun getName(): String {
        return this.name
    }

    override fun getStatus(): String {
        return this.name
    }

    companion object {
        /**
         * @param oldStatus: The old AcsRfiOldStatus of an RFI.
         * @return `AcsRfiNewStatus`: The equivalent `AcsRfiNewStatus` of the `oldStatus`.
         */
        @JvmStatic
        fun translateOldStatusToNew(oldStatus: AcsRfiOldStatus): AcsRfiNewStatus {
            // This when is exhaustive, so a new AcsRfiOldStatus constant will not compile until it
            // is mapped here.
            return when (oldStatus) {
                AcsRfiOldStatus.ANSWERED, AcsRfiOldStatus.OPEN,
                AcsRfiOldStatus.REJECTED, AcsRfiOldStatus.SUBMITTED
                    -> AcsRfiNewStatus.OPEN
                AcsRfiOldStatus.CLOSED
                    -> AcsRfiNewStatus.CLOSED
                AcsRfiOldStatus.DRAFT
                    -> AcsRfiNewStatus.DRAFT
                AcsRfiOldStatus.VOID
                    -> AcsRfiNewStatus.VOID
            }
        }

        /**
         * @return `AlloyBadge.BadgeColor`: The display color of the `status`
         *          as a `BadgeColor`.
         */
        @JvmStatic
        fun getBadgeColorForStatus(status: AcsRfiNewStatus): AlloyBadge.BadgeColor {
            // CLOSED and VOID share Charcoal700, so the badge color alone does not tell them
            // apart.
            return when(status) {
                CLOSED -> AlloyBadge.BadgeColor.Charcoal700
                OPEN -> AlloyBadge.BadgeColor.Yellow500
                DRAFT -> AlloyBadge.BadgeColor.Purple500
                VOID -> AlloyBadge.BadgeColor.Charcoal700
            }
        }
    }
}
