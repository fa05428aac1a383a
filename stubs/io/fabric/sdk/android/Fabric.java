/*
 * Stand-in for the Fabric SDK (served by no registry). A plain stand-in: with() starts no kit and
 * sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
