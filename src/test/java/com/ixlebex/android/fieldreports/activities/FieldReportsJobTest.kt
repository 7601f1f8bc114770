package com.ixlebex.android.fieldreports.activities

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.instancesList.FieldReportInstancesListViewModel
import com.ixlebex.android.fieldreports.instancesList.InstancesListSelectionType
import com.ixlebex.android.fieldreports.types.FieldReportTypeSelection
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 25, field reports: a report created as the report list's "create" does (FieldReportInstancesListViewModel
 * .onCreateNew, from a report type stored as the project sync stores it) opens in FieldReportInstanceActivity, where
 * the form instance screen loads it and draws its details under the report's title.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FieldReportsJobTest {
    private val table = """{"type":"table","label":"Labor","schema":"daily_log","children":[
        {"type":"column","value_name":"trade","label":"Trade","prominence":"primary"},
        {"type":"column","value_name":"name","label":"Foreman","prominence":"secondary"},
        {"type":"column","value_name":"description","label":"Work"}]}"""

    /** A report created as the report list's "create" does, from a report type stored as the project sync stores it. */
    private fun createReport(s: FieldWorkSession, template: String = """{"form_uid":"tpl-daily","schema_uids":{},"version":1,
            "layout":{"type":"form","children":[{"type":"section","id":"sec-1","label":"Site"}]}}"""):
        Pair<FieldReportTypeEntity, FieldReportInstanceEntity> {
        s.app.preferences.setProjectOnDevice(s.projectUid, true) // as the project list marks a downloaded project
        val type = FieldReportTypeEntity(
            uid = "type-daily", projectUid = s.projectUid, folderUid = null, name = "Daily report", createdBy = "admin",
            userCreatedAt = 0, status = "published", updatedBy = null, updatedAt = 0, createdAt = 0,
            pgfTemplateUid = "tpl-daily", serializedPgfTemplate = template, pgfThumbUrl = null, hasPdf = false,
            groups = null, users = """[{"user_id":"${s.user.userId}","permissions":["submit"]}]""", companies = null,
            roles = null, hasWeather = false, hasDescription = false, visibleToReviewer = false, coeditingEnabled = false,
            hasDraftAssignee = false, templateType = null, assigneeType = null, defaultFormAssigneeToCreator = false,
            allowFormInReviewStatus = false
        )
        Completable.fromAction { s.app.pgDatabase.fieldReportTypeDao.insertOrUpdate(type) } // Room refuses the main thread
            .subscribeOn(Schedulers.newThread()).blockingAwait()
        val list = FieldReportInstancesListViewModel(s.app, ProjectUid(s.projectUid))
        list.setTypeSelection(FieldReportTypeSelection(InstancesListSelectionType.SingleReportType(type), null))
        val created = list.selected().test()
        list.onCreateNew()
        val report = created.values().single()
        return type to report
    }

    @Test
    fun aCreatedReportLoadsAndShows() {
        val s = FieldWorkSession()
        val (type, report) = createReport(s)

        // a device has a keyboard, which the form screen asks for
        Settings.Secure.putString(s.app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
        val controller = Robolectric.buildActivity(FieldReportInstanceActivity::class.java,
            FieldReportInstanceActivity.getLaunchIntent(s.app, s.projectUid, type.uid, report.uid)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun form() = fragments(controller.get().supportFragmentManager).filterIsInstance<FormInstanceFragment>().single()
        var waited = 0
        while (form().mobius.currentState !is FormInstanceMobius.State.SetEntity && waited++ < 100) {
            looper.idleFor(Duration.ofMillis(100))
        }

        val shown = form().mobius.currentState as FormInstanceMobius.State.SetEntity
        assertEquals(report.uid, shown.entity.uid)
        // the form's list draws the report's details
        val details = s.app.getString(R.string.field_reports_instance_common_data_header)
        fun drawn() = form().view?.findViewById<View>(R.id.epoxy_view)?.let(::texts).orEmpty()
        waited = 0
        while (details !in drawn() && waited++ < 100) looper.idleFor(Duration.ofMillis(100))
        assertTrue(drawn().toString(), details in drawn())
        val draft = s.app.getString(R.string.field_reports_status_tag_draft)
        assertEquals("($draft) Daily report", controller.get().title?.toString()) // the screen's title: a draft of the type
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * A report opened before the user's name is stored (the app's preferences hold none) shows its details and its
     * title: before the mend, the missing name stopped the render of its editors and title (SpannableString(null)).
     */
    @Test
    fun aReportOpenedBeforeTheUsersNameIsStoredShowsItsDetails() {
        val s = FieldWorkSession()
        val (type, report) = createReport(s)
        s.app.preferences.currentUserName = null

        Settings.Secure.putString(s.app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
        val controller = Robolectric.buildActivity(FieldReportInstanceActivity::class.java,
            FieldReportInstanceActivity.getLaunchIntent(s.app, s.projectUid, type.uid, report.uid)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun form() = fragments(controller.get().supportFragmentManager).filterIsInstance<FormInstanceFragment>().single()
        val details = s.app.getString(R.string.field_reports_instance_common_data_header)
        val title = "(${s.app.getString(R.string.field_reports_status_tag_draft)}) Daily report"
        fun drawn() = form().view?.findViewById<View>(R.id.epoxy_view)?.let(::texts).orEmpty()
        var waited = 0
        while ((details !in drawn() || controller.get().title?.toString() != title) && waited++ < 100) looper.idleFor(Duration.ofMillis(100))
        assertTrue(drawn().toString(), details in drawn())
        assertEquals(title, controller.get().title?.toString())
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * A report type whose template carries a preset row of its table (a "values" row, as the project sync stores the
     * template) creates a report from the list's "create" too, and the report opens under its title.
     */
    @Test
    fun aTemplateWithAPresetRowCreatesAReport() {
        val s = FieldWorkSession()
        val template = """{"form_uid":"tpl-daily","schema_uids":{"daily_log":"schema-1"},"version":1,
            "layout":{"type":"form","children":[{"type":"section","id":"sec-1","label":"Site","children":[$table]}]},
            "values":{"daily_log":[{"uid":"row-preset","rank":0,"trade":"Carpentry","name":"Ray"}]}}"""
        val (type, report) = createReport(s, template) // no report was created (PgfException) before the mend

        Settings.Secure.putString(s.app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
        val controller = Robolectric.buildActivity(FieldReportInstanceActivity::class.java,
            FieldReportInstanceActivity.getLaunchIntent(s.app, s.projectUid, type.uid, report.uid)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun form() = fragments(controller.get().supportFragmentManager).filterIsInstance<FormInstanceFragment>().single()
        var waited = 0
        while (form().mobius.currentState !is FormInstanceMobius.State.SetEntity && waited++ < 100) {
            looper.idleFor(Duration.ofMillis(100))
        }
        assertEquals(report.uid, (form().mobius.currentState as FormInstanceMobius.State.SetEntity).entity.uid)
        val draft = s.app.getString(R.string.field_reports_status_tag_draft)
        assertEquals("($draft) Daily report", controller.get().title?.toString())
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * A row of the report's table, stored as the form's "add row" stores it, opens in FieldReportPgfRowDetailsActivity
     * (with the table's layout, as the form opens it), which shows the row's primary and secondary inputs under their
     * labels with the row's values, and its other column as a cell.
     */
    @Test
    fun aTableRowShowsItsInputs() {
        val s = FieldWorkSession()
        val (_, report) = createReport(s)
        val row = PgfValuesRow(ValuesRowJson.newInstance("row-1", 0), s.projectUid, report.uid, "schema-1", "daily_log").apply {
            setValue("trade", "Carpentry"); setValue("name", "Ray"); setValue("description", "Framing"); markAsModified()
        }
        PgfRepository(s.app).saveModified(listOf(row), 2.0f)
        // the write is done off the main thread, through the content provider, which Room's streams are not told of
        var stored = 0
        while (CrudMapper(s.app, PgfValuesRow.EMPTY).getByPrimary("row-1")?.value("trade") == null && stored++ < 200) Thread.sleep(100)

        val controller = Robolectric.buildActivity(FieldReportPgfRowDetailsActivity::class.java,
            FieldReportPgfRowDetailsActivity.getLaunchIntent(s.app, s.projectUid, "row-1", report.uid, table, 2.0f)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun input(id: Int) = controller.get().findViewById<TextView>(id)
        var waited = 0
        while (input(R.id.primaryEditText)?.text.isNullOrEmpty() && waited++ < 100) looper.idleFor(Duration.ofMillis(100))
        assertEquals("Carpentry", input(R.id.primaryEditText)?.text.toString())
        assertEquals("Ray", input(R.id.secondaryEditText)?.text.toString())
        assertEquals("Framing", input(R.id.cellBody)?.text.toString())
        val shown = texts(controller.get().findViewById(R.id.pgfExpandedRowView)).map { it.trim() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Trade", "Foreman", "Work")))
        assertTrue(input(R.id.primaryEditText).isShown)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
