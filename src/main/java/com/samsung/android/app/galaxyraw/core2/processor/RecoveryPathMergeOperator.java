/*
 * Merges two String recovery paths through RecoveryProcessManager.mergeRecoveryPath, for use
 * wherever a BinaryOperator is needed, such as a map merge function.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import java.util.function.BinaryOperator;

public final class RecoveryPathMergeOperator implements BinaryOperator<Object> {

    @Override
    public final Object apply(Object arg0, Object arg1) {
        return RecoveryProcessManager.mergeRecoveryPath((String) arg0, (String) arg1);
    }
}
