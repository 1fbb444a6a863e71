/*
 * A lookup contract: key, name and entry sets, the values for a Name, and a Record and Summary per
 * key.
 */
package app.model;

import names.Name;
import records.Record;
import records.Summary;

import java.util.Collection;
import java.util.Set;

public interface RecordSource {
  Set getKeys();

  Set getNames();

  Set getEntries();

  Collection getValues(Name name);

  public Record getRecord(Name key);

  public Summary getSummary(Name key);
}
