package com.ixlebex.elephant.compose

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.compose.drawer.Drawer
import com.ixlebex.elephant.compose.drawer.DrawerProvider
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.extensions.ElephantExtension

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun BottomSheetLayout(
    elephantViewModel: ElephantViewModel,
    drawerProvider: DrawerProvider,
    extension: ElephantExtension,
    closeViewer: () -> Unit
) {
    val state by elephantViewModel.state.collectAsState()
    val bottomSheetState = BottomSheetState(BottomSheetValue.Collapsed, LocalDensity.current)
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState)
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    // Seeded from presence at first composition only. After that it changes through the effect
    // below or through drags.
    var expandedType by remember {
        mutableStateOf(
            if (state.drawerState.isPresented) {
                ExpandedType.HALF
            } else {
                ExpandedType.COLLAPSED
            }
        )
    }
    // Animated target height in dp. It also drives sheetPeekHeight, so the sheet tracks the
    // animation. On an 800dp-tall screen, HALF gives 400, FULL 800 and COLLAPSED 0.
    val expandedHeight by animateIntAsState(
        when (expandedType) {
            ExpandedType.HALF -> screenHeightDp / 2
            ExpandedType.FULL -> screenHeightDp
            ExpandedType.COLLAPSED -> 0
        },
    )

    // Keyed on Unit so a single collector lives as long as this composable. snapshotFlow emits the
    // current value first, then each change, so the view model also receives the initial type.
    LaunchedEffect(Unit) {
        snapshotFlow { expandedType }
            .collect { elephantViewModel.onExpandedTypeChanged(it) }
    }

    // Reruns whenever presence flips, resetting to HALF on open and COLLAPSED on close. This
    // overrides any size the user chose by dragging.
    LaunchedEffect(state.drawerState.isPresented) {
        expandedType = if (state.drawerState.isPresented) {
            ExpandedType.HALF
        } else {
            ExpandedType.COLLAPSED
        }
    }

    BottomSheetScaffold(
        sheetContent = {
            var dragHandled = false
            if (state.drawerState.isPresented) {
                // Composed only while the drawer is presented, so back closes the drawer then and
                // falls through to other handlers otherwise.
                BackHandler {
                    drawerProvider.close(
                        elephantViewModel,
                        state
                    )
                }
                Column(
                    modifier = Modifier
                        .height(expandedHeight.dp)
                        .fillMaxWidth()
                        .pointerInput(Unit) {
                            detectVerticalDragGestures(
                                onDragStart = { dragHandled = false },
                            ) { _, dragAmount ->
                                // Change the sheet size at most once per drag gesture
                                if (!dragHandled) {
                                    dragHandled = true
                                    // Drag y grows downward, so a negative amount is an upward
                                    // drag that goes FULL. A downward drag only returns to HALF
                                    // and never collapses the sheet.
                                    expandedType = if (dragAmount < 0) ExpandedType.FULL else ExpandedType.HALF
                                }
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Drawer(
                        state = state,
                        actionReceiver = elephantViewModel.actionReceiver,
                        drawerProvider = drawerProvider,
                        onOpen = { drawerProvider.onOpen(elephantViewModel, state) },
                        onClose = { elephantViewModel.onClose() },
                        onSelect = { elephantViewModel.onSelect() },
                        onDismiss = { elephantViewModel.onDismiss() },
                        shouldUseFullHeight = false
                    )
                }
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = expandedHeight.dp,
        sheetShape = RoundedCornerShape(
            topStart = Theme.dimensions.spacingS,
            topEnd = Theme.dimensions.spacingS,
        )
    ) {
        ElephantViewOverlay(
            airBus = elephantViewModel.state,
            actionReceiver = elephantViewModel.actionReceiver,
            drawerActionReceiver = elephantViewModel.drawerActionReceiver,
            close = closeViewer,
            disablePageControls = state.drawerState.isPresented,
            toolbarButtons = extension.toolbarButtons,
        ) {
            extension.content(elephantViewModel, state)
        }
    }
}

@Composable
fun isTablet(): Boolean {
    return LocalConfiguration.current.run {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A 700dp-wide screen counts as a tablet in portrait but not in landscape.
            screenWidthDp > 600
        } else {
            screenWidthDp > 840
        }
    }
}
