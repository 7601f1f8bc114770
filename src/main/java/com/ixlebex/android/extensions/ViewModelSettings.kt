package com.ixlebex.android.extensions

import androidx.lifecycle.ViewModelStoreOwner

/**
 * What a viewModel { } block may set before it builds its view model: the key in the store (a
 * null or empty tag uses the class) and the store's owner (a Fragment or FragmentActivity; null
 * uses the caller's own store).
 */
class ViewModelSettings {
    var tag: String? = null

    var scope: ViewModelStoreOwner? = null
}
