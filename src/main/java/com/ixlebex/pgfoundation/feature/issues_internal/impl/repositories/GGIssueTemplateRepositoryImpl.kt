/*
 * Keeps issue templates in the project database and turns a stored template into a new issue. Read
 * paths return query objects. They map each template row through ggIssueTemplateMapper, or map
 * category/type rows that carry a JSON array of templates through ggIssueTemplateTypeMapper.
 * Create paths go through getCreatableFromTemplate, which combines the template with user, role,
 * company, permission and feature-flag data into a GGIssueCreatable. That creatable is wrapped in
 * a push operation and queued, and the issue's assignee, watcher and custom-field rows are then
 * written locally. getIssueStatus and getDate fill in the status and the start and due dates of
 * that creatable.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDraftModel
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toAnnotationCreatable
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueListTemplateModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueTemplateModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueTemplateTypeModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.toGGIssueAction
import com.ixlebex.pgfoundation.feature.issues.models.permissions.toGGIssueAttribute
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplate
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplateQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTemplateRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateGGIssueOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateIssueBoundAnnotationOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueCreatable
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.IssueBoundAnnotationCreatable
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueTemplateJson
import kotlinx.datetime.plus
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.serializer

/**
 * The push consumer is reached through a provider that is called at each create, so the consumer
 * is looked up at call time rather than held from construction.
 */
internal class GGIssueTemplateRepositoryImpl(
  projectUid: ProjectUid,
  private val pushOperationConsumerProvider: () -> PushOperationConsumer,
  private val issueTemplateQueries: GGIssueTemplateQueries,
  private val userRepository: UserRepository,
  private val roleRepository: RoleRepository,
  private val companyRepository: CompanyRepository,
  private val issueRepository: GGIssueRepositoryImpl,
  private val issueAssigneeRepository: GGIssueAssigneeRepositoryImpl,
  private val issueCustomFieldsRepository: GGIssueCustomFieldRepositoryImpl,
  private val permissionRepository: GGIssuePermissionRepository,
  private val typeRepository: GGIssueTypeRepository,
  private val issueBoundAnnotationRepository: IssueBoundAnnotationRepositoryImpl,
  private val forgeAPIEnvironment: ForgeAPIEnvironment,
  private val projectFeatureFlagStore: ProjectFeatureFlagsStore,
  private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : ProjectScopedRepository<GGIssueTemplate>(projectUid), Upsertable<GGIssueTemplate>,
  Deletable<GGIssueTemplateUid>, GGIssueTemplateRepository {
  /**
   * The generated queries object acts as the transacter, so chunkedTransaction and other
   * base-class transactions run against the same database as the template queries.
   */
  override val transacter: Transacter
    get() = issueTemplateQueries

  /**
   * Row mapper for single-template queries: it converts raw columns into a GGIssueTemplateModel,
   * resolving custom-field types and permission strings on the way.
   */
  private fun ggIssueTemplateMapper(
    uid: GGIssueTemplateUid,
    title: String,
    description: String?,
    status: String?,
    isPublished: Boolean?,
    categoryUid: GGIssueCategoryUid?,
    typeUid: GGIssueTypeUid?,
    rootCauseUid: GGRootCauseUid?,
    assigneeId: OxygenUid?,
    watcherIds: List<OxygenUid>,
    daysTilStartDate: Long?,
    daysTilDueDate: Long?,
    locationUid: GGLocationUid?,
    locationDetails: String?,
    customFields: List<CustomFieldJson>,
    isActive: Boolean?,
    numberOfIssues: Long?,
    permittedActions: List<String>,
    permittedAttributes: List<String>,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?
  ): GGIssueTemplateModel {

    val modelProjectUid: ProjectUid = projectUid
    // A null type uid is replaced by a newly constructed GGIssueTypeUid, so the model's typeUid is
    // never null.
    val modelTypeUid: GGIssueTypeUid = typeUid ?: GGIssueTypeUid()
    // A type string equal to an enum constant's name in any letter case selects that constant. A
    // null type also maps to unknown.
    val customFieldModels = customFields.map {
      GGIssueCustomFieldModel(
        fieldDefinitionUid = it.fieldDefinitionUid,
        value = it.value,
        // unrecognised type names fall back to unknown
        type = it.type?.let { typeName ->
          GGIssueCustomFieldDataType.values().firstOrNull { dataType ->
            dataType.name.equals(typeName, ignoreCase = true)
          } ?: GGIssueCustomFieldDataType.unknown
        } ?: GGIssueCustomFieldDataType.unknown,
        title = it.title
      )
    }
    // Each permission string is converted one-to-one, so the model keeps the order and the
    // duplicates of the stored lists.
    val permitActions = permittedActions.map {
      it.toGGIssueAction()
    }
    val permitAttributes = permittedAttributes.map {
      it.toGGIssueAttribute()
    }

    return GGIssueTemplateModel(
      uid = uid,
      projectUid = modelProjectUid,
      typeUid = modelTypeUid,
      title = title,
      description = description,
      status = status,
      isPublished = isPublished,
      categoryUid = categoryUid,
      rootCauseUid = rootCauseUid,
      assigneeId = assigneeId,
      watcherIds = watcherIds,
      daysTilStartDate = daysTilStartDate,
      daysTilDueDate = daysTilDueDate,
      locationUid = locationUid,
      locationDetails = locationDetails,
      customFields = customFieldModels,
      isActive = isActive,
      numberOfIssues = numberOfIssues,
      permittedActions = permitActions,
      permittedAttributes = permitAttributes,
      createdAt = createdAt,
      createdBy = createdBy,
      updatedAt = updatedAt,
      updatedBy = updatedBy,
      deletedAt = deletedAt,
      deletedBy = deletedBy
    )
  }

  /**
   * Row mapper for category/type listings. templateJson is a JSON array holding that type's
   * templates, and only their summary fields are kept.
   */
  private fun ggIssueTemplateTypeMapper(
    categoryUid: GGIssueCategoryUid,
    categoryName: String,
    typeUid: GGIssueTypeUid,
    typeName: String,
    isActive: Boolean,
    templateJson: String,
  ): GGIssueTemplateTypeModel {
    // Elements that are null all the way down are dropped before decoding, so a type with no
    // templates yields an empty list. If the text is not a JSON array, jsonArray throws
    // IllegalArgumentException.
    val ggIssueTemplateList = PG_JSON.parseToJsonElement(templateJson).jsonArray.map { value ->
      if (value.recursiveIsObjNull()) null else value
    }.mapNotNull {
      it?.let {
        PG_JSON.decodeFromJsonElement(serializer<GGIssueTemplateJson>(), it)
      }
    }
    val listTemplates = ggIssueTemplateList.map {
      GGIssueListTemplateModel(
        uid = it.uid,
        title = it.title,
        isActive = it.isActive,
        categoryUid = it.categoryUid,
        status = it.status
      )
    }
    return GGIssueTemplateTypeModel(
      categoryUid,
      categoryName,
      typeUid,
      typeName,
      isActive,
      listTemplates
    )
  }

  /**
   * Writes a single template row. Bulk removal goes through the list overload of delete below.
   */
  override fun upsert(item: GGIssueTemplate) {
    issueTemplateQueries.upsert(item)
  }

  override fun delete(key: GGIssueTemplateUid) {
    issueTemplateQueries.delete(listOf(key))
  }

  /**
   * The mapped query is built before the filter is attached. The filter runs on each result the
   * source emits.
   */
  override fun all(): ListQuery<GGIssueTemplateTypeModel> {
    val ggIssueQueriesAllQuery = issueTemplateQueries.selectAllIssueTemplates(
      mapper = this::ggIssueTemplateTypeMapper
    )
    // Filter out templates whose status the current user is not permitted to use,
    // then drop types that are left without templates
    val userPermissions = permissionRepository.userPermissions()

    return ListQuery(
      querySource = QuerySource.ListTransformQuerySource(ggIssueQueriesAllQuery.asQuerySource()) { unfilteredTemplates ->
        val userPermissionStatuses: List<String>? = userPermissions.maybe()?.third
        // For example, with permitted statuses ["open"], a type holding templates with statuses
        // open and draft keeps only the open one.
        val filteredStatusTemplates = unfilteredTemplates.map { template ->
          val filteredTypeTemplates = template.types.filter { githubTypeTemplate ->
            (userPermissionStatuses == null || userPermissionStatuses.contains(
              githubTypeTemplate.status
            ))
          }
          template.copy(types = filteredTypeTemplates)
        }
        // A type whose templates were all filtered out is removed, so callers never receive empty
        // type groups.
        filteredStatusTemplates.filter { filteredTypeTemplates -> filteredTypeTemplates.types.isNotEmpty() }
      }
    )
  }

  /**
   * Deletes many templates through the base class's chunkedTransaction, which passes the uids to
   * the delete query in batches.
   */
  fun delete(uids: List<GGIssueTemplateUid>) = chunkedTransaction(
    list = uids,
    query = issueTemplateQueries::delete,
  )

  /**
   * Emits the mapped template, or no value if the uid has no row, which makes maybe() return null
   * in getCreatableFromTemplate.
   */
  override fun templateByUid(uid: GGIssueTemplateUid) = OneQuery(
    issueTemplateQueries.forGGIssueTemplateUid(uid = uid, mapper = this::ggIssueTemplateMapper)
  )

  /**
   * The custom fields from the template are copied to the new issue.
   */
  override fun createIssueFromTemplate(
    description: String,
    newIssueUid: GGIssueUid,
    templateUid: GGIssueTemplateUid,
    locationUid: GGLocationUid?
  ): OperationUid? {
    // The location is overridden only when a non-null one is passed. Passing null keeps the
    // template's own location.
    return getCreatableFromTemplate(
      newIssueUid = newIssueUid,
      templateUid = templateUid,
      overrideLocation = locationUid != null,
      locationUid = locationUid
    )?.let {
      // Reached only when the template exists. Otherwise nothing is queued or written and the
      // method returns null.
      val ggIssueCreateOperation = CreateGGIssueOperation(
        localizedDescription = description,
        creatable = it,
        repository = this.issueRepository,
        forgeAPIEnvironment = this.forgeAPIEnvironment,
        projectFeatureFlagStore = this.projectFeatureFlagStore,
        downloadSyncStateRepository = this.downloadSyncStateRepository
      )
      // The create operation is queued first. The assignee, watcher and custom-field rows are then
      // written under the new issue's uid.
      this.pushOperationConsumerProvider()
        .add(operation = ggIssueCreateOperation)
      upsertAssignee(it)
      upsertWatchers(it)
      upsertCustomFields(it)
      ggIssueCreateOperation
    }?.uid
  }

  override fun createIssueAnnotationFromTemplate(
    description: String,
    annotation: PgbsAnnotation,
    draftingContext: DraftingContext,
    newIssueUid: GGIssueUid,
    templateUid: GGIssueTemplateUid,
    overrideLocation: Boolean,
    locationUid: GGLocationUid?
  ): OperationUid? {
    // The annotation creatable is always built. If the template lookup returns null, it is
    // discarded and the result is null.
    return AnnotationDraftModel(
      annotation = annotation,
      draftingContext = draftingContext
    ).toAnnotationCreatable().let { annotationCreatable ->
      getCreatableFromTemplate(
        newIssueUid = newIssueUid,
        templateUid = templateUid,
        overrideLocation = overrideLocation,
        locationUid = locationUid
      )?.let { ggIssueCreatable ->
        CreateIssueBoundAnnotationOperation(
          localizedDescription = description,
          creatable = IssueBoundAnnotationCreatable(
            issue = ggIssueCreatable,
            annotation = annotationCreatable
          ),
          repository = this.issueBoundAnnotationRepository,
          forgeAPIEnvironment = this.forgeAPIEnvironment,
          projectFeatureFlagStore = this.projectFeatureFlagStore,
          downloadSyncStateRepository = this.downloadSyncStateRepository
        ).also {
          // Same follow-up as createIssueFromTemplate, but the queued operation creates the issue
          // and its annotation together.
          pushOperationConsumerProvider().add(operation = it)
          upsertAssignee(ggIssueCreatable)
          upsertWatchers(ggIssueCreatable)
          upsertCustomFields(ggIssueCreatable)
        }
      }
    }?.uid
  }

  /**
   * Writes one custom-field row per entry, keyed by the new issue uid. An empty list writes
   * nothing.
   */
  fun upsertCustomFields(createableIssue: GGIssueCreatable) {
    createableIssue.customFields.forEach {
      issueCustomFieldsRepository.upsert(
        GGIssueCustomField(
          fieldDefinitionUid = it.fieldDefinitionUid,
          value_ = it.value,
          type = it.type,
          title = it.title,
          issueUid = createableIssue.uid
        )
      )
    }
  }

  fun upsertAssignee(createableIssue: GGIssueCreatable) {
    // Both values must be present. The enum is stored through toString, which for an enum without
    // an override is its constant name.
    if (createableIssue.assignedToUid != null && createableIssue.assignedToType != null) {
      issueAssigneeRepository.upsert(
        GGIssueAssignee(
          assignedToUid = createableIssue.assignedToUid,
          assignedToType = createableIssue.assignedToType.toString(),
          issueUid = createableIssue.uid
        )
      )
    }
  }

  fun upsertWatchers(createableIssue: GGIssueCreatable) {
    // Watcher persistence is delegated to the issue repository together with the new issue uid.
    issueRepository.saveIssueWatcherObjectsFromOldList(watchers = createableIssue.watchers, ggIssueUid = createableIssue.uid)
  }

  /**
   * Builds the creatable without side effects. It returns null when the template is missing,
   * although the user, role and company lookups still run.
   */
  fun getCreatableFromTemplate(
    newIssueUid: GGIssueUid,
    templateUid: GGIssueTemplateUid,
    overrideLocation: Boolean = false,
    locationUid: GGLocationUid? = null
  ): GGIssueCreatable? {
    val dbTemplate = templateByUid(templateUid).maybe()
    val dbAssignee = dbTemplate?.assigneeId?.let { userRepository.getUserByOxygenUid(it).maybe() }
    val dbAuthor = userRepository.currentUser().maybe()
    // The creator id is the current user's id string, and it is null when no current user is
    // stored.
    val dbAuthorAutodeskId = dbAuthor?.autodeskId?.uidString

    //Note: the template assigneeId can be a userOxygenUid, roleUID, or companyUID
    val dbRole = dbTemplate?.assigneeId?.let {
      roleRepository.byMemberGroupId(it).maybe()
    }
    val dbCompany = dbTemplate?.assigneeId?.let {
      companyRepository.byMemberGroupId(it).maybe()
    }
    // The status is computed from the template before the permission checks below.
    val dbStatus = getIssueStatus(dbTemplate)

    //User role permissions
    val userPermissions = permissionRepository.userPermissions().maybe()
    // Missing permission data falls back to empty lists, which means no assignee is copied.
    // userPermissions() is (attributes, actions, statuses).
    val permittedAttributeList: List<String> = userPermissions?.first ?: listOf()
    val permittedActionsList: List<String> = userPermissions?.second ?: listOf()
    val permittedStatusesList: List<String> = userPermissions?.third ?: listOf()

    // The template's single assignee id is checked as a user first, then as a role, then as a
    // company, and the first match sets the type.
    val assigneeType: GGIssueAssigneeTypeEnum? = when {
      dbAssignee != null -> {
        GGIssueAssigneeTypeEnum.USER
      }
      dbRole != null -> {
        GGIssueAssigneeTypeEnum.ROLE
      }
      dbCompany != null -> {
        GGIssueAssigneeTypeEnum.COMPANY
      }
      else -> {
        null
      }
    }

    // The assign_same_company check runs before assign_all, so a user holding both permissions
    // gets the stricter rule.
    val assigneeOxygenUid: OxygenUid? = when {
      permittedActionsList.contains(
        "ASSIGN_SAME_COMPANY".lowercase()
      ) -> {
        // The id is copied only when the assignee resolved to a user whose company memberGroupId
        // equals the author's. Role and company assignees therefore yield null in this branch.
        dbAuthor?.company?.memberGroupId?.let { memberGroupId ->
          dbAssignee?.company?.memberGroupId?.takeIf { it == memberGroupId }?.let {
            dbTemplate?.assigneeId
          }
        }
      }
      permittedActionsList.contains(
        "ASSIGN_ALL".lowercase()
      ) -> {
        // Any resolved or unresolved template assignee id is copied. For example, a role assignee
        // with assign_all gives type ROLE and the role's id.
        dbTemplate?.assigneeId?.let { it }
      }
      else -> {
        null
      }
    }

    // Due and start dates are offsets in days from today. Custom fields carry over only the
    // definition uid and the value.
    return dbTemplate?.let {
      val createableIssue = GGIssueCreatable(
        uid = newIssueUid,
        title = it.title,
        typeUid = it.typeUid,
        status = dbStatus,
        permittedAttributes = permittedAttributeList,
        permittedActions = permittedActionsList,
        permittedStatuses = permittedStatusesList,
        rootCauseUid = it.rootCauseUid,
        description = it.description,
        //the assignee is only set when both its uid and its type are known
        assignedToType = assigneeType?.takeIf {
          assigneeOxygenUid != null
        },
        assignedToUid = assigneeOxygenUid?.takeIf {
          assigneeType != null
        },
        dueDate = it.daysTilDueDate?.let { days ->
          getDate(days)
        },
        startDate = it.daysTilStartDate?.let { days ->
          getDate(days)
        },
        createdBy = dbAuthorAutodeskId,
        locationUid = if (overrideLocation) {
          locationUid
        } else {
          it.locationUid
        },
        locationDetails = it.locationDetails,
        customFields = it.customFields.map { dbCustomField ->
          CustomFieldJson(
            fieldDefinitionUid = dbCustomField.fieldDefinitionUid,
            value = dbCustomField.value
          )
        },
        watchers = it.watcherIds
      )
      createableIssue
    }
  }

  /**
   * With the required-fields flag off, the template's status is used, or "open" when it has none.
   */
  private fun getIssueStatus(dbTemplate: GGIssueTemplateModel?): String = if (
    projectFeatureFlagStore.booleanValueForProjectFlag(
      flag = IxleBexProjectFeatureFlag.ISSUES_REQUIRED_FIELDS
    ).not()
  ) {
    dbTemplate?.status ?: "OPEN".lowercase()
  } else {
    (dbTemplate?.typeUid?.let {
      typeRepository.getIssueType(it).maybe()
    }?.fieldsMetadataToJson?.filter {
      it.isRequired
    } ?: listOf()).let {
      // Required fields are checked in metadata order, and the first one the template leaves empty
      // returns "draft" immediately.
      it.forEach { fieldMetaDataModel ->
        when {
          fieldMetaDataModel.fieldId == DefinedFields.DESCRIPTION.id -> {
            if (dbTemplate?.description.isNullOrBlank()) {
              return@getIssueStatus "DRAFT".lowercase()
            }
          }

          fieldMetaDataModel.fieldId == DefinedFields.START_DATE.id -> {
            if (dbTemplate?.daysTilStartDate == null) {
              return@getIssueStatus "DRAFT".lowercase()
            }
          }

          fieldMetaDataModel.fieldId == DefinedFields.DUE_DATE.id -> {
            if (dbTemplate?.daysTilDueDate == null) {
              return@getIssueStatus "DRAFT".lowercase()
            }
          }

          fieldMetaDataModel.fieldId == DefinedFields.ASSIGNED_TO.id -> {
            if (dbTemplate?.assigneeId == null) {
              return@getIssueStatus "DRAFT".lowercase()
            }
          }

          fieldMetaDataModel.fieldId == DefinedFields.WATCHERS.id -> {
            if (dbTemplate?.watcherIds.isNullOrEmpty()) {
              return@getIssueStatus "DRAFT".lowercase()
            }
          }

          fieldMetaDataModel.fieldId == DefinedFields.LOCATION.id -> {
            if (dbTemplate?.locationUid == null) {
              return@getIssueStatus "DRAFT".lowercase()
            }
          }

          fieldMetaDataModel.fieldId == DefinedFields.LOCATION_DETAILS.id -> {
            if (dbTemplate?.locationDetails.isNullOrBlank()) {
              return@getIssueStatus "DRAFT".lowercase()
            }
          }

          fieldMetaDataModel.fieldId == DefinedFields.ROOT_CAUSE.id -> {
            if (dbTemplate?.rootCauseUid == null) {
              return@getIssueStatus "DRAFT".lowercase()
            }
          }

          else -> {
            // A required field whose id matches none of the branches above, including the
            // REFERENCES id, is looked up among the template's custom fields by definition uid.
            val customField =
              dbTemplate?.customFields?.find { it.fieldDefinitionUid.uidString == fieldMetaDataModel.fieldId }
            // a missing custom field or a blank value makes the issue a draft
            if (customField == null || customField.value.isNullOrBlank()) {
              return@getIssueStatus "DRAFT".lowercase()
            }
          }
        }
      }

      // Every required field is filled, so the template's status or "open" is used.
      dbTemplate?.status ?: "OPEN".lowercase()
    }
  }

  /**
   * The paging source asks for a total count and then fetches pages by limit and offset, each
   * converted from Int to Long for the query.
   */
  override fun allTemplatesPaginated(pageSize: Int): PagingQueryDataSource<GGIssueTemplateTypeModel> =
    PagingQueryDataSource(
      pageSize = pageSize,
      countQuery = issueTemplateQueries.paginationTotalCount()
    ) { queryPage ->
      issueTemplateQueries.selectAllTemplatesTypePaginated(
        limit = queryPage.limit.toLong(),
        offset = queryPage.offset.toLong(),
        mapper = this@GGIssueTemplateRepositoryImpl::ggIssueTemplateTypeMapper
      )
    }

  /**
   * The escaped search text is passed to both the count query and the page query, so the total
   * matches the pages returned.
   */
  override fun searchTemplatesPaginated(
    searchQuery: String,
    pageSize: Int
  ): PagingQueryDataSource<GGIssueTemplateTypeModel> =
    PagingQueryDataSource(
      pageSize = pageSize,
      countQuery = issueTemplateQueries.paginationTemplateTypeSearch(
        searchQuery = searchQuery.escapePercentAndUnderscore()
      )
    ) { queryPage ->
      issueTemplateQueries.searchTemplatesTypePaginated(
        searchQuery = searchQuery.escapePercentAndUnderscore(),
        limit = queryPage.limit.toLong(),
        offset = queryPage.offset.toLong(),
        mapper = this@GGIssueTemplateRepositoryImpl::ggIssueTemplateTypeMapper
      )
    }

  /**
   * Escapes LIKE wildcards with a backslash. For example, "50%_done" becomes "50\%\_done", and a
   * null receiver becomes an empty string.
   */
  private fun String?.escapePercentAndUnderscore(): String =
    this?.replace("%", "\\%")?.replace("_", "\\_") ?: ""

  /**
   * Fixed field ids that getIssueStatus compares against each required field's fieldId. Every
   * other id is treated as a custom field.
   */
  enum class DefinedFields(val id: String) {
    DESCRIPTION("description"),
    REFERENCES("relationships"),
    ASSIGNED_TO("assignedTo"),
    WATCHERS("watchers"),
    START_DATE("startDate"),
    DUE_DATE("dueDate"),
    LOCATION("locationId"),
    LOCATION_DETAILS("locationDetails"),
    ROOT_CAUSE("rootCauseId")
  }

  /**
   * Takes today's date from the part of the current database timestamp before the first "T", then
   * adds the given number of days.
   */
  private fun getDate(days: Long): RelativeDate {
    val split = AbsoluteDateTime.now().databaseString().split("T")
    val relative = RelativeDate(split[0])
    val today = kotlinx.datetime.LocalDate(
      year = relative.year,
      monthNumber = relative.month,
      dayOfMonth = relative.day
    )

    // Calendar arithmetic rolls over month ends. For example, the 30th of a 30-day month plus 3
    // days gives the 3rd of the next month, and negative days go backwards.
    val endDate = today.plus(days, kotlinx.datetime.DateTimeUnit.DAY)
    return RelativeDate(endDate.toString())
  }
}
