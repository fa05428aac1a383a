/*
 * Action0 that captures a DefaultDataManager and an account id, and on each call writes that id as
 * the active account id through the manager's preferenceHelper field.
 */
package com.valvotia.android.maker.data;

import rx.functions.Action0;

final class ManagerStringAction implements Action0 {

    private final DefaultDataManager manager;
    private final String key;

    private ManagerStringAction(DefaultDataManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    public static Action0 create(DefaultDataManager manager, String key) {
        return new ManagerStringAction(manager, key);
    }

    @Override
    public void call() {
        this.manager.preferenceHelper.setActiveAccountId(key);
    }

}
