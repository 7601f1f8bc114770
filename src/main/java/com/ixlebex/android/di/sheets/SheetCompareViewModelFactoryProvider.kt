/*
 * Lets callers create a compare view-model factory from just two sheet uids.
 */
package com.ixlebex.android.di.sheets

import com.ixlebex.android.viewmodels.SheetCompareViewModel
import com.ixlebex.pgfoundation.SheetUid

interface SheetCompareViewModelFactoryProvider {

    fun provide(bottomSheet: SheetUid, topSheet: SheetUid): SheetCompareViewModel.Factory
}
