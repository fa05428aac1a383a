/*
 * Asks a MusicLibrary whether its metadata can be edited and returns the answer as an Object, so
 * it can be used in the project's Function chains.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.music.MusicLibrary;
import com.valvotia.internal.common.util.function.Function;

final class MetadataEditableGetter implements Function {
    private static final MetadataEditableGetter INSTANCE = new MetadataEditableGetter();

    private MetadataEditableGetter() {}

    public static Function instance() {
        return INSTANCE;
    }

    @Override public Object apply(Object o) {
        return ((MusicLibrary) o).isMetadataEditable();
    }
}
