/*
 * Declares a mutable IssuesBottomSheetMobius property that implementers must expose for reading
 * and assignment.
 */
package com.ixlebex.android.annotations.interfaces

import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius

/**
 * Interface representing IssuesBottomSheetMobius setter
 */
interface IssuesBottomSheetMobiusConsumer {
    var issuesBottomSheetMobius: IssuesBottomSheetMobius
}
