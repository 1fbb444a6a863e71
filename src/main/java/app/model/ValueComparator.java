/*
 * Orders Entry objects by their keys. Each key is taken through EntryUtil.of and compared with
 * ArrayIndexFormatter.compare; arguments that are not Entry objects throw ClassCastException.
 */
package app.model;

import entries.Entry;
import entryutil.EntryUtil;
import comparison.ArrayIndexFormatter;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
  @Override
  public final int compare(Object object, Object object1) {
    return ArrayIndexFormatter.compare(EntryUtil.of((Entry) object).key(), EntryUtil.of((Entry) object1).key());
  }
}
