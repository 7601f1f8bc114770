/*
 * Registers six fragment classes as Dagger multibindings so that each concrete fragment type is
 * exposed as a plain Fragment in a map keyed by its class. Anvil merges the module into the
 * component for the activity scope. Each key must be unique within that map, and each bound
 * fragment type must be injectable for @Binds to compile.
 */
package com.ixlebex.android.documents

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.documents.fragments.DocumentFragment
import com.ixlebex.android.files.BIMModelDebugDialogFragment
import com.ixlebex.android.files.FilesDownloadDebugInfoFragment
import com.ixlebex.android.files.FilesFragment
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The binding methods are never called directly; Dagger only reads their annotations, so the
 * unused warning is suppressed.
 */
@Suppress("unused")
@Module
@ContributesTo(ActivityScope::class)
interface DocumentFragmentsModule {

  @Binds
  @IntoMap
  @FragmentKey(FilesFragment.PackagesFragment::class)
  fun bindPackagesFragment(packagesFragment: FilesFragment.PackagesFragment): Fragment

  @Binds
  @IntoMap
  @FragmentKey(DocumentFragment::class)
  fun bindDocumentFragment(documentFragment: DocumentFragment): Fragment

  @Binds
  @IntoMap
  @FragmentKey(FilesFragment::class)
  fun bindFilesFragment(filesFragment: FilesFragment): Fragment

  @Binds
  @IntoMap
  @FragmentKey(FilesDownloadDebugInfoFragment::class)
  fun bindFilesDownloadDebugInfoFragment(
    filesDownloadDebugInfoFragment: FilesDownloadDebugInfoFragment
  ): Fragment

  @Binds
  @IntoMap
  @FragmentKey(FilesFragment.UploadFileRecordFragment::class)
  fun bindUploadFileRecordListFragment(uploadFileRecordFragment: FilesFragment.UploadFileRecordFragment): Fragment

  @Binds
  @IntoMap
  @FragmentKey(BIMModelDebugDialogFragment::class)
  fun bindBIMModelDebugDialogFragment(
    bimModelDebugDialogFragment: BIMModelDebugDialogFragment
  ): Fragment
}
