/*
 * Stand-in for the support library's RenderScript Type (android.support.v8.renderscript); it
 * holds the framework's android.renderscript.Type.
 */
package android.support.v8.renderscript;

public class Type {
    final android.renderscript.Type type;

    Type(android.renderscript.Type type) {
        this.type = type;
    }
}
