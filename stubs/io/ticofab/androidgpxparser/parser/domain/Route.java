// Stand-in for the GPX parser library's route.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class Route {
    private final List<Point> routePoints = new ArrayList<>();
}
