/*
 * Shows the comment thread for one destination in a project, with a composer that can insert user,
 * document and sheet mentions. onCreate turns the arguments into behavior subjects, gets a
 * ProjectViewModel for the project uid, and builds the CommentListViewModel from it. onCreateView
 * then binds the list, the mention toolbar and the composer to that view model. While the fragment
 * is resumed, a layout listener subscribes to the MentionConstructor's filter stream, which opens,
 * narrows or dismisses a picker popup; picking an item inserts a mention into the text.
 * Subscriptions are grouped by lifetime (pause, view, create), and each group is cleared in the
 * matching callback.
 */
package com.ixlebex.android.comments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.analytics.MentionAnalytics;
import com.ixlebex.android.comments.mention.ConstructedMentionLinkSpanFactory;
import com.ixlebex.android.comments.mention.Mention;
import com.ixlebex.android.comments.mention.MentionConstructor;
import com.ixlebex.android.comments.mention.MentionFilter;
import com.ixlebex.android.comments.mention.MentionLinker;
import com.ixlebex.android.comments.mention.popups.DocumentHistorySetContainer;
import com.ixlebex.android.comments.mention.popups.DocumentHistorySetPickerPopup;
import com.ixlebex.android.comments.mention.popups.PickerPopupWindow;
import com.ixlebex.android.comments.mention.popups.UserPickerPopup;
import com.ixlebex.android.components.navigation.facades.CommentsFacade;
import com.ixlebex.android.components.navigation.facades.CommentsFacadeArgs;
import com.ixlebex.android.controllers.project.ProjectViewModel;
import com.ixlebex.android.core.entities.visitors.usermodel.DisplayNameVisitor;
import com.ixlebex.android.domain.helpers.rx.HelperFunctions;
import com.ixlebex.android.domain.model.UserModel;
import com.ixlebex.pgfoundation.ProjectUid;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import javax.inject.Inject;
import kotlin.collections.CollectionsKt;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * As a CommentsFacade, its arguments may arrive either as CommentsFacadeArgs or as
 * CommentFragmentArgs, and onCreate accepts both.
 */
public class CommentFragment extends Fragment implements CommentsFacade {

    public static final String TAG = "CommentFragment";

    protected IxleBexApp app;

    /**
     * Resolved in onCreate from the project component for the argument project; it logs taps,
     * typed symbols, creations and deletions of mentions.
     */
    private MentionAnalytics mentionAnalytics;

    /**
     * Owns the mention-aware text of editText: the rich text, the mention list, the current filter
     * stream and removal events. It needs setEditText from onCreateView before it can follow
     * typing.
     */
    private MentionConstructor mentionConstructor;

    /**
     * Assigned inside createViewModel's subscriber rather than here; adapter creation,
     * getCurrentUserId and the onCreateView bindings all assume it is already set.
     */
    protected CommentListViewModel commentListViewModel;

    protected RecyclerView recyclerView;
    private View view;

    protected LinearLayoutManager layoutManager;
    /**
     * Created in onCreate with the current user id, so it exists before onCreateView attaches it
     * to recyclerView.
     */
    private CommentAdapter adapter;

    protected EditText editText;
    protected TextView empty;
    protected ImageButton sendButton;
    protected View mentionToolbar;
    protected View mentionUser;
    protected View mentionDocument;
    protected View mentionSheet;


    /**
     * Cleared in onPause, so it holds what must stop when the fragment leaves the foreground: the
     * mention-filter stream, popup click handlers and pending popup displays.
     */
    private CompositeSubscription stopSubscriptions = new CompositeSubscription();
    /**
     * Cleared in onDestroyView; holds bindings that touch views, such as the comment list, the
     * selector visibilities and the draft restore.
     */
    private CompositeSubscription viewSubscriptions = new CompositeSubscription();
    /**
     * Cleared in onDestroy. Holds the project binding and the mention-removed logging made in
     * onCreate.
     */
    private CompositeSubscription createSubscriptions = new CompositeSubscription();

    /**
     * Seeded in onCreate with the argument uid, so take(1) on it delivers that uid synchronously
     * to any subscriber.
     */
    protected BehaviorSubject<String> projectUidSubject;
    protected BehaviorSubject<String> commentDestinationUidSubject;
    /**
     * Receives the ProjectViewModel made for each emitted project uid; as a BehaviorSubject it
     * replays the latest one to createViewModel.
     */
    protected final BehaviorSubject<ProjectViewModel> projectViewModelSubject = BehaviorSubject.create();

    /**
     * Builds display names from resources for user mentions.
     */
    private UserModel.Visitor<String> displayTextVisitor;

    /**
     * The popup currently shown above the edit text, or null. Only displayPopup sets it and only
     * dismissMentionPopup clears it; its class decides whether a new filter can reuse it.
     */
    private PickerPopupWindow pickerPopupWindow;

    /**
     * Comment kind from the arguments. The value "issue" hides all mention selectors and switches
     * where the current user id comes from.
     */
    protected String type;

    @Inject
    public CommentFragment() {
    }

    /**
     * Packs the three ids into a CommentFragmentArgs bundle, which onCreate reads through its
     * fallback path when the bundle can't be read as CommentsFacadeArgs.
     */
    public static CommentFragment newInstance(
            @NonNull String projectUid,
            @NonNull String destinationUid,
            @NonNull String type) {

        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(
                new CommentFragmentArgs(projectUid, destinationUid, type).toBundle());
        return fragment;
    }

    /**
     * Checks the rich text from the mention constructor, not the raw edit text. An empty value
     * puts an error on the field; otherwise the text and its mention list go to the view model
     * with the current user id, and clearing the constructor empties the composer.
     */
    protected void clickSend() {
        if (TextUtils.isEmpty(mentionConstructor.getRichText())) {
            editText.setError(getString(R.string.empty_comment));
        } else {
            commentListViewModel.sendComment(mentionConstructor.getRichText(),
                                    mentionConstructor.getMentions(),
                                    getCurrentUserId());
            mentionConstructor.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        displayTextVisitor = new DisplayNameVisitor(getResources());
        CommentFragmentArgs args = null;
        try {
            CommentsFacade.CommentArgs commentsArgs
                    = CommentsFacadeArgs.fromBundle(requireArguments()).getCommentsArgs();
            args = new CommentFragmentArgs(commentsArgs.getProjectUid(),
                    commentsArgs.getDestinationUid(),
                    commentsArgs.getType());
        } catch (Exception e) {
        }
        if (args == null) {
            // fall back to the plain CommentFragment args when the
            // CommentsFacade args can't be read
            args = CommentFragmentArgs.fromBundle(requireArguments());
        }
        app = IxleBexApp.getApp(getActivity());
        // The project uid from the arguments selects the project component that supplies mention
        // analytics.
        mentionAnalytics = app.getProjectComponent(args.getProjectUid()).getAnalytics().getMention();
        mentionConstructor = new MentionConstructor(app);
        type = args.getType();
        projectUidSubject = BehaviorSubject.create(args.getProjectUid());
        commentDestinationUidSubject = BehaviorSubject.create(args.getDestinationUid());

        // Because projectUidSubject already holds a value, this subscriber runs at once, so
        // projectViewModelSubject has a ProjectViewModel before createViewModel subscribes below.
        // The ViewModel is looked up by the factory's tag with this fragment as owner.
        createSubscriptions.add(projectUidSubject.subscribe(uid -> {
            ProjectViewModel.Factory factory =
                    new ProjectViewModel.Factory(IxleBexApp.getApp(getContext()), uid);
            ProjectViewModel viewModel = ViewModelProviders.of(this, factory)
                                    .get(factory.tag(), ProjectViewModel.class);

            projectViewModelSubject.onNext(viewModel);
        }));

        // Must come after the project binding above and before the adapter line, because
        // getCurrentUserId reads commentListViewModel.
        createViewModel();

        adapter = new CommentAdapter(getActivity(), getCurrentUserId());

        // Logs a delete for each mention removed from the text. Inside the lambda, type is the
        // removed mention's type, while getType() still gives the fragment's comment type;
        // withLatestFrom pairs each removal with the current project uid.
        createSubscriptions.add(mentionConstructor.mentionRemoved()
                                                .map(Mention::getType)
                                                .withLatestFrom(
                                                        projectUidSubject,
                                                        (type, projectUid) -> {
                                                            mentionAnalytics.delete(projectUid, MentionAnalytics.getSource(getType()), MentionAnalytics.getType(type));
                                                            return true;
                                                        })
                                                .subscribe());
    }

    /**
     * For "issue" comments the id comes from the user component's uid provider; any other type
     * reads the stored current user id from preferences.
     */
    private String getCurrentUserId() {
        if (commentListViewModel.getType().equals("issue")) {
            return app.getUserComponent().getGetOxygenUid()
                      .invoke()
                      .getUidString();
        }
        return app.getPreferences().getCurrentUserId();
    }


    /**
     * Builds a fresh CommentListViewModel for each ProjectViewModel emitted. It passes the project
     * stream converted from RxJava 2 to RxJava 1, the destination uid subject and the comment
     * type.
     */
    @VisibleForTesting
    void createViewModel() {
        projectViewModelSubject.subscribe(projectViewModel -> {
            commentListViewModel = new CommentListViewModel(
                    app,
                    RxJavaInterop.toV1Observable(projectViewModel.getProject()),
                    commentDestinationUidSubject,
                    getType());
        });
    }

    @VisibleForTesting
    String getType() {
        return type;
    }

    /**
     * Requires view to be inflated first. The send click goes through clickSend, and the three
     * mention buttons open their pickers directly.
     */
    private void bindViews() {
        recyclerView = view.findViewById(R.id.comment_recycler_view);
        empty = view.findViewById(R.id.empty);
        editText = view.findViewById(R.id.comment_message);
        sendButton = view.findViewById(R.id.comment_send_button);
        mentionToolbar = view.findViewById(R.id.mention_toolbar);
        mentionUser = view.findViewById(R.id.mention_user);
        mentionDocument = view.findViewById(R.id.mention_document);
        mentionSheet = view.findViewById(R.id.mention_sheet);

        view.findViewById(R.id.comment_send_button).setOnClickListener(v -> clickSend());

        mentionUser.setOnClickListener(v -> onClickAtMentionUser());
        mentionDocument.setOnClickListener(v -> onClickAtMentionDocument());
        mentionSheet.setOnClickListener(v -> onClickAtMentionSheet());

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment, container, false);
        bindViews();

        // Stacking from the end keeps a short thread anchored at the bottom, next to the composer.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        editText.addTextChangedListener(new SendButtonTextWatcher());
        // A back-key release while the field is focused and a popup is open only closes the popup
        // and is consumed; any other key event is passed on.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (editText.hasFocus() &&
                    event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                    event.getAction() == KeyEvent.ACTION_UP &&
                    pickerPopupWindow != null) {
                dismissMentionPopup();
                return true;
            }
            return false;
        });
        mentionConstructor.setEditText(editText);

        // Issues get no document, sheet or user selectors whatever the view model emits, so the
        // two streams below only matter for other types.
        boolean isIssue = getType().equals("issue");

        viewSubscriptions.add(commentListViewModel.displayDocumentSelector()
                .subscribe(displayDocument -> {
                    mentionDocument.setVisibility(displayDocument && !isIssue
                            ? View.VISIBLE
                            : View.GONE);
                }));
        viewSubscriptions.add(commentListViewModel.displaySheetSelector()
                .subscribe(displaySheet -> {
                    mentionSheet.setVisibility(displaySheet && !isIssue
                            ? View.VISIBLE
                            : View.GONE);
                }));

        mentionUser.setVisibility(isIssue ? View.GONE : View.VISIBLE);

        // Each new list maps comments to CommentViewModels and replaces the adapter contents. The
        // list stays pinned to the bottom only when the user was already looking at the last item.
        viewSubscriptions.add(commentListViewModel.commentsList()
                               .map(legacyComments -> CollectionsKt.map(
                                       legacyComments,
                                       comment -> toCommentViewModel(comment)
                               ))
                               .subscribe(commentViewModels -> {
                                   // Read before the adapter changes, so it is compared against
                                   // the old list. With 10 old items and item 9 fully visible, a
                                   // new list of 11 scrolls to position 10. With an empty old list
                                   // both values are -1, so the first load also scrolls.
                                   int lastItemVisible
                                           = layoutManager.findLastCompletelyVisibleItemPosition();
                                   int oldLastElementPosition = adapter.getItemCount() - 1;
                                   adapter.clear();
                                   adapter.addAll(commentViewModels);

                                   int newListSize = commentViewModels.size();
                                   if (newListSize > 0
                                           && lastItemVisible == oldLastElementPosition) {
                                       recyclerView.smoothScrollToPosition(newListSize - 1);
                                   }

                                   // Switches between the list and the empty placeholder according
                                   // to the new item count.
                                   if (adapter.getItemCount() > 0) {
                                       recyclerView.setVisibility(View.VISIBLE);
                                       empty.setVisibility(View.GONE);
                                   } else {
                                       recyclerView.setVisibility(View.GONE);
                                       empty.setVisibility(View.VISIBLE);
                                   }
                               }));
        return view;
    }
    /**
     * Builds a new span factory and linker for every comment, so mention links use that comment's
     * project uid and analytics source. requireContext and requireActivity mean this must run
     * while the fragment is attached.
     */
    private CommentViewModel toCommentViewModel(LegacyComment comment) {
        ConstructedMentionLinkSpanFactory spanFactory = new ConstructedMentionLinkSpanFactory(
                requireContext(),
                requireActivity().getSupportFragmentManager(),
                comment.getProjectUid(),
                MentionAnalytics.getSource(comment.getType()));
        MentionLinker mentionLinker = new MentionLinker(requireContext(), spanFactory);
        return new CommentViewModel(
                requireContext(),
                mentionLinker,
                comment,
                commentListViewModel.user(comment.getCreatedById()));
    }

    /**
     * Restores the draft and arms the one-shot layout listener, which starts mention filtering
     * after the next layout pass.
     */
    @Override
    public void onResume() {
        super.onResume();
        restoreDraft();
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Mirrors onResume. The listener is removed in case no layout pass has run yet, and the
     * current rich text is saved as the draft. Clearing stopSubscriptions then ends the filter
     * stream and any popup handlers before the open popup is dismissed.
     */
    @Override
    public void onPause() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        commentListViewModel.saveDraftComment(mentionConstructor.getRichText());
        stopSubscriptions.clear();
        dismissMentionPopup();

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View-bound subscriptions end with the view; a recreated view subscribes again in
        // onCreateView.
        viewSubscriptions.clear();
    }

    @Override
    public void onDestroy() {
        createSubscriptions.clear();
        super.onDestroy();
    }

    /**
     * Takes only the first draft value and handles it on the main thread. A non-empty draft is
     * restored through the mention constructor so its mentions come back, and an empty one clears
     * the field.
     */
    protected void restoreDraft() {
        viewSubscriptions.add(commentListViewModel.draft()
                               .take(1)
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(draft -> {
                                   if (!TextUtils.isEmpty(draft)) {
                                       mentionConstructor.restoreDraft(draft);
                                   } else {
                                       editText.setText("");
                                   }
                               })
        );
    }
    /**
     * Each mention button reads the current project uid once, logs a type tap and opens a picker
     * with no filter.
     */
    public void onClickAtMentionUser() {
        projectUidSubject
                .take(1)
                .subscribe(projectUid -> {
                    mentionAnalytics.typeTap(projectUid, MentionAnalytics.getSource(getType()), MentionAnalytics.MentionType.user);
                    showUserPickerPopup(projectUid, getType(), null);
                });
    }

    public void onClickAtMentionDocument() {
        projectUidSubject
                .take(1)
                .subscribe(projectUid -> {
                    mentionAnalytics.typeTap(projectUid, MentionAnalytics.getSource(getType()), MentionAnalytics.MentionType.document);
                    showDocumentHistorySetPopup(projectUid, getType(), DocumentHistorySetPickerPopup.ModelType.DOCUMENT, null);
                });
    }

    private void onClickAtMentionSheet() {
        projectUidSubject
                .take(1)
                .subscribe(projectUid -> {
                    mentionAnalytics.typeTap(projectUid, MentionAnalytics.getSource(getType()), MentionAnalytics.MentionType.sheet);
                    showDocumentHistorySetPopup(projectUid, getType(), DocumentHistorySetPickerPopup.ModelType.SHEET, null);
                });
    }

    /**
     * Does nothing for "issue" comments. Otherwise the chosen user becomes a mention, and the
     * click subscription lives until the next pause.
     */
    private void showUserPickerPopup(String projectUid, String type, @Nullable String filter) {
        // users can't be mentioned in issues
        if (!type.equals("issue")) {
            PickerPopupWindow<UserModel> window = new UserPickerPopup(
                getContext(),
                app.getProjectComponent(new ProjectUid(projectUid)).userRepository(),
                filter,
                false,
                false,
                false);

            stopSubscriptions.add(
                window
                    .getClickObservable()
                        .subscribe(userModel -> {
                            createUserMention(
                                    projectUid,
                                    type,
                                    userModel);
                        }));

            displayPopup(window);
        }
    }

    /**
     * The model type selects documents, sheets or all of them; a click inserts a document or
     * history-set mention.
     */
    private void showDocumentHistorySetPopup(final String projectUid, final String type, final DocumentHistorySetPickerPopup.ModelType modelType, final String filter) {
        final PickerPopupWindow<DocumentHistorySetContainer> window = new DocumentHistorySetPickerPopup(requireContext(), projectUid, modelType, filter);
        stopSubscriptions.add(
                window.getClickObservable()
                        .subscribe(container ->
                                createDocumentHistorySetAtMention(projectUid, type, container)));

        displayPopup(window);
    }

    /**
     * Inserts at the cursor when no filter is active; otherwise it replaces the typed filter
     * range. With startIndex 5 and filter "jo", endIndex is 5 + 2 + 1 = 8, so the range covers the
     * filter text plus one more character.
     */
    private void createUserMention(
            String projectUid,
            String type,
            UserModel userModel) {
        Mention atMention = Mention.constructUserAtMention(
                displayTextVisitor,
                userModel);
        mentionConstructor.mentionFilter()
                .take(1)
                .subscribe(
                        filter -> {
                            if (filter == null
                                    || filter == MentionFilter.EMPTY) {
                                mentionConstructor.insertMention(atMention);
                            } else {
                                int startIndex = filter.getStartIndex();
                                int endIndex = ((filter.getFilter()
                                                       .length())
                                        + startIndex
                                        + 1);
                                mentionConstructor.insertMention(
                                        atMention,
                                        startIndex,
                                        endIndex);
                            }
                        });
        // Logged right after the insertion is requested, with the source taken from the passed
        // type.
        mentionAnalytics.create(projectUid, MentionAnalytics.getSource(type), MentionAnalytics.MentionType.user);
    }

    private void createDocumentHistorySetAtMention(final String projectUid,
                                                   final String type,
                                                   final DocumentHistorySetContainer container) {
        // A container that isn't a document is treated as a history set and described by its uid
        // and header.
        Mention atMention = container.isDocument() ?
                Mention.constructDocumentAtMention(container.getDocument()) :
                Mention.constructHistorySetAtMention(container.getUid(), container.getHeader());

        // Same replacement rule as createUserMention, but here the subscription is held in the
        // pause lifetime.
        stopSubscriptions.add(
                mentionConstructor.mentionFilter()
                        .take(1)
                        .subscribe(
                                filter -> {
                                    if (filter == null
                                            || filter == MentionFilter.EMPTY) {
                                        mentionConstructor.insertMention(atMention);
                                    } else {
                                        int startIndex = filter.getStartIndex();
                                        int endIndex = ((filter.getFilter()
                                                .length())
                                                + startIndex
                                                + 1);
                                        mentionConstructor.insertMention(
                                                atMention,
                                                startIndex,
                                                endIndex);
                                    }
                                }));
        mentionAnalytics.create(projectUid, MentionAnalytics.getSource(type), container.isDocument() ? MentionAnalytics.MentionType.document : MentionAnalytics.MentionType.sheet);
    }

    /**
     * The popup is shown only once its load and filter report items. If a filter never matches,
     * nothing is shown and any popup already open stays up.
     */
    private void displayPopup(PickerPopupWindow popupWindow) {
        if (mentionToolbar == null) {
            Timber.e(new IllegalStateException("Null mentionToolbar in displayPopup"));
            return;
        }
        // don't create a popup if the toolbar is gone
        if (!mentionToolbar.isShown()) {
            return;
        }
        editText.requestFocus();
        stopSubscriptions.add(popupWindow
                .onLoadAndFilterHasItems()
                .filter(HelperFunctions::identity)
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(hasItems -> {
                    dismissMentionPopup();
                    pickerPopupWindow = popupWindow;
                    pickerPopupWindow.showAboveView(editText);
                }));
    }

    /**
     * Clearing the reference tells later filters to create a new popup instead of narrowing this
     * one.
     */
    private void dismissMentionPopup() {
        if (pickerPopupWindow != null) {
            pickerPopupWindow.dismiss();
            pickerPopupWindow = null;
        }
    }

    /**
     * Handles each filter value from the mention constructor while the fragment is resumed. EMPTY
     * closes the popup, and a popup of the wrong kind for the filter is closed so a matching one
     * can open. Everything else creates or narrows a popup.
     */
    private void onMentionFilter(MentionFilter mentionFilter) {
        if (MentionFilter.EMPTY == mentionFilter) {
            // if the at mention symbol is gone, close the picker composer
            dismissMentionPopup();
        } else {
            if (pickerPopupWindow != null) {
                if (mentionFilter.isUser() && !(pickerPopupWindow instanceof UserPickerPopup)) {
                    // if the filter is for a user mention and the popup is NOT any subclass of user popup
                    dismissMentionPopup();
                } else if (mentionFilter.isDocumentSheet() && !(pickerPopupWindow instanceof DocumentHistorySetPickerPopup)) {
                    // if the filter is for a document/sheet and the popup is NOT any subclass of document/sheet popup
                    dismissMentionPopup();
                }
            }

            // Only when no popup is open and nothing has been typed after the symbol is the typed
            // symbol logged, as at for user filters or plus for document/sheet filters.
            if (pickerPopupWindow == null && TextUtils.isEmpty(mentionFilter.getFilter())) {
                stopSubscriptions.add(projectUidSubject.take(1).subscribe(projectUid -> {
                    if (mentionFilter.isUser()) {
                        mentionAnalytics.typeType(projectUid, MentionAnalytics.getSource(getType()), MentionAnalytics.MentionSymbol.at);
                    } else if (mentionFilter.isDocumentSheet()) {
                        mentionAnalytics.typeType(projectUid, MentionAnalytics.getSource(getType()), MentionAnalytics.MentionSymbol.plus);
                    }
                }));
            }

            // A filter that is neither a user nor a document/sheet filter closes the popup.
            if (mentionFilter.isUser()) {
                createOrFilterUserPopup(mentionFilter);
            } else if (mentionFilter.isDocumentSheet()) {
                createOrFilterDocumentHistorySetPopup(mentionFilter);
            } else {
                dismissMentionPopup();
            }
        }
    }

    /**
     * Opens a new user picker seeded with the filter text, or narrows the open one in place.
     */
    private void createOrFilterUserPopup(MentionFilter mentionFilter) {
        if (pickerPopupWindow == null) {
            stopSubscriptions.add(
                projectUidSubject.take(1).subscribe(projectUid ->
                        showUserPickerPopup(
                                projectUid,
                                getType(),
                                mentionFilter.getFilter())));
        } else {
            pickerPopupWindow.setFilter(mentionFilter.getFilter());
        }
    }

    /**
     * New pickers opened here list every model type (ModelType.ALL), unlike the toolbar buttons,
     * which each ask for one type.
     */
    private void createOrFilterDocumentHistorySetPopup(MentionFilter mentionFilter) {
        if (pickerPopupWindow == null) {
            stopSubscriptions.add(
                    projectUidSubject.take(1).subscribe(projectUid ->
                            showDocumentHistorySetPopup(
                                    projectUid,
                                    getType(),
                                    DocumentHistorySetPickerPopup.ModelType.ALL,
                                    mentionFilter.getFilter())));
        } else {
            pickerPopupWindow.setFilter(mentionFilter.getFilter());
        }
    }

    /**
     * Enables send only while the field has text, and does nothing while sendButton is null.
     */
    private class SendButtonTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(
                CharSequence charSequence,
                int start,
                int count,
                int after) {}

        @Override
        public void onTextChanged(
                CharSequence charSequence,
                int start,
                int before,
                int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            if (sendButton != null) {
                if (!TextUtils.isEmpty(editable)) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }
        }
    }

/*
    once the layout has settled, start listening to the mention filter again so the
    picker popup can be shown or updated for the current text
 */

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // Removing itself first makes this run once per resume, so each resume adds one
            // mention-filter subscription, which onPause clears.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            stopSubscriptions.add(mentionConstructor.mentionFilter().subscribe(CommentFragment.this::onMentionFilter));
        }
    };
}
