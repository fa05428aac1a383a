/*
 * Stand-in for the Fabric SDK's Kit (Fabric is served by no registry): the base of the kits that
 * Fabric.with starts. A plain stand-in.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
