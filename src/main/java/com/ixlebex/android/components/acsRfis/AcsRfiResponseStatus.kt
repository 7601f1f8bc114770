/*
 * Wraps a localized RFI response label so it can travel in a Parcel, and converts between that
 * label and status enums. The companion methods turn a status name into a label using string
 * resources. toRfiResponseStatus goes the other way by comparing the label with those same
 * resources.
 */
package com.ixlebex.android.components.acsRfis

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.components.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus

/**
 * The status field holds display text taken from resources, not an enum name. Equality therefore
 * depends on the current locale's strings.
 */
public data class AcsRfiResponseStatus(
    public val status: String
) : Parcelable {
    public override fun describeContents(): Int = 0

    /**
     * Writes only status; createFromParcel must read exactly one string back to stay in step.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
    }

    /**
     * Compares the label against the rfi_answer and rfi_reject strings only. Any other value,
     * including labels built by getCorrectStringForOR that differ from both, falls to ANSWERED.
     */
    public fun toRfiResponseStatus(res: Resources): RfiResponseStatus = when {
        status == res.getString(R.string.rfi_answer) -> RfiResponseStatus.ANSWERED
        status == res.getString(R.string.rfi_reject) -> RfiResponseStatus.REJECTED
        else -> RfiResponseStatus.ANSWERED
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AcsRfiResponseStatus> = object :
                Parcelable.Creator<AcsRfiResponseStatus> {
            // Reads the single string written by writeToParcel and asserts it is non-null.
            public override fun createFromParcel(parcel: Parcel): AcsRfiResponseStatus =
                    AcsRfiResponseStatus(parcel.readString()!!)

            public override fun newArray(size: Int): Array<AcsRfiResponseStatus?> = arrayOfNulls(size)
        }

        /**
         * Maps RfiResponseStatus names to rfi_answer or rfi_reject labels. A null or unmatched
         * status keeps str's initial value. For example, the REJECTED statusName yields the
         * rfi_reject text.
         */
        public fun getCorrectString(status: String?, res: Resources): AcsRfiResponseStatus {
            var str = ""
            str = when {
                (status == RfiResponseStatus.ANSWERED.statusName) -> res.getString(R.string.rfi_answer)
                (status == RfiResponseStatus.REJECTED.statusName) -> res.getString(R.string.rfi_reject)
                else -> str
            }
            return AcsRfiResponseStatus(str)
        }

        /**
         * Same mapping as getCorrectString, but it matches against
         * RfiOfficialResponseStatus.status and uses the rfi_answered and rfi_rejected strings
         * instead.
         */
        public fun getCorrectStringForOR(status: String?, res: Resources): AcsRfiResponseStatus {
            var str = ""
            str = when {
                (status == RfiOfficialResponseStatus.ANSWERED.status) -> res.getString(R.string.rfi_answered)
                (status == RfiOfficialResponseStatus.REJECTED.status) -> res.getString(R.string.rfi_rejected)
                else -> str
            }
            return AcsRfiResponseStatus(str)
        }
    }
}
