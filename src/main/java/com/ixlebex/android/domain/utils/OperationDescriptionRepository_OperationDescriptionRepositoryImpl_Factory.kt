/*
 * Builds OperationDescriptionRepositoryImpl for Dagger from seventeen dependencies, sixteen
 * repositories plus an Android Context. Each factory instance holds one Provider per dependency,
 * and get() pulls a value from every provider and passes them to newInstance, which calls the
 * constructor. create only wraps providers into a factory, while newInstance builds the object
 * from values already in hand. The argument order in get, create and newInstance is positional and
 * must follow the constructor's parameter order, so adding, removing or reordering a constructor
 * parameter means editing all three.
 */
package com.ixlebex.android.domain.utils

import android.content.Context
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.correspondence.repositories.CorrespondenceRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds providers rather than instances, so no dependency is resolved until get() runs; whether a
 * provider hands back a fresh or a shared object depends on how that dependency is bound.
 */
public class OperationDescriptionRepository_OperationDescriptionRepositoryImpl_Factory(
  private val documentRepository: Provider<DocumentRepository>,
  private val photoRepository: Provider<PhotoRepository>,
  private val sheetRepository: Provider<SheetRepository>,
  private val ggPhotoRepository: Provider<GGPhotoRepository>,
  private val annotationRepository: Provider<AnnotationRepository>,
  private val formRepository: Provider<FormRepository>,
  private val scheduleActivityRepository: Provider<ScheduleActivityRepository>,
  private val taskRepository: Provider<ScheduleWorkplanTaskRepository>,
  private val scheduleRepository: Provider<ScheduleRepository>,
  private val rfiRepository: Provider<RfiRepository>,
  private val issueRepository: Provider<GGIssueRepository>,
  private val assetRepository: Provider<AssetRepository>,
  private val systemRepository: Provider<AssetSystemRepository>,
  private val meetingRepository: Provider<MeetingRepository>,
  private val submittalItemRepository: Provider<GGSubmittalItemRepository>,
  private val corrRepo: Provider<CorrespondenceRepository>,
  private val context: Provider<Context>,
) : Factory<OperationDescriptionRepository.OperationDescriptionRepositoryImpl> {

  /**
   * Resolves every provider in declaration order on each call and builds a new Impl each time; the
   * factory keeps no reference to what it returns.
   */
  override fun `get`(): OperationDescriptionRepository.OperationDescriptionRepositoryImpl {
    return newInstance(documentRepository.get(), photoRepository.get(), sheetRepository.get(), ggPhotoRepository.get(), annotationRepository.get(), formRepository.get(), scheduleActivityRepository.get(), taskRepository.get(), scheduleRepository.get(), rfiRepository.get(), issueRepository.get(), assetRepository.get(), systemRepository.get(), meetingRepository.get(), submittalItemRepository.get(), corrRepo.get(), context.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      documentRepository: Provider<DocumentRepository>,
      photoRepository: Provider<PhotoRepository>,
      sheetRepository: Provider<SheetRepository>,
      ggPhotoRepository: Provider<GGPhotoRepository>,
      annotationRepository: Provider<AnnotationRepository>,
      formRepository: Provider<FormRepository>,
      scheduleActivityRepository: Provider<ScheduleActivityRepository>,
      taskRepository: Provider<ScheduleWorkplanTaskRepository>,
      scheduleRepository: Provider<ScheduleRepository>,
      rfiRepository: Provider<RfiRepository>,
      issueRepository: Provider<GGIssueRepository>,
      assetRepository: Provider<AssetRepository>,
      systemRepository: Provider<AssetSystemRepository>,
      meetingRepository: Provider<MeetingRepository>,
      submittalItemRepository: Provider<GGSubmittalItemRepository>,
      corrRepo: Provider<CorrespondenceRepository>,
      context: Provider<Context>,
    ): OperationDescriptionRepository_OperationDescriptionRepositoryImpl_Factory {
      // Only stores the providers; nothing is resolved here, so a dependency that cannot be
      // supplied fails later, when get() is first called.
      return OperationDescriptionRepository_OperationDescriptionRepositoryImpl_Factory(documentRepository, photoRepository, sheetRepository, ggPhotoRepository, annotationRepository, formRepository, scheduleActivityRepository, taskRepository, scheduleRepository, rfiRepository, issueRepository, assetRepository, systemRepository, meetingRepository, submittalItemRepository, corrRepo, context)
    }

    /**
     * Builds the Impl straight from resolved values, without providers; get() routes through this
     * method so construction lives in one place.
     */
    @JvmStatic
    public fun newInstance(
      documentRepository: DocumentRepository,
      photoRepository: PhotoRepository,
      sheetRepository: SheetRepository,
      ggPhotoRepository: GGPhotoRepository,
      annotationRepository: AnnotationRepository,
      formRepository: FormRepository,
      scheduleActivityRepository: ScheduleActivityRepository,
      taskRepository: ScheduleWorkplanTaskRepository,
      scheduleRepository: ScheduleRepository,
      rfiRepository: RfiRepository,
      issueRepository: GGIssueRepository,
      assetRepository: AssetRepository,
      systemRepository: AssetSystemRepository,
      meetingRepository: MeetingRepository,
      submittalItemRepository: GGSubmittalItemRepository,
      corrRepo: CorrespondenceRepository,
      context: Context,
    ): OperationDescriptionRepository.OperationDescriptionRepositoryImpl {
      // Arguments go in the same order as the parameters above, which must match the Impl
      // constructor's order.
      return OperationDescriptionRepository.OperationDescriptionRepositoryImpl(documentRepository, photoRepository, sheetRepository, ggPhotoRepository, annotationRepository, formRepository, scheduleActivityRepository, taskRepository, scheduleRepository, rfiRepository, issueRepository, assetRepository, systemRepository, meetingRepository, submittalItemRepository, corrRepo, context)
    }
  }
}
