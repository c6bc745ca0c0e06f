/*
 * Zoom 0 to 18 with 256-pixel tiles; osmdroid's XYTileSource builds each URL as the base URL plus
 * zoom, x and y with .png.
 */
package com.evroria.sportup.Fragments.Map.Tiles;

import org.osmdroid.tileprovider.tilesource.XYTileSource;

/**
 * OpenSeaMap sea marks, a transparent overlay in {z}/{x}/{y}.png.
 */
public class OpenSeaMapSource extends XYTileSource {
    public OpenSeaMapSource() {
        super("OpenSeaMapSeamark", 0, 18, 256, ".png", new String[]{
                "https://tiles.openseamap.org/seamark/"},
                "© OpenSeaMap contributors");
    }
}
