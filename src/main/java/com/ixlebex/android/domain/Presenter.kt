/*
 * Contract for presenters bound to a view and lifecycle owner, with start and stop callbacks.
 */
package com.ixlebex.android.domain

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

interface Presenter<V : Any> {
    fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: V,
        savedInstanceState: Bundle? = null
    )

    fun onStart()
    fun onStop()
}
