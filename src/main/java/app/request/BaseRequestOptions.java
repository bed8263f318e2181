/*
 * Holds the options requests share and compares them by value. Each setter stores its value and
 * returns this object cast to the subclass type T, so chained calls keep the subclass's methods.
 * resourceClass starts as Object.class; signature and transformation start as null.
 */
package app.request;

import java.util.Objects;

import app.cache.Transformation;
import key.SourceKey;

/**
 * Options shared by requests: a signature key, a transformation and the resource class. Each
 * setter returns the options themselves, typed as the subclass.
 */
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    private SourceKey signature;
    private Transformation transformation;
    private Class<?> resourceClass = Object.class;

    public T signature(SourceKey signature) {
        this.signature = signature;
        return self();
    }

    public T transform(Transformation transformation) {
        this.transformation = transformation;
        return self();
    }

    public T resourceClass(Class<?> resourceClass) {
        this.resourceClass = resourceClass;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test accepts any subclass, so two different subclasses with equal fields
        // compare equal. equals and hashCode use the same three fields, which keeps them
        // consistent.
        if (!(o instanceof BaseRequestOptions)) return false;
        BaseRequestOptions<?> other = (BaseRequestOptions<?>) o;
        return Objects.equals(signature, other.signature)
                && Objects.equals(transformation, other.transformation)
                && Objects.equals(resourceClass, other.resourceClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(signature, transformation, resourceClass);
    }
}
