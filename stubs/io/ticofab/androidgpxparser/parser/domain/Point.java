// Stand-in for the GPX parser library's route and track points.
package io.ticofab.androidgpxparser.parser.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Point {
    private final Double latitude;
    private final Double longitude;
}
