/*
 * Common base for every viewer drawer entry, keyed by a nullable id of any type.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

sealed class ViewerDrawerItem(open val id: Any?)
