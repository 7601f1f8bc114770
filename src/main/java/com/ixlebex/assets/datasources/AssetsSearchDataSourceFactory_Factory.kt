/*
 * Supplies AssetsSearchDataSourceFactory instances through the dagger Factory interface, resolving
 * each of the six constructor arguments from its own Provider. create() wraps the providers in a
 * factory object, get() reads every provider and passes the values to newInstance(), and
 * newInstance() calls the constructor directly.
 */
package com.ixlebex.assets.datasources

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import dagger.internal.Factory
import io.reactivex.subjects.Subject
import javax.inject.Provider

/**
 * Holds providers rather than values, so no argument is resolved until get() runs.
 */
class AssetsSearchDataSourceFactory_Factory(
    private val foundationRepository: Provider<AssetRepository>,
    private val query: Provider<String>,
    private val filter: Provider<AssetFilterModel>,
    private val dbPageSize: Provider<Int>,
    private val loadingListener: Provider<Subject<Boolean>>,
    private val projectFlags: Provider<ProjectFlags>,
) : Factory<AssetsSearchDataSourceFactory> {

    /**
     * Each call asks every provider again and builds a new instance.
     */
    override fun get(): AssetsSearchDataSourceFactory {
        return newInstance(
            foundationRepository.get(),
            query.get(),
            filter.get(),
            dbPageSize.get(),
            loadingListener.get(),
            projectFlags.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            foundationRepository: Provider<AssetRepository>,
            query: Provider<String>,
            filter: Provider<AssetFilterModel>,
            dbPageSize: Provider<Int>,
            loadingListener: Provider<Subject<Boolean>>,
            projectFlags: Provider<ProjectFlags>,
        ): AssetsSearchDataSourceFactory_Factory {
            return AssetsSearchDataSourceFactory_Factory(
                foundationRepository,
                query,
                filter,
                dbPageSize,
                loadingListener,
                projectFlags
            )
        }

        /**
         * Arguments pass by position, so their order must match the constructor; dbPageSize given
         * here always replaces the constructor's default of 20.
         */
        @JvmStatic
        fun newInstance(
            foundationRepository: AssetRepository,
            query: String,
            filter: AssetFilterModel,
            dbPageSize: Int,
            loadingListener: Subject<Boolean>,
            projectFlags: ProjectFlags,
        ): AssetsSearchDataSourceFactory {
            return AssetsSearchDataSourceFactory(
                foundationRepository,
                query,
                filter,
                dbPageSize,
                loadingListener,
                projectFlags
            )
        }
    }
}
