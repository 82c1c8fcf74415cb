/*
 * Maps this app's twenty-six layouts to their binding classes for the androidx data binding
 * runtime. A layout resource id is first turned into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the root view's
 * tag against the one string expected for that layout, and constructs the matching binding.
 * getLayoutId goes the other way, from tag string to layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding variable id into its name through InnerBrLookup. All tables
 * are filled once in static initializers and are only read afterwards.
 */
package com.go.flet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.go.flet.databinding.ActivityBudgetDetailsBindingImpl;
import com.go.flet.databinding.ActivityChatBindingImpl;
import com.go.flet.databinding.ActivityCompleteProfileBindingImpl;
import com.go.flet.databinding.ActivityFleteProfileBindingImpl;
import com.go.flet.databinding.ActivityForceUpgradeBindingImpl;
import com.go.flet.databinding.ActivityHelpBatteryBindingImpl;
import com.go.flet.databinding.ActivityHelpLocationBindingImpl;
import com.go.flet.databinding.ActivityHelpProfileBindingImpl;
import com.go.flet.databinding.ActivityInstantRequestBindingImpl;
import com.go.flet.databinding.ActivityOpportunityDetailBindingImpl;
import com.go.flet.databinding.ActivityOpportunityListBindingImpl;
import com.go.flet.databinding.ActivityTermsBindingImpl;
import com.go.flet.databinding.ActivityTripDetailsBindingImpl;
import com.go.flet.databinding.FragmentBudgetListBindingImpl;
import com.go.flet.databinding.FragmentHomeBindingImpl;
import com.go.flet.databinding.FragmentMovesBindingImpl;
import com.go.flet.databinding.FragmentProfileBindingImpl;
import com.go.flet.databinding.LayoutBudgetDialogBindingImpl;
import com.go.flet.databinding.ListItemBudgetsBindingImpl;
import com.go.flet.databinding.ListItemChatReceivedBindingImpl;
import com.go.flet.databinding.ListItemChatSentBindingImpl;
import com.go.flet.databinding.ListItemChatSuggessionBindingImpl;
import com.go.flet.databinding.ListItemMultipleLocationBindingImpl;
import com.go.flet.databinding.ListItemOpportunityBindingImpl;
import com.go.flet.databinding.ListItemSingleLocationBindingImpl;
import com.go.flet.databinding.ListItemTripsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, because every method reads the static tables below. Four places must be
 * kept in step: the layout constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch cases in getDataBinder
 * and InnerLayoutIdLookup. A layout present in one of them but missing from another gives null or
 * 0 instead of a binding or layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 26 and none is 0. SparseIntArray.get returns 0 for an
   * absent key, and getDataBinder treats 0 as "not one of these layouts". Each number must stay
   * unique because it selects exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYBUDGETDETAILS = 1;

  private static final int LAYOUT_ACTIVITYCHAT = 2;

  private static final int LAYOUT_ACTIVITYCOMPLETEPROFILE = 3;

  private static final int LAYOUT_ACTIVITYFLETEPROFILE = 4;

  private static final int LAYOUT_ACTIVITYFORCEUPGRADE = 5;

  private static final int LAYOUT_ACTIVITYHELPBATTERY = 6;

  private static final int LAYOUT_ACTIVITYHELPLOCATION = 7;

  private static final int LAYOUT_ACTIVITYHELPPROFILE = 8;

  private static final int LAYOUT_ACTIVITYINSTANTREQUEST = 9;

  private static final int LAYOUT_ACTIVITYOPPORTUNITYDETAIL = 10;

  private static final int LAYOUT_ACTIVITYOPPORTUNITYLIST = 11;

  private static final int LAYOUT_ACTIVITYTERMS = 12;

  private static final int LAYOUT_ACTIVITYTRIPDETAILS = 13;

  private static final int LAYOUT_FRAGMENTBUDGETLIST = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTMOVES = 16;

  private static final int LAYOUT_FRAGMENTPROFILE = 17;

  private static final int LAYOUT_LAYOUTBUDGETDIALOG = 18;

  private static final int LAYOUT_LISTITEMBUDGETS = 19;

  private static final int LAYOUT_LISTITEMCHATRECEIVED = 20;

  private static final int LAYOUT_LISTITEMCHATSENT = 21;

  private static final int LAYOUT_LISTITEMCHATSUGGESSION = 22;

  private static final int LAYOUT_LISTITEMMULTIPLELOCATION = 23;

  private static final int LAYOUT_LISTITEMOPPORTUNITY = 24;

  private static final int LAYOUT_LISTITEMSINGLELOCATION = 25;

  /**
   * This is the highest internal number, and it equals both the count of layouts and the initial
   * capacity given to the lookup tables.
   */
  private static final int LAYOUT_LISTITEMTRIPS = 26;

  /**
   * Translates an R.layout resource id into one of the internal numbers above. It is public, but
   * it is written only in the static block that follows. The 26 is an initial capacity, not a
   * limit, so adding entries still works.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // This block runs when the class is initialized, before any method can read the table. Putting
    // the same resource id twice would overwrite the earlier mapping, so each id maps to exactly
    // one internal number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_budget_details, LAYOUT_ACTIVITYBUDGETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_profile, LAYOUT_ACTIVITYCOMPLETEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flete_profile, LAYOUT_ACTIVITYFLETEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_upgrade, LAYOUT_ACTIVITYFORCEUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_battery, LAYOUT_ACTIVITYHELPBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_location, LAYOUT_ACTIVITYHELPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_profile, LAYOUT_ACTIVITYHELPPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instant_request, LAYOUT_ACTIVITYINSTANTREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opportunity_detail, LAYOUT_ACTIVITYOPPORTUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opportunity_list, LAYOUT_ACTIVITYOPPORTUNITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_details, LAYOUT_ACTIVITYTRIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_budget_list, LAYOUT_FRAGMENTBUDGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moves, LAYOUT_FRAGMENTMOVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_budget_dialog, LAYOUT_LAYOUTBUDGETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_budgets, LAYOUT_LISTITEMBUDGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_received, LAYOUT_LISTITEMCHATRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_sent, LAYOUT_LISTITEMCHATSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chat_suggession, LAYOUT_LISTITEMCHATSUGGESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_multiple_location, LAYOUT_LISTITEMMULTIPLELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_opportunity, LAYOUT_LISTITEMOPPORTUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_single_location, LAYOUT_LISTITEMSINGLELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_trips, LAYOUT_LISTITEMTRIPS);
  }

  /**
   * Builds the binding for a layout whose inflated root is the single view given. It returns null
   * when layoutId is not one of this class's layouts and throws RuntimeException when the view has
   * no tag. It throws IllegalArgumentException when the tag differs from the one expected for that
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home yields 15 (LAYOUT_FRAGMENTHOME). Any resource id not put
    // in the static block yields SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check; unknown ids skip straight to the final return of
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails the same way for every known
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, ending in _0, and constructs that layout's
      // binding class from the component and the view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUDGETDETAILS: {
          // Calling equals on the string literal means a tag of any non-String type, or a string
          // that differs in any character, fails the match. Either case reaches the throw below
          // rather than a ClassCastException.
          if ("layout/activity_budget_details_0".equals(tag)) {
            return new ActivityBudgetDetailsBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag actually found, so a
          // mismatch between the view and the requested layout shows in the exception.
          throw new IllegalArgumentException("The tag for activity_budget_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETEPROFILE: {
          if ("layout/activity_complete_profile_0".equals(tag)) {
            return new ActivityCompleteProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLETEPROFILE: {
          if ("layout/activity_flete_profile_0".equals(tag)) {
            return new ActivityFleteProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flete_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCEUPGRADE: {
          if ("layout/activity_force_upgrade_0".equals(tag)) {
            return new ActivityForceUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPBATTERY: {
          if ("layout/activity_help_battery_0".equals(tag)) {
            return new ActivityHelpBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPLOCATION: {
          if ("layout/activity_help_location_0".equals(tag)) {
            return new ActivityHelpLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPPROFILE: {
          if ("layout/activity_help_profile_0".equals(tag)) {
            return new ActivityHelpProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTANTREQUEST: {
          if ("layout/activity_instant_request_0".equals(tag)) {
            return new ActivityInstantRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instant_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPPORTUNITYDETAIL: {
          if ("layout/activity_opportunity_detail_0".equals(tag)) {
            return new ActivityOpportunityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opportunity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPPORTUNITYLIST: {
          if ("layout/activity_opportunity_list_0".equals(tag)) {
            return new ActivityOpportunityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opportunity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIPDETAILS: {
          if ("layout/activity_trip_details_0".equals(tag)) {
            return new ActivityTripDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUDGETLIST: {
          if ("layout/fragment_budget_list_0".equals(tag)) {
            return new FragmentBudgetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_budget_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVES: {
          if ("layout/fragment_moves_0".equals(tag)) {
            return new FragmentMovesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_moves is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUDGETDIALOG: {
          if ("layout/layout_budget_dialog_0".equals(tag)) {
            return new LayoutBudgetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_budget_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBUDGETS: {
          if ("layout/list_item_budgets_0".equals(tag)) {
            return new ListItemBudgetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_budgets is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATRECEIVED: {
          if ("layout/list_item_chat_received_0".equals(tag)) {
            return new ListItemChatReceivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_received is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATSENT: {
          if ("layout/list_item_chat_sent_0".equals(tag)) {
            return new ListItemChatSentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_sent is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHATSUGGESSION: {
          if ("layout/list_item_chat_suggession_0".equals(tag)) {
            return new ListItemChatSuggessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chat_suggession is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMULTIPLELOCATION: {
          if ("layout/list_item_multiple_location_0".equals(tag)) {
            return new ListItemMultipleLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_multiple_location is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOPPORTUNITY: {
          if ("layout/list_item_opportunity_0".equals(tag)) {
            return new ListItemOpportunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_opportunity is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSINGLELOCATION: {
          if ("layout/list_item_single_location_0".equals(tag)) {
            return new ListItemSingleLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_single_location is invalid. Received: " + tag);
        }
        // This is the last case, and the switch has no default. A positive internal number without
        // a case here would fall out of the switch and return null.
        case  LAYOUT_LISTITEMTRIPS: {
          if ("layout/list_item_trips_0".equals(tag)) {
            return new ListItemTripsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trips is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // either returns or throws.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder. It returns null for a null or empty array and for an
   * unknown layout. For a known layout it only checks that the first view carries a tag and then
   * also returns null, so this class constructs no binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below against null and empty arrays.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that does not throw.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: it turns a tag string into its R.layout id, or
   * 0 when the tag is null or unknown. For example, "layout/list_item_trips_0" gives
   * R.layout.list_item_trips, while "layout/list_item_trips_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this guard is what makes a null tag return 0 without a
    // lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, which avoids a NullPointerException for
    // tags that are not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id. For example, 7 gives "user" and 0 gives
   * "_all". Any id not put in InnerBrLookup gives null, which is SparseArray's default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the other mappers the runtime also consults for layouts and variables. Here there is
   * only one, the mapper from the androidx data binding base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of the binding variables, keyed by id. Id 0 is mapped to "_all", and ids 1 to 7 are in
   * alphabetical order of name.
   */
  public static class InnerBrLookup {
    /**
     * A SparseArray keyed by the int id, with an initial capacity of 8 for the eight entries
     * below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "budget");
      sKeys.put(2, "flete");
      sKeys.put(3, "message");
      sKeys.put(4, "request");
      sKeys.put(5, "requestLocation");
      sKeys.put(6, "suggestion");
      sKeys.put(7, "user");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the inverse of the tags matched in getDataBinder.
   * Each key must be exactly the literal that getDataBinder compares against, or getLayoutId and
   * getDataBinder disagree about a layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 26 up to a table of 32 buckets with a resize threshold of 24 at
     * the default load factor. The 26 entries below therefore cause one resize while the static
     * block runs.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Keys follow the pattern layout/<layout name>_0, and a duplicate key would replace the
      // earlier entry's layout id.
      sKeys.put("layout/activity_budget_details_0", com.go.flet.R.layout.activity_budget_details);
      sKeys.put("layout/activity_chat_0", com.go.flet.R.layout.activity_chat);
      sKeys.put("layout/activity_complete_profile_0", com.go.flet.R.layout.activity_complete_profile);
      sKeys.put("layout/activity_flete_profile_0", com.go.flet.R.layout.activity_flete_profile);
      sKeys.put("layout/activity_force_upgrade_0", com.go.flet.R.layout.activity_force_upgrade);
      sKeys.put("layout/activity_help_battery_0", com.go.flet.R.layout.activity_help_battery);
      sKeys.put("layout/activity_help_location_0", com.go.flet.R.layout.activity_help_location);
      sKeys.put("layout/activity_help_profile_0", com.go.flet.R.layout.activity_help_profile);
      sKeys.put("layout/activity_instant_request_0", com.go.flet.R.layout.activity_instant_request);
      sKeys.put("layout/activity_opportunity_detail_0", com.go.flet.R.layout.activity_opportunity_detail);
      sKeys.put("layout/activity_opportunity_list_0", com.go.flet.R.layout.activity_opportunity_list);
      sKeys.put("layout/activity_terms_0", com.go.flet.R.layout.activity_terms);
      sKeys.put("layout/activity_trip_details_0", com.go.flet.R.layout.activity_trip_details);
      sKeys.put("layout/fragment_budget_list_0", com.go.flet.R.layout.fragment_budget_list);
      sKeys.put("layout/fragment_home_0", com.go.flet.R.layout.fragment_home);
      sKeys.put("layout/fragment_moves_0", com.go.flet.R.layout.fragment_moves);
      sKeys.put("layout/fragment_profile_0", com.go.flet.R.layout.fragment_profile);
      sKeys.put("layout/layout_budget_dialog_0", com.go.flet.R.layout.layout_budget_dialog);
      sKeys.put("layout/list_item_budgets_0", com.go.flet.R.layout.list_item_budgets);
      sKeys.put("layout/list_item_chat_received_0", com.go.flet.R.layout.list_item_chat_received);
      sKeys.put("layout/list_item_chat_sent_0", com.go.flet.R.layout.list_item_chat_sent);
      sKeys.put("layout/list_item_chat_suggession_0", com.go.flet.R.layout.list_item_chat_suggession);
      sKeys.put("layout/list_item_multiple_location_0", com.go.flet.R.layout.list_item_multiple_location);
      sKeys.put("layout/list_item_opportunity_0", com.go.flet.R.layout.list_item_opportunity);
      sKeys.put("layout/list_item_single_location_0", com.go.flet.R.layout.list_item_single_location);
      sKeys.put("layout/list_item_trips_0", com.go.flet.R.layout.list_item_trips);
    }
  }
}
