package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import com.ixlebex.android.fieldreports.PgfValues
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.pgf.PgfResources
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModelData
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPreset
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

// This is the ViewModel for a company selector in a pgf
 class CompanySelectorValueViewModel(
    labelPrefix: String?,
    elementViewModelData: ElementViewModelData,
    formFieldItemSelectorRelay: PublishRelay<Pair<String, FormFieldPresetSelectorData>>,

    editableRelay: BehaviorRelay<Boolean>,
    onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>,
    onSelectorValueObjectLoaded: BehaviorRelay<Any>?,

    selectorId: String,
    private val companyRepository: CompanyRepository,
    debounceOnValueObjectUpdate: Boolean = true

) : SelectorValueViewModel(labelPrefix,
    elementViewModelData,
    formFieldItemSelectorRelay,

    editableRelay = editableRelay,
    onPersistPgfValueUpdate= onPersistPgfValueUpdate,
    onUserPgfValuesRowUpdate = onUserPgfValuesRowUpdate,
    onSelectorValueObjectLoaded = onSelectorValueObjectLoaded,


    selectorId,
    debounceOnValueObjectUpdate)
{

    // This relay prompts a model update when the company info is fetched from the company repository
    val onCompanyModelRetrieved = BehaviorRelay.create<Pair<String, CompanyModel?>>()
    // This relay is populated by a user's selection and used to fetch a CompanyModel object on
    // the io thread
    val onCompanyUidRequest = BehaviorRelay.create<String>()

    private val title: String = PgfResources.getString(resources,
        layoutElementJson.labelI18n,
        layoutElementJson.label)

    private val emptyTitle: String = resources.getString(R.string.field_reports_company_selector_empty_title)

    private val emptyDescription: String = resources.getString(R.string.field_reports_company_selector_empty_description)

    private val listHeaderText: String = resources.getString(R.string.field_reports_company_selector_list_header)

    override fun getTitle() = title

    override fun getEmptyTitle() = emptyTitle

    override fun getEmptyDescription() = emptyDescription

    override fun getListHeaderText() = listHeaderText

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The id is derived from listIndex, so each entry in the list gets its own Epoxy model id.
        controller.add(
            CompanySelectorValueModel_(this)
                .id("$listIndex$identification")
        )
    }

    /**
     * Maps every company to a preset keyed by its uid string. The subtitle is a plural member
     * count, and every preset uses the building icon.
     */
    fun getCompanyMapFlowable(): Flowable<Map<String, FormFieldPreset>> {

        // Each emission of the companies-with-members list re-reads every company via selectAll()
        // on the io scheduler.
        return companyRepository.selectAllWithMembers().flowableList()
            .observeOn(Schedulers.io())
            .map { companiesWithMembers ->
                companyRepository.selectAll()
                    .list()
                    .map { company ->
                        val companyMemberCount =
                            companiesWithMembers.singleOrNull { it.uid == company.uid }?.members?: 0

                        // The member count is 0 when no row in companiesWithMembers matches this
                        // uid, when two rows share it (singleOrNull yields null), or when members
                        // is null.
                        FormFieldPreset(
                            company.uid.uidString,
                            company.name,
                            resources.getQuantityString(
                                R.plurals.member_count,
                                companyMemberCount,
                                companyMemberCount
                            ),
                            R.drawable.ic_building
                        )
                    }
                    .associateBy { companyFormFieldPreset -> companyFormFieldPreset.key }
            }
    }

    /**
     * Called from the io-scheduled uid subscription in CompanySelectorValueModel, never on the
     * main thread there.
     */
    fun getCompany(companyUid: String): CompanyModel? =
        companyRepository.byCompanyUid(CompanyUid(companyUid)).maybe()

    override fun analyticsQuestionType(): String = "company_selection"

    // Checks if this is a brand new company selection question (without a Uid yet)
    // or if it's an existing company selection question (that has a Uid already),
    // and sets the displayed text correspondingly
    fun getCompanyName(companyUid: String, companyModelFromRepository: CompanyModel?): String? {

        // We want the value text to be dependent on the companyUid NOT being blank
        return if (companyUid.isBlank()) {
            // There is no companyUid yet, this is a new question
            null
        } else {
            // This question existed before and a companyUid has been assigned to it
            // Set the displayed name to be the name of the company
            companyModelFromRepository?.name ?: valueRow?.value("name")?.toString()
        }

    }
}
