/*
 * Road map layer for zoom 0 to 19 that overrides the URL pattern to pass the tile coordinates as
 * query parameters.
 */
package com.evroria.sportup.Fragments.Map.Tiles;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Yandex road map tiles, x, y and z given as query parameters.
 */
public class YandexTileSource extends OnlineTileSourceBase {
    public YandexTileSource() {
        super("YandexMap", 0, 19, 256, ".png", new String[]{
                "https://core-renderer-tiles.maps.yandex.net/tiles?l=map"},
                "© Yandex");
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // The base URL already carries the l=map query, so the coordinates follow with &. Zoom 3,
        // x 4 and y 2 give ...l=map&x=4&y=2&z=3.
        return getBaseUrl() + "&x=" + MapTileIndex.getX(pMapTileIndex) + "&y=" + MapTileIndex.getY(pMapTileIndex) + "&z=" + MapTileIndex.getZoom(pMapTileIndex);
    }
}
