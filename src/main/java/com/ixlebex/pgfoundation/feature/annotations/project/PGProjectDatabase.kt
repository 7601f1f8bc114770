/*
 * Defines the project annotation database as a SQLDelight Transacter that exposes seven query
 * groups. The companion builds instances from a driver plus one adapter per table and exposes the
 * schema used to create or migrate it.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.annotations.project.annotationsdata.schema
import com.ixlebex.pgfoundation.feature.annotations.project.annotationsdata.newInstance

/**
 * Suppressed because the factory's adapter parameters start with capital letters.
 */
@Suppress("LocalVariableName")
interface PGProjectDatabase : Transacter {
  /**
   * In SQLDelight, passing noEnclosing = true makes the call fail if it runs inside an already
   * open transaction.
   */
  override fun transaction(
    noEnclosing: Boolean,
    body: TransactionWithoutReturn.() -> Unit
  )

  /**
   * Returns the body's result once the transaction commits; noEnclosing behaves as in transaction.
   */
  override fun <R> transactionWithResult(
    noEnclosing: Boolean,
    bodyWithReturn: TransactionWithReturn<R>.() -> R
  ): R

  val annotationRootQueries: AnnotationRootQueries

  val calibrationQueries: CalibrationQueries

  val layerQueries: LayerQueries

  val linkQueries: LinkQueries

  val pdfManifestQueries: PdfManifestQueries

  val placementQueries: PlacementQueries

  val surfaceQueries: SurfaceQueries

  companion object {
    /**
     * schema is read again on every read of this property.
     */
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Lets callers write PGProjectDatabase(driver, ...) like a constructor, handing the driver and
     * each table's column adapters to the schema's newInstance.
     */
    operator fun invoke(
      driver: SqlDriver,
      AnnotationRootAdapter: AnnotationRoot.Adapter,
      CalibrationAdapter: Calibration.Adapter,
      LayerAdapter: Layer.Adapter,
      LinkAdapter: Link.Adapter,
      PdfManifestAdapter: PdfManifest.Adapter,
      PlacementAdapter: Placement.Adapter,
      SurfaceAdapter: Surface.Adapter
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(driver, AnnotationRootAdapter,
        CalibrationAdapter, LayerAdapter, LinkAdapter, PdfManifestAdapter, PlacementAdapter,
        SurfaceAdapter)
  }
}
