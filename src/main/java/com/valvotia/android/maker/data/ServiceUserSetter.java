/*
 * Consumer bound to one Service that passes each accepted String to that service's setUser.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Service;
import com.valvotia.internal.common.util.function.Consumer;

final class ServiceUserSetter implements Consumer<String> {
    /**
     * Fixed when of is called, so every accept on this instance acts on the same Service.
     */
    private final Service service;

    public static Consumer<String> of(Service service) {
        return new ServiceUserSetter(service);
    }

    private ServiceUserSetter(Service service) {
        this.service = service;
    }

    @Override
    public void accept(String it) {
        service.setUser(it);
    }
}
