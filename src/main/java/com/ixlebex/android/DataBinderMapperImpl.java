/*
 * Resolves this app module's Android layout resources to data binding objects for their inflated
 * views. A resource id first passes through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to
 * 29, and getDataBinder switches on that number. The view's tag must then equal the matching
 * "layout/<name>_0" string before that layout's binding class is built. getLayoutId runs the other
 * way, from tag string to resource id, through a separate hash map, and convertBrIdToString turns
 * bindable variable ids into names. collectDependencies returns the mappers of a library and four
 * other packages, which the data binding library can consult for layouts not in these tables.
 */
package com.ixlebex.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.databinding.AccountExpirationFeatureItemBindingImpl;
import com.ixlebex.android.databinding.AccountExpirationScreenBindingImpl;
import com.ixlebex.android.databinding.AcsRecentSheetItemBindingImpl;
import com.ixlebex.android.databinding.AnnotationCopyPastePopupBindingImpl;
import com.ixlebex.android.databinding.BottomSheetExportFieldReportsBindingImpl;
import com.ixlebex.android.databinding.FieldReportsQuickCreateButtonBindingImpl;
import com.ixlebex.android.databinding.FieldReportsTypeBrowserItemBindingImpl;
import com.ixlebex.android.databinding.FormProgressWidgetBindingImpl;
import com.ixlebex.android.databinding.IconWithTextItemBindingImpl;
import com.ixlebex.android.databinding.IconWithTitleSubtitleItemBindingImpl;
import com.ixlebex.android.databinding.NotificationItemBindingImpl;
import com.ixlebex.android.databinding.PgfBooleanishChoiceButtonBindingImpl;
import com.ixlebex.android.databinding.PgfCheckboxBindingImpl;
import com.ixlebex.android.databinding.PgfElementPresetsCellCollapsedBindingImpl;
import com.ixlebex.android.databinding.PgfElementPresetsCellExpandedBindingImpl;
import com.ixlebex.android.databinding.PgfElementRowCollapsedBindingImpl;
import com.ixlebex.android.databinding.PgfElementRowExpandedBindingImpl;
import com.ixlebex.android.databinding.PgfElementSectionExpandedEndBindingImpl;
import com.ixlebex.android.databinding.PgfElementSectionExpandedStartBindingImpl;
import com.ixlebex.android.databinding.PgfElementStringedCellCollapsedBindingImpl;
import com.ixlebex.android.databinding.PgfElementStringedCellExpandedBindingImpl;
import com.ixlebex.android.databinding.PgfElementStringedCellFieldBindingImpl;
import com.ixlebex.android.databinding.PgfElementTableEndBindingImpl;
import com.ixlebex.android.databinding.PgfElementTableStartBindingImpl;
import com.ixlebex.android.databinding.PgfPresetButtonBindingImpl;
import com.ixlebex.android.databinding.PgfRadioButtonBindingImpl;
import com.ixlebex.android.databinding.SheetFilterItemLayoutBindingImpl;
import com.ixlebex.android.databinding.SheetFilterOptionItemBindingImpl;
import com.ixlebex.android.databinding.SupportActionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every method reads only the static tables, so all instances answer
 * alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 and run without gaps to 29 because SparseIntArray.get returns
   * 0 for a missing key. So 0 means "not one of this module's layouts" in both getDataBinder
   * methods. Each number must stay unique and match exactly one case label in the switch.
   */
  private static final int LAYOUT_ACCOUNTEXPIRATIONFEATUREITEM = 1;

  private static final int LAYOUT_ACCOUNTEXPIRATIONSCREEN = 2;

  private static final int LAYOUT_ACSRECENTSHEETITEM = 3;

  private static final int LAYOUT_ANNOTATIONCOPYPASTEPOPUP = 4;

  private static final int LAYOUT_BOTTOMSHEETEXPORTFIELDREPORTS = 5;

  private static final int LAYOUT_FIELDREPORTSQUICKCREATEBUTTON = 6;

  private static final int LAYOUT_FIELDREPORTSTYPEBROWSERITEM = 7;

  private static final int LAYOUT_FORMPROGRESSWIDGET = 8;

  private static final int LAYOUT_ICONWITHTEXTITEM = 9;

  private static final int LAYOUT_ICONWITHTITLESUBTITLEITEM = 10;

  private static final int LAYOUT_NOTIFICATIONITEM = 11;

  private static final int LAYOUT_PGFBOOLEANISHCHOICEBUTTON = 12;

  private static final int LAYOUT_PGFCHECKBOX = 13;

  private static final int LAYOUT_PGFELEMENTPRESETSCELLCOLLAPSED = 14;

  private static final int LAYOUT_PGFELEMENTPRESETSCELLEXPANDED = 15;

  private static final int LAYOUT_PGFELEMENTROWCOLLAPSED = 16;

  private static final int LAYOUT_PGFELEMENTROWEXPANDED = 17;

  private static final int LAYOUT_PGFELEMENTSECTIONEXPANDEDEND = 18;

  private static final int LAYOUT_PGFELEMENTSECTIONEXPANDEDSTART = 19;

  private static final int LAYOUT_PGFELEMENTSTRINGEDCELLCOLLAPSED = 20;

  private static final int LAYOUT_PGFELEMENTSTRINGEDCELLEXPANDED = 21;

  private static final int LAYOUT_PGFELEMENTSTRINGEDCELLFIELD = 22;

  private static final int LAYOUT_PGFELEMENTTABLEEND = 23;

  private static final int LAYOUT_PGFELEMENTTABLESTART = 24;

  private static final int LAYOUT_PGFPRESETBUTTON = 25;

  private static final int LAYOUT_PGFRADIOBUTTON = 26;

  private static final int LAYOUT_SHEETFILTERITEMLAYOUT = 27;

  private static final int LAYOUT_SHEETFILTEROPTIONITEM = 28;

  private static final int LAYOUT_SUPPORTACTIONITEM = 29;

  /**
   * Maps each R.layout resource id to its local number; the initial capacity of 29 equals the
   * number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each entry must pair a resource id with the constant whose case builds that layout's
    // binding; a mismatched pair would send a view to the wrong case, where its tag check would
    // throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.account_expiration_feature_item, LAYOUT_ACCOUNTEXPIRATIONFEATUREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.account_expiration_screen, LAYOUT_ACCOUNTEXPIRATIONSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.acs_recent_sheet_item, LAYOUT_ACSRECENTSHEETITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.annotation_copy_paste_popup, LAYOUT_ANNOTATIONCOPYPASTEPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.bottom_sheet_export_field_reports, LAYOUT_BOTTOMSHEETEXPORTFIELDREPORTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.field_reports_quick_create_button, LAYOUT_FIELDREPORTSQUICKCREATEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.field_reports_type_browser_item, LAYOUT_FIELDREPORTSTYPEBROWSERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.form_progress_widget, LAYOUT_FORMPROGRESSWIDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.icon_with_text_item, LAYOUT_ICONWITHTEXTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.icon_with_title_subtitle_item, LAYOUT_ICONWITHTITLESUBTITLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.notification_item, LAYOUT_NOTIFICATIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_booleanish_choice_button, LAYOUT_PGFBOOLEANISHCHOICEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_checkbox, LAYOUT_PGFCHECKBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_presets_cell_collapsed, LAYOUT_PGFELEMENTPRESETSCELLCOLLAPSED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_presets_cell_expanded, LAYOUT_PGFELEMENTPRESETSCELLEXPANDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_row_collapsed, LAYOUT_PGFELEMENTROWCOLLAPSED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_row_expanded, LAYOUT_PGFELEMENTROWEXPANDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_section_expanded_end, LAYOUT_PGFELEMENTSECTIONEXPANDEDEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_section_expanded_start, LAYOUT_PGFELEMENTSECTIONEXPANDEDSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_stringed_cell_collapsed, LAYOUT_PGFELEMENTSTRINGEDCELLCOLLAPSED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_stringed_cell_expanded, LAYOUT_PGFELEMENTSTRINGEDCELLEXPANDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_stringed_cell_field, LAYOUT_PGFELEMENTSTRINGEDCELLFIELD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_table_end, LAYOUT_PGFELEMENTTABLEEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_element_table_start, LAYOUT_PGFELEMENTTABLESTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_preset_button, LAYOUT_PGFPRESETBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.pgf_radio_button, LAYOUT_PGFRADIOBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.sheet_filter_item_layout, LAYOUT_SHEETFILTERITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.sheet_filter_option_item, LAYOUT_SHEETFILTEROPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixlebex.android.R.layout.support_action_item, LAYOUT_SUPPORTACTIONITEM);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. The id is first mapped to a
   * local number, and for ids not in the table the method returns null. For a known id the view's
   * tag decides the result: a null tag throws RuntimeException, and a tag other than the expected
   * string throws IllegalArgumentException naming the layout and the tag received. A matching tag
   * yields a new binding built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.pgf_checkbox yields 13, while any id not put in the static block
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views passed with other ids are never inspected
      // here.
      final Object tag = view.getTag();
      // A null tag could match no case string, so it is rejected once here with its own message
      // instead of in each case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 29 has a case, and each case either returns or throws, so a
      // positive number never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTEXPIRATIONFEATUREITEM: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // just compares unequal and reaches the throw below. The expected string is the same key
          // that InnerLayoutIdLookup maps back to this layout's id.
          if ("layout/account_expiration_feature_item_0".equals(tag)) {
            return new AccountExpirationFeatureItemBindingImpl(component, view);
          }
          // Reached when the resource id is known but the tag names another layout. For example, a
          // view tagged "layout/pgf_checkbox_0" passed with
          // R.layout.account_expiration_feature_item ends here.
          throw new IllegalArgumentException("The tag for account_expiration_feature_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTEXPIRATIONSCREEN: {
          if ("layout/account_expiration_screen_0".equals(tag)) {
            return new AccountExpirationScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_expiration_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSRECENTSHEETITEM: {
          if ("layout/acs_recent_sheet_item_0".equals(tag)) {
            return new AcsRecentSheetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acs_recent_sheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOTATIONCOPYPASTEPOPUP: {
          if ("layout/annotation_copy_paste_popup_0".equals(tag)) {
            return new AnnotationCopyPastePopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for annotation_copy_paste_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETEXPORTFIELDREPORTS: {
          if ("layout/bottom_sheet_export_field_reports_0".equals(tag)) {
            return new BottomSheetExportFieldReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_export_field_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDREPORTSQUICKCREATEBUTTON: {
          if ("layout/field_reports_quick_create_button_0".equals(tag)) {
            return new FieldReportsQuickCreateButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_reports_quick_create_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDREPORTSTYPEBROWSERITEM: {
          if ("layout/field_reports_type_browser_item_0".equals(tag)) {
            return new FieldReportsTypeBrowserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_reports_type_browser_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMPROGRESSWIDGET: {
          if ("layout/form_progress_widget_0".equals(tag)) {
            return new FormProgressWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_progress_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONWITHTEXTITEM: {
          if ("layout/icon_with_text_item_0".equals(tag)) {
            return new IconWithTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_with_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONWITHTITLESUBTITLEITEM: {
          if ("layout/icon_with_title_subtitle_item_0".equals(tag)) {
            return new IconWithTitleSubtitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_with_title_subtitle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONITEM: {
          if ("layout/notification_item_0".equals(tag)) {
            return new NotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFBOOLEANISHCHOICEBUTTON: {
          if ("layout/pgf_booleanish_choice_button_0".equals(tag)) {
            return new PgfBooleanishChoiceButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_booleanish_choice_button is invalid. Received: " + tag);
        }
        // Local number 13: a view tagged "layout/pgf_checkbox_0" gets a PgfCheckboxBindingImpl,
        // and any other non-null tag throws.
        case  LAYOUT_PGFCHECKBOX: {
          if ("layout/pgf_checkbox_0".equals(tag)) {
            return new PgfCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTPRESETSCELLCOLLAPSED: {
          if ("layout/pgf_element_presets_cell_collapsed_0".equals(tag)) {
            return new PgfElementPresetsCellCollapsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_presets_cell_collapsed is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTPRESETSCELLEXPANDED: {
          if ("layout/pgf_element_presets_cell_expanded_0".equals(tag)) {
            return new PgfElementPresetsCellExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_presets_cell_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTROWCOLLAPSED: {
          if ("layout/pgf_element_row_collapsed_0".equals(tag)) {
            return new PgfElementRowCollapsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_row_collapsed is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTROWEXPANDED: {
          if ("layout/pgf_element_row_expanded_0".equals(tag)) {
            return new PgfElementRowExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_row_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTSECTIONEXPANDEDEND: {
          if ("layout/pgf_element_section_expanded_end_0".equals(tag)) {
            return new PgfElementSectionExpandedEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_section_expanded_end is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTSECTIONEXPANDEDSTART: {
          if ("layout/pgf_element_section_expanded_start_0".equals(tag)) {
            return new PgfElementSectionExpandedStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_section_expanded_start is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTSTRINGEDCELLCOLLAPSED: {
          if ("layout/pgf_element_stringed_cell_collapsed_0".equals(tag)) {
            return new PgfElementStringedCellCollapsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_stringed_cell_collapsed is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTSTRINGEDCELLEXPANDED: {
          if ("layout/pgf_element_stringed_cell_expanded_0".equals(tag)) {
            return new PgfElementStringedCellExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_stringed_cell_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTSTRINGEDCELLFIELD: {
          if ("layout/pgf_element_stringed_cell_field_0".equals(tag)) {
            return new PgfElementStringedCellFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_stringed_cell_field is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTTABLEEND: {
          if ("layout/pgf_element_table_end_0".equals(tag)) {
            return new PgfElementTableEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_table_end is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFELEMENTTABLESTART: {
          if ("layout/pgf_element_table_start_0".equals(tag)) {
            return new PgfElementTableStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_element_table_start is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFPRESETBUTTON: {
          if ("layout/pgf_preset_button_0".equals(tag)) {
            return new PgfPresetButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_preset_button is invalid. Received: " + tag);
        }
        case  LAYOUT_PGFRADIOBUTTON: {
          if ("layout/pgf_radio_button_0".equals(tag)) {
            return new PgfRadioButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pgf_radio_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SHEETFILTERITEMLAYOUT: {
          if ("layout/sheet_filter_item_layout_0".equals(tag)) {
            return new SheetFilterItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filter_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHEETFILTEROPTIONITEM: {
          if ("layout/sheet_filter_option_item_0".equals(tag)) {
            return new SheetFilterOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filter_option_item is invalid. Received: " + tag);
        }
        // Last case, for local number 29. Adding a layout takes a new constant, a put in the
        // static block, a case like this one and an entry in InnerLayoutIdLookup, all built from
        // the same layout name.
        case  LAYOUT_SUPPORTACTIONITEM: {
          if ("layout/support_action_item_0".equals(tag)) {
            return new SupportActionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_action_item is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the id maps to 0, meaning it belongs to none of this module's layouts;
    // callers get null as "not handled by this mapper".
    return null;
  }

  /**
   * Variant that takes several root views for one layout id, with the first view carrying the tag.
   * It returns null for every input, except that it throws RuntimeException for a known layout
   * whose first view has a null tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: unknown ids give 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: it turns a tag string back into its R.layout id, so
   * "layout/pgf_radio_button_0" gives R.layout.pgf_radio_button. Null or unknown tags give 0, the
   * same "not found" value the local table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a miss returns null, which the next line turns into 0;
    // unboxing that null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a bindable variable id: ids 0 to 3 map to "_all", "itemVm", "listVm" and
   * "vm". Any other id returns null, since SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to consult alongside this one: the data binding library's base
   * adapters mapper and one each from four other packages of this app. Each call builds a new list
   * holding fresh instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five adds below.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixlebex.android.components.DataBinderMapperImpl());
    result.add(new com.ixlebex.android.meetings.DataBinderMapperImpl());
    result.add(new com.ixlebex.android.memberpicker.DataBinderMapperImpl());
    result.add(new com.ixlebex.android.submittals.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. Java initializes it on first use of sKeys, so the
   * table is filled only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys run from 0 to 3 with no gaps, and the capacity of 4 matches the four entries.
      sKeys.put(0, "_all");
        sKeys.put(1, "itemVm");
        sKeys.put(2, "listVm");
        sKeys.put(3, "vm");
    }
  }

  /**
   * Holder for the tag-to-id map, filled on first access through getLayoutId. Its keys are the
   * exact strings getDataBinder compares tags against, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // One entry per layout, the same 29 as INTERNAL_LAYOUT_ID_LOOKUP; a layout left out here
      // makes getLayoutId return 0 for its tag.
      sKeys.put("layout/account_expiration_feature_item_0", com.ixlebex.android.R.layout.account_expiration_feature_item);
        sKeys.put("layout/account_expiration_screen_0", com.ixlebex.android.R.layout.account_expiration_screen);
        sKeys.put("layout/acs_recent_sheet_item_0", com.ixlebex.android.R.layout.acs_recent_sheet_item);
        sKeys.put("layout/annotation_copy_paste_popup_0", com.ixlebex.android.R.layout.annotation_copy_paste_popup);
        sKeys.put("layout/bottom_sheet_export_field_reports_0", com.ixlebex.android.R.layout.bottom_sheet_export_field_reports);
        sKeys.put("layout/field_reports_quick_create_button_0", com.ixlebex.android.R.layout.field_reports_quick_create_button);
        sKeys.put("layout/field_reports_type_browser_item_0", com.ixlebex.android.R.layout.field_reports_type_browser_item);
        sKeys.put("layout/form_progress_widget_0", com.ixlebex.android.R.layout.form_progress_widget);
        sKeys.put("layout/icon_with_text_item_0", com.ixlebex.android.R.layout.icon_with_text_item);
        sKeys.put("layout/icon_with_title_subtitle_item_0", com.ixlebex.android.R.layout.icon_with_title_subtitle_item);
        sKeys.put("layout/notification_item_0", com.ixlebex.android.R.layout.notification_item);
        sKeys.put("layout/pgf_booleanish_choice_button_0", com.ixlebex.android.R.layout.pgf_booleanish_choice_button);
        sKeys.put("layout/pgf_checkbox_0", com.ixlebex.android.R.layout.pgf_checkbox);
        sKeys.put("layout/pgf_element_presets_cell_collapsed_0", com.ixlebex.android.R.layout.pgf_element_presets_cell_collapsed);
        sKeys.put("layout/pgf_element_presets_cell_expanded_0", com.ixlebex.android.R.layout.pgf_element_presets_cell_expanded);
        sKeys.put("layout/pgf_element_row_collapsed_0", com.ixlebex.android.R.layout.pgf_element_row_collapsed);
        sKeys.put("layout/pgf_element_row_expanded_0", com.ixlebex.android.R.layout.pgf_element_row_expanded);
        sKeys.put("layout/pgf_element_section_expanded_end_0", com.ixlebex.android.R.layout.pgf_element_section_expanded_end);
        sKeys.put("layout/pgf_element_section_expanded_start_0", com.ixlebex.android.R.layout.pgf_element_section_expanded_start);
        sKeys.put("layout/pgf_element_stringed_cell_collapsed_0", com.ixlebex.android.R.layout.pgf_element_stringed_cell_collapsed);
        sKeys.put("layout/pgf_element_stringed_cell_expanded_0", com.ixlebex.android.R.layout.pgf_element_stringed_cell_expanded);
        sKeys.put("layout/pgf_element_stringed_cell_field_0", com.ixlebex.android.R.layout.pgf_element_stringed_cell_field);
        sKeys.put("layout/pgf_element_table_end_0", com.ixlebex.android.R.layout.pgf_element_table_end);
        sKeys.put("layout/pgf_element_table_start_0", com.ixlebex.android.R.layout.pgf_element_table_start);
        sKeys.put("layout/pgf_preset_button_0", com.ixlebex.android.R.layout.pgf_preset_button);
        sKeys.put("layout/pgf_radio_button_0", com.ixlebex.android.R.layout.pgf_radio_button);
        sKeys.put("layout/sheet_filter_item_layout_0", com.ixlebex.android.R.layout.sheet_filter_item_layout);
        sKeys.put("layout/sheet_filter_option_item_0", com.ixlebex.android.R.layout.sheet_filter_option_item);
        sKeys.put("layout/support_action_item_0", com.ixlebex.android.R.layout.support_action_item);
    }
  }
}
