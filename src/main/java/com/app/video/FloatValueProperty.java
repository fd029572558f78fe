/*
 * Adapts android.util.Property to a primitive float setter: set unboxes the Float, and subclasses
 * supply setValue(T, float).
 */
package com.app.video;

import android.util.Property;

public abstract class FloatValueProperty<T> extends Property<T, Float> {
    @Override
    public void set(T o, Float value) {
        setBoxedValue(o, value);
    }

    public FloatValueProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T o, float v);

    /**
     * A null Float throws NullPointerException here when unboxed.
     */
    public final void setBoxedValue(T o, Float v) {
        setValue(o, v.floatValue());
    }
}
