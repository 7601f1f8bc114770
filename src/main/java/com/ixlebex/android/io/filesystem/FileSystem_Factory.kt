/*
 * Supplies FileSystem instances from two untyped Providers, casting their values to Context and
 * Preferences on each get(). A provider of the wrong type fails with ClassCastException, and every
 * get() call constructs a new FileSystem.
 */
package com.ixlebex.android.io.filesystem

import android.content.Context
import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import javax.inject.Provider

class FileSystem_Factory(private val context: Provider<*>, private val preferences: Provider<*>) : Factory<FileSystem> {

    override fun get(): FileSystem =
            newInstance(
                    context.get() as Context,
                    preferences.get() as Preferences
            )

    companion object {
        @JvmStatic fun create(context: Provider<*>, preferences: Provider<*>) = FileSystem_Factory(context, preferences)
        @JvmStatic fun newInstance(context: Context, preferences: Preferences) = FileSystem(context, preferences)
    }
}
