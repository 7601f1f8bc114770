/*
 * Decides whether an RFI should use the project time zone by checking that its creation time falls
 * after a cutoff read from a flag. The flag string is parsed as epoch milliseconds into a
 * Calendar. A creation time of 0, an empty flag or a zero flag all give false.
 */
package com.ixlebex.android.components.acsRfis.data

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import java.util.Calendar
import javax.inject.Inject

@ProjectScope
class AcsRfiProjectTimeZoneRepository @Inject constructor(
    private val projectListRepository: ProjectListRepository,
    private val flagBearer: AcsRfiFlagBearer,
    private val projectUid: ProjectUid,
) {
    var projectTimeZone: String? = null
        private set

    /**
     * Returns true only when rfiCreatedAt is strictly later than the cutoff. For example, flag
     * "1000" with rfiCreatedAt 1001 gives true, and with 1000 gives false.
     */
    fun toUseProjectTimeZone(rfiCreatedAt: Long): Boolean {

        val cal: Calendar = Calendar.getInstance()

        // Returns before the flag is read.
        if (rfiCreatedAt == 0L) {
            return false
        }

        // An empty time stamp flag means the project time zone is never used.
        val projectTimeZoneTimeStamp = flagBearer.projectTimeZoneTimeStamp
        cal.timeInMillis = if (projectTimeZoneTimeStamp.length > 0) {
            // A non-numeric flag makes toLong throw NumberFormatException, which propagates to the
            // caller.
            projectTimeZoneTimeStamp.toLong()
        } else {
            0L
        }

        if (cal.timeInMillis == 0L) {
            return false
        }

        return rfiCreatedAt > cal.timeInMillis
    }
}
