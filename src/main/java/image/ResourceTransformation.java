package image;

import options.EncodeOptions;

import app.util2.ResourceHolder;

/**
 * Transforms one {@link ResourceHolder} into another.
 */
public interface ResourceTransformation {

    /**
     * Transforms the given resource.
     *
     * @param data           The {@link ResourceHolder} to transform.
     * @param modelOptions The additional model options.
     * @return The transformed {@link ResourceHolder}.
     */
    ResourceHolder transform(ResourceHolder data, EncodeOptions modelOptions);
}
