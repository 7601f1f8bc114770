/*
 * Applies RFI event-journal entries to the local store without pushing changes back. parseRfiEvent
 * dispatches on the action: a create builds an RfiDoc from the embedded document, and an update
 * patches one property of the cached RfiDoc. updateRfi turns the loosely typed newValue into the
 * field's type, using casts for scalars and a Jackson round trip for structured values. A lock
 * event instead fetches the full RFI from the API service, and resetRfi overwrites the stored
 * document and its references. Reference lists are always replaced wholesale: rows for the rfi uid
 * are cleared before the new ones are created.
 */
package com.ixlebex.android.parsers;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.RfiDoc;
import com.ixlebex.android.dmodel.RfiReferenceDoc;
import com.ixlebex.android.parsers.json.DateJson;
import com.ixlebex.android.parsers.json.EventJournalJson;
import com.ixlebex.android.parsers.json.RfiJson;
import com.ixlebex.android.parsers.json.RfiReferenceJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RfiEventJournalParser {

    public static final String TAG = RfiEventJournalParser.class.getSimpleName();

    public static final String ACTION_CREATED = "created";
    public static final String ACTION_UPDATED = "updated";
    public static final String ACTION_DELETED = "deleted";
    public static final String ACTION_REFRESH = "refresh";
    /**
     * Shared mapper that converts newValue by writing it back to a JSON string and reading that
     * string as the target type.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    /**
     * The action is matched case-insensitively. "refresh" and unrecognised actions fall through
     * with no effect, and a null action throws NullPointerException.
     */
    public static void parseRfiEvent(EventJournalJson eventJournalJson, Context context) {

        String action = eventJournalJson.action;

        if (action.equalsIgnoreCase(ACTION_CREATED)) {
            createRfi(eventJournalJson.document, context);
        } else if (action.equalsIgnoreCase(ACTION_UPDATED)) {
            updateRfi(eventJournalJson, context);
        } else if (action.equalsIgnoreCase(ACTION_DELETED)) {
            // deleted events are not applied locally
        }
    }

    /**
     * A null document is ignored; otherwise the new RFI is stored locally only.
     */
    private static void createRfi(RfiJson mRfiJson, Context context) {
        if(mRfiJson != null){
            RfiDoc mRfiDoc = new RfiDoc(mRfiJson);
            mRfiDoc.createWithoutPush(context);
        }
    }

    /**
     * If the rfi uid is not in the cache, the event is dropped. Any cast or conversion failure
     * skips the save at the end and is only logged.
     */
    private static void updateRfi(EventJournalJson mEventJournalJson, Context context) {
        String property = mEventJournalJson.property;
        RfiDoc mRfiDoc =CacheHelper.getRfiByUid(mEventJournalJson.rfiUid, context);
        if(mRfiDoc == null)
            return;
        IxleBexApp mApp = ((IxleBexApp)context.getApplicationContext());
        try {
            if (property.equalsIgnoreCase("title")) {
                mRfiDoc.title = (String)mEventJournalJson.newValue;
            } else if (property.equalsIgnoreCase("answer")) {
                mRfiDoc.answer = (String)mEventJournalJson.newValue;
            } else if (property.equalsIgnoreCase("question")) {
                mRfiDoc.question = (String)mEventJournalJson.newValue;
            } else if (property.equalsIgnoreCase("assigned_to")) {
                TypeReference<HashMap<String,ArrayList<String>>> typeRef =
                new TypeReference<HashMap<String,ArrayList<String>>>() {};
                // For example, newValue {"users":["a","b"]} gives assign_to ["a","b"]. If the
                // "users" key is missing, assign_to becomes null.
                HashMap<String,ArrayList<String>> hashMap = mapper.readValue(mapper.writeValueAsString(mEventJournalJson.newValue), typeRef);
                mRfiDoc.assign_to = hashMap.get("users");
            } else if (property.equals("due_date")) {
                // An empty string clears the date; any other value must map onto a DateJson
                // object.
                if(mEventJournalJson.newValue.equals("")){
                    mRfiDoc.due_date = null;
                }
                else{
                    DateJson dateJson =  mapper.readValue(mapper.writeValueAsString(mEventJournalJson.newValue), DateJson.class);
                    mRfiDoc.due_date =  dateJson.getDate();
                }
            } else if (property.equalsIgnoreCase("sent_date")) {
                if(mEventJournalJson.newValue.equals("")){
                    mRfiDoc.sent_date = null;
                }
                else{
                    DateJson dateJson =  mapper.readValue(mapper.writeValueAsString(mEventJournalJson.newValue), DateJson.class);
                    mRfiDoc.sent_date=  dateJson.getDate();
                }

            } else if (property.equalsIgnoreCase("status_id")) {
                mRfiDoc.status_id = (String)mEventJournalJson.newValue;
            } else if (property.equalsIgnoreCase("locked")) {
                mRfiDoc.locked = (Boolean) mEventJournalJson.newValue;
                // Locking discards the local edits and replaces them with the server copy. Because
                // mRfiDoc is reassigned, the save below writes that fresh copy again.
                if (mRfiDoc.locked) {
                    RfiJson mRfiJson = mApp.getPgApiService().getRfi(mEventJournalJson.project, mEventJournalJson.rfiUid);
                    mRfiDoc = resetRfi(mRfiJson, mApp);
                }
            } else if (property.equalsIgnoreCase("references")) {
                TypeReference<List<RfiReferenceJson>> typeRef =
                new TypeReference<List<RfiReferenceJson>>() {};
                List<RfiReferenceJson> referenceJsons = mapper.readValue(mapper.writeValueAsString(mEventJournalJson.newValue),typeRef);
                //clean all references that belong to this document
                mApp.getDB().clearTableByRfiUid("rfi_references", mEventJournalJson.rfiUid);
                // Each reference row is rebuilt under the event's rfi uid and project.
                for (RfiReferenceJson ref: referenceJsons) {
                    RfiReferenceDoc mRfiReferenceDoc = new RfiReferenceDoc(ref.type, ref.uid, ref.createdAt.date, ref.createdById, mEventJournalJson.rfiUid);
                    mRfiReferenceDoc.project = mEventJournalJson.project;
                    mRfiReferenceDoc.createWithoutPush(context);
                }
            }
            // This single save covers every property branch, including ones that matched nothing.
            mRfiDoc.updateWithoutPush(context);
        } catch (Exception e) {
            Log.e(TAG, "Something wrong when parsing the event to update rfi: " + mEventJournalJson.newValue + "  " +
                    "The exception is: " + e.getLocalizedMessage());
        }

    }
    /**
     * Writes the server copy over the stored RFI, then clears its reference rows and recreates
     * them from the server's list, keeping the document's uid and project.
     */
    private static RfiDoc resetRfi(RfiJson mRfiJson, IxleBexApp mApp) {
        RfiDoc mRfiDoc = new RfiDoc(mRfiJson);
        mApp.getDB().update(mRfiDoc);
        mApp.getDB().clearTableByRfiUid("rfi_references", mRfiDoc.uid);
        List<RfiReferenceJson> referenceJsons = mRfiJson.references;
        for (RfiReferenceJson ref: referenceJsons) {
            RfiReferenceDoc mRfiReferenceDoc = new RfiReferenceDoc(ref.type, ref.uid, ref.createdAt.date, ref.createdById, mRfiDoc.uid);
            mRfiReferenceDoc.project = mRfiDoc.project;
            mRfiReferenceDoc.createWithoutPush(mApp);
        }
        return mRfiDoc;
    }

    /**
     * The rfi must already be cached, because the lookup result is used without a null check.
     */
    private static void deleteRfi(String rfiUid, Context context) {
        RfiDoc mRfiDoc =CacheHelper.getRfiByUid(rfiUid, context);
        mRfiDoc.deleteWithoutPush(context);
    }

}
