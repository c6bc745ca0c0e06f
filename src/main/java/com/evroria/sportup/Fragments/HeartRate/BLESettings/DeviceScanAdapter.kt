/*
 * Shows Bluetooth devices found during a scan as list rows and passes a tapped device to an
 * optional callback. Scan results enter through addDevice, which appends to the devices list and
 * notifies the adapter. Binding reads that same list by position and shows the device name when it
 * is readable, or the address otherwise.
 */
package com.evroria.sportup.Fragments.HeartRate.BLESettings

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.Log
import com.evroria.sportup.databinding.RowBleDeviceBinding
import java.util.ArrayList
import java.util.function.Consumer

class DeviceScanAdapter(private val callback: Consumer<BluetoothDevice>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for the rows, kept in insertion order; the positions passed to bind index
     * straight into it.
     */
    val devices: MutableList<BluetoothDevice> = ArrayList<BluetoothDevice>()

    fun addDevice(device: BluetoothDevice) {
        // A device already in the list by equals is skipped, so repeated scan reports of one
        // device give a single row.
        if (!devices.contains(device)) {
            this.devices.add(device)
            Log.I("BLE: add device->" + device.getAddress())
            // itemCount is read after the add, so it points at the new last row: with three
            // devices already listed, the new row is at index 3.
            notifyItemInserted(itemCount - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeviceViewHolder(
            RowBleDeviceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DeviceViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder made for one position is only rebound to
        // that same position.
        return position
    }

    inner class DeviceViewHolder(private val binding: RowBleDeviceBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(position: Int) {
            val device = this@DeviceScanAdapter.devices.get(position)


            // From Android 12, reading a device name needs BLUETOOTH_CONNECT; without it neither
            // text view is set here, and the row keeps its inflated content.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                    SportUpApplication.getAppContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (device.getName() != null) {
                    binding.deviceName.setText(device.getName())
                    binding.deviceAddress.setVisibility(View.GONE)
                    binding.deviceName.setVisibility(View.VISIBLE)
                } else {
                    binding.deviceAddress.setVisibility(View.VISIBLE)
                    binding.deviceName.setVisibility(View.GONE)
                    binding.deviceAddress.setText(device.getAddress())
                }
            }

            // The listener captures the device bound here, so a tap reports that device even if
            // more devices are added later.
            binding.getRoot().setOnClickListener(View.OnClickListener { v: View? ->
                if (callback != null) {
                    callback.accept(device)
                }
            })
        }
    }
}
