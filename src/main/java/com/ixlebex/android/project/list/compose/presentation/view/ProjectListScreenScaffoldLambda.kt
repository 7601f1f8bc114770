/*
 * Builds the project list screen as a composable function object: invoking it composes a Material
 * Scaffold with a white background, whose top bar, snackbar host and content slots are filled from
 * ProjectListScreenTopBar, ProjectListScreenSnackbar and ProjectListScreenContent. The mobius
 * loops, model states and lazy list states arrive through the constructor and are handed unchanged
 * to those calls on each invocation.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius

private class ProjectListScreenScaffoldLambda(
    private val accMobius: AccProjectListMobius,
    private val ixlebexMobius: IxlebexProjectListMobius,
    private val accState: State<AccProjectListModel>,
    private val snackBarHostState: SnackbarHostState,
    private val accListState: LazyListState,
    private val ixlebexListState: LazyListState,
    private val ixlebexState: State<IxlebexProjectListModel>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Fully qualified Material Scaffold. The top bar, snackbar host and content are built from
        // the same mobius loops and states, so the acc and ixlebex lists share one scaffold.
        androidx.compose.material.Scaffold(
            modifier = Modifier.background(Color.White),
            topBar = ProjectListScreenTopBar(accMobius, ixlebexMobius, accState),
            snackbarHost = ProjectListScreenSnackbar(snackBarHostState),
            content = ProjectListScreenContent(
                accProjectMobius = accMobius,
                ixlebexProjectListMobius = ixlebexMobius,
                accListState = accListState,
                ixlebexListState = ixlebexListState,
                accState = accState,
                ixlebexState = ixlebexState
            )
        )
    }
}
