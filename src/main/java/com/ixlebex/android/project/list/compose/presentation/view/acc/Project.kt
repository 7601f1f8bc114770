package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

@Preview
@Composable
private fun InProgressNotAvailableProjectPreview() {
    AlloyTheme {}
}

@Preview
@Composable
private fun InProgressAvailableProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun UpdatedProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun UpdatesAvailableProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun SyncErrorsProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun RefreshingProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun InTheCloudPreview() {
    AlloyTheme {
    }
}
