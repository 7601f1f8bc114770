/*
 * Dagger factory for StringListProcessor.Factory. The singleton object returns itself from create
 * and builds a new factory on every get call.
 */
package com.ixlebex.android.core.drillDownViews

import dagger.internal.Factory

object StringListProcessor_Factory_Factory : Factory<StringListProcessor.Factory> {

    override fun get(): StringListProcessor.Factory {
        return newInstance()
    }

    @JvmStatic
    fun create(): StringListProcessor_Factory_Factory {
        return this
    }

    @JvmStatic
    fun newInstance(): StringListProcessor.Factory {
        return StringListProcessor.Factory()
    }
}
