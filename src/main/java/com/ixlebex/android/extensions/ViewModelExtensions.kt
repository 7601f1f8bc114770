/*
 * Lazily resolves ViewModels for activities and fragments. Each delegate builds a
 * ViewModelSettings, runs the optional creation lambda with it as receiver (so the lambda can set
 * tag or scope), wraps the returned ViewModel in a BaseViewModelFactory, and asks
 * ViewModelProviders for VM. A non-empty tag becomes the lookup key, and the fragment variant can
 * scope the provider to another fragment or activity.
 */
package com.ixlebex.android.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.viewmodel.BaseViewModelFactory

inline fun <reified VM : ViewModel> FragmentActivity.viewModel(
    noinline createMethod: (ViewModelSettings.() -> ViewModel)? = null
) =
    lazy {
        val settings = ViewModelSettings()
        val viewModelProvider =
            ViewModelProviders.of(this, createMethod?.let { BaseViewModelFactory(it(settings)) })
        // A null or empty tag falls back to the default key derived from VM's class.
        settings.tag?.takeIf { it.isNotEmpty() }?.let {
            viewModelProvider.get(it, VM::class.java)
        } ?: viewModelProvider.get(VM::class.java)
    }

inline fun <reified VM : ViewModel> Fragment.viewModel(
    noinline createMethod: (ViewModelSettings.() -> ViewModel)? = null
) =
    lazy {
        val settings = ViewModelSettings()
        val factory = createMethod?.let { BaseViewModelFactory(it(settings)) }
        val viewModelProvider = when (val scopeOwner = settings.scope) {
            is Fragment -> ViewModelProviders.of(scopeOwner, factory)
            is FragmentActivity -> ViewModelProviders.of(scopeOwner, factory)
            else -> ViewModelProviders.of(this, factory)
        }
        settings.tag?.takeIf { it.isNotEmpty() }?.let {
            viewModelProvider.get(it, VM::class.java)
        } ?: viewModelProvider.get(VM::class.java)
    }
