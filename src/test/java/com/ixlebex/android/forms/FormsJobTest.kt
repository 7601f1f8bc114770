package com.ixlebex.android.forms

import android.app.Activity
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.fieldreports.permissions.FormPermissionManager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.views.QuestionWithErrorLayout
import android.provider.Settings
import org.robolectric.android.controller.ActivityController
import com.ixlebex.android.fieldreports.home.formList.FormListFragment
import com.ixlebex.android.fieldreports.instancesList.FieldReportInstancesListViewModel
import com.ixlebex.android.fieldreports.instancesList.InstancesListSelectionType
import com.ixlebex.android.fieldreports.types.FieldReportTypeSelection
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import android.os.Looper
import android.util.Base64
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.node.RootForTest
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenFragment
import androidx.compose.ui.semantics.SemanticsActions
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayout
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionItem
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplate
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplatePermission
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutType
import java.time.Instant
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.evrinex.signaturepad.views.SignaturePad
import com.ixlebex.android.forms.presentation.formSignatureScreen.FormSignatureScreenFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlebex.android.R as AppR
import com.ixlebex.android.forms.presentation.formsHomeScreen.FormsHomeScreenFragment
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import java.util.UUID
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.featureflags.LDFlag
import com.ixlebex.pgfoundation.featureflags.LDFlags
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import com.ixlebex.pgfoundation.sqldelight.global.Entitlement
import com.ixlebex.pgfoundation.sqldelight.global.Project
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 26, forms: in a Build project with the forms entitlement whose server turns on the ACC forms views (the project
 * flag stored as the flags sync stores it), the project opens on its Forms tab, whose forms home loads the project's
 * forms for the signed-in user and shows them under its "At a glance" and "All forms" tabs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FormsJobTest {
    @Test
    fun theFormsTabOpensTheFormsHome() {
        val app = signedInApp()
        val project = "0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a6b"
        val global = app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl
        // the project and its forms entitlement, as the project-entitlements sync stores them
        global.internalProjectListRepository.upsert(Project(ProjectUid(project), "Tower B", emptyList(), null, null, null, null, false))
        global.internalEntitlementRepository.upsert(Entitlement(ProjectUid(project), "forms"))
        // the signed-in user, as the current-user sync stores it
        global.internalCurrentUserRepository.upsert(CurrentUser(UserUid("user-1"), "ann@example.com", "Ann Lee", "Ann", "Lee", OxygenUid("OXY-user-1"), "analytics-1", null))
        app.preferences.setProjectOnDevice(project, true) // as the project list marks a downloaded project
        val accViews = IxleBexProjectFeatureFlag.FORMS_USE_ACC_VIEWS_PGF_DATA
        app.getProjectComponent(project).projectContext.objectRepository.projectFeatureFlagsRepositoryImpl.updateProjectFlags(
            FlagsResponse(listOf(LDFlags(accViews.projectName, emptyList(), listOf(LDFlag(accViews.booleanFlagName(), true)), emptyList()))))

        val controller = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.getLaunchIntent(app, project)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun shown() = texts(controller.get().window.decorView)
        repeat(100) { if ("All forms" !in shown()) looper.idleFor(Duration.ofMillis(100)) }
        // the forms home, shown with its two tabs
        assertTrue(fragments(controller.get().supportFragmentManager).single { it is FormsHomeScreenFragment }.isResumed)
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("At a glance", "All forms")))
        // the project opens on its first tab, Forms
        assertEquals(R.id.navigation_forms_acc, controller.get().findViewById<BottomNavigationView>(AppR.id.bottomNavigationView).selectedItemId)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * A native form of the user's, stored as the forms sync stores it (template, layout with a text and a signature
     * question, the instance), opens from the forms home's "Recently Viewed" list: its text question is filled in (the
     * answer shows and is stored), and its signature question opens the signature screen, whose pad is signed and saved
     * under the user's name, which the form then shows under the question and stores with the signature.
     */
    @Test
    @Config(qualifiers = "h1600dp") // a tall screen, so that the lists lay out every row
    fun anOpenedFormIsFilledAndSigned() {
        val app = signedInApp()
        val project = "0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a6c"
        val global = app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl
        global.internalProjectListRepository.upsert(Project(ProjectUid(project), "Tower B", emptyList(), null, null, null, null, false))
        global.internalEntitlementRepository.upsert(Entitlement(ProjectUid(project), "forms"))
        val me = OxygenUid("OXY-user-1")
        global.internalCurrentUserRepository.upsert(CurrentUser(UserUid("user-1"), "ann@example.com", "Ann Lee", "Ann", "Lee", me, "analytics-1", null))
        app.preferences.setProjectOnDevice(project, true)
        val accViews = IxleBexProjectFeatureFlag.FORMS_USE_ACC_VIEWS_PGF_DATA
        val objects = app.getProjectComponent(project).projectContext.objectRepository
        objects.projectFeatureFlagsRepositoryImpl.updateProjectFlags(
            FlagsResponse(listOf(LDFlags(accViews.projectName, emptyList(), listOf(LDFlag(accViews.booleanFlagName(), true)), emptyList()))))
        // the project's users, the template with its layout and permissions, and the form, as the forms sync stores them
        objects.internalUserRepository.upsert(User(UserUid("user-1"), "ann@example.com", "Ann Lee", "Ann", "Lee", me,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            DbEnum.Value(UserStatus.ACTIVE), false, false, false, null))
        val t = AbsoluteDateTime(Instant.parse("2026-12-01T08:00:00Z"))
        val template = FormTemplateUid("tpl-1"); val layout = FormLayoutUid("layout-1"); val nf = FormNativeFormUid("nf-1")
        objects.internalFormTemplateRepository.upsert(FormTemplate(template, "Pour checklist", DbEnum.Value(FormTemplateType.QUALITY), null,
            DbEnum.Value(FormTemplateStatus.ACTIVE), layout, "1", nf, null, null, false, false, false, false, false, false, false, false, me, t, t, me, t))
        objects.internalFormTemplatePermissionRepository.upsert(FormTemplatePermission(template, "hq_access_level:project-user",
            DbEnum.Value(FormTemplatePermissionGrantedByType.GROUP), FormTemplatePermissions(isEditor = true, isManager = true).toBitmask()))
        objects.internalFormLayoutRepository.upsert(FormLayout(layout, DbEnum.Value(FormLayoutType.FORM), null, false))
        val section = FormLayoutSectionUid("sec-1")
        objects.internalFormLayoutSectionRepository.upsert(FormLayoutSection(section, layout, 0, 0, DbEnum.Value(FormLayoutSectionType.SECTION),
            "Pour", null, null, null, null, null))
        fun question(n: Long, label: String, value: FormLayoutSectionItemValue) = objects.internalFormLayoutSectionItemRepository.upsert(
            FormLayoutSectionItem(FormLayoutSectionItemUid("item-$n"), layout, section, n, n, DbEnum.Value(FormLayoutSectionItemType.FIELD), null,
                label, FormFieldUid("field-$n"), DbEnum.Value(value), "", false, null, null, null, null, null, null, null, null, null))
        question(1, "Concrete temperature", FormLayoutSectionItemValue.TEXT)
        question(2, "Foreman signature", FormLayoutSectionItemValue.SVG)
        val form = FormInstanceUid("form-1")
        objects.internalFormInstanceRepository.upsert(FormInstance(form, null, null, t, me, null, null, null, 1, template, t, null, null, null,
            null, null, "Level 3 pour", null, DbEnum.Value(FormInstanceStatus.IN_PROGRESS), t, me, t, null, nf, layout, "1", null, null))

        val controller = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.getLaunchIntent(app, project)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun shown() = texts(controller.get().window.decorView)
        // runs the main looper's tasks one at a time (time moving on to each), at most a bounded number
        fun waitFor(what: String, check: () -> Boolean) {
            val end = System.currentTimeMillis() + 30_000
            var tasks = 0
            while (tasks < 3000 && System.currentTimeMillis() < end) {
                if (looper.isIdle) { if (check()) break; Thread.sleep(10); looper.idleFor(Duration.ofMillis(10)) }
                else { looper.runOneTask(); if (++tasks % 25 == 0 && check()) break }
            }
            assertTrue("$what; shown: ${shown()}", check())
        }
        try {
            waitFor("the form listed") { "Level 3 pour" in shown().joinToString() }
            click(controller.get().window.decorView) { "Level 3 pour" in it }
            waitFor("the form screen") { fragments(controller.get().supportFragmentManager).any { it is FormInstanceScreenFragment && it.isResumed } }
            // the questions, with the signature's empty pad to tap
            waitFor("the form's questions") { shown().let { "Signature" in it && "Concrete temperature|Enter a response" in it.joinToString("|")
                && "Foreman signature" in it.joinToString() } }
            assertTrue("Name|Ann Lee" !in shown().joinToString("|"))

            // the text question, filled in: the answer shows in its field and is stored as the form's value
            val answer = node(controller.get().window.decorView) { SemanticsActions.SetText in it.config && "Enter a response" in merged(it) }
            answer.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("18 C"))
            val values = app.getProjectComponent(project).formFieldValueRepository
            fun stored(field: String) = values.getByFormInstanceUid(form).list().singleOrNull { it.formFieldUid == FormFieldUid(field) }
            waitFor("the answer stored") { stored("field-1")?.textResponseAnswer == "18 C" }
            waitFor("the answer shown") { nodes(controller.get().window.decorView) { SemanticsActions.SetText in it.config && "Response" in merged(it) }
                .any { it.config[SemanticsProperties.EditableText].text == "18 C" } }

            // the signature question opens the signature screen, where the pad is signed and saved
            click(controller.get().window.decorView) { it == "Signature" }
            waitFor("the signature screen") { fragments(controller.get().supportFragmentManager).any { it is FormSignatureScreenFragment && it.isResumed } }
            waitFor("the signee's name") { nodes(controller.get().window.decorView) { n -> "Signer's name" in merged(n) }
                .any { it.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text == "Ann Lee" } }
            val pad = views(controller.get().window.decorView).filterIsInstance<SignaturePad>().single()
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 80f).forEach { (action, x) ->
                pad.dispatchTouchEvent(MotionEvent.obtain(down, down + x.toLong(), action, x, 20f, 0))
            }
            waitFor("a signature drawn") { pad.signatureSvg.startsWith("<svg") }
            shadowOf(controller.get()).clickMenuItem(R.id.save)
            waitFor("the form again") { fragments(controller.get().supportFragmentManager).any { it is FormInstanceScreenFragment && it.isResumed } }
            // the form shows the signee under its signature, and the signature is stored with the name
            waitFor("the signee shown under the signature") { "Name|Ann Lee" in shown().joinToString("|") }
            assertEquals(pad.signatureSvg, String(Base64.decode(stored("field-2")!!.signatureSvgValue, Base64.DEFAULT)).trim()) // stored encoded
            assertEquals("Ann Lee", stored("field-2")!!.signeeName)
        } finally {
            controller.pause().stop().destroy()
            looper.idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * The user's form with two number questions, opened in German, whose decimal separator is a comma: a number typed
     * as a German user types it ("2,5") is stored as its answer and stays shown, and one typed with a plus sign ("+5")
     * too.
     */
    @Test
    @Config(qualifiers = "de-rDE-h1600dp")
    fun aNumberTypedInGermanIsStored() {
        val project = "0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a70"
        val app = formOfTheUser(project, "Slump in cm" to FormLayoutSectionItemValue.NUMBER, "Air in %" to FormLayoutSectionItemValue.NUMBER)
        val controller = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.getLaunchIntent(app, project)).setup()
        val screen = controller.get().window.decorView
        fun waitFor(what: String, check: () -> Boolean) = waitFor(controller.get(), what, check)
        // the first answer field that shows [text] (the app has no German texts: an empty one reads "Enter a response")
        fun field(text: String) = nodes(screen) { SemanticsActions.SetText in it.config && "response" in merged(it).lowercase() }
            .firstOrNull { it.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text == text }
        fun type(text: String, into: SemanticsNode) = into.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        fun stored(field: String) = app.getProjectComponent(project).formFieldValueRepository.getByFormInstanceUid(FormInstanceUid("form-1"))
            .list().singleOrNull { it.formFieldUid == FormFieldUid(field) }?.numberResponseAnswer
        try {
            waitFor("the form listed") { "Level 3 pour" in texts(screen).joinToString() }
            click(screen) { "Level 3 pour" in it }
            waitFor("the number questions") { "Air in %" in texts(screen).joinToString() && field("") != null }
            type("2,5", field("")!!)
            waitFor("2,5 stored") { stored("field-1") == 2.5 }
            waitFor("2,5 shown") { field("2,5") != null }
            type("+5", field("")!!) // the second question's field, still empty
            waitFor("+5 stored") { stored("field-2") == 5.0 }
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * The user's form, opened as above, then the device goes offline: its text question answered, then the answer
     * changed while the first is still waiting in the push queue (the second edit is merged into it): the changed
     * answer is the one stored.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun anAnswerChangedOfflineStoresTheChange() {
        val project = "0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a72"
        val app = formOfTheUser(project, "Concrete temperature" to FormLayoutSectionItemValue.TEXT)
        val controller = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.getLaunchIntent(app, project)).setup()
        val screen = controller.get().window.decorView
        fun waitFor(what: String, check: () -> Boolean) = waitFor(controller.get(), what, check)
        fun field(text: String) = nodes(screen) { SemanticsActions.SetText in it.config && "response" in merged(it).lowercase() }
            .firstOrNull { it.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text == text }
        fun type(text: String, into: SemanticsNode) = into.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        fun stored() = app.getProjectComponent(project).formFieldValueRepository.getByFormInstanceUid(FormInstanceUid("form-1"))
            .list().singleOrNull { it.formFieldUid == FormFieldUid("field-1") }?.textResponseAnswer
        try {
            waitFor("the form listed") { "Level 3 pour" in texts(screen).joinToString() }
            click(screen) { "Level 3 pour" in it }
            waitFor("the text question") { "Concrete temperature" in texts(screen).joinToString() && field("") != null }
            // no network: the push queue sends nothing, so the first answer's operation stays queued
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            type("18 C", field("")!!)
            waitFor("18 C stored") { stored() == "18 C" }
            waitFor("18 C shown") { field("18 C") != null }
            type("19 C", field("18 C")!!)
            waitFor("19 C stored") { stored() == "19 C" }
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * The user's form, collaborative: each section of its layout is assigned, and so is the form's section for it, as the
     * forms sync stores them: the first to a user who is no longer in the project (no User row), the second to the user.
     * Opened from "Recently Viewed", the first section shows "Former user" as its assignee.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun aSectionOfAFormerUserShowsFormerUser() {
        val project = "0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a71"
        val app = formOfTheUser(project, "Concrete temperature" to FormLayoutSectionItemValue.TEXT)
        val objects = app.getProjectComponent(project).projectContext.objectRepository
        val layout = FormLayoutUid("layout-1"); val user = DbEnum.Value(FormAssigneeType.USER)
        objects.internalFormLayoutRepository.upsert(FormLayout(layout, DbEnum.Value(FormLayoutType.FORM), null, true))
        fun section(n: Long, label: String, assignee: String) {
            objects.internalFormLayoutSectionRepository.upsert(FormLayoutSection(FormLayoutSectionUid("sec-$n"), layout, n, n,
                DbEnum.Value(FormLayoutSectionType.SECTION), label, null, null, assignee, user, FormSectionUid("fs-$n")))
            objects.internalFormSectionRepository.upsert(FormSection(FormSectionUid("fs-$n"), ProjectUid(project), FormUid("nf-1"),
                DbEnum.Value(FormSectionStatus.INCOMPLETE), assignee, user, AbsoluteDateTime(Instant.parse("2026-12-01T08:00:00Z")),
                OxygenUid("OXY-user-1"), null, null, null, null, null, null))
        }
        section(1, "Pour", "OXY-user-gone") // the section with the question
        section(2, "Finish", "OXY-user-1") // the user's, so the form is listed as one of theirs
        val controller = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.getLaunchIntent(app, project)).setup()
        val screen = controller.get().window.decorView
        try {
            waitFor(controller.get(), "the form listed") { "Level 3 pour" in texts(screen).joinToString() }
            click(screen) { "Level 3 pour" in it }
            waitFor(controller.get(), "the section's assignee") { "1. Pour|Complete|Assigned to|Former user" in texts(screen).joinToString("|") }
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * The forms home of a Build project whose server leaves the ACC forms views off (fieldreports/), on a phone, each
     * tap a finger's at the control's centre: "All forms" lists the project's template, stored as the project sync
     * stores it, and a tap on it opens its forms list, which lists the template's form; the list's filter item in the
     * toolbar opens the filter sheet, where a status picked on its Status page is cleared by the page's Clear.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aTemplateOpensItsFormsListAndItsFilter() {
        val (_, controller) = formsListOfATemplate("0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a6d", "[]")
        val activity = controller.get()
        assertTrue(fragments(activity.supportFragmentManager).single { it is FormListFragment }.isResumed)
        assertTrue(shownRow(activity, AppR.id.form_list, "Daily report")!!.isShown)
        // the toolbar's filter item (its action view) opens the filter sheet under the list
        val filter = views(activity.window.decorView).singleOrNull { it.id == AppR.id.image_icon && it.isShown }
        assertTrue("the filter item in the toolbar", filter != null)
        tap(activity, filter!!.parent as View)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(activity.findViewById<View>(AppR.id.list_drawer)).state)
        // the sheet's Status row opens the status page, where a status tapped is picked and the page's Clear clears it
        fun shownText(text: String) = views(activity.window.decorView).filterIsInstance<TextView>().lastOrNull { it.isShown && it.text.toString() == text }
        await { shownText("Status") != null }
        tap(activity, shownText("Status")!!)
        fun draft() = views(activity.window.decorView).lastOrNull { it.isShown && it.parent is RecyclerView && it.findViewById<AlloyBadge>(AppR.id.badge)?.text == "Draft" }
        await { draft() != null }
        tap(activity, draft()!!)
        assertTrue("Draft is picked", draft()!!.isSelected)
        val clear = shownText("Clear")
        assertTrue("Clear shows in the status page's toolbar", clear != null)
        tap(activity, clear!!)
        assertFalse("Draft is cleared", draft()!!.isSelected)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * A form of a template that asks a dropdown question with presets (shown as a preset selector, as the project's flag
     * asks) and a signature, opened from the template's forms list on a phone, each tap a finger's at the control's
     * centre: the questions' titles are laid out; the preset tapped in the selector is stored as the answer, and the
     * signature question opens the signature screen, where a stroke drawn on the pad is stored when saved.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aFormsPresetIsPickedAndItsSignatureDrawn() {
        val (app, list) = formsListOfATemplate("0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a6e", """[{"type":"section","id":"sec-1","label":"Site",
            "children":[{"type":"field","schema":"crew","value_name":"choice_val","modifier":"dropdown","label":"Crew",
            "presets":[{"value":"North crew"},{"value":"South crew"}]},
            {"type":"field","schema":"sign","value_name":"svg_val","label":"Foreman signature"}]}]""",
            IxleBexProjectFeatureFlag.FORMS_PRESET_SELECTOR_FOR_DROPDOWN)
        tap(list.get(), shownRow(list.get(), AppR.id.form_list, "Daily report")!!)
        val controller = Robolectric.buildActivity(FieldReportInstanceActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup()
        val activity = controller.get()
        fun question(title: String) = views(activity.window.decorView).filterIsInstance<QuestionWithErrorLayout>()
            .firstOrNull { it.isShown && it.findViewById<TextView>(AppR.id.title)?.text?.contains(title) == true }
        // the form's answers, as the form stores them (through the content provider)
        fun stored(value: String) = CrudMapper(app, PgfValuesRow.EMPTY).getAll(SqlQuery()).mapNotNull { it.value(value) }
        await { question("Foreman signature") != null }
        assertTrue(listOf("Crew", "Foreman signature").all { question(it)!!.findViewById<View>(AppR.id.title).width > 0 })

        // the preset selector lists the presets: the one tapped is stored as the answer
        tap(activity, question("Crew")!!.findViewById(AppR.id.buttonText))
        await { shownRow(activity, AppR.id.selectionList, "South crew") != null }
        tap(activity, shownRow(activity, AppR.id.selectionList, "South crew")!!)
        await { stored("choice_val").isNotEmpty() }
        assertEquals(listOf("South crew"), stored("choice_val"))

        // the signature question opens the signature screen, whose pad takes a stroke that is stored when saved
        await { question("Foreman signature") != null }
        tap(activity, question("Foreman signature")!!)
        await { activity.findViewById<View>(AppR.id.signaturePad)?.isShown == true }
        assertTrue("the signature screen", activity.findViewById<View>(AppR.id.signaturePad)?.isShown == true)
        val pad = activity.findViewById<SignaturePad>(AppR.id.signaturePad)
        val at = IntArray(2).also { pad.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0.2f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.8f).forEach { (action, x) ->
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, down + (x * 100).toLong(), action,
                at[0] + pad.width * x, at[1] + pad.height * x, 0))
        }
        shadowOf(activity).clickMenuItem(AppR.id.saveSignature)
        await { stored("svg_val").isNotEmpty() }
        assertTrue(pad.signatureSvg, pad.signatureSvg.startsWith("<svg"))
        assertEquals(pad.signatureSvg, String(Base64.decode(stored("svg_val").single() as String, Base64.DEFAULT)).trim())
        controller.pause().stop().destroy()
        list.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A form's dropdown question on a phone: one tap at its field's centre opens the list of its presets. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aDropdownQuestionOpensItsListOnOneTap() {
        val (app, list) = formsListOfATemplate("0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a6f", """[{"type":"section","id":"sec-1","label":"Site",
            "children":[{"type":"field","schema":"crew","value_name":"choice_val","modifier":"dropdown","label":"Crew",
            "presets":[{"value":"North crew"},{"value":"South crew"}]}]}]""")
        tap(list.get(), shownRow(list.get(), AppR.id.form_list, "Daily report")!!)
        val controller = Robolectric.buildActivity(FieldReportInstanceActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup()
        val activity = controller.get()
        fun field() = views(activity.window.decorView).firstOrNull { it.id == AppR.id.dropdownTextInputEditTextLayout && it.isShown }
        await { field() != null }
        tap(activity, field()!!)
        val popup = shadowOf(app).latestPopupWindow
        assertTrue("the presets' list", popup?.isShowing == true && views(popup.contentView).any { it is TextView && it.text.toString() == "South crew" })
        controller.pause().stop().destroy()
        list.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * A form's description, in a Build project whose server turns form field validation on: text over its limit shows
     * the error without the success checkmark, and text within it shows the checkmark.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aDescriptionOverItsLimitShowsNoCheckmark() {
        val (_, list) = formsListOfATemplate("0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a70", "[]", IxleBexProjectFeatureFlag.FORMS_FIELD_VALIDATION)
        tap(list.get(), shownRow(list.get(), AppR.id.form_list, "Daily report")!!)
        val controller = Robolectric.buildActivity(FieldReportInstanceActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup()
        fun field() = controller.get().findViewById<TextView>(AppR.id.description_field)
        await { field()?.isEnabled == true }
        val layout = controller.get().findViewById<TextInputLayout>(AppR.id.description_layout)
        field().text = "x".repeat(8001)
        assertEquals(TextInputLayout.END_ICON_NONE, layout.endIconMode)
        field().text = "Pour on level 3"
        assertEquals(TextInputLayout.END_ICON_CUSTOM, layout.endIconMode)
        controller.pause().stop().destroy()
        list.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * A Build project with the forms entitlement whose server turns on the ACC forms views, and in it a native form of the
     * signed-in user's ("Level 3 pour", form-1), stored as the forms sync stores it: its template, its layout with one
     * section that asks [questions] (label and kind, as field-1, field-2, ...), and the instance.
     */
    private fun formOfTheUser(project: String, vararg questions: Pair<String, FormLayoutSectionItemValue>): IxleBexApp {
        val app = signedInApp()
        val global = app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl
        global.internalProjectListRepository.upsert(Project(ProjectUid(project), "Tower B", emptyList(), null, null, null, null, false))
        global.internalEntitlementRepository.upsert(Entitlement(ProjectUid(project), "forms"))
        val me = OxygenUid("OXY-user-1")
        global.internalCurrentUserRepository.upsert(CurrentUser(UserUid("user-1"), "ann@example.com", "Ann Lee", "Ann", "Lee", me, "analytics-1", null))
        app.preferences.setProjectOnDevice(project, true)
        val accViews = IxleBexProjectFeatureFlag.FORMS_USE_ACC_VIEWS_PGF_DATA
        val objects = app.getProjectComponent(project).projectContext.objectRepository
        objects.projectFeatureFlagsRepositoryImpl.updateProjectFlags(
            FlagsResponse(listOf(LDFlags(accViews.projectName, emptyList(), listOf(LDFlag(accViews.booleanFlagName(), true)), emptyList()))))
        // the project's users, the template with its layout and permissions, and the form, as the forms sync stores them
        objects.internalUserRepository.upsert(User(UserUid("user-1"), "ann@example.com", "Ann Lee", "Ann", "Lee", me,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            DbEnum.Value(UserStatus.ACTIVE), false, false, false, null))
        val t = AbsoluteDateTime(Instant.parse("2026-12-01T08:00:00Z"))
        val template = FormTemplateUid("tpl-1"); val layout = FormLayoutUid("layout-1"); val nf = FormNativeFormUid("nf-1")
        objects.internalFormTemplateRepository.upsert(FormTemplate(template, "Pour checklist", DbEnum.Value(FormTemplateType.QUALITY), null,
            DbEnum.Value(FormTemplateStatus.ACTIVE), layout, "1", nf, null, null, false, false, false, false, false, false, false, false, me, t, t, me, t))
        objects.internalFormTemplatePermissionRepository.upsert(FormTemplatePermission(template, "hq_access_level:project-user",
            DbEnum.Value(FormTemplatePermissionGrantedByType.GROUP), FormTemplatePermissions(isEditor = true, isManager = true).toBitmask()))
        objects.internalFormLayoutRepository.upsert(FormLayout(layout, DbEnum.Value(FormLayoutType.FORM), null, false))
        val section = FormLayoutSectionUid("sec-1")
        objects.internalFormLayoutSectionRepository.upsert(FormLayoutSection(section, layout, 0, 0, DbEnum.Value(FormLayoutSectionType.SECTION),
            "Pour", null, null, null, null, null))
        fun question(n: Long, label: String, value: FormLayoutSectionItemValue) = objects.internalFormLayoutSectionItemRepository.upsert(
            FormLayoutSectionItem(FormLayoutSectionItemUid("item-$n"), layout, section, n, n, DbEnum.Value(FormLayoutSectionItemType.FIELD), null,
                label, FormFieldUid("field-$n"), DbEnum.Value(value), "", false, null, null, null, null, null, null, null, null, null))
        questions.forEachIndexed { i, (label, value) -> question(i + 1L, label, value) }
        val form = FormInstanceUid("form-1")
        objects.internalFormInstanceRepository.upsert(FormInstance(form, null, null, t, me, null, null, null, 1, template, t, null, null, null,
            null, null, "Level 3 pour", null, DbEnum.Value(FormInstanceStatus.IN_PROGRESS), t, me, t, null, nf, layout, "1", null, null))
        return app
    }

    /** Runs the main looper's tasks one at a time (time moving on to each), at most a bounded number, until [check] holds. */
    private fun waitFor(activity: Activity, what: String, check: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        var tasks = 0
        while (tasks < 3000 && System.currentTimeMillis() < end) {
            if (looper.isIdle) { if (check()) break; Thread.sleep(10); looper.idleFor(Duration.ofMillis(10)) }
            else { looper.runOneTask(); if (++tasks % 25 == 0 && check()) break }
        }
        assertTrue("$what; shown: ${texts(activity.window.decorView)}", check())
    }

    /**
     * The forms home of a Build project whose server leaves the ACC forms views off (fieldreports/) and turns [flags] on,
     * on a phone: "All forms" lists the project's template (its layout's sections [sections]), stored as the project sync
     * stores it, and a tap on it opens its forms list, which lists the template's form, created as the report list's
     * "create" does.
     */
    private fun formsListOfATemplate(project: String, sections: String, vararg flags: IxleBexProjectFeatureFlag)
            : Pair<IxleBexApp, ActivityController<ProjectActivity>> {
        val app = signedInApp()
        val global = app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl
        global.internalProjectListRepository.upsert(Project(ProjectUid(project), "Tower B", emptyList(), null, null, null, null, false))
        global.internalEntitlementRepository.upsert(Entitlement(ProjectUid(project), "forms"))
        val me = OxygenUid("OXY-user-1")
        global.internalCurrentUserRepository.upsert(CurrentUser(UserUid("user-1"), "ann@example.com", "Ann Lee", "Ann", "Lee", me, "analytics-1", null))
        app.preferences.setProjectOnDevice(project, true)
        app.storeProject("Tower B", UUID.fromString(project)) // as the project sync stores it
        app.getProjectComponent(project).projectContext.objectRepository.internalUserRepository.upsert(User(UserUid("user-1"),
            "ann@example.com", "Ann Lee", "Ann", "Lee", me, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, DbEnum.Value(UserStatus.ACTIVE), false, false, false, null))
        app.getProjectComponent(project).projectContext.objectRepository.projectFeatureFlagsRepositoryImpl.updateProjectFlags(FlagsResponse(
            flags.map { LDFlags(it.projectName, emptyList(), listOf(LDFlag(it.booleanFlagName(), true)), emptyList()) }))
        // the template, as the forms sync stores it: project members may fill it in
        val type = FieldReportTypeEntity(
            uid = "type-daily", projectUid = project, folderUid = null, name = "Daily report", createdBy = "admin",
            userCreatedAt = 0, status = "active", updatedBy = null, updatedAt = 0, createdAt = 0,
            pgfTemplateUid = "tpl-daily", serializedPgfTemplate = """{"form_uid":"tpl-daily","schema_uids":{},"version":1,"layout":{"type":"form","children":$sections}}""",
            pgfThumbUrl = null, hasPdf = false, users = "[]", companies = "[]", roles = "[]",
            groups = """[{"uid":"g-1","role_uid":"${FormPermissionManager.COLLABORATOR_ROLE_UID}","permissions":["submit"]}]""",
            hasWeather = false, hasDescription = false, visibleToReviewer = false, coeditingEnabled = false, hasDraftAssignee = false,
            templateType = null, assigneeType = null, defaultFormAssigneeToCreator = false, allowFormInReviewStatus = false
        )
        Completable.fromAction { app.pgDatabase.fieldReportTypeDao.insertOrUpdate(type) }.subscribeOn(Schedulers.newThread()).blockingAwait()
        // a form of the template, created as the report list's "create" does
        FieldReportInstancesListViewModel(app, ProjectUid(project)).run {
            setTypeSelection(FieldReportTypeSelection(InstancesListSelectionType.SingleReportType(type), null))
            val created = selected().test()
            onCreateNew()
            created.awaitCount(1)
        }
        // a device has a keyboard, which the form screen asks for
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, project, ProjectActivity.Tab.FORMS)).setup()
        val activity = controller.get()
        await { activity.findViewById<TabLayout>(AppR.id.tab_layout) != null }
        tap(activity, activity.findViewById<TabLayout>(AppR.id.tab_layout).getTabAt(1)!!.view)
        await { shownRow(activity, AppR.id.template_folder_list, "Daily report") != null }
        tap(activity, shownRow(activity, AppR.id.template_folder_list, "Daily report")!!)
        await { shownRow(activity, AppR.id.form_list, "Daily report") != null }
        return app to controller
    }

    private fun await(done: () -> Boolean) = repeat(200) {
        if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** The row of [list] whose title reads [title]. */
    private fun shownRow(activity: Activity, list: Int, title: String) = activity.findViewById<RecyclerView>(list)?.let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(AppR.id.title)?.text?.contains(title) == true }
    }

    /** A finger's tap at [view]'s centre, sent to the activity's window once its layout has run. */
    private fun tap(activity: Activity, view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The Compose nodes under [view] (merged semantics) that [match] picks. */
    private fun nodes(view: View, match: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        views(view).filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }.filter(match)

    private fun node(view: View, match: (SemanticsNode) -> Boolean) = nodes(view, match).first()

    private fun merged(n: SemanticsNode) = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Clicks the first Compose node under [view] whose merged texts match, through its click action. */
    private fun click(view: View, match: (String) -> Boolean) =
        node(view) { SemanticsActions.OnClick in it.config && match(merged(it)) }.config[SemanticsActions.OnClick].action!!.invoke()

    /** The texts of the Compose views under [view] (unmerged semantics). */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> { view.measureAndLayoutForTest(); all(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
