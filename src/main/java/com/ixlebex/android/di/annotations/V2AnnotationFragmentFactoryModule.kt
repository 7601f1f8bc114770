/*
 * Provides a V2AnnotationFragmentFactory for the activity scope, building the annotation, link,
 * photo stamp and issue screens used by the annotation bottom sheets. Every method instantiates
 * the concrete fragment through the injected DaggerFragmentFactory by class loader and name, then
 * casts it. Arguments are then attached in one of three ways: by a companion helper reached
 * through with(...), by a generated args bundle, or by helpers on the primary sheet. Two screens
 * get no arguments.
 */
package com.ixlebex.android.di.annotations

import androidx.fragment.app.Fragment
import com.ixlebex.android.annotations.fragments.AnnotationEditDetailFragment
import com.ixlebex.android.annotations.fragments.LinkListFragment
import com.ixlebex.android.annotations.fragments.ManageLinksFragment
import com.ixlebex.android.annotations.fragments.PrimaryAnnotationBottomSheetFragment
import com.ixlebex.android.annotations.fragments.V2AnnotationBottomSheetFragment
import com.ixlebex.android.annotations.mobius.AnnotationDetailEditingMode
import com.ixlebex.android.annotations.views.V2AnnotationFragmentFactory
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.issues.annotation.IssueAnnotationFragment
import com.ixlebex.android.issues.annotation.IssueAnnotationFragmentArgs
import com.ixlebex.android.photos.gg.PhotoStampDetailsFragment
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Suppress("DaggerReferenceInModuleOrComponent", "DaggerKotlinIncompatible", "DaggerComponentDependency")
@ContributesTo(ActivityScope::class)
@Module
object V2AnnotationFragmentFactoryModule {

    /**
     * Unscoped, so each injection gets a fresh factory holding the projectUid and fragmentFactory
     * passed here; only newIssuesFragment reads projectUid.
     */
    @Provides
    fun provideV2AnnotationBottomSheetFragmentFactory(
        projectUid: ProjectUid,
        fragmentFactory: DaggerFragmentFactory,
    ): V2AnnotationFragmentFactory {
        return object : V2AnnotationFragmentFactory {

            override fun newAnnotationEditDetailFragment(editingMode: AnnotationDetailEditingMode): Fragment {
                val fragment = fragmentFactory.instantiate(
                    AnnotationEditDetailFragment::class.java.classLoader!!,
                    AnnotationEditDetailFragment::class.java.name,
                ) as AnnotationEditDetailFragment
                // with makes the companion the receiver, so its attachArguments extension can be
                // called on the instance; whatever that call returns is handed back as the
                // Fragment.
                return with(AnnotationEditDetailFragment) { fragment.attachArguments(
                    editingMode
                ) }
            }

            override fun newPhotoStampDetailsFragment(photoStampUid: String): Fragment {
                // Same pattern written inline: the instantiated, cast fragment is the receiver of
                // attachArguments with the photo stamp uid.
                return with(PhotoStampDetailsFragment) { (fragmentFactory.instantiate(
                        PhotoStampDetailsFragment::class.java.classLoader!!,
                        PhotoStampDetailsFragment::class.java.name,
                    ) as PhotoStampDetailsFragment).attachArguments(
                    photoStampUid,
                ) }
            }

            /**
             * Returned without arguments, as is the link list below.
             */
            override fun newV2AnnotationBottomSheetFragment(): Fragment {
                return fragmentFactory.instantiate(
                    V2AnnotationBottomSheetFragment::class.java.classLoader!!,
                    V2AnnotationBottomSheetFragment::class.java.name,
                ) as V2AnnotationBottomSheetFragment
            }

            override fun newIssuesFragment(): Fragment {
                val fragment = fragmentFactory.instantiate(
                    IssueAnnotationFragment::class.java.classLoader!!,
                    IssueAnnotationFragment::class.java.name,
                ) as IssueAnnotationFragment
                // Only the project uid string is passed by name; any other
                // IssueAnnotationFragmentArgs parameters keep their defaults.
                fragment.arguments = IssueAnnotationFragmentArgs(
                    projectUid = projectUid.uidString
                ).toBundle()
                return fragment
            }

            override fun newManageLinksFragment(annotationUid: String): Fragment {
                val fragment = fragmentFactory.instantiate(
                    ManageLinksFragment::class.java.classLoader!!,
                    ManageLinksFragment::class.java.name,
                ) as ManageLinksFragment
                // Attaches the annotation uid through the companion helper, as for the edit detail
                // screen.
                return with(ManageLinksFragment) { fragment.attachArguments(
                    annotationUid
                ) }
            }

            override fun newLinkListFragment(): Fragment {
                return fragmentFactory.instantiate(
                    LinkListFragment::class.java.classLoader!!,
                    LinkListFragment::class.java.name,
                ) as LinkListFragment
            }

            /**
             * detailsComponent may be null, while displayBackButton is applied in every case.
             */
            override fun newPrimaryAnnotationBottomSheetFragment(
                detailsComponent: PrimaryAnnotationBottomSheetFragment.DetailsComponent?,
                displayBackButton: Boolean
            ): Fragment {
                return (
                    fragmentFactory.instantiate(
                        PrimaryAnnotationBottomSheetFragment::class.java.classLoader!!,
                        PrimaryAnnotationBottomSheetFragment::class.java.name,
                    ) as PrimaryAnnotationBottomSheetFragment
                    )
                    .run {
                        // The when is an expression with no else, so it compiles only while
                        // PhotoStamp and null cover every DetailsComponent value, and a new
                        // subtype will need a branch here. A null component leaves the fragment
                        // unchanged. The back button args are then attached to whichever result
                        // the when yields.
                        when (detailsComponent) {
                            is PrimaryAnnotationBottomSheetFragment.DetailsComponent.PhotoStamp -> {
                                attachPhotoStampDetailsArguments(detailsComponent)
                            }
                            null -> this
                        }
                    }
                    .attachBackButtonArgs(displayBackButton)
            }
        }
    }
}
