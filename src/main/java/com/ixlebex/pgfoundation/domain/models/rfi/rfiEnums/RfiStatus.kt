/*
 * Models RFI workflow statuses in declaration order, and that order serves as the progression
 * order. Comparisons rely on ordinal, so reordering the constants changes isMoveForward. String
 * lookups match the status field, and reportFilterValue collapses revision variants into coarse
 * report groups.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiStatus(val status: String) {
    @SerialName("draft")
    DRAFT("draft"),
    @SerialName("submitted")
    SUBMITTED("submitted"),
    @SerialName("open")
    OPEN("open"),
    @SerialName("openRev1")
    OPENREV1("openRev1"),
    @SerialName("openRev2")
    OPENREV2("openRev2"),
    @SerialName("answered")
    ANSWERED("answered"),
    @SerialName("answeredRev1")
    ANSWEREDREV1("answeredRev1"),
    @SerialName("answeredManager")
    ANSWEREDMANAGER("answeredManager"),
    @SerialName("closed")
    CLOSED("closed"),
    @SerialName("void")
    VOID("void");

    /**
     * True only when the argument is declared later than this. For example,
     * OPEN.isMoveForward(CLOSED) is true, CLOSED.isMoveForward(OPEN) is false, and equal statuses
     * give false.
     */
    fun isMoveForward(status: RfiStatus): Boolean {
        return ordinal < status.ordinal
    }

    /**
     * Only moves into SUBMITTED, OPEN, OPENREV1 or OPENREV2 count. For example, DRAFT to OPEN is
     * true and ANSWERED to OPEN is false.
     */
    fun isInfluencedByTypeDefaults(status: RfiStatus): Boolean {
        return when (status) {
            SUBMITTED, OPENREV1, OPEN, OPENREV2 -> isMoveForward(status)
            else -> false
        }
    }

    val reportFilterValue: String
        get() {
            return when (this) {
                SUBMITTED -> {
                    "submitted"
                }

                OPENREV1, OPEN, OPENREV2 -> {
                    "open"
                }

                ANSWERED, ANSWEREDMANAGER, ANSWEREDREV1 -> {
                    "answered"
                }

                CLOSED -> {
                    "closed"
                }

                DRAFT -> {
                    "draft"
                }

                VOID -> {
                    "void"
                }
            }
        }

    companion object {
        fun values(): List<RfiStatus> = entries.toList()

        fun value(value: String): RfiStatus? {
            return entries.firstOrNull { it.status == value }
        }

        /**
         * Unknown strings map to VOID instead of null.
         */
        fun valueWithDefault(value: String): RfiStatus {
            return entries.firstOrNull { it.status == value } ?: VOID
        }
    }
}
