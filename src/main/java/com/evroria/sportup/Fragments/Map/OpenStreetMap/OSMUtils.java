/*
 * Sets osmdroid's global configuration: the user agent, a base folder "osmdroid" under the app
 * cache directory, and a tile cache in its "tile" subfolder, then logs the path. Any exception is
 * logged rather than thrown, leaving the default settings in place.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap;

import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.Log;

import java.io.File;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;

public class OSMUtils {
    public static void initCache() {
        try {
            IConfigurationProvider config = Configuration.getInstance();
            config.setUserAgentValue("com.evroria.sportup");
            File basePath = new File(SportUpApplication.getAppContext().getCacheDir().getAbsolutePath(), "osmdroid");
            config.setOsmdroidBasePath(basePath);
            File tileCache = new File(config.getOsmdroidBasePath().getAbsolutePath(), "tile");
            config.setOsmdroidTileCache(tileCache);
            Log.I("OSMDroid->CachePath:" + Configuration.getInstance().getOsmdroidTileCache().getAbsolutePath());
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }
}
