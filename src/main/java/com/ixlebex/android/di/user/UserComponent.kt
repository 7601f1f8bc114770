/*
 * Dagger subcomponent that lives for one signed-in user. Factory.create binds the user uid and a
 * function that yields the oxygen uid, and Anvil merges every module contributed to UserScope into
 * this graph. The graph exposes user-scoped objects directly and hands out factories for the
 * project-list and project child components, which can use these bindings. It also fills the
 * injected fields of the listed activities and fragments, so a UserComponent must exist before any
 * of those screens can be injected.
 */
package com.ixlebex.android.di.user

import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.di.project.list.ProjectListComponent
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory
import com.ixlebex.android.features.accountexpiration.AccountExpirationActivity
import com.ixlebex.android.features.sidedrawer.SideDrawerFragment
import com.ixlebex.android.fragments.AccountDetailsFragment
import com.ixlebex.android.helpers.AnnotationCopyPasteManager
import com.ixlebex.android.photos.bulkUpload.PhotoBulkShareComponent
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.push.SyncErrorActivity
import com.ixlebex.android.syncStatus.fragments.ProjectItemsDownloadingFragment
import com.ixlebex.android.syncStatus.fragments.ProjectItemsUploadingFragment
import com.ixlebex.android.syncStatus.fragments.ProjectListDownloadingFragment
import com.ixlebex.android.syncStatus.fragments.ProjectListUploadingFragment
import com.ixlebex.android.syncStatus.fragments.ProjectSyncTabbedFragment
import com.ixlebex.android.syncStatus.fragments.SyncHelpBottomSheetDialogFragment
import com.ixlebex.android.syncStatus.fragments.SyncTabbedFragment
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.squareup.anvil.annotations.MergeSubcomponent
import dagger.BindsInstance
import dagger.Subcomponent

@UserScope
@MergeSubcomponent(UserScope::class)
interface UserComponent {

    val userId: UserUid
    /**
     * This is kept as a function, so each read calls it and returns what it yields at that moment
     * rather than a value fixed at creation.
     */
    val getOxygenUid: () -> OxygenUid
    val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory
    val userFlags: UserFlags
    val copyPasteManager: AnnotationCopyPasteManager

    fun photoBulkShareComponent(): PhotoBulkShareComponent
    fun projectListComponentFactory(): ProjectListComponent.Factory
    fun projectComponentFactory(): ProjectComponent.Factory

    @Subcomponent.Factory
    interface Factory {
        /**
         * Both arguments become bindings anywhere in this graph; for example,
         * UserScopedRepositoryModule.provideOxygenUidString takes getOxygenUid from here.
         */
        fun create(@BindsInstance userId: UserUid, @BindsInstance getOxygenUid: () -> OxygenUid): UserComponent
    }

    fun inject(mainActivity: ProjectListActivity)
    fun inject(accountExpirationActivity: AccountExpirationActivity)
    fun inject(sideDrawerFragment: SideDrawerFragment)
    fun inject(accountDetailsFragment: AccountDetailsFragment)
    fun inject(projectItemsDownloadingFragment: ProjectItemsDownloadingFragment)
    fun inject(projectItemsUploadingFragment: ProjectItemsUploadingFragment)
    fun inject(projectListDownloadingFragment: ProjectListDownloadingFragment)
    fun inject(projectListUploadingFragment: ProjectListUploadingFragment)
    fun inject(projectSyncTabbedFragment: ProjectSyncTabbedFragment)
    fun inject(syncHelpBottomSheetDialogFragment: SyncHelpBottomSheetDialogFragment)
    fun inject(syncErrorActivity: SyncErrorActivity)
    fun inject(syncTabbedFragment: SyncTabbedFragment)
}
