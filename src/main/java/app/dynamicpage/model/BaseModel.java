/*
 * Abstract base with no state; its second constructor ignores its marker argument, which may be
 * null.
 */
package app.dynamicpage.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * BaseModel abstract class.
 *
 */
public abstract class BaseModel {
    public BaseModel() {}

    public BaseModel(DefaultConstructorMarker marker) {}
}
