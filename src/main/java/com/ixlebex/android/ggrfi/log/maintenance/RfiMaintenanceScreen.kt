/*
 * Shows a maintenance-mode notice in Jetpack Compose: three preset screens fill one shared layout
 * with string resources, the same crane illustration and a choice of button. The offline-allowed
 * preset shows a solid button that runs a callback from the caller. The tablet and
 * offline-forbidden presets instead show a flat button that opens the status dashboard address
 * through an ACTION_VIEW intent. The shared layout stacks image, title, description and buttons in
 * a horizontally centered column and leaves out each part whose argument is null.
 */
package com.ixlebex.android.ggrfi.log.maintenance

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.ggrfi.R

/**
 * Only navigationButtonText is passed, so the layout shows the solid button and no flat button;
 * with the default callback a tap does nothing.
 */
@Composable
fun MaintenanceScreenOfflineAllowed(
    onNavigationButtonClick: () -> Unit = {}
) {
    val screenTitle = stringResource(id = R.string.maintenance_mode_screen_title)
    val screenDescription =
        stringResource(id = R.string.maintenance_mode_offline_screen_description)
    val navigationButtonText =
        stringResource(id = R.string.maintenance_mode_continue_to_rfi_button)

    MaintenanceScreen(
        title = screenTitle,
        image = painterResource(id = R.drawable.illustration_crane_construction),
        description = screenDescription,
        navigationButtonText = navigationButtonText,
        onNavigationButtonClick = onNavigationButtonClick
    )
}

/**
 * Uses the same offline description as the offline-allowed preset but a flat dashboard button
 * instead of the solid one. Its only difference from the offline-forbidden preset is that
 * description string.
 */
@Composable
fun MaintenanceScreenTablet() {
    val context = LocalContext.current
    val screenTitle = stringResource(id = R.string.maintenance_mode_screen_title)
    val screenDescription =
        stringResource(id = R.string.maintenance_mode_offline_screen_description)
    val textButtonText = stringResource(id = R.string.maintenance_mode_go_to_health_dashboard_button)

    // The click lambda keeps the Context read from LocalContext during composition and starts the
    // viewer with it only when the button is tapped.
    MaintenanceScreen(
        title = screenTitle,
        image = painterResource(id = R.drawable.illustration_crane_construction),
        description = screenDescription,
        textButtonText = textButtonText,
        onTextButtonClick = {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(healthDashboardPath)))
        }
    )
}

@Composable
fun MaintenanceScreenOfflineForbidden() {
    val context = LocalContext.current
    val screenTitle = stringResource(id = R.string.maintenance_mode_screen_title)
    // Uses the general maintenance description, not the offline one the other two presets use.
    val screenDescription = stringResource(id = R.string.maintenance_mode_screen_description)
    val textButtonText = stringResource(id = R.string.maintenance_mode_go_to_health_dashboard_button)

    MaintenanceScreen(
        title = screenTitle,
        image = painterResource(id = R.drawable.illustration_crane_construction),
        description = screenDescription,
        textButtonText = textButtonText,
        onTextButtonClick = {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(healthDashboardPath)))
        }
    )
}

/**
 * Title is always drawn; every other part appears only when its argument is non-null, and each
 * callback has an effect only when its button text is given. The caller's modifier applies to the
 * column alone, with fillMaxWidth added after it.
 */
@Composable
fun MaintenanceScreen(
    modifier: Modifier = Modifier,
    title: String,
    image: Painter? = null,
    description: String? = null,
    navigationButtonText: String? = null,
    textButtonText: String? = null,
    onNavigationButtonClick: () -> Unit = {},
    onTextButtonClick: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer sits inside the let, so a missing image leaves no gap above the title.
        image?.let {
            AlloyImage.AlloyImageView(
                painter = it,
                modifier = Modifier.size(
                    width = MaintenanceScreenImageWidth,
                    height = MaintenanceScreenImageHeight
                )
            )
            Spacer(modifier = Modifier.height(height = Dimens.spacingM))
        }

        AlloyText.AlloyTextView(
            text = title,
            modifier = Modifier.widthIn(max = MaintenanceScreenTitleMaxWidth),
            style = AlloyTextStyle.h2,
            color = AlloyTextColor.primary
        )
        // This spacer follows the title unconditionally, so a screen with only a title still ends
        // with one spacingM gap.
        Spacer(modifier = Modifier.height(height = Dimens.spacingM))

        description?.let {
            AlloyText.AlloyTextView(
                text = it,
                modifier = Modifier.widthIn(max = MaintenanceScreenDescriptionMaxWidth),
                style = AlloyTextStyle.body,
                color = AlloyTextColor.secondary,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(height = Dimens.spacingM))
        }

        // The flat button is placed above the solid one whenever both texts are given.
        textButtonText?.let {
            AlloyButton.AlloyButtonFlat(
                modifier = Modifier.width(width = MaintenanceScreenButtonWidth),
                text = it,
                onClick = onTextButtonClick
            )
            Spacer(modifier = Modifier.height(height = Dimens.spacingM))
        }

        // No spacer follows the solid button because it is always the last item.
        navigationButtonText?.let {
            AlloyButton.AlloyButtonSolid(
                modifier = Modifier.width(width = MaintenanceScreenButtonWidth),
                text = it,
                onClick = onNavigationButtonClick
            )
        }
    }
}

// Data
private const val healthDashboardPath = "https://status-dashboard.example"

// UI
private val MaintenanceScreenTitleMaxWidth = 320.dp
/**
 * Text uses widthIn, so title and description may be narrower than this cap, while buttons use
 * width and are always exactly the fixed width below.
 */
private val MaintenanceScreenDescriptionMaxWidth = 320.dp
private val MaintenanceScreenButtonWidth = 320.dp
/**
 * The image is drawn in a fixed 100 by 100 dp box regardless of the painter's own size.
 */
private val MaintenanceScreenImageWidth = 100.dp
private val MaintenanceScreenImageHeight = 100.dp
