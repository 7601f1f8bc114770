/*
 * Builds the lists of checkable field-report view models that a parent report uses to pick
 * references to other reports in the same project. Both public methods combine the parent's
 * current reference ids from ReferenceRepository with a filtered stream of the project's reports
 * from getAllForms, and rebuild every view model whenever either source emits. getAllForms chooses
 * which statuses to query, keeps in-review reports only for the current user's assignee ids, and
 * keeps the rest only where the template type grants manager, editor or viewer permission. The
 * asset-category variant first resolves the category of each template type, then switches to
 * category sorting when any report has one.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.LruCache
import com.ixlebex.android.R
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.fieldreports.permissions.FormPermissionManager
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.daos.FormsPlaceholderDao
import com.ixlebex.android.room.daos.FormsReferenceSelectionDao
import com.ixlebex.android.room.partials.FieldReportInstanceFormReferenceSelection
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Holds no mutable state of its own; each call to a public method builds a fresh Flowable, and any
 * permission cache lives only inside that call's stream.
 */
class FormReferenceSelectionRepository @Inject constructor(
    private val fieldReportInstanceDao: FieldReportInstanceDao,
    private val formsReferenceSelectionDao: FormsReferenceSelectionDao,
    private val projectFlags: ProjectFlags,
    private val projectMode: ProjectMode,
    private val resources: Resources,
    private val referenceRepository: ReferenceRepository,
    private val assetCategoryRepository: AssetCategoryRepository,
    private val formsPlaceholderDao: FormsPlaceholderDao,
    internal val formPermissionManager: FormPermissionManager,
    private val userRepository: UserRepository
) {

    /**
     * Null when no current user can be resolved; getAllForms treats that as a non-admin with no
     * uid, roles or company.
     */
    private fun getCurrentUser(): UserModel? = userRepository.currentUser().maybe()

    /**
     * Both conditions are required, so outside ProjectMode.BUILD a custom formName is never used
     * even when the FORMS_RENAME flag is on.
     */
    private fun isFormRenameEnabled(): Boolean {
        val formRenameEnabled = projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_RENAME)
        val inBuildMode = projectMode == ProjectMode.BUILD
        return formRenameEnabled && inBuildMode
    }

    /**
     * Any one of the three roles is enough; FormTypePermissions.noPermissions is expected to fail
     * this check, which hides the report.
     */
    private val hasPermissionToViewFormType: (FormTypePermissions) -> Boolean = { permissions ->
        permissions.hasManager || permissions.hasEditor || permissions.hasViewer
    }

    /**
     *  Form reference selection without asset categories
     **/
    fun getFormReferenceSelectionViewModel(
        projectUid: String, // FRs to the current project
        parentUid: String // parent report we are selecting references for
    ): Flowable<List<CheckableFormReferenceViewModel>> {
        // Read once per call, so a flag change takes effect only for streams built afterwards; it
        // decides both which statuses getAllForms queries and how Status.displayStringFrom labels
        // them.
        val isStatusExpansionEnabled =
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION) &&
                projectMode == ProjectMode.BUILD
        // combineLatest emits only after both sources have emitted once, then recomputes the whole
        // list on each later emission from either source.
        return Flowable.combineLatest(
            referenceRepository.getReferenceIds(referrerUid = parentUid),
            getAllForms(projectUid = projectUid, isStatusExpansionEnabled = isStatusExpansionEnabled),
            BiFunction<List<String>, List<FieldReportInstanceFormReferenceSelection>, List<CheckableFormReferenceViewModel>> { referenceForms, forms ->
                forms.map { fr ->
                    val statusEnum = Status.statusFrom(fr.status)
                    // Each status maps to a colour resource, which SRC_IN then applies as a tint,
                    // so the status icon takes that colour whatever its original colours are.
                    val color = resources.getColor(statusEnum.acsDisplayColor(), resources.newTheme())
                    val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    // Example: with renaming enabled, a report whose formName is null falls back
                    // to templateTypeName; with renaming disabled, templateTypeName is used even
                    // when formName is set.
                    val formName = if (isFormRenameEnabled()) {
                        fr.formName ?: fr.templateTypeName
                    } else {
                        fr.templateTypeName
                    }
                    val fieldReportDateText =
                        LocalDateUtils.toDisplayString(fr.reportDate?.utcMillisToLocalDate())

                    // A report with no reportNum is titled with the string_and_new pattern;
                    // otherwise the number is passed through toInt into string_and_report_num
                    // together with formName.
                    val fieldReportTitle = fr.reportNum?.let { reportNum ->
                        resources.getString(R.string.string_and_report_num, formName, reportNum.toInt())
                            ?: resources.getString(R.string.string_and_new, formName)
                    } ?: resources.getString(R.string.string_and_new, formName)

                    val fieldReportStatusString = Status.displayStringFrom(statusEnum, isStatusExpansionEnabled)
                    val fieldReportStatusDisplayString = resources.getString(fieldReportStatusString)

                    // isChecked always starts false here; isPreSelected marks reports the parent
                    // already references, so the screen can tell existing references apart from
                    // new picks.
                    CheckableFormReferenceViewModel(
                        instanceUid = fr.uid,
                        isChecked = false,
                        isPreSelected = referenceForms.contains(fr.uid),
                        dateText = fieldReportDateText,
                        formNameText = fieldReportTitle,
                        statusText = fieldReportStatusDisplayString,
                        statusColor = colorFilter,
                        status = statusEnum,
                        updatedAt = fr.updatedAt,
                        reportDate = fr.reportDate,
                        updatedBy = fr.updatedBy,
                        createdBy = fr.createdBy,
                        reportNum = fr.reportNum,
                        title = fr.title,
                        templateTypeName = fr.templateTypeName,
                        description = fr.description
                    )
                }.sortedWith(FormReferenceSelectionMobius.Sort.DATE.comparator)
            }
        ).subscribeOn(Schedulers.io())
    }

    /**
     *  Form reference selection with asset categories
     **/
    fun getFormReferenceSelectionViewModelWithAssetCategories(
        projectUid: String, // FRs to the current project
        parentUid: String // parent report we are selecting references for
    ): Flowable<List<CheckableFormReferenceViewModel>> {
        // Same condition as in the method above, but && checks the project mode first, so the flag
        // is only queried in BUILD mode.
        val isStatusExpansionEnabled = projectMode == ProjectMode.BUILD &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
        // Keys are matched against templateTypeUid; each value is the category that returned the
        // key. A key returned by more than one category is kept once.
        val map = mutableMapOf<String, Any?>()
        // Runs synchronously on the calling thread when the method is called, not on the io
        // scheduler; categories whose ggForUid lookup yields null are dropped.
        val list = assetCategoryRepository.allCategoriesByAssetUid(AssetUid(parentUid)).list()
            .mapNotNull { assetCategoryRepository.ggForUid(it).maybe() }
        // When several categories return the same template uid, putAll leaves the value from the
        // last category in the list.
        list.forEach { category ->
            map.putAll(referenceRepository.mapFormTemplateUidsToAssetCategories(category).mapValues { category })
        }
        // Recasts the untyped map so later lookups read assetCategoryName directly; every value
        // put in the loop above is a category from the list.
        val mappedAssetCategories = mutableMapOf<String, GGAssetCategoryModel?>().apply {
            map.entries.forEach {
                put(it.key, it.value as GGAssetCategoryModel?)
            }
        }
        return Flowable.combineLatest(
            referenceRepository.getReferenceIds(referrerUid = parentUid),
            getAllForms(projectUid = projectUid, isStatusExpansionEnabled = isStatusExpansionEnabled),
            BiFunction<List<String>, List<FieldReportInstanceFormReferenceSelection>, List<CheckableFormReferenceViewModel>> { referenceForms, fieldReports ->
                var showAssetCategories = false

                fieldReports.map { fr ->
                    val assetCategory = mappedAssetCategories[fr.templateTypeUid]?.assetCategoryName
                    // Example: with three reports of which only one has a category, the flag turns
                    // true and the whole list is sorted with ASSET_CATEGORY instead of DATE.
                    if (!showAssetCategories && assetCategory != null) {
                        showAssetCategories = true
                    }

                    val statusEnum = Status.statusFrom(fr.status)
                    val color = resources.getColor(statusEnum.acsDisplayColor(), resources.newTheme())
                    val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

                    val fieldReportDateText =
                        LocalDateUtils.toDisplayString(fr.reportDate?.utcMillisToLocalDate())

                    // Unlike the method above, the title here always uses templateTypeName and
                    // ignores the rename setting.
                    val fieldReportTitle = fr.reportNum?.let { optReportNum ->
                        resources.getString(
                            R.string.string_and_report_num,
                            fr.templateTypeName, optReportNum.toInt()
                        ) ?: resources.getString(R.string.string_and_new, fr.templateTypeName)
                    } ?: resources.getString(R.string.string_and_new, fr.templateTypeName)

                    val fieldReportStatusString = Status.displayStringFrom(statusEnum, isStatusExpansionEnabled)
                    val fieldReportStatusDisplayString = resources.getString(fieldReportStatusString)

                    CheckableFormReferenceViewModel(
                        instanceUid = fr.uid,
                        isChecked = false,
                        isPreSelected = referenceForms.contains(fr.uid),
                        assetCategory = assetCategory,
                        dateText = fieldReportDateText,
                        formNameText = fieldReportTitle,
                        statusText = fieldReportStatusDisplayString,
                        statusColor = colorFilter,
                        status = statusEnum,
                        updatedAt = fr.updatedAt,
                        reportDate = fr.reportDate,
                        updatedBy = fr.updatedBy,
                        createdBy = fr.createdBy,
                        reportNum = fr.reportNum,
                        title = fr.title,
                        templateTypeName = fr.templateTypeName,
                        description = fr.description
                    )
                }.sortedWith(
                    if (showAssetCategories) FormReferenceSelectionMobius.Sort.ASSET_CATEGORY.comparator
                    else FormReferenceSelectionMobius.Sort.DATE.comparator
                )
            }
        ).subscribeOn(Schedulers.io())
    }

    private fun getAllForms(
        projectUid: String,
        isStatusExpansionEnabled: Boolean
    ): Flowable<List<FieldReportInstanceFormReferenceSelection>> {
        // IN_REVIEW is queried only with status expansion; without it, in-review reports never
        // reach the filter below.
        val formStatuses = if (isStatusExpansionEnabled) {
            listOf(
                Status.DRAFT.wireValue,
                Status.IN_REVIEW.wireValue,
                Status.SUBMITTED.wireValue,
                Status.ARCHIVED.wireValue
            )
        } else {
            listOf(
                Status.DRAFT.wireValue,
                Status.SUBMITTED.wireValue,
                Status.ARCHIVED.wireValue
            )
        }
        // The assignee list holds one fixed uid chosen by projectAdmin, then the user's uid, each
        // role uid and the company uid; a null user contributes only the non-admin fixed uid.
        val currentUser = getCurrentUser()
        val userUids = mutableListOf<String>()
        if (currentUser?.projectAdmin == true) {
            userUids += "9d139e64-cac9-4f23-b4d5-9fd3688b498e"
        } else {
            userUids += "17dce2c5-4931-47e7-8c98-84b35f00ba03"
        }
        currentUser?.uid?.uidString?.let { userUids += it }
        currentUser?.roles?.let {
            it.forEach { role ->
                userUids += role.uid.uidString
            }
        }
        currentUser?.company?.uid?.uidString?.let { userUids += it }
        val listAssigneeUid = userUids.toList()

        // With the archive/delete enhancements flag in BUILD mode, templates marked inactive still
        // grant permissions, so reports of such templates stay visible.
        val permissionCheckStatusList =
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ARCHIVE_DELETE_FORM_TEMPLATE_ENHANCEMENTS_MOBILE) &&
                projectMode == ProjectMode.BUILD
            ) {
                listOf(ACTIVE_STATUS, INACTIVE_STATUS)
            } else {
                listOf(ACTIVE_STATUS)
            }
        // Created once per getAllForms call and captured by the map lambda, so cached permissions
        // survive across DAO emissions for the life of that stream, up to 50 template types.
        val cacheFormTypePermission = LruCache<String, FormTypePermissions>(CACHE_SIZE_FORM_TYPE_PERMISSION)
        // The filter runs on each DAO emission; a template type with no placeholder row falls back
        // to noPermissions, which is not stored in the cache, so that lookup repeats for every
        // such report.
        return formsReferenceSelectionDao.getAllForms(projectUid, formStatuses).map { allForms ->
            allForms.filter { fieldReport ->
                if (fieldReport.status == Status.IN_REVIEW.wireValue) {
                    // In-review forms are only shown to their assignees
                    fieldReport.assigneeUid in listAssigneeUid
                } else {
                    // Permissions check for non status form reports, cached per template type
                    val permissions = cacheFormTypePermission.get(fieldReport.templateTypeUid)
                        ?: (
                            formsPlaceholderDao.getFieldReportTypePermissionOnly(
                                projectUid,
                                fieldReport.templateTypeUid,
                                permissionCheckStatusList
                            ).firstOrNull()
                                ?.let(formPermissionManager::getCurrentUserPermissionsForTemplateType)
                                ?.also { cacheFormTypePermission.put(fieldReport.templateTypeUid, it) }
                            )
                        ?: FormTypePermissions.noPermissions
                    // In-review reports skip this check entirely and rely only on the assignee
                    // match above.
                    hasPermissionToViewFormType(permissions)
                }
            }
        }
    }

    companion object {
        /**
         * Template status value passed to the permission query; INACTIVE_STATUS is added only when
         * the enhancements flag applies.
         */
        private const val ACTIVE_STATUS = "active"
        private const val CACHE_SIZE_FORM_TYPE_PERMISSION = 50
        private const val INACTIVE_STATUS = "inactive"
    }
}
