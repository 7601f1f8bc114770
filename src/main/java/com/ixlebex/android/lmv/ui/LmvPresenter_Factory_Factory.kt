/*
 * Supplies LmvPresenter.Factory through Dagger's Factory interface. get and newInstance each build
 * a new factory, while create returns this single object.
 */
package com.ixlebex.android.lmv.ui

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object LmvPresenter_Factory_Factory : Factory<LmvPresenter.Factory> {
    override fun get(): LmvPresenter.Factory {
        return newInstance()
    }

    @JvmStatic
    fun create(): LmvPresenter_Factory_Factory {
        return this
    }

    @JvmStatic
    fun newInstance(): LmvPresenter.Factory {
        return LmvPresenter.Factory()
    }
}
