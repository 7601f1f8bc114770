/*
 * Groups a PDF document with a project and a user, either of which may be null, as one immutable
 * value.
 */
package com.ixlebex.android.controllers

import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.room.entities.ProjectEntity
import com.pspdfkit.document.PdfDocument

data class PdfAutoFillModel(
        val pdfDocument: PdfDocument,
        val currentProject: ProjectEntity?,
        val currentUser: UserEntity?
)
