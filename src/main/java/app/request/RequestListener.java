/*
 * Callback pair that reports a load's failure or its ready resource, along with the model, the
 * target and whether this is the first resource.
 */
package app.request;

import com.bumptech.glide.load.DataSource;

import app.cache.GlideException;
import app.target.Target;

public interface RequestListener<R> {

    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target,
                            DataSource dataSource, boolean isFirstResource);
}
