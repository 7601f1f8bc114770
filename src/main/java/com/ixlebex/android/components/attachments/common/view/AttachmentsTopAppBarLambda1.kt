/*
 * Holds a composable that shows AttachmentsTopAppBar titled "Details", with edit, export and
 * delete rights all granted and an events handler that does nothing.
 */
package com.ixlebex.android.components.attachments.common.view

import androidx.compose.runtime.Composable

internal val AttachmentsTopAppBarLambda1: @Composable () -> Unit = @Composable {
  AttachmentsTopAppBar(
      titleText = "Details",
      userHasEditRights = true,
      userHasExportRights = true,
      userHasDeleteRights = true,
      events = {},
  )
}
