/*
 * Geometry tests for moving focus between rectangles in one of the four View FOCUS_ directions,
 * passed as curRank. isInDirection checks beam overlap, getEdgeGap and getCenterDistance measure
 * along and across the direction, isNotFurther checks that a rect lies toward the direction, and
 * isBetterCandidate combines overlap and gap tests to rank two rects. RectComparator orders
 * elements top to bottom, then horizontally. Any other curRank makes each static method throw
 * IllegalArgumentException.
 */
package app.focus;

import static android.view.View.FOCUS_DOWN;
import static android.view.View.FOCUS_LEFT;
import static android.view.View.FOCUS_RIGHT;
import static android.view.View.FOCUS_UP;

import android.graphics.Rect;

import java.util.Comparator;

import u3.x_2;

public final class DirectionalFocus {
    /**
     * True only when closest overlaps source's beam and candidate does not, and then when
     * candidate is not wholly past source, the direction is horizontal, or closest's edge gap is
     * below candidate's far-edge distance. Example FOCUS_DOWN, source (0,0,100,50), closest
     * (10,100,90,150), candidate (200,60,300,400) as left,top,right,bottom: candidate misses the
     * beam and lies below, gap 100-50=50 < 400-50=350, so true.
     */
    public static boolean isBetterCandidate(int curRank, Rect source, Rect closest, Rect candidate) {
        boolean candidateInBeam = isInDirection(curRank, source, candidate);
        boolean closestInBeam = isInDirection(curRank, source, closest);
        if (closestInBeam && !candidateInBeam) {
            boolean right = source.right > candidate.left;
            boolean bottom = source.bottom > candidate.top;
            boolean left = source.left < candidate.right;
            boolean top = source.top < candidate.bottom;
            boolean closestBeamIsAtLeft;
            switch (curRank) {
                case FOCUS_LEFT:
                    closestBeamIsAtLeft = left;
                    break;

                case FOCUS_UP:
                    closestBeamIsAtLeft = top;
                    break;

                case FOCUS_RIGHT:
                    closestBeamIsAtLeft = right;
                    break;

                case FOCUS_DOWN:
                    closestBeamIsAtLeft = bottom;
                    break;

                default:
                    throw new IllegalArgumentException(
                            "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }

            // The candidate does not lie fully beyond the source in this direction
            boolean candidateIsAtOtherBeam = closestBeamIsAtLeft;
            if (candidateIsAtOtherBeam) {
                return true;
            } else {
                // Horizontal directions return true here; only FOCUS_UP and FOCUS_DOWN go on to
                // compare distances.
                if (curRank != FOCUS_LEFT && curRank != FOCUS_RIGHT) {
                    boolean candidateIsAtOtherBeam2;
                    int candDist = getEdgeGap(curRank, source, closest);
                    // How far candidate's far edge reaches past source's edge in the direction of
                    // curRank.
                    int distance;
                    switch (curRank) {
                        case FOCUS_LEFT:
                            distance = source.left - candidate.left;
                            break;

                        case FOCUS_UP:
                            distance = source.top - candidate.top;
                            break;

                        case FOCUS_RIGHT:
                            distance = candidate.right - source.right;
                            break;

                        case FOCUS_DOWN:
                            distance = candidate.bottom - source.bottom;
                            break;

                        default:
                            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }

                    // The floor of 1 lets a zero gap beat a candidate whose far edge is flush with
                    // source; gap 50 against distance 40 gives false.
                    candidateIsAtOtherBeam2 = candDist < Math.max(1, distance);
                    return candidateIsAtOtherBeam2;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Gap from rect1's edge facing curRank to rect2's nearest edge; FOCUS_RIGHT with rect1.right
     * 100 and rect2.left 130 gives 30.
     */
    public static int getEdgeGap(int curRank, Rect rect1, Rect rect2) {
        int distance;
        switch (curRank) {
            case FOCUS_LEFT:
                distance = rect1.left - rect2.right;
                break;

            case FOCUS_UP:
                distance = rect1.top - rect2.bottom;
                break;

            case FOCUS_RIGHT:
                distance = rect2.left - rect1.right;
                break;

            case FOCUS_DOWN:
                distance = rect2.top - rect1.bottom;
                break;

            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // Overlapping rects give a negative raw gap, clamped to 0; rect2.left 80 above gives 0.
        return Math.max(0, distance);
    }

    /**
     * True when prev's span across curRank overlaps init's, touching edges included; FOCUS_UP with
     * init spanning 0..100 and prev 100..150 overlaps since 100 <= 100.
     */
    public static boolean isInDirection(int curRank, Rect init, Rect prev) {
        boolean rightOfStart = prev.left <= init.right;
        boolean leftOfStart = prev.right >= init.left;
        boolean backwardsEdges = rightOfStart && leftOfStart;
        switch (curRank) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                return prev.bottom >= init.top && prev.top <= init.bottom;

            case FOCUS_UP:
            case FOCUS_DOWN:
                return backwardsEdges;

            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * True when closest sits toward curRank from source; for FOCUS_LEFT, source.left >
     * closest.left and either source.right > closest.right or closest ends before source starts.
     * Source 100..200 with closest 20..80 gives true; closest 150..250 gives false.
     */
    public static boolean isNotFurther(int curRank, Rect source, Rect closest) {
        boolean closestFartherExclusive =
                source.left >= closest.left && source.right > closest.left;
        boolean closestFartherAtBorder = source.right >= closest.right;

        switch (curRank) {
            case FOCUS_LEFT:
                boolean closestFartherAtRightEdge =
                        source.right <= closest.right && source.left < closest.right;
                boolean closestFartherAtLeftEdge = source.left <= closest.left;
                return !(closestFartherAtRightEdge || closestFartherAtLeftEdge);

            case FOCUS_UP:
                boolean closestFartherAtBottomEdge =
                        source.bottom <= closest.bottom && source.top < closest.bottom;
                boolean closestFartherAtTopEdge = source.top <= closest.top;
                return !(closestFartherAtBottomEdge || closestFartherAtTopEdge);

            case FOCUS_RIGHT:
                // Mirrors FOCUS_LEFT with the two flags computed before the switch: closest.right
                // must exceed source.right and closest must start past source's left or right
                // edge.
                return !(closestFartherExclusive || closestFartherAtBorder);

            case FOCUS_DOWN:
                boolean closestFartherAtTopEdge2 =
                        source.top >= closest.top && source.bottom > closest.top;
                boolean closestFartherAtBottomEdge2 = source.bottom >= closest.bottom;
                return !(closestFartherAtTopEdge2 || closestFartherAtBottomEdge2);

            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Distance between the centers of the two rects, measured across the given direction.
     */
    public static int getCenterDistance(int curRank, Rect source, Rect dest) {
        int distance;
        switch (curRank) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                // Integer division truncates odd sizes. FOCUS_LEFT with source top 0, height 100
                // (center 50) and dest top 70, height 40 (center 90) gives 40.
                distance = Math.abs((source.top + source.height() / 2) - (dest.top + dest.height() / 2));
                break;

            case FOCUS_UP:
            case FOCUS_DOWN:
                distance = Math.abs((source.left + source.width() / 2) - (dest.left + dest.width() / 2));
                break;

            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        return distance;
    }

    public interface RectProvider<T> {
    }

    /**
     * Sorts by rect in reading order: top, left, bottom, right, each ascending, with
     * reverseHorizontal flipping only the left and right steps; provider is stored but compare
     * never reads it.
     */
    public static final class RectComparator<T> implements Comparator<T> {
        public final boolean reverseHorizontal;
        public final RectProvider<T> provider;

        /**
         * Scratch rects for the first and second element, not edges; every compare overwrites
         * them, so one instance shares them across concurrent sorts.
         */
        public final Rect left = new Rect();
        public final Rect right = new Rect();

        public RectComparator(boolean reverseHorizontal, NodeRectProvider provider) {
            this.reverseHorizontal = reverseHorizontal;
            this.provider = (RectProvider<T>) provider;
        }

        @Override
        public final int compare(T o1, T o2) {
            // Each element is cast to x_2 and f is called with a scratch rect before its fields
            // are read; a non-x_2 element throws ClassCastException.
            Rect left = this.left;
            ((x_2) o1).f(left);

            Rect right = this.right;
            ((x_2) o2).f(right);

            int result;
            if (left.top < right.top) {
                result = -1;
            } else if (left.top > right.top) {
                result = 1;
            } else if (left.left < right.left) {
                // With reverseHorizontal true, equal tops, o1.left 10 and o2.left 50 give 1, so
                // the right-hand element sorts first.
                result = reverseHorizontal ? 1 : -1;
            } else if (left.left > right.left) {
                result = reverseHorizontal ? -1 : 1;
            } else if (left.bottom < right.bottom) {
                result = -1;
            } else if (left.bottom > right.bottom) {
                result = 1;
            } else if (left.right < right.right) {
                result = reverseHorizontal ? 1 : -1;
            } else if (left.right > right.right) {
                result = reverseHorizontal ? -1 : 1;
            } else {
                result = 0;
            }

            return result;
        }
    }
}
