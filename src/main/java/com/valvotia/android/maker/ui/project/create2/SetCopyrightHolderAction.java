package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Copyright;

import rx.functions.Action1;

final class SetCopyrightHolderAction implements Action1<String> {

    private final Copyright copyright;

    private SetCopyrightHolderAction(Copyright copyright) {
        this.copyright = copyright;
    }

    public static Action1<String> create(Copyright copyright) {
        return new SetCopyrightHolderAction(copyright);
    }

    @Override
    public void call(String value) {
        copyright.setHolder(value);
    }

}
