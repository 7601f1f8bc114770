/*
 * Gathers the dependencies an app supplies and builds the shared services that all project
 * contexts reuse: a background dispatcher, a file system rooted at the app's files directory, a
 * preferences-backed key-value store, the GlobalContext and the BrdManagerImpl. Kotlin runs
 * property initializers in declaration order, so later properties can safely read earlier ones.
 * BrdManagerImpl reaches back into this object through projectContext, so downloads for a project
 * go through that project's context.
 */
package com.ixlebex.pgfoundation

import android.app.Application
import android.content.Context

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.brd.BrdManagerImpl
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.deviceStorage.DeviceStorageUtilsImpl
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.domain_internal.KeyValueStoreImpl
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.sheets.PdfSizeOracle
import com.ixlebex.pgfoundation.sqldelight.AppDBContext
import com.ixlebex.pgfoundation.sqldelight.DBContext
import com.ixlebex.pgfoundation.util_internal.FileSystemImpl
import com.ixlebex.pgfoundation.utility.backgroundDispatcher
import com.ixlebex.pgfoundation.utility.FileSystem
import com.ixlebex.pgfoundation.utility.GzipProvider
import com.ixlebex.pgfoundation.utility.JVMGzipProvider

import kotlinx.coroutines.CoroutineDispatcher

public class PGFoundationContext(
    application: Application,
    androidDBContext: DBContext,
    internal val authTokenProvider: () -> String?,
    internal val appBuildFlags: AppBuildFlags = AppBuildFlags(),
    internal val network: Network,
    internal val pushQueueInterfaceFactory: PushQueueInterfaceFactory,
    internal val brdConfiguration: BinaryResourceDownloader.Configuration,
    internal val gzipProvider: GzipProvider = JVMGzipProvider(),
    internal val clientPushOperationDriver: ClientPushOperationDriver,
    internal val localizer: Localizer,
    internal val pdfSizeOracle: PdfSizeOracle,
    internal val pgfNetworkLogger: PgfNetworkLogger? = null
){
    internal val projectContextManager = ProjectContextManager()
    /**
     * The same object passed as androidDBContext is stored here under the AppDBContext type and is
     * also handed to GlobalContext below.
     */
    internal val dbContext: AppDBContext = androidDBContext
    internal val ioDispatcher: CoroutineDispatcher = backgroundDispatcher()
    internal val fileSystem: FileSystem = FileSystemImpl(
        okioFs = okio.FileSystem.SYSTEM,
        baseFilesDirPath = application.filesDir.absolutePath
    )

    /**
     * One private preferences file named "pgf_preferences" backs this store, and the same instance
     * is shared by GlobalContext and every project context.
     */
    internal val keyValueStore: KeyValueStore =
        KeyValueStoreImpl(application.applicationContext.getSharedPreferences("pgf_preferences", Context.MODE_PRIVATE))

    /**
     * keyValueStore and ioDispatcher are declared above this line; if they were moved below it,
     * they would still be null when this initializer reads them.
     */
    public val globalContext: GlobalContext = GlobalContext(
        authTokenProvider = authTokenProvider,
        dbContext = androidDBContext,
        appBuildFlags = appBuildFlags,
        network = network,
        keyValueStore = keyValueStore,
        deviceStorageUtils = DeviceStorageUtilsImpl(),
        ioDispatcher = ioDispatcher,
        networkLogger = pgfNetworkLogger
    )

    /**
     * The provider is a lambda, so projectContext runs only when a downloader is requested, after
     * construction has finished and projectContextManager and globalContext exist.
     */
    internal val brdManagerImpl = BrdManagerImpl(
        brdProvider =  { projectUid: ProjectUid ->
            projectContext(projectUid).binaryResourceDownloader
        }
    )
}
