/*
 * Data-binding mapper for a module with no binding layouts. Both getDataBinder overloads return
 * null, and the layout-tag table is empty, so getLayoutId yields 0 for every tag. The only binding
 * id name is 0 mapped to "_all". collectDependencies lists the base adapters mapper as its single
 * dependency.
 */
package com.sec.android.app.camera.cropper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public final java.util.List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    @Override
    public final int getLayoutId(String tag) {
      // A null tag returns 0 here, and any other tag also ends at 0 below because layoutIds is
      // never filled.
      if (tag == null) {
        return 0;
      }
      Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
      return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int id) {
      // Only id 0 has an entry; any other id gives null, as SparseArray.get does for absent keys.
      String tmpVal = BrIdLookup.brNames.get(id);
      return tmpVal;
    }

    private static class BrIdLookup {
      static final SparseArray<String> brNames = new SparseArray<String>(1);

      static {
        brNames.put(0, "_all");
      }
    }

    private static class LayoutIdLookup {
      static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }
}
