package com.ixlebex.android.core.util

import android.location.Location
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Single

/**
 * Source of the device's GPS position, read when captured photos and videos are stamped with
 * where they were taken.
 */
interface LocationFetcher {
    /**
     * Emits the last known location once, or an empty Optional when there is none.
     */
    val gpsLocation: Single<Optional<Location>>
}
