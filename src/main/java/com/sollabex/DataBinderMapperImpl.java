/*
 * Maps layout resource ids and view tags to the binding classes for fifteen layouts. A layout id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small internal number from 1 to 15.
 * The switch in getDataBinder uses that number to pick the binding class after checking that the
 * root view's tag names the same layout. getLayoutId runs the other way, from a tag string back to
 * the resource id, via InnerLayoutIdLookup, and convertBrIdToString resolves binding variable ids
 * through InnerBrLookup. collectDependencies adds one more mapper from the data binding library's
 * base adapters.
 */
package com.sollabex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollabex.databinding.ActivityActiveHistoryDetailBindingImpl;
import com.sollabex.databinding.ActivityBase2BindingImpl;
import com.sollabex.databinding.ActivityBuildingDetailBindingImpl;
import com.sollabex.databinding.ActivityGridLeaderBindingImpl;
import com.sollabex.databinding.ActivityHouseDetailBindingImpl;
import com.sollabex.databinding.ActivityListBindingImpl;
import com.sollabex.databinding.ActivityLocationBindingImpl;
import com.sollabex.databinding.ActivityMerchantDetailBindingImpl;
import com.sollabex.databinding.ActivityOrganizationDetailBindingImpl;
import com.sollabex.databinding.ActivityPopulationDetailBindingImpl;
import com.sollabex.databinding.ActivityResidentDetailBindingImpl;
import com.sollabex.databinding.ActivityVolunteerDetailBindingImpl;
import com.sollabex.databinding.ActivityWithTabBindingImpl;
import com.sollabex.databinding.FragmentGridInfoBindingImpl;
import com.sollabex.databinding.FragmentListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinder mapper class responsible for mapping layouts with ids to
 * databindings and binding adapters.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 and are all distinct, because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for a resource id it does not hold. Adding a layout means a
   * new unused positive number, a put in the static block, a switch case and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYACTIVEHISTORYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYBASE2 = 2;

  private static final int LAYOUT_ACTIVITYBUILDINGDETAIL = 3;

  private static final int LAYOUT_ACTIVITYGRIDLEADER = 4;

  private static final int LAYOUT_ACTIVITYHOUSEDETAIL = 5;

  private static final int LAYOUT_ACTIVITYLIST = 6;

  private static final int LAYOUT_ACTIVITYLOCATION = 7;

  private static final int LAYOUT_ACTIVITYMERCHANTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYORGANIZATIONDETAIL = 9;

  private static final int LAYOUT_ACTIVITYPOPULATIONDETAIL = 10;

  private static final int LAYOUT_ACTIVITYRESIDENTDETAIL = 11;

  private static final int LAYOUT_ACTIVITYVOLUNTEERDETAIL = 12;

  private static final int LAYOUT_ACTIVITYWITHTAB = 13;

  private static final int LAYOUT_FRAGMENTGRIDINFO = 14;

  private static final int LAYOUT_FRAGMENTLIST = 15;

  /**
   * Keyed by R.layout resource id and valued by the internal numbers above; sized for the fifteen
   * entries put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each put pairs one layout resource with its internal number; a resource left out here makes
    // getDataBinder return null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_active_history_detail, LAYOUT_ACTIVITYACTIVEHISTORYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_base2, LAYOUT_ACTIVITYBASE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_building_detail, LAYOUT_ACTIVITYBUILDINGDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_grid_leader, LAYOUT_ACTIVITYGRIDLEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_house_detail, LAYOUT_ACTIVITYHOUSEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_list, LAYOUT_ACTIVITYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_merchant_detail, LAYOUT_ACTIVITYMERCHANTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_organization_detail, LAYOUT_ACTIVITYORGANIZATIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_population_detail, LAYOUT_ACTIVITYPOPULATIONDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_resident_detail, LAYOUT_ACTIVITYRESIDENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_volunteer_detail, LAYOUT_ACTIVITYVOLUNTEERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.activity_with_tab, LAYOUT_ACTIVITYWITHTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.fragment_grid_info, LAYOUT_FRAGMENTGRIDINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.sollabex.R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so a layout id from outside this mapper gives
    // 0, skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; a known layout whose root view carries no tag
      // fails at once with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: R.layout.activity_list maps to 6, so the LAYOUT_ACTIVITYLIST case runs and
      // requires the tag to equal "layout/activity_list_0" before building ActivityListBindingImpl
      // around the view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACTIVEHISTORYDETAIL: {
          // The tag must match the exact string, and because equals is called on the literal, any
          // non-String tag also fails the check; the same string is the key in
          // InnerLayoutIdLookup.
          if ("layout/activity_active_history_detail_0".equals(tag)) {
            return new ActivityActiveHistoryDetailBindingImpl(component, view);
          }
          // A tag naming another layout or variant is rejected with its value in the message
          // rather than falling through to another case.
          throw new IllegalArgumentException("The tag for activity_active_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASE2: {
          if ("layout/activity_base2_0".equals(tag)) {
            return new ActivityBase2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUILDINGDETAIL: {
          if ("layout/activity_building_detail_0".equals(tag)) {
            return new ActivityBuildingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_building_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGRIDLEADER: {
          if ("layout/activity_grid_leader_0".equals(tag)) {
            return new ActivityGridLeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_grid_leader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOUSEDETAIL: {
          if ("layout/activity_house_detail_0".equals(tag)) {
            return new ActivityHouseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_house_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATION: {
          if ("layout/activity_location_0".equals(tag)) {
            return new ActivityLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTDETAIL: {
          if ("layout/activity_merchant_detail_0".equals(tag)) {
            return new ActivityMerchantDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORGANIZATIONDETAIL: {
          if ("layout/activity_organization_detail_0".equals(tag)) {
            return new ActivityOrganizationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_organization_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPULATIONDETAIL: {
          if ("layout/activity_population_detail_0".equals(tag)) {
            return new ActivityPopulationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_population_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESIDENTDETAIL: {
          if ("layout/activity_resident_detail_0".equals(tag)) {
            return new ActivityResidentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_resident_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOLUNTEERDETAIL: {
          if ("layout/activity_volunteer_detail_0".equals(tag)) {
            return new ActivityVolunteerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_volunteer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHTAB: {
          if ("layout/activity_with_tab_0".equals(tag)) {
            return new ActivityWithTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRIDINFO: {
          if ("layout/fragment_grid_info_0".equals(tag)) {
            return new FragmentGridInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grid_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every internal
    // number the table holds either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles layouts bound from several root views; a null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a known layout with an untagged first view
      // throws just like the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this mapper has a multi-view case, so after the tag check the result is null
    // for every input.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers cannot tell the
    // two apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_list_0" yields R.layout.fragment_list, while a tag not among the
    // fifteen keys gives null, unboxed here to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, giving "_all", the name matching BR._all; SparseArray.get returns null
    // for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The returned list holds exactly one mapper, the base adapters mapper from the data binding
    // library, so bindings and ids it knows are also reachable through this mapper's dependency
    // chain.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose static table is built only on first use of sKeys, per Java class
   * initialization, which keeps it out of this mapper's own static setup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * A holder class mapping each tag string to its layout resource id; like InnerBrLookup, it is
   * initialized only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each key is the layout name wrapped as "layout/<name>_0", the same literal getDataBinder
      // compares against, so both tables must change together.
      sKeys.put("layout/activity_active_history_detail_0", com.sollabex.R.layout.activity_active_history_detail);
      sKeys.put("layout/activity_base2_0", com.sollabex.R.layout.activity_base2);
      sKeys.put("layout/activity_building_detail_0", com.sollabex.R.layout.activity_building_detail);
      sKeys.put("layout/activity_grid_leader_0", com.sollabex.R.layout.activity_grid_leader);
      sKeys.put("layout/activity_house_detail_0", com.sollabex.R.layout.activity_house_detail);
      sKeys.put("layout/activity_list_0", com.sollabex.R.layout.activity_list);
      sKeys.put("layout/activity_location_0", com.sollabex.R.layout.activity_location);
      sKeys.put("layout/activity_merchant_detail_0", com.sollabex.R.layout.activity_merchant_detail);
      sKeys.put("layout/activity_organization_detail_0", com.sollabex.R.layout.activity_organization_detail);
      sKeys.put("layout/activity_population_detail_0", com.sollabex.R.layout.activity_population_detail);
      sKeys.put("layout/activity_resident_detail_0", com.sollabex.R.layout.activity_resident_detail);
      sKeys.put("layout/activity_volunteer_detail_0", com.sollabex.R.layout.activity_volunteer_detail);
      sKeys.put("layout/activity_with_tab_0", com.sollabex.R.layout.activity_with_tab);
      sKeys.put("layout/fragment_grid_info_0", com.sollabex.R.layout.fragment_grid_info);
      sKeys.put("layout/fragment_list_0", com.sollabex.R.layout.fragment_list);
    }
  }
}
