/*
 * Renders an attachment viewer driven by a Mobius view model: taps in the top bar, pager and
 * remove dialog are sent to it as Actions, screen state comes back through renderDataStream, and
 * one-shot Events from eventRelay become navigation, analytics calls or opening a file externally.
 * A string stored under a fixed key in the current back stack entry's saved state handle is passed
 * back to the view model as a removed attachment. Full-screen mode is held in a saveable flag that
 * follows device orientation and whether the current page supports full screen. The private pager
 * chooses a page renderer by file type and reports each page change back as an Action.
 */
package com.ixlebex.android.components.attachments.viewer.view.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R
import com.ixlebex.android.components.attachments.AttachmentAnalytics
import com.ixlebex.android.components.attachments.common.view.AttachmentsTopAppBar
import com.ixlebex.android.components.attachments.common.view.remove.AttachmentRemoveDialog
import com.ixlebex.android.components.attachments.common.view.remove.RemoveDialogState
import com.ixlebex.android.components.attachments.component.model.AttachmentFileType
import com.ixlebex.android.components.attachments.component.model.NavigationParams
import com.ixlebex.android.components.attachments.viewer.model.AttachmentPage
import com.ixlebex.android.components.attachments.viewer.view.AttachmentsViewerFragmentDirections
import com.ixlebex.android.components.attachments.viewer.view.extensions.observeActiveState
import com.ixlebex.android.components.attachments.viewer.view.extensions.setFullScreen
import com.ixlebex.android.components.attachments.viewer.viewmodel.AttachmentsViewerMobius
import com.ixlebex.android.components.utils.FileExport
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be composed inside a ViewModelStoreOwner. All state decisions are left to the view model,
 * and this function only maps user input to Actions and maps render data and events to UI.
 */
@Composable
fun AttachmentsViewerScreen(
    params: NavigationParams,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    navController: NavController,
    analytics: AttachmentAnalytics,
    mobiusFactory: AttachmentsViewerMobius.Factory,
) {
    // The non-null assertion throws if no ViewModelStoreOwner is in composition. The class simple
    // name is the key, so the same view model instance is returned for that owner across
    // recompositions.
    val mobius: AttachmentsViewerMobius = viewModel(LocalViewModelStoreOwner.current!!, AttachmentsViewerMobius::class.simpleName, mobiusFactory)
    val context = LocalContext.current
    val view = LocalView.current
    // Read once per composition. When it is null, the removed-attachment handling below is
    // skipped.
    val currentBackStackEntry = navController.currentBackStackEntry
    val coroutineScope = rememberCoroutineScope()

    // Init is sent only when the params carry a domain entity id. Keying on
    // openingPageAttachmentUid sends it again if the opening attachment changes, but not on plain
    // recomposition.
    params.domainEntityId?.let { id ->
        LaunchedEffect(params.openingPageAttachmentUid) {
            mobius.action(
                AttachmentsViewerMobius.Action.View.Init(
                    id,
                    params.attachmentDomain,
                    params.attachmentType,
                    params.entityName,
                    params.openingPageAttachmentUid,
                ),
            )
        }
    }

    // When openingPageAttachmentUid changes, the old subscription is disposed before a new one is
    // made, so events are never handled by two subscribers at once.
    DisposableEffect(params.openingPageAttachmentUid) {
        val disposable = CompositeDisposable()
        mobius.eventRelay
            .subscribe { event ->
                when (event) {
                    is AttachmentsViewerMobius.Event.AttachmentRemovalStarted -> analytics.attachmentDeleteStart(params.attachmentDomain, params.attachmentType, event.attachment.extension)
                    AttachmentsViewerMobius.Event.NavigateBack -> navController.popBackStack()
                    is AttachmentsViewerMobius.Event.NavigateToDetails -> {
                        // The attachment uid is sent as a string, and the same params are passed
                        // on so the details screen gets the same domain context.
                        navController.navigate(
                            AttachmentsViewerFragmentDirections.actionAttachmentsPagerFragmentToAttachmentDetailsFragment(
                                event.attachment.uid.toString(),
                                params,
                            ),
                        )
                    }
                    is AttachmentsViewerMobius.Event.NavigateToExternalViewer -> FileExport(context).openFile(event.relativeBinaryPath)
                    else -> Unit
                }
            }
            .addTo(disposable)
        // Ends the eventRelay subscription when the effect leaves composition or its key changes.
        onDispose { disposable.dispose() }
    }

    // The value is cleared right after it is read, so the same removal is not forwarded again on
    // the next recomposition. The LiveData then emits null, and the also block is skipped.
    currentBackStackEntry?.let { backStackEntry ->
        backStackEntry.savedStateHandle
            .getLiveData<String>("AttachmentsViewerScreen_RemovedAttachmentsKey")
            .observeAsState()
            .value?.also { removedAttachmentJson ->
                backStackEntry.savedStateHandle.set("AttachmentsViewerScreen_RemovedAttachmentsKey", null)
                // The coroutine belongs to this composition's scope and is cancelled if the screen
                // leaves composition. The action is sent on the IO dispatcher, off the main
                // thread.
                coroutineScope.launch {
                    withContext(Dispatchers.IO) {
                        mobius.action(AttachmentsViewerMobius.Action.View.OnAttachmentDetailsRemoved(removedAttachmentJson))
                    }
                }
            }
    }

    // Until the stream emits, a default RenderData is used. The pager and the full-screen check
    // below wait until attachmentsPages is non-empty.
    val viewModel by mobius.renderDataStream.subscribeAsState(initial = AttachmentsViewerMobius.RenderData())
    // rememberSaveable keeps the flag across configuration changes such as rotation. The flag is
    // passed to setFullScreen together with the wanted value.
    val isFullScreen = rememberSaveable { mutableStateOf(false) }
    val isActive = lifecycleOwner.observeActiveState()
    val configuration = LocalConfiguration.current

    // The effect restarts whenever the configuration object changes. Orientation is not snapshot
    // state, so each launch handles the orientation once. Rotating to portrait while in full
    // screen leaves full screen. Rotating to landscape on a compatible page enters it.
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }
            .collect {
                if (it == Configuration.ORIENTATION_PORTRAIT && isFullScreen.value) {
                    view.setFullScreen(false, isFullScreen)
                } else if (it == Configuration.ORIENTATION_LANDSCAPE && viewModel.isFullScreenCompatiblePage) {
                    view.setFullScreen(true, isFullScreen)
                }
            }
    }

    // This check runs during composition. If full screen is on but the current page is not
    // compatible, full screen is switched off. The non-empty check keeps full screen from being
    // dropped before any pages have loaded.
    if (viewModel.attachmentsPages.isNotEmpty() && isFullScreen.value && !viewModel.isFullScreenCompatiblePage) {
        view.setFullScreen(false, isFullScreen)
    }

    AlloyTheme {
        Scaffold(
            topBar = {
                if (!isFullScreen.value) {
                    // Hidden while in full screen. The remove button follows params, and the
                    // open-externally button follows render data.
                    AttachmentsTopAppBar(
                        title = viewModel.title,
                        showRemove = params.isRemoveEnabled,
                        showInfo = true,
                        showOpenExternally = viewModel.showOpenExternallyToolbarAction,
                        onBackClicked = { mobius.action(AttachmentsViewerMobius.Action.View.OnBackClicked) },
                        onInfoClicked = { mobius.action(AttachmentsViewerMobius.Action.View.OnInfoClicked) },
                        onRemoveClicked = { mobius.action(AttachmentsViewerMobius.Action.View.OnRemoveClicked) },
                        onOpenExternallyClicked = { mobius.action(AttachmentsViewerMobius.Action.View.OnOpenExternallyClicked) },
                    )
                }
            },
        ) { paddingValues ->
            val modifier = Modifier.padding(paddingValues)

            // The pager is composed only once pages exist, because its initial page and index
            // lookups need the list to be filled.
            if (viewModel.attachmentsPages.isNotEmpty()) {
                AttachmentsViewerPager(
                    modifier = modifier,
                    attachmentsPages = viewModel.attachmentsPages,
                    openingPageNumber = viewModel.openingPageNumber,
                    currentPageNumber = viewModel.currentPageNumber,
                    shouldStopMediaPlayback = !isActive.value,
                    onPageChanged = { mobius.action(AttachmentsViewerMobius.Action.View.OnPageChanged(it)) },
                    onFullScreenClicked = { view.setFullScreen(!isFullScreen.value, isFullScreen) },
                )
            }

            // The dialog is shown only for the Visible state. Confirm and dismiss go back as
            // Actions, and the view model decides when the dialog is hidden.
            viewModel.removeDialogState.let { removeDialogState ->
                if (removeDialogState is RemoveDialogState.Visible) {
                    AttachmentRemoveDialog(
                        fileName = removeDialogState.fileName,
                        entityName = removeDialogState.entityName,
                        onConfirmed = { mobius.action(AttachmentsViewerMobius.Action.View.OnRemoveConfirmed) },
                        onDismissed = { mobius.action(AttachmentsViewerMobius.Action.View.OnRemoveDismissed) },
                    )
                }
            }
        }
    }
}

/**
 * Shows one page per attachment and picks the renderer by file type. A single scroll lock is
 * shared by the photo and PDF pages, and the visible page index is reported through onPageChanged.
 */
@Composable
private fun AttachmentsViewerPager(
    modifier: Modifier = Modifier,
    attachmentsPages: List<AttachmentPage>,
    openingPageNumber: Int,
    currentPageNumber: Int,
    shouldStopMediaPlayback: Boolean,
    onPageChanged: (Int) -> Unit,
    onFullScreenClicked: () -> Unit,
) {
    // Shared by all pages. A photo zoomed past 1x or a PDF that intercepts scrolling turns off
    // swiping, so gestures go to the page content. It is saveable, so it survives configuration
    // changes.
    val scrollDisabled = rememberSaveable { mutableStateOf(false) }
    // initialPage applies only when the state is first created. A later change to
    // openingPageNumber does not move the pager.
    val pagerState = rememberPagerState(initialPage = openingPageNumber) { attachmentsPages.size }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        userScrollEnabled = !scrollDisabled.value,
    ) { index ->
        val page = attachmentsPages[index]
        // Any file type without a matching branch renders nothing.
        when (page.fileType) {
            AttachmentFileType.PHOTO -> {
                // For example, a zoom of 1.5 turns off swiping, and zooming back to 1.0 turns it
                // on again.
                PhotoPage(
                    modifier = modifier,
                    attachment = page,
                    onZoomChanged = { zoom -> scrollDisabled.value = zoom > 1f },
                )
            }
            // Playback is paused on every page except the current one, and also on the current
            // page while the lifecycle is inactive. For example, with currentPageNumber 3, the
            // video at index 2 is paused.
            AttachmentFileType.VIDEO -> {
                VideoPage(
                    modifier = modifier,
                    attachment = page,
                    forcePause = index != currentPageNumber || shouldStopMediaPlayback,
                    onFullScreenClicked = onFullScreenClicked,
                )
            }
            AttachmentFileType.PDF -> {
                // Only the current page composes a PdfPage. Neighbouring PDF pages that the pager
                // lays out stay empty, so at most one PdfPage exists at a time.
                if (currentPageNumber == index) {
                    PdfPage(
                        modifier = modifier,
                        attachment = page,
                        onInterceptingScroll = { scrollDisabled.value = it },
                    )
                }
            }
            // Other file types show a centred generic document icon.
            AttachmentFileType.OTHER -> {
                Box(
                    modifier = modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    AlloyImage.AlloyImageView(
                        R.drawable.ic_document,
                        Modifier.size(Dimens.spacingXXL),
                    )
                }
            }
            else -> Unit
        }
    }

    // pagerState.currentPage is snapshot state, so snapshotFlow emits each distinct page index,
    // starting with the initial one. This means onPageChanged also fires once on start. A change
    // to openingPageNumber restarts the collection.
    LaunchedEffect(openingPageNumber) {
        snapshotFlow { pagerState.currentPage }
            .collect { onPageChanged(it) }
    }
}
