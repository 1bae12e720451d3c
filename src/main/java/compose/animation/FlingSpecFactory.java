/*
 * Contract for an on/off flag and a spec built from two long values.
 */
package compose.animation;

public interface FlingSpecFactory {

    boolean isEnabled();

    y.e0_2<s2.n_2> createSpec(long initial, long target);
}
