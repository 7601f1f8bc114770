/*
 * Hands out the toolbar injector, so callers need only this interface to inject LmvToolbar.
 */
package com.ixlebex.android.lmv.di

interface LmvToolbarComponentProvider {
    val toolbarComponent: LmvToolbarComponent
}
