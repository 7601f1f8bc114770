/*
 * Lazily provides the CurrentSheetSetViewModel for a fragment. An optional create callback fills a
 * ViewModelSettings and builds the instance, which BaseViewModelFactory wraps. The settings chosen
 * there decide which owner's store is used and the key the model is kept under.
 */
package com.ixlebex.android.features.issues.log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.components.sheets.CurrentSheetSetViewModel
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.viewmodel.BaseViewModelFactory

class CurrentSheetSetViewModelInitializer(
    private val createMethod: ((ViewModelSettings) -> ViewModel)?,
    private val fragment: Fragment,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val settings = ViewModelSettings()
        // This runs before the scope and tag are read, so any values the callback writes into
        // settings take effect. With no callback the factory stays null.
        val factory = createMethod?.let { func ->
            val viewModel = func(settings)
            BaseViewModelFactory(viewModel)
        }
        // Falls back to the owning fragment when no explicit scope was configured
        val vmStore = when (val scope = settings.scope) {
            is FragmentActivity -> ViewModelProviders.of(scope, factory)
            is Fragment -> ViewModelProviders.of(scope, factory)
            else -> ViewModelProviders.of(fragment, factory)
        }
        return if (settings.tag.isNullOrEmpty()) {
            vmStore.get(CurrentSheetSetViewModel::class.java)
        } else {
            vmStore.get(settings.tag!!, CurrentSheetSetViewModel::class.java)
        }
    }
}
