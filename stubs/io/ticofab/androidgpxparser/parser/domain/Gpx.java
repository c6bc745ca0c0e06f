// Stand-in for the GPX parser library's document: its routes and tracks.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class Gpx {
    private final List<Route> routes = new ArrayList<>();
    private final List<Track> tracks = new ArrayList<>();
}
