package com.ixlebex.android.features.issues.location

import android.graphics.RectF
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.dmodel.IssueListFilter
import com.ixlebex.android.room.entities.BimLocationEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Feeds the Task Locations List header.  Supports getting all available locations (BIM locations on the
 * current sheet or project and all locations used previously), and filtering locations based on a query.
 */
class TaskLocationsViewModel(
    private val app: IxleBexApp,
    private val projectUid: String,
    private val sheetUid: String?,
    private val issueListFilter: IssueListFilter = IssueListFilter(projectUid),
    private val bgScheduler: Scheduler = Schedulers.io(),
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val searchQueryRelay: BehaviorRelay<String> by lazy { BehaviorRelay.create<String>() }

    /**
     * Locations shown in the task location list, grouped under the Nearby and All Locations headers.
     */
    data class LocationInfo(
        // Locations inside the nearby zone, shown under the Nearby heading
        val nearbyHeaderLocations: List<Location>,

        // All locations across project and sheet, shown under the All Locations header
        val allHeaderLocations: List<Location>,
        val numBimLocations: Int,
        val numNearbyLocations: Int
    )

    /** All BIM locations tagged for the sheet (or the whole project when there is no sheet), regardless of any underlying issues */
    private val bimLocationEntities: Flowable<List<BimLocationEntity>> by lazy {
        app.pgDatabase.bimLocationDao.let { dao ->
            sheetUid?.let {
                // With no sheet, the whole project's BIM locations are used.
                dao.fetchSheetLocations(projectUid, it)
            } ?: dao.fetchProjectLocations(projectUid)
        }.subscribeOn(bgScheduler)
    }

    private val userEnteredLocationNames: Flowable<List<Location>> by lazy {
        // Get all available locations from the created issues already in this project and with blank entries filtered out.

        app.daoFactory
            .issueLogDao
            .fetchIssues(issueListFilter, app)
            .map { it.map { issueRowView -> Location(issueRowView.location, IssueAnalytics.LocationType.USER) } }
            .map { it.filter { location -> location.name.isNotBlank() } }
            .subscribeOn(bgScheduler)
    }

    private data class TaggedBimLocation(val name: String, val boundingBox: RectF)

    private val taggedBimLocations: Flowable<List<TaggedBimLocation>> by lazy { bimLocationEntities.map { it.map { TaggedBimLocation(it.name, it.boundingBox) } } }

    /** Splits BIM locations into nearby locations (currently none) and the rest. */
    private val bimLocationNames: Flowable<BimLocations> by lazy {
        taggedBimLocations
            .map { locations ->
                val nearby = emptyList<TaggedBimLocation>()
                BimLocations(
                    nearbyLocations = nearby.map { Location(it.name, IssueAnalytics.LocationType.BIM) },
                    remainingLocations = (locations - nearby).map { Location(it.name, IssueAnalytics.LocationType.BIM) }
                )
            }
    }

    /**
     * Grouping representing nearby and all by location type.
     */
    private data class BimLocations(
        val nearbyLocations: List<Location> = listOf(), // Nearby BIM locations.  User locations have no way of knowing this
        val remainingLocations: List<Location> = listOf() // Any tagged BIM locations that aren't nearby
    )

    /**
     * Combine BIM locations with entered locations.  Sort them alphabetically.  Respect the rule that a nearby location
     * not also appear in the full location list.
     */
    internal val unfilteredLocationNames: Flowable<LocationInfo> by lazy {
        /**
         * Emits only after both BIM and user sources have emitted at least once, then again
         * whenever either changes.
         */
        Flowable.combineLatest(
            bimLocationNames,
            userEnteredLocationNames,
            BiFunction { bims: BimLocations, users: List<Location> ->
                val all = (users union bims.remainingLocations) - bims.nearbyLocations
                LocationInfo(
                    nearbyHeaderLocations = bims.nearbyLocations.map { Location(it.name, it.type, IssueAnalytics.Selection.NEARBY) },
                    allHeaderLocations = all.sortedWith(Comparator.comparing(Location::name, String.CASE_INSENSITIVE_ORDER)).map { Location(it.name, it.type, IssueAnalytics.Selection.ALL) },
                    numBimLocations = bims.nearbyLocations.size + bims.remainingLocations.size,
                    numNearbyLocations = bims.nearbyLocations.size
                )
            }
        )
    }

    /**
     * Filtered and unfiltered BIM and user locations based on the view model's search query.  This is distinct and cached
     * on the UI thread so that new subscribers will receive the last calculated LocationInfo.
     */
    val locationInfo: Flowable<LocationInfo> by lazy {
        // The relay has no initial value, so nothing is emitted until setSearchQuery is called at
        // least once. switchMap drops the stream for the previous query when a new one arrives.
        searchQueryRelay.toFlowable(BackpressureStrategy.LATEST).switchMap { searchQuery ->
            if (searchQuery.isBlank()) {
                unfilteredLocationNames
            } else {
                unfilteredLocationNames.map {
                    LocationInfo(
                        nearbyHeaderLocations = it.nearbyHeaderLocations.filter { location -> location.name.contains(searchQuery, ignoreCase = true) },
                        allHeaderLocations = it.allHeaderLocations.filter { location -> location.name.contains(searchQuery, ignoreCase = true) },
                        numBimLocations = it.numBimLocations,
                        numNearbyLocations = it.numNearbyLocations
                    )
                }
            }
        }.toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Updates the search query used to filter [locationInfo].
     * @param searchQuery the text entered in the search box.
     */
    fun setSearchQuery(searchQuery: String) {
        searchQueryRelay.accept(searchQuery)
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the cached locationInfo subscription so it stops receiving database updates.
        disposables.clear()
    }

    /**
     * Two locations are equal when their names match, whatever their type or selection, so
     * de-duplication and subtraction below work by name only.
     */
    class Location(val name: String, val type: IssueAnalytics.LocationType? = null, val selection: IssueAnalytics.Selection? = null) {
        // Equality and presentation of a location are defined solely by its name.
        override fun equals(other: Any?) = other is Location && name == other.name
        override fun hashCode() = name.hashCode()
        override fun toString() = name
    }
}
