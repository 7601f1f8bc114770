/*
 * Sending always credits the current user, then makes every user mentioned in the comment a
 * follower of the issue unless they already follow it. The follower list comes from an
 * activity-scoped IssueDataModel. maybeFollow works out which mentioned users are new before
 * asking IssueRepository to add them.
 */
package com.ixlebex.android.comments;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.comments.mention.Mention;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.ProjectUserOrGroup;
import com.ixlebex.android.features.issues.detail.IssueDataModel;
import com.ixlebex.android.features.issues.repositories.IssueRepository;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

import timber.log.Timber;

public class IssueCommentListViewModel extends CommentListViewModel {
	private final FragmentActivity activity;

	public IssueCommentListViewModel(FragmentActivity activity, Observable<Project> project, Observable<String> destinationUid) {
		super(IxleBexApp.getApp(activity), project, destinationUid, LegacyComment.COMMENT_DEST_TYPE_ISSUE);
		this.activity = activity;
	}

	@Override
	public void sendComment(String text, List<Mention> mentions, String authorIdOverride) {
		// Passing null makes the base class use the current user id, whatever override the caller
		// gave; following is set up right away, without waiting for the io-thread save.
		super.sendComment(text, mentions, null);
		followIfNecessary(mentions);
	}

	private void followIfNecessary(List<Mention> mentions) {
		// Only mentions of type "user" count; the set drops duplicate targets, and with none the
		// method returns without subscribing.
		Set<String> mentionedUsers = new HashSet<>();
		for (Mention mention : mentions) {
			if (mention.getType().equals("user")) {
				mentionedUsers.add(mention.getTargetId());
			}
		}
		if (mentionedUsers.size() > 0) {
			// ViewModelProviders returns the activity's existing IssueDataModel for the factory's
			// tag when there is one. take(1) limits the check to the first follower list, and
			// errors are logged and then ignored.
			Observable.combineLatest(
              project,
							destinationUid,
							(p, issueUid) -> {
                IssueDataModel.Factory issueFactory = new IssueDataModel.Factory(
											IxleBexApp.getApp(activity),
											p.getUid(),
											issueUid
								);

                IssueDataModel issue = ViewModelProviders.of(activity, issueFactory)
                                .get(issueFactory.tag(), IssueDataModel.class);

                return issue.getFollowers()
												.to(observable -> RxJavaInterop.toV1Observable(
																observable,
																BackpressureStrategy.BUFFER
												))
												.map(currentFollowers -> maybeFollow(
																p.getUid(),
																issueUid,
																currentFollowers,
																mentionedUsers
												));
							}
			)
							.flatMap(inner -> inner)
							.take(1)
							.doOnError(Timber::e)
							.subscribe(followed -> { }, throwable -> { });
		}
	}

	/**
	 * Adds as followers only the target ids missing from currentFollowers, and reports whether it
	 * did. Example: followers a and b with targets b and c give newUids {c}, so c is added and
	 * true is returned; a target of a alone gives an empty set, no call, and false.
	 */
	boolean maybeFollow(String projectUid, String issueUid, List<ProjectUserOrGroup> currentFollowers, Collection<String> targetUids) {
		//Compute set difference between targetUids and current followers
		Set<String> currentUids = new HashSet<>();
		for (ProjectUserOrGroup follower : currentFollowers) {
			currentUids.add(follower.getUid());
		}

		Set<String> newUids = new HashSet<>();
		for (String candidate : targetUids) {
			if (!currentUids.contains(candidate)) {
				newUids.add(candidate);
			}
		}

		if (!newUids.isEmpty()) {
			new IssueRepository().addUserFollowers(app, projectUid, issueUid, newUids);
			return true;
		}
		return false;
	}
}
