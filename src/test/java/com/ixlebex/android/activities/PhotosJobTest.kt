package com.ixlebex.android.activities

import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.dmodel.Photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 27, photos: a photo taken into the project is stored, and the gallery's query lists it and narrows by search. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PhotosJobTest {
    @Test
    fun takenPhotosAreListedInTheGalleryAndSearchNarrowsThem() {
        val s = FieldWorkSession()
        val photos = s.project.photoRepository()
        val crack = Photo().apply { projectUid = s.projectUid; title = "Crack in slab" }
        val untitled = Photo().apply { projectUid = s.projectUid }
        photos.create(crack)
        photos.create(untitled)

        val all = photos.projectPhotos().blockingFirst()
        assertEquals(setOf(crack.uid, untitled.uid), all.map { it.uid }.toSet())
        assertFalse(all.first { it.uid == untitled.uid }.title.isNullOrBlank()) // a default title is given
        val found = photos.projectPhotos(PhotoListQueryArgs(searchQuery = "crack")).blockingFirst()
        assertEquals(listOf(crack.uid), found.map { it.uid })
    }
}
