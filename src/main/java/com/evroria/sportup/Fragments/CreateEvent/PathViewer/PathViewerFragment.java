/*
 * Lets the user build a route on an embedded map and returns it through a callback. Map taps
 * append points to the shared pathWay list. A GPX file picked through the system chooser replaces
 * that list, and a chosen history session clears and refills it from stored points. Each change
 * goes through drawPathway, which redraws the line and refreshes the distance text and the OK
 * button; imported routes also run calculatePathArea to set up zoom. OK passes the list to the
 * callback, while cancel and the system back press pass null.
 */
package com.evroria.sportup.Fragments.CreateEvent.PathViewer;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.History.FragmentHistories;
import com.evroria.sportup.Fragments.History.GPX.GpxReader;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.MapsFragment;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.Utils.FragmentWidget2;
import com.evroria.sportup.Utils.MessageUtils;
import com.evroria.sportup.databinding.FragmentPathViewerBinding;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.osmdroid.util.GeoPoint;

public class PathViewerFragment extends Fragment {

    /**
     * Point count at which non-premium users get a premium offer instead of a new point: with 50
     * points in the list, the 51st tap opens the dialog.
     */
    private final int FREE_POINTS = 50;

    /**
     * Receives the finished route, or null on cancel or back; the OK and cancel handlers call it
     * directly, so it has to be set before the view is used.
     */
    private @Nullable Consumer<List<GeoPoint>> callback;

    private FragmentPathViewerBinding mBinding;

    /**
     * Embedded map created with the fragment and given a no-op callback; its map and
     * friendLocationDrawer members are used by the handlers below.
     */
    private final MapsFragment mapFragment = new MapsFragment( (currentMaps) -> {} );

    private ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Current route, shared by every handler: the GPX import replaces the list object, while the
     * history import clears and refills the same object, so a list obtained from getPathWay keeps
     * tracking edits only until a GPX import.
     */
    private List<GeoPoint> pathWay = new ArrayList<>();
    /**
     * Cached by drawPathway from the map's computed path length.
     */
    private float distance;

    public void setCallback( Consumer<List<GeoPoint>> callback ){
        this.callback = callback;
    }

    public List<GeoPoint> getPathWay(){
        return pathWay;
    }

    public float getDistance(){ return distance; }

    @Override
    public void onResume() {
        super.onResume();

        // Bound to this fragment's lifecycle; while active it consumes the back press and, if a
        // caller is listening, reports null just like the cancel button.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if( callback != null ){
                    Analytics.send( "clicked_func_set_pathway_canceled" );
                    callback.accept(null);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = FragmentPathViewerBinding.inflate(getLayoutInflater());

        // Map click handling is wired inside replace's completion callback, once the child map
        // fragment is in place.
        FragmentUtils.replace( getChildFragmentManager(), R.id.mapFrame, mapFragment, () -> {
            mapFragment.setVisibleTargetButton( View.GONE );

            mapFragment.map.setClickGeoPoint((geoPoint) -> {
                // Premium users are never limited; others at the limit get a purchase offer, and
                // the point is added only through checkPremiumAndExecute.
                if( !StoreInfo.isPremium() && pathWay.size() >= FREE_POINTS) {
                    Context context = mBinding.getRoot().getContext();

                    new AppDialogBuilder(context)
                            .setTitle( context.getString(R.string.message_warning) )
                            .setMessage(context.getString(R.string.message_route_editor_offer_to_buy_premium))
                            .setIcon(R.drawable.ic_premium)
                            .setPositiveButton(context.getString(R.string.button_yes),
                                    (dialogInterface, i2) -> {
                                        Analytics.send("clicked_premium_route_editor");

                                        PremiumChecker.checkPremiumAndExecute(
                                                SportUpApplication.getAppContext().getString(R.string.description_get_premium_route_editor),
                                                () -> pathWay.add(geoPoint));
                                        dialogInterface.dismiss();
                                    })
                            .setOnCancelListener(DialogInterface::dismiss)
                            .setNegativeButton(context.getString(R.string.button_cancel),
                                    (dialogInterface, i2) -> {
                                        dialogInterface.cancel();
                                    })
                            .show();
                }else{
                    // The analytics event is sent only for the first point of a route.
                    if( pathWay.isEmpty() ){
                        Analytics.send( "clicked_func_set_route_from_history" );
                    }

                    pathWay.add(geoPoint);
                }

                drawPathway();
            });
        });

        // Registered during onCreateView, since activity-result launchers must be registered
        // before the fragment reaches STARTED; the result is used only when it is OK and carries a
        // URI.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    if( result.getResultCode() == RESULT_OK &&
                            result.getData() != null &&
                            result.getData().getData() != null){
                        try {
                            Uri uri = result.getData().getData();
                            InputStream inputStream = getContext().getContentResolver().openInputStream( uri );
                            // A null or empty parse result leaves the current route untouched.
                            List<GeoPoint> pathway = GpxReader.readAndCompress( inputStream );

                            if( pathway != null && !pathway.isEmpty() ){
                                pathWay = pathway;

                                drawPathway();
                                calculatePathArea();
                            }
                        } catch (Exception e ) {
                            DebugUtils.logException(e);

                            MessageUtils.showSnackBar(SportUpApplication.getAppContext().getString(R.string.message_gpx_file_import_failed));
                        }
                    }
                });

        mBinding.openGpxFile.setOnClickListener( (view) -> {
            if( activityResultLauncher != null ) {
                Context context = mBinding.getRoot().getContext();

                new AppDialogBuilder(context)
                        .setTitle( context.getString(R.string.message_warning) )
                        .setMessage( context.getString(R.string.question_set_pathway) )
                        .setIcon( R.drawable.ic_pathway )
                        .setPositiveButton(context.getString(R.string.button_yes),
                                (dialogInterface, i2) -> {
                            dialogInterface.dismiss();

                            Analytics.send( "clicked_func_set_route_from_gpx" );

                            if( activityResultLauncher != null ) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                // Any MIME type is accepted; the content is checked only when
                                // GpxReader parses it.
                                intent.setType("*/*");

                                Intent chooserIntent = Intent.createChooser(intent, "Choose a file");
                                activityResultLauncher.launch(chooserIntent);
                            }
                        })
                        .setOnCancelListener(DialogInterface::dismiss)
                        .setNegativeButton(context.getString(R.string.button_cancel),
                                (dialogInterface, i2) -> {
                            dialogInterface.cancel();
                        })
                        .show();
            }
        });

        mBinding.getHistory.setOnClickListener( (view) -> {
            Analytics.send( "clicked_func_set_route_from_history" );

            FragmentActivity activity = getActivity();
            if( activity != null) {
                FragmentHistories historysFragment = new FragmentHistories();
                RelativeLayout layout = mBinding.getRoot();
                // The history list is shown as an overlay on this layout; picking an entry removes
                // the overlay and then loads that session's stored points.
                FragmentWidget2 widget = new FragmentWidget2(layout, historysFragment, null);
                historysFragment.setCallback((historyCmd -> widget.remove(() -> {
                    List<EventCurrentData> data = DbAdapter.readClientData(historyCmd.getUuid());
                    // A missing or empty session leaves the route unchanged; stored points without
                    // a location are skipped.
                    if( data != null && !data.isEmpty() ){
                        pathWay.clear();
                        for( EventCurrentData point : data ){
                            if( point.getGeoPoint() != null ){
                                pathWay.add(point.getGeoPoint());
                            }
                        }

                        drawPathway();
                        calculatePathArea();
                    }
                }) ));
            }
        } );

        mBinding.backArrow.setOnClickListener( (view) -> {
            if( pathWay != null && !pathWay.isEmpty() ){
                // Undo drops the last point, whether it was tapped or imported.
                pathWay.remove( pathWay.size() - 1 );

                drawPathway();
            }
        } );

        mBinding.export.setOnClickListener( (view) -> {
            if( pathWay != null && !pathWay.isEmpty() &&
                    getActivity() != null ) {
                // Writes the current route through RouteExporter under the fixed name path.gpx.
                RouteExporter.exportGpx(getActivity(),"path.gpx", pathWay);
            }
        } );

        mBinding.ok.setOnClickListener((view) -> {
            Analytics.send( "clicked_func_set_route_from_editor" );
            callback.accept(pathWay);
        });

        mBinding.cancel.setOnClickListener((view) -> {
            Analytics.send( "clicked_func_set_pathway_canceled" );
            callback.accept(null);
        });

        // Makes the button bar clickable so taps on its empty area are consumed rather than
        // reaching the views beneath it.
        mBinding.layoutForButtons.setOnClickListener(v -> {});

        return mBinding.getRoot();
    }

    /**
     * Clears the map and friend markers before setting the route, so only the current path is
     * drawn. The distance is then read back from the map and shown with the user's locale as the
     * converted value followed by the unit name in parentheses. OK is enabled on every redraw,
     * including when undo has emptied the list.
     */
    private void drawPathway(){
        mapFragment.map.clear();
        mapFragment.friendLocationDrawer.clear();
        mapFragment.map.setPathway(pathWay);

        distance = (float)mapFragment.map.getPathDistance();

        String distanceText = String.format( InMemoryDataHolder.settings.getLocale(), "%s(%s)",
                UnitConverter.convertDistanceToString(distance),
                UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
        mBinding.distance.setText( distanceText );

        mBinding.ok.setEnabled(true);
        mBinding.ok.setTextColor(SportUpApplication.getAppContext().getColor(R.color.color_text_transparent_button));
    }

    /**
     * Posted to the root view's queue so it runs after the current handler finishes. Every route
     * point is fed to the map area's computeArea, and auto zoom is turned on afterward.
     */
    private void calculatePathArea(){
        mBinding.getRoot().post( () -> {
            for( GeoPoint point : pathWay ){
                mapFragment.map.getMapArea().computeArea( point );
            }
            mapFragment.map.setAutoZoom(true);
        });
    }
}
