/*
 * An AbstractLambda subclass that holds one Entry, fixed at construction.
 */
package app.model;

import entries.Entry;
import lambdas.AbstractLambda;

public final class KeyedEntry extends AbstractLambda {
  public final Entry entry;

  public KeyedEntry(Entry entry) {
    super(0);
    this.entry = entry;
  }
}
