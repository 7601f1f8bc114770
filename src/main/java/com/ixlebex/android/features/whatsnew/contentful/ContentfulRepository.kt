/*
 * Keeps a local Vault copy of remote new-feature entries in sync and works out which of them the
 * current user should see. sync starts a sync and turns Vault's result stream into true or false
 * values on syncResults. The query methods read the local store, keep only entries whose version
 * is at or below the installed app and whose feature flags are on, and order them newest first.
 * Seen state is a set of remote ids kept in Preferences, which markSeenFeatures grows and
 * hasUnseenFeatures checks.
 */
package com.ixlebex.android.features.whatsnew.contentful

import android.content.Context

import com.contentful.java.cda.CDAClient
import com.contentful.vault.SyncConfig
import com.contentful.vault.SyncResult
import com.contentful.vault.Vault
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.SemanticVersion
import com.ixlebex.android.helpers.DeviceInfoHelper
import com.ixlebex.android.io.flags.ProjectFlagStringEvaluator
import com.ixlebex.android.io.flags.UserFlagStringEvaluator
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.Keys

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject

import timber.log.Timber
import javax.inject.Inject

/**
 * Fetches and filters new feature metadata from contentful.
 */
class ContentfulRepository @Inject constructor(
        @AppContext private val context: Context,
        private val preferences: Preferences,
        private val projectFlagStringEvaluator: ProjectFlagStringEvaluator,
        private val userFlagStringEvaluator: UserFlagStringEvaluator
) {
        private var spaceId: String? = null

        lateinit var vault: Vault
        lateinit var client: CDAClient
        var result: Flowable<SyncResult>? = null

        // Replays the latest sync outcome; completes after the first successful sync.
        var syncResults = ReplaySubject.createWithSize<Boolean>(1)

        companion object {
                val testSpace = ContentfulTestSpace::class //Test space for dev
                val testSpaceId = "<contentful-test-space-id>"
                val prodSpace = ContentfulProdSpace::class //Actual space for prod
                val prodSpaceId = "<contentful-prod-space-id>"
        }

        /**
         * spaceId starts null, so this block runs on construction and sets up vault and client,
         * which sync and every fetch rely on; reading a lateinit property before it is set throws.
         */
        init {
                if (prodSpaceId != spaceId) {
                        spaceId = prodSpaceId
                        val contentfulSpaceId = Keys.contentfulProd
                        vault = Vault.with(context, prodSpace.java)
                        // Keys.contentfulProd is passed as the access token, and spaceId as the
                        // space.
                        client = CDAClient.builder().setSpace(spaceId).setToken(contentfulSpaceId).build()
                }
        }

        /**
         * Requests a sync of the remote features; sync results are delivered on the Android Main Thread.
         */
        fun sync(): Disposable {
                val config = SyncConfig.builder().setClient(client).build()
                vault.requestSync(config)
                // Results are observed on the main thread; the returned Disposable must be
                // disposed by the caller to stop listening.
                val flowable = Vault.observeSyncResults().observeOn(AndroidSchedulers.mainThread())

                val disposable = flowable.subscribe { syncResult ->
                        Timber.i("Contentful Repository: Sync completed")
                        val realSyncResult = syncResult as SyncResult
                        // Once a successful sync has completed the subject, later results are
                        // ignored. A failed sync emits false and leaves the subject open, so a
                        // later success can still emit true and complete it; for example, results
                        // fail, fail, succeed give false, false, true, then completion.
                        if (!syncResults.hasComplete()) {
                                syncResults.onNext(realSyncResult.isSuccessful)
                                if(realSyncResult.isSuccessful) {
                                        syncResults.onComplete()
                                }
                        }
                }

                return disposable
        }

        private fun getAllNewFeatures(): List<NewFeature> {
                // Fetch things
                val newFeatureService = vault.fetch(NewFeature::class.java)
                return newFeatureService.all()
        }

        /**
         * Converts the filtered models into Parcelable ContentfulFeature copies.
         */
        fun getFilteredNewFeatures(project: Project): List<ContentfulFeature> {
                return getFilteredFeatures(project).map { toContentfulFeature(it) }
        }

        private fun getFilteredFeatures(currentProject: Project): List<NewFeature> {
                // Determine current app version
                val currentVersion = SemanticVersion.fromDevice(DeviceInfoHelper.getVersion(context))

                // Remove New Features with versions greater than the current version and for FF if false.
                return getAllNewFeatures()
                        .filter { filterByVersion(currentVersion, it) }
                        .filter { filterByFeatureFlags(currentProject, it) }
                        .sortedByDescending { SemanticVersion.fromServer(it.introducedInVersion)!! } // assume upheld due to filterByVersion
        }

        private fun toContentfulFeature(f: NewFeature): ContentfulFeature {
                return ContentfulFeature(
                        introducedInVersion = f.introducedInVersion,
                        title = f.title,
                        detail = f.detail,
                        featureType = f.featureType,
                        image = f.image,
                        userFeatureFlag = f.userFeatureFlag,
                        projectFeatureFlag = f.projectFeatureFlag,
                        analyticsId = f.analyticsId
                )
        }

        /**
         * Features are matched by title and detail, since ContentfulFeature carries no remote id;
         * two entries with the same text both match.
         */
        private fun isSame(f: ContentfulFeature, g: NewFeature): Boolean =
            (f.title == g.title) && (f.detail == g.detail)

        fun markSeenFeatures(newFeatures: List<ContentfulFeature>) {
                // Collects the remote ids of stored entries that match the given features, then
                // unions them with the ids already saved, so the stored set only grows; an empty
                // list writes back the existing set unchanged.
                val preferenceViewedNewFeatureMap = getAllNewFeatures()
                        .filter { g -> newFeatures.any { isSame(it, g) } }
                        .map { it.remoteId() }
                        .toSet()
                        .toHashSet()
                preferenceViewedNewFeatureMap.addAll(preferences.viewedNewFeatures)
                preferences.viewedNewFeatures = preferenceViewedNewFeatureMap
        }

        fun hasUnseenFeatures(project: Project): Boolean {
                val filteredFeatures = getFilteredFeatures(project)
                val filteredIds = filteredFeatures.map{ it.remoteId() }.toHashSet()
                // True when any currently visible feature id is missing from the seen set; with no
                // visible features the result is false.
                val unseenFeatures = !preferences.viewedNewFeatures.containsAll(filteredIds)
                
                return unseenFeatures
        }

        private fun filterByVersion(currentVersion: SemanticVersion, newFeature: NewFeature): Boolean {

                // Entries with an unparseable version are logged and dropped, which is what lets
                // getFilteredFeatures assume fromServer succeeds when sorting.
                val featureVersion = SemanticVersion.fromServer(newFeature.introducedInVersion)
                if (featureVersion == null) {
                        Timber.e(ContentfulDataInputError("Invalid new feature=${newFeature.title} version=${newFeature.introducedInVersion}"))
                        return false
                }
                return featureVersion <= currentVersion
        }

        private fun filterByFeatureFlags(currentProject: Project, newFeature: NewFeature): Boolean {
                // A null or empty flag name means the entry is not gated by that flag; when both
                // are set, both must be enabled, and the project flag is checked against the
                // project's uid.
                val useProjFF = (!newFeature.projectFeatureFlag.isNullOrEmpty())
                val useUserFF = (!newFeature.userFeatureFlag.isNullOrEmpty())

                val isProjFF = if (useProjFF) projectFlagStringEvaluator.isEnabled(currentProject.getUid(), newFeature.projectFeatureFlag!!) else true
                val isUserFF = if (useUserFF) userFlagStringEvaluator.isEnabled(newFeature.userFeatureFlag!!) else true
                return isProjFF && isUserFF
        }
}
