package com.samsung.android.app.galaxyraw.core2.util;

import android.util.Range;
import android.util.Size;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ArrayUtils provides helper methods to handle array.
 */
public final class ArrayUtils {

    /** contains - Returns true if the specified int is contained in the array, otherwise returns false. */
    public static boolean contains(int[] array, int value) {
        // -1 means "not found"; a null array counts as containing nothing and returns false.
        int index = -1;
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == value) {
                    index = i;
                    break;
                }
            }
        }

        return index > -1;
    }

    /**
     * <p> This method returns the Range<T> declared as (start, end) from Object which is numeric array. </p>
     * If input is a range array with odd number length array then return null.
     *
     * @param clz the class to inspect the type T
     * @param object the object of numeric array
     * @param <T> the type of Range
     * @return Range<T> if successes or return null
     */
    public static <T extends Comparable<? super T>> Range<T> toRange(Class<T> clz, Object object) {
        Range<T> r = null;
        // isNumericArray dereferences its argument, so the null check has to come first.
        if (object != null && isNumericArray(object)) {
            int length = Array.getLength(object);
            // Only the first pair becomes the range, so {1, 5, 7, 9} gives [1, 5]. Odd lengths and
            // single elements give null. clz must match the boxed element type or the cast throws,
            // and Range rejects a lower bound above the upper one.
            if (length >= 2 && length % 2 == 0) {
                r = new Range<T>(clz.cast(Array.get(object, 0)), clz.cast(Array.get(object, 1)));
            }
        }
        return r;
    }

    /**
     * <p> This method returns the list of Range from Object which is numeric array. </p>
     * If input is a range array with odd number length array then return null.
     *
     * @param object the object of numeric array
     * @return ArrayList<Range<Integer>> if successes or return null
     */
    public static ArrayList<Range<Integer>> toRangeList(Object object) {
        ArrayList<Range<Integer>> list = null;
        if (object != null && isNumericArray(object)) {
            int length = Array.getLength(object);
            if (length >= 2 && length % 2 == 0) {
                list = new ArrayList<>();
                // Each consecutive pair becomes one range, so {15, 30, 30, 30} gives [15, 30] and
                // [30, 30]. Only int[] input works, because other numeric arrays box to
                // non-Integer types and fail the cast.
                for (int i = 0; i < length; i += 2) {
                    // Array.get returns the primitive elements boxed
                    Range<Integer> r = new Range<>(Integer.class.cast(Array.get(object, i)),
                                                        Integer.class.cast(Array.get(object, i + 1)));
                    list.add(r);
                }
            }
        }
        return list;
    }

    /**
     * <p> This method returns the Size with the largest area. </p>
     */
    public static Size getLargestSize(List<Size> listSizes) {
        // Collections.max throws NoSuchElementException on an empty list.
        return Collections.max(listSizes, new CompareSizesByArea());
    }

    /**
     * <p> Check whether object is numeric array using instanceof(). </p>
     *
     * @param object the object of numeric array
     * @return true if object is numeric array. otherwise return false
     */
    public static boolean isNumericArray(Object object){
        boolean boo = false;
        // Object arrays and byte, char and boolean arrays return false.
        if (object.getClass().isArray() &&
                (object instanceof double[]
                        || object instanceof float[]
                        || object instanceof int[]
                        || object instanceof long[]
                        || object instanceof short[])) {
            boo = true;
        }
        return boo;
    }

    /**
     * <p> This method sorts the array of Size by Size.area in descending order. </p>
     */
    public static Size[] sortSizeArrayByAreaDesc(Size[] input) {
        if (input == null) {
            return null;
        }

        // Sorts in place and returns the same array, so the caller's array is reordered.
        Arrays.sort(input, Collections.reverseOrder(new CompareSizesByArea()));
        return input;
    }

    /**
     * <p> This method sorts the List of Size by its area in descending order. </p>
     */
    public static List sortSizeListByAreaDesc(ArrayList<Size> list) {
        // Sorts in place and returns the same list; a null list throws NullPointerException.
        list.sort(Collections.reverseOrder(new CompareSizesByArea()));
        return list;
    }

    /**
     * <p> SortOption provide the interface defined the available sort option. </p>
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortOption {}

    public static class CompareSizesByArea implements Comparator<Size>, Serializable {

        @Override
        public int compare(Size lhs, Size rhs) {
            // Signum keeps the result in {-1, 0, 1}; for example, 4000x3000 against 1920x1080
            // gives 1.
            return Integer.signum(lhs.getWidth() * lhs.getHeight() - rhs.getWidth() * rhs.getHeight());
        }
    }

    public static class CompareSizesByIntegerRange implements Comparator<Range<Integer>>, Serializable {

        @Override
        public int compare(Range<Integer> lhs, Range<Integer> rhs) {
            // Orders by lower bound, then by upper bound, so [15, 30] comes before [30, 30].
            int compare = Integer.signum(lhs.getLower() - rhs.getLower());
            if (compare == 0) {
                compare = Integer.signum(lhs.getUpper() - rhs.getUpper());
            }
            return compare;
        }
    }
}
