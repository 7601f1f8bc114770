/*
 * Dagger wiring, merged by Anvil into the ProjectScope component, that builds one SheetFilterRepo
 * per project scope from the application object. Its nested module, merged into the ActivityScope
 * component, supplies SheetFilterLbsRepository wherever a LocationConsumerRepository qualified
 * with SheetFilterLbsConsumerRepository is injected.
 */
package com.ixlebex.android.sheets.acssheetsfilter.di

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.di.SheetFilterLbsConsumerRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.android.sheets.acssheetsfilter.SheetFilterLbsRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ProjectScope::class)
object SheetFilterModule {

    @Provides
    @ProjectScope
    fun provideSheetFilterRepo(
        ixleBexApp: IxleBexApp
    ): SheetFilterRepo = SheetFilterRepo(ixleBexApp)

    @Module
    @ContributesTo(ActivityScope::class)
    interface SheetFilterFragmentsModule {

        // Binds only aliases the type, so SheetFilterLbsRepository must itself be providable in
        // the activity graph.
        @Binds
        @SheetFilterLbsConsumerRepository
        fun bindLocationsRepository(
            repository: SheetFilterLbsRepository
        ): LocationConsumerRepository
    }
}
