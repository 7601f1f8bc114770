/*
 * Hosts a PDF viewing and annotation screen. The launch intent carries a PdfOpenRequest, which is
 * used to build the analytics object and the view model; the view model supplies the document
 * stream, title, configuration, author name and result. When the first document arrives, a
 * PdfFragment is found or added, and this activity registers for its annotation-creation,
 * annotation-editing, text-selection and form-editing mode changes. Each mode callback binds its
 * controller to a reusable contextual toolbar, an inspector or both, and unbinds it on exit. Back
 * either leaves annotation-creation mode and then repeats itself, or sets a PdfOpenResponse built
 * from the current document as the activity result and finishes.
 */
package com.ixlebex.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.analytics.PdfEditorAnalyticsFactory;
import com.ixlebex.android.analytics.PdfEditorViewAnalytics;
import com.ixlebex.android.controllers.PdfEditorViewModel;
import com.ixlebex.android.controllers.PdfOpenRequest;
import com.ixlebex.android.controllers.PdfOpenResponse;
import com.ixlebex.android.databinding.ActivityPdfEditorBinding;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.preferences.PSPDFKitPreferences;
import com.pspdfkit.signatures.storage.DatabaseSignatureStorage;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.inspector.annotation.AnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.annotation.AnnotationEditingInspectorController;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationEditingInspectorController;
import com.pspdfkit.ui.inspector.forms.FormEditingInspectorController;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.FormEditingController;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.FormManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar;
import com.pspdfkit.ui.toolbar.AnnotationEditingToolbar;
import com.pspdfkit.ui.toolbar.TextSelectionToolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rx.functions.Action1;

import timber.log.Timber;

public class PdfEditorActivity extends AppCompatActivity
        implements AnnotationManager.OnAnnotationCreationModeChangeListener,
        AnnotationManager.OnAnnotationEditingModeChangeListener,
        TextSelectionManager.OnTextSelectionModeChangeListener,
        FormManager.OnFormElementEditingModeChangeListener {

    /**
     * Builds the intent callers use to start this screen. onCreate reads the request back under
     * Args.PDF_OPEN_REQUEST, so both sides must keep using that key.
     */
    public static Intent getLaunchIntent(Context context, PdfOpenRequest request) {
        Intent intent = new Intent(context, PdfEditorActivity.class);
        intent.putExtra(Args.PDF_OPEN_REQUEST, request);
        return intent;
    }

    // turn to false after restoring visibility
    private boolean restoreAnnotaionCreationInspectorVisible = false;
    /**
     * Read from the saved state in onCreate and used the next time annotation editing mode is
     * entered. An inspector that was open before recreation is therefore reopened once.
     */
    private boolean restoreAnnotationEditingInspectorVisible = false;

    /**
     * Set by onBackPressed when it has to leave annotation creation mode first.
     * onExitAnnotationCreationMode clears it and runs onBackPressed again, so the screen then
     * finishes.
     */
    private boolean triggerBackOnExitAnnotationCreationMode;
    /**
     * Follows the annotation creation enter and exit callbacks. onBackPressed uses it to choose
     * between leaving that mode and finishing the screen.
     */
    private boolean inAnnotationCreationMode;

    private ActivityPdfEditorBinding binding;
    private PdfEditorViewModel vm;
    /**
     * Subscription to the document stream, disposed in onDestroy.
     */
    @Nullable
    private Disposable disposable;
    /**
     * Stays null until the document arrives or callOnFragment finds a fragment in the container.
     * dispatchKeyEvent treats null as no document shown yet.
     */
    @Nullable
    private PdfFragment cachedFragment;

    private PdfEditorViewAnalytics analytics;

    private AnnotationCreationToolbar annotationCreationToolbar;
    private TextSelectionToolbar textSelectionToolbar;
    private AnnotationEditingToolbar annotationEditingToolbar;
    private AnnotationCreationInspectorController annotationCreationInspectorController;
    private AnnotationEditingInspectorController annotationEditingInspectorController;
    private FormEditingInspectorController formEditingInspectorController;
    /**
     * Name passed to DatabaseSignatureStorage, so every instance of this screen opens the same
     * named signature store.
     */
    public static final String SIGNATURE_STORAGE_DB = "signature_storage";

    /**
     * The process-wide handler that was in place before onCreate replaced it; onDestroy restores
     * it.
     */
    @Nullable
    private Thread.UncaughtExceptionHandler oldExceptionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The previous process-wide handler is kept so onDestroy can put it back. While this
        // screen exists, uncaught exceptions on any thread are logged below and then passed on
        // to the previous handler.
        oldExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // A final local copy is captured by the lambda, so the chained handler does not depend on
        // the field.
        final Thread.UncaughtExceptionHandler previousHandler = oldExceptionHandler;

        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Timber.e(e, "Exception occurred in PdfEditorActivity for PSPDFKit version: %s", "2024.4.0");
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        });

        // Inflate layout.
        binding = ActivityPdfEditorBinding.inflate(LayoutInflater.from(this));
        // The binding is kept because later code reads the progress bar and toolbar coordinator
        // layout through it.
        setContentView(binding.getRoot());

        // Setup toolbar.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getParcelableExtra returns null when the extra is absent. The same request object feeds
        // both the analytics factory and the view model factory.
        final PdfOpenRequest pdfOpenRequest = getIntent().getParcelableExtra(Args.PDF_OPEN_REQUEST);
        analytics = PdfEditorAnalyticsFactory.fromPdfOpenRequest(this, pdfOpenRequest);

        // Create toolbars to reuse
        annotationCreationToolbar = new AnnotationCreationToolbar(this);
        // These toolbars are created once and rebound to a new controller each time their mode is
        // entered, so they are not rebuilt per mode change.
        annotationCreationToolbar.setUseBackButtonForCloseWhenHorizontal(false);
        textSelectionToolbar = new TextSelectionToolbar(this);
        textSelectionToolbar.setUseBackButtonForCloseWhenHorizontal(false);
        annotationEditingToolbar = new AnnotationEditingToolbar(this);
        annotationEditingToolbar.setUseBackButtonForCloseWhenHorizontal(false);

        PropertyInspectorCoordinatorLayout coordinatorLayout =
                (PropertyInspectorCoordinatorLayout) findViewById(R.id.inspector_coordinator_layout);
        annotationEditingInspectorController = new DefaultAnnotationEditingInspectorController(this, coordinatorLayout);
        annotationCreationInspectorController = new DefaultAnnotationCreationInspectorController(this, coordinatorLayout);
        // Inspector visibility is restored only on recreation. The flags wait for the matching
        // mode, because no controller is bound to the inspectors yet.
        if (savedInstanceState != null) {
            restoreAnnotationEditingInspectorVisible = savedInstanceState.getBoolean(Args.ANNOTATION_EDITING_INSPECTOR_VISIBLE);
            restoreAnnotaionCreationInspectorVisible = savedInstanceState.getBoolean(Args.ANNOTATION_CREATION_INSPECTOR_VISIBLE);
        }
        formEditingInspectorController = new FormEditingInspectorController(this, coordinatorLayout);

        // ViewModelProvider returns the existing view model after a configuration change, so the
        // factory's arguments only matter on first creation.
        vm = new ViewModelProvider(this,
                new PdfEditorViewModel.Factory(IxleBexApp.getApp(this), pdfOpenRequest, analytics))
                .get(PdfEditorViewModel.class);
        setTitle(vm.screenTitle());

        // take(1) means only the first emitted document sets up the fragment, and later emissions
        // are ignored. Errors are only logged, and the progress bar then stays visible because
        // only the success path hides it.
        disposable = vm.pdf()
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(pdfDocument -> {

                    // After recreation the fragment manager has already restored the fragment, so
                    // a new one is added only when the container is empty. Adding one
                    // unconditionally would put two fragments in the container.
                    cachedFragment = (PdfFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.fragment_container);
                    if (cachedFragment == null) {
                        // Set up document.
                        cachedFragment = PdfFragment.newInstance(pdfDocument, vm.pdfConfiguration());
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.fragment_container, cachedFragment)
                                .commit();
                    }

                    // Register listeners.
                    cachedFragment.addOnAnnotationCreationModeChangeListener(this);
                    cachedFragment.addOnAnnotationEditingModeChangeListener(this);
                    cachedFragment.addOnTextSelectionModeChangeListener(this);
                    cachedFragment.addOnFormElementEditingModeChangeListener(this);

                    // Set up signature storage.
                    DatabaseSignatureStorage signatureStorage = DatabaseSignatureStorage.withName(this, SIGNATURE_STORAGE_DB);
                    cachedFragment.setSignatureStorage(signatureStorage);

                    // Set annotation creator.
                    PSPDFKitPreferences.get(this).setAnnotationCreator(vm.authorName());

                    // Hiding the progress bar is the last step, so it stays visible until the
                    // fragment, listeners and signature storage are all in place.
                    binding.progressBar.setVisibility(View.GONE);
                }, Timber::e);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreate and replayed when the matching mode is entered
        // again.
        outState.putBoolean(Args.ANNOTATION_EDITING_INSPECTOR_VISIBLE,
                annotationEditingInspectorController.isAnnotationInspectorVisible());
        outState.putBoolean(Args.ANNOTATION_CREATION_INSPECTOR_VISIBLE,
                annotationCreationInspectorController.isAnnotationInspectorVisible());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending document emission from touching this destroyed activity's
        // views and fragment manager.
        if (disposable != null) {
            disposable.dispose();
        }
        // Removal goes through callOnFragment, which looks the fragment up again when the document
        // never arrived. A restored fragment is therefore still detached from this instance.
        callOnFragment(fragment -> fragment.removeOnAnnotationCreationModeChangeListener(this));
        callOnFragment(fragment -> fragment.removeOnAnnotationEditingModeChangeListener(this));
        callOnFragment(fragment -> fragment.removeOnTextSelectionModeChangeListener(this));
        callOnFragment(fragment -> fragment.removeOnFormElementEditingModeChangeListener(this));
        // Restored last, after disposal and listener removal have run under the logging handler.
        Thread.setDefaultUncaughtExceptionHandler(oldExceptionHandler);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // On a BACK release, if there is no fragment yet or a form element is selected
        // before the default dispatch, onBackPressed() is invoked after the default handling.
        boolean shouldHandleOnBackPressed = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                shouldHandleOnBackPressed = cachedFragment == null || cachedFragment.getSelectedFormElement() != null;
            }
        }
        // The default dispatch always runs, and its result is returned unchanged. The extra
        // onBackPressed call happens after it.
        boolean result = super.dispatchKeyEvent(event);
        if (shouldHandleOnBackPressed) {
            onBackPressed();
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // While annotations are being created, back only exits that mode. The flag makes
        // onExitAnnotationCreationMode call this method again, and that second call takes the else
        // branch because inAnnotationCreationMode is false by then.
        if (cachedFragment != null && inAnnotationCreationMode) {
            triggerBackOnExitAnnotationCreationMode = true;
            cachedFragment.exitCurrentlyActiveMode();
        } else {
            // Directly set the activity result and finish
            final PdfOpenResponse successResponse = vm.prepareResult(getPdfDocument());
            Intent resultIntent = new Intent();
            resultIntent.putExtra(Args.PDF_OPEN_RESPONSE, successResponse);
            setResult(successResponse.resultCode(), resultIntent);
            super.onBackPressed();
        }
    }

    /**
     * Runs the action only when a fragment exists. A null cache is first refreshed from the
     * fragment manager, and the lookup result is kept in cachedFragment for later calls.
     */
    private void callOnFragment(final Action1<PdfFragment> fragmentCallable) {
        if (cachedFragment == null) {
            // Fetch the most recent version of the fragment
            cachedFragment = (PdfFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
        }
        if (cachedFragment != null) {
            fragmentCallable.call(cachedFragment);
        }
    }

    @Nullable
    private PdfDocument getPdfDocument() {
        // Looks the fragment up directly instead of reading cachedFragment, and returns null when
        // none is attached.
        PdfFragment pdfFragment = (PdfFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (pdfFragment != null) {
            return pdfFragment.getDocument();
        } else {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (vm.isEditable()) {
            // Only editable documents get this menu, which holds the annotation toolbar toggle;
            // other documents show no items.
            getMenuInflater().inflate(R.menu.menu_pdf_editor, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The up arrow behaves like back, so it also sets the result and leaves annotation
        // creation mode first.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.toggle_annotations_toolbar) {
            callOnFragment(fragment -> {
                // A visible contextual toolbar means some mode is active, so the toggle leaves it.
                // Otherwise the toggle starts annotation creation.
                if (binding.toolbarCoordinatorLayout.isDisplayingContextualToolbar()) {
                    fragment.exitCurrentlyActiveMode();
                } else {
                    fragment.enterAnnotationCreationMode();
                }
            });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Annotation editing UI methods
    @Override
    public void onEnterAnnotationCreationMode(AnnotationCreationController controller) {
        // This flag is what onBackPressed checks. It is cleared again only in
        // onExitAnnotationCreationMode.
        inAnnotationCreationMode = true;
        analytics.onToggleToolbar(true);
        // The inspector and toolbar are bound to the controller before the toolbar is shown, so
        // the toolbar is never displayed unbound.
        annotationCreationInspectorController.bindAnnotationCreationController(controller);
        annotationCreationToolbar.bindController(controller);
        binding.toolbarCoordinatorLayout.displayContextualToolbar(annotationCreationToolbar, true);

        // An inspector that was open before recreation is toggled open once, after the controller
        // is bound. Clearing the flag makes later entries start with the inspector closed.
        if (restoreAnnotaionCreationInspectorVisible) {
            controller.toggleAnnotationInspector();
            restoreAnnotaionCreationInspectorVisible = false;
        }
    }

    @Override
    public void onChangeAnnotationCreationMode(AnnotationCreationController controller) {

    }

    @Override
    public void onExitAnnotationCreationMode(AnnotationCreationController controller) {
        inAnnotationCreationMode = false;
        analytics.onToggleToolbar(false);
        // Exit undoes entry: the toolbar leaves the view first, then the toolbar and inspector
        // release the controller.
        binding.toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationCreationToolbar.unbindController();
        annotationCreationInspectorController.unbindAnnotationCreationController();

        // The flag is cleared before onBackPressed runs, so the repeated back press finishes the
        // screen instead of exiting the mode again.
        if (triggerBackOnExitAnnotationCreationMode) {
            triggerBackOnExitAnnotationCreationMode = false;
            onBackPressed();
        }
    }

    @Override
    public void onEnterAnnotationEditingMode(AnnotationEditingController controller) {
        // The selected annotation's type name is reported each time editing mode is entered.
        analytics.onEditAnnotation(controller.getCurrentlySelectedAnnotation().getType().name());
        annotationEditingInspectorController.bindAnnotationEditingController(controller);
        annotationEditingToolbar.bindController(controller);
        binding.toolbarCoordinatorLayout.displayContextualToolbar(annotationEditingToolbar, true);

        if (restoreAnnotationEditingInspectorVisible) {
            controller.toggleAnnotationInspector();
            restoreAnnotationEditingInspectorVisible = false;
        }
    }

    @Override
    public void onChangeAnnotationEditingMode(AnnotationEditingController controller) {

    }

    @Override
    public void onExitAnnotationEditingMode(AnnotationEditingController controller) {
        // Editing mode keeps no mode flag, so exiting it only removes the toolbar and unbinds the
        // toolbar and inspector.
        binding.toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationEditingToolbar.unbindController();
        annotationEditingInspectorController.unbindAnnotationEditingController();
    }

    // Text selection methods
    @Override
    public void onEnterTextSelectionMode(@NonNull TextSelectionController controller) {
        // Text selection uses only a contextual toolbar, with no inspector.
        textSelectionToolbar.bindController(controller);
        binding.toolbarCoordinatorLayout.displayContextualToolbar(textSelectionToolbar, true);
    }

    @Override
    public void onExitTextSelectionMode(@NonNull TextSelectionController controller) {
        binding.toolbarCoordinatorLayout.removeContextualToolbar(true);
        textSelectionToolbar.unbindController();
    }

    // Forms
    @Override
    public void onEnterFormElementEditingMode(@NonNull FormEditingController controller) {
        // Form editing uses only an inspector and no contextual toolbar. dispatchKeyEvent
        // separately checks for a selected form element when back is released.
        formEditingInspectorController.bindFormEditingController(controller);
    }

    @Override
    public void onChangeFormElementEditingMode(@NonNull FormEditingController controller) {

    }

    @Override
    public void onExitFormElementEditingMode(@NonNull FormEditingController controller) {
        formEditingInspectorController.unbindFormEditingController();
    }

    /**
     * Keys shared by the launch intent, the result intent and the saved instance state bundle.
     */
    public static class Args {
        public static final String PDF_OPEN_REQUEST = "pdf_open_request";
        public static final String PDF_OPEN_RESPONSE = "pdf_open_response";
        public static final String ANNOTATION_EDITING_INSPECTOR_VISIBLE = "annotation_editing_inspector_visible";
        public static final String ANNOTATION_CREATION_INSPECTOR_VISIBLE = "annotation_creation_inspector_visible";
    }
}
