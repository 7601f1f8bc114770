/*
 * Dagger factory that builds AddAndTagChildSpan from providers for the app version helper and the
 * release-build flag, reading both providers again on each get call. newInstance calls the
 * two-argument constructor, so instances built here always leave forceStartTime null.
 */
package com.ixlebex.android.io.tracing

import com.ixlebex.android.domain.interfaces.AppVersionHelper

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class AddAndTagChildSpan_Factory(private val appVersionHelper: Provider<AppVersionHelper>, private val isReleaseBuild: Provider<Boolean>) : Factory<AddAndTagChildSpan> {
    override fun get(): AddAndTagChildSpan = newInstance(appVersionHelper.get(), isReleaseBuild.get())

    companion object {
        @JvmStatic
        fun create(appVersionHelper: Provider<AppVersionHelper>, isReleaseBuild: Provider<Boolean>): AddAndTagChildSpan_Factory = AddAndTagChildSpan_Factory(appVersionHelper, isReleaseBuild)

        @JvmStatic
        fun newInstance(appVersionHelper: AppVersionHelper, isReleaseBuild: Boolean): AddAndTagChildSpan = AddAndTagChildSpan(appVersionHelper, isReleaseBuild)
    }
}
