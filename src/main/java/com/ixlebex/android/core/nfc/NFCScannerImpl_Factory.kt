/*
 * Dagger factory that builds a new NFCScannerImpl on each get, asking the provider for the
 * activity each time.
 */
package com.ixlebex.android.core.nfc

import androidx.appcompat.app.AppCompatActivity

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class NFCScannerImpl_Factory(private val activity: Provider<AppCompatActivity>) : Factory<NFCScannerImpl> {
    override fun get() = newInstance(activity.get())

    companion object {
        @JvmStatic
        fun create(activity: Provider<AppCompatActivity>) = NFCScannerImpl_Factory(activity)

        @JvmStatic
        fun newInstance(activity: AppCompatActivity) = NFCScannerImpl(activity)
    }
}
