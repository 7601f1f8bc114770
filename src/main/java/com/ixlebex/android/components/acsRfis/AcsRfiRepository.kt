/*
 * Wraps the shared RFI, user, role, company, location, attachment and response repositories into
 * one project-scoped facade that the RFI screens read from and write through. Reads turn
 * repository queries into RxJava Flowables and join RFI records with the project's user directory,
 * so assignee ids come back as sorted domain user models. A missing user becomes a former-user
 * placeholder. Writes pair each typed update or status model with a localized operation
 * description, built from a string resource and the caller's identifier string, before handing it
 * to the RFI or response repository. The injected projectUid and flagBearer are shared by every
 * read, user mapping and flag-gated attachment lookup.
 */
package com.ixlebex.android.components.acsRfis

import android.content.Context

import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.enums.toPGFStatus
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.log.RfiFilterProjectScopeDataHolder
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.core.acsRfi.toPGFRfiCategory
import com.ixlebex.android.core.acsRfi.toPGFRfiCostImpact
import com.ixlebex.android.core.acsRfi.toPGFRfiPriority
import com.ixlebex.android.core.acsRfi.toPGFRfiScheduleImpact
import com.ixlebex.android.core.extensions.toPGFAbsoluteDateRange
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.android.domain.acsRfi.AcsRfiUid
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.acsRfi.getCompanyModelFromId
import com.ixlebex.android.domain.acsRfi.getRoleModelFromId
import com.ixlebex.android.domain.acsRfi.getUserModelFromOxygenId
import com.ixlebex.android.domain.acsRfi.toPGRfiListModel
import com.ixlebex.android.domain.attachments.AttachmentRepository
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.extensions.sortByNames
import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.AcsRfiRepositoryContract
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.domain.models.user.DefaultUserStatuses
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.issues.models.Format
import com.ixlebex.pgfoundation.feature.rfis.models.AggregatedAttachmentsIDs
import com.ixlebex.pgfoundation.feature.rfis.models.CreateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.GGRfiReportRequestBody
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCountModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustom
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiDetailsModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiFilter
import com.ixlebex.pgfoundation.feature.rfis.models.RfiOptions
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUpdateModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUpdateStatusModel
import com.ixlebex.pgfoundation.feature.rfis.models.UpdateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAssineesType
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiResponseRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiTypeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.ixlebex.pgfoundation.models.shared.Service
import com.ixlebex.pgfoundation.models.shared.Template
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.squareup.anvil.annotations.ContributesBinding

import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import javax.inject.Inject

/**
 * Anvil contributes this class as the binding for AcsRfiRepositoryContract inside ProjectScope, so
 * each project graph gets its own instance tied to the injected projectUid. It also implements
 * LocationConsumerRepository. Its overrides take plain string entity ids and wrap them into RFI
 * uid types before delegating to the RFI-specific methods below.
 */
@ContributesBinding(boundType = AcsRfiRepositoryContract::class, scope = ProjectScope::class)
class AcsRfiRepository @Inject constructor(
  val projectUid: ProjectUid,
  val flagBearer: AcsRfiFlagBearer,
  private val rfiRepository: RfiRepository,
  private val attachmentRepository: AttachmentRepository,
  private val rfiUserRepository: RfiUserRepository,
  private val roleRepository: RoleRepository,
  private val companyRepository: CompanyRepository,
  private val rfiTypeRepository: RfiTypeRepository,
  private val locationRepository: GGLocationRepository,
  private val ptzRepo: AcsRfiProjectTimeZoneRepository,
  private val currentUserRepository: CurrentUserRepository,
  private val usersMeRepository: RfiUserMeRepository,
  private val rfiResponseRepository: RfiResponseRepository,
  internal val getOxygenUid: () -> OxygenUid,
  @AppContext internal val context: Context
) : AcsRfiRepositoryContract, LocationConsumerRepository {

  /**
   * Builds the filtered RFI list by combining two live streams with combineLatest. Nothing is
   * emitted until both the filtered RFI query and the full user list have emitted once. After
   * that, a change in either one re-runs the mapping. Every filter collection is converted to the
   * foundation types before the query. The ball-in-court and created-by lists are cast to
   * UserModel.Build.User, so they must hold only plain users; a role or company entry there throws
   * ClassCastException. The user list spans all statuses, so assignees who are inactive still
   * resolve by autodeskId.
   */
  fun getListWithFilters(
    searchTerm: String?,
    filterData: RfiFilterProjectScopeDataHolder.RfiFilterData
  ): Flowable<List<PGRfiListModel>> =
    Flowables.combineLatest(
      rfiRepository.rfiListWithFilters(
        searchQuery = searchTerm,
        statusTypes = filterData.statuses.flatMap { it.toPGFStatus() },
        priorities = filterData.priorities.map { it.toPGFRfiPriority() },
        assignees = filterData.ballInCourtUsers.map { user -> (user as UserModel.Build.User).autodeskId },
        disciplines = filterData.disciplines,
        categories = filterData.categories.map { it.toPGFRfiCategory() },
        scheduleImpactOptions = filterData.scheduleImpacts.map { it.toPGFRfiScheduleImpact() },
        costImpactOptions = filterData.costImpacts.map { it.toPGFRfiCostImpact() },
        dueDate = filterData.dueDateRange.toPGFAbsoluteDateRange(),
        createdAt = filterData.createdAtRange.toPGFAbsoluteDateRange(),
        createdByList = filterData.createdByUsers.map { user -> (user as UserModel.Build.User).autodeskId },
        responseTypeList = filterData.responseTypes,
        rfiTypeList = filterData.selectedRfiTypes,
        customAttributes = filterData.selectedCustomFieldsMap.map { CustomAttribute(it.key, it.value) },
        voidFilterEnabled = filterData.showVoidRfis,
        orderDirectionAsc = filterData.sortOrderAscending, //if false sort by descending
        orderType = filterData.sortType
      ).flowableList(),
      rfiUserRepository.allRfiUsers(DefaultUserStatuses.allStatuses)
        .flowableList()
        .map { userlist ->
          userlist
            .map { user -> user.toDomainUser(projectUid) }
            .associateBy { user -> user.autodeskId }
        },
        { list, userMap ->
          list.fold(mutableListOf<PGRfiListModel>()) { acc, rfiListModel ->
          acc.apply {
            // Each assignee uid is looked up in the autodeskId map, and any uid not found falls
            // back to createFormerUser before sorting by name. For example, if the assignees are
            // ["u1","u2"] and the map holds only "u1", then u2 appears as a former user, placed
            // wherever its name sorts. The fold fills a mutable list, and toList then returns it
            // as a read-only List for the combiner.
            add(
              rfiListModel.toPGRfiListModel(
                rfiListModel.assignees
                  .map { assigneeUid -> userMap[assigneeUid] ?: createFormerUser(assigneeUid) }
                  .sortByNames(),
                useNewStatusColors = flagBearer.useNewStatusColors
              )
            )
          }
        }.toList()
      }
    )

  /**
   * Streams full RFI details enriched with locations, custom attributes, the user map and the
   * count of official-response attachments. distinctUntilChanged drops consecutive details models
   * that are equal, so an unchanged re-emission does not rebuild the whole chain. For each
   * distinct details model, flatMap starts a new enrichment pipeline. The inner pipelines of
   * earlier details are not cancelled, because flatMap is used rather than switchMap.
   */
  fun getRfiV3(
    rfiUid: AcsRfiUid
  ): Flowable<AcsRfiDetailsModel> {
    // Inside zip, the location list and the custom attributes are each wrapped in Flowable.just,
    // which emits once and completes. Zip pairs items by index and stops once any source is
    // exhausted, so each details emission yields at most one tuple. Later user-list or
    // attachment-count changes alone do not reach the builder until the details stream emits
    // again. getCustomAttributes is called synchronously here, and a null result becomes an empty
    // list.
    return rfiRepository.rfiDetailsForUid(uid = RfiUid(rfiUid.uid))
      .flowable()
      .distinctUntilChanged()
      .flatMap { rfiDetailsModel: RfiDetailsModel ->
        Flowable.zip(
          rfiDetailsModel.lbsIds.map { locId ->
            locationRepository.ggGraphForUid(GGLocationUid(locId), separator = LOCATION_SEPARATOR).maybe()
              .toRFIDomain()
          }.let { Flowable.just(it) },
          Flowable.just(rfiRepository.getCustomAttributes(rfiUid = rfiDetailsModel.uid).orEmpty()),
          rfiUserRepository.allRfiUsers(withStatus = DefaultUserStatuses.allStatuses).flowableList()
            .map { userList ->
              userList
                .map { user -> user.toDomainUser(projectUid) }
                .associateBy { user -> user.autodeskId }
            },
          numberOfORAttachments(rfiDetailsModel.uid)
        ) {
            // The explicit parameter types fix the zip arity at four and pack the values into an
            // NTuple4. A fresh RfiDetailsPublisherBuilder is created for each details model and
            // passed as a bound invoke reference. It receives both the model and this repository,
            // so the builder can call back into the mapping helpers here.
            locationModelList: List<DomainLocation>,
            customAttributes: List<RfiCustomAttributeModel>,
            userModelsMap: Map<String, UserModel.Build.User>,
            submittedORAttachmentsNumber: Long
          ->
          NTuple4(locationModelList, customAttributes, userModelsMap, submittedORAttachmentsNumber)
        }.let { tupleFlowable ->
          tupleFlowable.flatMap(RfiDetailsPublisherBuilder(rfiDetailsModel, this@AcsRfiRepository)::invoke)
        }
      }
  }

  /**
   * Location-consumer entry point. It wraps the plain id in AcsRfiUid and returns the saved
   * location ids of that RFI.
   */
  override fun getListOfSavedLocations(entityUid: String): Flowable<List<String>> {
    return getRfiLocations(AcsRfiUid(entityUid))
  }

  /**
   * Location-consumer entry point that forwards to the private updateLbs, using customId as the
   * identifier string in the operation description. The OperationUid that updateLbs returns is not
   * passed on, because this override returns Unit.
   */
  override fun updateAssignLocations(
    entityUid: String,
    listOfLocationsIds: List<String>,
    customId: String
  ) {
    updateLbs(
      rfiUid = RfiUid(entityUid),
      lbsLocationIds = listOfLocationsIds,
      rfiOperationIdentifierString = customId
    )
  }

  override fun updateFilterLocations(
    entityUid: String,
    listOfLocationNestedElements: List<NestedElement>
  ) {
    // not implemented
  }

  /**
   * Emits the location id strings stored on the RFI. It converts AcsRfiUid to RfiUid through its
   * uid string.
   */
  fun getRfiLocations(
    rfiUid: AcsRfiUid
  ): Flowable<List<String>> {
    return rfiRepository.getRFILocations(rfiUid = RfiUid(rfiUid.uid))
      .flowable()
  }

  /**
   * Streams RFI counts straight from the repository, with no mapping applied.
   */
  fun rfiCount(): Flowable<RfiCountModel> {
    return rfiRepository.rfiCount()
      .flowable()
  }

  /**
   * Turns mixed assignee ids into one list with users first, then roles, then companies. A user id
   * that cannot be resolved becomes a former-user placeholder. Role and company ids that cannot be
   * resolved are dropped by mapNotNull. For example, users ["a"], roles ["r1","r2"] and companies
   * ["c1"], where r2 is unknown, yield [User a, Role r1, Company c1].
   */
  internal fun UsersRolesAndCompanies.toUserModelList(): List<UserModel.Build> {
    // The cast to UserModel.Build lets the former-user fallback share the list's element type, so
    // roles and companies can be added to the same mutable list afterwards.
    return users
      .map { oxygenRfiUserId -> getUserModelFromOxygenId(oxygenRfiUserId) ?: createFormerUser(oxygenRfiUserId) as UserModel.Build }
      .toMutableList()
      .apply {
        addAll(
          roles.mapNotNull { roleId ->
            getRoleModelFromId(roleId)
          }
        )
      }
      .apply {
        addAll(
          companies.mapNotNull { companyId ->
            getCompanyModelFromId(companyId)
          }
        )
      }
  }

  /**
   * Wraps the current user's RFI record through flowableOptional and maps each emission with
   * CurrentUserRfiDetailsMapper.
   */
  fun getCurrentUserRfiDetails(): Flowable<AcsDomainUserMeModel> =
    usersMeRepository.rfiUserMe().flowableOptional().map(CurrentUserRfiDetailsMapper::invoke)

  /**
   * Calls the top-level helper by its fully qualified name, passing this repository's
   * rfiUserRepository and projectUid. The qualified name makes clear that the call goes to that
   * helper rather than to this one-argument member. A null return means the id did not resolve to
   * a user.
   */
  fun getUserModelFromOxygenId(oxygenId: String): UserModel.Build.User? {
    return com.ixlebex.android.domain.acsRfi.getUserModelFromOxygenId(
      oxygenId,
      rfiUserRepository,
      projectUid
    )
  }

  /**
   * Same delegation pattern for roles, resolved through roleRepository.
   */
  fun getRoleModelFromId(id: String): UserModel.Build.Role? {
    return com.ixlebex.android.domain.acsRfi.getRoleModelFromId(
      id,
      roleRepository,
      projectUid
    )
  }

  /**
   * Same delegation pattern for companies, resolved through companyRepository.
   */
  fun getCompanyModelFromId(id: String): UserModel.Build.Company? {
    return com.ixlebex.android.domain.acsRfi.getCompanyModelFromId(
      id,
      companyRepository,
      projectUid
    )
  }

  /**
   * Resolves which users count as assignees for a given status. requiredAssignees is queried three
   * times, once each for USER, COMPANY and ROLE ids, and all three results go into one usersBy
   * query. The workflow type comes from rfiWFType if given, otherwise from the RFI type's own
   * wfType, which may itself be null. list() reads the result synchronously rather than as a
   * stream, and each user is mapped to the domain model for this project.
   */
  fun getUsersForStatus(rfiStatus: RfiStatus, detailsModel: AcsRfiDetailsModel, rfiWFType: RfiWorkflowType? = null) = rfiUserRepository.usersBy(
    uids = detailsModel.rfiDetailsModel.requiredAssignees(
      status = rfiStatus,
      rfiAssigneesType = RfiAssineesType.USER,
      wfType = rfiWFType ?: detailsModel.rfiDetailsModel.type?.wfType
    ).map { OxygenUid(it) },
    companyIds = detailsModel.rfiDetailsModel.requiredAssignees(
      status = rfiStatus,
      rfiAssigneesType = RfiAssineesType.COMPANY,
      wfType = rfiWFType ?: detailsModel.rfiDetailsModel.type?.wfType
    ).map { OxygenUid(it) },
    roleIds = detailsModel.rfiDetailsModel.requiredAssignees(
      status = rfiStatus,
      rfiAssigneesType = RfiAssineesType.ROLE,
      wfType = rfiWFType ?: detailsModel.rfiDetailsModel.type?.wfType
    ).map { OxygenUid(it) }
  ).list()
    .map { it.toDomainUser(projectUid = projectUid) }

  /**
   * Identical to getUsersForStatus except that it takes the raw RfiDetailsModel directly, not the
   * AcsRfiDetailsModel wrapper.
   */
  fun getUsersForStatusMR(rfiStatus: RfiStatus, detailsModel: RfiDetailsModel, rfiWFType: RfiWorkflowType? = null) = rfiUserRepository.usersBy(
    uids = detailsModel.requiredAssignees(
      status = rfiStatus,
      rfiAssigneesType = RfiAssineesType.USER,
      wfType = rfiWFType ?: detailsModel.type?.wfType
    ).map { OxygenUid(it) },
    companyIds = detailsModel.requiredAssignees(
      status = rfiStatus,
      rfiAssigneesType = RfiAssineesType.COMPANY,
      wfType = rfiWFType ?: detailsModel.type?.wfType
    ).map { OxygenUid(it) },
    roleIds = detailsModel.requiredAssignees(
      status = rfiStatus,
      rfiAssigneesType = RfiAssineesType.ROLE,
      wfType = rfiWFType ?: detailsModel.type?.wfType
    ).map { OxygenUid(it) }
  ).list()
    .map { it.toDomainUser(projectUid = projectUid) }

  /**
   * Loads list models for the given uid strings. It resolves each assignee with
   * getUserModelFromOxygenId, one repository lookup per id, instead of a prebuilt user map. Ids
   * that do not resolve become former users. Unlike getListWithFilters, assignees here are not
   * sorted by name.
   */
  override fun getListForIds(uids: List<String>): Flowable<List<PGRfiListModel>> =
    rfiRepository.rfiListModelsForUids(uids.map { RfiUid(it) }).flowableList().map {
      it.map { rfiListModel ->
        rfiListModel.toPGRfiListModel(
          users = rfiListModel.assignees.map { getUserModelFromOxygenId(it) ?: createFormerUser(it) },
          useNewStatusColors = flagBearer.useNewStatusColors
        )
      }
    }

  /**
   * Synchronous read of the active RFI types, ordered by name ascending.
   */
  fun activeRfiType(): List<RfiTypeModel> = rfiTypeRepository.activeRfiType().list().sortedBy { it.name }

  /**
   * Supplies the fourth zip source in getRfiV3. When the orAttachments flag is on, it counts RFI
   * official-response attachments for this RFI.
   */
  private fun numberOfORAttachments(rfiUid: RfiUid): Flowable<Long> {
    return if (flagBearer.orAttachments) {
      attachmentRepository.countAttachmentsForEntity(
        domainEntityId = rfiUid.uidString,
        type = AttachmentType.RFI_OFFICIAL_RESPONSE,
        domain = AttachmentDomain.RFI
      )
    } else {
      // With the flag off, a single 0L keeps the zip in getRfiV3 complete. It emits once and
      // completes, just like the other just sources.
      Flowable.just(0L)
    }
  }

  /**
   * Returns the official-response attachments only when the orAttachmentsPhase2 flag is on, and
   * null otherwise. Callers must therefore treat null as feature disabled, not as zero
   * attachments.
   */
  fun getSubmittedORAttachments(rfiUid: RfiUid): List<AttachmentModel>? {
    return if (flagBearer.orAttachmentsPhase2) {
      // blockingFirst blocks the calling thread until the repository emits its first list.
      attachmentRepository.getAttachmentsByDomainEntity(
        domainEntityId = rfiUid.uidString,
        domain = AttachmentDomain.RFI,
        type = AttachmentType.RFI_OFFICIAL_RESPONSE
      ).blockingFirst()
    } else {
      null
    }
  }

  /* Make changes in RfI */

  fun updateTitle(
    rfiUid: RfiUid,
    title: String,
    rfiOperationIdentifierString: String
  ): OperationUid {
    // Each single-field edit follows the same pattern. The identifier string is formatted into a
    // field-specific string resource as the operation description, a typed RfiUpdateModel variant
    // is sent to updateRfi, and the OperationUid it returns is handed back to the caller.
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_title_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.Title(
        uid = rfiUid,
        title = title
      )
    )
  }

  fun updateQuestion(
    rfiUid: RfiUid,
    question: String,
    rfiOperationIdentifierString: String
  ): OperationUid {
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_question_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.Question(
        uid = rfiUid,
        question = question
      )
    )
  }

  fun updateSuggestedAnswer(
    rfiUid: RfiUid,
    answer: String,
    rfiOperationIdentifierString: String
  ): OperationUid {
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_suggested_answer_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.SuggestedAnswer(
        uid = rfiUid,
        suggestedAnswer = answer
      )
    )
  }

  fun updateLocationDetails(
    rfiUid: RfiUid,
    location: String,
    rfiOperationIdentifierString: String
  ): OperationUid {
    // The free-text location description is edited here. Structured location ids go through
    // updateLbs instead.
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_location_details_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.LocationDetails(
        uid = rfiUid,
        location = location
      )
    )
  }

  fun updateReference(
    rfiUid: RfiUid,
    reference: String,
    rfiOperationIdentifierString: String
  ): OperationUid {
    // The reference field is sent as RfiUpdateModel.Reference, while its description uses the
    // external-id resource string.
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_external_id_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.Reference(
        uid = rfiUid,
        reference = reference
      )
    )
  }

  fun updateDueDate(
    rfiUid: RfiUid,
    dueDate: AbsoluteDateTime,
    rfiOperationIdentifierString: String
  ): OperationUid {
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_due_date_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.DueDate(
        uid = rfiUid,
        dueDate = dueDate
      )
    )
  }

  fun updateCostImpact(
    rfiUid: RfiUid,
    costImpact: RfiCostImpact?,
    rfiOperationIdentifierString: String
  ): OperationUid {
    // costImpact is nullable and is passed through unchanged. The same holds for schedule impact
    // and priority below.
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_cost_impact_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.CostImpact(
        uid = rfiUid,
        costImpact = costImpact
      )
    )
  }

  fun updateScheduleImpact(
    rfiUid: RfiUid,
    scheduleImpact: RfiScheduleImpact?,
    rfiOperationIdentifierString: String
  ): OperationUid {
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_schedule_impact_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.ScheduleImpact(
        uid = rfiUid,
        scheduleImpact = scheduleImpact
      )
    )
  }

  fun updatePriority(
    rfiUid: RfiUid,
    priority: RfiPriority?,
    rfiOperationIdentifierString: String
  ): OperationUid {
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_priority_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.Priority(
        uid = rfiUid,
        priority = priority
      )
    )
  }

  fun updateCategories(
    rfiUid: RfiUid,
    categories: List<RfiCategory>,
    rfiOperationIdentifierString: String
  ): OperationUid {
    // The whole categories list is sent, so callers pass the full desired set rather than a single
    // change.
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_category_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.Categories(
        uid = rfiUid,
        categories = categories
      )
    )
  }

  fun updateDiscipline(
    rfiUid: RfiUid,
    discipline: List<RfiDiscipline>,
    rfiOperationIdentifierString: String
  ): OperationUid {
    // The discipline parameter is a list and maps to the disciplines field of the update model.
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_discipline_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.Disciplines(
        uid = rfiUid,
        disciplines = discipline
      )
    )
  }

  private fun updateLbs(
    rfiUid: RfiUid,
    lbsLocationIds: List<String>,
    rfiOperationIdentifierString: String
  ): OperationUid {
    // Private. The only caller here is updateAssignLocations. It replaces the RFI's location ids
    // with the given list.
    return rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_lbs_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.Location(
        uid = rfiUid,
        locationId = lbsLocationIds
      )
    )
  }

  fun updateCoReviewers(
    rfiUid: RfiUid,
    coReviewersUsers: List<String>?,
    coReviewersRoles: List<String>?,
    coReviewersCompanies: List<String>?,
    rfiOperationIdentifierString: String
  ) {
    // Users, roles and companies are sent as three separate nullable lists. This method returns
    // Unit, so the OperationUid from updateRfi is not passed on. The same holds for the
    // distribution-list, ball-in-court and custom-attribute updates.
    rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_coreviewers_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.CoReviewers(
        uid = rfiUid,
        users = coReviewersUsers,
        roles = coReviewersRoles,
        companies = coReviewersCompanies
      )
    )
  }

  fun updateDistributionList(
    rfiUid: RfiUid,
    distributionListUsers: List<String>?,
    distributionListRoles: List<String>?,
    distributionListCompanies: List<String>?,
    rfiOperationIdentifierString: String
  ) {
    // The distribution list is described to the user with the watchers resource string.
    rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_watchers_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.DistributionList(
        uid = rfiUid,
        users = distributionListUsers,
        roles = distributionListRoles,
        companies = distributionListCompanies
      )
    )
  }

  fun updateBallInCourtList(
    rfiUid: RfiUid,
    ballInCourtList: List<String>,
    status: RfiStatus,
    rfiOperationIdentifierString: String
  ) {
    // Sends the assigned-to list together with the current status, so the repository can interpret
    // the list in the context of that status.
    rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_ball_in_court_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.AssignedToList(
        uid = rfiUid,
        assignedToList = ballInCourtList,
        status = status
      )
    )
  }

  fun removeLastNotRespondedAssignee(
    rfiUid: RfiUid,
    ballInCourtList: List<String>,
    status: RfiStatus,
    rfiOperationIdentifierString: String
  ) {
    // Uses the same ball-in-court description as updateBallInCourtList. It goes through
    // updateRfiStatus with a status model rather than updateRfi, so removing the last
    // non-responding assignee is handled as a status transition.
    rfiRepository.updateRfiStatus(
      operationDescription = context.getString(R.string.edit_rfi_ball_in_court_operation_description, rfiOperationIdentifierString),
      RfiUpdateStatusModel.RemovedLastNotRespondedAssignee(rfiUid, ballInCourtList, status)
    )
  }

  fun updateCustomAttributes(
    rfiUid: RfiUid,
    customAttribute: RfiCustomAttributeModel,
    rfiOperationIdentifierString: String
  ) {
    // Each call sends a single custom attribute model, and it uses the generic edit description.
    rfiRepository.updateRfi(
      operationDescription = context.getString(R.string.edit_rfi_generic_operation_description, rfiOperationIdentifierString),
      RfiUpdateModel.CustomAttributes(
        uid = rfiUid,
        customAttributeModel = customAttribute
      )
    )
  }

  /* Update statuses */
  fun updateV3AnsweredStatus(
    uid: RfiUid,
    status: RfiStatus,
    rfiOperationIdentifierString: String
  ) {
    // Sends StatusWithComment without a comment argument. updateStatusInReopen uses the same model
    // but passes a comment.
    rfiRepository.updateRfiStatus(
      operationDescription = context.getString(R.string.edit_rfi_status_operation_description, rfiOperationIdentifierString),
      RfiUpdateStatusModel.StatusWithComment(
        uid = uid,
        status = status
      )
    )
  }

  fun updateAnsweredManagerStatus(
    uid: RfiUid,
    status: RfiStatus,
    officialResponse: String,
    orStatus: RfiOfficialResponseStatus,
    aggregatedResponseIds: List<String>?,
    officialResponseActors: List<OxygenUid>?,
    rfiOperationIdentifierString: String
  ) {
    // Carries the official response text, its status, the aggregated response ids and the response
    // actors along with the new status. The nullable lists are passed through as they are.
    rfiRepository.updateRfiStatus(
      operationDescription = context.getString(R.string.edit_rfi_status_operation_description, rfiOperationIdentifierString),
      RfiUpdateStatusModel.StatusWithResponse(
        uid = uid,
        status = status,
        officialResponse = officialResponse,
        officialResponseStatus = orStatus,
        aggregatedResponseIds = aggregatedResponseIds,
        officialResponseActors = officialResponseActors
      )
    )
  }

  fun updateSubmittedStatus(
    uid: RfiUid,
    assignedTo: List<String>,
    dueDate: AbsoluteDateTime?,
    rfiTypeUid: RfiTypeUid?,
    rfiOperationIdentifierString: String
  ) {
    // The submit transition sends the assignees and may also set the due date and the RFI type in
    // the same call.
    rfiRepository.updateRfiStatus(
      operationDescription = context.getString(R.string.edit_rfi_status_operation_description, rfiOperationIdentifierString),
      RfiUpdateStatusModel.Submitted(
        uid = uid,
        assignedTo = assignedTo,
        dueDate = dueDate,
        rfiTypeId = rfiTypeUid
      )
    )
  }

  fun updateClosedStatusV3(
    uid: RfiUid,
    distributionListUsers: List<String>?,
    distributionListRoles: List<String>?,
    distributionListCompanies: List<String>?,
    comment: String?,
    officialResponse: String?,
    officialResponseStatus: RfiOfficialResponseStatus?,
    aggregatedResponseIds: List<String>?,
    aggregatedResponseAttachments:List<AggregatedAttachmentsIDs>?,
    officialResponseActors: List<OxygenUid>?,
    closedById: String?,
    rfiOperationIdentifierString: String
  ) {
    // The close transition bundles the distribution list, comment, official response data,
    // aggregated attachments and closedById. Each of these may be null and is forwarded unchanged.
    rfiRepository.updateRfiStatus(
      operationDescription = context.getString(R.string.edit_rfi_status_operation_description, rfiOperationIdentifierString),
      RfiUpdateStatusModel.Closed(
        uid = uid,
        distributionListUsers = distributionListUsers,
        distributionListRoles = distributionListRoles,
        distributionListCompanies = distributionListCompanies,
        comment = comment,
        officialResponse = officialResponse,
        closedById = closedById,
        officialResponseStatus = officialResponseStatus,
        aggregatedResponseIds = aggregatedResponseIds,
        aggregatedResponseAttachments = aggregatedResponseAttachments,
        officialResponseActors = officialResponseActors
      )
    )
  }

  fun updateStatusInReopen(
    uid: RfiUid,
    status: RfiStatus,
    comment: String?,
    rfiOperationIdentifierString: String
  ) {
    // Reopening sends the target status with an optional comment.
    rfiRepository.updateRfiStatus(
      operationDescription = context.getString(R.string.edit_rfi_status_operation_description, rfiOperationIdentifierString),
      RfiUpdateStatusModel.StatusWithComment(
        uid = uid,
        status = status,
        comment = comment
      )
    )
  }

  fun updateOpenRev1Status(
    uid: RfiUid,
    status: RfiStatus,
    assignedTo: List<String>,
    customIdentifier: String?,
    coReviewersUsers: List<String>?,
    coReviewersRoles: List<String>?,
    coReviewersCompanies: List<String>?,
    distributionListUsers: List<String>?,
    distributionListRoles: List<String>?,
    distributionListCompanies: List<String>?,
    dueDate: AbsoluteDateTime?,
    rfiTypeUid: RfiTypeUid?,
    rfiOperationIdentifierString: String
  ) {
    // The first-review open transition can set assignees, a custom identifier, co-reviewers, the
    // distribution list, the due date and the RFI type in one status update.
    rfiRepository.updateRfiStatus(
      operationDescription = context.getString(R.string.edit_rfi_status_operation_description, rfiOperationIdentifierString),
      RfiUpdateStatusModel.Open(
        uid = uid,
        status = status,
        assignedTo = assignedTo,
        customIdentifier = customIdentifier,
        coReviewersUsers = coReviewersUsers,
        coReviewersRoles = coReviewersRoles,
        coReviewersCompanies = coReviewersCompanies,
        distributionListUsers = distributionListUsers,
        distributionListRoles = distributionListRoles,
        distributionListCompanies = distributionListCompanies,
        dueDate = dueDate,
        rfiTypeId = rfiTypeUid
      )
    )
  }

  fun updateOpenRev2Status(
    uid: RfiUid,
    assignedTo: List<String>,
    coReviewersUsers: List<String>?,
    coReviewersRoles: List<String>?,
    coReviewersCompanies: List<String>?,
    rfiOperationIdentifierString: String
  ) {
    // The second-review open transition carries only the assignees and co-reviewers.
    rfiRepository.updateRfiStatus(
      operationDescription = context.getString(R.string.edit_rfi_status_operation_description, rfiOperationIdentifierString),
      RfiUpdateStatusModel.OpenRev2(
        uid = uid,
        assignedTo = assignedTo,
        coReviewersUsers = coReviewersUsers,
        coReviewersRoles = coReviewersRoles,
        coReviewersCompanies = coReviewersCompanies
      )
    )
  }

  fun returnToReview(
    uid: RfiUid,
    status: RfiStatus,
    returnForReviewerList: List<String>,
    coReviewersUsers: List<String>?,
    coReviewersRoles: List<String>?,
    coReviewersCompanies: List<String>?,
    distributionListUsers: List<String>?,
    distributionListRoles: List<String>?,
    distributionListCompanies: List<String>?,
    dueDate: AbsoluteDateTime?,
    comment: String?,
    rfiOperationIdentifierString: String
  ) {
    // Returning for review names the reviewers to return to, and can also reset the co-reviewers,
    // the distribution list, the due date and the comment.
    rfiRepository.updateRfiStatus(
      operationDescription = context.getString(R.string.edit_rfi_status_operation_description, rfiOperationIdentifierString),
      RfiUpdateStatusModel.ReturnToReview(
        uid = uid,
        status = status,
        returnForReviewerList = returnForReviewerList,
        coReviewersUsers = coReviewersUsers,
        coReviewersRoles = coReviewersRoles,
        coReviewersCompanies = coReviewersCompanies,
        distributionListUsers = distributionListUsers,
        distributionListRoles = distributionListRoles,
        distributionListCompanies = distributionListCompanies,
        dueDate = dueDate,
        comment = comment
      )
    )
  }

  /**
   * Builds the report request for the whole project. The locale is fixed to "en" and
   * notifications are never skipped.
   */
  fun createRfiReport(
    rfiOperationIdentifierString: String? = null,
    title: String,
    embedReferences: Boolean,
    format: Format = Format.PDF,
    template: Template = Template.DETAIL,
    filters: List<RfiFilter>,
    sort: String? = null
  ) {
    // A non-null identifier selects the single-RFI report description with that identifier filled
    // in. A null identifier selects the summary-report description. A non-null sort string becomes
    // a one-element list, and a null sort is sent as null.
    rfiRepository.createRfiReport(
      description =
        rfiOperationIdentifierString?.let {
          context.getString(R.string.create_single_rfi_report_operation_description, it)
        } ?: context.getString(R.string.create_summary_rfi_report_operation_description),
      projectUid = projectUid,
      requestBody = GGRfiReportRequestBody(
        format = format.format,
        locale = "en",
        service = Service.RFIS.service,
        skipNotifications = false,
        template = template.template,
        title = title,
        options = RfiOptions(
          custom = RfiCustom(embedReferences = embedReferences),
          filter = filters,
          sort = sort?.let { listOf(sort) }
        )
      )
    )
  }

  /**
   * Unlike the other writes, this returns the new response's RfiResponseUid, not an OperationUid.
   */
  fun createRfiResponse(
    model: CreateRfiResponseModel,
    rfiOperationIdentifierString: String
  ): RfiResponseUid =
    rfiResponseRepository.createRfiResponse(
      operationDescription = context.getString(R.string.create_new_rfi_response_operation_description, rfiOperationIdentifierString),
      createRfiresponseModel = model
    )

  fun updateRfiResponse(
    model: UpdateRfiResponseModel,
    rfiOperationIdentifierString: String
  ): OperationUid {
    // Edits an existing response through rfiResponseRepository and returns the OperationUid of
    // that edit.
    return rfiResponseRepository.updateRfiResponse(
      operationDescription = context.getString(R.string.edit_rfi_response_operation_description, rfiOperationIdentifierString),
      editRfiresponseModel = model
    )
  }

  companion object {
    /**
     * Passed to ggGraphForUid in getRfiV3 as the separator between location graph levels, so a
     * path of "A" then "B" is joined as "A > B".
     */
    const val LOCATION_SEPARATOR = " > "
  }
}
