/*
 * Singleton implementation of WeightModifier reached through INSTANCE; it adds no members of its
 * own.
 */
package app.compose.layout;

public final class WeightScope implements WeightModifier {

    public static final WeightScope INSTANCE = new WeightScope();
}
