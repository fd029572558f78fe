/*
 * Base type for SDK objects whose resources are freed by calling release.
 */
package com.lansosdk.box;

public abstract class LSOObject {
    public abstract void release();
}
