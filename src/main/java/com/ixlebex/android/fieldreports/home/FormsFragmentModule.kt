/*
 * Contributes thirteen bindings to Dagger's multibound map of Fragment values, one for each screen
 * or dialog class, each keyed by the class given in its @FragmentKey. Anvil merges the module into
 * the component scoped to ActivityScope, so code injected there can look up a fragment by its
 * class and have Dagger build it. Every method repeats the same three-annotation pattern and has
 * no body, because Dagger reads only the signatures.
 */
package com.ixlebex.android.fieldreports.home

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.fieldreports.comments.bottomsheet.FormCommentsBottomSheetDialog
import com.ixlebex.android.fieldreports.home.browser.FormsBrowserFragment
import com.ixlebex.android.fieldreports.home.browser.allForms.AllFormsFragment
import com.ixlebex.android.fieldreports.home.browser.glance.AtAGlanceFragment
import com.ixlebex.android.fieldreports.home.browser.instancePicker.FormInstancePickerDialogFragment
import com.ixlebex.android.fieldreports.home.filter.FormFilterFragment
import com.ixlebex.android.fieldreports.home.filter.FormLocationsFilterFragment
import com.ixlebex.android.fieldreports.home.filter.destinations.FormDateFilterFragment
import com.ixlebex.android.fieldreports.home.filter.destinations.FormDueDateFilterFragment
import com.ixlebex.android.fieldreports.home.filter.destinations.FormStatusFilterFragment
import com.ixlebex.android.fieldreports.home.filter.destinations.FormTypeFilterFragment
import com.ixlebex.android.fieldreports.home.filter.destinations.users.FormUserFilterFragment
import com.ixlebex.android.fieldreports.home.formList.FormListFragment

import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.multibindings.IntoMap
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
abstract class FormsFragmentModule {

  /**
   * The key class and the parameter class match in every binding, so a lookup with
   * AllFormsFragment::class yields an AllFormsFragment. A key naming a different class would hand
   * out the wrong fragment for that class.
   */
  @FragmentKey(AllFormsFragment::class)
  @Binds
  @IntoMap
  abstract fun bindAllFormsFragment(fragment: AllFormsFragment): Fragment

  @FragmentKey(AtAGlanceFragment::class)
  @Binds
  @IntoMap
  abstract fun bindAtAGlanceFragment(fragment: AtAGlanceFragment): Fragment

  @FragmentKey(FormsBrowserFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormsBrowserFragment(fragment: FormsBrowserFragment): Fragment

  @FragmentKey(FormInstancePickerDialogFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormInstancePickerDialogFragment(fragment: FormInstancePickerDialogFragment): Fragment

  @FragmentKey(FormFilterFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormFilterFragment(fragment: FormFilterFragment): Fragment

  @FragmentKey(FormLocationsFilterFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormLocationsFilterFragment(fragment: FormLocationsFilterFragment): Fragment

  @FragmentKey(FormListFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormListFragment(fragment: FormListFragment): Fragment

  @FragmentKey(FormDueDateFilterFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormDueDateFilterFragment(fragment: FormDueDateFilterFragment): Fragment

  @FragmentKey(FormDateFilterFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormDateFilterFragment(fragment: FormDateFilterFragment): Fragment

  @FragmentKey(FormUserFilterFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormUserFilterFragment(fragment: FormUserFilterFragment): Fragment

  @FragmentKey(FormTypeFilterFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormTypeFilterFragment(fragment: FormTypeFilterFragment): Fragment

  @FragmentKey(FormStatusFilterFragment::class)
  @Binds
  @IntoMap
  abstract fun bindFormStatusFilterFragment(fragment: FormStatusFilterFragment): Fragment

  /**
   * Bottom sheet and dialog types share the map with plain screens because the value type is only
   * Fragment. A new entry needs a key not already used by any module merged into the same
   * component, since Dagger rejects duplicate map keys at build time.
   */
  @FragmentKey(FormCommentsBottomSheetDialog::class)
  @Binds
  @IntoMap
  abstract fun bindFormCommentsBottomSheetDialog(fragment: FormCommentsBottomSheetDialog): Fragment

}
