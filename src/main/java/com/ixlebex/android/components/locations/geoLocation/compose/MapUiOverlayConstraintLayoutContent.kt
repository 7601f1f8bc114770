/*
 * Draws the map's UI overlay inside a ConstraintLayout: a top bar, content that depends on the map
 * mode, optional compass and my-location buttons, and three alert dialogs. One callable object
 * gets the layout scope and all screen values, and the layout runs it as its content. Each run
 * resets the scope, creates fresh refs and links every child to the parent, the top bar or the
 * location button. Three cached boolean states link the buttons to the dialogs that show when
 * those flags are true.
 */
package com.ixlebex.android.components.locations.geoLocation.compose

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ixlebex.android.components.locations.geoLocation.GeoMapAnnotation
import com.ixlebex.android.components.locations.geoLocation.GeoMapMode
import kotlin.jvm.internal.Lambda

/**
 * Composable content body that holds every input it needs as a field, so the layout can call
 * invoke with only a composer and change flags.
 */
class MapUiOverlayConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val topBarTitle: String,
    private val onBackClick: () -> Unit,
    private val onDoneClick: () -> Unit,
    private val mapMode: GeoMapMode,
    private val isMapDragged: Boolean,
    private val showMarkerWindow: Boolean,
    private val moveMarkerClick: () -> Unit,
    private val placementAnnotation: GeoMapAnnotation?,
    private val showMapButtons: Boolean,
    private val mapBearingAngle: Float,
    private val compassClick: () -> Unit,
    private val hasLocationPermission: Boolean,
    private val isLocationEnabled: Boolean,
    private val onMyLocationButtonClick: () -> Unit,
    private val showLiveLocationIndicator: Boolean,
    private val openSettingsForLocationService: () -> Unit,
    private val openSettingsForPermissions: () -> Unit,
    private val onDeleteClick: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Either redraws the whole overlay or skips the group, based on the change flags and the
     * composer's skipping state.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if (changed and 0x0000000b xor 0x00000002 != 0 || !composer.skipping) {
            // The helpers hash is read before the reset so it can be checked again after all
            // children are constrained.
            val contentHelpersHash = scope.helpersHashCode
            scope.reset()
            // Six new references, one for each child that gets constraints; the dialogs have none.
            val (topBar, floatingAnnotation, placementToast, markerWindow, locationButton, compass) = scope.createRefs()
            // Cached with a constant false key, so each flag is made once and keeps its value
            // across recompositions; the dialogs below read these flags.
            val locationObserverAlert =
                composer.cache(false) { mutableStateOf(false) }
            val permissionObserverAlert =
                composer.cache(false) { mutableStateOf(false) }
            val deleteAlertState =
                composer.cache(false) { mutableStateOf(false) }

            // The done button shows only in Placement mode after the map was dragged; in any other
            // mode, or without a drag, it stays hidden.
            GeoMapTopBar(
                modifier = with(scope) {
                    Modifier.height(56.dp).constrainAs(topBar) {
                        top.linkTo(parent.top)
                    }
                },
                title = topBarTitle,
                onBackClick = onBackClick,
                onDoneClick = onDoneClick,
                showDoneButton = mapMode == GeoMapMode.Placement && isMapDragged
            )
            // Modes not named here fall to else and add nothing below the top bar.
            when (mapMode) {
                GeoMapMode.SingleAnnotation, GeoMapMode.AllAnnotations -> {
                    // Keyed on the topBar ref, so the constraint block is built again only when
                    // that ref changes.
                    val markerWindowConstraints = composer.cache<ConstrainScope.() -> Unit>(composer.changed(topBar)) {
                        {
                            top.linkTo(topBar.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                    }
                    val markerWindowModifier = with(scope) {
                        Modifier.constrainAs(markerWindow, markerWindowConstraints)
                    }
                    // Cached once because it only sets the shared delete flag to true, which makes
                    // DeleteAlert below show its dialog.
                    val showDeleteAlert = composer.cache(false) {
                        { deleteAlertState.value = true }
                    }
                    MarkerWindow(
                        markerWindowModifier,
                        showMarkerWindow,
                        moveMarkerClick,
                        showDeleteAlert
                    )
                }
                GeoMapMode.Placement -> {
                    val placementToastConstraints =
                        composer.cache<ConstrainScope.() -> Unit>(composer.changed(topBar)) {
                            {
                                top.linkTo(topBar.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                        }
                    PlacementToastMessage(
                        modifier = with(scope) {
                            Modifier.constrainAs(placementToast, placementToastConstraints)
                        }
                    )
                    // Placement mode needs an annotation: when it is null, this throws
                    // IllegalStateException and the overlay is not drawn.
                    placementAnnotation?.let { annotation ->
                        val floatingAnnotationConstraints =
                            composer.cache<ConstrainScope.() -> Unit>(composer.changed(topBar)) {
                                {
                                    // Linking both top and bottom centres the floating annotation
                                    // vertically between the top bar and the bottom of the layout.
                                    top.linkTo(topBar.bottom)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                            }
                        PlacementFloatingAnnotation(
                            modifier = with(scope) {
                                Modifier.constrainAs(floatingAnnotation, floatingAnnotationConstraints)
                            },
                            annotationColor = annotation.colorRes
                        )
                    } ?: throw IllegalStateException("placementAnnotation must be not null for floating annotation")
                }
                else -> Unit
            }
            // When the map buttons are hidden, the compass and location refs are made but never
            // constrained.
            if (showMapButtons) {
                // The compass sits directly above the location button and lines up with its end
                // edge, so it moves along with that button.
                val compassConstraints = composer.cache<ConstrainScope.() -> Unit>(composer.changed(locationButton)) {
                    {
                        bottom.linkTo(locationButton.top)
                        end.linkTo(locationButton.end)
                    }
                }
                MapCompassButton(
                    modifier = with(scope) {
                        Modifier.constrainAs(compass, compassConstraints)
                    },
                    angle = mapBearingAngle,
                    compassClick = compassClick
                )
                val locationButtonModifier = with(scope) {
                    Modifier.constrainAs(locationButton) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                }
                // For example, with permission granted but location turned off, this is true and
                // the button is drawn grayed out, but it can still be clicked.
                val grayedOut = !hasLocationPermission || !isLocationEnabled
                // The key includes both flags and the callback, so the click lambda is built again
                // whenever any of them changes and never uses old values.
                val myLocationClick = composer.cache(
                    composer.changed(hasLocationPermission) or
                        composer.changed(isLocationEnabled) or
                        composer.changed(onMyLocationButtonClick)
                ) {
                    {
                        // Permission is checked before the location service, so if both are
                        // missing only the permission dialog opens.
                        when {
                            !hasLocationPermission -> permissionObserverAlert.value = true
                            !isLocationEnabled -> locationObserverAlert.value = true
                            else -> onMyLocationButtonClick()
                        }
                    }
                }
                MyLocationButton(
                    modifier = locationButtonModifier,
                    onClick = myLocationClick,
                    grayedOut = grayedOut,
                    showLiveLocationIndicator = showLiveLocationIndicator,
                )
            }

            // All three dialogs are composed on every run, and each one's show value comes from
            // its flag; dismiss sets that flag back to false.
            LocationServiceIsOffAlert(
                openLocationServiceSettings = openSettingsForLocationService,
                dismiss = composer.cache(false) { { locationObserverAlert.value = false } },
                show = locationObserverAlert.value
            )
            MissingPermissionAlert(
                openAppSettings = openSettingsForPermissions,
                dismiss = composer.cache(false) { { permissionObserverAlert.value = false } },
                show = permissionObserverAlert.value
            )
            DeleteAlert(
                onYesClick = onDeleteClick,
                onDismiss = composer.cache(false) { { deleteAlertState.value = false } },
                showDialog = deleteAlertState.value
            )

            // A change in helper layout during this run is reported to the caller so the layout
            // can be measured again.
            if (scope.helpersHashCode != contentHelpersHash) {
                onHelpersChanged()
            }
        } else {
            // Nothing changed and skipping is allowed, so the earlier output is kept as is.
            composer.skipToGroupEnd()
        }
    }
}
