/*
 * Hands ViewModelProvider a TypesListViewModel built from the stored context, project uid and
 * flags. It returns that object for any requested class through an unchecked cast.
 */
package com.ixlebex.android.fieldreports.types

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.flags.ProjectFlags

class TypesListViewModelFactory (private val context: Context,
                                 private val projectUid: String,
                                 private val projectFlags: ProjectFlags) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = TypesListViewModel(context, projectUid, projectFlags) as T
}
