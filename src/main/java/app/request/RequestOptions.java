/*
 * Options whose static factories each start from default options and set one value: a signature
 * key, a transformation or a resource class. Equality also requires the other object to be a
 * RequestOptions, then uses the base comparison.
 */
package app.request;

import app.cache.Transformation;
import key.SourceKey;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
    public static RequestOptions signatureOf(SourceKey signature) {
        return new RequestOptions().signature(signature);
    }

    public static RequestOptions withTransformation(Transformation transformation) {
        return new RequestOptions().transform(transformation);
    }

    public static RequestOptions withResourceClass(Class<?> resourceClass) {
        return new RequestOptions().resourceClass(resourceClass);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestOptions && super.equals(o);
    }

    @Override
    public int hashCode() { return super.hashCode(); }
}
