package com.ixlebex.android.bim.pgbimlib

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import kotlin.math.max
import timber.log.Timber

@Suppress(
  "CanSealedSubClassBeObject",
  "KDocUnresolvedReference"
)
class F2D(val path: String) {
  //most recent sheet width/height. Default to 1 because those values are used to scale
  var width = 1f
  var height =  1f

  /**
   * This is lazy, so it keeps the width and height set before its first read, and later sheet
   * sizes don't change it.
   */
  private val sheetMaxDimension : Float by lazy {
    when(dimensions.dominantAxis) {
      DominantAxis.WIDTH -> this.width
      DominantAxis.HEIGHT -> this.height
    }
  }

  //This is the factor that we scale the geoms by.
  //Here we scale to what we need for the size of the sheet view.
  val scaleFactor : Float by lazy {
    // For example, a 2000x1000 sheet with a 40x20 f2d page: width dominates, scale is 40, so the
    // factor is 2000 / 40 = 50.
    sheetMaxDimension / dimensions.scale
  }

  //This gets filled from [captureGeometry]. See [flatGeometry] for a view of this as a simple flat list of geometry objects
  lateinit var geometry: Map<Long, List<Geometry>>

  fun captureGeometry(sheetWidth: Int, sheetHeight: Int) {
    // These must be set before scaleFactor is read, because its first read fixes them.
    this.width = sheetWidth.toFloat()
    this.height = sheetHeight.toFloat()
    Timber.d("About to capture some geoms")
    val objMapper = jacksonObjectMapper()
    val json = captureGeometry(scaleFactor)
    Timber.d("Done captured 'em")
    val f2dJ = objMapper.readValue<F2DJ>(json)
    // LinkedHashMap keeps the JSON key order. A non-numeric key fails toLong.
    geometry = LinkedHashMap<Long, List<Geometry>>().also { map ->
      f2dJ.geometriesByDbId.forEach { entry -> map[entry.key.toLong()] = entry.value}
    }
  }

  //this is pretty much just for convenience when we don't need to group a bunch of geom together
  val flatGeometry  : List<Geometry> by lazy {
    // Requires captureGeometry first, and keeps the geometry from that first call.
    geometry.values.flatten()
  }

  val dimensions : Dimensions by lazy {
    getPageDimensions()
  }

  data class Point(val x: Float, val y: Float)

  //Scales a single value the same way as [scaleFactor], so it is located properly relative to the geometry
  fun scale(value: Float): Float {
    return value * sheetMaxDimension / dimensions.scale
  }

  //same as single value `scale` but just takes the X and Y component and does the same job on each.
  fun scale(point: Point): Point {
    return Point(scale(point.x), scale(point.y))
  }

  //Page dimensions reported by the native library.
  data class Dimensions(
    val f2dWidth : Float,
    val f2dHeight: Float,
    val pageWidth: Float,
    val pageHeight: Float,
    val pageOffsetX: Float,
    val pageOffsetY: Float,
  ) {
    val scale: Float by lazy {
      max(f2dWidth, f2dHeight)
    }
    val aspectRatio by lazy {
      f2dWidth / f2dHeight
    }
    val dominantAxis : DominantAxis by lazy {
      // A square page counts as WIDTH.
      if(f2dWidth >= f2dHeight) DominantAxis.WIDTH else DominantAxis.HEIGHT
    }
  }

  //Which dimension is larger?
  enum class DominantAxis {
    WIDTH, HEIGHT
  }
  
  companion object {
    /**
     * Runs when F2D is first loaded, before any external call.
     */
    init {
      System.loadLibrary("f2d_android")
    }
  }

  external fun getPageDimensions() : Dimensions

  external fun captureGeometry(maxDimension: Float): String

}
