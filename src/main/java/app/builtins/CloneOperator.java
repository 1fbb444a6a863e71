/*
 * Supplies one built-in function named clone for the containing class: computeFunctions builds it
 * with that class's receiver parameter, empty lists for its parameter slots, the any type as
 * return type and protected visibility, then returns it as a one-element list.
 */
package app.builtins;

import app.collections.EmptyList;
import app.descriptors.PhysicalIdParser;
import app.descriptors.Source;
import app.descriptors.Visibilities;
import app.impl.ClassDescriptor;
import app.impl.ReceiverParameter;
import app.impl.SimpleFunction;
import app.name.Name;
import app.resolve.DescriptorUtils;
import app.scope.GivenFunctionsScope;
import app.storage.StorageManager;
import app.utils.CollectionUtils;

import java.util.List;

public final class CloneOperator extends GivenFunctionsScope {
    public static final Name CLONE_NAME = Name.identifier("clone");

    public CloneOperator(StorageManager storageManager, ClassDescriptor builtInsModule) {
        super(storageManager, builtInsModule);
    }

    @Override
    public final List computeFunctions() {
        Source classKind = PhysicalIdParser.NONE;
        ClassDescriptor builtInsModule = containingClass;
        SimpleFunction operation = SimpleFunction.create(builtInsModule, CLONE_NAME, 1, classKind);
        ReceiverParameter visibility = builtInsModule.receiverParameter();
        EmptyList emptyTypeParamList = EmptyList.INSTANCE;
        // The same empty list fills all three list arguments, and the return type comes from the
        // built-ins that own this class.
        operation.initialize(null, visibility, emptyTypeParamList, emptyTypeParamList, emptyTypeParamList,
                DescriptorUtils.builtInsOf(builtInsModule).anyType(), 3, Visibilities.PROTECTED);
        return CollectionUtils.listOf(operation);
    }
}
