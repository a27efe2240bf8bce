/*
 * Unit tests of ViewabilityEstimator that set its public fields directly and check what estimate,
 * lastEstimate and scaledCount return.
 */
package ads.viewability;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import model.Voltage;

public class ViewabilityEstimatorTest {

    /**
     * Mode 0 with the current in iterations; formatType, isPrimary and isScaled hold wire type,
     * aluminium and enclosed laying as this file uses them, with the 220 V profile.
     */
    private static ViewabilityEstimator byCurrent(int current, int wireType, boolean aluminium,
                                                  boolean enclosed) {
        ViewabilityEstimator estimator = new ViewabilityEstimator();
        estimator.pricingMode = 0;
        estimator.iterations = current;
        estimator.formatType = wireType;
        estimator.isPrimary = aluminium;
        estimator.isScaled = enclosed;
        estimator.sizeProfile = Voltage.VOLTAGE_220;
        return estimator;
    }

    @Test
    public void tableBoundsAreExclusiveAndEndInZero() {
        // Levels 11 and 12 fall on either side of the step from 0.5 to 0.75 mm², and 441 is just
        // past the last row, 150 mm².
        assertEquals(0.5f, byCurrent(11, 0, false, false).estimate(), 0f);
        assertEquals(0.75f, byCurrent(12, 0, false, false).estimate(), 0f);
        assertEquals(150f, byCurrent(440, 0, false, false).estimate(), 0f);
        assertEquals(0f, byCurrent(441, 0, false, false).estimate(), 0f);
        assertEquals(2.0f, byCurrent(21, 0, true, false).estimate(), 0f);
    }

    @Test
    public void enclosedLayingDividesTheCurrentBy068() {
        // 10 / 0.68 = 14.7, so level 14 and 0.75 mm² instead of 0.5.
        assertEquals(0.75f, byCurrent(10, 0, false, true).estimate(), 0f);
    }

    @Test
    public void cableInPipeTablesFollowTheWiringRules() {
        // The expected values match ThreeCoreCableTable: copper(21) is under 22, so 2.5;
        // aluminium(21) gives 4.0; copper 251 and aluminium 191 reach its 0 row.
        assertEquals(2.5f, byCurrent(21, 5, false, false).estimate(), 0f);
        assertEquals(4.0f, byCurrent(21, 5, true, false).estimate(), 0f);
        assertEquals(0f, byCurrent(251, 5, false, false).estimate(), 0f);
        assertEquals(0f, byCurrent(191, 5, true, false).estimate(), 0f);
        // The four-core default: 46 / 0.92 = 50 A takes 10 mm² of copper.
        assertEquals(10f, byCurrent(46, 6, false, false).estimate(), 0f);
    }

    @Test
    public void scaledCountDividesByThePhaseVoltage() {
        ViewabilityEstimator estimator = byCurrent(0, 0, false, false);
        estimator.pricingMode = 2;
        // Modes 2 and 3 give different counts for one profile, the 110 V profile gives about twice
        // the 220 V count in mode 3, and mode 4 returns 10000 for an input of 1000.
        assertEquals(4, estimator.scaledCount(1000));
        estimator.pricingMode = 3;
        assertEquals(15, estimator.scaledCount(10000));
        estimator.sizeProfile = Voltage.VOLTAGE_110;
        assertEquals(31, estimator.scaledCount(10000));
        estimator.pricingMode = 4;
        assertEquals(10000, estimator.scaledCount(1000));
    }

    @Test
    public void longLineStepsUpUntilTheDropIsUnderFivePercent() {
        ViewabilityEstimator estimator = byCurrent(0, 0, false, false);
        estimator.pricingMode = 1;
        estimator.totalSamples = 220;
        estimator.impressions = 2200;
        estimator.rateFactor = 100;
        // 10 A over 100 m drops 36 V on 0.5 mm²; 2 mm² is the first to drop under 11 V.
        assertEquals(2.0f, estimator.estimate(), 0f);
        // The test also pins lastEstimate at 9.0 once the stepping ends.
        assertEquals(9.0f, estimator.lastEstimate, 0.001f);
    }

    @Test
    public void unknownModeEndsAfterOnePassWithNothing() {
        ViewabilityEstimator estimator = byCurrent(0, 0, false, false);
        estimator.pricingMode = 4;
        estimator.impressions = 1000;
        // In mode 4 both the result and lastEstimate stay 0 even though impressions is set.
        assertEquals(0f, estimator.estimate(), 0f);
        assertEquals(0f, estimator.lastEstimate, 0f);
    }
}
