/*
 * Builds IssuesReferencesViewModel.Factory objects by combining seven injected providers with a
 * typeUid that the caller supplies at build time. The companion's create wraps the providers in
 * this holder. Each get call resolves every provider and passes the values to newInstance, which
 * calls the Factory constructor with typeUid inserted fourth, between projectUid and
 * oxygenUserUid.
 */
package com.ixlebex.android.components.issues

import android.app.Application

import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid

import javax.inject.Provider

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineDispatcher

class IssuesReferencesViewModel_Factory_Factory(
    private val application: Provider<Application>,
    private val issuesRepository: Provider<IssuesRepository>,
    private val projectUid: Provider<ProjectUid>,
    private val oxygenUserUid: Provider<() -> OxygenUid>,
    private val coroutineDispatcher: Provider<CoroutineDispatcher>,
    private val analytics: Provider<IssueAnalytics>,
    private val syncOperationStringProvider: Provider<SyncOperationStringProvider>,
) {
    /**
     * Every call invokes get on each provider, so the bindings' scopes decide whether instances
     * are shared between factories; a null typeUid is passed through unchanged.
     */
    fun get(typeUid: String?) = newInstance(
        application.get(), issuesRepository.get(), projectUid.get(), typeUid, oxygenUserUid.get(), coroutineDispatcher.get(), analytics.get(),
        syncOperationStringProvider.get()
    )

    companion object {
        // @JvmStatic exposes create as a static method, so Java callers need no Companion
        // reference.
        @JvmStatic
        fun create(
            application: Provider<Application>,
            issuesRepository: Provider<IssuesRepository>,
            projectUid: Provider<ProjectUid>,
            oxygenUserUid: Provider<() -> OxygenUid>,
            coroutineDispatcher: Provider<CoroutineDispatcher>,
            analytics: Provider<IssueAnalytics>,
            syncOperationStringProvider: Provider<SyncOperationStringProvider>
        ): IssuesReferencesViewModel_Factory_Factory = IssuesReferencesViewModel_Factory_Factory(
            application,
            issuesRepository,
            projectUid,
            oxygenUserUid,
            coroutineDispatcher,
            analytics,
            syncOperationStringProvider
        )

        // Takes already-resolved values; the argument order must match the Factory constructor
        // exactly, since several parameters would still type-check if they were swapped.
        @JvmStatic
        fun newInstance(
            application: Application,
            issuesRepository: IssuesRepository,
            projectUid: ProjectUid,
            typeUid: String?,
            oxygenUserUid: () -> OxygenUid,
            coroutineDispatcher: CoroutineDispatcher,
            analytics: IssueAnalytics,
            syncOperationStringProvider: SyncOperationStringProvider
        ) = IssuesReferencesViewModel.Factory(
            application,
            issuesRepository,
            projectUid,
            typeUid,
            oxygenUserUid,
            coroutineDispatcher,
            analytics,
            syncOperationStringProvider
        )
    }
}
