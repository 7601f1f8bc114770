// Stand-in for the PSPDFKit PDF SDK's PdfFragment (not served by Maven Central), with only the members the
// project calls: shows one page of the PDF at a Uri (opened with PdfDocumentLoader, drawn by Apache
// PDFBox), fitted and centred in the fragment's view, with the overlay views and drawables the app adds.
// No pinch zoom: the zoom scale is the fit scale. Of the special modes only annotation creation is entered (its
// toolbar lists the configuration's tools; nothing is drawn). Java, so Kotlin callers may use both pageIndex and setPageIndex(...).
package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.ui.overlay.OverlayViewProvider;
import com.pspdfkit.signatures.storage.DatabaseSignatureStorage;
import com.pspdfkit.ui.inspector.annotation.AnnotationCreationInspectorController;
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.ui.special_mode.manager.FormManager;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;
import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

public class PdfFragment extends Fragment {

    private static final String ARG_URI = "pdf_fragment_uri";

    @Nullable
    private PdfConfiguration configuration;
    @Nullable
    private PdfDocument document;
    private int pageIndex = 0;
    private float scale = 1f;
    private float offsetX = 0f;
    private float offsetY = 0f;

    private final List<DocumentListener> documentListeners = new ArrayList<>();
    private final List<OverlayViewProvider> overlayProviders = new ArrayList<>();
    private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Function0<Unit> redraw = () -> {
        if (this.drawablesView != null) this.drawablesView.invalidate();
        return Unit.INSTANCE;
    };

    @Nullable
    private AnnotationOverlayRenderStrategy annotationOverlayRenderStrategy;

    // Special modes. This stand-in draws no annotations, text or form fields, so annotation creation
    // (enterAnnotationCreationMode) is the only mode it enters; the other listeners are kept for callers.
    private final List<AnnotationManager.OnAnnotationCreationModeChangeListener> annotationCreationModeListeners =
            new ArrayList<>();
    private final List<AnnotationManager.OnAnnotationEditingModeChangeListener> annotationEditingModeListeners =
            new ArrayList<>();
    private final List<TextSelectionManager.OnTextSelectionModeChangeListener> textSelectionModeListeners =
            new ArrayList<>();
    private final List<FormManager.OnFormElementEditingModeChangeListener> formElementEditingModeListeners =
            new ArrayList<>();
    @Nullable
    private AnnotationCreationMode annotationCreationMode;
    @Nullable
    private DatabaseSignatureStorage signatureStorage;

    @Nullable
    private ImageView pageView;
    @Nullable
    private FrameLayout overlayContainer;
    @Nullable
    private View drawablesView;

    @NonNull
    public static PdfFragment newInstance(@NonNull Uri documentUri, @NonNull PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, documentUri);
        fragment.setArguments(args);
        fragment.configuration = configuration;
        return fragment;
    }

    /**
     * Shows an already opened document. The instance is retained across configuration changes, as the
     * document cannot be opened again from the fragment's arguments.
     */
    @NonNull
    public static PdfFragment newInstance(@NonNull PdfDocument document, @NonNull PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        fragment.setArguments(new Bundle());
        fragment.configuration = configuration;
        fragment.document = document;
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Nullable
    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    @Nullable
    public PdfDocument getDocument() {
        return document;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        setPageIndex(pageIndex, false);
    }

    /** Out-of-range pages are ignored; animated is accepted and not used. */
    public void setPageIndex(int pageIndex, boolean animated) {
        if (document != null && (pageIndex < 0 || pageIndex >= document.getPageCount())) return;
        if (pageIndex == this.pageIndex) return;
        this.pageIndex = pageIndex;
        if (document != null) {
            showPage();
            for (DocumentListener listener : new ArrayList<>(documentListeners)) {
                listener.onPageChanged(document, pageIndex);
            }
        }
    }

    /** View pixels per PDF point of the shown page. */
    public float getZoomScale(int pageIndex) {
        // The pageIndex argument is ignored, so every page gets the one fit scale of the page
        // shown now; the SDK's fragment returns the zoom of the page that is asked for.
        return scale;
    }

    /** Brings the page of rect into view; there is no zoom, so the rectangle itself is not used. */
    public void scrollTo(@NonNull RectF rect, int pageIndex, long durationMs, boolean zoom) {
        // durationMs and zoom are ignored as well, so the page changes at once; the SDK's fragment
        // animates the scroll over durationMs and can zoom to the rectangle.
        setPageIndex(pageIndex);
    }

    /** Kept for the caller; this stand-in renders no PDF annotations of its own. */
    public void setAnnotationOverlayRenderStrategy(@Nullable AnnotationOverlayRenderStrategy strategy) {
        this.annotationOverlayRenderStrategy = strategy;
    }

    public void addDocumentListener(@NonNull DocumentListener listener) {
        if (!documentListeners.contains(listener)) documentListeners.add(listener);
    }

    public void removeDocumentListener(@NonNull DocumentListener listener) {
        documentListeners.remove(listener);
    }

    public void addOverlayViewProvider(@NonNull OverlayViewProvider provider) {
        if (!overlayProviders.contains(provider)) {
            overlayProviders.add(provider);
            refreshOverlays();
        }
    }

    public void removeOverlayViewProvider(@NonNull OverlayViewProvider provider) {
        if (overlayProviders.remove(provider)) refreshOverlays();
    }

    public void addDrawableProvider(@NonNull PdfDrawableProvider provider) {
        if (!drawableProviders.contains(provider)) {
            drawableProviders.add(provider);
            provider.addObserver(redraw);
            redraw.invoke();
        }
    }

    public void removeDrawableProvider(@NonNull PdfDrawableProvider provider) {
        if (drawableProviders.remove(provider)) {
            provider.removeObserver(redraw);
            redraw.invoke();
        }
    }

    public void addOnAnnotationCreationModeChangeListener(
            @NonNull AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        if (annotationCreationModeListeners.contains(listener)) return;
        annotationCreationModeListeners.add(listener);
        if (annotationCreationMode != null) listener.onEnterAnnotationCreationMode(annotationCreationMode);
    }

    public void removeOnAnnotationCreationModeChangeListener(
            @NonNull AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        annotationCreationModeListeners.remove(listener);
    }

    public void addOnAnnotationEditingModeChangeListener(
            @NonNull AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        if (!annotationEditingModeListeners.contains(listener)) annotationEditingModeListeners.add(listener);
    }

    public void removeOnAnnotationEditingModeChangeListener(
            @NonNull AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        annotationEditingModeListeners.remove(listener);
    }

    public void addOnTextSelectionModeChangeListener(
            @NonNull TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        if (!textSelectionModeListeners.contains(listener)) textSelectionModeListeners.add(listener);
    }

    public void removeOnTextSelectionModeChangeListener(
            @NonNull TextSelectionManager.OnTextSelectionModeChangeListener listener) {
        textSelectionModeListeners.remove(listener);
    }

    public void addOnFormElementEditingModeChangeListener(
            @NonNull FormManager.OnFormElementEditingModeChangeListener listener) {
        if (!formElementEditingModeListeners.contains(listener)) formElementEditingModeListeners.add(listener);
    }

    public void removeOnFormElementEditingModeChangeListener(
            @NonNull FormManager.OnFormElementEditingModeChangeListener listener) {
        formElementEditingModeListeners.remove(listener);
    }

    /** Kept for the caller; this stand-in has no signature picker. */
    public void setSignatureStorage(@NonNull DatabaseSignatureStorage signatureStorage) {
        this.signatureStorage = signatureStorage;
    }

    /** The form element being edited; form fields are not shown by this stand-in, so none is ever selected. */
    @Nullable
    public FormElement getSelectedFormElement() {
        return null;
    }

    /** Starts annotation creation and tells the listeners; nothing if it is active already. */
    public void enterAnnotationCreationMode() {
        if (annotationCreationMode != null) return;
        AnnotationCreationMode mode = new AnnotationCreationMode(this);
        annotationCreationMode = mode;
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener
                : new ArrayList<>(annotationCreationModeListeners)) {
            listener.onEnterAnnotationCreationMode(mode);
        }
    }

    /** Ends the active special mode, if any, and tells its listeners. */
    public void exitCurrentlyActiveMode() {
        AnnotationCreationMode mode = annotationCreationMode;
        if (mode == null) return;
        annotationCreationMode = null;
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener
                : new ArrayList<>(annotationCreationModeListeners)) {
            listener.onExitAnnotationCreationMode(mode);
        }
    }

    private static final class AnnotationCreationMode implements AnnotationCreationController {
        @NonNull
        private final PdfFragment fragment;
        @Nullable
        private AnnotationCreationInspectorController inspectorController;

        AnnotationCreationMode(@NonNull PdfFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public PdfFragment getFragment() {
            return fragment;
        }

        @Override
        public void bindAnnotationInspectorController(
                @Nullable AnnotationCreationInspectorController inspectorController) {
            this.inspectorController = inspectorController;
        }

        @Override
        public void toggleAnnotationInspector() {
            if (inspectorController != null) inspectorController.toggleAnnotationInspector();
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.MATRIX);
        root.addView(pageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawablesView = new View(context) {
            @Override
            protected void onDraw(@NonNull Canvas canvas) {
                super.onDraw(canvas);
                if (document == null) return;
                Matrix pageToView = new Matrix();
                pageToView.setScale(scale, scale);
                pageToView.postTranslate(offsetX, offsetY);
                for (PdfDrawableProvider provider : drawableProviders) {
                    provider.draw(canvas, pageIndex, pageToView);
                }
            }
        };
        root.addView(drawablesView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayContainer = new FrameLayout(context);
        overlayContainer.setClipChildren(false);
        root.addView(overlayContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (document != null && (r - l != or - ol || b - t != ob - ot)) showPage();
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (document != null) {
            view.post(this::showPage);
            return;
        }
        Uri uri = requireArguments().getParcelable(ARG_URI);
        if (uri == null) return; // made from a document that did not survive the process
        Context context = requireContext().getApplicationContext();
        executor.execute(() -> {
            try {
                PdfDocument loaded = PdfDocumentLoader.openDocument(context, uri);
                mainHandler.post(() -> onDocumentOpened(loaded));
            } catch (IOException | RuntimeException e) {
                // A document that fails to open is only logged here, and no listener hears of it;
                // the SDK's fragment reports the failure to its document listeners through
                // onDocumentLoadFailed.
                Timber.e(e, "Cannot open %s", uri);
            }
        });
    }

    @Override
    public void onDestroyView() {
        for (PdfDrawableProvider provider : drawableProviders) provider.removeObserver(redraw);
        pageView = null;
        overlayContainer = null;
        drawablesView = null;
        super.onDestroyView();
    }

    private void onDocumentOpened(@NonNull PdfDocument loaded) {
        document = loaded;
        if (pageIndex >= loaded.getPageCount()) pageIndex = 0;
        for (DocumentListener listener : new ArrayList<>(documentListeners)) {
            listener.onDocumentLoaded(loaded);
        }
        View root = getView();
        if (root != null) root.post(this::showPage);
    }

    /** Renders the current page fitted into the view, then lays out overlays and drawables. */
    private void showPage() {
        View root = getView();
        PdfDocument doc = document;
        if (root == null || doc == null || pageView == null || root.getWidth() == 0 || root.getHeight() == 0) return;
        Size size = doc.getPageSize(pageIndex);
        scale = Math.min(root.getWidth() / size.width, root.getHeight() / size.height);
        int width = Math.max(1, Math.round(size.width * scale));
        int height = Math.max(1, Math.round(size.height * scale));
        offsetX = (root.getWidth() - width) / 2f;
        offsetY = (root.getHeight() - height) / 2f;
        int shownPage = pageIndex;
        Context context = requireContext().getApplicationContext();
        executor.execute(() -> {
            Bitmap bitmap = doc.renderPageToBitmap(context, shownPage, width, height);
            mainHandler.post(() -> {
                if (pageView == null || shownPage != pageIndex) return;
                Matrix matrix = new Matrix();
                matrix.setTranslate(offsetX, offsetY);
                pageView.setImageMatrix(matrix);
                pageView.setImageBitmap(bitmap);
            });
        });
        refreshOverlays();
        redraw.invoke();
        for (DocumentListener listener : new ArrayList<>(documentListeners)) {
            listener.onDocumentZoomed(doc, pageIndex, scale);
        }
    }

    private void refreshOverlays() {
        FrameLayout container = overlayContainer;
        PdfDocument doc = document;
        if (container == null || doc == null || getView() == null || getView().getWidth() == 0) return;
        container.removeAllViews();
        for (OverlayViewProvider provider : new ArrayList<>(overlayProviders)) {
            List<View> views = provider.getViewsForPage(requireContext(), doc, pageIndex);
            for (View view : views) {
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                FrameLayout.LayoutParams placed = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                float x = offsetX;
                float y = offsetY;
                if (params instanceof OverlayLayoutParams) {
                    OverlayLayoutParams overlay = (OverlayLayoutParams) params;
                    RectF rect = overlay.pageRect;
                    x += Math.min(rect.left, rect.right) * scale;
                    y += Math.min(rect.top, rect.bottom) * scale;
                    if (overlay.sizingMode == OverlayLayoutParams.SizingMode.LAYOUT) {
                        placed.width = Math.round(Math.abs(rect.width()) * scale);
                        placed.height = Math.round(Math.abs(rect.height()) * scale);
                    }
                }
                view.setX(x);
                view.setY(y);
                container.addView(view, placed);
            }
            provider.onViewsShown(pageIndex, views);
        }
    }
}
