/*
 * Adds weight, id and alpha getters to the ModifierFactory contract of density-based modifier
 * creation.
 */
package app.compose.layout;

public interface ContentModifier extends ModifierFactory{
    float getWeight();

    long getId();

    float getAlpha();
}
