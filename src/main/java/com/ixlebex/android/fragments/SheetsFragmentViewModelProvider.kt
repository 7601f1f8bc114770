/*
 * Supplies a ProjectViewModel on demand: fresh settings go to the optional create method, whose
 * result backs the factory, and then the settings choose the provider's owner and key.
 */
package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.viewmodel.BaseViewModelFactory

class SheetsFragmentViewModelProvider(
  private val createMethod: ((ViewModelSettings) -> ViewModel)?,
  private val thisViewModel: Fragment
) : () -> ViewModel by {
  val settings = ViewModelSettings()

  /**
   * createMethod runs before scope and tag are read, so any changes it makes to settings take
   * effect; without it the factory is null.
   */
  val factory = createMethod?.let { BaseViewModelFactory(it.invoke(settings)) }

  /**
   * A scope that is neither a Fragment nor a FragmentActivity, including null, falls back to
   * thisViewModel.
   */
  val viewModelProvider = when (settings.scope) {
    is Fragment -> ViewModelProviders.of(settings.scope as Fragment, factory)
    is FragmentActivity -> ViewModelProviders.of(settings.scope as FragmentActivity, factory)
    else -> ViewModelProviders.of(thisViewModel, factory)
  }

  /**
   * A null or empty tag uses the default key; otherwise the tag's string form keys the model.
   */
  settings.tag?.let {
    if (it.isEmpty()) viewModelProvider.get(ProjectViewModel::class.java)
    else viewModelProvider.get(it.toString(), ProjectViewModel::class.java)
  } ?: viewModelProvider.get(ProjectViewModel::class.java)
}
