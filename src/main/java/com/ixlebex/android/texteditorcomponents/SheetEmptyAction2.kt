/*
 * No-op object that fills a slot needing a () -> Unit sheet action.
 */
package com.ixlebex.android.texteditorcomponents

private object SheetEmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}
