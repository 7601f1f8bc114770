/*
 * Renders the review screen for captured camera media: a grid of photos and videos, an app bar, an
 * optional markup/delete bar and a bottom upload bar. CameraReviewScreen gets
 * CameraReviewViewModel and turns its media-list and selection-mode flows into Compose state, so
 * every change in the view model recomposes the whole tree. Photo markup results come back through
 * an activity-result launcher, are handled in the host's lifecycle scope and are emitted into a
 * shared flow. A LaunchedEffect collects that flow into the view model. Deletion always passes
 * through a confirmation dialog driven by local boolean state.
 */
package com.ixlebex.android.camera.mediaReview.compose

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.camera.R
import com.ixlebex.android.camera.mediaReview.model.CameraReviewItem
import com.ixlebex.android.camera.mediaReview.viewModel.CameraReviewViewModel
import com.ixlebex.android.camera.mediaReview.viewModel.getListOfSelections
import com.ixlebex.android.camera.mediaReview.viewModel.isSinglePhotoSelection
import com.ixlebex.android.camera.ui.fragments.CameraFragment
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Composable
fun CameraReviewScreen(
	context: Context,
	projectUid: String,
	analytics: ProjectScopedAnalyticsDatasource,
	navController: NavController,
	reviewViewModelFactory: CameraReviewViewModel.Factory,
	callbacks: CameraFragment.Callbacks?,
	cameraFeatureMode: CameraFeatureMode,
	navigationHelper: NavigationHelperFacade,
) {
	val mediaUpdater: MutableSharedFlow<String?> = remember { 
		MutableSharedFlow() 
	}
	
	// Only RESULT_OK results are handled, and only when the context is a LifecycleOwner. In any
	// other case the markup result is silently ignored. The handler gets mediaUpdater so it can
	// push the updated media into the flow.
	val photoMarkup = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
		if(activityResult.resultCode == Activity.RESULT_OK) {
			(context as? LifecycleOwner)?.lifecycleScope?.launch {
				PhotoMarkupResultHandler(mediaUpdater, activityResult).handle()
			}
		}
	}
	
	val isAttachments = cameraFeatureMode == CameraFeatureMode.ATTACHMENTS
	// Keyed by the class's simple name in the current store owner, so recompositions get the same
	// instance back. The !! throws if no ViewModelStoreOwner is provided to the composition.
	val vm = viewModel<CameraReviewViewModel>(
		viewModelStoreOwner = LocalViewModelStoreOwner.current!!,
		key = CameraReviewViewModel::class.simpleName,
		factory = reviewViewModelFactory
	)

	val mediaListState = vm.mediaFileState.collectAsState()
	val isSelectionModeState = vm.isSelectionMode.collectAsState()

	// A constant key starts this effect once, when the screen enters composition, rather than on
	// every recomposition. collect never returns, so it runs until the effect is cancelled when
	// the screen leaves composition.
	LaunchedEffect(key1 = true) {
		mediaUpdater.collect(MarkedUpPhotoCollector(vm))
	}

	// Destructures the MutableState into its current value and a setter, which is passed to the
	// dialog as its dismiss callback.
	val (showDeleteConfirmationDialog, setShowDeleteConfirmationDialog) = remember { mutableStateOf(false) }
	if (showDeleteConfirmationDialog) {
		ConfirmDeleteMediaDialog(
			vm.countSelectedMedia(),
			{
				// Deletes first, then leaves selection mode and closes the dialog, so the deletion
				// acts on the selection as it stood when the user confirmed.
				vm.deleteSelectedMedia()
				vm.setSelectionMode(false)
				setShowDeleteConfirmationDialog(false)
			},
			setShowDeleteConfirmationDialog
		)
	}
	
	val editMessage = stringResource(id = R.string.photos_operation_select_to_edit)
	val isSelecting = isSelectionModeState.value
	val showSelectButtons = !isAttachments
							&& isSelectionModeState.value
							&& mediaListState.value.getListOfSelections().isNotEmpty()
	// "Select" is offered only when there is media and selection mode is off. An empty list hides
	// it.
	val showSelectText = mediaListState.value.isNotEmpty()
						 && !isSelectionModeState.value

	// The lambda is rebuilt only when the setter instance changes. It opens the same confirmation
	// dialog as the attachment bar's delete button.
	val dialogRequest = remember(setShowDeleteConfirmationDialog) { { setShowDeleteConfirmationDialog(true) } }
	Scaffold(
		topBar = {
			CameraReviewAppBar(
				editMessage,
				isSelecting,
				showSelectButtons,
				showSelectText,
				{ vm.setSelectionMode(true) },
				// In selection mode back only leaves selection mode. Otherwise it pops the screen.
				BackOrDisableSelectionAction(vm, navController, isSelectionModeState),
				dialogRequest
			)
		}
	) { paddingValues ->
		Box(
			modifier = Modifier
				.fillMaxSize()
				.padding(paddingValues),
			contentAlignment = Alignment.TopStart
		) {
			// The empty state is drawn centred in the Box. The Column below is still composed on
			// top of it with an empty grid.
			if (mediaListState.value.isEmpty()) {
				AlloyEmptyState.AlloyEmptyState(
					title = stringResource(R.string.no_photos_or_videos_to_display),
					modifier = Modifier.align(Alignment.Center)
				)
			}
			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// Markup is enabled only when isSinglePhotoSelection reports true. Delete is
				// enabled whenever at least one item is selected.
				if (isAttachments && isSelectionModeState.value) {
					val isMarkupEnabled = mediaListState.value.isSinglePhotoSelection()
					val isDeleteEnabled = mediaListState.value.getListOfSelections().isNotEmpty()
					// Receives the launcher, so a finished markup returns through the photoMarkup
					// callback above.
					val markupClick = OpenPhotoMarkupAction(photoMarkup, navigationHelper, context, projectUid, mediaListState)
					val deleteClick = remember(setShowDeleteConfirmationDialog) {
						{ setShowDeleteConfirmationDialog(true) }
					}
					MarkupsDeleteLayout(
						isMarkupEnabled = isMarkupEnabled,
						isDeleteEnabled = isDeleteEnabled,
						onMarkupClicked = markupClick,
						onDeleteClicked = deleteClick
					)
				}
				// Plain values are passed rather than State objects, so the grid recomposes
				// whenever the list or the mode changes.
				MediaReviewGrid(
					isSelectionModeState = isSelectionModeState.value,
					mediaListState = mediaListState.value,
					onItemClick = ToggleItemAction(vm, isSelectionModeState),
					onItemLongClick = EnableSelectionModeForItemAction(vm)
				)
			}
			// The bar is composed only when media exists. Inside it, AnimatedVisibility slides it
			// away during selection mode. It overlaps the bottom of the grid, which is why the
			// grid reserves bottom padding.
			if (mediaListState.value.isNotEmpty()) {
				UploadLayout(
					isUploadVisible = !isSelectionModeState.value,
					modifier = Modifier.align(Alignment.BottomCenter),
					mediaCount = mediaListState.value.size,
					onUploadClicked = ReviewDoneAction(analytics, callbacks)
				)
			}
		}
	}

}

/**
 * Two equal-weight tappable columns split by a divider. A disabled action is grayed out and
 * ignores taps, because its clickable enabled flag follows the same boolean as its tint.
 */
@Composable
private fun MarkupsDeleteLayout(
	modifier: Modifier = Modifier,
	isMarkupEnabled: Boolean = false,
	isDeleteEnabled: Boolean = false,
	onMarkupClicked: () -> Unit = {},
	onDeleteClicked: () -> Unit = {}
) {
	// The shadow together with zIndex(1f) draws the bar above its sibling grid in the Column, so
	// the shadow stays visible over the grid content.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.height(MARKUP_BAR_HEIGH.dp)
			.shadow(3.dp)
			.zIndex(1f)
			.background(Color.White),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		Column(
			modifier = modifier
				.fillMaxHeight()
				.weight(1f)
				.clickable(
					enabled = isMarkupEnabled,
					onClick = onMarkupClicked
				),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// One tint colours both the icon and the label, so they always share one state.
			val tint = if (isMarkupEnabled) {
				AlloyTint.blue
			} else {
				AlloyTint.gray
			}

			AlloyImage.AlloyIconView(
				painter = painterResource(R.drawable.ic_shape_line_loose),
				tint = tint,
			)
			AlloyText.AlloyTextView(
				text = stringResource(id = R.string.photos_operation_markup),
				color = tint
			)
		}
		// A full-height, 1 dp separator between the two actions.
		Divider(
			modifier = modifier
				.fillMaxHeight()
				.size(1.dp)
		)
		Column(
			modifier = modifier
				.fillMaxHeight()
				.weight(1f)
				.clickable(
					enabled = isDeleteEnabled,
					onClick = onDeleteClicked
				),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// Delete uses red when enabled, unlike markup's blue.
			val tint = if (isDeleteEnabled) {
				AlloyTint.red
			} else {
				AlloyTint.gray
			}

			AlloyImage.AlloyIconView(
				painter = painterResource(R.drawable.ic_delete_outline),
				tint = tint
			)
			AlloyText.AlloyTextView(
				text = stringResource(id = R.string.photos_operation_delete),
				color = tint
			)
		}
	}
}

/**
 * Any orientation other than portrait, including undefined, uses the landscape column count.
 * Example: portrait gives 2 columns and landscape gives 4.
 */
@Composable
fun MediaReviewGrid(
	isSelectionModeState: Boolean,
	mediaListState: List<CameraReviewItem>,
	modifier: Modifier = Modifier,
	onItemClick: (item: CameraReviewItem) -> Unit,
	onItemLongClick: (item: CameraReviewItem) -> Unit,
) {
	val orientation = LocalConfiguration.current.orientation
	val columns = if (orientation == Configuration.ORIENTATION_PORTRAIT) MEDIA_GRID_COLUMNS_PORTRAIT else MEDIA_GRID_COLUMNS_LANDSCAPE
	val gridSpacingSize = Dimens.spacingXS
	// Leaves room below the grid for the upload button bar
	val bottomPadding = 82.dp

	// Fixed cells split the width equally after the spacing, so each cell is narrower in
	// landscape, while every item's height stays at 163 dp.
	LazyVerticalGrid(
		columns = GridCells.Fixed(columns),
		modifier = modifier.fillMaxWidth(),
		contentPadding = PaddingValues(
			start = gridSpacingSize,
			top = gridSpacingSize,
			end = gridSpacingSize,
			bottom = bottomPadding
		),
		verticalArrangement = Arrangement.spacedBy(gridSpacingSize),
		horizontalArrangement = Arrangement.spacedBy(gridSpacingSize)
	) {
		// No key is given, so items are tracked by position in the list.
		items(mediaListState) { item ->
			MediaReviewItem(
				isSelectionModeState = isSelectionModeState,
				model = item,
				onClick = onItemClick,
				onLongClick = onItemLongClick
			)
		}
	}
}

/**
 * A fixed-height card where tap and long press both pass the model back. A long press plays haptic
 * feedback before calling back.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaReviewItem(
	isSelectionModeState: Boolean,
	model: CameraReviewItem,
	onClick: (item: CameraReviewItem) -> Unit,
	onLongClick: (item: CameraReviewItem) -> Unit,
	modifier: Modifier = Modifier
) {
	val haptic = LocalHapticFeedback.current
	Card(
		modifier = modifier
			.background(AlloyTheme.colors.background)
			.fillMaxWidth()
			.height(163.dp)
			.combinedClickable(
				onLongClick = {
					haptic.performHapticFeedback(HapticFeedbackType.LongPress)
					onLongClick(model)
				},
				onClick = { onClick(model) }),
		shape = RoundedCornerShape(Dimens.spacingXS)
	) {
		Box(
			modifier = modifier.fillMaxSize()
		) {
			// Photos load straight from their URI. Videos show a spinner until their thumbnail
			// flow emits a non-null bitmap. Any other subtype shows only the overlays.
			if (model is CameraReviewItem.Photo) {
				AsyncImage(
					modifier = modifier.fillMaxWidth(),
					model = model.uri,
					contentDescription = null,
					contentScale = ContentScale.Crop
				)
			} else if (model is CameraReviewItem.Video) {
				val bitmap = model.thumbnailBitmap.collectAsState()
				if (bitmap.value == null) {
					Box(
						modifier = modifier.fillMaxSize(),
						contentAlignment = Alignment.Center,
					) {
						AlloyProgressIndicator.AlloyProgressIndicatorRing(size = AlloyProgressIndicatorRingSize.M)
					}
				} else {
					AsyncImage(
						modifier = modifier.fillMaxWidth(),
						model = bitmap.value,
						contentDescription = null,
						contentScale = ContentScale.Crop
					)
				}
			}

			// The check icon sits top-left and appears only in selection mode, reflecting the
			// item's isSelected.
			if (isSelectionModeState) {
				val drawableResId = if (model.isSelected) {
					R.drawable.ic_grid_selection_checked
				} else {
					R.drawable.ic_grid_selection_unchecked
				}

				AlloyImage.AlloyImageView(
					imageResId = drawableResId,
					modifier = modifier
						.padding(
							start = Dimens.spacingXS,
							top = Dimens.spacingXS,
						)
						.size(24.dp),
					contentScale = ContentScale.Fit
				)
			}

			// A white play badge in the bottom-end corner marks videos.
			if (model is CameraReviewItem.Video) {
				AlloyImage.AlloyImageView(
					imageResId = R.drawable.ic_play,
					modifier = modifier
						.padding(
							end = Dimens.spacingXS,
							bottom = Dimens.spacingXS,
						)
						.size(24.dp)
						.align(Alignment.BottomEnd),
					contentScale = ContentScale.Fit,
					tint = Color.White
				)
			}
		}
	}
}

/**
 * The upload button slides in and out vertically, and its label is formatted with the total media
 * count, not the selected count.
 */
@Composable
private fun UploadLayout(
	isUploadVisible: Boolean,
	modifier: Modifier = Modifier,
	mediaCount: Int = 0,
	onUploadClicked: () -> Unit = {}
) {
	// Returning the full height as the offset starts and ends the slide fully below the bar's own
	// position.
	AnimatedVisibility(
		visible = isUploadVisible,
		modifier = modifier,
		enter = slideInVertically(initialOffsetY = { it }),
		exit = slideOutVertically(targetOffsetY = { it })
	) {
		Box(
			modifier = modifier
				.shadow(3.dp, clip = true)
				.background(Color.White)
				.zIndex(1f)
				.padding(Dimens.spacingM)
		) {
			AlloyButton.AlloyButtonSolid(
				modifier = modifier.fillMaxWidth(),
				text = stringResource(R.string.photos_operation_upload, mediaCount),
				onClick = onUploadClicked
			)
		}
	}
}

/**
 * The selected count is used both as the plural quantity and as the format argument. Example: 3
 * selected items pick the plural form for 3 and insert "3".
 */
@Composable
private fun getAppBarTitle(mediaList: List<CameraReviewItem>) = pluralStringResource(
	id = R.plurals.plural_photos_selected,
	count = mediaList.filter { it.isSelected }.size,
	formatArgs = arrayOf(mediaList.filter { it.isSelected }.size)
)

/**
 * Grid column counts chosen by orientation in MediaReviewGrid.
 */
private const val MEDIA_GRID_COLUMNS_PORTRAIT = 2
private const val MEDIA_GRID_COLUMNS_LANDSCAPE = 4

/**
 * Height of the markup/delete bar, in dp.
 */
private const val MARKUP_BAR_HEIGH = 77
