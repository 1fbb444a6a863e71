/*
 * Bundles many unrelated checks behind one Predicate, with the selector deciding both the test and
 * the expected argument type; a mismatched argument throws ClassCastException from the cast.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Predicate;

public final class FileCheckPredicate implements Predicate {
    public final int mSelector;

    public FileCheckPredicate(int selector) {
        mSelector = selector;
    }

    @Override
    public boolean test(Object obj) {
        boolean result = false;
        switch (mSelector) {
            case 0:
                Path dir = (Path) obj;
                // Checks through java.io.File rather than Files, so any I/O problem reads as
                // false.
                return dir.toFile().isDirectory();
            case 1:
                Path filePath = (Path) obj;
                // Files.isRegularFile follows symbolic links by default.
                return Files.isRegularFile(filePath);
            case 2:
                String str = (String) obj;
                // A null string would throw here rather than return false.
                return !str.isEmpty();
            case 3:
                // Cases 3 to 6 share one rule: they pass only for a non-empty byte array.
                byte[] thumbdata = (byte[]) obj;
                return thumbdata.length > 0;
            case 4:
                byte[] polarData = (byte[]) obj;
                return polarData.length > 0;
            case 5:
                byte[] raow = (byte[]) obj;
                return raow.length > 0;
            case 6:
                byte[] blur = (byte[]) obj;
                return blur.length > 0;
            // Selectors 7 and 14 accept everything, and 8 and 9 reject everything, ignoring the
            // argument.
            case 7:
                return true;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                // Objects.equals makes a null argument fail the check instead of throwing.
                Integer saef = (Integer) obj;
                return Objects.equals(saef, 2);
            case 11:
                Integer captureType = (Integer) obj;
                return Objects.equals(captureType, 5);
            case 12:
                Integer mpiType = (Integer) obj;
                return Objects.equals(mpiType, 1);
            case 13:
                long[] md = (long[]) obj;
                // Needs at least three elements and a positive second one: {0, 5, 0} passes, while
                // {0, 5} and {0, 0, 7} fail.
                if (md.length > 2 && md[1] > 0) {
                    result = true;
                }
                return result;
            case 14:
                return true;
            default:
                // Fallback for any other selector: true for every SequenceCountCalculator value
                // except NORMAL, including null.
                return ((SequenceCountCalculator) obj) != SequenceCountCalculator.NORMAL;
        }
    }
}
