// Stand-in for the GPX parser library's route and track points.
package io.ticofab.androidgpxparser.parser.domain;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter
@RequiredArgsConstructor
public class Point {
    private final Double latitude;
    private final Double longitude;
    @Setter
    private Double elevation;
}
