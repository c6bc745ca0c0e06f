/*
 * Holds the chosen main map and a set of added maps, and stores them in shared preferences by
 * their TileSource keys. The constructor reads them back straight away, save writes them, and
 * setAnalytics reports each key.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Utils.DebugUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CurrentMaps {
    public TileSource mainMap;
    /**
     * Keyed by each TileSource's own key, as read fills it.
     */
    public Map<String,TileSource> addedMaps = new HashMap<>();

    private static final String PREFS_KEY_MAIN_MAP_TYPE = "main_map_type";
    private static final String PREFS_KEY_ADDED_MAPS_TYPE = "added_maps_type";

    public CurrentMaps(TileSource defaultMap){
        read(defaultMap);
    }

    public void save(){
        // The main key and the added keys are written by two separate apply calls.
        InMemoryDataHolder.prefs.edit().putString(PREFS_KEY_MAIN_MAP_TYPE,mainMap.key).apply();
        Set<String> addedMapKeys = new HashSet<>();
        for(Map.Entry<String, TileSource> addedMap: addedMaps.entrySet()){
            addedMapKeys.add(addedMap.getValue().key);
        }
        InMemoryDataHolder.prefs.edit().putStringSet(PREFS_KEY_ADDED_MAPS_TYPE,addedMapKeys).apply();
    }

    public void read(TileSource defaultMap){
        // A missing preference falls back to the default key. A stored key that TileChangeHelper
        // no longer resolves leaves null, so defaultMap is used.
        mainMap = TileChangeHelper.get(InMemoryDataHolder.prefs.getString(PREFS_KEY_MAIN_MAP_TYPE,defaultMap.key));
        if(mainMap==null) mainMap = defaultMap;
        // This local shadows the field, so the field is reached through this.
        Set<String> addedMaps=InMemoryDataHolder.prefs.getStringSet(PREFS_KEY_ADDED_MAPS_TYPE, new HashSet<>());
        this.addedMaps.clear();
        addedMaps.forEach(addedMapKey -> {
            // Keys that no longer resolve are dropped, and the next save removes them.
            if(TileChangeHelper.get(addedMapKey)!=null)
                this.addedMaps.put(addedMapKey,TileChangeHelper.get(addedMapKey));
        });
    }

    public void setAnalytics(){
        try{
            // The main key is sent first. An exception stops the remaining sends and is logged.
            Analytics.send(mainMap.key);
            for(Map.Entry<String, TileSource> addedMap: addedMaps.entrySet())
            Analytics.send(addedMap.getValue().key);

        } catch (Exception exception){
            DebugUtils.logException(exception);
        }
    }
}
