/*
 * Builder-made pair of flags for showing speed and altitude axes.
 */
package com.evroria.sportup.Fragments.Room.Sport.Charts;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class ChartAxesParams {
    private boolean speed;
    private boolean altitude;
}
