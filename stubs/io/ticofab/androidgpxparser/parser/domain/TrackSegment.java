// Stand-in for the GPX parser library's track segment.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class TrackSegment {
    private final List<Point> trackPoints = new ArrayList<>();
}
