/*
 * Tests a command with ProPresenter.testQuickSettingCommand; as a raw Predicate it takes Object,
 * so a non-CommandId argument throws ClassCastException at the cast.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;

import java.util.function.Predicate;

/**
 * 명령 판별
 */
public final class ProCommandPredicate implements Predicate {
    public ProCommandPredicate() {
    }

    @Override
    public final boolean test(Object commandId) {
        return ProPresenter.testQuickSettingCommand((CommandId)commandId);
    }
}
