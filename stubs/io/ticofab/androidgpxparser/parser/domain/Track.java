// Stand-in for the GPX parser library's track.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class Track {
    private final List<TrackSegment> trackSegments = new ArrayList<>();
}
