package com.ixlebex.android.io.preferences

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable

/**
 * Keeps values of one kind in their own SharedPreferences file, named [name]. Subclasses write a
 * value into an editor, read it back for a key, and clear the file's keys.
 */
abstract class SharedPreferencesRepo<T : Any, K>(
    context: Context,
    name: String
) {
    protected val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    abstract fun store(value: T, editor: SharedPreferences.Editor)

    abstract fun read(key: K): T?

    abstract fun clear()

    fun save(value: T) {
        val editor = sharedPrefs.edit()
        store(value, editor)
        editor.apply()
    }

    /**
     * Emits the value read for [key] now and again after every change to the file; [default]
     * stands in while nothing is stored for the key.
     */
    protected fun observeKeyWithDefault(key: K, default: () -> T): Observable<T> =
        Observable.create { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                emitter.onNext(read(key) ?: default())
            }
            sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
            emitter.setCancellable { sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener) }
            emitter.onNext(read(key) ?: default())
        }
}
