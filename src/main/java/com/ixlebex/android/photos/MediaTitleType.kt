package com.ixlebex.android.photos

import androidx.annotation.StringRes

/**
 * Links video, 360 photo and photo media to the string resource for their titles.
 */
enum class MediaTitleType(@StringRes val titleResId: Int) {
    VIDEO(R.string.media_title_type_video),
    PHOTOSPHERE(R.string.media_title_type_360photo),
    PHOTO(R.string.media_title_type_photo);
}
