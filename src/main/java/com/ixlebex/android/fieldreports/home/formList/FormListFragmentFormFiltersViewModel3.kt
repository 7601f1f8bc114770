/*
 * Supplies the injected FormFiltersMobius.Factory as a ViewModelProvider.Factory, returning the
 * same held instance on every invocation.
 */
package com.ixlebex.android.fieldreports.home.formList

import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius

internal class FormListFragmentFormFiltersViewModel3 (
    private val filterFactory: FormFiltersMobius.Factory
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = filterFactory
}
