/*
 * Builds a hash code in the 17/37 style. total starts at 17, and each appended value does total =
 * total*37 + its hash; arrays are expanded element by element and nested Object arrays are
 * recursed. reflectionAppend feeds a target's declared instance fields into a builder, skipping
 * excluded names, names containing "$", and transient, static or HashExclude-marked fields. A
 * per-thread set of IdentityKeys marks the objects being hashed, so re-entry for the same object
 * returns at once. hashCode returns the running total.
 */
package app.util.hash;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public final class HashBuilder {
  /**
   * Holds one Set of IdentityKey per thread, and is null on threads where no reflective hashing is
   * in progress.
   */
  public static final ThreadLocal visitedObjects = new ThreadLocal();
  public final int multiplier;
  public int total;

  public HashBuilder() {
    multiplier = 37;
    total = 17;
  }

  /**
   * Only fields declared on klass itself are read, not those of its superclasses. excludeFields
   * must be non-null, because its length is read.
   */
  public static void reflectionAppend(Object target, Class klass, HashBuilder builder, String[] excludeFields) {
    ThreadLocal registry = visitedObjects;
    // Objects already being hashed on this thread are skipped, which guards against cycles.
    Set set = (Set)registry.get();
    // Membership uses reference identity, so two equal but distinct objects are both hashed.
    if (set != null && set.contains(new IdentityKey(target))) {
      return;
    }
    try {
      set = (Set)registry.get();
      if (set == null) {
        set = new HashSet();
        registry.set(set);
      }
      set.add(new IdentityKey(target));
      Field[] fields = klass.getDeclaredFields();
      int i = 0;
      for (int fieldNum = fields.length; i < fieldNum; i++) {
        var field = fields[i];
        String fieldName = field.getName();
        var tempIndex = -1;
        for (int k = 0; k < excludeFields.length; k++) {
          if (fieldName.equals(excludeFields[k])) {
            tempIndex = k;
            break;
          }
        }
        if (tempIndex != -1 || field.getName().contains("$") || Modifier.isTransient(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        if (field.isAnnotationPresent(HashExclude.class)) {
          continue;
        }
        try {
          // Lets the private fields that are hashed be read; after this the IllegalAccessException below
          // is not expected. The skipped ones are left alone (a proxy class's static fields can't be opened).
          field.setAccessible(true);
          Object value = field.get(target);
          builder.append(value);
        } catch (IllegalAccessException impossible) {
          throw new InternalError("Unexpected IllegalAccessException");
        };
      };
    } finally {
      // Runs even if hashing throws, so the target is always unmarked. The ThreadLocal is dropped
      // once the set is empty, so an idle thread holds no set.
      set = (Set)registry.get();
      if (set != null) {
        set.remove(new IdentityKey(target));
        if (set.isEmpty()) {
          registry.remove();
        }
      }
    }
  }

  @Override
  public final int hashCode() {
    return total;
  }

  public final void append(Object object) {
    int factor = multiplier;
    // A null adds 0, which leaves total*37.
    if (object == null) {
      total *= factor;
    } else if (object.getClass().isArray()) {
      if (object instanceof long[]) {
        long[] array = (long[])object;
        for (int i = 0, length = array.length; i < length; i++) {
          long item = array[i];
          // A long is folded into an int by XOR-ing its upper 32 bits into the lower ones. Like
          // the other int arithmetic here, it wraps silently on overflow.
          total = total * factor + (int) (item ^ item >> 32);
        }
      } else if (object instanceof int[]) {
        int[] array = (int[])object;
        for (int i = 0, length = array.length; i < length; i++) {
          int item = array[i];
          total = total * factor + item;
        }
      } else if (object instanceof short[]) {
        short[] array = (short[])object;
        for (int i = 0, length = array.length; i < length; i++) {
          int item = array[i];
          total = total * factor + item;
        }
      } else if (object instanceof char[]) {
        char[] array = (char[])object;
        for (int i = 0, length = array.length; i < length; i++) {
          int item = array[i];
          total = total * factor + item;
        }
      } else if (object instanceof byte[]) {
        byte[] array = (byte[])object;
        for (int i = 0, length = array.length; i < length; i++) {
          int item = array[i];
          total = total * factor + item;
        }
      } else if (object instanceof double[]) {
        double[] array = (double[])object;
        for (int i = 0, length = array.length; i < length; i++) {
          double doubleValue = array[i];
          long item = Double.doubleToLongBits(doubleValue);
          total = total * factor + (int) (item ^ item >> 32);
        }
      } else if (object instanceof float[]) {
        float[] array = (float[])object;
        for (int i = 0, length = array.length; i < length; i++) {
          float item = array[i];
          total = total * factor + Float.floatToIntBits(item);
        }
      } else if (object instanceof boolean[]) {
        boolean[] array = (boolean[])object;
        for (int i = 0, length = array.length; i < length; i++) {
          boolean item = array[i];
          // true adds 0 and false adds 1. For example, boolean[]{true,false} from 17 gives 17*37+0
          // = 629, then 629*37+1 = 23274.
          total = total * factor + (item ? 0 : 1);
        }
      } else {
        // Any other array type is treated as an Object array. Elements are appended one by one, so
        // nested arrays are hashed by their contents.
        Object[] array = (Object[])object;
        for (int i = 0, length = array.length; i < length; i++) {
          Object item = array[i];
          append(item);
        }
      }
    } else {
      Object item = object;
      // Other objects use their own hashCode. For example, appending "a" (hashCode 97) from 17
      // gives 17*37+97 = 726.
      total = item.hashCode() + total * factor;
    }
  }
}
