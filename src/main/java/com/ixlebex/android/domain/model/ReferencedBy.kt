/*
 * Groups the items of each kind that reference some entity and reports whether there are any.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoLinkedAnnotation

/**
 * Every list defaults to empty and submittals to null, so a caller can pass only the kinds it
 * found.
 */
data class ReferencedBy(
   val assets: List<Referencer<GGAssetListModel>> = emptyList(),
   val forms: List<Referencer<FormModel>> = emptyList(),
   val issues: List<Referencer<GGIssueModel>> = emptyList(),
   val rfis: List<Referencer<PGRfiListModel>> = emptyList(),
   val annotations: List<Referencer<PhotoLinkedAnnotation>> = emptyList(),
   val submittals: GGSubmittalListAndMissingCount? = null,
) {
   /**
    * A list holding only Referencer(null) still counts as a referencer; submittals count only when
    * submittalList is non-null and non-empty.
    */
   val hasReferencers: Boolean
      get() = forms.isNotEmpty() || issues.isNotEmpty() || assets.isNotEmpty() || rfis.isNotEmpty()
         || annotations.isNotEmpty() || !submittals?.submittalList.isNullOrEmpty()
}
