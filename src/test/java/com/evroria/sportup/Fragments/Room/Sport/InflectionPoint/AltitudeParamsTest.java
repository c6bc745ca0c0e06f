/*
 * Checks how AltitudeParams derives a segment and a slope angle from the reading before it,
 * starting from a base that has no previous reading. getSegment is how much the second argument
 * grew since the previous reading. getAngle, in degrees, is the arctangent of the third argument's
 * change over that segment, and it is null for a first reading taken from the start.
 */
package com.evroria.sportup.Fragments.Room.Sport.InflectionPoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AltitudeParamsTest {
    private final AltitudeParams start = new AltitudeParams(null, 0f, 0f);

    @Test
    public void firstReadingFromStartHasSegmentButNoAngle() {
        AltitudeParams first = new AltitudeParams(start, 30f, 120f);
        assertEquals(30f, first.getSegment(), 1e-6);
        assertNull(first.getAngle());
    }

    @Test
    public void angleIsSlopeInDegreesSinceThePreviousBase() {
        AltitudeParams base = new AltitudeParams(start, 30f, 120f);
        AltitudeParams up = new AltitudeParams(base, 55f, 121f);
        assertEquals(25f, up.getSegment(), 1e-6);
        // The altitude rises 1 over a segment of 25, and atan(1/25) is 2.2906°.
        assertEquals(2.2906f, up.getAngle(), 1e-3);

        AltitudeParams down = new AltitudeParams(up, 155f, 111f);
        // The altitude falls 10 over a segment of 100, and atan(-0.1) is -5.7106°.
        assertEquals(-5.7106f, down.getAngle(), 1e-3);

        AltitudeParams flat = new AltitudeParams(down, 185f, 111f);
        assertEquals(0f, flat.getAngle(), 1e-6);
    }
}
