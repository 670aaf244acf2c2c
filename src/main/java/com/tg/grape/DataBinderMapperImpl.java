/*
 * Answers the data binding runtime's three lookups for the grape layouts: layout id to a new
 * binding, root tag to layout id, and variable id to name. A layout id is first narrowed to a
 * local index of 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag then picks the
 * binding class. LayoutIdLookup holds the reverse mapping from tag strings to resource ids. All
 * tables are filled once in static initializers and are only read afterwards.
 */
package com.tg.grape;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.grape.databinding.GrapeModuleDiscoveryFragmentBindingImpl;
import com.tg.grape.databinding.GrapeModuleHomeFragmentBindingImpl;
import com.tg.grape.databinding.GrapeModuleMeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root tags to their binding classes. A layout it does
 * not know yields null or 0, so the mappers from collectDependencies can answer instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These are the switch labels in getDataBinder; each must equal the value it is paired with in
   * the static block below.
   */
  private static final int LAYOUT_GRAPEMODULEDISCOVERYFRAGMENT = 1;

  private static final int LAYOUT_GRAPEMODULEHOMEFRAGMENT = 2;

  private static final int LAYOUT_GRAPEMODULEMEFRAGMENT = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means "not a
   * layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grape_module_discovery_fragment, LAYOUT_GRAPEMODULEDISCOVERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grape_module_home_fragment, LAYOUT_GRAPEMODULEHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grape_module_me_fragment, LAYOUT_GRAPEMODULEMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.grape_module_home_fragment yields 2 and reaches the home case, while a
    // layout of another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag identifies the layout variant. A view inflated without one fails here instead
      // of being bound wrongly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GRAPEMODULEDISCOVERYFRAGMENT: {
          // Must equal the matching key in LayoutIdLookup. A known layout with any other tag
          // throws instead of returning null.
          if("layout/grape_module_discovery_fragment_0".equals(tag)) {
            // Every call builds a new binding instance for the given view.
            return new GrapeModuleDiscoveryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grape_module_discovery_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GRAPEMODULEHOMEFRAGMENT: {
          if("layout/grape_module_home_fragment_0".equals(tag)) {
            return new GrapeModuleHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grape_module_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GRAPEMODULEMEFRAGMENT: {
          if("layout/grape_module_me_fragment_0".equals(tag)) {
            return new GrapeModuleMeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grape_module_me_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null signals a layout this mapper does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays are treated as an unknown layout rather than indexed.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; a missing tag throws, as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag maps to 0, the same "not found" value used above.
    Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    // Example: "layout/grape_module_me_fragment_0" returns R.layout.grape_module_me_fragment.
    // Unboxing happens only after the null test, so an unknown tag cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // New mapper instances are created on every call, with one list entry per add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tg.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table read by convertBrIdToString; Java initialises it on the first access to
   * sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId. Its keys must equal the tag literals tested in
   * getDataBinder, or the two lookups disagree about a layout.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/grape_module_discovery_fragment_0", R.layout.grape_module_discovery_fragment);
      sKeys.put("layout/grape_module_home_fragment_0", R.layout.grape_module_home_fragment);
      sKeys.put("layout/grape_module_me_fragment_0", R.layout.grape_module_me_fragment);
    }
  }
}
