package com.ixlebex.android.components.schedule.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

@Preview
@Composable
private fun Preview() {
    AlloyTheme {
        // The log and the first task both use "taskUid", so the preview item pairs the log with
        // its own task. The other builders keep their defaults.
        ScheduleWorkplanTaskLogItemView(item = TaskLogItemViewModel.Build.fromTaskLog(
                TaskLogBuilder().withTaskUid("taskUid").build(),
                TaskBuilder().withUid("taskUid").build(),
                TaskBuilder().build(),
                UserBuilder().build(),
                UserBuilder().build(),
                Project.Build.createBuilder(projectUid = "projectUid",
                        projectName = "projectName",
                        schedulePlanUid = "planUid",
                        thumbnailID = "",
                        accountUid = "accountUid")
                        .build()
        ),
            modifier = Modifier)
    }
}
