/*
 * Satellite layer for zoom 0 to 19 with 256-pixel tiles, whose tile URL is built here instead of
 * by the default pattern.
 */
package com.evroria.sportup.Fragments.Map.Tiles;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Esri world imagery (satellite). Its tile path is {z}/{y}/{x}, row before column.
 */
public class ErsiTileSource extends OnlineTileSourceBase {
    public ErsiTileSource() {
        super("EsriWorldImagery", 0, 19, 256, ".jpg", new String[]{
                "https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/"},
                "© Esri");
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // No file extension is appended. Zoom 5, x 10 and y 12 give the base URL plus 5/12/10.
        return getBaseUrl() + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex);
    }
}
