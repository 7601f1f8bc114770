/*
 * Implements GGPhotoTagRepository for one project by building every query result from lists
 * created in memory on each call. Each fetch wraps its list in QuerySource.ResultListQuerySource
 * and then in a ListQuery or OneQuery. The results depend only on the photo uids passed in and on
 * whether types contains USER or AUTO. The push methods return a newly constructed OperationUid,
 * and the class keeps no state beyond the project uid passed to its base class.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType.AUTO
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType.USER
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGPhotoTagModel
import com.ixlebex.pgfoundation.feature.photos.models.photoTag.GGTagModel
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoTagRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

internal class MockGGPhotoTagRepositoryImpl(
  projectUid: ProjectUid
) :
  ProjectScopedRepository<GGPhotoTag>(projectUid),
  Upsertable<GGPhotoTag>,
  Deletable<String>,
  GGPhotoTagRepository {
  /**
   * Refers to the nested MockTransacter declared below, not the top-level class of the same name
   * in this package, because a nested class name shadows the package-level one inside this class.
   */
  override val transacter: Transacter = MockTransacter()

  override fun pushCreatePhotoTag(
    operationDescription: String,
    model: GGPhotoTagModel
  ): OperationUid {
    return OperationUid()
  }

  override fun pushDeletePhotoTag(
    operationDescription: String,
    model: GGPhotoTagModel
  ): OperationUid {
    return OperationUid()
  }

  /**
   * The four USER tags are always present, whatever types holds, and searchQuery does not change
   * the result; types = [AUTO] gives five entries, ending with the AUTO tag.
   */
  override fun fetchGGTags(searchQuery: String?, types: List<PhotoTagType>): ListQuery<GGTagModel> =
    ListQuery(
      QuerySource.ResultListQuerySource(
        ArrayList(
          listOf(
            GGTagModel("electrical", USER),
            GGTagModel("plumbing", USER),
            GGTagModel("safety", USER),
            GGTagModel("project", USER)
          )
        ).apply {
          // The ArrayList copy is needed because listOf gives a read-only List, and apply must add
          // to it.
          if (types.contains(PhotoTagType.AUTO)) {
            add(GGTagModel("auto couch", AUTO))
          }
        }
      )
    )

  override fun fetchUnselectedTagNamesByPhotoUid(
    photoUid: GGPhotoUid,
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

  override fun delete(model: GGPhotoTagModel) {
  }

  override fun delete(key: String) {
  }

  override fun deleteAll() {
  }

  /**
   * Returns the given model as the only result of the OneQuery.
   */
  override fun fetchGGPhotoTag(ggPhotoTag: GGPhotoTagModel): OneQuery<GGPhotoTagModel> {
    return OneQuery(QuerySource.ResultListQuerySource(listOf(ggPhotoTag)))
  }

  override fun fetchPhotoTags(types: List<PhotoTagType>): ListQuery<GGPhotoTagModel> =
    ListQuery(
      QuerySource.ResultListQuerySource(
        ArrayList<GGPhotoTagModel>(
          if (types.contains(USER)) {
            // USER adds three tags on photo uid "1", and AUTO adds one more; types = [USER, AUTO]
            // gives four models, and an empty types list gives an empty list.
            listOf(
              GGPhotoTagModel(GGPhotoUid("1"), "electrical", USER),
              GGPhotoTagModel(GGPhotoUid("1"), "plumbing", USER),
              GGPhotoTagModel(GGPhotoUid("1"), "safety", USER)
            )
          } else {
            emptyList()
          }
        ).apply {
          // The ArrayList wrapper keeps the list mutable even when the USER branch chose
          // emptyList().
          if (types.contains(PhotoTagType.AUTO)) {
            add(GGPhotoTagModel(GGPhotoUid("1"), "auto couch", AUTO))
          }
        }
      )
    )

  /**
   * Builds tags in the order of photoUids, with each uid's USER tags before its AUTO tag; two uids
   * with types = [USER, AUTO] give eight models, and an empty photoUids gives none.
   */
  override fun fetchPhotoTagsByPhotoUids(
    photoUids: List<GGPhotoUid>,
    types: List<PhotoTagType>
  ): ListQuery<GGPhotoTagModel> {
    return ListQuery(
      QuerySource.ResultListQuerySource(
        ArrayList<GGPhotoTagModel>().apply {
          for (photoUid in photoUids) {
            if (types.contains(USER)) {
              add(GGPhotoTagModel(photoUid, "electrical", USER))
              add(GGPhotoTagModel(photoUid, "plumbing", USER))
              add(GGPhotoTagModel(photoUid, "safety", USER))
            }

            if (types.contains(AUTO)) {
              add(GGPhotoTagModel(photoUid, "auto couch", AUTO))
            }
          }
        }
      )
    )
  }

  /**
   * Applies the per-photo rule of fetchPhotoTagsByPhotoUids to one uid.
   */
  override fun fetchPhotoTagsByPhotoUid(
    photoUid: GGPhotoUid,
    types: List<PhotoTagType>
  ): ListQuery<GGPhotoTagModel> {
    return ListQuery(
      QuerySource.ResultListQuerySource(
        ArrayList<GGPhotoTagModel>().apply {
          if (types.contains(USER)) {
            add(GGPhotoTagModel(photoUid, "electrical", USER))
            add(GGPhotoTagModel(photoUid, "plumbing", USER))
            add(GGPhotoTagModel(photoUid, "safety", USER))
          }

          if (types.contains(AUTO)) {
            add(
              GGPhotoTagModel(photoUid, "auto couch", AUTO)
            )
          }
        }
      )
    )
  }

  override fun deleteByGGPhotoTags(models: Iterable<GGPhotoTagModel>) {
  }

  override fun upsert(item: GGPhotoTag) {
  }

  /**
   * Its transaction returns without invoking body, and transactionWithResult throws
   * NotImplementedError.
   */
  class MockTransacter : Transacter {
    override fun <R> transactionWithResult(
      noEnclosing: Boolean,
      bodyWithReturn: TransactionWithReturn<R>.() -> R
    ): R {
      throw NotImplementedError()
    }

    override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit) {
    }
  }
}
