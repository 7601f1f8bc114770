/*
 * Defines a layer row as an immutable value, paired with adapters that convert its custom-typed
 * columns to and from stored column types.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.SurfaceUid

public data class Layer(
  public val uid: LayerUid,
  public val createdBy: String,
  public val deleted: Boolean,
  public val deletedBy: String?,
  public val name: String?,
  public val updatedBy: String?,
  public val page: Long?,
  public val transform: Matrix,
  public val width: Float?,
  public val height: Float?,
  public val parentUid: LayerUid?,
  public val surfaceUid: SurfaceUid,
  public val promotable: Boolean,
  public val unitLabel: String?,
) {
  /**
   * Each adapter maps one column between its Kotlin type and its stored type: uids to strings, the
   * transform matrix to bytes, and width and height from Float to Double.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<LayerUid, String>,
    public val transformAdapter: ColumnAdapter<Matrix, ByteArray>,
    public val widthAdapter: ColumnAdapter<Float, Double>,
    public val heightAdapter: ColumnAdapter<Float, Double>,
    public val parentUidAdapter: ColumnAdapter<LayerUid, String>,
    public val surfaceUidAdapter: ColumnAdapter<SurfaceUid, String>,
  )
}
