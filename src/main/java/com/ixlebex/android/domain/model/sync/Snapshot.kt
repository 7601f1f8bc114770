/*
 * Holds one synced snapshot as an immutable value: project, user and sheet identifiers, three
 * timestamps, position and dimensions as doubles, a size, and three URL strings.
 */
package com.ixlebex.android.domain.model.sync

import java.time.Instant

data class Snapshot(
  val uid: String,
  val projectUid: String,
  val userId: String,
  val sheetUid: String,
  val title: String,
  val createdAt: Instant,
  val updatedAt: Instant,
  val userCreatedAt: Instant,
  val updatedBy: String,
  val x: Double,
  val y: Double,
  val width: Double,
  val height: Double,
  val size: Long,
  val id: String,
  val urls: Urls
) {
  data class Urls(
    val snapshot: String,
    val thumbnail: String,
    val file: String
  )
}
