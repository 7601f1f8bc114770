/*
 * Builds the styled punch title from an issue; because it calls get(), the Optional is expected to
 * hold an issue.
 */
package com.ixlebex.android.viewmodels

import android.text.Spanned

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

class TitlePunchMapper(private val model: AnnotationDetailBottomSheetViewModel)
  : (Optional<Issue>) -> Spanned {
  override fun invoke(it: Optional<Issue>): Spanned {
    return model.getPunchTitle(it.get())
  }
}
