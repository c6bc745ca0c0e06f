/*
 * Manages one Bluetooth Low Energy heart-rate sensor for the whole app. It holds the runtime
 * permission list, scans for advertising devices, connects a GATT client to a chosen or remembered
 * address, and pushes connection state, heart rate and battery level to HeartRateObserver. A
 * connection runs as a chain of callbacks: connectGatt leads to onConnectionStateChange, which
 * starts service discovery, which enables measurement notifications, whose descriptor write
 * triggers a control-point write. Each later measurement also requests a battery read. The last
 * address and name are kept in shared preferences so the adapter-state receiver can reconnect when
 * Bluetooth comes back on, and device, mGatt and scanCallback are singleton fields shared by every
 * entry point.
 */
package com.evroria.sportup.Fragments.HeartRate.BLE

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences.Editor
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.ActivityCompat
import androidx.core.util.Consumer
import com.evroria.sportup.Fragments.HeartRate.BLESettings.DialogDeviceScan
import com.evroria.sportup.Fragments.HeartRate.HeartRateObserver
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.MainActivity
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.Log
import com.evroria.sportup.Utils.MessageUtils
import java.util.ArrayList
import pub.devrel.easypermissions.EasyPermissions

object BluetoothLeManager {
    /**
     * Shared-preference keys for the remembered sensor: the address drives reconnection, and the
     * name is a fallback when the live device reports none.
     */
    private const val PREF_KEY_BLE_ADDRESS = "ble_address"
    private const val PREF_KEY_BLE_DEVICE_NAME = "ble_device"
   /**
    * Request code passed to EasyPermissions when getConnectDialogWithPermissions asks for perms.
    */
   const val PERMISSION_REQUEST_CODE_BLUETOOTH = 4000
   // Custom status codes passed to HeartRateObserver when the adapter is switched on or off
   const val STATE_BLUETOOTH_TURNED_ON=921112263
   const val STATE_BLUETOOTH_TURNED_OFF=921112260
   /**
    * Permissions checked before connecting or showing the scan dialog; filled once in init
    * according to the running API level.
    */
   @JvmField
   var perms: Array<String>
    init {
        // From API 31 (S), scanning and connecting need the runtime BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT grants, so they join the list; older levels ask for coarse location
        // instead.
        perms = if (SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }
    /**
     * Resolved once, on first use; null where the system has no Bluetooth service, so the adapter
     * and scanner below are null there too.
     */
    private val bluetoothManager: BluetoothManager? by lazy {
        SportUpApplication.getAppContext().getSystemService(BluetoothManager::class.java)
    }
    private val mBluetoothAdapter: BluetoothAdapter? by lazy { bluetoothManager?.adapter }

    /**
     * Cached after its first access, so later calls reuse whatever the adapter returned at that
     * moment.
     */
    private val bluetoothLeScanner: BluetoothLeScanner? by lazy { mBluetoothAdapter?.bluetoothLeScanner }
    /**
     * Sensor of the current or last connection attempt; set in connectToDevice and read by the
     * name lookup, the disconnect code and the GATT callbacks.
     */
    @JvmField
    var device: BluetoothDevice? = null
    /**
     * Callback of the running scan; stopScan must pass this same instance to stop it, so startScan
     * replaces it and stopScan clears it.
     */
    private var scanCallback: ScanCallback? = null
    /**
     * Open GATT client, or null when there is none; disconnectDevice closes and clears it.
     */
    private var mGatt: BluetoothGatt? = null
    /**
     * Keeps the receiver from being registered twice and from being unregistered when it is not
     * registered, which would throw.
     */
    private var isReceiverRegistered:Boolean = false

    private fun registerReceiver(){
       if(!isReceiverRegistered){
           SportUpApplication.getAppContext().registerReceiver(
               bluetoothStateReceiver,
               IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
           )
           isReceiverRegistered = true
       }
    }
    private fun unregisterReceiver(){
        if(isReceiverRegistered){
            SportUpApplication.getAppContext().unregisterReceiver(bluetoothStateReceiver)
            isReceiverRegistered = false
        }
    }

    @JvmStatic
    fun startBluetoothMonitoring() {
        // Only starts listening for adapter on/off changes; a connection begins once the adapter
        // reports STATE_ON or connectLastDevice is called.
        registerReceiver()
    }

    @JvmStatic
    fun stopBluetoothMonitoring() {
        // Closes any connection, stops listening for adapter changes and reports the disconnected
        // state, so the observer does not keep a stale status.
        disconnectDevice()
        unregisterReceiver()
        HeartRateObserver.updateBleStatus(BluetoothProfile.STATE_DISCONNECTED)
    }

    @JvmStatic
    fun getBondedDevices():Set<BluetoothDevice>{
        // Returns the paired devices, or an empty set when there is no Bluetooth adapter.
        return if(mBluetoothAdapter!=null) mBluetoothAdapter!!.bondedDevices!! else emptySet()
    }

    @JvmStatic
    fun getNameDevice():String?{
        // Prefers the live name. When the sensor reports none, the stored name is used only if
        // this device's address equals the remembered one, so another sensor's name is never
        // shown.
        if(device!=null) {
          return  if (device!!.name != null)  device!!.name
          else if (device!!.address == readAddressDeviceFromPrefs()) readDeviceNameFromPrefs()
          else null
        }
        return null
    }
    @JvmStatic
    fun connectLastDevice() {
        // Nothing happens when no address was ever stored. With an address and Bluetooth usable, a
        // connection starts; otherwise the user sees a message and the observer gets
        // STATE_BLUETOOTH_TURNED_OFF.
        val address = readAddressDeviceFromPrefs()
        if (address != null) {
            if (isSupported()) {
                connectToDevice(address)
                HeartRateObserver.updateBleStatus(BluetoothProfile.STATE_CONNECTING)
            }else{
                MessageUtils.showSnackBar(SportUpApplication.getAppContext().getString(R.string.message_bluetooth_disabled))
                HeartRateObserver.updateBleStatus(STATE_BLUETOOTH_TURNED_OFF)
            }
        }
    }

    @JvmStatic
    fun connectToDevice(address: String?):Boolean {
        try {
            // Returns true only once connectGatt has been issued. Missing permissions disconnect
            // and return false, as do a missing adapter or address and any exception, which is
            // logged.
            if (EasyPermissions.hasPermissions(SportUpApplication.getAppContext(), *perms)) {
                Log.I("BLE: connect device:$address")
                // The address is stored before the null checks, so even a failed attempt becomes
                // the remembered device; a null address removes the key, since putString with null
                // acts as remove.
                writeAddressDeviceToPrefs(address)
                if (mBluetoothAdapter == null || address == null) {
                    Log.I("BLE: Service->No  adapter or no address")
                    return false
                }
                // getRemoteDevice throws for a malformed address; that lands in the catch below
                // and the method returns false.
                device = mBluetoothAdapter!!.getRemoteDevice(address)
                if (device == null) {
                    Log.I("BLE: Service->Device not found.  Unable to connect.")
                    return false
                }
                writeDeviceNameToPrefs(device!!.name)
                // autoConnect is true, so the system keeps waiting for the sensor and connects
                // when it comes into range rather than failing after a short timeout.
                mGatt = device!!.connectGatt(
                    SportUpApplication.getAppContext(),
                    true,
                    gattClientCallback
                )
                Log.I("BLE: Service->Connecting to selected device")
                HeartRateObserver.updateBleStatus(BluetoothProfile.STATE_CONNECTING)
                return true
            }else{
                disconnectDevice()
            }
        }catch (ex:Exception){
            DebugUtils.logException(ex)
        }

        return false
    }
    @JvmStatic
    fun disconnectDevice() {
        disconnectGattServer()
        mGatt = null
    }

    @JvmStatic
    fun getConnectDialogWithPermissions() {
        try {
            when {
                // With every permission granted the scan dialog opens; otherwise the user is asked
                // for the permissions under PERMISSION_REQUEST_CODE_BLUETOOTH.
                EasyPermissions.hasPermissions(SportUpApplication.getAppContext(), *perms) ->
                    DialogDeviceScan().show(MainActivity.getInstance().supportFragmentManager, "ble_scan")
                else -> EasyPermissions.requestPermissions(MainActivity.getInstance() as Activity,
                    SportUpApplication.getAppContext().getString(R.string.rationale_bluetooth),PERMISSION_REQUEST_CODE_BLUETOOTH, *perms);
            }
        }catch (ex:Exception){
            DebugUtils.logException(ex)
        }

    }

    @JvmStatic
    fun startScan(consumer: Consumer<BluetoothDevice>) {
        Log.I("BLE: start scan")
        // Each advertisement is handed to consumer as it arrives. With CALLBACK_TYPE_ALL_MATCHES
        // and no filters, the same device can be delivered many times, so the consumer must
        // tolerate duplicates.
        scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                if (result != null) {
                    val device = result.device
                    consumer.accept(device)
                }
            }
        }
        if(bluetoothLeScanner!=null){
            // Low-latency mode and a zero report delay deliver results at once instead of batching
            // them.
            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
                .setReportDelay(0L)
                .build()
            // Below API 31 there is no scan permission to check; on later levels the scan does not
            // start without BLUETOOTH_SCAN, and nothing reports that.
            if (SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                    SportUpApplication.getAppContext(),
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                bluetoothLeScanner!!.startScan(ArrayList<ScanFilter>(), scanSettings, scanCallback)
                Log.I("BLE: started scanning.")
            }
        }else{
            // Without a scanner, the callback just created is dropped so no stale one is kept.
            stopScan()
        }
    }
    @JvmStatic
    fun stopScan() {
        Log.I("BLE: stop scan")
        // The scanner is asked to stop only while Bluetooth is usable; the callback is dropped
        // either way, so a later startScan begins fresh.
        if(isSupported() && bluetoothLeScanner != null ) bluetoothLeScanner!!.stopScan(scanCallback)
        scanCallback = null
    }

   private fun disconnectGattServer() {
        // Shows which sensor was disconnected, by name or by address when the name is empty, then
        // disconnects and closes the client to release it; disconnectDevice clears mGatt
        // afterwards.
        Log.I("BLE: disconnectGattServer()")
        if (mGatt != null) {
            if(!device!!.name.isNullOrEmpty()) MessageUtils.showSnackBar(
                String.format(InMemoryDataHolder.settings.locale,
                    SportUpApplication.getAppContext().getString(R.string.device_disconnected),
                    device!!.name
                )
            )
            else MessageUtils.showSnackBar(
                String.format(InMemoryDataHolder.settings.locale,
                    SportUpApplication.getAppContext().getString(R.string.device_disconnected),
                    device!!.address)
            )
            mGatt!!.disconnect()
            mGatt!!.close()
        }
    }
   /**
    * Receives GATT events on a binder thread, not the UI thread, and drives the chain from
    * connection to notifications.
    */
   private val gattClientCallback:BluetoothGattCallback = object :BluetoothGattCallback(){
        @SuppressLint("DiscouragedPrivateApi")
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            Log.I("BLE: onConnectionStateChange->Status:$status->newState:$newState -> gatt$gatt")
            // A GATT_FAILURE status disconnects and returns at once, so the observer is not sent
            // newState in that case.
            when (status) {
                BluetoothGatt.GATT_FAILURE -> {
                    Log.I("BLE: Connection failure, disconnected from server->BluetoothGatt.GATT_FAILURE")
                    disconnectDevice()
                    return
                }
                BluetoothGatt.GATT_SUCCESS->{
                    Log.I("BLE: onConnectionStateChange->GATT_SUCCESS(CONNECTION_PRIORITY_BALANCED)")
                    // On success, asks for high connection priority, which shortens the connection
                    // interval.
                    mGatt!!.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                }
                BluetoothGatt.CONNECTION_PRIORITY_HIGH ->{
                    Log.I("BLE: CONNECTION_PRIORITY_HIGH ")

                }
                BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER ->{
                    Log.I("BLE: onConnectionStateChange->CONNECTION_PRIORITY_LOW_POWER  ")
                }
                else -> {
                    // Any other status is taken as a failed connection: the client is torn down,
                    // but newState is still checked and reported below.
                    Log.I("BLE: onConnectionStateChange->Connection failure, disconnected from server")
                    disconnectDevice()
                }
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Service discovery starts only when no bonding is under way; during BOND_BONDING
                // nothing is started here.
                when(device!!.bondState){
                    BluetoothDevice.BOND_BONDED,BluetoothDevice.BOND_NONE -> {
                        Log.I("BLE: Bonding is BOND_BONDED / BOND_NONE")
                        Log.I("BLE: Attempting to start service discovery: " + gatt.discoverServices())
                    }
                    BluetoothDevice.BOND_BONDING -> Log.I("BLE: Bonding is BOND_BONDING. Waiting for bonding to complete")
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED)  {
                Log.I("BLE: Connection failure, disconnected from server->BluetoothProfile.STATE_DISCONNECTED")
                disconnectDevice()
            }
            // Every state that reaches this point, whether connected, connecting or disconnected,
            // is forwarded to the observer.
            HeartRateObserver.updateBleStatus(newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.I("BLE: Device service discovery unsuccessful, status $status")
                return
            }
            // On success, turns on heart-rate notifications; a failed discovery is only logged and
            // leaves the connection without notifications.
            gatt.getServices()
            setHeartRateNotification(gatt, true)
        }

        @SuppressLint("MissingPermission")
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            Log.I("BLE: onDescriptorWrite-> $descriptor")
            // Runs after the measurement descriptor write completes. Android allows one
            // outstanding GATT operation at a time, so the control-point write waits for this
            // callback. If the service has no control-point characteristic, the chain stops here.
            val characteristic = gatt.getService(GattAttributes.HEART_RATE_SERVICE_UUID)
                .getCharacteristic(GattAttributes.HEART_RATE_CONTROL_POINT_CHAR_UUID) ?: return
            // API 33 added writeCharacteristic taking the value directly; older levels set the
            // value on the object first.
            if (SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                characteristic.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                gatt.writeCharacteristic(characteristic)
            }else{
                gatt.setCharacteristicNotification(characteristic,true)
                gatt.writeCharacteristic(characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
            }
        }

        // On API 33 and later, read results arrive through this overload. A successful read, such
        // as the battery level requested by getBattery, goes to the shared parser.
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            super.onCharacteristicRead(gatt, characteristic, value, status)
            Log.I("BLE: onCharacteristicRead-> $characteristic")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                processingAttributesAndUpdateSubscribers(characteristic)
            }
        }

        // On API 33 and later, each notification from the measurement characteristic arrives here.
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            super.onCharacteristicChanged(gatt, characteristic, value)
            Log.I("BLE: onCharacteristicChanged-> $characteristic")
            processingAttributesAndUpdateSubscribers(characteristic)
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (SDK_INT < Build.VERSION_CODES.TIRAMISU && status == BluetoothGatt.GATT_SUCCESS) {
                Log.I("BLE: onCharacteristicRead-> $characteristic")
                processingAttributesAndUpdateSubscribers(characteristic)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Log.I("BLE: onCharacteristicChanged-> $characteristic")
                processingAttributesAndUpdateSubscribers(characteristic)
            }
        }

    }

    @SuppressLint("MissingPermission")
    fun setHeartRateNotification(gatt: BluetoothGatt, enabled: Boolean) {
        val heartRateService = mGatt!!.getService(GattAttributes.HEART_RATE_SERVICE_UUID)
        if (heartRateService == null) {
            // The snackbar is posted to the UI thread because this runs from a GATT callback.
            MainActivity.getInstance().runOnUiThread {
                MessageUtils.showSnackBar(
                    SportUpApplication.getAppContext().getString(R.string.message_device_not_supported)
                )
            }
            return
        }
        val heartRateMeasurement =
            heartRateService.getCharacteristic(GattAttributes.HEART_RATE_MEASUREMENT_CHAR_UUID)
        // setCharacteristicNotification only routes updates locally; the descriptor write below is
        // what tells the sensor to start sending them.
        gatt.setCharacteristicNotification(heartRateMeasurement, enabled)
        val descriptor =
            heartRateMeasurement.getDescriptor(GattAttributes.CLIENT_CHARACTERISTIC_CONFIG_UUID)
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        gatt.writeDescriptor(descriptor)
    }
   private fun processingAttributesAndUpdateSubscribers(characteristic: BluetoothGattCharacteristic) {
          // Bit 0 of the flags byte selects the value width. Bytes [0x00, 0x48] give a UINT8 rate
          // of 72; bytes [0x01, 0x2C, 0x01] give a little-endian UINT16 rate of 300.
          if (GattAttributes.HEART_RATE_MEASUREMENT_CHAR_UUID == characteristic.uuid) {
            // A missing flags byte is read as 0, which selects the UINT8 format.
            val flag = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) ?: 0
            val format = if (flag and 0x01 != 0) {
                Log.I("BLE: Heart rate format UINT16.")
                BluetoothGattCharacteristic.FORMAT_UINT16
            } else {
                Log.I("BLE: Heart rate format UINT8.")
                BluetoothGattCharacteristic.FORMAT_UINT8
            }
            val heartRate = characteristic.getIntValue(format, 1)
            Log.I("BLE: Received heart rate:$heartRate")
            heartRate?.let { HeartRateObserver.updateHeartRate(it) }
            // A battery read is requested after every heart-rate reading; its result comes back
            // through onCharacteristicRead into this method.
            getBattery()
        } else if (GattAttributes.BATTERY_LEVEL_UUID == characteristic.uuid) {
            val batteryLevel: Int? =  characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            // A battery level of zero is not forwarded to the observer.
            if (batteryLevel != 0) {
                Log.I("BLE: Received battery level:$batteryLevel")
                HeartRateObserver.updateBatteryVolume(batteryLevel!!)
            }
        }
    }
    @SuppressLint("MissingPermission")
    private fun getBattery() {
        // Returns quietly when the sensor has no battery service or no level characteristic.
        val batteryService: BluetoothGattService? = mGatt!!.getService(GattAttributes.BATTERY_SERVICE_UUID)
        if (batteryService == null) {
            Log.I("BLE: Battery service not found!")
            return
        }
        val batteryLevel: BluetoothGattCharacteristic? =  batteryService.getCharacteristic(GattAttributes.BATTERY_LEVEL_UUID)
        if (batteryLevel == null) {
            Log.I("BLE: Battery level not found!")
            return
        }
        // The result only says whether the read was queued; queuing can fail while another GATT
        // operation is still pending.
        val success: Boolean? =  mGatt!!.readCharacteristic(batteryLevel)
        Log.I("BLE: batteryLevel = $success")
    }
    private  fun writeAddressDeviceToPrefs(deviceAddress:String?){
        // apply writes to disk asynchronously, but the in-memory value is updated at once, so an
        // immediate read sees it.
        val sharedPrefs = InMemoryDataHolder.prefs
        val editor: Editor = sharedPrefs.edit()
        editor.putString(PREF_KEY_BLE_ADDRESS, deviceAddress)
        editor.apply()
    }

   private fun readAddressDeviceFromPrefs():String?{
        return InMemoryDataHolder.prefs.getString(PREF_KEY_BLE_ADDRESS,null)
    }
   private fun writeDeviceNameToPrefs(name:String?){
        val sharedPrefs = InMemoryDataHolder.prefs
        val editor: Editor = sharedPrefs.edit()
        editor.putString(PREF_KEY_BLE_DEVICE_NAME, name)
        editor.apply()
    }

   private fun readDeviceNameFromPrefs():String?{
        return InMemoryDataHolder.prefs.getString(PREF_KEY_BLE_DEVICE_NAME,null)
    }
    @JvmStatic
    fun isSupported(): Boolean {
        // Usable means an adapter exists, it is switched on and the hardware supports BLE;
        // connectLastDevice and stopScan both depend on this.
        return  mBluetoothAdapter != null && mBluetoothAdapter!!.isEnabled && SportUpApplication.getAppContext().packageManager
            .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }
    @JvmStatic
    fun isDeviceConnected(): Boolean {
        // Asks the system for the live GATT state of device, so the answer reflects the actual
        // link rather than the last status sent to the observer.
        if(device==null)return false
        if(bluetoothManager==null)return false
        return bluetoothManager!!.getConnectionState(
            device,
            BluetoothProfile.GATT
        ) == BluetoothProfile.STATE_CONNECTED
    }
    private val bluetoothStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // Only STATE_OFF and STATE_ON are acted on; the intermediate turning states and ERROR
            // are ignored.
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        Log.I("BLE: Bluetooth turned OFF")
                        HeartRateObserver.updateBleStatus(STATE_BLUETOOTH_TURNED_OFF)
                    }
                    BluetoothAdapter.STATE_ON-> {
                        Log.I("BLE: Bluetooth turned ON")
                        HeartRateObserver.updateBleStatus(STATE_BLUETOOTH_TURNED_ON)
                        // When Bluetooth comes back on, the remembered sensor is reconnected
                        // without user action.
                        connectLastDevice()
                    }
                }
            }
        }
    }

}
