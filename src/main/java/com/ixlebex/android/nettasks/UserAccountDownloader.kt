/*
 * Downloads the current user, stores it through the mapper, then fetches and stores that user's
 * entitlements, and separately syncs the user's feature flags. The app mode decides the path:
 * IXLEBEX uses only the user from the cacahuete service, while ACS_UNIFIED also runs a global sync
 * and reads the stored global user. Both paths pass a UserData through the shared entitlements
 * transformer. download combines the flag sync and the user sync with zip, while downloadSerial
 * runs the flag sync after the user sync. Each public method drops the Unit result and returns a
 * Completable.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.dmodel.User
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.helpers.UserAccountMapper
import com.ixlebex.android.services.retrofit.CApiService
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.asSingle
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.sync.global.GlobalSync
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

@EnvironmentScope
class UserAccountDownloader @Inject constructor(
    private val cacahueteService: CacahueteService,
    internal val capiService: CApiService,
    internal val mapper: UserAccountMapper,
    private val appMode: AppMode,
    private val globalSync: GlobalSync,
    private val globalObjectRepository: GlobalObjectRepository,
    private val localFlags: LocalFlags,
) {

    /**
     * Uses the given user instead of fetching one, and skips feature flags, so only the user and
     * its entitlements are stored.
     */
    fun download(user: User): Completable {
        return pgCurrentUserSync(Single.just(user))
            .ignoreElement()
    }

    fun download(): Completable {
        val syncCurrentUserFeatureFlags = fetchUserFeatureFlags()
        val syncCurrentUser = when (appMode) {
            AppMode.ACS_UNIFIED -> ggCurrentUserSync()
            AppMode.IXLEBEX -> pgCurrentUserSync(fetchPgCurrentUser())
        }

        // zip succeeds only when both the flag sync and the user sync succeed; an error from
        // either one fails the Completable.
        return Single.zip(syncCurrentUserFeatureFlags, syncCurrentUser) { _, _ -> }
            .ignoreElement()
    }

    fun downloadSerial(): Completable {
        val syncCurrentUser = when (appMode) {
            AppMode.ACS_UNIFIED -> ggCurrentUserSyncSerial()
            AppMode.IXLEBEX -> pgCurrentUserSync(fetchPgCurrentUser())
        }
        return syncCurrentUser
            .flatMap {
                fetchUserFeatureFlags()
            }
            .ignoreElement()
    }

    /**
     * Runs a blocking sync inside a Single: an Error response is rethrown so the Single fails,
     * while an interruption is swallowed and the Single emits Unit.
     */
    private fun blockingDownloadToSingle(blockingDownload: () -> SyncOperationResponse): Single<Unit> {
        return Single.fromCallable {
            try {
                val result = blockingDownload()
                if (result is SyncOperationResponse.Error) {
                    throw result.error
                }
            } catch (e: InterruptedException) {
                // An interrupted download completes without an error
            }
        }
    }

    private fun pgCurrentUserSync(userDownload: Single<User>): Single<Unit> {
        return userDownload
            .subscribeOn(Schedulers.io())
            .map {
                // No global user response is available in this mode, so it is passed as null.
                UserData(it, null)
            }
            .compose(pgUserEntitlementsTransformer)
    }

    private fun ggCurrentUserSync(): Single<Unit> {
        // fetchOxygenCurrentUser turns its errors into an Error value, so with zip only a failure
        // of the cacahuete fetch fails this step.
        return Single.zip(
            fetchPgCurrentUser(),
            fetchOxygenCurrentUser(),
            ::UserData
        )
            .compose(pgUserEntitlementsTransformer)
    }

    private fun ggCurrentUserSyncSerial(): Single<Unit> {
        // Unlike ggCurrentUserSync, the global sync finishes before the cacahuete user is
        // requested.
        return fetchOxygenCurrentUser()
            .flatMap { oxygenCurrentUserResponse ->
                fetchPgCurrentUser()
                    .map { pgCurrentUser ->
                        UserData(pgCurrentUser, oxygenCurrentUserResponse)
                    }
                    .compose(pgUserEntitlementsTransformer)
            }
    }

    private data class UserData(
        val pgCurrentUser: User,
        val oxygenCurrentUserResponse: OxygenCurrentUserResponse?
    )

    private fun fetchPgCurrentUser() = cacahueteService.getCurrentUser()
        .map { it.user }

    private fun fetchOxygenCurrentUser() =
        blockingDownloadToSingle { globalSync.syncCurrentUser() }
            .flatMap {
                // The current user is read from the repository only after the sync call returns
                // without an Error.
                globalObjectRepository.currentUserRepository.currentUser()
                    .asSingle()
                    .map<OxygenCurrentUserResponse> { OxygenCurrentUserResponse.Success(it) }
            }.onErrorReturn {
                // Any sync or read failure is logged and becomes an Error value, so the user sync
                // still stores the cacahuete user.
                Timber.e(it, "Error while calling fetchOxygenCurrentUser.")
                OxygenCurrentUserResponse.Error(it)
            }

    private fun fetchUserFeatureFlags(): Single<Unit> =
        blockingDownloadToSingle { globalSync.syncCurrentUserFeatureFlags() }

    // Stores the user, then fetches and stores the user's entitlements
    private val pgUserEntitlementsTransformer = SingleTransformer<UserData, Unit> { upstreamUserSingle ->
        upstreamUserSingle
            .doOnSuccess {
                mapper.updateCurrentUser(it.pgCurrentUser, it.oxygenCurrentUserResponse)
            }
            .flatMap {
                // Runs after updateCurrentUser, because doOnSuccess comes before flatMap, so
                // entitlements are requested only once the user is stored.
                capiService.getUserEntitlements(it.pgCurrentUser.userId)
            }
            .doOnSuccess { apiEntitlements ->
                mapper.updateEntitlements(apiEntitlements.data)
            }
            .map { }
    }
}
