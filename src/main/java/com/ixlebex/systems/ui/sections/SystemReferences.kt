/*
 * Shows the references area of a system's screen: a full-width header with the localized title on
 * a tertiary background, followed by the shared ReferenceSections component. Every parameter
 * except onReferencesModified is passed by name to the matching ReferenceSections argument,
 * unchanged. So this composable adds only the header and the wiring of one callback to two
 * notifications.
 */
package com.ixlebex.systems.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.RestrictivePermissions
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.assets.R

/**
 * permissions is the only parameter with a default: omitting it passes RestrictivePermissions on
 * to ReferenceSections.
 */
@Composable
fun SystemReferences(
    backStackEntry: NavBackStackEntry,
    dependencies: ReferenceSectionsDependencies,
    arguments: ReferenceSectionsArguments,
    navigation: ReferenceSectionsNavigation,
    permissions: ReferenceSectionsPermissions = RestrictivePermissions,
    projectMode: ProjectMode,
    projectFlags: ProjectFlags,
    userFlags: UserFlags,
    onReferencesModified: (ReferenceType) -> Unit,
) {
    // The Column uses a plain Modifier and takes none from its caller, so its size and placement
    // come only from the parent layout and its two children.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here: background comes before padding, so the tinted area
        // includes the spacingS padding around the text, and fillMaxWidth stretches it across the
        // full width even for a short title.
        AlloyText.AlloyTextView(
            modifier = Modifier
                .background(AlloyTheme.colors.tertiary_07_050)
                .fillMaxWidth()
                .padding(Dimens.spacingS),
            text = stringResource(id = R.string.assets_system_references),
            style = AlloyTextStyle.body,
        )
        // Added and removed references both go to onReferencesModified, so the caller cannot tell
        // which kind of change it was; it receives the reference type.
        ReferenceSections(
            backStackEntry = backStackEntry,
            dependencies = dependencies,
            arguments = arguments,
            permissions = permissions,
            navigation = navigation,
            userFlags = userFlags,
            projectFlags = projectFlags,
            projectMode = projectMode,
            notifyReferencesAdded = onReferencesModified,
            notifyReferencesRemoved = onReferencesModified,
        )
    }
}
