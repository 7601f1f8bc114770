/*
 * Converts an optional linked item into a link title and passes null to
 * model.getLinkAnnotationTitle when nothing is linked.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.domain.helpers.Optional

class TitleLinkMapper(private val model: AnnotationDetailBottomSheetViewModel)
  : (Optional<Linkable>) -> String {
  override fun invoke(it: Optional<Linkable>): String {
    return model.getLinkAnnotationTitle(it.orElse(null))
  }
}
