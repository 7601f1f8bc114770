package com.ixlebex.android.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Single

/**
 * LocationFetcher backed by the fused location provider of Play services. Each subscription asks
 * the provider for its last known location; without the location permission, or when the provider
 * has none, an empty Optional is emitted.
 */
class RxFusedLocation(private val context: Context) : LocationFetcher {

    private val client by lazy { LocationServices.getFusedLocationProviderClient(context) }

    @get:SuppressLint("MissingPermission")
    override val gpsLocation: Single<Optional<Location>>
        get() = Single.create { emitter ->
            try {
                client.lastLocation
                    .addOnSuccessListener { location -> emitter.onSuccess(Optional.of(location)) }
                    .addOnFailureListener { emitter.onSuccess(Optional.of<Location>(null)) }
            } catch (e: SecurityException) {
                emitter.onSuccess(Optional.of<Location>(null))
            }
        }
}
