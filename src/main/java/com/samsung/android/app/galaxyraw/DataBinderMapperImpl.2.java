package com.samsung.android.app.galaxyraw;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The lookup table is filled once, when the class is initialized, and is only read after that.
 * Every call to getDataBinder goes through it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The capacity of 147 equals the number of entries put in below, so the array is not resized
     * while the static block runs. If entries are added, change this number too.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP =
            new SparseIntArray(147);


    static {
        // Keys are layout resource ids. Values are the indices 1 to 147, each used once and with
        // no gaps, because the group arithmetic and the per-group helpers rely on that range.
        // Putting the same key twice keeps only the last value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558415, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558419, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558624, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558626, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558717, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558734, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558737, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558738, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558755, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558756, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558757, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558758, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558759, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558760, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558761, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558762, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558763, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558764, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558765, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558766, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558767, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559320, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559321, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559322, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559323, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559331, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559333, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559334, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559335, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559336, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559337, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559338, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559339, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559340, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559341, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559342, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559344, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559345, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559346, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559347, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559348, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559349, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559350, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559351, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559352, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559353, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559354, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559355, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559356, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559357, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559358, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559359, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559360, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559361, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559362, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559363, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559364, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559365, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559366, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559367, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559368, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559369, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559370, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559379, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559380, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559396, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559397, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559398, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559399, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559400, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559401, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559402, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559403, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559404, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559405, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559406, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559407, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559440, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559441, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559443, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559451, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559452, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559455, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559458, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559459, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559460, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559461, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559462, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559463, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559464, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559465, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559466, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559478, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559479, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559480, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559481, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559482, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559483, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559573, 99);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560134, 100);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560135, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560136, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560137, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560138, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560139, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560140, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560141, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560142, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560143, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560144, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560145, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560146, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560147, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560148, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560149, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560150, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560151, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560152, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560153, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560154, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560171, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560172, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560174, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560175, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560176, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560179, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560180, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560181, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560182, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560183, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560184, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560185, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560187, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560188, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560189, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560190, 136);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560191, 137);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560195, 138);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560196, 139);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560197, 140);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560198, 141);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560199, 142);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560200, 143);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560201, 144);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560202, 145);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560203, 146);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131560204, 147);
    }

    /**
     * The binding is chosen from layoutId alone. The view's tag is checked for null, then handed
     * to the helper along with the view and component.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The local index, not the resource id, is what the helpers receive.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // SparseIntArray.get returns 0 for a key it does not hold, and every stored index is at
        // least 1. So a layout id missing from the table skips the tag check and the helpers, and
        // ends in the null return below.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // This check runs only for layouts found in the table. Such a view with no tag throws
            // here and is never passed to a helper, while an unknown layout returns null without
            // this check.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in groups of 50 by the per-group helpers
            int groupIndex = (localizedLayoutId - 1) / 50;
            // An index of 1 to 50 gives group 0, 51 to 100 gives group 1, and 101 to 147 gives
            // group 2. For example, 51 - 1 = 50, and 50 / 50 = 1. An index of 151 or more would
            // give group 3, which has no case, so it would fall through and return null.
            switch(groupIndex) {
                case  0: {
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case  1: {
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
                case  2: {
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                }
            }
        }
        // This is reached for unknown layout ids and for any group with no case. Callers must
        // handle a null binding.
        return null;
    }

}
