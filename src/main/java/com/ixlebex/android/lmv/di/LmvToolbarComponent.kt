/*
 * Injection contract covering only LmvToolbar, which LmvComponent extends.
 */
package com.ixlebex.android.lmv.di

import com.ixlebex.android.lmv.ui.toolbar.LmvToolbar

interface LmvToolbarComponent {
    fun inject(view: LmvToolbar)
}
