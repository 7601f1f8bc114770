package com.ixlebex.android.components.references.compose

import android.content.res.Resources

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.references.toDisplayString
import com.ixlebex.android.components.references.toReferenceSource
import com.ixlebex.android.domain.references.ReferrerType

private fun generateFormReferenceData(
  resources: Resources,
  referrerUid: String,
  referrerType: ReferrerType,
  schemaReference: String? = null,
  canRemove: Boolean,
  isNewlyCreated: Boolean,
  locationUid: String? = null
): FormReferenceData {
  val displayName = referrerType.toDisplayString(resources)
  val referenceSource: ReferenceAnalytics.ReferenceSource = referrerType.toReferenceSource()
  // The arguments are positional, so they must follow the FormReferenceData constructor order. The
  // empty string and the true are the same for every reference built here.
  return FormReferenceData(
    referrerUid,
    displayName,
    "",
    true,
    isNewlyCreated,
    referrerType,
    canRemove,
    referenceSource,
    schemaReference,
    locationUid
  )
}
