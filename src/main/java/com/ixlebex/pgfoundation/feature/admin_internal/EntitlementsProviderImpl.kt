/*
 * Answers which feature entitlements a project has by watching the project's entitlement list
 * query and caching the service types it returns as a set of strings. The constructor registers an
 * observer that rebuilds the set whenever the query reports a change. Each check maps an
 * EntitlementType to its server key and tests whether that key is in the cached set. The set
 * starts empty, so until the observer first refreshes it, every check returns false except the
 * LOCATIONS fallback.
 */
package com.ixlebex.pgfoundation.feature.admin_internal

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.domain.sqldelight.addQueryObserver
import com.ixlebex.pgfoundation.feature.admin.EntitlementRepositoryProvider
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.feature.admin.models.entitlement.EntitlementModel
import java.util.concurrent.atomic.AtomicReference

internal class EntitlementsProviderImpl(
    projectUid: ProjectUid,
    provider: EntitlementRepositoryProvider
) :
    EntitlementsProvider {
    /**
     * Each refresh replaces the whole set, so a reader on another thread sees either the old set
     * or the new one, never a half-built set.
     */
    private val entitlementKeys = AtomicReference<Set<String>>(setOf())
    private val _observation = AtomicReference<QueryObservation?>(null)
    /**
     * The !! throws if no observation was stored.
     */
    val observation: QueryObservation get() = _observation.value!!
    private val entitlementListQuery: ListQuery<EntitlementModel> =
        provider.entitlementRepository.entitlementsList(projectUid)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so
     * entitlementListQuery is already assigned here; moving this block above that property would
     * make it null.
     */
    init {
        _observation.value = entitlementListQuery.addQueryObserver {
            refreshEntitlements()
        }
    }

    private fun refreshEntitlements() {
        // toSet collapses duplicate service types, e.g. [photos, photos, rfis] becomes {photos,
        // rfis}.
        entitlementKeys.value = entitlementListQuery.list().map {
            it.serviceType
        }.toSet()
    }

    override fun entitlementExists(oneInTypes: List<EntitlementType>): Boolean {
        // True if at least one listed type is entitled; an empty list gives false.
        return oneInTypes.any {
            entitlementExists(it)
        }
    }

    override fun entitlementExistWithLocation(type: EntitlementType): Boolean {
        // LOCATIONS always counts as available even when the server list lacks it; every other
        // type gets the normal lookup.
        return entitlementExists(type) || (type == EntitlementType.LOCATIONS)
    }

    override fun entitlementExists(type: EntitlementType): Boolean {
        // Because this when is an exhaustive expression over the enum, adding an EntitlementType
        // constant stops compilation until it is given a key here.
        val key = when (type) {
            EntitlementType.CORRESPONDENCE -> correspondence
            EntitlementType.DOCUMENTS -> documents
            EntitlementType.FORMS -> forms
            EntitlementType.HOME -> home
            EntitlementType.ISSUES -> issues
            EntitlementType.MEETINGS -> meetings
            EntitlementType.PHOTOS -> photos
            EntitlementType.PHOTOS_RESTRICTED -> photos_restricted
            EntitlementType.PROGRESS -> progressTracking
            EntitlementType.RFI -> rfis
            EntitlementType.SHEETS -> sheets
            EntitlementType.TEAM -> team
            EntitlementType.SUBMITTALS -> submittals
            EntitlementType.ASSETS -> assets
            EntitlementType.SCHEDULE -> schedule
            EntitlementType.LOCATIONS -> locations
            EntitlementType.SPECS -> specs
        }
        // The match is exact and case-sensitive against the last refreshed set, e.g. PROGRESS
        // looks for "progressTracking".
        return entitlementKeys.value.contains(key)
    }

    /**
     * These values must match the serviceType strings in the entitlement list; photos and
     * photos_restricted are visible outside the class, the rest are private.
     */
    companion object EntitlementsServerKeys {
        private const val correspondence = "correspondence"
        private const val documents = "documents"
        private const val forms = "forms"
        private const val home = "home"
        private const val issues = "issues"
        private const val locations = "locations"
        private const val meetings = "meetings"
        const val photos = "photos"
        const val photos_restricted = "photos_restricted"
        private const val progressTracking = "progressTracking"
        private const val reports = "reports"
        private const val rfis = "rfis"
        private const val settings = "settings"
        private const val sheets = "sheets"
        private const val team = "team"
        private const val schedule = "schedule"
        private const val submittals = "submittals"
        private const val assets = "assets"
        private const val specs = "specs"
    }
}
