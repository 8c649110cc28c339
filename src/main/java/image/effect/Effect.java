/*
 * Marker type for paint effects, with one shared ModifierEffect instance.
 */
package image.effect;

public interface Effect {
    Effect MODIFIER = new ModifierEffect();
}
