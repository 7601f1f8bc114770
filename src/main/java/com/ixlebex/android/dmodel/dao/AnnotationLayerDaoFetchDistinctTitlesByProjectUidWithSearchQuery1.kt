/*
 * Collects the layers' titles into an insertion-ordered set, so each repeated title appears once,
 * in first-seen order.
 */
package com.ixlebex.android.dmodel.dao

import com.ixlebex.android.dmodel.AnnotationLayer
import java.util.LinkedHashSet

internal object AnnotationLayerDaoFetchDistinctTitlesByProjectUidWithSearchQuery1 :
    Function1<List<AnnotationLayer>, Set<String>> {
  override fun invoke(annotationLayers: List<AnnotationLayer>): Set<String> =
      annotationLayers.mapTo(LinkedHashSet<String>()) { layer -> layer.title }
}
