/*
 * Dagger factory that builds GeoLocationMapProcessor.Factory objects. On each call, get pulls a
 * GeoMapRepository from the injected Provider and passes it to newInstance, so each call yields a
 * new Factory bound to whatever repository the provider supplies at that moment.
 */
package com.ixlebex.android.components.locations.geoLocation

import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapRepository
import dagger.internal.Factory
import javax.inject.Provider

class GeoLocationMapProcessor_Factory_Factory(private val repository: Provider<GeoMapRepository>) : Factory<GeoLocationMapProcessor.Factory> {

    override fun get(): GeoLocationMapProcessor.Factory {
        return newInstance(repository.get())
    }

    companion object {
        @JvmStatic
        fun create(repository: Provider<GeoMapRepository>): GeoLocationMapProcessor_Factory_Factory {
            return GeoLocationMapProcessor_Factory_Factory(repository)
        }

        @JvmStatic
        fun newInstance(repository: GeoMapRepository): GeoLocationMapProcessor.Factory {
            return GeoLocationMapProcessor.Factory(repository)
        }
    }
}
