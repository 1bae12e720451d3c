/*
 * Shows a bottom sheet that finds nearby Bluetooth printers and hands the chosen one back as a
 * fragment result. When the view is created, it registers two broadcast receivers and requests the
 * Bluetooth permissions. Once those are granted, startScan asks to turn Bluetooth on if needed,
 * lists paired devices and starts discovery; foundReceiver then filters found devices by class and
 * adds them to the list. Tapping a paired device returns it at once, while tapping any other
 * device starts pairing, and bondStateReceiver returns that device when pairing completes. The
 * devices list is the state shared between the receivers, startScan and the adapter.
 */
package app.printer2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.base.setOnDebouncedClickListener as setDebouncedClickListener
import app.core.parse.FragmentUtils
import app.core.parse.adapter
import app.core.parse.setFragmentResult
import app.core.resource.ResourceProvider
import app.fragment.factory.IntercomLauncher
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Printer
import com.garmevia.dralarix.databinding.DialogAddBluetoothPrinterBinding
import com.garmevia.dralarix.databinding.ItemBluetoothPrinterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomContent
import org.koin.core.context.GlobalContext
import viewbinding.ViewBindingDelegate

/**
 * Permissions are requested at run time through permissionLauncher rather than checked around each
 * Bluetooth call.
 */
@SuppressLint("MissingPermission")
class AddBluetoothPrinterDialog :
    BottomSheetDialogFragment(R.layout.dialog_add_bluetooth_printer) {

    companion object {
        /**
         * returnPrinter posts the chosen printer under this key, in a bundle entry named
         * "printer".
         */
        const val REQUEST_KEY = "AddBluetoothPrinter"
    }

    private val binding by ViewBindingDelegate(DialogAddBluetoothPrinterBinding::class.java, this)

    /**
     * Binds one row per device, showing its name and address and wiring the connect button to
     * return the device or to start pairing it.
     */
    private val devicesAdapter by
        adapter(ItemBluetoothPrinterBinding::inflate) { device: BluetoothDevice ->

            val deviceName = runCatching { device.name }.getOrDefault("error")

            titleText.text = deviceName
            descriptionText.text = device.address

            connectButton.setDebouncedClickListener {
                if (device.bondState == BluetoothDevice.BOND_BONDED) {
                    returnPrinter(device)
                } else {
                    // Set before createBond so bondStateReceiver can match the broadcast for this
                    // address; tapping another device replaces it, so only the last pairing
                    // started is returned.
                    bondingAddress = device.address
                    device.createBond()
                }
            }
        }

    /**
     * Found devices are checked against this list by address, so a paired printer that also turns
     * up in discovery is not added a second time.
     */
    private val devices = arrayListOf<BluetoothDevice>()

    /**
     * Address of the device whose pairing was started from this sheet; it stays null until a row's
     * connect button starts one.
     */
    private var bondingAddress: String? = null

    /**
     * Launched only from startScan when Bluetooth is off; scanning resumes on RESULT_OK, and any
     * other result closes the sheet.
     */
    private val enableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) startScan()
            else dismiss()
        }

    /**
     * Scanning needs every requested permission; a single refusal closes the sheet.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            if (map.values.all { it }) {
                startScan()
            } else {
                dismiss()
            }
        }

    /**
     * Handles discovery broadcasts while the view exists: it adds printers to the list and drives
     * the progress bar and the empty-state text.
     */
    private val foundReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {

                BluetoothDevice.ACTION_FOUND -> {
                    // The extra is read as a Parcelable and then cast, so a missing or different
                    // extra yields null and the broadcast is ignored.
                    val device =
                        intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice

                    val alreadyDiscovered = device?.let { dev ->
                        devices.firstOrNull { it.address == dev.address }
                    }
                    if (device != null && alreadyDiscovered == null) {
                        val majorDeviceClass = device.bluetoothClass.majorDeviceClass

                        val deviceClass = device.bluetoothClass.deviceClass

                        // A device counts as a printer only if its major class is imaging and its
                        // full class matches one of the two values below; other discovered devices
                        // are skipped.
                        val isPrinter = majorDeviceClass == BluetoothClass.Device.Major.IMAGING &&
                                (deviceClass == BluetoothClass.Device.Major.IMAGING or 0x0680
                                        || deviceClass == BluetoothClass.Device.Major.IMAGING)

                        if (isPrinter) {

                            devices.add(device)
                            // A copy is submitted so the adapter holds its own list, separate from
                            // the mutable devices.
                            devicesAdapter.submitList(devices.toList())
                            binding.notFoundText.isGone = true
                        }
                    }
                }

                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    binding.progressBar.isVisible = true
                }

                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    binding.progressBar.isGone = true
                    // The empty-state text appears only when discovery ends with nothing listed,
                    // paired devices included.
                    binding.notFoundText.isVisible = devices.isEmpty()
                }
            }
        }
    }

    /**
     * Finishes the pairing path that the connect button starts, returning the device once it is
     * bonded.
     */
    private val bondStateReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                val device =
                    intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice

                // Reacts only when the device whose pairing was started here reaches BOND_BONDED.
                if (device != null && device.address == bondingAddress &&
                    device.bondState == BluetoothDevice.BOND_BONDED
                ) {
                    returnPrinter(device)
                }
            }
        }
    }

    /**
     * Lazy because requireContext works only once the fragment is attached.
     */
    private val bluetoothManager by lazy {
        requireContext().getSystemService(BluetoothManager::class.java)
    }
    /**
     * Null on hardware without Bluetooth, which startScan treats as a reason to close the sheet.
     */
    private val bluetoothAdapter by lazy { bluetoothManager.adapter }

    override fun onDestroyView() {
        // Discovery is cancelled before teardown so it does not continue after the sheet is gone.
        bluetoothAdapter?.cancelDiscovery()

        requireContext().apply {
            // Pairs with the registration in onViewCreated, giving each view one register and one
            // unregister per receiver.
            unregisterReceiver(foundReceiver)
            unregisterReceiver(bondStateReceiver)
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireContext().apply {

            registerReceiver(foundReceiver, IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            })

            registerReceiver(bondStateReceiver, IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            })
        }

        with(binding) {
            toolbar.setNavigationOnClickListener {
                dismiss()
            }

            // Opens a help article through Intercom; returning true marks the click as handled.
            toolbar.menu.findItem(R.id.action_help)?.setOnMenuItemClickListener {
                GlobalContext.get().get<IntercomLauncher>()
                Intercom.client().presentContent(IntercomContent.Article("7945214"))
                true
            }

            printerList.adapter = devicesAdapter

            // The description comes from an HTML string resource, loaded through the injected
            // ResourceProvider.
            printerDescriptionText.text =
                GlobalContext.get().get<ResourceProvider>().getHtml(R.string.dialog_add_printer_bluetooth_desc)

            // Refresh restarts the whole flow: it stops discovery, empties the list, hides the
            // empty-state text and requests permissions again, which leads back to startScan once
            // they are granted.
            refreshButton.setDebouncedClickListener {
                bluetoothAdapter?.cancelDiscovery()
                devices.clear()
                devicesAdapter.submitList(devices.toList())
                binding.notFoundText.isGone = true
                requestPermissions()
            }
        }

        // Scanning always starts through the permission request, never by calling startScan
        // directly.
        requestPermissions()

        FragmentUtils.expandBottomSheet(this)
    }

    /**
     * API 31 and later use BLUETOOTH_SCAN and BLUETOOTH_CONNECT; earlier versions use BLUETOOTH,
     * BLUETOOTH_ADMIN and ACCESS_FINE_LOCATION, without which discovery finds no devices.
     */
    fun requestPermissions() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            permissionLauncher.launch(
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            )

        } else {

            permissionLauncher.launch(
                arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION)
            )
        }

    private fun startScan() {
        if (bluetoothAdapter == null) {
            dismiss()
            return
        }
        if (bluetoothAdapter.isEnabled) {

            // Results of this discovery arrive through foundReceiver.
            bluetoothAdapter?.startDiscovery()

            // The paired devices are listed before discovery results arrive.
            bluetoothAdapter.bondedDevices?.forEach {
                devices.add(it)
            }

            // Paired devices are listed without the printer-class filter that foundReceiver
            // applies.
            devicesAdapter.submitList(devices.toList())

        } else {

            // When Bluetooth is off, the system is asked to enable it, and enableBluetoothLauncher
            // calls startScan again on success.
            val enableBluetoothIntent =
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

            enableBluetoothLauncher.launch(enableBluetoothIntent)
        }
    }

    private fun returnPrinter(device: BluetoothDevice) {
        // Builds a Bluetooth Printer from the device's address and name, posts it under
        // REQUEST_KEY and then closes the sheet.
        setFragmentResult(
            bundleOf(
                "printer" to Printer(
                    connectionType = "BLUETOOTH",
                    deviceId = device.address,
                    title = device.name
                )
            ),
            this,
            REQUEST_KEY
        )
        dismiss()
    }
}
