/*
 * Builds the sheet viewer's part of the activity-scoped graph: Anvil merges this module into the
 * ActivityScope component. There, each provider adapts project-level sources (DAOs from
 * DaoFactory, repositories from ProjectObjectRepository, preferences and Android resources) to the
 * callback-based constructors of the sheet repositories. Many repositories receive lambdas instead
 * of objects, so the project object repository's properties are read when a lambda runs, not when
 * the binding is created. Only the UI effect relay is scoped, so every consumer in one activity
 * shares that relay; the other bindings are built anew on each injection.
 */
package com.ixlebex.android.di.sheets

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.R
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.repository.HistorySetRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.interfaces.INavigationRouter
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.FilteredSetNavRepository
import com.ixlebex.android.domain.sheets.HistorySetNavRepository
import com.ixlebex.android.domain.sheets.PGRecentlyViewedSheetsRepository
import com.ixlebex.android.domain.sheets.PGSearchFilterSheetRepository
import com.ixlebex.android.domain.sheets.PGSheetTextDao
import com.ixlebex.android.domain.sheets.RecentlyViewedSheetsRepository
import com.ixlebex.android.domain.sheets.SheetFavoritePushItemStringGeneration
import com.ixlebex.android.domain.sheets.SheetFavoriteRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.io.preferences.PreferenceInteractors
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.navigation.NavigationRouter
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.sheets.SheetLastViewedUpdater
import com.ixlebex.android.sheets.SheetViewerInteractors
import com.ixlebex.android.sheets.loading.Effect
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

/**
 * Separates some of the sheet viewer dependencies from the other equivalents.
 */
@Module
@ContributesTo(scope = ActivityScope::class)
object SheetViewerModule {
    /**
     * Exposes the DAO factory's sheet text DAO under its domain interface.
     */
    @Provides
    fun providesPGSheetTextDao(daoFactory: DaoFactory): PGSheetTextDao = daoFactory.sheetTextDao

    /**
     * The search-filter sheet DAO serves directly as the repository implementation.
     */
    @Provides
    fun providesPGSearchFilterSheetRepository(daoFactory: DaoFactory): PGSearchFilterSheetRepository = daoFactory.searchFilterSheetDao

    /**
     * Wires favorites to resource-backed push messages, the project mode captured once at
     * injection, and a history-set repository built from the Room database's history-set DAO.
     */
    @Provides
    fun provideSheetFavoriteRepository(
        @AppContext context: Context,
        projectUid: ProjectUid,
        projectMode: ProjectMode,
        pgDatabase: PGDatabase,
        projectObjectRepository: ProjectObjectRepository,
        pushItemFactory: PushItemFactory
    ): SheetFavoriteRepository = SheetFavoriteRepository(
        sheetFavoritePushItemStringGeneration = object : SheetFavoritePushItemStringGeneration {
            override fun addFavoriteSheet(sheetName: String, collectionName: String): String {
                // An empty collection name picks the sheet-only string: addFavoriteSheet("A1", "")
                // formats push_item_add_favorite_sheet with A1, while a non-empty collection name
                // becomes a second format argument of the in-collection string.
                return if (collectionName.isNullOrEmpty()) {
                    context.getString(R.string.push_item_add_favorite_sheet, sheetName)
                } else {
                    context.getString(R.string.push_item_add_favorite_sheet_in_collection, sheetName, collectionName)
                }
            }

            override fun removeFavoriteSheet(sheetName: String, collectionName: String): String {
                // This is the same choice as for adding: the collection name is included only when
                // it is non-empty.
                return if (collectionName.isNullOrEmpty()) {
                    context.getString(R.string.push_item_remove_favorite_sheet, sheetName)
                } else {
                    context.getString(R.string.push_item_remove_favorite_sheet_in_collection, sheetName, collectionName)
                }
            }
        },
        projectUid = projectUid,
        getProjectMode = { projectMode },
        sheetFavoriteRepositoryProvider = { projectObjectRepository.sheetFavoriteRepository },
        sheetHistoryRepositoryProvider = { projectObjectRepository.sheetHistoryRepository },
        pgSheetFavoriteRepository = HistorySetRepository(context, pgDatabase.historySetDao, pushItemFactory)
    )

    /**
     * Activity-scoped so that producers and subscribers of UI effects in one activity meet on a
     * single PublishRelay. It replays nothing, so effects sent before a subscription are dropped,
     * and as a relay it never terminates.
     */
    @Provides
    @ActivityScope
    fun provideUiEffectRelay(): Relay<Effect.UI> = PublishRelay.create()

    /**
     * The last-sheet setter is derived from preferences once, at injection.
     */
    @Provides
    fun provideRecentlyViewedSheetsRepository(
        projectMode: ProjectMode,
        pgFoundationContext: PGFoundationContext,
        projectObjectRepository: ProjectObjectRepository,
        sheetLastViewedUpdater: SheetLastViewedUpdater,
        preferences: Preferences
    ): RecentlyViewedSheetsRepository = RecentlyViewedSheetsRepository(
        projectMode = projectMode,
        pgRecentlyViewedSheetsRepository = object : PGRecentlyViewedSheetsRepository {
            // Delegates each viewed-sheet update to the injected updater.
            override fun updateSheetLastViewed(sheet: SheetIdentifiable) {
                sheetLastViewedUpdater.update(sheet)
            }
        },
        recentlyViewedSheetsRepositoryProvider = {
            projectObjectRepository.recentlyViewedSheetModelRepository
        },
        setLastSheetUid = PreferenceInteractors.provideSetLastSheetUid(preferences)
    )

    /**
     * The section reducer lambda builds a fresh reducer for each filter and order pair it
     * receives. It then wraps every sheet item in a record with fixed constant fields before
     * reducing, so the sections are computed from the sheet items alone.
     */
    @Provides
    fun provideVersionSetNavRepository(
        projectMode: ProjectMode,
        projectObjectRepository: ProjectObjectRepository,
        sheetListItemRepository: SheetListItemRepository
    ): FilteredSetNavRepository = FilteredSetNavRepository(
        projectMode = projectMode,
        getPgfSheetRepo = { projectObjectRepository.sheetRepository },
        sheetListItemRepo = sheetListItemRepository,
        // The interactors take a non-null AIA key and search-filter rows; the repository hands
        // over a nullable key and plain sheet items, wrapped here as match-less rows.
        getAIACategoryIndex = { aiaKey -> SheetViewerInteractors.getAiaCategoryIndex(aiaKey.orEmpty()) },
        getSheetSectionReducer = { filter, order ->
            val reducer = SheetViewerInteractors.getSheetSectionReducer(filter, order)
            val sectionsOf: (List<SheetListItem>) -> Map<String?, List<SheetListItem>> = { sheets ->
                reducer(sheets.map { SearchFilterSheetRecord("", it, 0, false, false) })
            }
            sectionsOf
        }
    )

    /**
     * The fetch function is created once here from the filter-sheet-view DAO, whereas the sheet
     * repository is looked up on each call.
     */
    @Provides
    fun provideHistorySetNavRepository(
        projectMode: ProjectMode,
        projectUid: ProjectUid,
        projectObjectRepository: ProjectObjectRepository,
        daoFactory: DaoFactory
    ): HistorySetNavRepository = HistorySetNavRepository(
        projectMode = projectMode,
        projectUid = projectUid,
        getSheetRepository = { projectObjectRepository.sheetRepository },
        fetchPGHistorySetItemModels = SheetViewerInteractors.getFetchPGHistorySetItemModels(daoFactory.filterSheetViewDao)
    )

    /**
     * A new FileExport is created for every injection point, each built with the current activity.
     */
    @Provides
    fun provideFileExport(activity: AppCompatActivity): FileExport {
        return FileExport(activity)
    }

    /**
     * Routes navigation for the current project through the activity and the navigation helper
     * facade.
     */
    @Provides
    fun provideNavigationRouter(
        activity: AppCompatActivity,
        projectUid: ProjectUid,
        navigationHelper: NavigationHelperFacade
    ): INavigationRouter = NavigationRouter(activity, projectUid, navigationHelper)
}
