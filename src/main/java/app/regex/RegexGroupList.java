/*
 * Presents a regex Matcher's groups as a read-only list of strings. Index 0 is the whole match and
 * groups 1 to groupCount follow it, so the matcher must hold a successful match before elements
 * are read.
 */
package app.regex;

import collections.AbstractReadOnlyList;

import text.MatcherHolder;

import java.util.regex.Matcher;

public final class RegexGroupList extends AbstractReadOnlyList {
    public final MatcherHolder matcher;

    public RegexGroupList(MatcherHolder matcher) {
        this.matcher = matcher;
    }

    @Override
    public final boolean contains(Object obj) {
        // Only Strings can match an element, so other types short-circuit to false.
        if (obj instanceof String) {
            return super.contains((String) obj);
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        String group = ((Matcher) this.matcher.value).group(i);
        // A group that took no part in the match reads as an empty string instead of null.
        return group == null ? "" : group;
    }

    @Override
    public final int getSize() {
        // Adding 1 accounts for group 0, the whole match.
        return ((Matcher) this.matcher.value).groupCount() + 1;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf((String) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf((String) obj);
        }
        return -1;
    }
}
