/*
 * Public extension API on PGFoundationContext for creating, finding and deleting per-project
 * contexts and cleaning up a project's global records. The same call also sets global logging and
 * thread hooks. projectContext forwards the shared services built in PGFoundationContext to
 * projectContextManager, and the delete functions combine row removals in global repositories with
 * manager cleanup.
 */
@file:JvmName("PGFoundationContextKt")

package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.brd.BrdManager
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logger
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.ThreadInfo
import com.ixlebex.pgfoundation.domain.thread

/**
 * userFeatureFlagsStore is wrapped in lazy, so globalContext.userFeatureFlagsStore is read only
 * when the project context first uses it, not on every call here.
 */
public fun PGFoundationContext.projectContext(projectUid: ProjectUid): ProjectContext {
    return projectContextManager.create(
        projectUid = projectUid,
        dbContext = dbContext,
        appBuildFlags = appBuildFlags,
        network = network,
        globalObjectRepository = globalContext.globalObjectRepositoryImpl,
        userFeatureFlagsStore = lazy { globalContext.userFeatureFlagsStore },
        pushQueueInterfaceFactory = pushQueueInterfaceFactory,
        brdConfiguration = brdConfiguration,
        brdManagerImpl = brdManagerImpl,
        keyValueStore = keyValueStore,
        clientPushOperationDriver = clientPushOperationDriver,
        gzipProvider = gzipProvider,
        localizer = localizer,
        pdfSizeOracle = pdfSizeOracle,
        networkLogger = pgfNetworkLogger,
        authTokenProvider = authTokenProvider,
        ioDispatcher = ioDispatcher,
        fileSystem = fileSystem
    )
}

public fun PGFoundationContext.getExistingProjectContext(projectUid: ProjectUid): ProjectContext? {
    return projectContextManager.getExistingProjectContext(projectUid)
}

/**
 * Each deletion result is stored in a val before the && is evaluated, so all three deletions run
 * even if an earlier one returns false. The result is true only when all three succeed, and the
 * removeLastSync result is not counted.
 */
public fun PGFoundationContext.deleteProjectContext(projectUid: ProjectUid): Boolean {
    Logging.log(LogLevel.INFO, "PGFoundationContext", "deleteProjectContext $projectUid")
    val globalObjectRepository = globalContext.globalObjectRepositoryImpl
    globalObjectRepository.internalProjectSyncInfoRepository.removeLastSync(uid = projectUid)
    val didDeleteDocumentsSettings = globalObjectRepository.internalProjectDocumentsSettingsRepository.deleteByUid(projectUid = projectUid)
    val didDeleteSheetsSettings = globalObjectRepository.internalProjectSheetsSettingsRepository.deleteByUid(projectUid = projectUid)
    val didDeleteProjectContext = projectContextManager.delete(projectUid = projectUid)
    Logging.log(LogLevel.INFO, "PGFoundationContext", "deleteProjectContext $projectUid, project context deleted")
    return (didDeleteDocumentsSettings && didDeleteSheetsSettings && didDeleteProjectContext)
}

public fun PGFoundationContext.deleteAllProjectContexts(): Boolean = projectContextManager.deleteAll()

/**
 * Removes the project's entitlements, entitlement products and project list entry. The three
 * results are only logged, so callers cannot tell whether any deletion failed.
 */
public fun PGFoundationContext.deleteGlobalProjectData(projectUid: ProjectUid) {
    val globalObjectRepository = globalContext.globalObjectRepositoryImpl
    val entitlementsDeleted = globalObjectRepository.entitlementRepository.deleteByProjectUid(projectUid)
    val entitlementProductsDeleted = globalObjectRepository.entitlementProductRepository.deleteByProjectUid(projectUid)
    val projectDeleted = globalObjectRepository.projectListRepository.deleteByUid(projectUid)
    Logging.debug("PGFoundationContext.deleteGlobalProjectData", "Deletion Successful?: Entitlements – $entitlementsDeleted Entitlements products - $entitlementProductsDeleted Project - $projectDeleted")
}

public fun PGFoundationContext.brdManager(): BrdManager = brdManagerImpl

public fun PGFoundationContext.deleteGlobalDatabase(): Boolean {
    return globalContext.deleteGlobalContext()
}

/**
 * Logging is a global registry, so a logger registered through any context receives messages from
 * all of them.
 */
public fun PGFoundationContext.registerLogger(logger: Logger) {
    Logging.register(logger)
}

public fun PGFoundationContext.unregisterLogger(logger: Logger) {
    Logging.unregister(logger)
}

/**
 * Assigns the top-level thread property, so this setting is process-wide and not tied to this
 * context.
 */
public fun PGFoundationContext.setThreadInfo(threadInfo: ThreadInfo) {
    thread = threadInfo
}

/**
 * Throws IllegalStateException only when the DEV_DB build flag is enabled; otherwise it does
 * nothing.
 */
public fun PGFoundationContext.crashIfDevDbEnabled() {
    if (appBuildFlags.isEnabled(BuildFlag.DEV_DB)) {
        throw IllegalStateException("The PGFoundation dev db is enabled!")
    }
}
