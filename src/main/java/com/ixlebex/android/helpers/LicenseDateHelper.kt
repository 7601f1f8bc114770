package com.ixlebex.android.helpers

import java.util.Calendar
import java.util.concurrent.TimeUnit

object LicenseDateHelper {
    fun getDaysRemainingInTrial(expireDateInMsSinceEpoch: Long): Long {
        val remainingMilliseconds = expireDateInMsSinceEpoch - Calendar.getInstance().timeInMillis
        // add one here to make trial days remaining right.
        // If expire date is set to tomorrow this should be 2 instead of 1.
        return if (remainingMilliseconds >= 0) 1 + TimeUnit.MILLISECONDS.toDays(remainingMilliseconds) else 0
    }
}
