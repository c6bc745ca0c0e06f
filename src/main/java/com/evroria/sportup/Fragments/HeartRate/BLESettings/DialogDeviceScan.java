/*
 * Dialog for choosing a Bluetooth LE device. When BLE is supported and location is enabled, it
 * lists bonded devices and starts a scan that appends found devices. When the user taps a device,
 * it connects to that device and drops any existing connection first. If either check fails, the
 * dialog shows a message and disconnects the current device instead. Scanning is stopped on pause,
 * on cancel and on selection.
 */
package com.evroria.sportup.Fragments.HeartRate.BLESettings;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evroria.sportup.Fragments.HeartRate.BLE.BluetoothLeManager;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.GpsLocationManager;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.databinding.DialogDeviceScanBinding;

public class DialogDeviceScan extends DialogFragment {

    private DialogDeviceScanBinding mBinding;

    private DeviceScanAdapter adapter;

    @Override
    public void onPause() {
        super.onPause();

        BluetoothLeManager.stopScan();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding is built here because the content view is handed to the AppDialogBuilder
        // rather than returned from onCreateView.
        mBinding = DialogDeviceScanBinding.inflate(getLayoutInflater());

        AppDialogBuilder dialog = new AppDialogBuilder( mBinding.getRoot().getContext() );
        dialog.setIcon( R.drawable.ic_baseline_bluetooth_24 )
                .setTitle(R.string.title_device_selection)
                .setView( mBinding.getRoot() )
                .setNegativeButton(SportUpApplication.getAppContext().getText(R.string.button_cancel),
                        (dialogInterface, i) -> {
                            // Cancel stops scanning and also disconnects whatever device is
                            // currently connected.
                            BluetoothLeManager.stopScan();
                            dismiss();

                            BluetoothLeManager.disconnectDevice();
                        });

        if( BluetoothLeManager.isSupported() ) {
            // Scanning and the device list are set up only when location is enabled; otherwise the
            // GPS-disabled message is shown.
            if( GpsLocationManager.isEnabled() ){

                adapter = new DeviceScanAdapter((device) -> {
                    Log.I("BLE: device selected - >" + device );

                    BluetoothLeManager.stopScan();
                    dismiss();

                    // An existing connection is closed before connecting to the selected address,
                    // so the manager holds one device at a time.
                    if( BluetoothLeManager.device != null ){
                        BluetoothLeManager.disconnectDevice();
                    }

                    BluetoothLeManager.connectToDevice( device.getAddress() );
                });
                mBinding.rvDevices.setLayoutManager(new LinearLayoutManager( mBinding.rvDevices.getContext() ));
                mBinding.rvDevices.setAdapter(adapter);

                DividerItemDecoration itemDecoration = new DividerItemDecoration(
                        mBinding.rvDevices.getContext(),
                        DividerItemDecoration.VERTICAL);

                mBinding.rvDevices.addItemDecoration(itemDecoration);

                // From Android 12 (API S) reading bonded devices needs the BLUETOOTH_CONNECT
                // runtime permission; on older versions they are always listed, and without the
                // permission the list starts empty.
                if( Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(SportUpApplication.getAppContext(),
                        android.Manifest.permission.BLUETOOTH_CONNECT)
                        == PackageManager.PERMISSION_GRANTED ) {
                    adapter.getDevices().addAll(BluetoothLeManager.getBondedDevices());
                }

                BluetoothLeManager.startScan((device) -> {
                    // Each scan result is posted to the view's thread before touching the adapter,
                    // so updates happen on the UI thread.
                    mBinding.getRoot().post( () -> adapter.addDevice(device) );
                });
            }
            else{
                mBinding.tvMessage.setText( SportUpApplication.getAppContext().getText(R.string.message_gps_disabled) );

                BluetoothLeManager.disconnectDevice();
            }
        }
        else{
            mBinding.tvMessage.setText( SportUpApplication.getAppContext().getText(R.string.message_bluetooth_disabled) );

            BluetoothLeManager.disconnectDevice();
        }

        return dialog.create();
    }
}
