package com.ixlebex.android.files

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependencies
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependenciesImpl
import com.ixlebex.android.files.upload.compose.getUploadMenuItems
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData
import com.ixlebex.android.files.upload.mobius.UploadFileRecordMobius
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Reading this outside RootView's provider throws; a static local also recomposes the whole
 * subtree whenever its provided value changes.
 */
private val LocalDependencies: ProvidableCompositionLocal<FileDependencies> =
    staticCompositionLocalOf { error("No FileDependencies provided") }
val LocalUploadFileRecordDependencies: ProvidableCompositionLocal<UploadFileRecordDependencies> =
    staticCompositionLocalOf { error("No UploadFileRecordDependencies provided") }

@Composable
fun RootView(
    mobius: FileMobius,
    uploadMobius: UploadFileRecordMobius?,
    documentOpener: DocumentOpener2,
    projectUid: ProjectUid,
    localFlags: LocalFlags,
    userFlags: UserFlags,
    childFragmentManager: FragmentManager,
    showDotMenuOperation: (DotMenuOperation) -> Unit,
    projectContext: ProjectContext,
    inProjectSyncStarter: InProjectSyncStarter,
    fileSystem: FileSystem,
    imageRequestIntentHandler: ImageRequestIntentHandler,
    projectIntentProvider: ProjectIntentProvider,
    uploadFileEnabled: Boolean = false
) {
    CompositionLocalProvider(
        LocalUploadFileRecordDependencies provides UploadFileRecordDependenciesImpl(uploadMobius),
        LocalDependencies provides FileDependencies(
            mobius, documentOpener, showDotMenuOperation, projectUid,
            localFlags, childFragmentManager, userFlags, LocalContext.current, fileSystem,
            projectContext, inProjectSyncStarter
        )
    ) {
        // Shows an empty list until the stream first emits; the subscription ends when this leaves
        // the composition.
        val state: State<RenderData?> = mobius.renderDataStream.subscribeAsState(
            RenderData(emptyList(), null)
        )

        // Null when uploads are not wired up; callers must handle a missing upload state as well
        // as a null value.
        val uploadState: State<UploadFileRecordListRenderData?>? = uploadMobius?.renderDataStream?.subscribeAsState(
            UploadFileRecordListRenderData()
        )
        // Read inside the provider, so this resolves to the UploadFileRecordDependenciesImpl
        // created just above rather than any outer value.
        val uploadDependencies = LocalUploadFileRecordDependencies.current
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        // When uploadMobius is null, uploadState is also null and this lambda does nothing and
        // returns null.
        val processUploadItems = { uris: List<Uri> ->
            uploadMobius?.processUploadItems(context, uris, uploadState?.value)
        }
        // Keyed on mobius so recompositions pass the same lambda instance to getUploadMenuItems
        // until mobius changes.
        val showUploadListLoadingSpinner = remember(mobius) { { mobius.showUploadListLoadingSpinner() } }
        // state.value is read when the menu action runs, not when this lambda is built, so the
        // selection uses the latest render data.
        val menuItems = { uris: List<Uri> ->
            mobius.onUploadMenuItemsSelected(uris, processUploadItems, uploadDependencies, state.value)
        }
        val uploadMenu = getUploadMenuItems(
            projectUid = projectUid,
            fileSystem = fileSystem,
            context = context,
            scope = coroutineScope,
            parentView = LocalView.current,
            imageRequestIntentHandler = imageRequestIntentHandler,
            projectIntentProvider = projectIntentProvider,
            onShowProgressDialog = showUploadListLoadingSpinner,
            menuItems = menuItems
        )
        AlloyTheme {
            rootViewContent(
                uploadMenu = uploadMenu,
                uploadDependencies = uploadDependencies,
                uploadMobius = uploadMobius,
                state = state,
                uploadState = uploadState,
                uploadFileEnabled = uploadFileEnabled
            )
        }
    }
}

/**
 * Fills the available space and centres a 52dp spinner drawn in the theme's secondary colour.
 */
@Composable
fun ProgressIndicator() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(52.dp),
            color = AlloyTheme.colors.secondary,
            strokeWidth = 4.dp
        )
    }
}
