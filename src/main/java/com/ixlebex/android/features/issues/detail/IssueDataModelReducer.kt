/*
 * Computes the next issue state from the previous state and one mutation, as a pure function with
 * no stored state. Before data is loaded, or after the issue is gone, only a database load or a
 * non-existence signal changes the state. Once the state holds data, each edit mutation copies it
 * with one or two fields replaced, while removal collapses it to the non-existent state.
 */
package com.ixlebex.android.features.issues.detail

import timber.log.Timber

/**
 * Applies an [IssueDataModel.Mutation] to the previous [IssueDataModel.TaskState].
 */
object IssueDataModelReducer : (IssueDataModel.TaskState, IssueDataModel.Mutation) -> IssueDataModel.TaskState {
  override fun invoke(previousState: IssueDataModel.TaskState, mutation: IssueDataModel.Mutation): IssueDataModel.TaskState {
    return when (previousState) {
      is IssueDataModel.TaskState.Uninitialized, IssueDataModel.TaskState.NonExistent -> when (mutation) {
        is IssueDataModel.Mutation.TaskFromDatabase -> {
          // A database record replaces the whole state, so nothing from the previous state carries
          // over.
          dataStateFromDatabaseMutation(
              mutation)
        }
        is IssueDataModel.Mutation.NonExistent -> {
          IssueDataModel.TaskState.NonExistent
        }
        else -> {
          // Edits that arrive before any data is loaded are logged and ignored, and the previous
          // state is returned unchanged.
          Timber.e("Mutation happened before Task was initialized, previousState=$previousState mutation=$mutation")
          return previousState
        }
      }
      is IssueDataModel.TaskState.Data -> when (mutation) {
        is IssueDataModel.Mutation.TaskFromDatabase -> dataStateFromDatabaseMutation(mutation)
        is IssueDataModel.Mutation.Title -> previousState.copy(title = mutation.title)
        // Only the stamp-based flag is cleared, and every other field is kept.
        IssueDataModel.Mutation.DisassociateSheet -> previousState.copy(isStampBased = false)
        is IssueDataModel.Mutation.DueDate -> previousState.copy(dueDate = mutation.dueDate)
        is IssueDataModel.Mutation.StartDate -> previousState.copy(startDate = mutation.startDate)
        is IssueDataModel.Mutation.Status -> previousState.copy(status = mutation.status, closedAt = mutation.closedAt)
        is IssueDataModel.Mutation.Description -> previousState.copy(description = mutation.description)
        is IssueDataModel.Mutation.Type -> previousState.copy(type = mutation.type)
        is IssueDataModel.Mutation.Acronym -> previousState.copy(acronym = mutation.acronym)
        is IssueDataModel.Mutation.Location -> previousState.copy(location = mutation.location)
        is IssueDataModel.Mutation.ListUid -> previousState.copy(listUid = mutation.listUid)
        is IssueDataModel.Mutation.RootCauseUid -> previousState.copy(rootCauseUid = mutation.rootCauseUid)
        is IssueDataModel.Mutation.TimeImpact -> previousState.copy(timeImpact = mutation.timeImpact)
        is IssueDataModel.Mutation.CostImpact -> previousState.copy(costImpact = mutation.costImpact)
        is IssueDataModel.Mutation.HasTimeImpact -> {
          // Unchecking also clears the stored time impact, so a stale amount does not stay after
          // the flag is turned off.
          if (mutation.isChecked) previousState.copy(hasTimeImpact = true)
          else previousState.copy(hasTimeImpact = false, timeImpact = null)
        }
        is IssueDataModel.Mutation.HasCostImpact -> {
          // The cost impact works the same way: unchecking resets costImpact to null.
          if (mutation.isChecked) previousState.copy(hasCostImpact = true)
          else previousState.copy(hasCostImpact = false, costImpact = null)
        }
        is IssueDataModel.Mutation.AddPhotos -> {
          // A LinkedHashSet keeps insertion order and drops duplicates. For example, existing [a,
          // b] plus added [b, c] gives [a, b, c].
          val allPhotoIds = LinkedHashSet<String>().apply {
            addAll(previousState.photoUids ?: emptyList())
            addAll(mutation.photos.map { it.uid })
          }

          previousState.copy(photoUids = allPhotoIds.toList())
        }
        is IssueDataModel.Mutation.RemovePhoto -> {
          // A null or empty list has nothing to remove, so the state is returned as is. This check
          // also lets photoUids be used as non-null below.
          if (previousState.photoUids.isNullOrEmpty()) {
            return previousState
          }

          // List.minus removes only the first occurrence of the uid. An unknown uid leaves the
          // contents unchanged.
          previousState.copy(photoUids = previousState.photoUids.minus(mutation.photo.uid))
        }
        // After this, only a database load or another non-existence mutation changes the state.
        IssueDataModel.Mutation.Removed, IssueDataModel.Mutation.NonExistent -> IssueDataModel.TaskState.NonExistent
      }
    }
  }

  /**
   * The arguments are positional, so their order must match the Data constructor's parameter order
   * exactly.
   */
  private fun dataStateFromDatabaseMutation(mutation: IssueDataModel.Mutation.TaskFromDatabase): IssueDataModel.TaskState.Data {
    val issue = mutation.issue
    return IssueDataModel.TaskState.Data(
        issue.num,
        issue.title,
        issue.dueDate,
        issue.description,
        issue.status,
        issue.issueType,
        issue.photoUids,
        issue.hasCostImpact(),
        issue.costImpactAmount,
        issue.categoryAcronym,
        issue.location,
        issue.hasScheduleImpact(),
        issue.scheduleImpactAmount,
        issue.issueListUid,
        issue.rootCauseUid,
        issue.startDate,
        issue.closedAt,
        issue.archived,
        issue.isStampBased,
        issue.createdByEmail,
        issue.createdAt,
        issue.userCreatedAt
    )
  }
}
