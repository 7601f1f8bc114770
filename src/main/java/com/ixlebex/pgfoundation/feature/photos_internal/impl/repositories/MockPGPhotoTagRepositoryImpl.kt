/*
 * Implements PGPhotoTagRepository for one project by building every query result from in-memory
 * lists on each call, and every tag it returns has type USER. Lists pass through
 * QuerySource.ResultListQuerySource into a ListQuery, or into a OneQuery for a single tag. No
 * method here filters by PhotoTagType. The transacter is the package-level MockTransacter.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType.USER
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.PGTagModel
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.repositories.PGPhotoTagRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

internal class MockPGPhotoTagRepositoryImpl(projectUid: ProjectUid) :
  ProjectScopedRepository<PGPhotoTag>(projectUid),
  Upsertable<PGPhotoTag>,
  Deletable<String>,
  PGPhotoTagRepository {
  override fun upsert(item: PGPhotoTag) {
  }

  /**
   * This is the top-level MockTransacter of this package, so transaction skips its body and
   * transactionWithResult throws NotImplementedError.
   */
  override val transacter: Transacter = MockTransacter()

  override fun pushCreatePhotoTag(
    operationDescription: String,
    model: PGPhotoTagModel
  ): OperationUid {
    return OperationUid()
  }

  override fun pushDeletePhotoTag(
    operationDescription: String,
    model: PGPhotoTagModel
  ): OperationUid {
    return OperationUid()
  }

  /**
   * Returns four USER tags, including project, which fetchAllPGPhotoTags does not return;
   * searchQuery does not change the result.
   */
  override fun fetchPGTags(searchQuery: String?): ListQuery<PGTagModel> {
    return ListQuery(
      QuerySource.ResultListQuerySource(
        listOf(
          PGTagModel("electrical", USER),
          PGTagModel("plumbing", USER),
          PGTagModel("safety", USER),
          PGTagModel("project", USER)
        )
      )
    )
  }

  override fun delete(model: PGPhotoTagModel) {
  }

  override fun delete(key: String) {
  }

  /**
   * Returns the given model as the only result of the OneQuery.
   */
  override fun fetchPGPhotoTag(pgPhotoTag: PGPhotoTagModel): OneQuery<PGPhotoTagModel> {
    return OneQuery(QuerySource.ResultListQuerySource(listOf(pgPhotoTag)))
  }

  /**
   * All three models carry photo uid "1", so they all belong to a single photo.
   */
  override fun fetchAllPGPhotoTags(): ListQuery<PGPhotoTagModel> =
    ListQuery(
      QuerySource.ResultListQuerySource(
        listOf(
          PGPhotoTagModel("1", "electrical", USER),
          PGPhotoTagModel("1", "plumbing", USER),
          PGPhotoTagModel("1", "safety", USER)
        )
      )
    )

  /**
   * Returns the same four names for any photoUid and types, identical to fetchTagNames.
   */
  override fun fetchUnselectedTagNamesByPhotoUid(
    photoUid: String,
    types: List<PhotoTagType>
  ): ListQuery<String> {
    return ListQuery(
      QuerySource.ResultListQuerySource(
        listOf("electrical", "plumbing", "safety", "project")
      )
    )
  }

  override fun fetchTagNames(types: List<PhotoTagType>): ListQuery<String> {
    return ListQuery(
      QuerySource.ResultListQuerySource(
        listOf("electrical", "plumbing", "safety", "project")
      )
    )
  }

  /**
   * Adds three USER models per uid, grouped in the order of photoUids; two uids give six models,
   * and an empty list gives none.
   */
  override fun fetchPhotoTagsByPhotoUids(photoUids: List<String>): ListQuery<PGPhotoTagModel> =
    ListQuery(
      QuerySource.ResultListQuerySource(
        ArrayList<PGPhotoTagModel>().apply {
          for (photoUid in photoUids) {
            add(PGPhotoTagModel(photoUid, "electrical", USER))
            add(PGPhotoTagModel(photoUid, "plumbing", USER))
            add(PGPhotoTagModel(photoUid, "safety", USER))
          }
        }
      )
    )

  /**
   * Equivalent to fetchPhotoTagsByPhotoUids with a one-element list: three USER models for
   * photoUid.
   */
  override fun fetchPhotoTagsByPhotoUid(photoUid: String): ListQuery<PGPhotoTagModel> =
    ListQuery(
      QuerySource.ResultListQuerySource(
        ArrayList<PGPhotoTagModel>().apply {
          add(PGPhotoTagModel(photoUid, "electrical", USER))
          add(PGPhotoTagModel(photoUid, "plumbing", USER))
          add(PGPhotoTagModel(photoUid, "safety", USER))
        }
      )
    )

  override fun deleteByPGPhotoTags(models: Iterable<PGPhotoTagModel>) {
  }
}
