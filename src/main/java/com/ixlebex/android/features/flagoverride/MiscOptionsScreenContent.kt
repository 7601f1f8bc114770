/*
 * Builds the miscellaneous debug options screen as a navigation destination. Invoking the instance
 * lays out a column with a CURL-log checkbox row and four buttons, and each click builds a new
 * action object from the stored dependencies and calls it at once. The checkbox reads
 * showCurlLogs, a state owned by the caller, so any change to it, from this screen or elsewhere,
 * recomposes the box. Two of the buttons push the background sync log and eligible-project
 * destinations through navController.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.debug.DebugPreferences
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager

class MiscOptionsScreenContent(
    private val showCurlLogs: MutableState<Boolean>,
    private val debugPreferences: DebugPreferences,
    private val logoutManager: LogoutManager,
    private val app: IxleBexApp,
    private val navController: NavHostController,
) {
    /**
     * Neither the transition scope nor the back-stack entry is used here.
     */
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Clicking anywhere in the 48dp row, not just the box, runs the toggle action, which
            // gives a larger tap target than the checkbox alone.
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .clickable {
                        ToggleCurlLogsAction(showCurlLogs, debugPreferences)()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box shows showCurlLogs.value; a tap on the box itself passes the new checked
                // value to SetCurlLogsAction instead of toggling.
                AlloyCheckBox.AlloyCheckBox(
                    checked = showCurlLogs.value,
                    onCheckedChange = {
                        SetCurlLogsAction(showCurlLogs, debugPreferences)(it)
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
                AlloyText.AlloyTextView(text = "Show CURL logs (Requires app restart)")
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Each button below builds its action inside onClick, so nothing runs until pressed
            // and every press gets its own instance.
            AlloyButton.AlloyButtonSolid(
                onClick = {
                    SoftLogoutAction(logoutManager)()
                },
                text = "Soft logout user"
            )
            Spacer(modifier = Modifier.height(16.dp))
            AlloyButton.AlloyButtonSolid(
                onClick = {
                    AddFailingOperationAction(app)()
                },
                text = "Add failing push operations"
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Goes to the background sync log route; the eligible-projects button below works the
            // same way with its own route.
            AlloyButton.AlloyButtonSolid(
                onClick = {
                    NavigateToBackgroundSyncLogAction(navController)()
                },
                text = "Background sync logs"
            )
            Spacer(modifier = Modifier.height(16.dp))
            AlloyButton.AlloyButtonSolid(
                onClick = {
                    NavigateToBackgroundSyncEligibleProjectAction(navController)()
                },
                text = "Background sync eligible projects"
            )
        }
    }
}
