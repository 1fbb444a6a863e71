/*
 * Abstract binding base for a table row with two text views, one for an item name and one for its
 * value, passed in together with the row itself. No observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TableRowBinding extends ViewDataBinding  {

    public final TextView presetItemName;
    public final TextView presetItemValue;
    public final TableRow row;

    public TableRowBinding(DataBindingComponent bindingComponent, View root, TextView presetItemName, TextView presetItemValue, TableRow row) {
        super((Object) bindingComponent, root, 0);
         this.presetItemName = presetItemName;
         this.presetItemValue = presetItemValue;
         this.row = row;
    }

}
