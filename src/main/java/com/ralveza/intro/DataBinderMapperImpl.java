/*
 * Maps layout resource ids to generated binding classes for three layouts, and maps layout tag
 * strings back to resource ids. INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local
 * constant that getDataBinder switches on. The view's tag must then match the exact
 * "layout/<name>_0" string before a binding is built. LayoutTagLookup holds the reverse table used
 * by getLayoutId, and BrIdNames backs convertBrIdToString. collectDependencies adds the base
 * adapters mapper to the chain.
 */
package com.ralveza.intro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.ralveza.intro.databinding.ActivityIntroBindingImpl;
import com.ralveza.intro.databinding.AdsLayoutAdmobNativeBindingImpl;
import com.ralveza.intro.databinding.ViewNativeCpIntroBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYINTRO = 1;

  private static final int LAYOUT_ADSLAYOUTADMOBNATIVE = 2;

  private static final int LAYOUT_VIEWNATIVECPINTRO = 3;

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not one of these layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_layout_admob_native, LAYOUT_ADSLAYOUTADMOBNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_native_cp_intro, LAYOUT_VIEWNATIVECPINTRO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_intro yields 1, and a view tagged "layout/activity_intro_0"
    // yields an ActivityIntroBindingImpl. An unknown layout id yields 0 and falls through to
    // return null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(component, view);
          }
          // A known layout with any other tag, such as one ending in _1, is rejected rather than
          // bound.
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSLAYOUTADMOBNATIVE: {
          if ("layout/ads_layout_admob_native_0".equals(tag)) {
            return new AdsLayoutAdmobNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_layout_admob_native is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNATIVECPINTRO: {
          if ("layout/view_native_cp_intro_0".equals(tag)) {
            return new ViewNativeCpIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_native_cp_intro is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value that means "no layout" elsewhere in this
    // class.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the array form only the first view's tag is checked. A known layout whose first view has
    // a tag still reaches the final return null, because none of the three layouts is bound from
    // several views.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in BrIdNames, so only id 0 yields a name.
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal;
  }

  public static final class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  public static final class LayoutTagLookup {
    /**
     * Keys are the exact tag strings getDataBinder compares against. A layout added to
     * INTERNAL_LAYOUT_ID_LOOKUP needs a matching entry here for getLayoutId to find it.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(3);

    static {
      layoutIds.put("layout/activity_intro_0", R.layout.activity_intro);
      layoutIds.put("layout/ads_layout_admob_native_0", R.layout.ads_layout_admob_native);
      layoutIds.put("layout/view_native_cp_intro_0", R.layout.view_native_cp_intro);
    }
  }
}
