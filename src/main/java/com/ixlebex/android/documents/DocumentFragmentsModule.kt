package com.ixlebex.android.documents

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.documents.fragments.DocumentFragment
import com.ixlebex.android.files.BIMModelDebugDialogFragment
import com.ixlebex.android.files.FilesDownloadDebugInfoFragment
import com.ixlebex.android.files.FilesFragment

/**
 * The binding methods are never called from code; they are read through their annotations, so they
 * would otherwise be flagged as unused.
 */
@Suppress("unused")
interface DocumentFragmentsModule {

  @FragmentKey(FilesFragment.PackagesFragment::class)
  fun bindPackagesFragment(packagesFragment: FilesFragment.PackagesFragment): Fragment

  @FragmentKey(DocumentFragment::class)
  fun bindDocumentFragment(documentFragment: DocumentFragment): Fragment

  @FragmentKey(FilesFragment::class)
  fun bindFilesFragment(filesFragment: FilesFragment): Fragment

  @FragmentKey(FilesDownloadDebugInfoFragment::class)
  fun bindFilesDownloadDebugInfoFragment(
    filesDownloadDebugInfoFragment: FilesDownloadDebugInfoFragment
  ): Fragment

  @FragmentKey(FilesFragment.UploadFileRecordFragment::class)
  fun bindUploadFileRecordListFragment(uploadFileRecordFragment: FilesFragment.UploadFileRecordFragment): Fragment

  @FragmentKey(BIMModelDebugDialogFragment::class)
  fun bindBIMModelDebugDialogFragment(
    bimModelDebugDialogFragment: BIMModelDebugDialogFragment
  ): Fragment
}
