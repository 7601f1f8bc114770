package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import com.ixlebex.pgfoundation.utility.Optional

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class IssueTransformCollector(private val collector: FlowCollector<IssueModel>,
                              private val repository: IssuesRepository,
                              private val issueUid: String,
                              private val transactionId: String) :
        FlowCollector<Optional<GGIssueModel>> {

  override suspend fun emit(value: Optional<GGIssueModel>) = collector.emit(
      value.fold(IssueModel(IssueUid(""), "")) { issue ->
        val assignees = issue.getAssignees(
                repository.getUsersList(),
                repository.getRolesList(),
                repository.getCompaniesList())
        val watchers = issue.getWatchers(
                repository.getUsersList(),
                repository.getRolesList(),
                repository.getCompaniesList())
        // fetch associated type domain model
        val issueTypeModel = issue.typeUid?.let { typeUid ->
          repository.issueTypeRepository.getIssueType(typeUid)
              .maybe()
              ?.let { typeModel -> typeModel.toDomain() }
        }
        val issueRootCauseModel = issue.rootCauseUid?.let { rootCauseUid ->
          repository.rootCauseRepository.getRootCause(rootCauseUid)
              .maybe()
              ?.let { rootCauseModel -> rootCauseModel.toDomain() }
        }
        // The result is null when the issue has no type or its type wasn't found. Otherwise
        // category-level definitions come first, then type-level ones, each group sorted by
        // mappedOrder. For example, category mappings with orders 2 and 1 and a type mapping with
        // order 0 give the order category 1, category 2, type 0. Definitions that maybe() returns
        // as null are removed by filterNotNull.
        val customFieldDefinitionList = issueTypeModel?.run {
          (repository.issueCustomFieldMappingRepository.forIssueCategoryUid(categoryUid.fromDomain())
              .list()
              .sortedBy { mapping -> mapping.mappedOrder }
              .map { mapping ->
                repository.issueCustomFieldDefinitionRepository.forDefinitionUid(mapping.fieldDefinitionUid)
                    .maybe()
              } +
              repository.issueCustomFieldMappingRepository.forIssueTypeUid(uid.fromDomain())
                  .list()
                  .sortedBy { mapping -> mapping.mappedOrder }
                  .map { mapping ->
                    repository.issueCustomFieldDefinitionRepository.forDefinitionUid(mapping.fieldDefinitionUid)
                        .maybe()
                  })
              .filterNotNull()
        }
        // Any exception from the placement lookup is logged and replaced by None, so the issue is
        // still built and emitted.
        val placementType = try {
          repository.getPlacementType(issueUid, issue)
        } catch (e: Exception) {
          Timber.e("Issues placement - error getting placement type for issue uid: $issueUid")
          IssuePlacementType.None
        }
        val domainIssue = issue.toDomain(issueTypeModel,
                assignees,
                watchers,
                issueRootCauseModel,
                customFieldDefinitionList,
                placementType)
        Timber.i("Finishing 'getIssue' transaction - " +
                "transactionId:$transactionId issueId:${domainIssue.uid}")
        domainIssue
                })
}
