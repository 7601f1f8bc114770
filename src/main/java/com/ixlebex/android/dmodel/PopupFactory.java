/*
 * Builds the Android PopupWindow menus and preview cards shown when annotations on a sheet are
 * selected. This covers single annotations, master annotations, photos, punches, links,
 * multi-selection, paste, select-all, overlapping touches, submenus and a color palette. Most
 * builders collect action keys into a list from the annotation's state and the permission
 * manager's answers. addButtonsForPopup then turns each key into a Button, labelled from
 * sActionToButtonLabel and wired to the caller's listener for that same key. Size comes either
 * from measureButtons or from the fixed POPUP_W by POPUP_H dp box, and constructPopup wraps the
 * view in a window that the caller still has to show and position.
 */
package com.ixlebex.android.dmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlebex.android.PGPermissionManager;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.PhotoListActivity;
import com.ixlebex.android.activities.PunchDetailActivity;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.Link;
import com.ixlebex.android.annotations.Photo;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.helpers.AnnotationPopupManager;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.ixlebex.android.tileviewer.AnnotationView;
import com.ixlebex.android.widget.ColorButton;
import com.ixlebex.android.widget.ImageMenuButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PopupFactory {

	/**
	 * Log tag, used when an RFI label color cannot be parsed.
	 */
	public static final String TAG = PopupFactory.class.getSimpleName();

	/**
	 * Preview card size in dp, converted to pixels with applyDimension at each use; at density
	 * 2.0, 280 dp becomes 560 px wide and 110 dp becomes 220 px tall.
	 */
	private static final int POPUP_W = 280;
	private static final int POPUP_H = 110;
	
	/**
	 * Supplies the click listener for each button in makeMultiTouchPopUp, keyed by annotation uid;
	 * it is the only instance state, which is why the submenu and palette builders can be static.
	 */
	private final AnnotationView.MultiTouchGenerator mMultiTouchGenerator;
	
	/**
	 * Each action key is used twice: as the key into sActionToButtonLabel and as the key the
	 * caller uses in its listenerMap. A key put in a button list needs a label entry, because
	 * addButtonsForPopup unboxes the label with intValue and a missing entry throws
	 * NullPointerException. A key missing from listenerMap leaves that button with a null click
	 * listener.
	 */
	public static final String REMOVE_ANN_ACTION = "remove_ann";
	public static final String REMOVE_PUNCH_ACTION = "remove_punch";
	public static final String REMOVE_PHOTO_ACTION = "remove_photo";
	public static final String PUSH_MASTER_ACTION = "push_master";
	public static final String UN_MASTER_ACTION = "un_master";
	public static final String EDIT_ANN_ACTION = "edit_ann";
	public static final String COPY_ANN_ACTION = "copy_ann";
	public static final String PASTE_ACTION = "paste_ann";
    public static final String PASTE_INPLACE_ACTION = "paste_ann_in_place";
    public static final String CLEAR_CLIP_BOARD_ACTION = "clear_clip_board";

	/**
	 * Maps an action key to the string resource for its button label. The keys are written here as
	 * literals, so they must stay equal to the constants above. All three remove actions share one
	 * label.
	 */
	private static final Map<String, Integer> sActionToButtonLabel = new HashMap<String, Integer>();
	static {
		sActionToButtonLabel.put("copy_ann", R.string.copy);
		sActionToButtonLabel.put("remove_ann", R.string.remove);
		sActionToButtonLabel.put("remove_punch", R.string.remove);
		sActionToButtonLabel.put("remove_photo", R.string.remove);
		sActionToButtonLabel.put("push_master", R.string.push_master);
		sActionToButtonLabel.put("un_master", R.string.remove_master);
		sActionToButtonLabel.put("edit_ann", R.string.edit);
		sActionToButtonLabel.put("paste_ann", R.string.paste);
        sActionToButtonLabel.put("paste_ann_in_place", R.string.paste_in_place);
        sActionToButtonLabel.put("clear_clip_board", R.string.clear_clip_board);
	}
	
	/**
	 * Popup heights in dp handed to measureButtons: 44 for the single-selection, paste, select-all
	 * and multi-touch bars, and 48 for the multi-select bar and submenus.
	 */
	public static final int DEFAULT_MENU_HEIGHT = 44;
	public static final int DEFAULT_SUBMENU_HEIGHT = 48;
	/**
	 * One params object is shared by every menu button: wrap content with weight 1, so the buttons
	 * split any leftover space in the holder equally.
	 */
	private static final LinearLayout.LayoutParams sButtonParams;

    /**
     * Formats RFI sent and due dates as the full month name, the day and a four-digit year, using
     * the default locale.
     */
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("MMMM d, yyyy");

	static {
		sButtonParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				1.0f);
		sButtonParams.gravity = Gravity.FILL_HORIZONTAL;
	}

	public PopupFactory(AnnotationView.MultiTouchGenerator multiTouchGen) {
		mMultiTouchGenerator = multiTouchGen;
	}
	
	/**
	 * Button order is Copy, Edit, Remove, then Push master or Un-master. For example, an editable,
	 * copyable text annotation that is not master, in a project where the user may push master,
	 * yields Copy, Edit, Remove, Push master. With no permissions and a non-copyable annotation
	 * the bar is empty and only the 10 px padding from measureButtons gives it width.
	 */
	@SuppressLint("NewApi")
	public PopupWindow makeSelectedAnnPopUp(Annotation ann, Context context, Map<String, OnClickListener> listenerMap) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup actionView = PopupFactory.initializeButtonHolder(inflater);

		ArrayList<String> buttonList = new ArrayList<String>();

		PGPermissionManager permissionManager = PGPermissionManager.getInstance(context);

		//TODO: push these into the annotation?
		if (ann.isCopyable()) {
			buttonList.add(PopupFactory.COPY_ANN_ACTION);
		}
		boolean canEdit = permissionManager.canEditAnnotation(ann);
		boolean canPushMaster = permissionManager.canPushMaster(ann.project);
		if (canEdit) {
			// Edit is offered only for the "draw_type_text" draw type; other editable annotations
			// get Remove alone.
			if (ann.getDrawType().equals("draw_type_text")) {
				buttonList.add(PopupFactory.EDIT_ANN_ACTION);
			}
			buttonList.add(PopupFactory.REMOVE_ANN_ACTION);
		}
		if (canPushMaster) {
			if (ann.isMaster()) {
				buttonList.add(PopupFactory.UN_MASTER_ACTION);
			} else {
				buttonList.add(PopupFactory.PUSH_MASTER_ACTION);
			}
		}

		((LinearLayout) actionView).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		PopupFactory.addButtonsForPopup(actionView, buttonList, listenerMap, inflater);
		// Width comes from measuring the filled holder, so the buttons must be added first; the
		// height is the fixed 44 dp.
		int[] buttSize = PopupFactory.measureButtons(actionView, PopupFactory.DEFAULT_MENU_HEIGHT);
		PopupWindow popUp = constructPopup(actionView, buttSize, context);

		return popUp;
	}

	/**
	 * Reuses the punch preview layout as a card: the header shows the creator and the creation
	 * date, and the button row sits below it. The card uses the fixed POPUP_W by POPUP_H box
	 * rather than a measured size.
	 */
	public PopupWindow makeSelectedMasterPopUp(Annotation ann, Context context, Map<String, OnClickListener> listenerMap) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.popup_punch_preview, null);
		ViewGroup actionView = PopupFactory.initializeButtonHolder(inflater);

		ArrayList<String> buttonList = new ArrayList<String>();

		if (ann.isCopyable()) {
			buttonList.add(PopupFactory.COPY_ANN_ACTION);
		}

		TextView title = (TextView) root.findViewById(R.id.punch_title);
		// The "From " and "On " prefixes are hard-coded rather than taken from string resources.
		title.setText("From " + ann.user);

		TextView desc = (TextView) root.findViewById(R.id.punch_desc);
		desc.setText("On " + ann.getDateCreatedString());

		Resources r = context.getResources();
		int[] buttSize = new int[] {
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_W, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_H, r.getDisplayMetrics())
		};

		// Here both Remove and Un-master depend only on edit permission; canPushMaster is not
		// consulted.
		if (PGPermissionManager.getInstance(context).canEditAnnotation(ann)) {
			buttonList.add(PopupFactory.REMOVE_ANN_ACTION);
			buttonList.add(PopupFactory.UN_MASTER_ACTION);
		}
		PopupFactory.addButtonsForPopup(actionView, buttonList, listenerMap, inflater);

		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
												 RelativeLayout.LayoutParams.MATCH_PARENT,
										   		 RelativeLayout.LayoutParams.MATCH_PARENT);
		// Anchors the button row below the view with id line in the preview layout, under the
		// title and description.
		relativeParams.addRule(RelativeLayout.BELOW, R.id.line);
		root.addView(actionView,relativeParams);

		PopupWindow popUp = constructPopup(root, buttSize, context);

		// The disclosure indicator is hidden because this card has no touch listener that opens a
		// detail screen.
		root.findViewById(R.id.detail_disclosure).setVisibility(View.GONE);

		return popUp;
	}

    /**
     * Fills the photo preview layout with a thumbnail, a title and a count of the other photos,
     * adds the action row, then adds a touch listener on the preview area that opens the photo
     * list.
     */
    public PopupWindow makeSelectedPhotoPopUp(final Photo photo, final Activity activity,
	                                          Map<String, OnClickListener> listenerMap) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.popup_photo_preview, null);

        ImageView photoImage = (ImageView) root.findViewById(R.id.photo_thumbnail);		
		// numPhotos drives both whether a thumbnail is shown and which count text is used.
		int numPhotos = photo.photos.size();
        if (numPhotos > 0) {

            //NOTE: Convention is that the last photo in the list is the thumbnail
            String photoUid = photo.photos.get(photo.photos.size() - 1);
            // The thumbnail is loaded from the cached PhotoDoc's thumbnail file. Picasso shows
            // annotation_x if loading fails, and fit() scales the image to the ImageView's bounds.
            PhotoDoc photoDoc = CacheHelper.getPhotoDoc(photoUid, activity.getApplicationContext());

            Picasso.with(activity.getApplicationContext()).load(
                    photoDoc.getCachedThumbFile(activity.getApplicationContext()))
		        .error(R.drawable.annotation_x)
                .noFade()
		        .fit()
		        .into(photoImage);
        } else {
            // With no photos there is nothing to show, so the thumbnail view is removed from the
            // layout.
            photoImage.setVisibility(View.GONE);
        }


		TextView titleTextView = (TextView) root.findViewById(R.id.photo_title);
        String title = photo.title;
        // A null or empty title falls back to the default photo group title.
        if (TextUtils.isEmpty(title)) {
            title = activity.getApplicationContext().getResources().getString(R.string.default_photo_group_title);
        }
		titleTextView.setText(title);
		
		String otherPhotosText;
		// The thumbnail photo itself is not counted as "other". With 5 photos,
		// multiple_other_photos is formatted with 4; with 2, one_other_photo is used; with 1 the
		// text is empty; with 0, zero_photos is shown.
		if (numPhotos == 0) {
			otherPhotosText = activity.getResources().getString(R.string.zero_photos);
		} else if (numPhotos == 1) {
			otherPhotosText = "";
		} else if (numPhotos == 2) {
			otherPhotosText = activity.getResources().getString(R.string.one_other_photo);
		} else {
			otherPhotosText = String.format(
					activity.getResources().getString(R.string.multiple_other_photos),
					numPhotos - 1);
		}
		// XXX: Sounds like we should generate correct grammar in the language pack rather than try to do it ourselves
		TextView otherPhotosTextView = (TextView) root.findViewById(R.id.num_other_photos);
		otherPhotosTextView.setText(otherPhotosText);

		Resources r = activity.getResources();
		int[] popupSize = new int[] {
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_W, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_H, r.getDisplayMetrics())
		};

		// The photo-specific remove key is passed, so the caller's listener for
		// REMOVE_PHOTO_ACTION handles removal.
		addCopyMasterRemoveButtons(activity, root, inflater, photo, REMOVE_PHOTO_ACTION, listenerMap);
		
		// popUp is final so the touch listener below can dismiss it.
		final PopupWindow popUp = constructPopup(root, popupSize, activity);
		
		//NOTE: Right now, the listener will go to the leaf view of the click event. You'd think
		//you could assign it to the LinearLayout under Root, but you have to try and touch the red
		//squiggly lines. Probably this list view would be better as a class which knows how to fill
		//out it's own preview.
		final ViewGroup photoPreview = (ViewGroup) root.findViewById(R.id.photo_preview);
		// Handles touch on the preview area by hand: it highlights on press and, on release inside
		// the area, dismisses the popup and opens the photo list for this photo group.
		photoPreview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean consume = false;
			
				//NOTE: Try and scale this logic for child views in the root view
				Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
				// Event coordinates are relative to v, so adding v's left and top puts them in the
				// same parent coordinates as rect. For example, with v spanning 20 to 120
				// horizontally, an event at x 150 maps to 170, which is outside, so the highlight
				// is cleared and the event is not consumed.
				if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
					photoPreview.setBackgroundColor(Color.TRANSPARENT);
					consume = false;
				}
				else {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Consuming ACTION_DOWN is what makes the later ACTION_UP arrive at this
						// listener.
						photoPreview.setBackgroundColor(PREVIEW_BACKGROUND_COLOR);
						consume = true;
						break;
					case MotionEvent.ACTION_UP:
						// The popup is dismissed before the new activity starts, so it does not
						// stay attached to this window.
						popUp.dismiss();
						PhotoListActivity.startActivity(activity, photo.uid);
						consume = true;
						break;
					default:
						// Moves inside the area are not consumed and leave the highlight as it is.
						consume = false;
						break;
					}
				}				
				return consume;
			}
		});    	
		
		return popUp;
	}

	/**
	 * Pressed-state highlight color for the photo and punch preview areas; as an instance field,
	 * it is set up when the factory is constructed.
	 */
	private final int PREVIEW_BACKGROUND_COLOR = Color.parseColor("#bb444444");

	/**
	 * Same structure as makeSelectedPhotoPopUp, but the title and description come from the cached
	 * PunchDoc, and release inside the preview opens the punch detail screen.
	 */
	public PopupWindow makeSelectedPunchPopUp(final Punch punch, final Activity activity, Map<String, OnClickListener> listenerMap) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.popup_punch_preview, null);

		// punch.punch is the id used to fetch the cached PunchDoc that holds the title and number;
		// the result is used without a null check.
		PunchDoc punchDoc = CacheHelper.getPunchDoc(punch.punch, activity);

		TextView title = (TextView) root.findViewById(R.id.punch_title);
		title.setText(punchDoc.title);

		String descText = punchSecondaryText(punchDoc);

		TextView desc = (TextView) root.findViewById(R.id.punch_desc);
		// For example, number 12 with the description "Leaky pipe" gives "#12 on Leaky pipe".
		desc.setText("#" + punchDoc.num + " on " + descText);

		Resources r = activity.getResources();
		int[] popupSize = new int[] {
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_W, r.getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_H, r.getDisplayMetrics())
		};

		// Uses REMOVE_PUNCH_ACTION, so removal goes to the caller's punch listener rather than the
		// generic annotation one.
		addCopyMasterRemoveButtons(activity, root, inflater, punch, REMOVE_PUNCH_ACTION, listenerMap);
		final PopupWindow popUp = constructPopup(root, popupSize, activity);
		
		//NOTE: Right now, the listener will go to the leaf view of the click event. You'd think
		//you could assign it to the LinearLayout under Root, but you have to try and touch the red
		//squiggly lines. Probably this list view would be better as a class which knows how to fill
		//out it's own preview.
		final ViewGroup punchPreview = (ViewGroup) root.findViewById(R.id.punch_preview);
		// Same bounds check and press/release handling as the photo preview, but it opens
		// PunchDetailActivity with the punch annotation's uid.
		punchPreview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean consume = false;
			
				//NOTE: Try and scale this logic for child views in the root view
				Rect rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
				if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
					punchPreview.setBackgroundColor(Color.TRANSPARENT);
					consume = false;
				}
				else {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						punchPreview.setBackgroundColor(PREVIEW_BACKGROUND_COLOR);
						consume = true;
						break;
					case MotionEvent.ACTION_UP:
						popUp.dismiss();
						PunchDetailActivity.startActivity(activity, punch.uid);
						consume = true;
						break;
					default:
						consume = false;
						break;
					}
				}				
				return consume;
			}
		});    	
		
		return popUp;
	}

	/**
	 * Picks a layout and height from link.mode once the link's target resolves: rfi, attachment or
	 * sheet. When the target is missing or the mode is none of these, it falls back to the
	 * invalid-link layout. Every layout is then given the same edit button and toolbar handling.
	 */
	public PopupWindow makeSelectedLinkPopup(Link link, Activity activity, AnnotationPopupManager annotationPopupManager) {
		Context context = activity.getApplicationContext();
		Resources res = context.getResources();

		// getDimension already returns pixels, so unlike POPUP_H this width needs no dp
		// conversion.
		int popupW = (int)res.getDimension(R.dimen.popup_link_width);
		int popupH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_H, res.getDisplayMetrics());

		ViewGroup root = null;

		// The cast in each branch assumes the object returned by getLinkedTo matches the link's
		// mode.
		Object linkedToObject = link.getLinkedTo(context);
		if (linkedToObject != null) {
			if ("rfi".equals(link.mode)) {
				popupH = (int)res.getDimension(R.dimen.popup_link_rfi_height);
				root = getRfiLinkPopup(link, (RfiDoc)linkedToObject, context, annotationPopupManager);
			} else if ("attachment".equals(link.mode)) {
				popupH = (int)res.getDimension(R.dimen.popup_link_attachment_height);
				root = getAttachmentLinkPopup(link, (Attachment)linkedToObject, context, annotationPopupManager);
			} else if ("sheet".equals(link.mode)) {
				// The sheet height depends on whether a description exists, matching
				// getSheetLinkPopup, which hides the description view when it is empty.
				if (TextUtils.isEmpty(((Sheet)linkedToObject).desc)) {
					popupH = (int)res.getDimension(R.dimen.popup_link_sheet_height_no_sheet_description);
				} else {
					popupH = (int)res.getDimension(R.dimen.popup_link_sheet_height);
				}
				root = getSheetLinkPopup(link, (Sheet)linkedToObject, context, annotationPopupManager);
			}
		}

		// root is still null here when the target did not resolve or the mode was not recognised.
		if (root == null) {
			popupH = (int)res.getDimension(R.dimen.popup_link_invalid_height);
			root = getInvalidLinkPopup(context);
		}

		PGPermissionManager permissionManager = PGPermissionManager.getInstance(context);

		Resources r = activity.getResources();
		// Every link layout, including the invalid one, must contain edit_button and toolbar,
		// because their lookups are used without null checks.
		Button editButton = (Button)root.findViewById(R.id.edit_button);
		editButton.setOnClickListener(annotationPopupManager.getEditLinkCallback(link));
		// Without edit permission the button is only relabelled to "detail"; it keeps the same
		// edit-link callback.
		if (!permissionManager.canEditAnnotation(link)) {
			editButton.setText(r.getString(R.string.detail));
		}

		int[] popupSize = new int[] {
				popupW,
				popupH
		};

		View toolbar = root.findViewById(R.id.toolbar);
		// Enables or disables the toolbar's master, copy and remove buttons according to
		// permissions and the link's state.
		setToolbarButtonPermissions(link, toolbar, permissionManager, annotationPopupManager, activity.getResources());

		final PopupWindow popUp = constructPopup(root, popupSize, activity);
		return popUp;
	}

	/**
	 * Both the title and the button show the invalid-link text, and the button is disabled, so the
	 * toolbar is the only thing left to act on.
	 */
	private ViewGroup getInvalidLinkPopup(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.popup_link_invalid, null);
		TextView linkTitle = (TextView)root.findViewById(R.id.link_title);
		Button linkButton = (Button)root.findViewById(R.id.link_button);

		linkTitle.setText(context.getResources().getText(R.string.invalid_link));
		linkButton.setText(context.getResources().getText(R.string.invalid_link));
		linkButton.setEnabled(false);

		return root;
	}

	/**
	 * Both the thumbnail and the jump button use the link callback, so tapping either navigates to
	 * the linked sheet.
	 */
	private ViewGroup getSheetLinkPopup(Link link, @NotNull Sheet sheet, Context context, AnnotationPopupManager annotationPopupManager) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.popup_link_sheet_view, null);

		TextView linkTitle = (TextView)root.findViewById(R.id.link_title);
		TextView linkName = (TextView)root.findViewById(R.id.link_name);
		TextView sheetDescription = (TextView)root.findViewById(R.id.sheet_description);
		ImageView sheetPreview = (ImageView)root.findViewById(R.id.sheet_thumb);
		ProgressBar progressBar = (ProgressBar)root.findViewById(R.id.progress_bar);
		TextView linkDescription = (TextView)root.findViewById(R.id.link_description);
		Button linkButton = (Button)root.findViewById(R.id.link_button);

		// The title is the link_to text, a space and the link type.
		linkTitle.setText(context.getResources().getText(R.string.link_to) + " " + link.getLinkType(context));
		linkName.setText(sheet.name);

		// An empty description hides its view; makeSelectedLinkPopup picks the shorter sheet
		// height in the same case.
		if (TextUtils.isEmpty(sheet.desc)) {
			sheetDescription.setVisibility(View.GONE);
		} else {
			sheetDescription.setText(sheet.desc);
		}

		sheetPreview.setOnClickListener(annotationPopupManager.getLinkCallback(link));

		linkButton.setText(context.getResources().getText(R.string.jump_to) + " " + link.getLinkType(context));
		linkDescription.setText(link.description);
		linkButton.setOnClickListener(annotationPopupManager.getLinkCallback(link));

		File thumb = sheet.getCacheThumb(context);
		// If the thumbnail is cached it is loaded and the spinner hidden. Otherwise the image is
		// cleared and the progress bar shown.
		if (thumb.exists()) {
			Picasso.with(context)
				.load(thumb)
				.error(R.drawable.annotation_x)
				.noFade()
				.into(sheetPreview);
			progressBar.setVisibility(View.GONE);
		} else {
			sheetPreview.setImageDrawable(null);
			progressBar.setVisibility(View.VISIBLE);
		}

		return root;
	}

	/**
	 * Shows the attachment's name and the link's description, and wires the jump button to the
	 * link callback.
	 */
	private ViewGroup getAttachmentLinkPopup(Link link, @NotNull Attachment attachment, Context context, AnnotationPopupManager annotationPopupManager) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.popup_link_attachment_view, null);

		TextView linkTitle = (TextView)root.findViewById(R.id.link_title);
		TextView linkName = (TextView)root.findViewById(R.id.link_name);
		TextView linkDescription = (TextView)root.findViewById(R.id.link_description);
		Button linkButton = (Button)root.findViewById(R.id.link_button);

		linkTitle.setText(context.getResources().getText(R.string.link_to) + " " + link.getLinkType(context));
		linkName.setText(attachment.name);
		linkDescription.setText(link.description);
		linkButton.setOnClickListener(annotationPopupManager.getLinkCallback(link));
		linkButton.setText(context.getResources().getText(R.string.jump_to) + " " + link.getLinkType(context));

		return root;
	}

	/**
	 * Fills the RFI card with title, status label and color, lock state, dates, assignees and link
	 * description, then logs an analytics view event.
	 */
	private ViewGroup getRfiLinkPopup(Link link, @NotNull RfiDoc rfi, Context context, AnnotationPopupManager annotationPopupManager) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.popup_link_rfi_view, null);

		TextView linkTitle = (TextView)root.findViewById(R.id.link_title);
		TextView linkName = (TextView)root.findViewById(R.id.link_name);
		ImageView rfiLockIcon = (ImageView)root.findViewById(R.id.rfi_lock);
		ImageView rfiStatusColorBar = (ImageView)root.findViewById(R.id.rfi_status_color_bar);
		TextView rfiStatus = (TextView)root.findViewById(R.id.rfi_status);
		TextView rfiSubmitted = (TextView)root.findViewById(R.id.rfi_submitted);
		TextView rfiDue = (TextView)root.findViewById(R.id.rfi_due);
		TextView rfiAssignedTo = (TextView)root.findViewById(R.id.rfi_assigned_to);
		TextView linkDescription = (TextView)root.findViewById(R.id.link_description);
		Button linkButton = (Button)root.findViewById(R.id.link_button);

		linkTitle.setText(context.getResources().getText(R.string.link_to) + " " + link.getLinkType(context));

		Resources res = context.getResources();
		// A null title falls back to rfi_untitled. A number of 0 is shown with the "new" format,
		// and any other number with the numbered format.
		String title = rfi.title != null ? rfi.title : res.getString(R.string.rfi_untitled);
		if (rfi.num == 0) {
			linkName.setText(res.getString(R.string.rfi_new_with_title, title));
		} else {
			linkName.setText(res.getString(R.string.rfi_number_with_title, rfi.num, title));
		}

		// The status label comes from the cache; when it is missing, the status text and color bar
		// keep their layout defaults.
		RfiLabelDoc rfiLabelDoc = CacheHelper.getRfiLabelByUid(rfi.status_id, context);
		if (rfiLabelDoc != null) {
			rfiStatus.setText(rfiLabelDoc.getDisplayLabel(context));
			// Color.parseColor throws IllegalArgumentException for strings it cannot read;
			// catching the exception keeps the popup usable, and the bar keeps its default.
			try {
				rfiStatusColorBar.setBackgroundColor(Color.parseColor(rfiLabelDoc.color));
			} catch (Exception e) {
				Log.v(TAG, "Something wrong with the rfi label color:  " + rfiLabelDoc.color);
			}
		}

		// The lock icon is only ever made visible here, so its hidden state must come from the
		// layout.
		if (rfi.locked) {
			rfiLockIcon.setVisibility(View.VISIBLE);
		}

		// Each date is set only when present; otherwise the text view keeps its layout text.
		if (rfi.sent_date != null) {
			rfiSubmitted.setText(sDateFormat.format(rfi.sent_date.getTime()));
		}

		if (rfi.due_date != null) {
			rfiDue.setText(sDateFormat.format(rfi.due_date.getTime()));
		}

		// The project is fetched from the cache and used directly for its user map, which resolves
		// the assignees' names.
		Project project = CacheHelper.getProject(link.project, context);
		rfiAssignedTo.setText(rfi.getAssignedToString(context, project.getUserMap()));

		linkDescription.setText(link.description);

		linkButton.setOnClickListener(annotationPopupManager.getLinkCallback(link));
		linkButton.setText(context.getResources().getText(R.string.jump_to) + " " + link.getLinkType(context));

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("project", link.project);
		map.put("sheet", link.sheet);
		map.put("type", "link");
		map.put("dest", "rfi");
		// Logs "annotation.popup.view" with the project, the sheet, type "link" and dest "rfi"
		// each time an RFI popup is built.
		IxleBexAnalytics.getService().logEvent("annotation.popup.view", map);

		return root;
	}
	
	/**
	 * Always shows Paste, Paste in place and Clear clipboard, in that order, with a measured width
	 * and the 44 dp height.
	 */
	public PopupWindow makePastePopup(Context context, Map<String, OnClickListener> listenerMap) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup root = PopupFactory.initializeButtonHolder(inflater);

		ArrayList<String> buttonList = new ArrayList<String>();
		buttonList.add(PopupFactory.PASTE_ACTION);
        buttonList.add(PopupFactory.PASTE_INPLACE_ACTION);
		buttonList.add(PopupFactory.CLEAR_CLIP_BOARD_ACTION);
		PopupFactory.addButtonsForPopup(root, buttonList, listenerMap, inflater);
		int[] buttSize = PopupFactory.measureButtons(root, DEFAULT_MENU_HEIGHT);
		PopupWindow popUp = PopupFactory.constructPopup(root, buttSize, context);		

		return popUp;
	}
	
	//TODO: What is the difference between this and popupPreview?
	private String punchSecondaryText(PunchDoc punchDoc) {
		String desc;
		if (punchDoc.description != null && !punchDoc.description.isEmpty()) {
			desc = punchDoc.description;
		} else if (!punchDoc.room.isEmpty()) {
			desc = punchDoc.room;
		} else {
			desc = punchDoc.getDateCreatedString();
		}
		return desc;
	}

	/**
	 * Copy is always first and Remove always last, whatever the permissions. Between them comes
	 * Un-master when the caller reports every selected item as master, otherwise Push master, and
	 * only when the project allows pushing master. The height is the 48 dp submenu height.
	 */
	@SuppressLint("NewApi")
	public PopupWindow makeMultiSelectPopUp(Context context, boolean allMasterInList, String projectUid, Map<String, OnClickListener> listenerMap) {
		//TODO: Filter menu options by what's in the multi-select
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup actionView = PopupFactory.initializeButtonHolder(inflater);

		ArrayList<String> buttonList = new ArrayList<String>();

		buttonList.add(PopupFactory.COPY_ANN_ACTION);


		PGPermissionManager permissionManager = PGPermissionManager.getInstance(context);
		if (permissionManager.canPushMaster(projectUid)) {
			if (allMasterInList) {
				buttonList.add(PopupFactory.UN_MASTER_ACTION);
			} else {
				buttonList.add(PopupFactory.PUSH_MASTER_ACTION);
			}
		}

		buttonList.add(PopupFactory.REMOVE_ANN_ACTION);
		PopupFactory.addButtonsForPopup(actionView, buttonList, listenerMap, inflater);
		int[] buttSize = PopupFactory.measureButtons(actionView, DEFAULT_SUBMENU_HEIGHT);
		PopupWindow popUp = PopupFactory.constructPopup(actionView, buttSize, context);

		return popUp;
	}
	
	/**
	 * A single Select all button inserted at index 0, wired directly to the given callback.
	 */
	public PopupWindow makeSelectAll(Context context, OnClickListener callback) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout buttHolder = (LinearLayout) PopupFactory.initializeButtonHolder(inflater);
		
		int buttIdx = 0;
		buttIdx = PopupFactory.addButton(buttHolder, context.getResources().getString(R.string.select_all), callback, buttIdx, inflater);
		
		int[] buttSize = measureButtons(buttHolder, PopupFactory.DEFAULT_MENU_HEIGHT);
		
		//NOTE: I tried to just set some margin padding, but the seems like the most straight-forward way to fix the clipped "All"
		buttSize[0] += 30;
		PopupWindow popUp = constructPopup(buttHolder, buttSize, context);

		return popUp;
	}

	/**
	 * Offers one button per touched annotation so the user can pick among overlapping ones, with
	 * labels grouped by describe(). For example, two "Cloud" annotations and one "Text" give
	 * "Cloud 1", "Cloud 2" and "Text". Groups come out in HashMap order, while each group keeps
	 * its touch order.
	 */
	public PopupWindow makeMultiTouchPopUp(Context context, List<Annotation> touchedAnns) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout buttHolder = (LinearLayout) PopupFactory.initializeButtonHolder(inflater);
		int buttIdx = 0;

		//Get counts of annotation types
		Map<String,ArrayList<Annotation>> annCount = new HashMap<String, ArrayList<Annotation>>();
		for(Annotation ann : touchedAnns) {
			// describe() is the grouping key, so annotations with equal descriptions share one
			// list and get numbered labels.
			ArrayList<Annotation> sameDescription = annCount.get(ann.describe());
			if(sameDescription == null) {
				sameDescription = new ArrayList<Annotation>();
			}
			sameDescription.add(ann);
			annCount.put(ann.describe(),sameDescription);
		}
		
		//Create list buttons
		for(ArrayList<Annotation> list : annCount.values()) {
			int index = 0;
			for(Annotation annotation : list) {
				++index;
				String label;
				if(list.size() == 1) {
					label = annotation.describe();
				}
				else {
					label = String.format("%s %d", annotation.describe(), index);
				}
				// Each click listener comes from mMultiTouchGenerator for that annotation's uid.
				// The returned index makes each button go after the previous one.
				buttIdx = PopupFactory.addButton(buttHolder, label, mMultiTouchGenerator.generateForAnnotation(annotation.uid), buttIdx, inflater);
			}
		}

		int[] buttSize = PopupFactory.measureButtons(buttHolder, PopupFactory.DEFAULT_MENU_HEIGHT);
		PopupWindow popUp = PopupFactory.constructPopup(buttHolder, buttSize, context);

		return popUp;
	}

	/**
	 * Shows the submenu view that the ImageMenuButton already holds. v must be an ImageMenuButton,
	 * or the cast throws ClassCastException.
	 */
	@SuppressLint("NewApi")
	public static PopupWindow makeSubMenuPopUp(View v) {
		ImageMenuButton menuView = (ImageMenuButton) v;
		int[] buttSize = PopupFactory.measureButtons(menuView.subMenu, PopupFactory.DEFAULT_SUBMENU_HEIGHT);
		PopupWindow popUp = PopupFactory.constructPopup(menuView.subMenu, buttSize, v.getContext());

		return popUp;
	}

	/**
	 * Assigns colors to the palette layout's children by index, so every child must be a
	 * ColorButton. The layout may have at most eight children, or indexing the colors array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@SuppressLint("NewApi")
	public static PopupWindow makeColorPalettePopUp(View v, OnClickListener listener) {
		LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		GridLayout colorButts = (GridLayout) inflater.inflate(R.layout.color_pallete, null);

        //TODO: merge the colors below this line with the colors in res/values/themes.xml
		String[] colors = new String[] {	"#FF0000",
											"#00FF00",
											"#FFFF00",
											"#000000",
											"#5CEEEE",
											"#F776C8",
											"#F38109",
											"#0A43C2"
									};
		for (int idx = 0; idx < colorButts.getChildCount(); idx++) {
			ColorButton colorButt = (ColorButton) colorButts.getChildAt(idx);
			colorButt.setOnClickListener(listener);
			colorButt.setColor(colors[idx]);
		}

		// WRAP_CONTENT is passed as the window's width and height, so the window sizes itself to
		// the grid.
		int[] buttSize = new int[] {
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		};
		PopupWindow popUp = PopupFactory.constructPopup(colorButts, buttSize, v.getContext());

		return popUp;
	}

	/**
	 * The menu holder layout is a LinearLayout; makeSelectAll and makeMultiTouchPopUp rely on that
	 * when they cast it back.
	 */
	private static ViewGroup initializeButtonHolder(LayoutInflater inflater) {
		LinearLayout actionView = (LinearLayout) inflater.inflate(R.layout.layout_menu_holder, null);
		return actionView;
	}

	/**
	 * Inserts a button with literal text at buttIdx and returns the next index, so callers thread
	 * the index through successive calls.
	 */
	private static int addButton(ViewGroup butts, String text, OnClickListener callback, int buttIdx, LayoutInflater inflater) {
		Button button = (Button) inflater.inflate(R.layout.button, null);
		button.setText(text);
		button.setOnClickListener(callback);
		butts.addView(button, buttIdx, sButtonParams);

		buttIdx++;
		return buttIdx;
	}

	/**
	 * Appends one button per action key in list order. The label is a string resource looked up
	 * from sActionToButtonLabel, and the listener is the caller's entry for the same key.
	 */
	private static void addButtonsForPopup(ViewGroup actionView, ArrayList<String> buttonList, Map<String, OnClickListener> listenerMap, LayoutInflater inflater) {
		for (String buttonString : buttonList) {
			Button button = (Button) inflater.inflate(R.layout.button, null);
			button.setVisibility(View.VISIBLE);
			button.setText(sActionToButtonLabel.get(buttonString).intValue());
			button.setOnClickListener(listenerMap.get(buttonString));
			actionView.addView(button, sButtonParams);
		}
	}

	/**
	 * Sets up the link toolbar. The icons show push or un-master depending on the annotation's
	 * master state. A button the user may not use is disabled and gets no listener here. Links get
	 * a link-specific remove callback, and every other listener comes from the popup manager's
	 * action map.
	 */
	private static void setToolbarButtonPermissions(Annotation annotation, View toolbar, PGPermissionManager permissionManager, AnnotationPopupManager annotationPopupManager, Resources resources) {
		RelativeLayout masterButton = (RelativeLayout)toolbar.findViewById(R.id.button_master);
		TextView masterButtonText = (TextView)toolbar.findViewById(R.id.master_button_text);
		ImageView masterIcon = (ImageView)toolbar.findViewById(R.id.ic_master_icon);
		ImageView unmasterIcon = (ImageView)toolbar.findViewById(R.id.ic_unmaster_icon);

		// XXX: Should use Visibility or enabled state?
		masterIcon.setVisibility(annotation.isMaster() ? View.INVISIBLE : View.VISIBLE);
		unmasterIcon.setVisibility(annotation.isMaster() ? View.VISIBLE : View.INVISIBLE);

		Map<String, OnClickListener> listenerMap = annotationPopupManager.getActionListenerMap();
		if (permissionManager.canPushMaster(annotation.project)) {
			if (annotation.isMaster()) {
				// The label is changed only for master annotations; otherwise the layout's default
				// master text stays.
				masterButtonText.setText(resources.getString(R.string.remove_master));
				masterButton.setOnClickListener(listenerMap.get(UN_MASTER_ACTION));
			} else {
				masterButton.setOnClickListener(listenerMap.get(PUSH_MASTER_ACTION));
			}
		} else {
			masterButton.setEnabled(false);
		}

		RelativeLayout copyButton = (RelativeLayout)toolbar.findViewById(R.id.button_duplicate);
		if (annotation.isCopyable()) {
			copyButton.setOnClickListener(listenerMap.get(COPY_ANN_ACTION));
		} else {
			copyButton.setEnabled(false);
		}

		RelativeLayout removeButton = (RelativeLayout)toolbar.findViewById(R.id.button_remove);
		if (permissionManager.canEditAnnotation(annotation)) {
			if (annotation instanceof Link) {
				removeButton.setOnClickListener(annotationPopupManager.getRemoveLinkCallback((Link)annotation));
			} else {
				removeButton.setOnClickListener(listenerMap.get(REMOVE_ANN_ACTION));
			}
		} else {
			removeButton.setEnabled(false);
		}
	}

	/**
	 * Returns {width, height} in pixels. The width is the holder's natural width plus 10 px, so a
	 * measured 300 gives 310. The height ignores the measured height and converts the dp argument,
	 * so 44 dp at density 1.5 gives 66 px.
	 */
	private static int[] measureButtons(ViewGroup butt, int height) {
		int[] buttSize = new int[2];
		buttSize[0] = 0;
		buttSize[1] = 0;
		
		// Unspecified measure specs: let the holder take its natural size
		butt.measure(0, 0);
		buttSize[0] = butt.getMeasuredWidth() + 10;
		buttSize[1] = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, butt.getContext().getResources().getDisplayMetrics());
		
		return buttSize;
	}

	/**
	 * Wraps the view in a window that does not take focus, so the view underneath keeps focus
	 * while the popup is shown.
	 */
	private static PopupWindow constructPopup(ViewGroup buttHolder, int[] buttSize, Context context) {
		PopupWindow popUp = new PopupWindow(buttHolder, buttSize[0], buttSize[1], false);
		popUp.setOutsideTouchable(true);

		Drawable background = context.getResources().getDrawable(R.drawable.popup_bg);
		// Setting a background drawable alongside setOutsideTouchable is what lets PopupWindow
		// dismiss itself on taps outside it.
		popUp.setBackgroundDrawable(background);
		// With clipping enabled, the window is kept within the screen bounds when positioned.
		popUp.setClippingEnabled(true);

		return popUp;
	}

	/**
	 * Adds an action row below the line view in a preview card, in the order Copy, remove, then
	 * Push master or Un-master. removeText is an action key rather than display text, and it is
	 * added only with edit permission.
	 */
	private static void addCopyMasterRemoveButtons(
			Activity activity, ViewGroup root, LayoutInflater inflater,
			Annotation annotation, String removeText,
			Map<String, OnClickListener> listenerMap) {
		
		PGPermissionManager permissionManager = PGPermissionManager.getInstance(activity);
		ViewGroup actionView = PopupFactory.initializeButtonHolder(inflater);
		ArrayList<String> buttonList = new ArrayList<String>();
		if (annotation.isCopyable()) {
			buttonList.add(PopupFactory.COPY_ANN_ACTION);
		}
		if (permissionManager.canEditAnnotation(annotation)) {
			buttonList.add(removeText);
		}
		if (permissionManager.canPushMaster(annotation.project)) {
			if (annotation.isMaster()) {
				buttonList.add(PopupFactory.UN_MASTER_ACTION);
			} else {
				buttonList.add(PopupFactory.PUSH_MASTER_ACTION);
			}
		}

		PopupFactory.addButtonsForPopup(actionView, buttonList, listenerMap, inflater);

		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
												 RelativeLayout.LayoutParams.MATCH_PARENT,
										   		 RelativeLayout.LayoutParams.MATCH_PARENT);
		relativeParams.addRule(RelativeLayout.BELOW, R.id.line);
		root.addView(actionView,relativeParams);
	}

}
