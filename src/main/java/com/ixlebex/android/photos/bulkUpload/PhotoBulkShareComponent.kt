package com.ixlebex.android.photos.bulkUpload

/**
 * Dagger component whose inject fills PhotoBulkShareActivity's injected members.
 */
interface PhotoBulkShareComponent {

    fun inject(activity: PhotoBulkShareActivity)

}
