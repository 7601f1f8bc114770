/*
 * Provides an IssuesFragmentFactory for the activity scope that builds the issue screens opened
 * from the sheet view. Each method asks the injected DaggerFragmentFactory for an instance by
 * class loader and class name, then casts it to the concrete fragment. Three of the four screens
 * then get a navigation-args bundle, built from the project uid captured at provision time and,
 * where given, the issue uid.
 */
package com.ixlebex.android.di.annotations

import androidx.fragment.app.Fragment
import com.ixlebex.android.annotations.fragments.IssuesBottomSheetFragment
import com.ixlebex.android.annotations.views.IssuesFragmentFactory
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.components.comments.AcsCommentsFragmentArgs
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.issues.details.IssueDetailsFragment
import com.ixlebex.android.issues.details.IssueDetailsFragmentArgs
import com.ixlebex.android.issues.type.IssueTypesFragment
import com.ixlebex.android.issues.type.IssueTypesFragmentArgs
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Suppress("DaggerReferenceInModuleOrComponent", "DaggerKotlinIncompatible", "DaggerComponentDependency")
@ContributesTo(ActivityScope::class)
@Module
object IssuesFragmentFactoryModule {

    /**
     * The provider has no scope annotation, so each injection gets a new anonymous factory that
     * keeps the projectUid and fragmentFactory passed in here.
     */
    @Provides
    fun provideIssuesBottomSheetFragmentFactory(
        projectUid: ProjectUid,
        fragmentFactory: DaggerFragmentFactory,
    ): IssuesFragmentFactory {
        return object : IssuesFragmentFactory {

            override fun newIssuesBottomSheetFragment(): Fragment {
                // The !! throws if the class loader is null, and the cast throws
                // ClassCastException if the factory returns another type; this screen gets no
                // arguments.
                return fragmentFactory.instantiate(
                    IssuesBottomSheetFragment::class.java.classLoader!!,
                    IssuesBottomSheetFragment::class.java.name,
                ) as IssuesBottomSheetFragment
            }

            override fun newIssueDetailsFragment(issueUid: String): Fragment {
                val fragment = fragmentFactory.instantiate(
                    IssueDetailsFragment::class.java.classLoader!!,
                    IssueDetailsFragment::class.java.name,
                ) as IssueDetailsFragment
                // The positional arguments follow the generated args constructor order, with the
                // issue uid after the project uid string; only openBy is named, set to
                // "sheetView".
                fragment.arguments = IssueDetailsFragmentArgs(
                    false,
                    projectUid.uidString,
                    issueUid,
                    false,
                    openBy = "sheetView"
                ).toBundle()
                return fragment
            }
            override fun newCommentsFragment(issueUid: String, mentionees: Array<String>): Fragment {
                val fragment = fragmentFactory.instantiate(
                    AcsCommentsFragment::class.java.classLoader!!,
                    AcsCommentsFragment::class.java.name,
                ) as AcsCommentsFragment
                // Comments are bound to the issue through comment type GG_ISSUE. Mentions are
                // always enabled here, and mentionees go into the arguments as given.
                fragment.arguments = AcsCommentsFragmentArgs(
                    ARGPROJECTUID = projectUid.uidString,
                    ARGDESTINATIONUID = issueUid,
                    ARGCOMMENTTYPE = CommentType.GG_ISSUE,
                    ARGENABLEMENTIONS = true,
                    ARGCUSTOMUSERMODELSORDER = mentionees
                ).toBundle()
                return fragment
            }

            override fun newIssuesTypesTemplatesFragment(): Fragment {
                val fragment = fragmentFactory.instantiate(
                    IssueTypesFragment::class.java.classLoader!!,
                    IssueTypesFragment::class.java.name,
                ) as IssueTypesFragment
                // Unlike the details screen, no issue uid is passed; only the project uid string
                // and the "sheetView" origin identify the context.
                fragment.arguments = IssueTypesFragmentArgs(
                    projectUid.uidString,
                    false,
                    openBy = "sheetView"
                ).toBundle()
                return fragment
            }
        }
    }

}
