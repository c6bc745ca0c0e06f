/*
 * Sets up a plain XYZ raster layer: osmdroid's XYTileSource builds each URL as a base URL plus
 * zoom, x and y with .png, for zoom 0 to 19 and 256-pixel tiles.
 */
package com.evroria.sportup.Fragments.Map.Tiles;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

/**
 * Carto light base map, {z}/{x}/{y}.png over four sub-domains.
 */
public class CartoTileSource extends XYTileSource {
    public CartoTileSource() {
        super("CartoLight", 0, 19, 256, ".png", new String[]{
                "https://a.basemaps.cartocdn.com/light_all/",
                "https://b.basemaps.cartocdn.com/light_all/",
                "https://c.basemaps.cartocdn.com/light_all/",
                "https://d.basemaps.cartocdn.com/light_all/"},
                "© OpenStreetMap contributors, © CARTO");
    }
}
