/*
 * Display data for one attachment in the viewer, with absolute paths to its thumbnail and file.
 */
package com.ixlebex.android.components.attachments.viewer.model

import com.ixlebex.android.components.attachments.component.model.AttachmentFileType

data class AttachmentPage(
  val uid: String,
  val fileName: String,
  val fileType: AttachmentFileType,
  val thumbnailPath: String,
  val filePath: String
)
