/*
 * Keeps an in-memory clipboard of annotation snapshots and pastes fresh copies of them onto a
 * destination sheet. addCopiedAnnotations replaces the clipboard, turning each copyable annotation
 * into JSON and parsing it back through a dedicated mapper. pasteAnnotations copies every entry
 * again, gives the copy a new identity in the destination project and sheet, moves it to the
 * target point if asked, and hands it to save. Save writes punches through the issue repository,
 * photo groups through photo copies and a content-provider batch, and all other annotations
 * through the annotation repository. Pasting leaves the clipboard unchanged, so the same contents
 * can be pasted more than once.
 */
package com.ixlebex.android.helpers;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.AnnotationFactory;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.annotations.PhotoGroup;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.dmodel.Photo;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.repository.AnnotationRepository;
import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.domain.annotations.AnnotationVisibility;
import com.ixlebex.android.domain.di.AppContext;
import com.ixlebex.android.domain.di.UserScope;
import com.ixlebex.android.domain.helpers.CopyPasteAnnotationIntrospector;
import com.ixlebex.android.domain.helpers.FileHelper;
import com.ixlebex.android.exceptions.CorruptDataException;
import com.ixlebex.android.features.issues.dmodel.Issue;
import com.ixlebex.android.features.issues.repositories.IssueRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.json.JsonHelper;
import com.ixlebex.android.io.json.datetime.DateJson;
import com.ixlebex.android.push.PushItemFactory;
import com.ixlebex.android.sheets.SheetAggregateFieldUpdater;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.SheetUid;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

@UserScope
public class AnnotationCopyPasteManager {
    /**
     * Jackson's copy() gives a separate mapper, so the introspector set below affects copy-paste
     * parsing only and not the shared mapper from JsonHelper.
     */
    private static final ObjectMapper copyPasteMapper = JsonHelper.getMapper().copy();
    /**
     * Used both as the exception message thrown by prepareForPaste and as the value
     * pasteAnnotations compares against; the two must stay identical or the cross-project toast is
     * lost.
     */
    private static final String CROSS_PROJECT_LINK_MESSAGE = "Cross project link";

    static {
        // Runs once per class load, before any newInstance call can parse with the mapper.
        copyPasteMapper.setAnnotationIntrospector(new CopyPasteAnnotationIntrospector());
    }

    private final Context context;
    /**
     * Holds the snapshots taken at copy time; entries are read during paste but changed only by
     * addCopiedAnnotations and clearCopiedAnnotations.
     */
    private final ArrayList<CopyPasteAnnotation> clipboard;
    private final IssueRepository issueRepository;
    private final FileSystem fileSystem;
    private final PushItemFactory pushItemFactory;
    private final AnalyticsFacade analytics;
    private final AnnotationRepository annotationRepository;
    private final SheetAggregateFieldUpdater sheetAggregateFieldUpdater;

    @Inject
    public AnnotationCopyPasteManager(@AppContext Context context,
                                      FileSystem fileSystem,
                                      PushItemFactory pushItemFactory,
                                      AnalyticsFacade analytics,
                                      AnnotationRepository annotationRepository,
                                      SheetAggregateFieldUpdater sheetAggregateFieldUpdater) {
        this.context = context;
        this.clipboard = new ArrayList<>();
        this.fileSystem = fileSystem;
        this.pushItemFactory = pushItemFactory;
        this.analytics = analytics;
        this.annotationRepository = annotationRepository;
        this.sheetAggregateFieldUpdater = sheetAggregateFieldUpdater;
        // Created here rather than passed in by the injector like the other collaborators.
        this.issueRepository = new IssueRepository();
    }

    /**
     * One clipboard entry: a parsed annotation, plus the JSON of its issue for punches and the
     * prepared photo copies for photo groups.
     */
    private static class CopyPasteAnnotation {
        private final Annotation annotation;
        private final List<Photo> photosToPaste = new ArrayList<>();
        private final Context context;
        private final PhotoRepository photoRepository;
        /**
         * Stays null for non-punch annotations and when the issue lookup finds nothing; save
         * passes it to copyIssueAsync either way.
         */
        private String issueJson;

        /**
         * The photo repository comes from the annotation's own project, which is still the source
         * project at this point because prepareForPaste has not yet rewritten the project uid.
         */
        private CopyPasteAnnotation(Context context, Annotation annotation) {
            this.annotation = annotation;
            this.context = context;
            this.photoRepository = IxleBexApp.getApp(context)
                    .getProjectComponent(new ProjectUid(annotation.getProjectUid()))
                    .photoRepository();
            if (annotation instanceof Punch) {
                copyIssue();
            }
        }

        /**
         * Both copying into the clipboard and copying for paste go through this method, so both
         * use the copy-paste mapper.
         */
        static CopyPasteAnnotation newInstance(@AppContext Context context,
                                               String json) {
            return new CopyPasteAnnotation(context, AnnotationFactory.fromJson(json, copyPasteMapper));
        }

        /**
         * Looks up the issue by the punch's issue uid. If none is found, it logs a
         * CorruptDataException warning and returns, leaving issueJson unset instead of failing the
         * copy.
         */
        private void copyIssue() {
            Punch annotation = (Punch) this.annotation;
            Issue issue = new CrudMapper<>(context, Issue.EMPTY)
                    .getOne(BasicSelection.is("uid", annotation.getIssueUid()));

            if (issue == null) {
                Timber.w(new CorruptDataException(String.format("Copying punch with uid %s and punch uid %s. Null punch doc.", annotation.getUid(), annotation.getIssueUid())), "Copying punch with uid %s and punch uid %s. Null punch doc.", annotation.getUid(), annotation.getIssueUid());
                return;
            }

            this.issueJson = issue.toJson();
        }

        Annotation getAnnotation() {
            return annotation;
        }

        /**
         * Re-parsing gives a new annotation object, so prepareForPaste and shift never change the
         * clipboard entry. Re-parsing a punch runs copyIssue again, and the next line then
         * overwrites that result with the issue JSON captured at copy time.
         */
        private CopyPasteAnnotation copyForPaste() {
            CopyPasteAnnotation copy = newInstance(context, annotation.toJSON());
            copy.issueJson = issueJson;
            return copy;
        }

        /**
         * A link whose project uid differs from the destination throws: a link copied in project A
         * and pasted into B is rejected, while pasting it back into A goes on. Otherwise the
         * annotation gets its paste identity. Returns itself so the call can be chained after
         * copyForPaste.
         */
        CopyPasteAnnotation prepareForPaste(ProjectUid destProjectUid,
                                            SheetUid destSheetUid,
                                            String userEmail) throws UnsupportedOperationException{
            if (annotation instanceof Link) {
                if (!destProjectUid.getUidString().equals(annotation.getProjectUid())) {
                    throw new UnsupportedOperationException(CROSS_PROJECT_LINK_MESSAGE);
                }
            }

            // A fresh uid on every paste keeps repeated pastes of one clipboard entry distinct. It
            // must be set before prepareToPastePhotos, which links each photo copy to this uid.
            annotation.setUid(UUID.randomUUID().toString());
            annotation.setCreatedAt(new DateJson(Calendar.getInstance()));
            annotation.setProjectUid(destProjectUid.getUidString());
            annotation.setSheetUid(destSheetUid.getUidString());
            annotation.setCreatedByEmail(userEmail);
            // Every pasted annotation starts as personal, whatever visibility the source had.
            annotation.setVisibility(AnnotationVisibility.PERSONAL.getString());

            if (annotation instanceof PhotoGroup) {
                prepareToPastePhotos((PhotoGroup) annotation, userEmail);
            }

            return this;
        }

        /**
         * Clears first so a repeat call does not pile up copies. The copies are made from the
         * group's photo uids, which still refer to the source project's photos, and each copy is
         * pointed at the group's new uid.
         */
        private void prepareToPastePhotos(PhotoGroup photoGroup, String currentUserEmail) {
            this.photosToPaste.clear();
            photosToPaste.addAll(photoRepository
                    .createPhotoCopiesWithAssets(
                            new ProjectUid(photoGroup.getProjectUid()),
                            photoGroup.getPhotoUids(),
                            currentUserEmail));

            for(Photo p : photosToPaste) {
                p.setAnnotationUid(photoGroup.getUid());
            }
        }

        /**
         * setLocation supplies the delta as the current centre minus the target point.
         */
        void shift(float deltaX, float deltaY) {
            annotation.shiftPosition(deltaX, deltaY);
        }
    }

    /**
     * Returns the centre of the box that bounds every frame, or null for an empty list. Frames
     * (0,0,10,10) and (20,30,40,50) give left 0, right 40, top 0, bottom 50, so the centre is
     * (20,25).
     */
    private float[] getAnnotationSelectionCenterPoint(List<CopyPasteAnnotation> copied) {
        if (copied.isEmpty()) {
            return null;
        }

        Iterator<CopyPasteAnnotation> iterator = copied.iterator();
        Annotation annotation = iterator.next().getAnnotation();
        float left = annotation.getFrame().left;
        float right = annotation.getFrame().right;
        float top = annotation.getFrame().top;
        float bottom = annotation.getFrame().bottom;

        while (iterator.hasNext()) {
            annotation = iterator.next().getAnnotation();
            if (annotation.getFrame().left < left) {
                left = annotation.getFrame().left;
            }
            if (annotation.getFrame().right > right) {
                right = annotation.getFrame().right;
            }
            if (annotation.getFrame().top < top) {
                top = annotation.getFrame().top;
            }
            if (annotation.getFrame().bottom > bottom) {
                bottom = annotation.getFrame().bottom;
            }
        }

        return new float[] {
                left + ((right - left) / 2f),
                top + ((bottom - top) / 2f)
        };
    }

    /**
     * An empty collection leaves the current clipboard as it is. Any non-empty one replaces it,
     * and null or non-copyable entries are skipped, so a collection with nothing copyable ends
     * with an empty clipboard.
     */
    public void addCopiedAnnotations(Collection<Annotation> annotations) {
        if (annotations.isEmpty()) {
            return;
        }

        //we're definitely gonna replace current clipboard contents here, so get rid of 'em
        clearCopiedAnnotations();

        for (final Annotation a : annotations) {
            if (a != null && a.isCopyable()) {
                clipboard.add(CopyPasteAnnotation.newInstance(context, a.toJSON()));
            }
        }
    }

    public boolean hasCopiedAnnotations() {
      return !clipboard.isEmpty();
    }

    /**
     * Removes the copy-paste directory on disk as well as the in-memory entries.
     */
    public void clearCopiedAnnotations() {
        FileHelper.deleteRecursiveSlow(new File(fileSystem.getCopyPastePath()));
        clipboard.clear();
    }

    public boolean hasStampAnnotations() {
        return stampAnnotationsCount() > 0;
    }

    /**
     * Stamps are found by their type string "stamp" and are cast to Punch on the expectation that
     * this type is always a Punch.
     */
    public List<Punch> getStampAnnotationsFromClipboard() {
        List<Punch> stamps = new ArrayList<>();
        for (CopyPasteAnnotation copyPasteAnnotation : clipboard) {
            Annotation annotation = copyPasteAnnotation.getAnnotation();
            if ("stamp".equals(annotation.getType())) {
                stamps.add((Punch) annotation);
            }
        }

        return stamps;
    }

    /**
     * Builds the whole stamp list on every call just to count it.
     */
    public int stampAnnotationsCount() {
        return getStampAnnotationsFromClipboard().size();
    }

    /**
     * Loops over an array snapshot of the clipboard. An entry that throws
     * UnsupportedOperationException is skipped and the others are still pasted. The returned list
     * holds the same objects that save works on, so the photo-uid changes save makes are visible
     * through it.
     */
    public List<Annotation> pasteAnnotations(ProjectUid destProjectUid,
                                             SheetUid destSheetUid,
                                             String userEmail,
                                             boolean keepContentPosition,
                                             PointF targetPos,
                                             boolean isEveryoneSelected,
                                             PhotoRepository photoRepository) {

        List<CopyPasteAnnotation> preparedAnnotations = new ArrayList<>();
        for (CopyPasteAnnotation copyPasteAnnotation : clipboard.toArray(new CopyPasteAnnotation[clipboard.size()])) {
            try {
                preparedAnnotations.add(copyPasteAnnotation.copyForPaste().prepareForPaste(destProjectUid, destSheetUid, userEmail));
            } catch (UnsupportedOperationException e) {
                // The toast is posted to the UI thread through runOnUiThread.
                if (CROSS_PROJECT_LINK_MESSAGE.equals(e.getMessage())) {
                    IxleBexApp.runOnUiThread(() ->
                            Toast.makeText(context, R.string.cross_project_link_warning, Toast.LENGTH_LONG)
                                    .show()
                        );
                } else {
                    //don't forget to specify other custom UnsupportedOperationException type's catching before this else!
                    Timber.w("UnsupportedOperationException when pasting annotation");
                }
            }
        }

        // Placement happens before save, so the stored positions already include the shift.
        setLocation(preparedAnnotations, keepContentPosition, targetPos);

        List<Annotation> retVal = new ArrayList<>();
        for (CopyPasteAnnotation copyPasteAnnotation : preparedAnnotations) {
            Annotation a = copyPasteAnnotation.getAnnotation();
            if (a instanceof Punch) {
                // One analytics event for each pasted punch, tagged with whether the original
                // position was kept.
                analytics.getIssues().paste(destProjectUid.getUidString(), keepContentPosition);
            }
            retVal.add(a);
        }
        // Punch and photo-group writes are started asynchronously here, so they may not be
        // finished when the list is returned.
        save(destProjectUid, destSheetUid, preparedAnnotations, isEveryoneSelected, photoRepository);
        return retVal;
    }

    /**
     * Does nothing when keepContentPosition is true. One annotation is centred on the target: a
     * frame centre of (50,40) and a target of (10,10) give a delta of (40,30). Several annotations
     * keep their layout while the centre of their bounding box moves to the target. An empty list
     * returns early because there is no centre.
     */
    private void setLocation(List<CopyPasteAnnotation> preparedAnnotations, boolean keepContentPosition, PointF targetPos) {
        if (!keepContentPosition) {
            float deltaX;
            float deltaY;

            if (preparedAnnotations.size() == 1) {
                //single annotation, center on the target position
                RectF annotationFrame = preparedAnnotations.get(0).getAnnotation().getFrame();
                deltaX = annotationFrame.centerX() - targetPos.x;
                deltaY = annotationFrame.centerY() - targetPos.y;
            } else {
                //multiple annotations, center their box on the target position
                float[] clipboardCenterPoint = getAnnotationSelectionCenterPoint(preparedAnnotations);
                if (clipboardCenterPoint == null) {
                    return;
                }
                deltaX = clipboardCenterPoint[0] - targetPos.x;
                deltaY = clipboardCenterPoint[1] - targetPos.y;
            }

            for (CopyPasteAnnotation preparedAnnotation : preparedAnnotations) {
                preparedAnnotation.shift(deltaX, deltaY);
            }
        }
    }

    /**
     * Result subscriptions are not kept, which is why the lint warning is suppressed. Errors from
     * every asynchronous step are only logged.
     */
    @SuppressLint("CheckResult")
    private void save(ProjectUid projectUid,
                      SheetUid sheetUid,
                      List<CopyPasteAnnotation> pastedAnnotations,
                      boolean isEveryoneSelected,
                      PhotoRepository photoRepository) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        for (CopyPasteAnnotation copyPasteAnnotation : pastedAnnotations) {
            // The success callback ignores the issue; the copy uses the issue JSON captured at
            // copy time and the current instant.
            if (copyPasteAnnotation.annotation instanceof Punch) {
                issueRepository
                        .copyIssueAsync(
                                context,
                                projectUid,
                                copyPasteAnnotation.issueJson,
                                (Punch) copyPasteAnnotation.annotation,
                                isEveryoneSelected,
                                Instant.now(),
                                Schedulers.io(),
                                IxleBexApp.getApp(context).getPushItemFactory(),
                                photoRepository
                        )
                        .subscribe(
                                issue -> {
                                    //assume that everything went fine
                                },
                                Timber::e
                        );
            } else if (copyPasteAnnotation.annotation instanceof PhotoGroup) {
                // Photo groups are written through a content-provider batch instead of
                // annotationRepository.
                PhotoGroup photoGroup = (PhotoGroup) copyPasteAnnotation.annotation;

                //drop the original photo UIDs; the copies are referenced below
                photoGroup.clearPhotoUids();
                // The push item is added while the group's photo uid list is still empty; the copy
                // uids are added by the loop below.
                pushItemFactory.addAnnotation(photoGroup);

                for (Photo photo : copyPasteAnnotation.photosToPaste) {
                    // persist the copied photo
                    photoRepository.createAsync(photo)
                            .subscribeOn(Schedulers.io())
                            .subscribe();

                    //add it to the photo uids that the pasted photo group is referencing
                    photoGroup.addPhotoUid(photo.getUid());
                }

                // The row values are captured here, after the photo uid list is replaced above.
                ops.add(ContentProviderOperation.newInsert(Annotation.CONTENT_URI)
                        .withValues(photoGroup.toContentValues())
                        .build());
            } else { //generic annotation
                // All other annotation types are created directly, with no extra handling.
                annotationRepository.create(copyPasteAnnotation.annotation);
            }
        }

        // The batch exists only when at least one photo group was pasted. It is applied on the io
        // scheduler, and the sheet's aggregate fields are updated only after applyBatch returns
        // without error.
        if (ops.size() > 0) {
            Observable.just(ops)
                    .observeOn(Schedulers.io())
                    .subscribe(
                            contentProviderOperations -> {
                                context
                                        .getContentResolver()
                                        .applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", contentProviderOperations);
                                sheetAggregateFieldUpdater.updateForSheet(sheetUid.getUidString());
                            },
                            Timber::e
                    );
        }
    }
}
