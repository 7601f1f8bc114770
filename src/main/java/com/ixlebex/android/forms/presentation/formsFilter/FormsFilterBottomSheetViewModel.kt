/*
 * Declares FormsFilterBottomSheetViewModel as a class with no body or members.
 */
package com.ixlebex.android.forms.presentation.formsFilter

class FormsFilterBottomSheetViewModel
