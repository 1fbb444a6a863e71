/*
 * Wraps an object so a set compares it by reference rather than by equals. hashCode is
 * System.identityHashCode, and equals needs the very same referent. HashBuilder uses it to track
 * the objects being hashed.
 */
package app.util.hash;

public final class IdentityKey {
  public final int identityHash;
  public final Object referent;

  public IdentityKey(Object referent) {
    super();
    this.identityHash = System.identityHashCode(referent);
    this.referent = referent;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof IdentityKey)) return false;
    IdentityKey otherKey = (IdentityKey) other;
    int thisHash = identityHash;
    // The identity hashes are compared first as a quick reject; reference equality decides the
    // result.
    if ((thisHash == otherKey.identityHash)
        && (this.referent == otherKey.referent)) return true;
    return false;
  }

  @Override
  public final int hashCode() {
    return identityHash;
  }
}
