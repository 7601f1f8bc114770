/*
 * Base fragment that inflates the given layout and accepts a typed payload through loadData.
 */
package com.ixlebex.android.components.team

import androidx.fragment.app.Fragment

abstract class DetailFragment<DetailPayloadType>(layoutId: Int) : Fragment(layoutId) {
    abstract fun loadData(data: DetailPayloadType)
}
