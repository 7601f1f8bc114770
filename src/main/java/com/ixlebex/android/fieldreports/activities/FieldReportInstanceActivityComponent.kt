/*
 * Declares the Dagger subcomponent that serves one FieldReportInstanceActivity, with Anvil merging
 * the listed modules and any contributions made to ActivityScope into it. A parent component gets
 * the Factory, calls create with the running activity, then calls inject to fill the activity's
 * injected members. The nested FragmentFactoryBindings module adds each listed fragment to a
 * multibound map of Fragment keyed by the fragment's class, so code holding that map can build
 * these fragments through Dagger.
 */
package com.ixlebex.android.fieldreports.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.ActivityModule
import com.ixlebex.android.core.di.android.ContextModule
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.fieldreports.comments.central.CentralCommentFragment
import com.ixlebex.android.fieldreports.comments.thread.CommentThreadFragment
import com.ixlebex.android.fieldreports.fragments.SearchableMemberDialogFragment
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceModule
import com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog.SectionAssigneeDialogFragment
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanyDialogFragment
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorFragment
import com.ixlebex.android.fieldreports.pgfV2.tableRowEditor.TableRowEditorFragment
import com.ixlebex.android.fieldreports.references.forms.templates.FormTemplateSelectionFragment
import com.ixlebex.android.fieldreports.references.itemlevel.FormItemLevelReferencesFragment
import com.ixlebex.android.fieldreports.signature.SignatureFormSignOffFragment
import com.ixlebex.android.fieldreports.signature.SignatureFragment
import com.ixlebex.assets.di.AssetsModule
import com.squareup.anvil.annotations.MergeSubcomponent
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Subcomponent
import dagger.multibindings.IntoMap

/**
 * Bindings annotated with ActivityScope live once per component instance, so each created
 * component, and thus each activity instance, gets its own copies.
 */
@ActivityScope
@MergeSubcomponent(
    scope = ActivityScope::class,
    modules = [
        FieldReportInstanceActivityComponent.FragmentFactoryBindings::class,
        FormInstanceModule::class,
        ActivityModule::class,
        ContextModule::class,
        AssetsModule::class,
    ]
)
interface FieldReportInstanceActivityComponent {

    fun inject(fieldReportInstanceActivity: FieldReportInstanceActivity)

    @Subcomponent.Factory
    interface Factory {
        // Each call builds a fresh component, and the passed activity becomes injectable as
        // AppCompatActivity for every binding in this graph.
        fun create(
            @BindsInstance activity: AppCompatActivity
        ): FieldReportInstanceActivityComponent
    }

    @Module
    interface FragmentFactoryBindings {
        /**
         * To expose another fragment, add a method in this same three-annotation form keyed by
         * that fragment's class.
         */
        @Binds
        @IntoMap
        @FragmentKey(FormItemLevelReferencesFragment::class)
        fun bindsItemLevelReferencesFragment(
            fragment: FormItemLevelReferencesFragment
        ): Fragment

        @Binds
        @IntoMap
        @FragmentKey(FormInstanceFragment::class)
        fun bindFormInstanceFragment(fragment: FormInstanceFragment) : Fragment

        @Binds
        @IntoMap
        @FragmentKey(SectionAssigneeDialogFragment::class)
        fun bindSectionAssigneeDialogFragment(fragment: SectionAssigneeDialogFragment) : Fragment

        @Binds
        @IntoMap
        @FragmentKey(FormUserRoleCompanyDialogFragment::class)
        fun bindFormUserRoleCompanyDialogFragment(fragment: FormUserRoleCompanyDialogFragment) : Fragment

        @Binds
        @IntoMap
        @FragmentKey(FormTemplateSelectionFragment::class)
        fun bindFormTemplateSelectionFragment(fragment: FormTemplateSelectionFragment): Fragment

        @Binds
        @IntoMap
        @FragmentKey(TableRowEditorFragment::class)
        fun bindTableRowEditorFragment(fragment: TableRowEditorFragment): Fragment

        @Binds
        @IntoMap
        @FragmentKey(FormFieldPresetSelectorFragment::class)
        fun bindFormFieldPresetSelectorFragment(fragment: FormFieldPresetSelectorFragment): Fragment

        @Binds
        @IntoMap
        @FragmentKey(SearchableMemberDialogFragment::class)
        fun bindSearchableMemberDialogFragment(fragment: SearchableMemberDialogFragment): Fragment

        @Binds
        @IntoMap
        @FragmentKey(SignatureFormSignOffFragment::class)
        fun bindSignatureFormSignOffFragment(fragment: SignatureFormSignOffFragment): Fragment

        @Binds
        @IntoMap
        @FragmentKey(SignatureFragment::class)
        fun bindSignatureFragment(fragment: SignatureFragment): Fragment

        @Binds
        @IntoMap
        @FragmentKey(CommentThreadFragment::class)
        fun bindCommentThreadFragment(fragment: CommentThreadFragment): Fragment

        @Binds
        @IntoMap
        @FragmentKey(CentralCommentFragment::class)
        fun bindCentralCommentFragment(fragment: CentralCommentFragment): Fragment
    }
}
