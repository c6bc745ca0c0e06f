package com.evroria.sportup.Fragments.Map.Tiles;

import com.evroria.sportup.SportUpApplication;

/**
 * osmdroid's Mapbox source; the map id and access token come from the manifest meta-data
 * MAPBOX_MAPID and MAPBOX_ACCESS_TOKEN.
 */
public class MapBoxTileSource extends org.osmdroid.tileprovider.tilesource.MapBoxTileSource {
    public MapBoxTileSource() {
        super(SportUpApplication.getAppContext());
    }
}
