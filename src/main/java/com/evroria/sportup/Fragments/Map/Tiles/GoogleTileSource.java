/*
 * Road map layer for zoom 0 to 20 that overrides the URL pattern so the tile coordinates are
 * passed as a query.
 */
package com.evroria.sportup.Fragments.Map.Tiles;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Google road map tiles, x, y and z given as query parameters over four servers.
 */
public class GoogleTileSource extends OnlineTileSourceBase {
    public GoogleTileSource() {
        super("GoogleRoads", 0, 20, 256, ".png", new String[]{
                "https://mt0.google.com/vt/lyrs=m",
                "https://mt1.google.com/vt/lyrs=m",
                "https://mt2.google.com/vt/lyrs=m",
                "https://mt3.google.com/vt/lyrs=m"},
                "© Google");
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // getBaseUrl picks one of the four servers, and the lyrs query already in it lets the
        // parameters start with &. Zoom 3, x 4 and y 2 give ...lyrs=m&x=4&y=2&z=3, with no .png
        // appended.
        return getBaseUrl() + "&x=" + MapTileIndex.getX(pMapTileIndex) + "&y=" + MapTileIndex.getY(pMapTileIndex) + "&z=" + MapTileIndex.getZoom(pMapTileIndex);
    }
}
