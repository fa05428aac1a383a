/*
 * Stand-in for the support library's ScriptIntrinsicBlur (android.support.v8.renderscript); it
 * hands each call on to the framework's android.renderscript.ScriptIntrinsicBlur.
 */
package android.support.v8.renderscript;

/**
 * Passes each call to the framework's blur; unlike the support class, it extends no
 * ScriptIntrinsic.
 */
public class ScriptIntrinsicBlur {
    private final android.renderscript.ScriptIntrinsicBlur script;

    private ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur script) {
        this.script = script;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur.create(rs.rs, e.element));
    }

    public void setRadius(float radius) {
        script.setRadius(radius);
    }

    public void setInput(Allocation ain) {
        script.setInput(ain.allocation);
    }

    public void forEach(Allocation aout) {
        script.forEach(aout.allocation);
    }
}
