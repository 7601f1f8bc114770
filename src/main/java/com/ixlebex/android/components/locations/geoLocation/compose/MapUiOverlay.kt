package com.ixlebex.android.components.locations.geoLocation.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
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
    // Dark mode is forced off, so the overlay always uses the light theme whatever the system
    // setting.
    AlloyTheme(darkTheme = false) {
        // Fills the whole screen so the overlay content can be placed over the full map area.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Arguments are forwarded one to one, except topBarTitle, which is passed as title.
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
 * Top bar with a back button, a full-width h2 title and an optional Done action.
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
        nav = {
            IconButton(onClick = onBackClick) {
                // The icon is drawn inside an IconButton, so tapping it calls onBackClick.
                MapUiOverlayIcon()
            }
        },
        actions = {
            if (showActionButton) {
                // When showActionButton is false, no Done button is drawn and onDoneClick is never
                // called from this bar. When shown, it is always enabled.
                AlloyButton.AlloyButtonFlat(
                    text = stringResource(R.string.lbs_done),
                    onClick = onDoneClick,
                    enabled = true
                )
            }
        },
        content = {
            AlloyText.AlloyTextView(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = AlloyTextStyle.h2
            )
        }
    )
}
