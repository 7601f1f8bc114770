package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.references.forms.templates.FormTemplateSelectionFragment
import com.ixlebex.android.fieldreports.references.itemlevel.FormItemLevelReferencesFragment

/**
 * Handles current fragment changes so the picker listener is dropped when another
 * form fragment takes over and bound again otherwise.
 */
internal class FragmentChangeHandler(
    private val originalFragment: FormInstanceFragment,
    private val mobius: FormInstanceMobius
): (FragmentChange.CurrentFragment) -> Unit {

    override fun invoke(currentFragment: FragmentChange.CurrentFragment) {
        // Only a different form-related fragment drops the picker events. Any other fragment, or
        // the original one coming back, keeps them or restores them.
        if (currentFragment.fragment != originalFragment &&
            (currentFragment.fragment is FormInstanceFragment ||
                    currentFragment.fragment is FormItemLevelReferencesFragment ||
                    currentFragment.fragment is FormTemplateSelectionFragment)) {
            // we're moving to a different form fragment.
            mobius.pickerEventDisposable.clear()
        } else {
            // Checking for an empty disposable avoids binding a second time while subscriptions
            // are still live.
            if (mobius.pickerEventDisposable.size() == 0) {
                // events were cleared before, bind them again
                mobius.bindToEvents()
            }
        }
    }
}
