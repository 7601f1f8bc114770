/*
 * Keeps at most one ProjectContext per ProjectUid in a map, and every read or write of that map
 * happens under a single ReentrantLock. create hands back the registered context or builds and
 * registers a new one. delete works in two phases: it prepares the context outside the lock, then
 * removes and deletes it under the lock. deleteAll runs delete over a snapshot of the registered
 * uids and reports whether every deletion succeeded.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.brd.BrdManagerImpl
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sheets.PdfSizeOracle
import com.ixlebex.pgfoundation.sqldelight.AppDBContext
import com.ixlebex.pgfoundation.utility.FileSystem
import com.ixlebex.pgfoundation.utility.GzipProvider

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineDispatcher

internal class ProjectContextManager {

    /**
     * Guarded by lock; no access to this map happens outside a withLock block.
     */
    private val projectContextMap = mutableMapOf<ProjectUid, ProjectContext>()
    private val lock = ReentrantLock()

    fun getExistingProjectContext(projectUid: ProjectUid): ProjectContext? {
        lock.withLock {
            return projectContextMap[projectUid]
        }
    }

    fun create(
        projectUid: ProjectUid,
        dbContext: AppDBContext,
        appBuildFlags: AppBuildFlags,
        network: Network,
        globalObjectRepository: GlobalObjectRepositoryImpl,
        userFeatureFlagsStore: Lazy<UserFeatureFlagsStore>,
        pushQueueInterfaceFactory: PushQueueInterfaceFactory,
        brdConfiguration: BinaryResourceDownloader.Configuration,
        brdManagerImpl: BrdManagerImpl,
        keyValueStore: KeyValueStore,
        clientPushOperationDriver: ClientPushOperationDriver,
        gzipProvider: GzipProvider,
        localizer: Localizer,
        pdfSizeOracle: PdfSizeOracle,
        networkLogger: PgfNetworkLogger?,
        authTokenProvider: () -> AuthToken?,
        ioDispatcher: CoroutineDispatcher,
        fileSystem: FileSystem,
    ): ProjectContext {
        lock.withLock {
            // getOrPut runs the block only when no context is registered, so concurrent create
            // calls for the same uid all receive the same instance, and arguments from later calls
            // are ignored.
            return projectContextMap.getOrPut(projectUid) {
                Logging.log(LogLevel.INFO, "ProjectContext", "Creating new project context for: $projectUid")

                // The entitlement validator, event listener and client hooks are built per project
                // by the factory, so each context gets its own set.
                val projectEntitlementValidator = pushQueueInterfaceFactory.entitlementsValidatorForProject(projectUid)

                val projectEventListener = pushQueueInterfaceFactory.eventListenerForProject(projectUid)

                val pushQueueClientHooks = pushQueueInterfaceFactory.clientHooksForProject(projectUid)

                ProjectContext(
                    projectUid,
                    dbContext,
                    appBuildFlags,
                    network,
                    projectEntitlementValidator,
                    projectEventListener,
                    pushQueueClientHooks,
                    brdConfiguration,
                    brdManagerImpl,
                    keyValueStore,
                    clientPushOperationDriver,
                    userFeatureFlagsStore,
                    globalObjectRepository,
                    gzipProvider,
                    localizer,
                    pdfSizeOracle,
                    networkLogger,
                    authTokenProvider,
                    ioDispatcher,
                    fileSystem,
                )
            }
        }
    }

    fun delete(
        projectUid: ProjectUid,
        onDelete: ((ProjectContext) -> Unit)? = null,
    ): Boolean {
        // Preparation runs outside the lock
        lock.withLock {
            // When no context is registered for the uid, the elvis returns false before anything
            // is removed.
            projectContextMap[projectUid]
        }?.prepareForDelete() ?: return false

        lock.withLock {
            val projectContext = projectContextMap.remove(projectUid)
            // If another caller removed the context between the two locked sections, remove
            // returns null and the method still reports true.
            return projectContext?.delete(onDelete) ?: true
        }
    }

    fun deleteAll(
        onDelete: ((ProjectUid, ProjectContext) -> Unit)? = null,
    ): Boolean {
        var success = true
        // Iterating a copied key list avoids changing the map while walking it, because each
        // delete removes its own entry.
        lock.withLock { projectContextMap.keys.toList() }.forEach {
            // The wrapper adds the uid to the callback; when onDelete is null, the wrapper does
            // nothing.
            val result = delete(it, onDelete = { context -> onDelete?.invoke(it, context) })
            // delete has already run before this line, so a failure never skips the remaining
            // uids; for example, results true, false, true leave success false.
            success = success && result
        }
        return success
    }
}
