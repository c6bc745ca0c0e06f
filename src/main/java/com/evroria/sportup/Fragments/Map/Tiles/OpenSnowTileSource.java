/*
 * Zoom 0 to 18 with 256-pixel tiles, from one server; osmdroid's XYTileSource builds each URL as
 * the base URL plus zoom, x and y with .png.
 */
package com.evroria.sportup.Fragments.Map.Tiles;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

/**
 * OpenSnowMap ski pistes, a transparent overlay in {z}/{x}/{y}.png.
 */
public class OpenSnowTileSource extends XYTileSource {
    public OpenSnowTileSource() {
        super("OpenSnowMapPistes", 0, 18, 256, ".png", new String[]{
                "https://tiles.opensnowmap.org/pistes/"},
                "© OpenSnowMap.org, © OpenStreetMap contributors");
    }
}
