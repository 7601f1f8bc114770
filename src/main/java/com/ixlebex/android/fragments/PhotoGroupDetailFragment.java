/*
 * Shows and edits one photo-group annotation on a sheet. onCreate reads the project, sheet and
 * annotation ids from the arguments and builds a view model and a photo-references creation loop.
 * onStart subscribes to the view model's sheet, annotation, starting annotation, layers and photos
 * streams, and each emission refreshes the bound views. The title and publish controls change
 * photoGroupAnnotation in memory, and onPause writes it to the annotation repository only when it
 * differs from the starting copy. Delete and confirmed unpublish empty that field before
 * finishing, so the pause save is skipped. Camera and gallery results arrive in onActivityResult
 * and go to the creation loop, whose progress dialog is bound in onViewCreated.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.analyticslib.AnalyticsEvents;
import com.evrinex.analyticslib.ImageOrigin;
import com.evrinex.analyticslib.NavigationSource;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.activities.PhotoGroupPhotoDetailActivity;
import com.ixlebex.android.adapters.PhotosAdapter;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.PhotoGroup;
import com.ixlebex.android.annotations.display.DisplayPhotoGroup;
import com.ixlebex.android.components.SimpleTextWatcher;
import com.ixlebex.android.components.references.ReferenceSectionType;
import com.ixlebex.android.controllers.photosetdetail.PhotoGroupDetailViewModel;
import com.ixlebex.android.dmodel.AnnotationLayer;
import com.ixlebex.android.dmodel.Photo;
import com.ixlebex.android.dmodel.repository.AnnotationRepository;
import com.ixlebex.android.domain.helpers.Optional;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.model.SheetViewable;
import com.ixlebex.android.permissions.PGPermissionManager;
import com.ixlebex.android.photos.ImageRequestHandler;
import com.ixlebex.android.photos.references.PhotoGroupPhotoReferencesEffectsHandler;
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius;
import com.ixlebex.android.photos.references.PhotoReferencesProgressDialogView;
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenter;
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents;
import com.ixlebex.android.viewmodels.ImageSourceSelectionMenu;
import com.ixlebex.android.viewmodels.permission.AnnotationVisibilityViewModel;
import com.ixlebex.android.views.ContentWrappingTextView;
import com.ixlebex.android.views.DetailSheetView;
import com.ixlebex.pgfoundation.ProjectUid;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class PhotoGroupDetailFragment extends Fragment {

    public static final String TAG = "PhotoGroupDetailFragment";

    private static final String PROJECT_UID = "project_uid";
    private static final String SHEET_UID = "sheet_uid";
    private static final String ANNOTATION_UID = "uid";

    /**
     * Packs the three ids into the arguments bundle. The getters below read them with
     * requireArguments, so a fragment created without these arguments throws on the first getter
     * call in onCreate.
     */
    public static PhotoGroupDetailFragment newInstance(String projectUid, String sheetUid, String uid) {
        Bundle args = new Bundle();
        args.putString(PROJECT_UID, projectUid);
        args.putString(SHEET_UID, sheetUid);
        args.putString(ANNOTATION_UID, uid);

        PhotoGroupDetailFragment fragment = new PhotoGroupDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scoped to this fragment through ViewModelProviders.of(this, ...), so a retained instance is
     * reused across configuration changes instead of being rebuilt from the factory.
     */
    private PhotoGroupDetailViewModel viewModel;

    /**
     * Wraps the argument string in a new ProjectUid on every call; onCreate calls it several
     * times, always with the same string.
     */
    private ProjectUid getProjectUid() {
        return new ProjectUid(requireArguments().getString(PROJECT_UID));
    }

    private String getSheetUid() {
        return requireArguments().getString(SHEET_UID);
    }

    private String getPhotoAnnotationUid() {
        return requireArguments().getString(ANNOTATION_UID);
    }


    /**
     * View fields are bound in onViewCreated and stay null before that, which is why onResume and
     * onPause check sheetView for null.
     */
    protected View remove;
    protected View copy;
    protected ToggleButton master;
    protected DetailSheetView sheetView;
    protected TextView jumpToSheet;
    protected EditText title;
    protected View titleLayout;
    protected RecyclerView references;
    ImageView cameraIcon;
    TextView labelLayers;
    TextView layers;
    Button editLayers;

    private IxleBexApp app;
    private ResourceFetcher resourceFetcher;
    private ProjectAnalyticsFacade analytics;
    private ProjectMode projectMode;
    private PGPermissionManager permissionManager;
    private AnnotationRepository annotationRepository;
    private ImageRequestHandler imageRequestHandler;

    private PhotosAdapter photosAdapter;
    private ReferencesAdapter referencesAdapter;
    private SheetViewable sheet;
    /**
     * Working copy changed by the controls. It stays empty until the view model emits, and it is
     * emptied again after delete or confirmed unpublish so that saveIfChanged writes nothing.
     */
    private Optional<PhotoGroup> photoGroupAnnotation = Optional.empty();
    /**
     * Baseline that saveIfChanged compares against; any inequality with the working copy causes a
     * repository update.
     */
    private Optional<PhotoGroup> startingPhotoGroupAnnotation = Optional.empty();

    /**
     * Holds every subscription made in onStart. onStop clears it, which disposes them but leaves
     * the container usable for the next onStart.
     */
    private CompositeDisposable stopDisposables = new CompositeDisposable();

    private PhotoReferencesCreationMobius photoReferencesMobius;
    private PhotoReferencesProgressPresenterEvents photoReferencesProgressPresenterEvents =
            new PhotoReferencesProgressPresenterEvents();
    private PhotoReferencesProgressPresenter photoReferencesProgressPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependencies come from the app's components, and each project component is looked up by
        // the id in the arguments.
        app = IxleBexApp.getApp(requireContext());
        analytics = app.getProjectComponent(getProjectUid()).getAnalytics();
        projectMode = app.getProjectComponent(getProjectUid()).getProjectMode();
        annotationRepository = app.getEnvironmentComponent().getAnnotationRepository();
        imageRequestHandler = app.getProjectComponent(getProjectUid()).getImageRequestHandler();
        permissionManager = PGPermissionManager.getInstance(requireActivity());
        resourceFetcher = app.getAppComponent().getResourceFetcher();

        viewModel = ViewModelProviders.of(
                this,
                new PhotoGroupDetailViewModel.Factory(app, getProjectUid(), getSheetUid(), getPhotoAnnotationUid())
        ).get(PhotoGroupDetailViewModel.class);

        // Built on every onCreate but only used by the factory below, which the provider calls
        // only when no PhotoReferencesCreationMobius is retained for this fragment yet.
        PhotoGroupPhotoReferencesEffectsHandler effectHandler =
                new PhotoGroupPhotoReferencesEffectsHandler(
                        app,
                        getProjectUid(),
                        viewModel,
                        imageRequestHandler,
                        app.getProjectComponent(getProjectUid()).photoRepository(),
                        app.getProjectComponent(getProjectUid()).getTagsRepository(),
                        annotationRepository,
                        Schedulers.computation(),
                        analytics
                );

        photoReferencesMobius = ViewModelProviders.of(
                this,
                new PhotoReferencesCreationMobius.Factory(effectHandler)
        ).get(PhotoReferencesCreationMobius.class);

        // Links the creation loop to the progress events; the dialog view it drives is attached
        // later in onViewCreated.
        photoReferencesProgressPresenter = new PhotoReferencesProgressPresenter(
                photoReferencesMobius,
                photoReferencesProgressPresenterEvents
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_set_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        sheetView = view.findViewById(R.id.sheet);
        jumpToSheet = view.findViewById(R.id.jump_to);
        cameraIcon = view.findViewById(R.id.camera_icon);
        copy = view.findViewById(R.id.copy);
        remove = view.findViewById(R.id.remove);
        master = view.findViewById(R.id.publish);
        title = view.findViewById(R.id.title);
        titleLayout = view.findViewById(R.id.title_layout);
        references = view.findViewById(R.id.photo_references);
        labelLayers = view.findViewById(R.id.layers_title);
        layers = view.findViewById(R.id.layers);
        editLayers = view.findViewById(R.id.editLayers);

        // Needs both sheet and photoGroupAnnotation to be filled by the onStart subscriptions
        // before the tap.
        jumpToSheet.setOnClickListener(v -> IxleBexApp.getApp(requireContext()).getSheetIntentBuilder()
                .sheetUid(sheet.getUid().getUidString())
                .annotationUid(photoGroupAnnotation.get().getUid())
                .start(requireContext()));

        // Asks for confirmation. Confirming logs the delete, removes the annotation from the
        // repository and closes the screen, while cancelling only logs the cancel.
        remove.setOnClickListener(v -> new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.confirm_photo_markup_delete)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // Analytics is logged before removal, while the annotation is still held.
                    analytics.getAnnotations().delete(photoGroupAnnotation.get());
                    annotationRepository.remove(photoGroupAnnotation.get());

                    // Cleared so that saveIfChanged in onPause doesn't update a deleted
                    // annotation
                    photoGroupAnnotation = Optional.empty();
                    // Finishing leads to onPause, and because the field is now empty,
                    // saveIfChanged skips the update.
                    requireActivity().finish();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> analytics.getAnnotations().cancelDelete(photoGroupAnnotation.get()))
                .show());

        // Hands a one-element list holding the current annotation to the app-wide copy-paste
        // manager, then closes. The button is enabled only when isCopyable is true (see
        // setUpViews).
        copy.setOnClickListener(v -> {
            ArrayList<Annotation> annotations = new ArrayList<>();
            annotations.add(photoGroupAnnotation.get());
            app.getCopyPasteManager().addCopiedAnnotations(annotations);
            requireActivity().finish();
        });

        // Decides whether this toggle needs a warning. A published annotation asks
        // AnnotationVisibilityViewModel whether it would disappear once unpublished, and an
        // unpublished one yields false. take(1) keeps only the first answer, so one tap leads to
        // at most one dialog or toggle. The answer is observed as LiveData tied to the view
        // lifecycle.
        master.setOnClickListener(v -> Flowable.fromCallable(() -> photoGroupAnnotation.get().isPublished())
                .flatMap(b -> b ?
                        AnnotationVisibilityViewModel
                                .obtain(requireActivity())
                                .willOneDisappearIfUnPublished(photoGroupAnnotation.get()) :
                        Flowable.just(false))
                .take(1)
                .to(LiveDataReactiveStreams::fromPublisher)
                .observe(getViewLifecycleOwner(), shouldShowDialog -> {
                    // LiveData may deliver null; null is handled like false, so the annotation
                    // toggles without a dialog.
                    if (shouldShowDialog != null && shouldShowDialog) {
                        new MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.unpublish_question)
                                .setView(ContentWrappingTextView.forAlertDialog(
                                        requireContext(),
                                        getResources().getQuantityString(R.plurals.unpublish_unowned_warning, 1)))
                                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                                    // Confirmed unpublish takes effect at once: the toggled
                                    // annotation is written to the repository, then
                                    // removeWithoutPush is called with its uid and sheet uid, and
                                    // the field is emptied so onPause does not write it again.
                                    analytics.getAnnotations().togglePublish(photoGroupAnnotation.get());
                                    photoGroupAnnotation.get().togglePublished();
                                    annotationRepository.update(photoGroupAnnotation.get());
                                    annotationRepository.removeWithoutPush(photoGroupAnnotation.get().getUid(), photoGroupAnnotation.get().getSheetUid());
                                    photoGroupAnnotation = Optional.empty();
                                    requireActivity().finish();
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel),
                                        (dialog, which) -> analytics.getAnnotations().cancelUnpublish(photoGroupAnnotation.get()))
                                .show();
                    } else {
                        // A plain toggle changes only the in-memory annotation; it reaches the
                        // repository through saveIfChanged in onPause. The camera icon is redrawn
                        // because its colour is computed from the annotation.
                        analytics.getAnnotations().togglePublish(photoGroupAnnotation.get());
                        photoGroupAnnotation.get().togglePublished();
                        updateCameraIconState();
                    }
                }));

        // Copies every edit into the annotation in memory. setText in updateTitleState also fires
        // this, writing the same title back. The presence check skips edits made before the
        // annotation loads.
        title.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (photoGroupAnnotation.isPresent()) {
                    photoGroupAnnotation.get().setTitle(s.toString());
                }
            }
        });

        // Opens the layer dialog for this single annotation's uid; the displayed layer names
        // refresh through the getLayers subscription, not here.
        editLayers.setOnClickListener(v -> AnnotationLayerSelectionDialogFragment.newInstance(
                photoGroupAnnotation.get().getProjectUid(),
                Collections.singletonList(photoGroupAnnotation.get().getUid())
        ).show(getChildFragmentManager(), AnnotationLayerSelectionDialogFragment.TAG));

        // Attaches the progress dialog view to the view lifecycle and passes on
        // savedInstanceState.
        photoReferencesProgressPresenter.bindView(
                getViewLifecycleOwner(),
                new PhotoReferencesProgressDialogView(
                        getChildFragmentManager(),
                        new ProgressDialogFragment()),
                savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both this and the annotation subscription call setUpViews and updateViews. Each method
        // returns early until sheet and annotation are both present, so whichever arrives second
        // fills the screen.
        stopDisposables.add(viewModel.getSheet()
                .subscribe((vm) -> {
                    sheet = vm;
                    setUpViews();
                    updateViews();
                })
        );

        // combineLatest emits only after a sheet has been set up and rendered and a present
        // annotation has arrived. switchMap drops an older sheet's setup when a new sheet comes.
        // The combined value is discarded by ignoreElements, so focusAnnotation is the only
        // effect, and it runs again on each new annotation.
        stopDisposables.add(Observable.combineLatest(
                viewModel.getSheet().switchMap((sheetViewable) ->
                        sheetView.setSheetAndSetupRenderer(sheetViewable, resourceFetcher)
                                .andThen(Observable.just(sheetViewable))),
                viewModel.getPhotoAnnotation().filter(Optional::isPresent).map(Optional::get),
                (sheetViewable, annotation) -> {
                    // Focus the sheet on the annotation once the sheet is rendered
                    sheetView.focusAnnotation(annotation);
                    return Unit.INSTANCE;
                }).ignoreElements().subscribe()
        );

        // Kept only as the comparison baseline for saveIfChanged.
        stopDisposables.add(viewModel.getStartingAnnotation()
                .subscribe((annotation) -> {
                    this.startingPhotoGroupAnnotation = annotation;
                })
        );

        // Each emission replaces the reference held in photoGroupAnnotation, which the title and
        // publish handlers edit from then on.
        stopDisposables.add(viewModel.getPhotoAnnotation()
                .subscribe((annotation) -> {
                    this.photoGroupAnnotation = annotation;
                    setUpViews();
                    updateViews();
                })
        );

        stopDisposables.add(viewModel.getLayers()
                .subscribe(this::setUpLayers)
        );

        // Photo list errors are logged through Timber; the subscriptions above pass no error
        // handler.
        stopDisposables.add(viewModel.getPhotos()
                .subscribe(this::updatePhotos, Timber::e)
        );
    }

    @Override
    public void onResume() {
        if (sheetView != null) {
            sheetView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (sheetView != null) {
            sheetView.pause();
        }
        // Runs before super.onPause on every pause, including the one caused by finishing after
        // copy, delete or unpublish.
        this.saveIfChanged();
        super.onPause();
    }

    @Override
    public void onStop() {
        stopDisposables.clear();
        super.onStop();
    }

    /**
     * Enables each control from the permission manager's checks on the current annotation, then
     * makes sure the photo section exists.
     */
    private void setUpViews() {
        if (sheet == null || !photoGroupAnnotation.isPresent()) {
            return;
        }

        jumpToSheet.setText(sheet.getName());
        copy.setEnabled(photoGroupAnnotation.get().isCopyable());
        remove.setEnabled(permissionManager.canDeleteAnnotation(photoGroupAnnotation.get()));
        titleLayout.setEnabled(permissionManager.canEditAnnotation(photoGroupAnnotation.get()));
        title.setFocusable(permissionManager.canEditAnnotation(photoGroupAnnotation.get()));
        editLayers.setEnabled(permissionManager.canEditAnnotation(photoGroupAnnotation.get()));

        setUpPhotos();
    }

    private void updateViews() {
        if (sheet == null || !photoGroupAnnotation.isPresent()) {
            return;
        }

        updateCameraIconState();
        updateMasterState();
        updateTitleState();
    }

    /**
     * DisplayPhotoGroup computes the paint colour from the annotation. mutate() gives this view
     * its own drawable state, so recolouring does not affect other views sharing the same
     * background. Alpha 222 is on the 0–255 scale.
     */
    private void updateCameraIconState() {
        if (!photoGroupAnnotation.isPresent()) return;

        DisplayPhotoGroup annotation = new DisplayPhotoGroup(photoGroupAnnotation.get());
        annotation.updatePaintColor();

        Paint paint = annotation.getPaint();

        GradientDrawable photoIconDrawable = (GradientDrawable) cameraIcon.getBackground().mutate();

        photoIconDrawable.setColor(paint.getColor());
        photoIconDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen.photo_icon_background_border), Color.WHITE);
        photoIconDrawable.setAlpha(222);
    }

    /**
     * Callers must check that the annotation is present. The enabled state depends on direction: a
     * published annotation needs unpublish permission, and an unpublished one needs publish
     * permission.
     */
    private void updateMasterState() {
        master.setChecked(photoGroupAnnotation.get().isPublished());
        if (photoGroupAnnotation.get().isPublished()) {
            master.setEnabled(permissionManager.canUnpublishMarkupFromProject(photoGroupAnnotation.get()));
        } else {
            master.setEnabled(permissionManager.canPublishMarkupToProject(photoGroupAnnotation.get()));
        }
    }

    private void updateTitleState() {
        title.setText(photoGroupAnnotation.get().getTitle());
    }

    /**
     * Opens the detail screen for a tapped photo, using the photo's project uid and the sheet and
     * annotation uids of the current annotation.
     */
    private PhotosAdapter.PhotoClickListener launchPhotoGroupPhotoDetailActivity = photo -> {
        Intent intent = PhotoGroupPhotoDetailActivity.getLaunchIntent(
                getContext(),
                photo.getProjectUid(),
                photoGroupAnnotation.get().getSheetUid(),
                photoGroupAnnotation.get().getUid(),
                photo.getUid()
        );
        startActivity(intent);
    };

    /**
     * Only the first call builds the adapters and layout; later calls only update whether photos
     * may be added. The section's Flowable returns the canEditAnnotation value captured on that
     * first call.
     */
    private void setUpPhotos() {
        boolean canEditAnnotation = permissionManager.canEditAnnotation(photoGroupAnnotation.get());

        if (photosAdapter == null) {
            photosAdapter = PhotosAdapter.newCameraInstance(
                    projectMode,
                    requireActivity(),
                    view -> imageRequestHandler.getPhotoFromCamera(this),
                    launchPhotoGroupPhotoDetailActivity
            );

            ReferenceSectionType photoSection = new ReferenceSectionType.Photo(
                    photosAdapter,
                    this::showImageSelectionMenu,
                    Flowable.fromCallable(() -> canEditAnnotation)
            );
            List<ReferenceSectionType> sections = new ArrayList<>();
            sections.add(photoSection);

            // The layout manager is set only once, and its vertical scrolling is turned off so the
            // list itself never scrolls.
            if (references.getLayoutManager() == null) {
                references.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            }
            referencesAdapter = new ReferencesAdapter(sections, projectMode);
            references.setAdapter(referencesAdapter);
        }

        photosAdapter.setCanAddPhotos(canEditAnnotation);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function to ReferenceSectionType.Photo.
     */
    private Unit showImageSelectionMenu() {
        ImageSourceSelectionMenu.show(this, photoGroupAnnotation.get().getProjectUid(), false);
        return Unit.INSTANCE;
    }

    /**
     * Joins layer titles with the separator string from resources; for example, titles A and B
     * become A, then the separator, then B. An empty list shows the none label instead.
     */
    private void setUpLayers(List<AnnotationLayer> annotationLayers) {
        List<String> layerNames = new ArrayList<>();
        for (AnnotationLayer annotationLayer : annotationLayers) {
            layerNames.add(annotationLayer.getTitle());
        }

        if (layerNames.isEmpty()) {
            layers.setText(getString(R.string.layers_none));
        } else {
            layers.setText(TextUtils.join(getString(R.string.layer_list_separator), layerNames));
        }
    }

    /**
     * When there are no photos and the user cannot edit, the adapter is removed so the section
     * shows nothing. In any other case, an adapter removed earlier is put back before the new data
     * is pushed. If the annotation has not loaded, canEditAnnotation receives null.
     */
    private void updatePhotos(List<Photo> newPhotos) {
        // We are intentionally showing nothing instead of *no* photos label if there are none.
        if ((newPhotos == null || newPhotos.isEmpty()) &&
                !permissionManager.canEditAnnotation(photoGroupAnnotation.orElse(null)))
        {
            references.setAdapter(null);
        } else {
            if (references.getAdapter() == null && referencesAdapter != null) {
                references.setAdapter(referencesAdapter);
            }
            photosAdapter.setData(newPhotos);
        }
    }

    /**
     * Writes only when an annotation is held and its Optional is not equal to the starting one.
     */
    private void saveIfChanged() {
        if (photoGroupAnnotation.isPresent() &&
                !photoGroupAnnotation.equals(startingPhotoGroupAnnotation)) {
            annotationRepository.update(photoGroupAnnotation.get());
        }
    }

    /**
     * Results the image handler does not own, and results that are not OK, are mapped from request
     * code to origin for analytics and then passed to super. For example, code 300 with
     * RESULT_CANCELED logs PhotoCreateCancel with MARKUP, and any code other than 200 or 300
     * counts as CAMERA.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!imageRequestHandler.canHandleRequestCode(requestCode) || resultCode != Activity.RESULT_OK) {
            ImageOrigin imageOrigin;
            switch (requestCode) {
                case 200:
                    imageOrigin = ImageOrigin.LIBRARY;
                    break;

                case 300:
                    imageOrigin = ImageOrigin.MARKUP;
                    break;

                default:
                    imageOrigin = ImageOrigin.CAMERA;
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                analytics.logAnalyticsEvent(
                        new AnalyticsEvents.PhotoCreateCancel(NavigationSource.SHEET, imageOrigin, -1)
                );
            }

            super.onActivityResult(requestCode, resultCode, data);

        } else {
            // Only OK results for codes the handler owns reach the creation loop, which creates
            // the photos and reports progress through the presenter.
            photoReferencesMobius.createPhotos(
                    requestCode,
                    resultCode,
                    data,
                    null
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first, then the image handler gets the result and may act on it, depending on
        // the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        imageRequestHandler.maybeHandlePermissionResult(
                this,
                requestCode,
                permissions,
                grantResults
        );
    }
}
