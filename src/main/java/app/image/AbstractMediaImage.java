package app.image;

import media.model.MediaEntry;

/**
 * Abstract base class for images.
 */
public abstract class AbstractMediaImage implements MediaEntry {}
