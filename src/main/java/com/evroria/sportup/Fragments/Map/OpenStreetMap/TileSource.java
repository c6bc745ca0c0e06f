/*
 * Plain data for one selectable map tile source. Lombok's @Builder generates the builder that
 * fills it, and fields left unset stay null.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap;

import org.osmdroid.tileprovider.tilesource.ITileSource;

import lombok.Builder;

@Builder
public class TileSource {
    public String title;
    public String key;
    public ITileSource source;
    public Integer idTileLogo;
    public Integer idLogo;
    public Integer idColor;
    public Boolean isPremium;
    public Boolean isAdditional;
    public Boolean isEnable;
}
