/*
 * Dagger factory for V2AnnotationBottomSheetFragmentEvents: a singleton object whose get and
 * newInstance each build a fresh instance, with no instance cached in the factory itself.
 */
package com.ixlebex.android.annotations.fragments

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
public object V2AnnotationBottomSheetFragmentEvents_Factory : Factory<V2AnnotationBottomSheetFragmentEvents> {
  override fun get(): V2AnnotationBottomSheetFragmentEvents = newInstance()

  @JvmStatic
  public fun create(): V2AnnotationBottomSheetFragmentEvents_Factory = this

  @JvmStatic
  public fun newInstance(): V2AnnotationBottomSheetFragmentEvents =
      V2AnnotationBottomSheetFragmentEvents()
}
