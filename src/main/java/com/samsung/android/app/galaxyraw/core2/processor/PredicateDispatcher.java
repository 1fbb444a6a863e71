/*
 * Predicate whose captured target and selector decide what is tested: a Context against a package
 * name String, a Set against an Integer, a Map against a Path, or, by default, a PathMatcher
 * against a Path.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.content.Context;

import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class PredicateDispatcher implements Predicate<Object> {
    public final int selector;
    public final Object target;

    public PredicateDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean test(Object arg0) {
        switch (selector) {
            case 0:
                return PictureProcessorManager.isPackageNameMatch((Context) target, (String) arg0);
            case 1:
                // Set.contains compares with equals, so an Integer of the same value matches
                // whatever boxed instance the Set holds.
                return ((Set) target).contains((Integer) arg0);
            case 2:
                return RecoveryProcessManager.isMappedPath((Map) target, (Path) arg0);
            default:
                return ((PathMatcher) target).matches((Path) arg0);
        }
    }
}
