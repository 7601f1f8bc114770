/*
 * Draws the controls layered over the map. ScreenUiOverlay forces a light AlloyTheme, opens a
 * full-screen ConstraintLayout and hands every flag and callback to ScreenUiOverlayContent. That
 * content places the top bar, then either a marker window or a placement hint with a floating
 * annotation depending on the map mode, optional compass and location buttons, and three alerts.
 * The alerts' visibility is held in remembered local state: taps set it and dismiss callbacks
 * clear it, while the confirm actions go back to the caller. GeoMapTopBar is a public, reusable
 * bar with a back arrow, a title and an optional Done button.
 */
package com.ixlebex.android.components.locations.geoLocation.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R
import com.ixlebex.android.components.locations.geoLocation.GeoMapAnnotation
import com.ixlebex.android.components.locations.geoLocation.GeoMapMode
import com.ixlebex.android.components.locations.lbs.core.compose.Topbar

/**
 * A composable that represents the on-screen UI lying over the map.
 */
@Composable
internal fun ScreenUiOverlay(
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit,
    onDeleteClick: () -> Unit,
    compassClick: () -> Unit,
    moveMarkerClick: () -> Unit,
    onMyLocationButtonClick: () -> Unit,
    openSettingsForPermissions: () -> Unit,
    openSettingsForLocationService: () -> Unit,
    showLiveLocationIndicator: Boolean,
    isLocationEnabled: Boolean,
    hasLocationPermission: Boolean,
    showMapButtons: Boolean,
    showMarkerWindow: Boolean,
    topBarTitle: String,
    mapBearingAngle: Float,
    mapMode: GeoMapMode,
    isMapDragged: Boolean,
    placementAnnotation: GeoMapAnnotation?
) {
    // darkTheme is fixed to false, so the overlay uses light styling regardless of the system
    // theme.
    AlloyTheme(darkTheme = false) {
        // The layout fills the screen, so links to parent edges refer to the whole map area.
        // ScreenUiOverlayContent extends ConstraintLayoutScope, so it can only be called inside a
        // ConstraintLayout like this one.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            ScreenUiOverlayContent(
                title = topBarTitle,
                onBackClick = onBackClick,
                onDoneClick = onDoneClick,
                mapMode = mapMode,
                isMapDragged = isMapDragged,
                showMarkerWindow = showMarkerWindow,
                moveMarkerClick = moveMarkerClick,
                placementAnnotation = placementAnnotation,
                showMapButtons = showMapButtons,
                mapBearingAngle = mapBearingAngle,
                compassClick = compassClick,
                onMyLocationButtonClick = onMyLocationButtonClick,
                hasLocationPermission = hasLocationPermission,
                isLocationEnabled = isLocationEnabled,
                showLiveLocationIndicator = showLiveLocationIndicator,
                openSettingsForLocationService = openSettingsForLocationService,
                openSettingsForPermissions = openSettingsForPermissions,
                onDeleteClick = onDeleteClick
            )

        }
    }
}

/**
 * Top bar with a back-arrow navigation icon, a full-width h2 title and a flat Done button in the
 * actions slot. The Done button appears only while showActionButton is true, which is the default.
 */
@Composable
fun GeoMapTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit,
    showActionButton: Boolean = true,
) {
    Topbar(
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (showActionButton) {
                // Once shown, the Done button is always enabled; showActionButton is its only
                // gate.
                AlloyButton.AlloyButtonFlat(
                    text = stringResource(R.string.lbs_done),
                    onClick = onDoneClick,
                    enabled = true
                )
            }
        },
        title = {
            AlloyText.AlloyTextView(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = AlloyTextStyle.h2
            )
        }
    )
}

/**
 * Content of the overlay's ConstraintLayout: the top bar, the mode's marker window or placement
 * hint, the map buttons and the three alerts.
 */
@Composable
private fun ConstraintLayoutScope.ScreenUiOverlayContent(
    title: String,
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit,
    mapMode: GeoMapMode,
    isMapDragged: Boolean,
    showMarkerWindow: Boolean,
    moveMarkerClick: () -> Unit,
    placementAnnotation: GeoMapAnnotation?,
    showMapButtons: Boolean,
    mapBearingAngle: Float,
    compassClick: () -> Unit,
    onMyLocationButtonClick: () -> Unit,
    hasLocationPermission: Boolean,
    isLocationEnabled: Boolean,
    showLiveLocationIndicator: Boolean,
    openSettingsForLocationService: () -> Unit,
    openSettingsForPermissions: () -> Unit,
    onDeleteClick: () -> Unit
) {
    // The six references from createRefs are used by constrainAs below. In any one mode, only some
    // of them get bound, because the marker window and the placement views are in separate
    // branches.
    val (topBar, floatingAnnotation, placementToast, markerWindow, locationButton, compass) = createRefs()
    // The three alert flags start false and are remembered across recompositions. Each one is
    // cleared only by its alert's dismiss callback.
    val locationObserverAlert = remember { mutableStateOf(false) }
    val permissionObserverAlert = remember { mutableStateOf(false) }
    val deleteAlertState = remember { mutableStateOf(false) }

    // The bar is fixed at 56dp and pinned to the parent top; the mode views below link to its
    // bottom. Done shows only in Placement mode after a drag. For example, Placement with
    // isMapDragged true shows it, while SingleAnnotation never does.
    GeoMapTopBar(
        modifier = Modifier.height(56.dp).constrainAs(topBar) {
            top.linkTo(parent.top)
        },
        title = title,
        onBackClick = onBackClick,
        onDoneClick = onDoneClick,
        showActionButton = mapMode == GeoMapMode.Placement && isMapDragged
    )
    when (mapMode) {
        GeoMapMode.SingleAnnotation, GeoMapMode.AllAnnotations -> {
            // A delete tap here does not delete anything; it only raises the confirmation alert,
            // and onDeleteClick runs from that alert's confirm button.
            MarkerWindow(
                modifier = Modifier.constrainAs(markerWindow) {
                    top.linkTo(topBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                isVisible = showMarkerWindow,
                onMoveClick = moveMarkerClick,
                onDeleteClick = { deleteAlertState.value = true }
            )
        }
        GeoMapMode.Placement -> {
            PlacementToastMessage(
                modifier = Modifier.constrainAs(placementToast) {
                    top.linkTo(topBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            // Placement mode requires a non-null placementAnnotation.
            val annotation = placementAnnotation
                ?: throw IllegalStateException("placementAnnotation must be not null for floating annotation")
            // The throw above happens during composition, so a caller must provide
            // placementAnnotation before switching to Placement. The annotation is linked to the
            // top bar's bottom and the parent's bottom, start and end, which centres it in the
            // area below the bar. It is tinted with the annotation's colorRes.
            PlacementFloatingAnnotation(
                modifier = Modifier.constrainAs(floatingAnnotation) {
                    top.linkTo(topBar.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                annotationStatusColorRes = annotation.colorRes
            )
        }
    }
    // When showMapButtons is false, both the compass and the location button are left out.
    if (showMapButtons) {
        // The compass sits directly above the location button, end-aligned with it.
        MapCompassButton(
            modifier = Modifier.constrainAs(compass) {
                // The compass links to locationButton even though that button is declared later;
                // ConstraintLayout resolves references regardless of declaration order.
                bottom.linkTo(locationButton.top)
                end.linkTo(locationButton.end)
            },
            angle = mapBearingAngle,
            onClick = compassClick
        )
        // The button looks grayed out if either permission or the location service is missing,
        // but it stays clickable so the matching alert can open; permission is checked first.
        MyLocationButton(
            modifier = Modifier.constrainAs(locationButton) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
            onClick = {
                when {
                    // The branches are checked in order. If permission is missing and location is
                    // also off, only the permission alert opens. The real location action runs
                    // only when both checks pass.
                    !hasLocationPermission -> permissionObserverAlert.value = true
                    !isLocationEnabled -> locationObserverAlert.value = true
                    else -> onMyLocationButtonClick()
                }
            },
            showErrorIndicator = !hasLocationPermission || !isLocationEnabled,
            showLiveLocationIndicator = showLiveLocationIndicator,
        )
    }

    // Confirming opens the system settings for the location service through the caller's callback.
    LocationServiceIsOffAlert(
        onConfirmButtonClick = openSettingsForLocationService,
        onDismissButtonClick = { locationObserverAlert.value = false },
        showAlert = locationObserverAlert.value
    )
    // Confirming opens the settings where the app's location permission can be granted.
    MissingPermissionAlert(
        onConfirmButtonClick = openSettingsForPermissions,
        onDismissButtonClick = { permissionObserverAlert.value = false },
        showAlert = permissionObserverAlert.value
    )
    // Only this alert's confirm button reaches the caller's onDeleteClick.
    DeleteAlert(
        onConfirmButtonClick = onDeleteClick,
        onDismissButtonClick = { deleteAlertState.value = false },
        showAlert = deleteAlertState.value
    )
}
