/*
 * Immutable set of flags and three Options links, built by a constructor whose bitmask swaps
 * chosen arguments for defaults; DEFAULT sits on a base instance that takes every default.
 */
package descriptor;

public final class Options {
    public static final Options DEFAULT;
    public final boolean animated;
    public final boolean cached;
    public final boolean enabled;
    public final boolean hidden;
    public final boolean locked;
    public final Options parent;
    public final boolean recursive;
    public final boolean visible;
    public final Options left;
    public final Options right;

    static {
        // 1023 sets all ten bits, so base gets enabled, visible and recursive true, the other
        // flags false, and every link null.
        Options base = new Options(false, false, false, false, false, null, false, null, null, false, 1023);
        // 988 = 4 + 8 + 16 + 64 + 128 + 256 + 512, so bits 1, 2 and 32 are clear: enabled and
        // visible stay false, parent stays base, and bits 128 and 256 copy base into left and
        // right.
        DEFAULT = new Options(false, false, false, false, false, base, false, null, null, false, 988);
    }

    // Each set bit in defaults replaces the matching argument with its default value
    public Options(boolean enabled, boolean visible, boolean animated, boolean locked, boolean hidden, Options parent, boolean recursive, Options left, Options right, boolean cached, int defaults) {
        if ((defaults & 1) != 0) {
            enabled = true;
        }
        if ((defaults & 2) != 0) {
            visible = true;
        }
        if ((defaults & 4) != 0) {
            animated = false;
        }
        if ((defaults & 8) != 0) {
            locked = false;
        }
        if ((defaults & 16) != 0) {
            hidden = false;
        }
        if ((defaults & 32) != 0) {
            parent = null;
        }
        boolean recursiveValue = (defaults & 64) != 0 ? true : recursive;
        // Reads parent after the bit-32 step, so with bits 32 and 128 both set, left ends up null.
        Options leftValue = (defaults & 128) != 0 ? parent : left;
        Options rightValue = (defaults & 256) != 0 ? parent : right;
        boolean cachedValue = (defaults & 512) != 0 ? false : cached;
        this.enabled = enabled;
        this.visible = visible;
        this.animated = animated;
        this.locked = locked;
        this.hidden = hidden;
        this.parent = parent;
        this.recursive = recursiveValue;
        this.left = leftValue;
        this.right = rightValue;
        this.cached = cachedValue;
    }
}
