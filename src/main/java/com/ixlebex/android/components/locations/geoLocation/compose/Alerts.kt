/*
 * Builds the confirmation dialogs for the geo-location screens: a missing-permission prompt, a
 * location-service-off prompt and a delete confirmation. Each of the three wrappers fills
 * GeoAlertDialog with its own string resources and passes on the caller's callbacks and visibility
 * flag. GeoAlertDialog draws nothing while showAlert is false, so the caller owns the visibility
 * state and must clear it in its dismiss callback for the dialog to close. In every wrapper, a
 * confirm tap runs the confirm callback and then the dismiss callback.
 */
package com.ixlebex.android.components.locations.geoLocation.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R

@Composable
fun MissingPermissionAlert(
    onConfirmButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit,
    showAlert: Boolean,
) {
    // The wrapped confirm handler calls onConfirmButtonClick first and onDismissButtonClick
    // second, so the caller's dismiss handling also runs after a confirm, right after the confirm
    // action.
    GeoAlertDialog(
        title = stringResource(R.string.geo_location_missing_permission_alert_title),
        text = stringResource(R.string.geo_location_missing_permission_alert_text),
        confirmButtonText = stringResource(R.string.geo_location_missing_permission_alert_confirm_button),
        dismissButtonText = stringResource(R.string.geo_location_missing_permission_alert_dismiss_button),
        onConfirmButtonClick = {
            onConfirmButtonClick()
            onDismissButtonClick()
        },
        onDismissButtonClick = onDismissButtonClick,
        showAlert = showAlert
    )
}

@Composable
fun LocationServiceIsOffAlert(
    onConfirmButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit,
    showAlert: Boolean,
) {
    // No text argument is given, so text keeps its null default and only the title and the two
    // buttons show content.
    GeoAlertDialog(
        title = stringResource(R.string.geo_location_location_service_is_off_alert_title),
        confirmButtonText = stringResource(R.string.geo_location_location_service_is_off_alert_confirm_button),
        dismissButtonText = stringResource(R.string.geo_location_location_service_is_off_alert_dismiss_button),
        onConfirmButtonClick = {
            onConfirmButtonClick()
            onDismissButtonClick()
        },
        onDismissButtonClick = onDismissButtonClick,
        showAlert = showAlert
    )
}

@Composable
fun DeleteAlert(
    onConfirmButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit,
    showAlert: Boolean,
) {
    // The confirm button takes the theme's error color, while the dismiss button keeps the default
    // primaryVariant.
    GeoAlertDialog(
        title = stringResource(R.string.geo_location_delete_alert_title),
        text = stringResource(R.string.geo_location_delete_alert_text),
        confirmButtonText = stringResource(R.string.geo_location_delete_alert_confirm_button),
        dismissButtonText = stringResource(R.string.geo_location_delete_alert_dismiss_button),
        confirmButtonColor = AlloyTheme.colors.error,
        onConfirmButtonClick = {
            onConfirmButtonClick()
            onDismissButtonClick()
        },
        onDismissButtonClick = onDismissButtonClick,
        showAlert = showAlert
    )
}

/**
 * Both color defaults are read from AlloyTheme each time the dialog composes, so they follow the
 * current theme unless a caller overrides them.
 */
@Composable
fun GeoAlertDialog(
    title: String,
    text: String? = null,
    confirmButtonText: String,
    dismissButtonText: String,
    confirmButtonColor: Color = AlloyTheme.colors.primaryVariant,
    dismissButtonColor: Color = AlloyTheme.colors.primaryVariant,
    onConfirmButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit,
    showAlert: Boolean,
) {
    // Returning before AlertDialog means nothing is composed while the flag is false, and each
    // switch back to true composes the dialog anew.
    if (!showAlert) return

    // onDismissRequest shares the dismiss button's callback, so a back press or a tap outside the
    // dialog, both enabled below, behaves exactly like tapping dismiss.
    AlertDialog(
        modifier = Modifier.padding(Dimens.spacingS),
        onDismissRequest = onDismissButtonClick,
        confirmButton = {
            AlloyButton.AlloyButtonFlat(
                onClick = onConfirmButtonClick,
                text = confirmButtonText,
                colors = AlloyButtonDefaultColors.textButtonColors(
                    pressedContentColor = confirmButtonColor,
                    contentColor = confirmButtonColor
                ),
            )
        },
        dismissButton = {
            AlloyButton.AlloyButtonFlat(
                onClick = onDismissButtonClick,
                text = dismissButtonText,
                colors = AlloyButtonDefaultColors.textButtonColors(
                    contentColor = dismissButtonColor,
                ),
            )
        },
        title = { AlloyText.AlloyTextView(text = title, style = AlloyTextStyle.h2) },
        // The text slot is always present; it stays empty when there is no text.
        text = {
            if (text != null) {
                // The body uses the body text style under the h2 title.
                AlloyText.AlloyTextView(text = text, style = AlloyTextStyle.body)
            }
        },
        shape = RoundedCornerShape(Dimens.spacingXS),
        backgroundColor = AlloyTheme.colors.background,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    )
}
