package com.ixlebex.android.annotations

import android.graphics.RectF
import com.ixlebex.android.signIn
import com.ixlebex.android.startIxleBexApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MarkupsJobTest {

    @Test
    fun aMarkupDrawnOnASheetIsStoredMovedAndDeleted() {
        val app = startIxleBexApp().signIn()
        val markups = app.environmentComponent.annotationRepository
        val stored = { uid: String -> app.daoFactory.annotationDao.fetchByUids(listOf(uid)).blockingFirst() }
        val box = Rectangle().apply { projectUid = "project-1"; sheetUid = "sheet-1"; frame = RectF(10f, 20f, 110f, 70f) }

        markups.create(box)
        assertEquals(RectF(10f, 20f, 110f, 70f), stored(box.uid).single().frame)

        box.frame = RectF(30f, 20f, 130f, 70f)
        markups.update(box)
        assertEquals(RectF(30f, 20f, 130f, 70f), stored(box.uid).single().frame)

        markups.remove(box)
        assertTrue(stored(box.uid).isEmpty())
    }
}
