/*
 * Resolves the one waist layout for the data binding runtime. INTERNAL_LAYOUT_ID_LOOKUP turns its
 * resource id into local index 1, and the root tag then picks WaistModuleHomeFragmentBindingImpl.
 * LayoutIdLookup maps the tag string back to the resource id, and variable names come from
 * InnerBrLookup. The layout ids here are read from com.tg.base.R.
 */
package com.tg.lib_waist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.R;
import com.tg.lib_waist.databinding.WaistModuleHomeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root tags to their binding classes. A layout it does
 * not know yields null or 0, so the mappers from collectDependencies can answer instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_WAISTMODULEHOMEFRAGMENT = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means "not a
   * layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.waist_module_home_fragment, LAYOUT_WAISTMODULEHOMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.waist_module_home_fragment gives 1, while any other id gives 0 and ends at
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag identifies the layout variant. A view inflated without one fails here instead
      // of being bound wrongly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WAISTMODULEHOMEFRAGMENT: {
          // This literal must equal the key in LayoutIdLookup; a root with another tag throws
          // IllegalArgumentException below.
          if("layout/waist_module_home_fragment_0".equals(tag)) {
            return new WaistModuleHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for waist_module_home_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays count as an unknown layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // Example: "layout/waist_module_home_fragment_0" returns the layout id. The null test runs
    // before unboxing, so an unknown tag gives 0 without throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // New mapper instances are created on every call; these are the same three dependencies the
    // grape module lists.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tg.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * One name per id put below, filled once when the nested class is first used.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "statusBarHeight");
    }
  }

  private static class LayoutIdLookup {
    /**
     * A single entry; its key must match the tag literal in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/waist_module_home_fragment_0", R.layout.waist_module_home_fragment);
    }
  }
}
