package app.view

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Comparator
import t4.Item

/**
 * A Comparator with two modes.
 *
 * @property target For mode `0` the `MaterialButtonToggleGroup` that holds the buttons; otherwise a selector whose
 *   result is compared in its string form.
 * @property mode The mode:
 * * `0` - `MaterialButton`s: Sort based on the button's `o` flag, `isPressed`, and `indexOfChild` in the group.
 * * anything else - `Item`s: Sort based on the string form of the selector's result.
 */
class ViewComparator(
    val target: Any,
    val mode: Int,
) : Comparator<Any> {

    override fun compare(i1: Any, i2: Any) =
        when (mode) {
            // MaterialButtonToggleGroup
            0 -> (i1 as MaterialButton).let {
                val b2 = i2 as MaterialButton
                var r = it.o.compareTo(b2.o)
                if (r == 0) {
                    // Booleans order false before true, so unpressed buttons come first when `o`
                    // ties.
                    r = it.isPressed.compareTo(b2.isPressed)
                    if (r == 0) {
                        val g = target as MaterialButtonToggleGroup
                        // The last tie-break is position in the group; a button outside the group
                        // gets -1 and sorts first.
                        r = g.indexOfChild(it).compareTo(g.indexOfChild(b2))
                    }
                }
                r
            }
            // Provide sort value
            else -> (target as (Item) -> Any).let {
                // Compares as text, so numeric results sort lexicographically, e.g. 10 before 9;
                // the selector runs twice per comparison.
                it(i1 as Item).toString().compareTo(it(i2 as Item).toString())
            }
        }
}
