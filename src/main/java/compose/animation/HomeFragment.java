/*
 * Marker interface that adds no members to PixelConfig.
 */
package compose.animation;

public interface HomeFragment extends PixelConfig {
}
