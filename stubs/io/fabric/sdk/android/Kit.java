/*
 * Stand-in for Fabric's Kit: a part of the crash service that Fabric.with starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
