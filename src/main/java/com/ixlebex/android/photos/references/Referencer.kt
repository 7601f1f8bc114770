package com.ixlebex.android.photos.references

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The entity that photos are referenced from. Sealed, so the factories and mappers that switch on
 * it (effects handler, repository, navigation source, PGF referencer type) must cover every
 * subtype. Parcelable so it can travel in navigation arguments.
 */
sealed class Referencer : Parcelable {

    /** Forms whose photos are saved directly on the instance (typeUid + instanceUid). */
    sealed interface IdentifiableForm {
        val typeUid: String
        val instanceUid: String
    }

    @Parcelize
    data class Project(val projectUid: String) : Referencer()

    /** rfiUid is null while the RFI is still being created (photos are held in memory). */
    @Parcelize
    data class Rfi(val rfiUid: String?) : Referencer()

    @Parcelize
    data class Stamp(val stampUid: String) : Referencer()

    @Parcelize
    data class PGForm(override val typeUid: String, override val instanceUid: String) : Referencer(), IdentifiableForm

    @Parcelize
    data class Submittal(val submittalUid: String) : Referencer()

    @Parcelize
    data class FormItem(val typeUid: String, val formFieldSchemaUid: String, val formUid: String) : Referencer()

    /** itemSchemaUid is set when the photos belong to one item of the form instance. */
    @Parcelize
    data class Form(
        override val typeUid: String,
        override val instanceUid: String,
        var itemSchemaUid: String? = null
    ) : Referencer(), IdentifiableForm

    @Parcelize
    data class ScheduleActivity(val scheduleUid: String, val scheduleActivityUniqueId: String) : Referencer()

    @Parcelize
    data class MeetingItem(val meetingItemUid: String) : Referencer()

    @Parcelize
    data class Asset(val assetUid: String) : Referencer()

    @Parcelize
    data class Issue(val issueUid: String) : Referencer()

    @Parcelize
    data class AssetSystem(val systemUid: String) : Referencer()

    @Parcelize
    data class PlanTask(val planUid: String, val taskUid: String) : Referencer()
}
