/*
 * Looks up a value in stepped threshold tables, then repeats the lookup at higher levels until an
 * estimate derived from it is small enough. It also has a helper that writes a string or null into
 * a Bundle. Callers fill the public fields and then call estimate, which reads them and calls
 * scaledCount in modes 2 and 3. It leaves the estimate from its final pass in lastEstimate. The
 * table comes from formatType and isPrimary; each inline table ends in 0.0F, and a 0.0F result
 * also ends the loop. There is no locking, and estimate rereads several fields on every pass.
 */
package ads.viewability;

import android.os.Bundle;

import model.Voltage;

public final class ViewabilityEstimator {
    /**
     * Picks the table: 0 to 4 use the inline chains, 5 calls ThreeCoreCableTable with the level
     * unchanged, and any other value first divides the level by 0.92.
     */
    public int formatType;
    /**
     * Input count for modes 1 to 3: divided by totalSamples in mode 1 and passed to scaledCount in
     * modes 2 and 3.
     */
    public int impressions;
    /**
     * In formats 0 to 4, true selects the second chain; in other formats, true selects aluminium
     * over copper. It also chooses the 0.027F or 0.018F weight in each pass's factor.
     */
    public boolean isPrimary;
    /**
     * When true, each pass derives level from step by dividing by 0.68 and truncating.
     */
    public boolean isScaled;
    /**
     * Starting step in mode 0 only.
     */
    public int iterations;
    /**
     * Overwritten on every pass, so after estimate returns it holds the last pass's estimate,
     * which is 0.0F outside modes 1 to 3.
     */
    public float lastEstimate;
    /**
     * 0 does a single lookup; 1, 2 and 3 repeat until the estimate is below 5% of totalSamples,
     * 220 or 380 respectively.
     */
    public int pricingMode;
    /**
     * Times the 0.027F or 0.018F weight, divided by the table value, gives each pass's factor.
     */
    public int rateFactor;
    /**
     * Dereferenced only in scaledCount's modes 2 and 3, so it may be null in other modes.
     */
    public Voltage sizeProfile;
    /**
     * Divisor for impressions in mode 1 and that mode's limit. Zero raises no exception: the
     * double division gives Infinity or NaN, which the int casts turn into Integer.MAX_VALUE or 0.
     */
    public int totalSamples;

    /**
     * An empty value is stored as null under the key rather than as "". A null value throws
     * NullPointerException from equals before anything is written.
     */
    public static void putStringOrNull(String value, String key, Bundle bundle) {
        if (!value.equals("")) {
            bundle.putString(key, value);
        } else {
            bundle.putString(key, null);
        }
    }

    /**
     * Mode 2 divides the count by 95% of singlePhase, and mode 3 by √3 times 95% of threePhase.
     * Any other mode returns 10000 without touching sizeProfile.
     */
    public final int scaledCount(int count) {
        double d;
        int mode = this.pricingMode;
        Voltage profile = this.sizeProfile;
        if (mode == 2) {
            d = ((double) count) / (profile.singlePhase * 0.95d);
        } else if (mode == 3) {
            d = ((double) count) / (Math.sqrt(3.0d) * (profile.threePhase * 0.95d));
        } else {
            return 10000;
        }
        // The cast truncates toward zero: with threePhase 100, 3290 / (1.732 × 95 ≈ 164.54) ≈
        // 19.99 gives 19. A zero divisor with a positive count gives Infinity, which becomes
        // Integer.MAX_VALUE.
        return (int) d;
    }

    /** Steps up the level until the estimate drops below 5% of the mode's limit, and returns the table value. */
    public final float estimate() {
        int mode = this.pricingMode;
        int step;
        // Starting step: mode 0 takes iterations, mode 1 the truncated impressions / totalSamples,
        // and every other mode scaledCount, which is 10000 outside modes 2 and 3.
        if (mode == 0) {
            step = this.iterations;
        } else if (mode == 1) {
            step = (int) (((double) this.impressions) / this.totalSamples);
        } else {
            step = scaledCount(this.impressions);
        }
        float result;
        float estimate;
        int limit;
        do {
            // Level is recomputed from step on each pass: a scaled step of 10 gives 10 / 0.68 ≈
            // 14.7, truncated to 14, while an unscaled step stays 10.
            int level = (int) (step / 0.68F);
            if (!this.isScaled) {
                level = step;
            }
            boolean primary = this.isPrimary;
            switch (this.formatType) {
                case 0:
                    if (!primary) {
                        // Each chain yields the value of the first threshold the level is below.
                        // For example, level 20 fails 12, 16 and 18 and matches < 21, giving 1.2F;
                        // level 441 or more gives 0.0F.
                        result = level < 12 ? 0.5F
                                : level < 16 ? 0.75F
                                : level < 18 ? 1.0F
                                : level < 21 ? 1.2F
                                : level < 24 ? 1.5F
                                : level < 27 ? 2.0F
                                : level < 31 ? 2.5F
                                : level < 35 ? 3.0F
                                : level < 42 ? 4.0F
                                : level < 47 ? 5.0F
                                : level < 51 ? 6.0F
                                : level < 63 ? 8.0F
                                : level < 81 ? 10.0F
                                : level < 101 ? 16.0F
                                : level < 141 ? 25.0F
                                : level < 171 ? 35.0F
                                : level < 216 ? 50.0F
                                : level < 271 ? 70.0F
                                : level < 331 ? 95.0F
                                : level < 386 ? 120.0F
                                : level < 441 ? 150.0F
                                : 0.0F;
                    } else {
                        // The primary chain starts at 2.0F and reaches 0.0F sooner, from level
                        // 341.
                        result = level < 22 ? 2.0F
                                : level < 25 ? 2.5F
                                : level < 28 ? 3.0F
                                : level < 33 ? 4.0F
                                : level < 37 ? 5.0F
                                : level < 40 ? 6.0F
                                : level < 47 ? 8.0F
                                : level < 61 ? 10.0F
                                : level < 76 ? 16.0F
                                : level < 106 ? 25.0F
                                : level < 131 ? 35.0F
                                : level < 166 ? 50.0F
                                : level < 211 ? 70.0F
                                : level < 256 ? 95.0F
                                : level < 296 ? 120.0F
                                : level < 341 ? 150.0F
                                : 0.0F;
                    }
                    break;
                case 1:
                    if (!primary) {
                        result = level < 17 ? 1.0F
                                : level < 19 ? 1.2F
                                : level < 20 ? 1.5F
                                : level < 25 ? 2.0F
                                : level < 28 ? 2.5F
                                : level < 32 ? 3.0F
                                : level < 39 ? 4.0F
                                : level < 43 ? 5.0F
                                : level < 47 ? 6.0F
                                : level < 55 ? 8.0F
                                : level < 71 ? 10.0F
                                : level < 86 ? 16.0F
                                : level < 116 ? 25.0F
                                : level < 136 ? 35.0F
                                : level < 186 ? 50.0F
                                : level < 226 ? 70.0F
                                : level < 276 ? 95.0F
                                : level < 316 ? 120.0F
                                : level < 361 ? 150.0F
                                : 0.0F;
                    } else {
                        result = level < 20 ? 2.0F
                                : level < 21 ? 2.5F
                                : level < 25 ? 3.0F
                                : level < 29 ? 4.0F
                                : level < 33 ? 5.0F
                                : level < 37 ? 6.0F
                                : level < 44 ? 8.0F
                                : level < 51 ? 10.0F
                                : level < 61 ? 16.0F
                                : level < 86 ? 25.0F
                                : level < 101 ? 35.0F
                                : level < 141 ? 50.0F
                                : level < 176 ? 70.0F
                                : level < 216 ? 95.0F
                                : level < 246 ? 120.0F
                                : level < 275 ? 150.0F
                                : 0.0F;
                    }
                    break;
                case 2:
                    if (!primary) {
                        result = level < 16 ? 1.0F
                                : level < 17 ? 1.2F
                                : level < 18 ? 1.5F
                                : level < 23 ? 2.0F
                                : level < 26 ? 2.5F
                                : level < 29 ? 3.0F
                                : level < 36 ? 4.0F
                                : level < 40 ? 5.0F
                                : level < 43 ? 6.0F
                                : level < 52 ? 8.0F
                                : level < 61 ? 10.0F
                                : level < 81 ? 16.0F
                                : level < 101 ? 25.0F
                                : level < 126 ? 35.0F
                                : level < 171 ? 50.0F
                                : level < 211 ? 70.0F
                                : level < 256 ? 95.0F
                                : level < 291 ? 120.0F
                                : level < 331 ? 150.0F
                                : 0.0F;
                    } else {
                        result = level < 19 ? 2.0F
                                : level < 20 ? 2.5F
                                : level < 23 ? 3.0F
                                : level < 29 ? 4.0F
                                : level < 31 ? 5.0F
                                : level < 33 ? 6.0F
                                : level < 41 ? 8.0F
                                : level < 48 ? 10.0F
                                : level < 61 ? 16.0F
                                : level < 81 ? 25.0F
                                : level < 96 ? 35.0F
                                : level < 131 ? 50.0F
                                : level < 166 ? 70.0F
                                : level < 201 ? 95.0F
                                : level < 221 ? 120.0F
                                : level < 255 ? 150.0F
                                : 0.0F;
                    }
                    break;
                case 3:
                    if (!primary) {
                        result = level < 15 ? 1.0F
                                : level < 16 ? 1.2F
                                : level < 17 ? 1.5F
                                : level < 21 ? 2.0F
                                : level < 26 ? 2.5F
                                : level < 27 ? 3.0F
                                : level < 31 ? 4.0F
                                : level < 35 ? 5.0F
                                : level < 41 ? 6.0F
                                : level < 47 ? 8.0F
                                : level < 51 ? 10.0F
                                : level < 76 ? 16.0F
                                : level < 91 ? 25.0F
                                : level < 116 ? 35.0F
                                : level < 151 ? 50.0F
                                : level < 186 ? 70.0F
                                : level < 226 ? 95.0F
                                : level < 261 ? 120.0F
                                : 0.0F;
                    } else {
                        result = level < 16 ? 2.0F
                                : level < 20 ? 2.5F
                                : level < 22 ? 3.0F
                                : level < 24 ? 4.0F
                                : level < 28 ? 5.0F
                                : level < 31 ? 6.0F
                                : level < 38 ? 8.0F
                                : level < 40 ? 10.0F
                                : level < 56 ? 16.0F
                                : level < 71 ? 25.0F
                                : level < 86 ? 35.0F
                                : level < 121 ? 50.0F
                                : level < 141 ? 70.0F
                                : level < 176 ? 95.0F
                                : level < 201 ? 120.0F
                                : 0.0F;
                    }
                    break;
                case 4:
                    if (!primary) {
                        result = level < 16 ? 1.0F
                                : level < 17 ? 1.2F
                                : level < 19 ? 1.5F
                                : level < 24 ? 2.0F
                                : level < 26 ? 2.5F
                                : level < 29 ? 3.0F
                                : level < 33 ? 4.0F
                                : level < 38 ? 5.0F
                                : level < 41 ? 6.0F
                                : level < 49 ? 8.0F
                                : level < 56 ? 10.0F
                                : level < 81 ? 16.0F
                                : level < 101 ? 25.0F
                                : level < 126 ? 35.0F
                                : level < 161 ? 50.0F
                                : level < 196 ? 70.0F
                                : level < 246 ? 95.0F
                                : level < 296 ? 120.0F
                                : 0.0F;
                    } else {
                        result = level < 18 ? 2.0F
                                : level < 20 ? 2.5F
                                : level < 21 ? 3.0F
                                : level < 26 ? 4.0F
                                : level < 29 ? 5.0F
                                : level < 32 ? 6.0F
                                : level < 39 ? 8.0F
                                : level < 43 ? 10.0F
                                : level < 61 ? 16.0F
                                : level < 76 ? 25.0F
                                : level < 96 ? 35.0F
                                : level < 126 ? 50.0F
                                : level < 151 ? 70.0F
                                : level < 191 ? 95.0F
                                : level < 231 ? 120.0F
                                : 0.0F;
                    }
                    break;
                case 5:
                    // Unlike formats 0 to 4, the primary test here chooses between two
                    // ThreeCoreCableTable lookups.
                    if (primary) {
                        result = ThreeCoreCableTable.aluminium(level);
                    } else {
                        result = ThreeCoreCableTable.copper(level);
                    }
                    break;
                default:
                    if (primary) {
                        // The level is divided by 0.92 and truncated, so level 30 becomes 32.
                        result = ThreeCoreCableTable.aluminium((int) (level / 0.92F));
                    } else {
                        result = ThreeCoreCableTable.copper((int) (level / 0.92F));
                    }
                    break;
            }
            // Step advances before the exit test, so any further pass looks up the next level,
            // while the returned result stays the one from the pass just finished.
            step++;
            // The factor shrinks as the table value grows: rateFactor 100, not primary, result
            // 1.2F gives 100 × 0.018 / 1.2 = 1.5. A 0.0F result makes this Infinity or NaN, but
            // the zero test then ends the loop.
            float factor = this.rateFactor * (this.isPrimary ? 0.027F : 0.018F) / result;
            if (mode == 1) {
                limit = this.totalSamples;
                // This is the same truncated ratio used for the starting step, so only result
                // changes between passes.
                estimate = factor * (int) (((double) this.impressions) / limit);
            } else if (mode == 2) {
                // With scaledCount 20 and factor 1.5 the estimate is 30, which is not below 220 ×
                // 0.05 = 11, so another pass runs.
                estimate = scaledCount(this.impressions) * factor;
                limit = 220;
            } else if (mode == 3) {
                estimate = scaledCount(this.impressions) * factor;
                limit = 380;
            } else {
                // Here limit and estimate are both zero, so 0 >= 0 holds, and only mode 0 or a
                // 0.0F result ends the loop.
                limit = 0;
                estimate = 0.0F;
            }
            this.lastEstimate = estimate;
        } while (estimate >= limit * 0.05F && mode != 0 && result != 0.0F);
        // The loop also stops after a single pass in mode 0, and on a 0.0F table value, which is
        // then what is returned.
        return result;
    }
}
