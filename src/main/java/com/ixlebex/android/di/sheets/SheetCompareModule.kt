/*
 * Supplies the sheet-compare screen's dependencies. The factory provider closes over the app,
 * project uid and viewable repository resolved at injection time, so callers supply only the two
 * sheet uids when they need a view-model factory. Analytics comes from the shared facade.
 */
package com.ixlebex.android.di.sheets

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.analytics.SheetCompareAnalytics
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.viewmodels.SheetCompareViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import dagger.Module
import dagger.Provides

@Module
object SheetCompareModule {

    @Provides
    fun providesSheetCompareViewModelFactoryProvider(
            app: IxleBexApp,
            projectUid: ProjectUid,
            sheetViewableRepository: SheetViewableRepository
    ): SheetCompareViewModelFactoryProvider {
        // Each provide call returns a new Factory and passes bottomSheet and topSheet in that
        // order, so swapping the arguments swaps the sheets.
        return object : SheetCompareViewModelFactoryProvider {
            override fun provide(bottomSheet: SheetUid, topSheet: SheetUid): SheetCompareViewModel.Factory {
                return SheetCompareViewModel.Factory(
                        app,
                        projectUid,
                        sheetViewableRepository,
                        bottomSheet,
                        topSheet
                )
            }
        }
    }

    @Provides
    fun providesSheetCompareAnalytics(analytics: AnalyticsFacade): SheetCompareAnalytics = analytics.sheetCompare
}
