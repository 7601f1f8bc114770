/*
 * Draws a tab strip for choosing a signature creation mode, but only when more than one mode is
 * offered, with an optional back icon in front of the tabs. The selected index lives in saveable
 * state, so it survives recreation. Tapping a tab updates that index and passes the mode to
 * onTabSelected. A launched effect also reports the current mode once on first composition,
 * whether or not any tabs are drawn.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import com.pspdfkit.R
import com.pspdfkit.configuration.signatures.SignatureCreationMode

@Composable
internal fun ElectronicSignaturesTabs(
    signatureCreationModes: List<SignatureCreationMode>,
    backgroundColor: Color,
    contentColor: Color,
    rippleColor: Color,
    onTabSelected: (SignatureCreationMode) -> Unit,
    modifier: Modifier = Modifier,
    shouldShowLandscapeBackButton: Boolean = false,
    iconTint: Color,
    iconModifier: Modifier,
    onBackClick: () -> Unit,
) {
    // Index into signatureCreationModes, starting at 0; because rememberSaveable restores it after
    // recreation, a restored value such as 2 is what the effect at the end reports.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }
    // With one mode nothing is drawn here, yet the caller is still told the mode by the effect
    // below.
    if (signatureCreationModes.size > 1) {
        Row(modifier = Modifier.background(backgroundColor), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // The back icon sits inside the same Row, so it appears only alongside the tabs.
            if (shouldShowLandscapeBackButton) {
                Icon(
                    painter = painterResource(id = R.drawable.pspdf__ic_arrow_back),
                    contentDescription = "",
                    modifier = iconModifier
                        .background(color = backgroundColor)
                        .clip(CircleShape)
                        .clickable(onClick = { onBackClick() }),
                    tint = iconTint,
                )
            }

            // The caller's modifier is applied to the TabRow alone, not to the surrounding Row
            // with the back icon.
            TabRow(
                selectedTabIndex = selectedTabIndex.intValue,
                modifier = modifier,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
            ) {
                // Tabs follow list order, so a tab's position equals its index, and each gets a
                // test tag built from the mode name.
                signatureCreationModes.forEachIndexed { index, signatureCreationMode ->
                    Tab(
                        selected = selectedTabIndex.intValue == index,
                        onClick = remember(selectedTabIndex, index, onTabSelected, signatureCreationMode) {
                            {
                                // The index is stored before the callback runs, so the tab
                                // highlight follows the tap even if the callback triggers
                                // recomposition.
                                selectedTabIndex.intValue = index
                                onTabSelected(signatureCreationMode)
                            }
                        },
                        modifier = Modifier
                            .clip(CircleShape)
                            .indication(interactionSource = remember { MutableInteractionSource() }, indication = rememberRipple(bounded = true, color = rippleColor))
                            .testTag("PSPDFKIT_ELECTRONIC_TAB_${signatureCreationMode.name}"),
                        content = {
                            ElectronicSignatureTabLabel(signatureCreationMode)
                        },
                    )
                }
            }
        }
    }
    // Reports the initially selected mode once when first composed.
    LaunchedEffect(Unit) {
        // Reads index 0 on a fresh start, so signatureCreationModes needs at least one entry.
        onTabSelected(signatureCreationModes[selectedTabIndex.intValue])
    }
}
