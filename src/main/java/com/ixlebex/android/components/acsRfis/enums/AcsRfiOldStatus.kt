package com.ixlebex.android.components.acsRfis.enums

import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.R
import timber.log.Timber

/**
 * value is a string resource id. Server codes are matched in findByValue, where several codes can
 * map to one constant.
 */
enum class AcsRfiOldStatus(val value: Int) : AcsRfiStatus {
    ANSWERED(R.string.rfi_answered),
    CLOSED(R.string.rfi_closed),
    DRAFT(R.string.rfi_status_draft),
    OPEN(R.string.rfi_open),
    REJECTED(R.string.rfi_rejected),
    SUBMITTED(R.string.rfi_submitted),
    VOID(R.string.rfi_void);


    override fun getName(): String {
        return this.name
    }

    override fun getStatus(): String {
        return this.name
    }

    companion object {

        /**
         * @return `AcsRfiOldStatus`: The AcsRfiOldStatus of the enum value that corresponds to
         *          `value`, DRAFT if no value was found.
         */
        @JvmStatic
        fun findByValue(value: String?): AcsRfiOldStatus {
            // Null and unmatched strings resolve to DRAFT.
            return findByValue(value, DRAFT)
        }

        /**
         * @return `AcsRfiOldStatus`: The AcsRfiOldStatus of the enum value that corresponds to
         *          `value`, `defaultStatus` if no value was found.
         */
        @JvmStatic
        fun findByValue(
            value: String?,
            defaultStatus: AcsRfiOldStatus
        ): AcsRfiOldStatus {
            // Matching is exact and case-sensitive. OPENREV1 and OPENREV2 give OPEN, and
            // ANSWEREDMANAGER and ANSWEREDREV1 give ANSWERED.
            when (value) {
                "SUBMITTED" -> return SUBMITTED
                "ANSWEREDMANAGER" -> return ANSWERED
                "OPEN" -> return OPEN
                "VOID" -> return VOID
                "DRAFT" -> return DRAFT
                "OPENREV1" -> return OPEN
                "OPENREV2" -> return OPEN
                "ANSWERED" -> return ANSWERED
                "ANSWEREDREV1" -> return ANSWERED
                "CLOSED" -> return CLOSED
                "REJECTED" -> return REJECTED
            }
            // Logs at debug level only. The message prints the default's resource id, not its
            // name.
            Timber.d(
                "Couldn't find GGRfiOldStatus: %s. Returning default GGRfiOldStatus: %s",
                value,
                defaultStatus.value
            )
            return defaultStatus
        }

        /**
         * @return: `AlloyBadge.BadgeColor`: The display color of the `status`
         *          as a `BadgeColor`.
         */
        @JvmStatic
        fun getBadgeColorForStatus(status: AcsRfiOldStatus): AlloyBadge.BadgeColor {
            // SUBMITTED and DRAFT share Purple500, and CLOSED and VOID share Charcoal700.
            return when(status) {
                OPEN -> AlloyBadge.BadgeColor.Yellow500
                ANSWERED ->  AlloyBadge.BadgeColor.Blue500
                REJECTED -> AlloyBadge.BadgeColor.Red500
                SUBMITTED -> AlloyBadge.BadgeColor.Purple500
                DRAFT -> AlloyBadge.BadgeColor.Purple500
                CLOSED -> AlloyBadge.BadgeColor.Charcoal700
                VOID -> AlloyBadge.BadgeColor.Charcoal700
            }
        }
    }
}
