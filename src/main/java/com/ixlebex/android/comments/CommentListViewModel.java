/*
 * Supplies a comments screen with reactive streams for one destination: its comments, an unread
 * flag, the latest comment, the project's users, and whether document or sheet pickers apply. It
 * also writes new comments and per-destination drafts. Every stream derives from the project and
 * destinationUid observables passed in. The constructor builds the shared streams once through
 * bindObservers, and each ends with replay(1).refCount(), so subscribers share one upstream query
 * and late subscribers get the last value. Comment and unread queries are rebuilt through
 * switchOnNext when the destination or project changes. Sending, saving drafts and marking as read
 * each use only the first project/destination pair.
 */
package com.ixlebex.android.comments;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.arch.core.util.Function;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.comments.mention.Mention;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.User;
import com.ixlebex.android.dmodel.dao.ProjectUsersDao;
import com.ixlebex.android.documents.room.daos.DocumentDao;
import com.ixlebex.android.domain.helpers.rx.HelperFunctions;
import com.ixlebex.android.interfaces.ProjectUsers;
import com.ixlebex.android.io.json.datetime.DateJson;
import com.ixlebex.android.room.daos.SheetDao;
import com.ixlebex.android.services.callbacks.NotifyReadCommentsCallback;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.pgfoundation.PGFoundationContextKt;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.QueryKt;
import com.ixlebex.pgfoundation.domain.models.user.DefaultUserStatuses;
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel;
import com.ixlebex.pgfoundation.models.comment.CommentDraftModel;
import com.ixlebex.pgfoundation.models.comment.CommentType;
import com.ixlebex.pgfoundation.utility.Optional;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CommentListViewModel implements ProjectUsers {
	/**
	 * Draft keys put the project uid before the destination uid; project "p1" and destination "d9"
	 * give "comment_draft_key:p1:d9".
	 */
	private static final String COMMENT_DRAFT_KEY_TEMPLATE = "comment_draft_key:%s:%s";

	final Observable<Project> project;
	final Observable<String> destinationUid;
	final IxleBexApp app;
	private final CommentAnalytics commentAnalytics;
	private final SheetDao sheetDao;
	private final DocumentDao documentDao;

	private Observable<Boolean> hasUnreadComments;
	private Observable<LegacyComment> latestComment;
	private Observable<List<LegacyComment>> commentsList;
	private Observable<? extends Map<String, User>> usersMap;
	private final SharedPreferences sharedPrefs;
	private final ProjectUsersDao projectUsersDao;
	/**
	 * Destination type string such as LegacyComment.COMMENT_DEST_TYPE_SHEET; it picks the users
	 * source in bindObservers and the foundation CommentType when sending.
	 */
	private final String type;

	public CommentListViewModel(IxleBexApp app, Observable<Project> project, Observable<String> destinationUid, String type) {
		this.app = app;
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(app);
		commentAnalytics = app.getAnalytics().getComment();
		documentDao = app.getPGDatabase().getDocumentDao();
		sheetDao = app.getPGDatabase().getSheetDao();
		projectUsersDao = app.getDaoFactory().getProjectUsersDao();

		this.project = project;
		this.destinationUid = destinationUid;
		this.type = type;

		bindObservers();
	}

	/**
	 * Must run before any public stream accessor is used, since those return the fields assigned
	 * here; latestComment reads the commentsList field, so commentsList has to be assigned first.
	 */
	private void bindObservers() {
		commentsList = foundationCommentList();
		hasUnreadComments = foundationHasUnreadComments();
		// Empty lists are dropped, so latestComment emits nothing until the destination has at
		// least one comment; otherwise it takes the last element of the sorted list.
		latestComment = commentsList
            .filter(list -> !list.isEmpty())
            .map(list -> list.get(list.size() - 1))
            .replay(1)
            .refCount();

		// Only GG_ISSUE ("issue") reads users from the foundation user repository; every other
		// type, including ISSUE ("punch"), reads them from ProjectUsersDao.
		if (type.equals(LegacyComment.COMMENT_DEST_TYPE_GG_ISSUE)) {
			// Issues take their users from the foundation user repository
			usersMap = project.distinctUntilChanged()
					.switchMap(p ->
							RxJavaInterop.toV1Observable(
									QueryKt.flowableList(
											PGFoundationContextKt.projectContext(
													app.getPgFoundationContext(),
													new ProjectUid(p.getUid())
											).getObjectRepository().getUserRepository().users(DefaultUserStatuses.INSTANCE.getDefault()),
											Schedulers.io()
									)
							)
					)
					.map(users -> {
						// A fresh map per emitted user list; each UserModel is copied field by
						// field into a User keyed by its id's uid string, and a repeated id keeps
						// the last member.
						Map<String, User> userMap = new HashMap<>();
						for (UserModel newMember : users) {
							User newUser = new User();
							newUser.setEmail(newMember.getEmail());
							newUser.setFirstName(newMember.getFirstName());
							newUser.setLastName(newMember.getLastName());
							newUser.setPhotoThumbnailUrl(newMember.getImageUrl());
					userMap.put(newMember.getAutodeskId().getUidString(), newUser);
						}
						return userMap;
					})
					.observeOn(AndroidSchedulers.mainThread())
					.replay(1)
					.refCount();
		} else {
			// switchMap drops the previous project's query when the project changes; each emitted
			// user list becomes one map keyed by userId via toMap (a repeated userId keeps the
			// last user), which is then copied into a HashMap.
			usersMap =
					project.distinctUntilChanged()
							.switchMap(p -> RxJavaInterop.toV1Observable(projectUsersDao.currentProjectUsers(p.getUid())))
							.flatMap(list -> Observable.from(list)
									.toMap(user -> user.userId))
							.map(HashMap::new)
							.observeOn(AndroidSchedulers.mainThread())
							.replay(1)
							.refCount();
		}
	}

	/**
	 * combineLatest waits until both destinationUid and project have emitted, then each new pair
	 * yields a new inner query; switchOnNext subscribes only to the latest one, so results for a
	 * previous destination stop arriving once it changes. The query runs on the io scheduler and
	 * results arrive on the main thread, converted to LegacyComment.
	 */
	private Observable<List<LegacyComment>> foundationCommentList() {
        return Observable.combineLatest(
            destinationUid.distinctUntilChanged(),
            project,
            (destUid, proj) -> {
				return RxJavaInterop.toV1Observable(QueryKt.flowableList(
							PGFoundationContextKt.projectContext(
											app.getPgFoundationContext(),
											new ProjectUid(proj.getUid())
							)
											.getObjectRepository()
											.getCommentRepository()
											.forDestinationSorted(destUid),
							Schedulers.io()))
								.map(list -> CollectionsKt.map(list, model -> CommentExtensionsKt.toLegacy(model)));
            }
        )
        .compose(Observable::switchOnNext)
        .observeOn(AndroidSchedulers.mainThread())
        .replay(1)
        .refCount();
	}

	/**
	 * Same combine-and-switch shape as foundationCommentList, but for the unread count: an
	 * Optional.Some holding a count above zero maps to true, while a zero count or an empty
	 * Optional maps to false. Example: Some(3) gives true, Some(0) gives false.
	 */
	private Observable<Boolean> foundationHasUnreadComments() {
        return Observable.combineLatest(
            destinationUid.distinctUntilChanged(),
            project,
            (destUid, proj) -> {
	            return RxJavaInterop.toV1Observable(QueryKt.flowableOptional(
							PGFoundationContextKt.projectContext(
											app.getPgFoundationContext(),
											new ProjectUid(proj.getUid())
							)
											.getObjectRepository()
											.getUnreadCommentsCountRepository()
											.unreadCount(destUid),
							Schedulers.io()));
            }
        )
        .compose(Observable::switchOnNext)
        .map(optional -> optional instanceof Optional.Some && (Long) ((Optional.Some) optional).getItem() > 0L)
        .observeOn(AndroidSchedulers.mainThread())
        .replay(1)
        .refCount();
	}

	/**
	 * Marks the latest comment as read, on the server and in the local unread count, only when the
	 * unread flag is true. zip pairs the first replayed value of each stream and take(1) stops
	 * after that pair. A false flag maps to null, which filter drops, so nothing is marked. If the
	 * destination has no comments, latestComment never emits and nothing is marked. The analytics
	 * view event is sent separately, for the first project.
	 */
	public void onCommentsRead() {
		Observable.zip(hasUnreadComments, latestComment, (b, comment) -> b ? comment : null)
				.take(1)
				.filter(HelperFunctions::isNotNull)
				.observeOn(rx.schedulers.Schedulers.io())
				.subscribe(comment -> {
					// Mark read, server-side.
					CacahueteService cacahueteService = app.getCacahueteService();
					// Project-wide comments use the project endpoint; other comments go to the
					// destination endpoint with their type and dest, and a non-project comment
					// without a project uid skips the server call.
					if (LegacyComment.COMMENT_DEST_TYPE_PROJECT.equals(comment.getType())) {
						cacahueteService.notifyReadCommentForProject(comment.getProjectUid(), comment.getUid())
										.enqueue(new NotifyReadCommentsCallback());
					}
					else if (comment.getProjectUid() != null) {
						cacahueteService.notifyReadCommentForDest(
										comment.getProjectUid(),
										comment.getType(),
										comment.getDest(),
										comment.getUid()
						)
										.enqueue(new NotifyReadCommentsCallback());
					}
					// Mark read locally.
					PGFoundationContextKt.projectContext(
									app.getPgFoundationContext(),
									new ProjectUid(comment.getProjectUid())
					)
									.getObjectRepository()
									.getUnreadCommentsCountRepository()
									.markAsRead(comment.getDest());
				});

		project.take(1).subscribe(project -> commentAnalytics.view(project.getUid(), getType()));
	}

	Observable<Boolean> displayDocumentSelector() {
		return displayEntitySelector(uid -> documentCountByUid(uid));
	}

	Observable<Boolean> displaySheetSelector() {
		return displayEntitySelector(uid -> sheetCountByUid(uid));
	}

	/**
	 * Shared by the document and sheet selectors: for each distinct project uid it switches to
	 * that project's displayable-count stream and emits true when the count is above zero. The
	 * second distinctUntilChanged passes only changes, so a count going from 2 to 5 emits nothing
	 * new.
	 */
	private Observable<Boolean> displayEntitySelector(Function<String, Observable<Integer>> entityUidSelector) {
		return project
				.map(Project::getUid)
				.distinctUntilChanged()
				.switchMap(entityUidSelector::apply)
				.map(count -> count > 0)
				.distinctUntilChanged()
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.replay(1)
				.refCount();
	}

	private Observable<Integer> documentCountByUid(String uid) {
		Flowable<Integer> entityCount = documentDao.getDisplayableCount(uid);
		return entityCountByUid(entityCount);
	}

	private Observable<Integer> sheetCountByUid(String uid) {
		Flowable<Integer> entityCount = sheetDao.getDisplayableCount(uid);
		return entityCountByUid(entityCount);
	}

	private Observable<Integer> entityCountByUid(Flowable<Integer> flowableEntityCount) {
		return RxJavaInterop.toV1Observable(flowableEntityCount);
	}

	public Observable<Boolean> unreadComments() {
		return hasUnreadComments;
	}

	public Observable<List<LegacyComment>> commentsList() {
		return commentsList;
	}

	@Override
	public Observable<User> user(String userId) {
		// Emits the user for userId each time the users map emits, or null when the id is not in
		// the map; CommentViewModel turns a null user into empty creator text and no thumbnail.
		return usersMap.map(map -> map.get(userId));
	}

	/**
	 * Builds the comment from the first project and destination pair, stamped with the device's
	 * current time and COMMENT_SENT_INIT. On the io scheduler it then stores the comment in the
	 * foundation, clears that destination's saved draft and posts analytics. A null
	 * authorIdOverride falls back to the current user id from preferences. The typed text goes
	 * into richText, and the comment's plain text field stays null.
	 */
	public void sendComment(String text, List<Mention> mentions, String authorIdOverride) {
		final String authorId = (authorIdOverride == null)
										? app.getPreferences().getCurrentUserId()
										: authorIdOverride;
		Observable.zip(
            project, destinationUid,
			(p, dest) ->
				new LegacyComment.CommentBuilder()
						.projectUid(p.getUid())
						.dest(dest)
						.type(getType())
						.richText(text)
						.createdById(authorId)
						.userCreatedAt(new DateJson(Calendar.getInstance()))
						.sendingStatus(LegacyComment.COMMENT_SENT_INIT)
						.build()
		)
		.observeOn(rx.schedulers.Schedulers.io())
		.take(1)
		.subscribe(comment -> {
			// Runs before the draft is cleared, so an exception here leaves the draft in place.
			saveFoundation(comment);

			clearCommentDraft(comment.getDest(), comment.getProjectUid());
			app.getAnalytics().getComment().post(comment);
		});
	}

	private void saveFoundation(LegacyComment comment) {
		CommentDraftModel commentDraftModel = convertLegacyCommentToDraftModel(comment);
		ProjectUid commentProjectUid = new ProjectUid(comment.getProjectUid());

		PGFoundationContextKt.projectContext(
						app.getPgFoundationContext(),
						commentProjectUid
		)
						.getObjectRepository()
						.getCommentRepository()
						.createComment(app.getString(R.string.pgf_operation_add_comment), commentDraftModel, comment.getCreatedById());
	}

	private CommentDraftModel convertLegacyCommentToDraftModel(LegacyComment comment) {
		return new CommentDraftModel(
						comment.getText(),
						comment.getRichText(),
						getFoundationType(comment.getType()),
						comment.getDest(),
						null
		);

	}

	/**
	 * Six destination types are mapped. Any other string, such as COMMENT_DEST_TYPE_FORMS or
	 * COMMENT_DEST_TYPE_GG_RFI, throws IllegalArgumentException, and a null type throws
	 * NullPointerException from the string switch.
	 */
	private CommentType getFoundationType(String commentType) {
		switch (commentType) {
			case LegacyComment.COMMENT_DEST_TYPE_SHEET:
				return CommentType.SHEET;
			case LegacyComment.COMMENT_DEST_TYPE_ISSUE:
				return CommentType.TASK;
			case LegacyComment.COMMENT_DEST_TYPE_RFI:
				return CommentType.RFI;
			case LegacyComment.COMMENT_DEST_TYPE_PROJECT:
				return CommentType.PROJECT;
			case LegacyComment.COMMENT_DEST_TYPE_GG_ISSUE:
				return CommentType.GG_ISSUE;
			case LegacyComment.COMMENT_DEST_TYPE_SCHEDULE:
				return CommentType.SCHEDULE;
			default:
				throw new IllegalArgumentException("Invalid type: " + commentType);
		}
	}

	/**
	 * Stores text under the key of the first project/destination pair; apply() writes
	 * asynchronously, and the true returned from the zip function is not read.
	 */
	public void saveDraftComment(String text) {
		Observable.zip(project, destinationUid, (p, dest) -> {
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putString(getCommentDraftKey(dest, p.getUid()), text);
			editor.apply();
			return true;
		})
				.take(1)
				.subscribe();
	}

	/**
	 * Emits the stored draft for each project/destination pair that zip forms, or null when none
	 * was saved or it was cleared after sending.
	 */
	public Observable<String> draft() {
		return Observable.zip(project, destinationUid, (p, dest) -> sharedPrefs.getString(getCommentDraftKey(dest, p.getUid()), null));
	}

	/**
	 * Takes the destination first, but the key format puts the project uid first; callers pass
	 * destination then project.
	 */
	private String getCommentDraftKey(String destinationUid, String projectUid) {
		return String.format(COMMENT_DRAFT_KEY_TEMPLATE, projectUid, destinationUid);
	}

	private void clearCommentDraft(String destinationUid, String projectUid) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.remove(getCommentDraftKey(destinationUid, projectUid));
		editor.apply();
	}

	public String getType() {
		return type;
	}
}
