/*
 * Stand-in for the support library's RenderScript Allocation (android.support.v8.renderscript); it
 * hands each call on to the framework's android.renderscript.Allocation.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation {
    public static final int USAGE_SCRIPT = android.renderscript.Allocation.USAGE_SCRIPT;

    public enum MipmapControl {
        /**
         * Only MIPMAP_NONE exists in this stub, unlike the support library, whose enum also has
         * MIPMAP_FULL and MIPMAP_ON_SYNC_TO_TEXTURE.
         */
        MIPMAP_NONE
    }

    final android.renderscript.Allocation allocation;

    private Allocation(android.renderscript.Allocation allocation) {
        this.allocation = allocation;
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap b, MipmapControl mips, int usage) {
        return new Allocation(android.renderscript.Allocation.createFromBitmap(rs.rs, b,
                android.renderscript.Allocation.MipmapControl.valueOf(mips.name()), usage));
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(android.renderscript.Allocation.createTyped(rs.rs, type.type));
    }

    public Type getType() {
        return new Type(allocation.getType());
    }

    public void copyFrom(Bitmap b) {
        allocation.copyFrom(b);
    }

    public void copyTo(Bitmap b) {
        allocation.copyTo(b);
    }
}
