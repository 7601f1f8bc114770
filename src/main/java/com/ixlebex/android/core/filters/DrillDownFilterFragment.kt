/*
 * A Fragment base class that passes through both Fragment constructors and has an overridable
 * onBack, which returns false by default.
 */
package com.ixlebex.android.core.filters

import androidx.fragment.app.Fragment

open class DrillDownFilterFragment : Fragment {

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    open fun onBack() = false
}
