/*
 * Shows a list of attachments in Compose and connects it to the AttachmentsComponentMobius view
 * model, the navigation helper and the host's callbacks. Taps and header buttons go to the view
 * model as actions. The view model sends back render data for the list and one-off events through
 * its event relay, and the composable turns those events into analytics calls, navigation, host
 * callbacks, toasts or picker launches. A choice made in the bottom sheet comes back as a string
 * under a savedStateHandle key on the back stack entry. Picker and camera results are turned into
 * attachment models off the main thread and sent to the view model as one upload action.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import android.Manifest
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.evrinex.analyticslib.AttachmentAddMethod
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.components.R
import com.ixlebex.android.components.attachments.AttachmentModelDefaults
import com.ixlebex.android.components.attachments.component.AttachmentCreationResult
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.attachments.component.model.AttachmentAddSourceAnalytics
import com.ixlebex.android.components.attachments.component.model.AttachmentState
import com.ixlebex.android.components.attachments.component.model.NavigationParams
import com.ixlebex.android.components.attachments.component.view.AttachmentsComponentNavigation
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius
import com.ixlebex.android.components.photos.ImageSourceMenuItems
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.genericviews.extensions.showSnackbar
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Composable function for rendering Attachments component, configured through [AttachmentsComponentState].
 */
@Composable
public fun AttachmentsComponent(
    state: AttachmentsComponentState,
    modifier: Modifier = Modifier
) {
    // Unpacks every field of the state holder into the deprecated overload, so both entry points
    // behave the same.
    AttachmentsComponent(
        modifier = modifier,
        dependencies = state.dependencies,
        arguments = state.arguments,
        properties = state.properties,
        navController = state.navController,
        backStackEntry = state.backStackEntry,
        onAttachmentsCreated = state.onAttachmentsCreated,
        onAttachmentsDeleted = state.onAttachmentsDeleted,
        onAttachmentClicked = state.onAttachmentClicked
    )
}

/**
 * Composable function for rendering Attachments component. Reports attachments as list of models after adding or
 * erasing.
 */
@Deprecated("Use state approach")
@Composable
public fun AttachmentsComponent(
    modifier: Modifier = Modifier,
    dependencies: AttachmentsComponentDependencies,
    arguments: AttachmentsComponentArguments,
    properties: AttachmentsComponentProperties,
    navController: NavController,
    backStackEntry: NavBackStackEntry,
    onAttachmentsCreated: (List<AttachmentModel>) -> Unit = {},
    onAttachmentsDeleted: (List<AttachmentModel>) -> Unit = {},
    onAttachmentClicked: (AttachmentModel) -> Unit = {}
) {
    // rememberSaveable gives back the same id when the composable is rebuilt from saved state, so
    // the view model key below stays the same and the same view model is found again.
    val componentId = rememberSaveable { arguments.componentId() }

    // The key combines the class name with the component id, so each instance in one view model
    // store owner gets its own view model. The factory runs only when that view model is first
    // created; later changes to project or mode are not applied.
    val viewModel: AttachmentsComponentMobius = viewModel(
        key = "${AttachmentsComponentMobius::class.simpleName}_$componentId",
        factory = dependencies.mobiusFactory.create(arguments.projectUid, componentId, properties.creationMode)
    )
    // Until the stream emits, the list shows the default empty RenderData.
    val renderData by viewModel.renderDataStream.subscribeAsState(AttachmentsComponentMobius.RenderData())

    val view = LocalView.current
    val context = LocalContext.current
    val resources = view.resources
    // A new navigation wrapper is made on each recomposition, but the remembered lambdas and the
    // event subscription below keep the instance from the composition in which they were created.
    val navigation = AttachmentsComponentNavigation(context, navController, dependencies.navigationHelper)

    // Runs again only when the initial attachments or the domain entity id change, sending the
    // view analytics event and a fresh Init action each time. Changes to other arguments or to
    // properties do not restart it.
    LaunchedEffect(arguments.initialAttachments, arguments.domainEntityId) {
        dependencies.attachmentAnalytics.attachmentView(arguments.attachmentDomain, arguments.attachmentType)
        viewModel.action(AttachmentsComponentMobius.Action.View.Init(arguments, properties))
    }

    // Each launcher helper registers an activity result launcher, so these calls must run on every
    // composition in the same order and must not sit behind a condition. Each one returns a lambda
    // that takes the add source for analytics.
    val getDeviceMediaAttachment =
        deviceMediaLauncher(arguments.projectUid, dependencies.imageRequestIntentHandler, navigation, viewModel)

    val getDeviceFilesAttachment =
        deviceFilesLauncher(arguments.projectUid, dependencies.imageRequestIntentHandler, navigation, viewModel)

    // 700 is the only request code captureMediaLauncher accepts. Any other value makes the
    // permission callback throw.
    val getCaptureMediaAttachment = captureMediaLauncher(
        700,
        arguments.projectUid,
        dependencies.imageRequestIntentHandler,
        navigation,
        dependencies.fileSystem,
        viewModel
    )

    // Keyed on Unit, so the relay is subscribed once for as long as the composable stays in the
    // composition. The handler keeps the arguments, properties and callbacks from the first
    // composition. It is disposed when the composable leaves the composition.
    DisposableEffect(Unit) {
        val compositeDisposable = CompositeDisposable()

        // Events not matched below are ignored on purpose, so new event types do nothing here
        // until they are added.
        viewModel.eventRelay.subscribe { event ->
            when (event) {
                is AttachmentsComponentMobius.Event.AttachmentDownloadStarted -> {
                    dependencies.attachmentAnalytics.attachmentDownloadStart(
                        attachmentDomain = arguments.attachmentDomain,
                        toolType = arguments.attachmentType,
                        fileExtension = event.extension
                    )
                }
                is AttachmentsComponentMobius.Event.NavigateToViewer -> {
                    with(event) {
                        dependencies.attachmentAnalytics.attachmentOpenInViewer(
                            attachmentDomain = arguments.attachmentDomain,
                            toolType = arguments.attachmentType,
                            fileExtension = event.fileExtension
                        )
                        // Inside with(event), the project, entity, name, opening page and remove
                        // flag come from the event. The domain, type, component id and creation
                        // mode come from this component's own arguments and properties.
                        val navigationParams = NavigationParams(
                            projectUid,
                            domainEntityId,
                            entityName,
                            openingPageAttachmentUid,
                            isRemoveEnabled,
                            arguments.attachmentDomain,
                            arguments.attachmentType,
                            componentId,
                            properties.creationMode
                        )
                        navigation.navigate(
                            AttachmentsComponentNavigation.Destination.Viewer(navigationParams)
                        )
                    }
                }
                is AttachmentsComponentMobius.Event.NavigateToExternalViewer -> {
                    with(event) {
                        dependencies.attachmentAnalytics.attachmentOpenInViewer(
                            attachmentDomain = arguments.attachmentDomain,
                            toolType = arguments.attachmentType,
                            fileExtension = event.fileExtension,
                            internalViewer = false
                        )
                        // Files that are not shown in the internal viewer are handed to FileExport
                        // by their relative binary path after analytics records internalViewer =
                        // false.
                        FileExport(context).openFile(event.relativeBinaryPath)
                    }
                }
                is AttachmentsComponentMobius.Event.AttachmentOnItemClicked -> {
                    onAttachmentClicked(event.attachment)
                }
                is AttachmentsComponentMobius.Event.OpenChooserMenu -> {
                    // Builds a bottom sheet with three fixed choices: multicapture, photo gallery
                    // and device files.
                    val bottomSheetMenu = BottomSheetMenuFragment.Menu.Builder(resources)
                        .apply {
                            setTitle(resources.getString(R.string.attachments_bottom_menu_title))
                            addItem(ImageSourceMenuItems.MULTICAPTURE.getItem(resources))
                            addItem(ImageSourceMenuItems.PHOTOS_GALLERY.getItem(resources))
                            addItem(ImageSourceMenuItems.FILES_DEVICE_GALLERY.getItem(resources))
                        }
                        .setKey(
                            when (event.source) {
                                // The tile and clip keys are the same strings watched on the saved
                                // state handle at the end of AttachmentsComponent, so a choice
                                // made from those sources comes back to this composable.
                                AttachmentAddSourceAnalytics.TILE -> "attachmentBottomSheetMenuPicker_tile"
                                AttachmentAddSourceAnalytics.CLIP_ICON -> "attachmentBottomSheetMenuPicker_clip"
                                AttachmentAddSourceAnalytics.CAMERA_ICON -> "attachmentBottomSheetMenuPicker_cameraIcon"
                            }
                        )
                        .build("attachments section")

                    navigation.navigate(
                        AttachmentsComponentNavigation.Destination.ImageSourceSelection(bottomSheetMenu)
                    )
                }
                is AttachmentsComponentMobius.Event.OpenCamera -> {
                    // The camera event skips the chooser menu and goes straight to the
                    // permission-then-capture flow.
                    getCaptureMediaAttachment(event.source)
                }
                is AttachmentsComponentMobius.Event.AttachmentsAdded -> {
                    onAttachmentsCreated(event.attachments)
                    // The host callback runs even for an empty list, but the toast appears only
                    // when at least one attachment was added and showToastItemAdded is true. Its
                    // text is formatted with the count, for example 3 for three new attachments.
                    if (event.attachments.isNotEmpty() && properties.showToastItemAdded) {
                        Toast
                            .makeText(
                                context,
                                resources.getString(
                                    R.string.attachments_added_toast,
                                    event.attachments.size
                                ),
                                Toast.LENGTH_LONG
                            ).show()
                    }
                }
                is AttachmentsComponentMobius.Event.AttachmentsDeleted -> {
                    onAttachmentsDeleted(event.attachments)
                    // After the host gets the deleted models, the view model is told the delete
                    // event was consumed.
                    viewModel.action(AttachmentsComponentMobius.Action.OnAttachmentsDeleteConsumed)
                }
                else -> {
                    // do nothing
                }
            }
        }.addTo(compositeDisposable)

        onDispose {
            compositeDisposable.dispose()
        }
    }

    // Each callback is remembered with viewModel as its key, so Attachments gets the same lambda
    // instances on every recomposition while the view model stays the same.
    Attachments(
        modifier = modifier,
        attachments = renderData.attachments,
        properties = properties,
        onItemClicked = remember(viewModel) {
            { attachment: AttachmentState ->
                viewModel.action(AttachmentsComponentMobius.Action.View.OnAttachmentItemClicked(attachment))
            }
        },
        onActionItemClicked = remember(viewModel) {
            { actionItem: AttachmentsComponentProperties.ActionItem ->
                viewModel.action(
                    AttachmentsComponentMobius.Action.View.OnActionItemClicked(actionItem)
                )
            }
        },
        onHeaderAddClicked = remember(viewModel) {
            { viewModel.action(AttachmentsComponentMobius.Action.View.OnHeaderAddClicked) }
        },
        onHeaderCameraAddClicked = remember(viewModel) {
            { viewModel.action(AttachmentsComponentMobius.Action.View.OnHeaderCameraAddClicked) }
        }
    )

    // The list is fixed, so observeAsState is always called the same number of times and in the
    // same order. A non-null value under either key is read as the name of the chosen menu item.
    listOf("attachmentBottomSheetMenuPicker_clip", "attachmentBottomSheetMenuPicker_tile").forEach { key ->
        val stateHandle = backStackEntry.savedStateHandle.getLiveData<String>(key).observeAsState()
        stateHandle.value?.let {
            // The key is cleared before anything else, so the same choice is not handled again on
            // the next recomposition. The bottom sheet is then popped off the back stack.
            backStackEntry.savedStateHandle[key] = null
            navigation.popBackStack()
            val source = AttachmentComponentConstants.getAttachmentsAddSourceByKey(key)
            // valueOf throws if the stored string is not the name of an ImageSourceMenuItems
            // constant. Only the three menu choices built above start a launcher.
            when (ImageSourceMenuItems.valueOf(it)) {
                ImageSourceMenuItems.MULTICAPTURE ->
                    getCaptureMediaAttachment(source)
                ImageSourceMenuItems.PHOTOS_GALLERY ->
                    getDeviceMediaAttachment(source)
                ImageSourceMenuItems.FILES_DEVICE_GALLERY ->
                    getDeviceFilesAttachment(source)
                else -> { /** no dispatch on other values */ }
            }
        }
    }
}

/**
 * Returns a lambda that records the start of a camera add and then asks for permissions.
 * onPermissionGranted runs only if the camera permission is granted.
 */
@Composable
private fun cameraPermissionsLauncher(
    viewModel: AttachmentsComponentMobius,
    onPermissionGranted: () -> Unit
): (AttachmentAddSourceAnalytics) -> Unit = run {
    val view = LocalView.current

    // Only the CAMERA entry of the result map decides the outcome, so a denied location permission
    // does not stop the capture. A missing or false camera entry shows an indefinite snackbar
    // whose OK action only closes it.
    val requestCameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            when (map[Manifest.permission.CAMERA]) {
                true -> onPermissionGranted()
                else -> view.showSnackbar(
                    msgId = R.string.camera_permission_required,
                    length = Snackbar.LENGTH_INDEFINITE,
                    actionMessageId = R.string.ok,
                    action = {}
                )
            }
        }

    // remember has no keys, so the lambda keeps the viewModel from the first composition. The
    // analytics start action is sent even if the user later refuses the permission.
    remember {
        { source: AttachmentAddSourceAnalytics ->
            viewModel.action(
                AttachmentsComponentMobius.Action.View.OnAttachmentAddStart(
                    source = source.source,
                    method = AttachmentAddMethod.CAMERA
                )
            )
            // The location permissions are asked for together with the camera, but only the camera
            // result is checked.
            requestCameraPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }
}

/**
 * The same requestCode goes to the result launcher, so the handler reads the capture result with
 * the code that started it.
 */
@Composable
private fun captureMediaLauncher(
    requestCode: Int,
    uid: ProjectUid,
    handler: ImageRequestIntentHandler,
    navigation: AttachmentsComponentNavigation,
    fileSystem: FileSystem,
    viewModel: AttachmentsComponentMobius
): (AttachmentAddSourceAnalytics) -> Unit = run {
    val context = LocalContext.current
    val activityLauncher =
        rememberActivityResultLauncher(uid, handler, requestCode, viewModel)
    cameraPermissionsLauncher(viewModel) {
        // The request code is checked only after the permission is granted, so an unsupported code
        // fails with IllegalStateException at that point and not when the composable first runs.
        when (requestCode) {
            700 -> {
                val captureIntent = navigation.getMultiCaptureIntent(
                    context = context,
                    fileSystem = fileSystem
                )
                activityLauncher.launch(captureIntent)
            }
            else -> error("Unhandled requestCode")
        }
    }
}

/**
 * Records a gallery add start and then opens the device media picker. Its results are read with
 * request code 200.
 */
@Composable
private fun deviceMediaLauncher(
    uid: ProjectUid,
    handler: ImageRequestIntentHandler,
    navigation: AttachmentsComponentNavigation,
    viewModel: AttachmentsComponentMobius
): (AttachmentAddSourceAnalytics) -> Unit {
    val activityLauncher =
        rememberActivityResultLauncher(uid, handler, 200, viewModel)

    return remember {
        { source: AttachmentAddSourceAnalytics ->
            viewModel.action(
                AttachmentsComponentMobius.Action.View.OnAttachmentAddStart(
                    source = source.source,
                    method = AttachmentAddMethod.GALLERY
                )
            )
            activityLauncher.launch(navigation.getDeviceMediaIntent())
        }
    }
}

/**
 * Handled the same way as device media and also reported with AttachmentAddMethod.GALLERY, but it
 * launches the device files intent and its results are read with request code 250.
 */
@Composable
private fun deviceFilesLauncher(
    uid: ProjectUid,
    handler: ImageRequestIntentHandler,
    navigation: AttachmentsComponentNavigation,
    viewModel: AttachmentsComponentMobius
): (AttachmentAddSourceAnalytics) -> Unit {
    val activityLauncher =
        rememberActivityResultLauncher(uid, handler, 250, viewModel)

    return remember {
        { source: AttachmentAddSourceAnalytics ->
            viewModel.action(
                AttachmentsComponentMobius.Action.View.OnAttachmentAddStart(
                    source = source.source,
                    method = AttachmentAddMethod.GALLERY
                )
            )
            activityLauncher.launch(navigation.getDeviceFilesIntent())
        }
    }
}

/**
 * Registers a StartActivityForResult launcher whose callback turns the returned intent into
 * attachment models and sends any successes to the view model.
 */
@Composable
private fun rememberActivityResultLauncher(
    uid: ProjectUid,
    handler: ImageRequestIntentHandler,
    requestCode: Int,
    viewModel: AttachmentsComponentMobius
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    // The coroutine scope is tied to this composable. NonCancellable below lets work that has
    // already started finish even if the scope is cancelled because the composable left the
    // composition.
    val scope = rememberCoroutineScope()

    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        scope.launch(Dispatchers.IO + NonCancellable) {
            // The defaults are read from the view model's current state when the result arrives,
            // not from the arguments captured when the launcher was created.
            val defaults = AttachmentModelDefaults(
                projectUid = uid,
                domainEntityId = viewModel.currentState.arguments.domainEntityId,
                attachmentType = viewModel.currentState.arguments.attachmentType,
                attachmentDomain = viewModel.currentState.arguments.attachmentDomain,
            )

            // The handler gets the request code together with the raw result code and data, so a
            // cancelled picker can come back as an empty list or as failures.
            val result = handler.resultsToAttachments(
                requestCode = requestCode,
                resultCode = activityResult.resultCode,
                data = activityResult.data,
                defaults = defaults
            )

            // Successes and failures are split. For example, two successes and one failure upload
            // the two and leave the failure unlogged.
            val attachments = result
                .asSequence()
                .filterIsInstance<AttachmentCreationResult.Success>()
                .map { it.attachment }
                .toList()

            // This action is sent from the IO dispatcher, not from the main thread.
            if (attachments.isNotEmpty()) {
                viewModel.action(
                    AttachmentsComponentMobius.Action.OnAttachmentsChoosedForUpload(
                        attachments = attachments
                    )
                )
            } else {
                // This branch is reached only when nothing succeeded. An empty result list logs an
                // empty reason string, while failures are logged joined with ", ".
                val reasons = result
                    .asSequence()
                    .filterIsInstance<AttachmentCreationResult.Failure>()
                    .map { it.reason }
                    .joinToString()

                Timber.i("Attachments are not created because of some errors $reasons")
            }
        }
    }
}
