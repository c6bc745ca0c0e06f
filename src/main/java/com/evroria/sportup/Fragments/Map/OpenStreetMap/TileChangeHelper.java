/*
 * Keeps the fixed list of map tile sources and the shared CurrentMaps selection, and shows a popup
 * menu for changing it. Each source's list index doubles as its menu item id, so get(int) maps a
 * clicked item back to its source. Base sources replace currentMaps.mainMap. Sources flagged
 * isAdditional are toggled in and out of currentMaps.addedMaps by key. After every change the
 * caller's Runnable runs so it can apply the new selection.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.evroria.sportup.Fragments.Map.Tiles.CartoTileSource;
import com.evroria.sportup.Fragments.Map.Tiles.ErsiTileSource;
import com.evroria.sportup.Fragments.Map.Tiles.GoogleTileSource;
import com.evroria.sportup.Fragments.Map.Tiles.MapBoxTileSource;
import com.evroria.sportup.Fragments.Map.Tiles.OpenSeaMapSource;
import com.evroria.sportup.Fragments.Map.Tiles.OpenSnowTileSource;
import com.evroria.sportup.Fragments.Map.Tiles.YandexTileSource;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;

import java.util.Arrays;
import java.util.List;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;

public class TileChangeHelper {

    /**
     * Order matters: an entry's index is its menu item id, and index 0 is the default main map and
     * the fallback of get(int). The first six entries carry idLogo and idColor; the two additional
     * overlays set neither.
     */
    private static final List<TileSource> sources = Arrays.asList(
            TileSource.builder()
                    .key("osm").title(SportUpApplication.getAppContext().getString(R.string.button_osm))
                    .source(TileSourceFactory.MAPNIK).idTileLogo(R.drawable.logo_openstreetmap).idLogo(R.drawable.logo_dark).idColor(R.color.dark_gray)
                    .build(),
            TileSource.builder()
                    .key("mapbox").title(SportUpApplication.getAppContext().getString(R.string.button_mapbox))
                    .source(new MapBoxTileSource()).idTileLogo(R.drawable.logo_mapbox).idLogo(R.drawable.logo_light).idColor(R.color.material_white)
                    .build(),
            TileSource.builder()
                    .key("yandex_map").title(SportUpApplication.getAppContext().getString(R.string.button_yandex_map))
                    .source(new YandexTileSource()).idTileLogo(R.drawable.logo_yandex_map).idLogo(R.drawable.logo_dark).idColor(R.color.dark_gray)
                    .build(),
            TileSource.builder()
                    .key("map_google").title(SportUpApplication.getAppContext().getString(R.string.button_google_map))
                    .source(new GoogleTileSource()).idTileLogo(R.drawable.logo_google_maps).idLogo(R.drawable.logo_light).idColor(R.color.material_white)
                    .build(),
            TileSource.builder()
                    .key("cartodp").title(SportUpApplication.getAppContext().getString(R.string.button_carto))
                    .source(new CartoTileSource()).idTileLogo(R.drawable.logo_cartodb).idLogo(R.drawable.logo_dark).idColor(R.color.dark_gray)
                    .build(),
            TileSource.builder()
                    .key("ersi").title(SportUpApplication.getAppContext().getString(R.string.button_ersi))
                    .source(new ErsiTileSource()).idTileLogo(R.drawable.logo_ersi).idLogo(R.drawable.logo_light).idColor(R.color.material_white)
                    .build(),
            TileSource.builder()
                    .key("ski_map").title(SportUpApplication.getAppContext().getString(R.string.button_open_ski_map))
                    .source(new OpenSnowTileSource()).idTileLogo(R.drawable.logo_snow).isAdditional(true)
                    .build(),
            TileSource.builder()
                    .key("sea_map").title(SportUpApplication.getAppContext().getString(R.string.button_open_sea_map))
                    .source(new OpenSeaMapSource()).idTileLogo(R.drawable.logo_seamap).isAdditional(true)
                    .build()

    );

    /**
     * Static, so one selection is shared by every user of this class; it starts with the first
     * list entry as the main map and no overlays.
     */
    public static final CurrentMaps currentMaps = new CurrentMaps(sources.get(0));

    public static final int ZOOM_MAX_LEVEL = 18;

    public static TileSource get(int id) {
        // Ids at or beyond the list size fall back to the first source, so get(8) returns the
        // "osm" entry. A negative id reaches List.get and throws.
        if (id < sources.size()) {
            return sources.get(id);
        }
        return sources.get(0);

    }

    /**
     * Linear search by key. An unknown key, or a null one (equals returns false), yields null, so
     * callers must check.
     */
    public static TileSource get(String key) {
        for (TileSource tileSource : sources) {
            if (tileSource.key.equals(key)) {
                return tileSource;
            }
        }

        return null;
    }

    public static void showPopupMenu(View view, Runnable consumer) {
        try {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
            popupMenu.setForceShowIcon(true);
            for (int i = 0; i < sources.size(); i++) {
                // Items are added with group 0, id i and equal order, so they keep insertion order
                // and getItem(i) below finds the item just added.
                popupMenu.getMenu().add(0, i, 0, sources.get(i).title);
                if (sources.get(i).idTileLogo != null) {
                    popupMenu.getMenu().getItem(i).setIcon(sources.get(i).idTileLogo);
                }
                // Additional maps are overlays that can be toggled on top of the main map
                if (sources.get(i).isAdditional != null && sources.get(i).isAdditional) {
                    popupMenu.getMenu().getItem(i).setCheckable(true);
                    // The check mark shows whether the overlay's key is in addedMaps when the menu
                    // is built.
                    if (currentMaps.addedMaps.get(sources.get(i).key) != null) {
                        popupMenu.getMenu().getItem(i).setChecked(true);
                    }
                }
            }

            popupMenu.setOnMenuItemClickListener(item -> {
                // The item id is the list index set when the menu was built.
                TileSource tileSource = get(item.getItemId());
                if (tileSource.isAdditional != null && tileSource.isAdditional) {
                    // isChecked still holds the state from before this click, so the code flips
                    // the check mark itself and updates addedMaps to match.
                    if (item.isChecked()) {
                        currentMaps.addedMaps.remove(tileSource.key);
                        item.setChecked(false);
                    } else {
                        currentMaps.addedMaps.put(tileSource.key, tileSource);
                        item.setChecked(true);
                    }
                    consumer.run();
                    return false;
                }
                // Choosing a base map replaces only mainMap; overlays in addedMaps stay active.
                currentMaps.mainMap = tileSource;
                consumer.run();
                return true;
            });

            popupMenu.show();
        } catch (Exception e) {
            // Any failure while building or showing the menu is logged, and no menu appears.
            DebugUtils.logException(e);
        }

    }


}
