/*
 * Dagger subcomponent whose single method injects PhotoBulkShareActivity.
 */
package com.ixlebex.android.photos.bulkUpload

import dagger.Subcomponent

@Subcomponent
interface PhotoBulkShareComponent {

    fun inject(activity: PhotoBulkShareActivity)

}
