/*
 * Drives the shop app end to end under Robolectric to check printer setup and order printing.
 * AppHostRule supplies a backend with printers, orders and products. Each test seeds that backend,
 * starts the app at a tab or deep link, and taps through fragments, waiting with settleUntil for
 * every screen or server change before the next step. LAN output is read from StandInPrinter
 * listeners on local ports, and Bluetooth output from BluetoothPrinterInput. printersOn() turns
 * the printers flag on both on the server and in local preferences before each test, and
 * switchOff() closes the shared device afterwards.
 */
package app.delivery4

import android.view.View
import backend.beside
import backend.left
import backend.tap
import backend.type
import backend.tapMenu
import app.order.OrderDetailFragment
import org.robolectric.shadows.ShadowAlertDialog
import android.Manifest
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import app.categoryselect.CategorySelectFragment
import app.printer2.AddBluetoothPrinterDialog
import backend.rowWith
import backend.settle
import com.garmevia.dralarix.AppActivity
import java.io.ByteArrayOutputStream
import java.io.PipedOutputStream
import java.util.UUID
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.di5.StoreFragment
import app.payment.cards.PrinterListFragment
import app.printer2.AddLanPrinterDialog
import app.printer3.PrinterSelectTypeFragment
import app.settings.flow.PrinterDetailFragment
import backend.Orders
import com.google.android.material.textfield.TextInputLayout
import currency.db.CurrencyDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import backend.AppHostRule
import backend.SHOP_PHONE
import backend.StandInPrinter
import backend.row
import backend.rows
import backend.screen
import backend.settleUntil
import backend.startShopApp
import backend.tab
import backend.tapTab
import backend.texts
import com.garmevia.dralarix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shop's printers from the app's start, with a logged-in shop. */
@RunWith(RobolectricTestRunner::class)
class PrintersJobTest {
    @get:Rule
    val host = AppHostRule()
    /**
     * This is a getter, so each use reads whatever backend the rule holds for the running test.
     */
    private val backend get() = host.backend

    /** A LAN printer on this machine. */
    private val device = StandInPrinter()

    @Before
    fun printersOn() {
        // Registers the printers_enabled flag on the server. The next line sets the same flag in
        // local preferences.
        backend.featureFlags += mapOf("key" to "printers_enabled", "features" to emptyList<String>(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())
        // commit() writes synchronously, so the flag is stored before any test starts the app.
        // Mode 0 keeps the preferences private to the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", 0).edit().putBoolean("printers_enabled", true).commit()
    }

    @After
    fun switchOff() = device.close()

    @Test
    fun storeMenuListsThePrintersAndSwitchesOneOff() {
        // Kitchen points at the device's port with receipts off. Counter is a Bluetooth entry
        // known by device id, with tickets off. Each row should therefore show a different duty.
        val kitchen = backend.printers.addPrinter(SHOP_PHONE, "Kitchen", "127.0.0.1", device.port, receipts = false)
        val counter = backend.printers.addPrinter(SHOP_PHONE, "Counter", deviceId = "00:11:22:33:44:55", tickets = false)
        // Starts without a deep link, so the test reaches the printers from the store tab.
        val activity = backend.startShopApp()
        activity.tapTab(R.id.tab_store)
        settleUntil({ "tab: ${activity.tab}" }) { activity.tab is StoreFragment }
        tap(activity.tab!!.requireView().findViewById<View>(R.id.devices))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterListFragment }
        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rv_printers)
        // Rows are compared as sets because the order of texts inside a row may vary. The order of
        // rows does count: Kitchen, then Counter, then the Add device row. Kitchen must show the
        // tickets description and Counter the receipts one, matching the flags they were added
        // with.
        settleUntil({ "rows: ${rows(list)}" }) {
            rows(list).map { it.toSet() } == listOf(setOf("Kitchen", activity.getString(R.string.desc_print_order_tickets), activity.getString(R.string.label_printer_on)),
                setOf("Counter", activity.getString(R.string.desc_print_receipts), activity.getString(R.string.label_printer_on)), setOf(activity.getString(R.string.add_device)))
        }
        // The Add device button stands inset from the screen's edge, as the printers' rows do.
        assertTrue(left(row(list, activity.getString(R.string.add_device))) > 0)
        // Switching Kitchen off must reach the server as is_available false.
        tap(row(list, "Kitchen").findViewById<CompoundButton>(R.id.switch_status))
        settleUntil({ "server: ${kitchen.fields}" }) { kitchen["is_available"] == false }

        // Deleted meanwhile on another device: switching it off is refused with the server's word.
        backend.printers.printers.remove(counter.id)
        // The server no longer knows Counter, so this switch is refused and the server's error
        // text must appear on screen.
        tap(row(list, "Counter").findViewById<CompoundButton>(R.id.switch_status))
        settleUntil({ "texts: ${texts(activity.window.decorView)}" }) { "Not found." in texts(activity.window.decorView) }
        // Kitchen keeps the off state it was given earlier; the refused change to Counter leaves
        // it alone.
        assertEquals(false, row(list, "Kitchen").findViewById<CompoundButton>(R.id.switch_status).isChecked)
    }

    @Test
    fun aLanPrinterIsAddedTestPrintedSavedRenamedAndDeleted() {
        // The deep link opens the printer list directly. With no printers, the list shows its
        // empty state with its own Add button.
        val activity = backend.startShopApp("dralarix://store/devices")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterListFragment }
        val empty = activity.screen!!.requireView().findViewById<View>(R.id.empty_add)
        settleUntil({ "empty state" }) { empty.isVisible }
        tap(empty.findViewById<View>(R.id.add))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterSelectTypeFragment }
        val types = activity.screen!!
        tap(types.requireView().findViewById<View>(R.id.cv_lan_printer))
        settleUntil({ "LAN dialog" }) { types.childFragmentManager.findFragmentByTag("add_lan_printer")?.view != null }
        val lan = (types.childFragmentManager.findFragmentByTag("add_lan_printer") as AddLanPrinterDialog).requireView()
        val next = lan.findViewById<View>(R.id.next)
        // An address with only three parts keeps Next disabled. Typing the full four-part address
        // enables it.
        type(lan.findViewById<TextInputLayout>(R.id.tv_ip_address).editText!!, "127.0.0")
        // The port is the device's listener, so the later test print reaches it.
        type(lan.findViewById<TextInputLayout>(R.id.tv_port).editText!!, device.port.toString())
        assertFalse("an incomplete address is refused", next.isEnabled)
        type(lan.findViewById<TextInputLayout>(R.id.tv_ip_address).editText!!, "127.0.0.1")
        assertTrue(next.isEnabled)
        tap(next)

        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterDetailFragment }
        var detail = activity.screen!!.requireView()
        // A new LAN printer gets this default title, which the test replaces before saving.
        assertEquals("LAN Printer", detail.findViewById<TextInputLayout>(R.id.tv_title).editText!!.text.toString())
        type(detail.findViewById<TextInputLayout>(R.id.tv_title).editText!!, "Kitchen")
        tap(detail.findViewById<View>(R.id.card_test_printer))
        // Any job on the device may match, but it must carry both the sample table and the sample
        // item line.
        settleUntil({ "printed: ${device.printed()}" }) { device.printed().any { "Test Table" in it && "1   Test product 1 - Test Variant" in it } }
        tap(detail.findViewById<View>(R.id.save))
        // Saving creates exactly one printer for the shop on the server.
        settleUntil({ "server: ${backend.printers.printers.values.map { it.fields }}" }) { backend.printers.printersOf(SHOP_PHONE).size == 1 }
        val saved = backend.printers.printersOf(SHOP_PHONE).single()
        // Both print flags were left untouched and are stored as true. The port is stored as the
        // number that was typed.
        assertEquals(listOf("Kitchen", "LAN", "127.0.0.1", device.port, true, true), listOf("title", "connection_type", "ip_address", "port", "print_order_tickets", "print_receipts").map { saved[it] })

        // After saving, the app returns to the type picker, and one back press leads to the list.
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterSelectTypeFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterListFragment }
        var list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rv_printers)
        // Waits for the first row to show the new printer before opening it.
        settleUntil({ "rows: ${rows(list)}" }) { rows(list).firstOrNull()?.contains("Kitchen") == true }
        tap(row(list, "Kitchen"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterDetailFragment }
        detail = activity.screen!!.requireView()
        // Turning receipts off and renaming the printer go to the server in one save.
        tap(detail.findViewById<CompoundButton>(R.id.switch_receipts))
        type(detail.findViewById<TextInputLayout>(R.id.tv_title).editText!!, "Kitchen bar")
        tap(detail.findViewById<View>(R.id.save))
        // The wait passes once the saved record shows both the new title and print_receipts false.
        settleUntil({ "server: ${saved.fields}" }) { saved["title"] == "Kitchen bar" && saved["print_receipts"] == false }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterListFragment }
        list = activity.screen!!.requireView().findViewById(R.id.rv_printers)
        // With receipts off, the row shows only the tickets description beside the name and the on
        // label.
        settleUntil({ "rows: ${rows(list)}" }) { rows(list).firstOrNull()?.toSet() == setOf("Kitchen bar", activity.getString(R.string.desc_print_order_tickets), activity.getString(R.string.label_printer_on)) }

        // Switched off, the printer can't be reached: the test print says so.
        device.close()
        tap(row(list, "Kitchen bar"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterDetailFragment }
        detail = activity.screen!!.requireView()
        // The device is now closed, so the test print fails and the LAN error message must appear
        // in a showing alert.
        tap(detail.findViewById<View>(R.id.card_test_printer))
        val lanError = activity.getString(R.string.dialog_lan_print_error_msg)
        settleUntil({ "texts: ${(ShadowDialog.getLatestDialog() as? AlertDialog)?.window?.decorView?.let(::texts)}" }) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.window?.decorView?.let(::texts)?.contains(lanError) == true
        }
        // The error dialog is dismissed before the toolbar's remove item is tapped.
        ShadowDialog.getLatestDialog().dismiss()
        tapMenu((activity.screen as PrinterDetailFragment).binding.toolbar, R.id.remove)
        settleUntil({ "confirm shown" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Confirming removes the printer on the server, and the list returns to its empty state.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        settleUntil({ "server: ${backend.printers.printers.values.map { it.fields }}" }) { backend.printers.printersOf(SHOP_PHONE).isEmpty() }
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterListFragment }
        settleUntil({ "rows: ${rows(list)}" }) { activity.screen!!.requireView().findViewById<View>(R.id.empty_add).isVisible }
    }

    @Test
    fun aPlacedOrderPrintsItsTicketOnceOnEachTicketPrinter() {
        // Both printers share the one device port: Kitchen prints tickets only and Counter prints
        // receipts only.
        backend.printers.addPrinter(SHOP_PHONE, "Kitchen", "127.0.0.1", device.port, receipts = false)
        backend.printers.addPrinter(SHOP_PHONE, "Counter", "127.0.0.1", device.port, tickets = false)
        backend.startShopApp()
        // Waits until the backend counts one open print socket for the shop, so the order is
        // placed while the app is connected.
        settleUntil({ "print sockets: ${backend.printers.openSockets("corner-shop")}" }) { backend.printers.openSockets("corner-shop") == 1 }
        // The order has two lines: 2 × Adobo, and Rice with its quantity left out. The ticket
        // prints these as 2 and 1, so an omitted quantity counts as 1.
        val order = backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Adobo", 120.0, 2), Orders.Item(2, "Rice", 20.0)), Orders.Buyer("Ana", "Cruz", "+639170000001"))
        val contentIds = order.contents.map { it["id"] as Long }
        // The app must report every content of the order as printed. The ids are compared as a
        // set.
        settleUntil({ "reported: ${backend.printers.printedContents}" }) { backend.printers.printedContents == contentIds.toSet() }
        // single() on the shared port shows that only one job was printed. So Counter, with
        // tickets off, printed nothing for this order.
        val ticket = device.printed().single()
        assertTrue(ticket, "Order #1001 | Ana Cruz" in ticket && "2   Adobo" in ticket && "1   Rice" in ticket)
        val dao = GlobalContext.get().get<CurrencyDao>()
        // One local record exists for the order, and it lists exactly the reported content ids.
        assertEquals(listOf(contentIds), runBlocking(Dispatchers.IO) { dao.findById(order.id) }.map { it.contentIds })

        // Asked again (as after a reconnect), the ticket is known as printed: reported, not printed twice.
        backend.printers.printedContents.clear()
        // Clearing the reported set and asking again checks that the app can answer from its
        // record.
        backend.printers.notifyUnprinted("corner-shop")
        settleUntil({ "reported: ${backend.printers.printedContents}" }) { backend.printers.printedContents == contentIds.toSet() }
        // There is still one job: the repeated request produced a report but no second print.
        assertEquals(1, device.jobs.size)

        // With the printer switched off, the next order is reported unprinted and not recorded.
        device.close()
        val next = backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Adobo", 120.0)), Orders.Buyer("Ben", "Reyes", "+639170000002"))
        // With the port closed, the app reports the new order with is_printed false.
        settleUntil({ "received: ${backend.printers.received}" }) {
            backend.printers.received.any { it.get("order_id")?.asLong == next.id && it.get("is_printed")?.asBoolean == false }
        }
        // No local record is made for an order that failed to print.
        assertTrue(runBlocking(Dispatchers.IO) { dao.findById(next.id) }.isEmpty())
    }

    /** The bytes a Bluetooth printer receives: what the app writes to the serial socket's stream. */
    private class BluetoothPrinterInput : PipedOutputStream() {
        /**
         * Collects every byte the app writes. Writes come from the app's thread and reads from the
         * test's, so both sides lock the buffer.
         */
        val bytes = ByteArrayOutputStream()
        /**
         * Robolectric's socket shadow takes a PipedOutputStream. Overriding both write methods
         * sends bytes to the buffer instead of a pipe, so no connected reader is needed.
         */
        override fun write(b: Int) = synchronized(bytes) { bytes.write(b) }
        override fun write(b: ByteArray, off: Int, len: Int) = synchronized(bytes) { bytes.write(b, off, len) }
        /**
         * Decodes a snapshot of the bytes written so far with StandInPrinter.text.
         */
        fun printed() = synchronized(bytes) { StandInPrinter.text(bytes.toByteArray()) }
    }

    /** Bluetooth on, its permissions granted, and [name] at [address] paired with this device (or only in range). */
    private fun bluetoothPrinter(name: String, address: String, paired: Boolean = true): BluetoothDevice {
        val app = RuntimeEnvironment.getApplication()
        // Grants the scan and connect permissions and then turns the adapter on.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        // The class is built by reflection because its int constructor is hidden; the value is
        // passed as given.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java, ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType!!, 0x0680)))
        // A paired device is marked bonded and set as the adapter's only bonded device. An
        // unpaired one can only appear through discovery broadcasts.
        if (paired) {
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
            shadowOf(adapter).setBondedDevices(setOf(device))
        }
        return device
    }

    /**
     * Opens the printer list by deep link and goes from the empty state through the type picker to
     * the Bluetooth dialog. Each step waits for the screen or fragment before it. Returns the
     * activity together with the dialog's view.
     */
    private fun openBluetoothDialog(): Pair<AppActivity, View> {
        val activity = backend.startShopApp("dralarix://store/devices")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterListFragment }
        val empty = activity.screen!!.requireView().findViewById<View>(R.id.empty_add)
        settleUntil({ "empty state" }) { empty.isVisible }
        tap(empty.findViewById<View>(R.id.add))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterSelectTypeFragment }
        val types = activity.screen!!
        tap(types.requireView().findViewById<View>(R.id.cv_bluetooth_printer))
        settleUntil({ "Bluetooth dialog" }) { types.childFragmentManager.findFragmentByTag("add_bluetooth_printer")?.view != null }
        val dialog = types.childFragmentManager.findFragmentByTag("add_bluetooth_printer") as AddBluetoothPrinterDialog
        return activity to dialog.requireView()
    }

    @Test
    fun aPairedBluetoothPrinterIsAddedTestPrintedAndSaved() {
        val printer = bluetoothPrinter("Kitchen BT", "00:11:22:33:44:55")
        val input = BluetoothPrinterInput()
        // The RFCOMM socket shadow for this device is given input as its output stream, so what
        // the app writes to that socket lands in input.
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).setOutputStream(input)
        val (activity, dialog) = openBluetoothDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_printers)
        // The paired printer appears in the dialog's list without any discovery broadcast.
        settleUntil({ "rows: ${rows(list)}" }) { rows(list).any { "Kitchen BT" in it } }
        // The printer reads its name, inset 16dp, its address under it, and Connect beside them at the row's end.
        with(row(list, "Kitchen BT")) {
            val (name, connect) = findViewById<View>(R.id.tv_title) to findViewById<View>(R.id.btn_connect)
            assertEquals(listOf("Kitchen BT", "00:11:22:33:44:55", activity.getString(R.string.connect)), texts(this))
            // The 16dp inset is converted to pixels: at density 1.0 that is 16 px, and at 2.0 it
            // is 32. beside() checks that Connect sits next to the name.
            assertEquals("name inset, Connect beside it", listOf((16 * resources.displayMetrics.density).toInt(), true),
                listOf(left(name) - left(this), beside(name, connect)))
        }
        tap(row(list, "Kitchen BT").findViewById<View>(R.id.btn_connect))

        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterDetailFragment }
        val detail = activity.screen as PrinterDetailFragment
        val title = detail.binding.tvTitle.editText!!
        assertEquals("Kitchen BT", title.text.toString())
        // A Bluetooth printer hides the LAN address and port fields.
        assertFalse("a Bluetooth printer has no address and port to type", detail.binding.llLanSettings.isVisible)
        // A printer needs a name: with none, it can't be saved.
        type(title, "")
        // Clearing the title must disable Save, and typing a name enables it again.
        settleUntil({ "save enabled" }) { !detail.binding.save.isEnabled }
        type(title, "Bar")
        settleUntil({ "save disabled" }) { detail.binding.save.isEnabled }
        tap(detail.binding.cardTestPrinter)
        // The test print goes over the Bluetooth socket and is read back from input.
        settleUntil({ "printed: ${input.printed()}" }) { "Test Table" in input.printed() && "1   Test product 1 - Test Variant" in input.printed() }
        tap(detail.binding.save)
        settleUntil({ "server: ${backend.printers.printers.values.map { it.fields }}" }) { backend.printers.printersOf(SHOP_PHONE).size == 1 }
        val saved = backend.printers.printersOf(SHOP_PHONE).single()
        // A Bluetooth printer is stored with its address as device_id and with no IP address or
        // port.
        assertEquals(listOf("Bar", "BLUETOOTH", "00:11:22:33:44:55", null, null), listOf("title", "connection_type", "device_id", "ip_address", "port").map { saved[it] })
    }

    @Test
    fun discoveryListsPrintersInRangeOnceAndLeavesOtherDevicesOut() {
        // This printer is unpaired, so the dialog lists nothing until discovery reports it.
        val printer = bluetoothPrinter("Counter BT", "00:11:22:33:44:66", paired = false)
        val phone = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice("00:11:22:33:44:77")
        shadowOf(phone).setName("Phone")
        // Adds a second device with the phone class, which the dialog must leave out.
        shadowOf(phone).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java, ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType!!, BluetoothClass.Device.PHONE_SMART)))
        val (activity, dialog) = openBluetoothDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_printers)
        val notFound = dialog.findViewById<View>(R.id.tv_not_found)
        // Nothing paired and nothing found: the dialog says so once discovery ends.
        activity.sendBroadcast(Intent(android.bluetooth.BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        // When discovery ends with nothing listed, the not-found text appears.
        settleUntil({ "not-found shown" }) { notFound.isVisible }
        // Sends the printer twice with the phone between, so duplicates and non-printers are both
        // exercised.
        for (device in listOf(printer, phone, printer)) activity.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        settleUntil({ "rows: ${rows(list)}" }) { rows(list).isNotEmpty() }
        // Extra settling passes give a late duplicate row time to appear before the list is
        // checked.
        settle(5)
        // Exactly one row is expected, the printer's, with its texts compared as a set.
        assertEquals(listOf(setOf(activity.getString(R.string.connect), "Counter BT", "00:11:22:33:44:66")), rows(list).map { it.toSet() })
        // Once a printer is listed, the not-found text is hidden again.
        assertFalse(notFound.isVisible)
    }

    @Test
    fun aTicketPrinterPrintsOnlyTheCategoriesPickedForIt() {
        // Category ids 101 and 102 are the ones the order items use later.
        backend.products.addCategory("Food", 101)
        val drinks = backend.products.addCategory("Drinks", 102)
        // Bar prints tickets only, on the device's port.
        val bar = backend.printers.addPrinter(SHOP_PHONE, "Bar", "127.0.0.1", device.port, receipts = false)
        val activity = backend.startShopApp("dralarix://store/devices")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterListFragment }
        tap(activity.screen!!.requireView().findViewById<RecyclerView>(R.id.rv_printers).rowWith("Bar"))
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterDetailFragment }
        var detail = activity.screen as PrinterDetailFragment
        // With none picked, it prints every category.
        settleUntil({ "categories: ${detail.binding.tilCategories.editText!!.text}" }) {
            detail.binding.tilCategories.editText!!.text.toString() == activity.getString(R.string.all_categories_text)
        }
        tap(detail.binding.tilCategories.editText!!)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is CategorySelectFragment }
        val picker = activity.screen as CategorySelectFragment
        // Only Drinks is picked. Done returns to the detail screen, where the field shows that
        // name.
        tap(picker.binding.recyclerView.rowWith("Drinks"))
        tap(picker.binding.doneButton)
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PrinterDetailFragment }
        detail = activity.screen as PrinterDetailFragment
        settleUntil({ "categories: ${detail.binding.tilCategories.editText!!.text}" }) { detail.binding.tilCategories.editText!!.text.toString() == "Drinks" }
        tap(detail.binding.save)
        // The server stores the picked category ids, here just the Drinks id.
        settleUntil({ "server: ${bar.fields}" }) { bar["categories"] == listOf(drinks.id) }

        // An order of food and a drink: the bar prints the drink alone.
        settleUntil({ "print sockets: ${backend.printers.openSockets("corner-shop")}" }) { backend.printers.openSockets("corner-shop") == 1 }
        // Adobo is in category 101 and Iced tea ×2 in category 102. Bar's single ticket must hold
        // only the Iced tea line.
        backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(101, "Adobo", 120.0), Orders.Item(102, "Iced tea", 40.0, 2)), Orders.Buyer("Ana", "Cruz", "+639170000001"))
        settleUntil({ "printed: ${device.printed()}" }) { device.jobs.size == 1 }
        val ticket = device.printed().single()
        assertTrue(ticket, "2   Iced tea" in ticket && "Adobo" !in ticket)
    }

    @Test
    fun anOrdersReceiptAndTicketPrintAgainFromItsDetail() {
        // A second listener for Counter keeps receipts and tickets on separate ports.
        val counter = StandInPrinter()
        try {
            backend.printers.addPrinter(SHOP_PHONE, "Kitchen", "127.0.0.1", device.port, receipts = false)
            backend.printers.addPrinter(SHOP_PHONE, "Counter", "127.0.0.1", counter.port, tickets = false)
            // The order is placed before the app starts, and the deep link opens its detail
            // screen.
            val order = backend.orders.placeOrder(SHOP_PHONE, listOf(Orders.Item(1, "Adobo", 120.0, 2)), Orders.Buyer("Ana", "Cruz", "+639170000001"))
            val activity = backend.startShopApp("dralarix://orders?id=${order.id}")
            settleUntil({ "shown: ${activity.screen}" }) { activity.screen is OrderDetailFragment }
            // The ticket printed as the order came in.
            settleUntil({ "printed: ${device.printed()}" }) { device.jobs.size == 1 }
            // Waits until both print items are visible in the toolbar before tapping them.
            val menu = (activity.screen as OrderDetailFragment).binding.toolbar.menu
            settleUntil({ "menu" }) { menu.findItem(R.id.print_receipt).isVisible && menu.findItem(R.id.print_order_ticket).isVisible }

            // The receipt goes to Counter only. Its text must name the shop, the order number, the
            // item and a total.
            tapMenu((activity.screen as OrderDetailFragment).binding.toolbar, R.id.print_receipt)
            settleUntil({ "receipts: ${counter.printed()}" }) { counter.jobs.size == 1 }
            val receipt = counter.printed().single()
            assertTrue(receipt, "Receipt from Corner shop" in receipt && "Order #${order["order_id"]}" in receipt && "Adobo" in receipt && "Total" in receipt)
            // Reprinting the ticket adds a second job on Kitchen's device, and Counter still has
            // only its one receipt.
            tapMenu((activity.screen as OrderDetailFragment).binding.toolbar, R.id.print_order_ticket)
            settleUntil({ "tickets: ${device.printed()}" }) { device.jobs.size == 2 }
            assertTrue(device.printed()[1], "2   Adobo" in device.printed()[1])
            assertEquals(1, counter.jobs.size)

            // Switched off, the counter can't print the receipt: the app offers to print it again, which fails again.
            counter.close()
            // With Counter closed, the receipt print fails and the app asks whether to print
            // again. This wait is given a limit of 300.
            tapMenu((activity.screen as OrderDetailFragment).binding.toolbar, R.id.print_receipt)
            val again = activity.getString(R.string.dialog_print_again_error_msg)
            settleUntil({ "dialog: ${ShadowAlertDialog.getLatestAlertDialog()?.window?.decorView?.let(::texts)}" }, 300) {
                ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts)?.contains(again) == true
            }
            val first = ShadowAlertDialog.getLatestAlertDialog()
            // Accepting the retry fails again, which shows as a different dialog instance that is
            // showing.
            tap(first.getButton(DialogInterface.BUTTON_POSITIVE))
            settleUntil({ "asked again" }) { ShadowAlertDialog.getLatestAlertDialog().let { it !== first && it.isShowing } }
            // Kitchen's device got no extra job from the failed receipt attempts.
            assertEquals(2, device.jobs.size)
        } finally {
            // Closes Counter's listener even when the test fails before reaching the earlier
            // close.
            counter.close()
        }
    }
}
