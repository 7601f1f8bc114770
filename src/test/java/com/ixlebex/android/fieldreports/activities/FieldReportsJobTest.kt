package com.ixlebex.android.fieldreports.activities

import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 25, field reports: of the reports stored for a report type (as the project sync stores them), the list of the
 * project's FieldReportsInstanceRepository shows a user who may submit but not review only their own reports, and
 * the status filter narrows it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FieldReportsJobTest {
    @Test
    fun aSubmitterSeesOnlyTheirOwnReportsAndTheStatusFilterNarrowsThem() {
        val s = FieldWorkSession()
        val me = s.user.userId
        val type = FieldReportTypeEntity(
            "type-daily", s.projectUid, null, "Daily report", "admin", 0, "published", null, 0, 0, null, null, null,
            false, null, """[{"user_id":"$me","permissions":["submit"]}]""", null, null, false, false,
            false, false, false, null, null, false, false
        )
        fun report(title: String, by: String, status: Status) = FieldReportInstanceEntity(
            title, by, null, 1L, 1L, 1L, s.projectUid, null, null, status.wireValue, null, "Daily report", type.uid, title,
            null, false, false, 0L, null, null, null, null, null, null, null, null, null, null, null
        )
        Completable.fromAction { // Room refuses the main thread
            s.app.pgDatabase.fieldReportTypeDao.insertOrUpdate(type)
            s.app.pgDatabase.fieldReportInstanceDao.insertOrUpdate(
                report("My draft", me, Status.DRAFT), report("My submitted", me, Status.SUBMITTED),
                report("Their submitted", "user-other", Status.SUBMITTED)
            )
        }.subscribeOn(Schedulers.newThread()).blockingAwait()

        val reports = s.project.fieldReportsInstanceRepository
        fun list(vararg statuses: Status) = reports.instancesFlowable(me, type, statuses.toSet()).blockingFirst().map { it.title!! }.sorted()
        assertEquals(listOf("My draft", "My submitted"), list(Status.DRAFT, Status.SUBMITTED))
        assertEquals(listOf("My submitted"), list(Status.SUBMITTED))
    }
}
