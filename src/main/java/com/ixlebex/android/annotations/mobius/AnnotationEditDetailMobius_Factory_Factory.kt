/*
 * Supplies AnnotationEditDetailMobius.Factory, which needs no dependencies. Each get builds a new
 * Factory, while create returns this single object.
 */
package com.ixlebex.android.annotations.mobius

import dagger.internal.Factory

public object AnnotationEditDetailMobius_Factory_Factory : Factory<AnnotationEditDetailMobius.Factory> {
  public override fun `get`(): AnnotationEditDetailMobius.Factory = newInstance()

  @JvmStatic
  public fun create(): AnnotationEditDetailMobius_Factory_Factory =
      AnnotationEditDetailMobius_Factory_Factory

  @JvmStatic
  public fun newInstance(): AnnotationEditDetailMobius.Factory = AnnotationEditDetailMobius.Factory()
}
