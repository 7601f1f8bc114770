/*
 * Wraps one field report instance entity for display and status editing. On construction it parses
 * the stored PG form JSON and rejects forms whose major version is above 7. When the form has a
 * uid, it builds a PgfViewModel each time the editability stream emits on the UI scheduler.
 * Editability combines the shared report type stream, the repository's create and edit permission,
 * and the current user. Status changes replace the held entity with a copy and record the new wire
 * value in the push values and in analytics, and clearDisposables stops the editability
 * subscription started in init.
 */
package com.ixlebex.android.fieldreports.instance

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.core.entities.visitors.usermodel.pg.ShortNameVisitor
import com.ixlebex.android.core.forms.Status as PGStatus
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.extensions.pgIsEditable
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.extensions.toFieldReportInstanceJson
import com.ixlebex.android.fieldreports.pgf.PgfViewModel
import com.ixlebex.android.fieldreports.references.missingdata.PhotoListAndMissingCount
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.json.fieldreports.FieldReportPgFormJson
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.views.pgf.PgfUnsupportedVersionException
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.time.LocalDate
import kotlin.math.floor

/**
 * The schedulers are parameters with Android defaults, so the caller decides which threads the
 * init subscription uses.
 */
class FieldReportInstanceViewModel (
    private val context: Context,
    private var fieldReportInstance: FieldReportInstanceEntity,
    private val repo: FieldReportsRepository,
    private val fieldReportAnalytics: FieldReportAnalytics,
    private val preferences: Preferences,
    bgScheduler: Scheduler = Schedulers.io(),
    uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val isShowingItemLevelReferences: Boolean = false
) {
    /**
     * Receives the wire value of every status set through setStatus.
     */
    private val pushValues = FieldReportInstancePushValues()

    // Shared between subscribers so the report type is only loaded once
    private val reportType by lazy {
        // With replay(1).refCount() the type is cached only while at least one subscriber is
        // attached; once all dispose, a later subscriber starts a new load. The templateTypeUid!!
        // throws on first access, which happens during init when the form has a uid.
        repo.fieldReportTypeFlowable(fieldReportInstance.templateTypeUid!!)
            .replay(1)
            .refCount()
    }

    private inner class DataBindingObservables {
        internal var pgfViewModel: ObservableField<Any?>? = null
        internal var updateByName: ObservableField<Any?>? = null
    }

    private val dataBindingObservables = DataBindingObservables()

    private val disposables = CompositeDisposable()

    init {
        // A null or empty pgForm yields null and skips the whole PGF setup, and any exception from
        // readValue propagates out of the constructor.
        val pgFormFileJson = if (!TextUtils.isEmpty(fieldReportInstance.pgForm)) {
            JsonHelper.getMapper().readValue(
                fieldReportInstance.pgForm, FieldReportPgFormJson::class.java
            )
        } else {
            null
        }
        if (pgFormFileJson?.uid != null) {
            val isUnsupportedPgfVersion = isUnsupportedPgfVersion(pgFormFileJson.pgfJson.version)
            if (isUnsupportedPgfVersion) {
                val supportedPgfVersion = 7.0f
                throw PgfUnsupportedVersionException(
                    pgFormFileJson.pgfJson.version,
                    supportedPgfVersion
                )
            }
            // Every emission replaces the PgfViewModel, so a change in report type or permission
            // rebuilds it with the new editable flag.
            if (dataBindingObservables.pgfViewModel == null) {
                dataBindingObservables.pgfViewModel = ObservableField()
            }
            isEditable()
                .subscribeOn(bgScheduler)
                .observeOn(uiScheduler)
                .subscribe { isEditable ->
                    dataBindingObservables.pgfViewModel!!.set(
                        PgfViewModel(
                            context,
                            pgFormFileJson.pgfJson,
                            isEditable!!,
                            this.fieldReportInstance.projectUid!!, isShowingItemLevelReferences
                        )
                    )
                }
                .addTo(disposables)
        }
    }

    fun clearDisposables() { disposables.clear() }

    /**
     * Only the integer part is compared, so 7.9 floors to 7 and is accepted, while 8.0 floors to
     * 8, which is greater than 7 and makes init throw.
     */
    private fun isUnsupportedPgfVersion(rawVersionFloat: Float): Boolean {
        val floor = floor(rawVersionFloat)
        val versionIntegerPart = floor.toInt()
        val supportedMajorVersion = 7
        return versionIntegerPart > supportedMajorVersion
    }

    fun statusDisplayColor(): Int {
        return ContextCompat.getColor(context, status().displayColor())
    }

    fun acsStatusDisplayColor(): Int {
        return ContextCompat.getColor(context, status().acsDisplayColor())
    }

    /**
     * This subscribes to reportType again, but refCount lets it share one upstream load with the
     * other subscribers.
     */
    private fun canBeSaved(): Flowable<Boolean> {
        return reportType.map { repo.canCreateAndEditInstances(it) }
    }

    /**
     * combineLatest emits only after both sources have emitted, and then again on each later
     * emission. Each evaluation reads the current entity, so a status set earlier is reflected. If
     * no user id is stored, the !! throws inside the stream.
     */
    fun isEditable(): Flowable<Boolean> {
        return Flowable.combineLatest(
            reportType,
            canBeSaved(),
            BiFunction { reportType: FieldReportTypeEntity, canBeSaved: Boolean ->
                fieldReportInstance.pgIsEditable(
                    reportType,
                    preferences.currentUserId!!,
                    canBeSaved
                )
            }
        )
    }
    fun currentUserId() = preferences.currentUserId!!

    @Throws(IOException::class)
    fun cloneWireData(): FieldReportInstanceJson = fieldReportInstance.toFieldReportInstanceJson()

    fun setStatus(status: PGStatus) {
        fieldReportAnalytics.edit(
            projectUid = fieldReportInstance.projectUid!!,
            typeUid = fieldReportInstance.templateTypeUid!!,
            instanceUid = fieldReportInstance.uid,
            field = FieldReportAnalytics.Field.Status
        )

        // The entity is replaced with a copy rather than mutated, so every later getter, and later
        // isEditable evaluations, see the new status.
        fieldReportInstance = fieldReportInstance.copy(status = status.wireValue)
        pushValues.setStatus(status.wireValue)
    }

    fun uid(): String? = fieldReportInstance.uid

    fun projectUid(): String = fieldReportInstance.projectUid!!

    fun status(): PGStatus = PGStatus.statusFrom(fieldReportInstance.status)

    /**
     * take(1) limits this to the first user lookup. The observeOn comes before map, so short-name
     * formatting runs on the main thread.
     */
    fun updatedByNameObservable(): Flowable<String> =
        repo
            .singleUser(fieldReportInstance.updatedBy!!)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.toDomain().accept(ShortNameVisitor(context.resources)) }

    fun title(): String? = fieldReportInstance.title

    fun description(): String? = fieldReportInstance.description

    fun hasPdf(): Boolean = fieldReportInstance.hasPdf ?: false

    fun hasWeather(): Boolean = fieldReportInstance.hasWeather ?: false

    /**
     * Both checks must pass: a non-empty pgForm string whose converted JSON has a form file. The
     * entity is converted again on every call.
     */
    fun hasPgForm(): Boolean = !TextUtils.isEmpty(
        fieldReportInstance.pgForm
    ) && fieldReportInstance.toFieldReportInstanceJson().pgFormFileJson != null

    /**
     * When a form is present, the entity is converted once in hasPgForm and once more here.
     */
    fun pgForm(): PgfJson? {
        return if (hasPgForm()) {
            fieldReportInstance.toFieldReportInstanceJson().pgFormFileJson?.pgfJson
        } else null
    }

    /**
     * This throws if the entity has no report date.
     */
    fun reportDate(): LocalDate = fieldReportInstance.reportDate!!.utcMillisToLocalDate()

    fun reportNum(): Int? = fieldReportInstance.reportNum

    fun templateTypeName(): String? = fieldReportInstance.templateTypeName

    /**
     * The title wins over the description, and empty strings count as absent, so an empty title
     * with a description "Rebar" yields "Rebar".
     */
    fun secondaryListItemText(): String? = when {
        !TextUtils.isEmpty(fieldReportInstance.title) -> fieldReportInstance.title
        !TextUtils.isEmpty(fieldReportInstance.description) -> fieldReportInstance.description
        else -> null
    }

    fun photoReferences(): Flowable<PhotoListAndMissingCount> =
        repo.photoReferences(fieldReportInstance.uid)

    fun fieldReportInstance(): FieldReportInstanceEntity = fieldReportInstance
}
