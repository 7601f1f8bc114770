package com.ixlebex.android.schedule.timeline.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.schedule.R

import kotlinx.coroutines.launch

/**
 * Helper object for displaying content as a ModalBottomSheet or Dialog, depending on screen size determined by `is_master_detail_split` resource (which
 * is customized depending on the screen size). Content can then be added as the last parameter, similar to [Scaffold.content] or
 * [ModalBottomSheetLayout.sheetContent].
 */
object ScheduleBottomSheetOrDialog {
    val listBottomPadding = 96.dp

    /**
     * Shows or hides [content] in a modal bottom sheet, following [shouldShow].
     */
    @Composable
    private fun ModalBottomSheet(
        shouldShow: Boolean,
        sheetState: ModalBottomSheetState,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // The scope is tied to this composition, so a show or hide still running is cancelled when
        // the sheet leaves composition.
        val scope = rememberCoroutineScope()

        // The body is empty. Only the sheet is drawn here, with nothing behind its scrim.
        ModalBottomSheetLayout(sheetContent = content, sheetState = sheetState) {}

        // SideEffect runs after every successful recomposition, so show() or hide() is relaunched
        // each time and the sheet keeps following shouldShow. Both are suspend calls that animate,
        // which is why they go through the coroutine scope.
        SideEffect {
            if (shouldShow) {
                scope.launch { sheetState.show() }
            } else {
                scope.launch { sheetState.hide() }
            }
        }
    }

    /**
     * Handles what the parent composable will be depending on screen size. @Composable content provided here will be placed into a dialog
     * or modal bottom sheet, depending on screen width determined by `is_master_detail_split` resource.
     *
     * @param shouldShow Whether the dialog or sheet should be shown or hidden. Note that [onScreenDismissed] and [onCloseClick] should
     * set [shouldShow] back to false when their closing action is initiated, either by user gesture or a close action.
     * @param onScreenDismissed This is called when the bottom sheet state changes and the sheet is hidden.
     * @param onCloseClick This is called when the Dialog is dismissed. The implementer should set [shouldShow] back to
     * false when they begin this action.
     * @param content content placed in the Dialog or modal bottom sheet
     */
    @Composable
    fun ConditionalScreen(
        shouldShow: Boolean,
        onScreenDismissed: () -> Unit,
        onCloseClick: () -> Unit,
        content: @Composable ColumnScope.() -> Unit
    ) =
        if (booleanResource(R.bool.is_master_detail_split)) {
            // This is the private Dialog below. Its content is composed only while shouldShow is
            // true.
            Dialog(
                shouldShow = shouldShow,
                onCloseClick = onCloseClick,
                content = content
            )
        } else {
            // On narrow screens the sheet layout stays in composition even while hidden.
            // Visibility is driven through sheetState instead of removing it.
            ModalBottomSheetHandler(
                shouldShow = shouldShow,
                onScreenDismissed = onScreenDismissed,
                content = content
            )
        }

    /**
     * The content of the screen, in case it is needed separately from having ScheduleBottomSheetOrDialog render it as your content.
     *
     * The content is placed below a [TopAppBar].
     */
    @Composable
    @Suppress("ViewModifierUsage", "ModifierUsage")
    fun ScreenContent(
        modifier: Modifier = Modifier,
        title: String,
        onNavigationClick: () -> Unit,
        navigationIcon: ImageVector = Icons.Filled.Close,
        actions: @Composable RowScope.() -> Unit = {},
        content: @Composable ColumnScope.() -> Unit
    ) = Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = { TopAppBar(title = title, onNavigationClick = onNavigationClick, navigationIcon = navigationIcon, actions = actions) },
        content = {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(it),
                content = content
            )
        }
    )

    /**
     * The content of the screen, in case it is needed separately from having ScheduleBottomSheetOrDialog render it as your content.
     *
     * The list content is placed below a [TopAppBar].
     */
    @Composable
    fun ScreenContent(
        title: String,
        onNavigationClick: () -> Unit,
        navigationIcon: ImageVector = Icons.Filled.Close,
        actions: @Composable RowScope.() -> Unit = {},
        content: LazyListScope.() -> Unit
    ) = Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = { TopAppBar(title = title, onNavigationClick = onNavigationClick, navigationIcon = navigationIcon, actions = actions) },
        content = {
            LazyColumn(
                modifier = Modifier.padding(it),
                content = content
            )
        }
    )

    /**
     * A generic TopAppBar that just displays a title with whatever icon we need for navigation.
     */
    @Composable
    internal fun TopAppBar(
        title: String,
        onNavigationClick: () -> Unit,
        navigationIcon: ImageVector = Icons.Filled.Close,
        actions: @Composable RowScope.() -> Unit = {}
    ) =
        TopAppBar(
            title = { Text(title) },
            navigationIcon = {
                IconButton(onClick = onNavigationClick) {
                    Icon(
                        imageVector = navigationIcon,
                        contentDescription = null
                    )
                }
            },
            actions = actions,
            backgroundColor = AlloyTheme.colors.background
        )

    /**
     * Renders content in a Dialog window.
     */
    @Composable
    private fun Dialog(
        shouldShow: Boolean,
        onCloseClick: () -> Unit,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // The window exists only while shouldShow is true. Back press or an outside tap only calls
        // onCloseClick, so the dialog stays open until the caller sets shouldShow to false.
        if (shouldShow) {
            // This resolves to the window Dialog from androidx.compose.ui.window, whose parameters
            // differ from this private function. It is not a recursive call.
            Dialog(
                onDismissRequest = onCloseClick,
                content = {
                    Column(
                        modifier = Modifier.background(AlloyTheme.colors.background),
                        content = content
                    )
                }
            )
        }
    }

    /**
     * Shows content in a modal bottom sheet whose state change handler calls [onScreenDismissed] once the sheet gets hidden.
     * The handler is remembered per [onScreenDismissed].
     */
    @Composable
    private fun ModalBottomSheetHandler(
        shouldShow: Boolean,
        onScreenDismissed: () -> Unit,
        content: @Composable ColumnScope.() -> Unit
    ) {
        // confirmValueChange is asked about each state change. A move to Hidden reports the
        // dismissal through onScreenDismissed. Every change is accepted, because each branch
        // returns true.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = false,
            confirmValueChange = remember(onScreenDismissed) {
                { sheetValue: ModalBottomSheetValue ->
                    when (sheetValue) {
                        // Returning true lets the sheet reach Hidden after the dismissal is
                        // reported.
                        ModalBottomSheetValue.Hidden -> {
                            onScreenDismissed()
                            true
                        }
                        else -> true
                    }
                }
            }
        )
        ModalBottomSheet(
            shouldShow = shouldShow,
            sheetState = sheetState,
            content = content
        )
    }
}
