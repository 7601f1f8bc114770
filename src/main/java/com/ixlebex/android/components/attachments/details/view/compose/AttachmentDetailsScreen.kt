/*
 * Renders the details page for a single attachment and connects it to an AttachmentDetailsMobius
 * view model. The screen sends an Init action for the given uid, draws whatever RenderData the
 * view model's render stream emits, and turns toolbar and dialog clicks into further actions.
 * One-off work such as navigation, analytics and opening the file comes back separately through
 * the event relay. DetailsContent takes only preformatted strings, so all data preparation happens
 * in the screen or the view model.
 */
package com.ixlebex.android.components.attachments.details.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R
import com.ixlebex.android.components.attachments.AttachmentAnalytics
import com.ixlebex.android.components.attachments.common.view.AttachmentsTopAppBar
import com.ixlebex.android.components.attachments.common.view.remove.AttachmentRemoveDialog
import com.ixlebex.android.components.attachments.common.view.remove.RemoveDialogState
import com.ixlebex.android.components.attachments.component.model.NavigationParams
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius.Action
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius.Event
import com.ixlebex.android.components.extensions.setResult
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.core.extensions.DateTimeExtensions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@Composable
fun AttachmentDetailsScreen(
    params: NavigationParams,
    attachmentUid: String,
    mobiusFactory: AttachmentDetailsMobius.Factory,
    navController: NavController,
    analytics: AttachmentAnalytics
) {
    val context = LocalContext.current
    // Passing a fixed key means the same ViewModelStoreOwner hands back the existing instance on
    // recomposition, so the factory is only used when no instance exists yet.
    val mobius = viewModel<AttachmentDetailsMobius>(
            key = AttachmentDetailsMobius::class.simpleName,
            factory = mobiusFactory
    )

    // This default is shown only until the render stream emits its first value; later emissions
    // replace it through the delegated screenState.
    val initialState = AttachmentDetailsMobius.RenderData()
    val screenState: AttachmentDetailsMobius.RenderData by mobius.renderDataStream
        .subscribeAsState(initial = initialState)

    // Keyed on attachmentUid, so Init is sent once when this uid enters composition and again only
    // if a different uid arrives, not on every recomposition.
    LaunchedEffect(attachmentUid) {
        mobius.action(Action.View.Init(attachmentUid, params.entityName))
    }

    // The relay subscription lives as long as this composition and uid; a new uid disposes the old
    // subscription before subscribing again, so each event is handled by one subscriber.
    DisposableEffect(attachmentUid) {
        val compositeDisposable = CompositeDisposable()

        // Events not listed here fall to the else branch and are ignored by this screen.
        mobius.eventRelay.subscribe { event ->
            when (event) {
                is Event.NavigateBack -> {
                    // The removed uid is written to the previous back stack entry under this key
                    // before popping, so the previous screen can read it when it becomes visible
                    // again; with no removal, nothing is written.
                    event.removedAttachment?.let {
                        navController.previousBackStackEntry?.setResult(
                                it.uid.uidString,
                                "AttachmentsViewerScreen_RemovedAttachmentsKey"
                        )
                    }

                    // Popping happens whether or not a result was set.
                    navController.popBackStack()
                }
                is Event.AttachmentRemovalStarted -> {
                    // Domain and tool type come from the navigation params, while the file
                    // extension comes from the attachment carried by the event.
                    analytics.attachmentDeleteStart(
                            attachmentDomain = params.attachmentDomain,
                            toolType = params.attachmentType,
                            fileExtension = event.attachment.extension)
                }
                is Event.NavigateToExternalViewer -> {
                    // Uses the composition's context, captured at the top of the screen, to hand
                    // the file at the event's relative path to FileExport.
                    FileExport(context).openFile(event.relativeBinaryPath)
                }
                else -> Unit
            }
        }.addTo(compositeDisposable)

        onDispose {
            // Disposing the composite ends the relay subscription when the effect leaves
            // composition or its key changes.
            compositeDisposable.dispose()
        }
    }

    AlloyTheme {
        // The remove action's visibility comes from the navigation params, while open-externally
        // follows the view model state and can change while the screen is shown.
        Scaffold(
                topBar = {
                    AttachmentsTopAppBar(
                            title = stringResource(id = R.string.attachment_details_title),
                            showRemove = params.isRemoveEnabled,
                            showInfo = false,
                            showOpenExternally = screenState.showOpenExternallyToolbarAction,
                            onBackClicked = { mobius.action(Action.View.OnBackPressed) },
                            onRemoveClicked = { mobius.action(Action.View.OnRemoveClicked) },
                            onOpenExternallyClicked = { mobius.action(Action.View.OnOpenExternallyClicked) }
                    )
                },
                content = { contentPadding ->
                    DetailsContent(
                            modifier = Modifier
                                    .padding(contentPadding),
                            fileName = screenState.fileName,
                            fileSize = screenState.fileSize,
                            addedByUserName = screenState.addedByUserName,
                            addedOnDate = screenState.addedOnDate?.let {
                                // A null addedOnDate becomes an empty string, so DetailsContent
                                // always receives text; non-null dates are formatted with the
                                // context's resources.
                                with(DateTimeExtensions) { it.alloyTimeFormat(context.resources) }
                            } ?: ""
                    )

                    (screenState.removeDialogState as? RemoveDialogState.Visible)?.let {
                        // Whether the dialog shows is decided only by the view model's
                        // removeDialogState; confirming or dismissing sends an action and leaves
                        // hiding it to the next emitted state.
                        AttachmentRemoveDialog(
                                fileName = it.fileName,
                                entityName = it.entityName,
                                onConfirmed = { mobius.action(Action.View.OnRemoveConfirmed) },
                                onDismissed = { mobius.action(Action.View.OnRemoveDismissed) }
                        )
                    }
                }
        )
    }
}

/**
 * Lays out the file name, size and creation info from plain strings and holds no state of its own.
 */
@Composable
fun DetailsContent(
    modifier: Modifier = Modifier,
    fileName: String,
    fileSize: String,
    addedByUserName: String,
    addedOnDate: String
) {
    // The caller's modifier, such as the Scaffold padding, is applied before filling the size and
    // painting the white background.
    ConstraintLayout(
            modifier = modifier
                    .fillMaxSize()
                    .background(Color.White)
    ) {
        // One reference per child below; each child attaches to exactly one of them.
        val (
            nameIconId, fileNameTextId,
            sizeIconId, fileSizeTextId,
            createdSectionId,
            addedByHeaderId, addedByUsernameId, addedOnHeaderId, addedOnDateId
        ) = createRefs()

        // First section - file name and size
        AlloyImage.AlloyIconView(
                modifier = Modifier.constrainAs(nameIconId) {
                    // The first icon is the anchor that every later row hangs from, directly or
                    // through the element above it.
                    top.linkTo(parent.top, Dimens.spacingXL)
                    start.linkTo(parent.start, Dimens.spacingM)
                },
                iconResId = R.drawable.ic_info
        )

        AlloyText.AlloyTextView(
                text = fileName,
                style = AlloyTextStyle.default,
                modifier = Modifier.constrainAs(fileNameTextId) {
                    // Linking both top and bottom to the icon centres the text vertically on it.
                    top.linkTo(nameIconId.top)
                    bottom.linkTo(nameIconId.bottom)
                    start.linkTo(nameIconId.end, Dimens.spacingS)
                }
        )

        AlloyImage.AlloyIconView(
                modifier = Modifier.constrainAs(sizeIconId) {
                    // The size row is positioned below the file name text rather than its icon, so
                    // a tall name pushes it down.
                    top.linkTo(fileNameTextId.bottom, Dimens.spacingM)
                    start.linkTo(parent.start, Dimens.spacingM)
                },
                iconResId = R.drawable.ic_view
        )

        AlloyText.AlloyTextView(
                text = fileSize,
                style = AlloyTextStyle.default,
                modifier = Modifier.constrainAs(fileSizeTextId) {
                    // Same centring as the file name row, now on the size icon.
                    top.linkTo(sizeIconId.top)
                    bottom.linkTo(sizeIconId.bottom)
                    start.linkTo(sizeIconId.end, Dimens.spacingS)
                }
        )

        // Second section - created info
        AlloyText.AlloyTextView(
                text = stringResource(id = R.string.attachment_details_created_section),
                style = AlloyTextStyle.headLineBold,
                modifier = Modifier.constrainAs(createdSectionId) {
                    // The extra-large gap separates the created section from the file rows above.
                    top.linkTo(fileSizeTextId.bottom, Dimens.spacingXL)
                    start.linkTo(parent.start, Dimens.spacingM)
                }
        )

        AlloyText.AlloyTextView(
                text = stringResource(id = R.string.attachment_details_addedby_header),
                style = AlloyTextStyle.caption,
                modifier = Modifier.constrainAs(addedByHeaderId) {
                    // Every item in this section starts at the parent's start with medium spacing,
                    // aligning it with the icons above.
                    top.linkTo(createdSectionId.bottom, Dimens.spacingM)
                    start.linkTo(parent.start, Dimens.spacingM)
                }
        )

        AlloyText.AlloyTextView(
                text = addedByUserName,
                style = AlloyTextStyle.headline,
                modifier = Modifier.constrainAs(addedByUsernameId) {
                    // No margin here, so the user name sits directly under its caption.
                    top.linkTo(addedByHeaderId.bottom)
                    start.linkTo(parent.start, Dimens.spacingM)
                }
        )

        AlloyText.AlloyTextView(
                text = stringResource(id = R.string.attachment_details_addedon_header),
                style = AlloyTextStyle.caption,
                modifier = Modifier.constrainAs(addedOnHeaderId) {
                    // Medium spacing separates the added-by pair from the added-on pair.
                    top.linkTo(addedByUsernameId.bottom, Dimens.spacingM)
                    start.linkTo(parent.start, Dimens.spacingM)
                }
        )

        AlloyText.AlloyTextView(
                text = addedOnDate,
                style = AlloyTextStyle.headline,
                modifier = Modifier.constrainAs(addedOnDateId) {
                    // The date is the last element; nothing is constrained below it, so the
                    // remaining height stays empty.
                    top.linkTo(addedOnHeaderId.bottom)
                    start.linkTo(parent.start, Dimens.spacingM)
                }
        )
    }
}
