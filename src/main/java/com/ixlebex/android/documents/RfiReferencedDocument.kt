/*
 * Carries a document referenced from an RFI as a parcelable value and presents it through
 * RfiReferencedItem. It has no thumbnail, and its source file item is built from the project, uid
 * and sourceName.
 */
package com.ixlebex.android.documents

import android.content.Context

import com.ixlebex.android.core.interfaces.RfiReferencedItem
import com.ixlebex.android.domain.filesystem.FileItem

import java.time.Instant

import kotlinx.parcelize.Parcelize

@Parcelize
data class RfiReferencedDocument(
  override val uid: String,
  val projectUid: String,
  val sourceName: String,
  val name: String,
  override val createdAt: Instant,
  val parentUid: String,
  val fileType: String,
) : RfiReferencedItem {
  override val thumbFileItem: FileItem? = null
  /**
   * Body properties are not constructor parameters. Parcelize therefore does not write them, and
   * equals and hashCode ignore them; they are rebuilt from the constructor values each time an
   * instance is created.
   */
  override val sourceFileItem = FileItem.newDocumentItem(
    projectUid,
    uid,
    sourceName
  )

  /**
   * The display title is simply name, and the context is not used.
   */
  override fun getDisplayTitle(context: Context): String = name
}
