package com.ixlebex.av2foundation.helpers

import com.ixlebex.av2foundation.annotations.AnnotationColorJson
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PolyMeta
import com.ixlebex.av2foundation.annotations.PolygonMeasureMeta
import com.ixlebex.av2foundation.annotations.PolygonMeta
import com.ixlebex.av2foundation.annotations.PolylineMeasureMeta
import com.ixlebex.av2foundation.tools.PolyToolMode

/**
 * Convert a PgbsAnnotation with PgbsType POLYLINE to PgbsType POLYGON. When the meta is a PolylineMeasureMeta it is
 * converted to a PolygonMeasureMeta. When the PolyToolMode is POLYGON_MEASURE a transparent fill is replaced by the
 * stroke color.
 */
class PolyHelper {

  companion object {
    fun toPolygon(polyline: PgbsAnnotation, polyToolMode: PolyToolMode, fillColor: Color): PgbsAnnotation {
      // Both polyline types are accepted, and the meta must be a PolyMeta, so the casts below
      // cannot fail.
      require((polyline.type == PgbsType.POLYLINE || polyline.type == PgbsType.POLYLINE_MEASURE) && polyline.meta is PolyMeta) { "Annotation |polyline| must be a polyline instead of ${polyline.type}" }

      var fillColor = fillColor
      // Only POLYGON_MEASURE swaps a fully transparent fill for the stroke at the measurement
      // alpha. Other modes keep fillColor even when it is transparent.
      if (polyToolMode == PolyToolMode.POLYGON_MEASURE) {
        fillColor = areaMeasurementFill(fillColor, polyline.meta.stroke.toFoundationColor())
      }

      // Convert meta data to the appropriate class
      val polygon = if (polyline.meta is PolylineMeasureMeta) {
        // The measure branch is chosen by meta class alone, so a POLYLINE annotation with
        // PolylineMeasureMeta still becomes POLYGON_AREA_MEASURE.
        val polyMeta = polyline.meta as PolyMeta
        val measureMeta = polyline.meta
        // Create a new polyline annotation object with its meta converted to polygon
        polyline.copy(
            type = PgbsType.POLYGON_AREA_MEASURE,
            meta = PolygonMeasureMeta(polyMeta.description, AnnotationColorJson(fillColor), polyMeta.strokeLineCap, polyMeta.strokeLineJoin, polyMeta.strokeMiterLimit, polyMeta.strokeDashArray, polyMeta.strokeWidth, polyMeta.stroke, polyMeta.points, fontSize = measureMeta.fontSize, textFill = measureMeta.textFill))
      } else {
        // copy keeps every other annotation field, changing only the type and meta.
        val polyMeta = polyline.meta
        polyline.copy(
            type = PgbsType.POLYGON,
            meta = PolygonMeta(polyMeta.description, AnnotationColorJson(fillColor), polyMeta.strokeLineCap, polyMeta.strokeLineJoin, polyMeta.strokeMiterLimit, polyMeta.strokeDashArray, polyMeta.strokeWidth, polyMeta.stroke, polyMeta.points))
      }
      return polygon
    }
  }

}
