/*
 * Turns a mention's type key and target id into a clickable span whose action is chosen once, when
 * the span is built, and runs only on click. User mentions show a user dialog. Document mentions
 * look the document up in the local database off the main thread and open it. History-set mentions
 * build and start a sheet intent. The application object, the analytics and the document DAO are
 * resolved from the given context at construction. Every click reports a tap against the project
 * uid and source; document clicks also report success or failure.
 */
package com.ixlebex.android.comments.mention

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.MentionAnalytics
import com.ixlebex.android.components.mentions.MentionClickableSpan
import com.ixlebex.android.documents.DocumentOpener
import com.ixlebex.android.documents.extensions.toDomain
import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.fragments.UserDialogFragment
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Builds [MentionClickableSpan]s that open the mentioned user, document or sheet when clicked.
 */
class ConstructedMentionLinkSpanFactory(
    internal val context: Context,
    private val fragmentManager: FragmentManager,
    internal val projectUid: String,
    internal val source: MentionAnalytics.Source
) : MentionLinkSpanFactory() {

    private val app = IxleBexApp.getApp(context)
    internal val analytics: MentionAnalytics = app.environmentComponent.analytics.mention

    private val documentDao: DocumentDao = app.pgDatabase.documentDao

    /**
     * Maps the DAO row to the domain model; when no row exists the Maybe completes empty and stays
     * empty.
     */
    internal fun getDocumentByUid(uid: String): Maybe<Document> {
        return documentDao.getByUid(uid).map { it.toDomain() }
    }

    override fun getMentionClickableSpan(typeString: String, targetId: String): ClickableSpan {
        // Each branch yields a lambda, so nothing below runs until the span is clicked.
        val clickAction: (View) -> Unit = when (typeString) {
            MentionConstants.USER_KEY -> {
                {
                    UserDialogFragment.newInstance(projectUid, targetId, source).showAllowingStateLoss(fragmentManager, UserDialogFragment.TAG)
                    // The tap is reported after the dialog is requested, with no later success or
                    // failure event.
                    analytics.tap(projectUid, source, MentionAnalytics.MentionType.user)
                }
            }
            // The tap is reported at subscription, so it is logged on every click even if the
            // lookup then fails.
            MentionConstants.DOC_KEY -> {
                {
                    // The document is loaded off the main thread; success is only reported if it exists
                    Single.just(targetId)
                        .doOnSubscribe { analytics.tap(projectUid, source, MentionAnalytics.MentionType.document) }
                        .flatMap { getDocumentByUid(it).toSingle() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ document: Document ->
                            DocumentOpener.openActivity(context, document)
                            // Success is logged only after the activity has been asked to open, on
                            // the main thread.
                            analytics.success(projectUid, source, MentionAnalytics.MentionType.document)
                        }, { t: Throwable ->
                            Timber.e(t, "Could not construct MentionClickableSpan")
                            // toSingle turns an empty Maybe into a NoSuchElementException, so a
                            // missing document lands here as well as any other lookup error.
                            MaterialAlertDialogBuilder(context)
                                .setTitle(R.string.information_not_found)
                                .setView(R.layout.view_information_deleted)
                                .setPositiveButton(R.string.ok, null)
                                .show()
                            // Every error, whatever its cause, is reported as does_not_exist.
                            analytics.failure(projectUid, source, MentionAnalytics.MentionType.document, MentionAnalytics.FailureType.does_not_exist)
                        })
                }
            }
            MentionConstants.HISTORY_SET_KEY -> {
                {
                    val sheetIntentBuilder = context.ixleBexApp.sheetIntentBuilder
                    val sheetIntent = sheetIntentBuilder.historySetUid(targetId).build(context)
                    // The source and mention type travel as extras so the sheet screen receives
                    // the same analytics context.
                    sheetIntent.putExtra("source", source)
                    sheetIntent.putExtra("mention_type", MentionAnalytics.MentionType.sheet)
                    context.startActivity(sheetIntent)
                    analytics.tap(projectUid, source, MentionAnalytics.MentionType.sheet)
                }
            }
            else -> throw IllegalStateException(String.format("Illegal at mention type %s", typeString))
        }
        return MentionClickableSpan(context, clickHandler = clickAction)
    }
}
