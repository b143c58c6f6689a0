package app.render;

/**
 * A GL effect a render view applies.
 */
public interface EffectFilter {
}
