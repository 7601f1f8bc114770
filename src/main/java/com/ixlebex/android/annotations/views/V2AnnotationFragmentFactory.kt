/*
 * Contract for creating the annotation fragments. Each method returns a plain Fragment, so callers
 * depend only on this interface. Some methods take a uid string or an editing mode that selects
 * what the fragment shows.
 */
package com.ixlebex.android.annotations.views

import androidx.fragment.app.Fragment
import com.ixlebex.android.annotations.fragments.PrimaryAnnotationBottomSheetFragment
import com.ixlebex.android.annotations.mobius.AnnotationDetailEditingMode

interface V2AnnotationFragmentFactory {
    fun newV2AnnotationBottomSheetFragment(): Fragment
    fun newPhotoStampDetailsFragment(photoStampUid: String): Fragment

    fun newAnnotationEditDetailFragment(editingMode: AnnotationDetailEditingMode): Fragment
    fun newIssuesFragment(): Fragment
    /**
     * Both parameters have defaults, so a caller may omit them and get null and false.
     */
    fun newPrimaryAnnotationBottomSheetFragment(
        detailsComponent: PrimaryAnnotationBottomSheetFragment.DetailsComponent? = null,
        displayBackButton: Boolean = false
    ): Fragment

    fun newLinkListFragment(): Fragment

    fun newManageLinksFragment(annotationUid: String): Fragment
}
