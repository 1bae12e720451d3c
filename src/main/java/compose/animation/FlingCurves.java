/*
 * Precomputes a 101-entry lookup table from a pair of cubic polynomials at class load, which
 * evaluate then reads. For each sample target i/100, the static block bisects one polynomial to
 * find the parameter that reaches the target. It then stores the other polynomial's value at that
 * parameter. evaluate finds the table segment that holds a time fraction and returns a distance
 * coefficient together with the segment's slope. FlingResult carries that pair with value
 * equality.
 */
package compose.animation;

import app.fragment.factory.ValueMapperFragmentFactory;

public final class FlingCurves {

    /**
     * Entry i belongs to time fraction i/100. Index 100 is pinned to 1 so that evaluate's read of
     * index + 1 stays inside the array when index is 99.
     */
    public static final float[] curveTable = new float[101];

    /**
     * Pair returned by evaluate: the distance fraction reached and the slope of the table segment
     * used.
     */
    public static final class FlingResult {
        public final float distanceCoefficient;
        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        @Override
        public final boolean equals(Object obj) {
            // Identity returns true; otherwise both floats must match under Float.compare, which
            // treats NaN as equal to NaN and 0.0f as unequal to -0.0f.
            if (this != obj) {
                if (!(obj instanceof FlingResult)) {
                    return false;
                }
                FlingResult flingResult = (FlingResult) obj;
                if (Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) != 0 || Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) != 0) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.velocityCoefficient) + Float.hashCode(this.distanceCoefficient) * 31;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
            sb.append(this.distanceCoefficient);
            sb.append(", velocityCoefficient=");
            return FloatAppendHelper.concatFloatAndChar(sb, this.velocityCoefficient, ')');
        }
    }

    // Both tables are filled by bisecting the cubic curve for each of the 100 sample points.
    static {
        float[] timeTable = new float[101];
        // The lower bounds are not reset for each sample, so each bisection starts no lower than
        // the previous answer; target only rises with i.
        float distanceLow = 0.0f;
        float timeLow = 0.0f;
        for (int i = 0; i < 100; i++) {
            // target runs 0, 0.01, …, 0.99; the value 1.0 is never searched and is set after the
            // loop.
            float target = (float) i / 100;
            float distanceHigh = 1.0f;
            float mid;
            float rest;
            float weight;
            float cube;
            while (true) {
                mid = (distanceHigh - distanceLow) / 2.0f + distanceLow;
                rest = 1.0f - mid;
                weight = mid * 3.0f * rest;
                cube = mid * mid * mid;
                float estimate = (mid * 0.35000002f + rest * 0.175f) * weight + cube;
                // The search stops once the estimate is within 1e-5 of target, lowering the upper
                // bound when the estimate is too high and raising the lower bound otherwise.
                if (Math.abs(estimate - target) < 1e-05) {
                    break;
                }
                if (estimate > target) {
                    distanceHigh = mid;
                    continue;
                }
                distanceLow = mid;
            }
            // At the parameter found, the polynomial with coefficients 0.5 and 1 gives the table
            // entry; e.g. i = 0 bisects toward parameter 0, so the entry is near 0.
            curveTable[i] = (rest * 0.5f + mid) * weight + cube;
            float timeHigh = 1.0f;
            float timeMid;
            float timeRest;
            float timeWeight;
            float timeCube;
            while (true) {
                timeMid = (timeHigh - timeLow) / 2.0f + timeLow;
                timeRest = 1.0f - timeMid;
                timeWeight = timeMid * 3.0f * timeRest;
                timeCube = timeMid * timeMid * timeMid;
                float estimate = (timeRest * 0.5f + timeMid) * timeWeight + timeCube;
                if (Math.abs(estimate - target) < 1e-05) {
                    break;
                }
                if (estimate > target) {
                    timeHigh = timeMid;
                    continue;
                }
                timeLow = timeMid;
            }
            // Same procedure with the two polynomials swapped.
            timeTable[i] = (timeMid * 0.35000002f + timeRest * 0.175f) * timeWeight + timeCube;
        }
        // The end points are set directly rather than solved, so both tables end at exactly 1.
        timeTable[100] = 1.0f;
        curveTable[100] = 1.0f;
    }

    public static FlingResult evaluate(float time) {
        float steps = 100;
        // Truncation picks the segment; e.g. time 0.537 gives index 53, segment [0.53, 0.54]. A
        // time of -0.01 or less gives a negative index, and reading the table then throws
        // ArrayIndexOutOfBoundsException.
        int index = (int) (steps * time);
        float velocityCoefficient;
        float distanceCoefficient;
        if (index < 100) {
            float start = index / steps;
            int next = index + 1;
            float[] table = curveTable;
            float startDistance = table[index];
            // Segment slope: the rise between two neighbouring entries divided by the step 0.01.
            velocityCoefficient = (table[next] - startDistance) / (next / steps - start);
            // The time, segment start, slope and starting entry together give the distance
            // coefficient through mapValue.
            distanceCoefficient = ValueMapperFragmentFactory.mapValue(time, start, velocityCoefficient, startDistance);
        } else {
            // When time is 1.0 or more, the curve counts as finished: full distance and zero
            // slope.
            distanceCoefficient = 1.0f;
            velocityCoefficient = 0.0f;
        }
        return new FlingResult(distanceCoefficient, velocityCoefficient);
    }
}
