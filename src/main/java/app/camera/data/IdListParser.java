/*
 * Splits a comma-separated string into pieces, maps each piece, passes it through four filters in
 * order, and hands each piece that remains to a consumer that is given this parser.
 */
package app.camera.data;

import android.util.SparseArray;

import app.camera.adapter.ConsumerAdapter;
import app.camera.adapter.FunctionAdapter;
import app.layout.ConditionPredicate;

import java.util.regex.Pattern;

public final class IdListParser {
    public final SparseArray values = new SparseArray<>();

    // Parses a comma-separated list and stores the accepted entries.
    public IdListParser(String str) {
        this.values.clear();
        // Pattern.splitAsStream drops trailing empty strings, so "1,2," yields two pieces, and a
        // null str throws NullPointerException.
        Pattern.compile(",").splitAsStream(str).map(new FunctionAdapter(4)).filter(new ConditionPredicate(2)).filter(new ConditionPredicate(3)).filter(new ConditionPredicate(4)).filter(new ConditionPredicate(5)).forEach(new ConsumerAdapter(this, 3));
    }
}
