package com.ixlebex.android.features.rfiv2.log

import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.rfiv2.create.RfiV2CreateViewModel.InitialRfiState
import com.ixlebex.android.features.rfiv2.data.RfiV2Repository
import com.ixlebex.android.features.rfiv2.data.RfiV2StatusEntity
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import com.ixlebex.android.features.rfiv2.log.RfiV2LogViewModel.RfiV2LogQueryBuilder
import com.ixlebex.android.features.rfiv2.log.RfiV2LogViewModel.RfiV2LogSortDirection
import com.ixlebex.android.features.rfiv2.log.RfiV2LogViewModel.RfiV2LogSortType
import com.ixlebex.android.features.rfiv2.log.RfiV2LogViewModel.UserFilters
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 21, RFIs: RFIs saved as the create screen saves them (RfiV2Repository.createOrUpdate, no initial RFI) are
 * stored with their status, and the log's query (RfiV2LogQueryBuilder over RfiV2WithStatusDao) lists them and narrows
 * by search and by status.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RfisJobTest {
    @Test
    fun createdRfisAreListedAndTheLogNarrowsBySearchAndStatus() {
        val s = FieldWorkSession()
        val project = UUID.fromString(s.projectUid)
        val draft = RfiV2StatusEntity(UUID.randomUUID(), project, "Draft", RfiV2StatusBucket.DRAFT)
        val sent = RfiV2StatusEntity(UUID.randomUUID(), project, "Sent", RfiV2StatusBucket.SENT_TO_REVIEWER)
        val rfis = RfiV2Repository(s.app, s.projectUid)
        val none = InitialRfiState(Optional.empty(), emptyList(), emptyList())
        Completable.fromAction { // the project sync stores the statuses; Room refuses the main thread
            s.app.pgDatabase.rfiV2StatusDao.insertOrUpdate(listOf(draft, sent))
            rfis.createOrUpdate(none, s.user.userId, UUID.randomUUID().toString(), "Wall finish", "Which paint?", null, draft.uid, emptyList())
            rfis.createOrUpdate(none, s.user.userId, UUID.randomUUID().toString(), "Beam size", "Is W12 ok?", null, sent.uid, emptyList())
        }.subscribeOn(Schedulers.io()).blockingAwait()

        fun log(search: String = "", status: RfiV2StatusBucket? = null) = s.app.pgDatabase.rfiV2WithStatusDao.getQuery(
            RfiV2LogQueryBuilder(project, RfiV2LogSortType.TITLE, RfiV2LogSortDirection.ASCENDING, search,
                UserFilters(emptyList(), emptyList(), emptyList(), emptyList()), null, status, null).build()
        ).blockingFirst().map { it.rfiV2Entity.title }
        assertEquals(listOf("Beam size", "Wall finish"), log())
        assertEquals(listOf("Wall finish"), log(search = "finish"))
        assertEquals(listOf("Beam size"), log(status = RfiV2StatusBucket.SENT_TO_REVIEWER))
    }
}
