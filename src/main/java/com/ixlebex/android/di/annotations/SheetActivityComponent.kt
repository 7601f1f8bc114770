/*
 * Declares the activity-scoped Dagger subcomponent for the sheet, compare, align and PDF markup
 * screens. Anvil merges into it the modules contributed to ActivityScope plus the three listed
 * here. Callers build it through Factory and then call the inject overload for their type.
 */
package com.ixlebex.android.di.annotations

import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.activities.SheetAlignActivity
import com.ixlebex.android.activities.SheetCompareActivity
import com.ixlebex.android.core.di.android.ActivityModule
import com.ixlebex.android.di.sheets.SheetCompareModule
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.fragments.RecentSheetsDialogFragment
import com.ixlebex.android.fragments.SheetComparePickerDialogFragment
import com.ixlebex.android.pdf.MarkupsPdfActivity
import com.ixlebex.android.sheets.AcsSheetActivity
import com.ixlebex.android.sheets.PGSheetActivity
import com.ixlebex.pgfoundation.DocumentUid
import com.squareup.anvil.annotations.MergeSubcomponent
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@MergeSubcomponent(
    scope = ActivityScope::class,
    modules = [
        ActivityModule::class,
        SheetCompareModule::class,
        AnnotationFilterFragmentModule::class
    ]
)
interface SheetActivityComponent {

    @Subcomponent.Factory
    interface Factory {
        /**
         * The activity and the document uid become bindings in the graph. documentUid defaults to
         * null, so a graph built without it exposes a null DocumentUid to anything that injects
         * it.
         */
        fun create(@BindsInstance activity: AppCompatActivity, @BindsInstance documentUid: DocumentUid? = null): SheetActivityComponent
    }

    /**
     * Each overload fills the injected members of one activity or dialog fragment type; the
     * argument's declared type picks the overload.
     */
    fun inject(activity: SheetAlignActivity)
    fun inject(activity: SheetCompareActivity)
    fun inject(fragment: RecentSheetsDialogFragment)
    fun inject(fragment: SheetComparePickerDialogFragment)
    fun inject(activity: MarkupsPdfActivity)
    fun inject(activity: AcsSheetActivity)
    fun inject(activity: PGSheetActivity)
}
