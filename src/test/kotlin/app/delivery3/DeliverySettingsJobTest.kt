package app.delivery3

import android.content.Intent
import backend.left
import backend.tap
import backend.type
import backend.tapMenu
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import android.widget.EditText
import android.widget.TextView
import android.app.AlertDialog
import api.ApiService
import app.delivery.time.DeliveryTimeDialog
import app.payment.methods.PaymentMethodsSheet
import com.google.android.material.chip.ChipGroup
import dialogs.DescriptionDialog
import org.robolectric.shadows.ShadowDialog
import app.delivery.ui.DeliveryFragment
import app.tableorder.CreateTablesDialog
import app.tableorder.TableEditFragment
import app.tableorder.TableOrderingFragment
import address.AddressPickupFragment
import app.home.MapLocationListener
import app.placesearch.PickupAddressMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import app.address.ui.AddressBottomSheet
import app.delivery.weight.DeliveryProductWeightFragment
import app.delivery.weight.DeliveryVariantWeightDialog
import com.google.android.material.textfield.TextInputLayout
import app.qrcode.SelectQrTypeDialog
import app.qrcode.ShareQrCodeDialog
import app.qrcode.PickupInstructionDialog
import app.pickup.PickupFragment
import app.delivery2.DeliveryFormFragment
import app.dralarix.delivery.DeliveryTypeFragment
import app.qrcode.EnableDralarixPayDialog
import app.config.ProductViewModelHost
import app.request.SDeliveryPickupAddressRequest
import backend.AppHostRule
import backend.logIn
import backend.retrofit
import backend.screen
import backend.settle
import backend.confirmShownDialog
import backend.settleUntil
import backend.texts
import backend.top
import backend.shownTexts
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Delivery
import infodialog.DeliveryInfoDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The delivery settings' jobs, each from the app's start, for a food shop in the Philippines. */
@RunWith(RobolectricTestRunner::class)
class DeliverySettingsJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val phone = "+639171234567"
    private val shop get() = backend.delivery.of(phone)
    private lateinit var api: ApiService
    private lateinit var activity: AppActivity
    private lateinit var activityController: org.robolectric.android.controller.ActivityController<AppActivity>

    @Before
    fun setUp() {
        backend.featureFlags += flag("DELIVERY", "DRALARIX_DELIVERY", "CUSTOM_DELIVERY", "PICKUP", "TABLE_ORDERING")
        backend.featureFlags += flag("ORDER_SCHEDULING")
        api = backend.retrofit(backend.logIn(phone, RuntimeEnvironment.getApplication())).create(ApiService::class.java)
        runBlocking {
            api.updateMerchantData(mapOf("store_name" to "Corner Cafe", "slug" to "corner-cafe", "palette" to mapOf("id" to 1),
                "country" to "PH", "is_fnb" to true))
        }
    }

    private fun flag(key: String, vararg features: String) =
        mapOf("key" to key, "features" to features.toList(), "countries" to emptyList<String>(), "industries" to emptyList<Int>())

    /** Starts the app (on [link] when given) and waits for a screen of type [T]. */
    private inline fun <reified T : Fragment> start(link: String? = null): T {
        val app = RuntimeEnvironment.getApplication()
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(app, AppActivity::class.java) }
        activityController = (if (intent == null) Robolectric.buildActivity(AppActivity::class.java) else Robolectric.buildActivity(AppActivity::class.java, intent))
            .setup()
        activity = activityController.get()
        return shown()
    }

    private inline fun <reified T : Fragment> shown(): T {
        settleUntil({ "shown: ${activity.screen}" }, 150) { activity.screen is T }
        return activity.screen as T
    }

    /** Picks the [choice] row (the QR image unless told) in [host]'s QR-type sheet and shares it from the [shareTag] dialog; the intent the chooser was given. */
    private fun sharedQrCode(host: Fragment, shareTag: String, choice: Int = R.id.qr_code): Intent {
        val select = dialog<SelectQrTypeDialog>(host, "select_qr_type")
        settleUntil({ "select: ${select.lifecycle.currentState}" }) { select.isResumed }
        // The QR code row reads its title, then its description.
        assertEquals(listOf("QR code", "The QR code as an image, to share or save"), shownTexts(select.requireView().findViewById<View>(R.id.qr_code)))
        tap(select.requireView().findViewById<View>(choice))
        val share = dialog<ShareQrCodeDialog>(host, shareTag)
        assertEquals("QR code", share.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title?.toString())
        tapMenu(share.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar), R.id.action_share)
        settle(3)
        return org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    }

    private fun screenTexts() = texts(activity.window.decorView)

    private fun waitForText(text: String, root: () -> View = { activity.window.decorView }) =
        settleUntil({ "no \"$text\" in ${texts(root())}" }) { texts(root()).any { text in it } }

    /** The list row that shows [text], scrolled to as a user scrolls. */
    private fun row(list: RecyclerView, text: String): View {
        settleUntil({ "no row \"$text\" in ${texts(list)}" }) {
            list.children.any { text in texts(it) } || (0 until list.adapter!!.itemCount).any { position ->
                list.scrollToPosition(position)
                settle(1)
                list.children.any { text in texts(it) }
            }
        }
        return list.children.first { text in texts(it) }
    }

    /** Whether [a] and [b] stand side by side on one line: their heights on the screen overlap. */
    private fun sideBySide(a: View, b: View) = a.isShown && b.isShown && top(a) < top(b) + b.height && top(b) < top(a) + a.height

    /** The dialog of type [T] that [fragment] shows without a tag. */
    private inline fun <reified T : DialogFragment> dialog(fragment: Fragment): T {
        settleUntil({ "no ${T::class.simpleName}" }) { fragment.childFragmentManager.fragments.any { it is T } }
        return fragment.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private inline fun <reified T : DialogFragment> dialog(fragment: Fragment, tag: String): T {
        settleUntil({ "no dialog $tag" }) { fragment.childFragmentManager.findFragmentByTag(tag) is T }
        return fragment.childFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun deliveryMethodsAreSwitchedOnTheDeliveryList() {
        val rider = runBlocking {
            api.createShippingRate(Delivery(0, Delivery.DeliveryType.FLAT_RATE, "Rider", "", 50.0, 0.0, "WITHIN_DAY", true))
        }
        // The couriers offer their rates at the shop's pickup address.
        runBlocking { api.createPickupAddress(SDeliveryPickupAddressRequest("12 Rizal St", 1, 11, 111, "1210", "", 14.565, 121.03)) }
        val list = start<DeliveryListFragment>("dralarix://store/delivery")
        val rows = list.binding.list
        waitForText("Fulfillment")
        assertTrue(screenTexts().toString(), texts(row(rows, "Rider")).any { "50" in it })
        // A method's switch stands on the row of its name; the courier set-up's entry reads its word.
        assertTrue(sideBySide(row(rows, "Rider").findViewById(R.id.title), row(rows, "Rider").findViewById(R.id.status_switch)))
        assertTrue(sideBySide(row(rows, "Courier").findViewById(R.id.tv_provider), row(rows, "Courier").findViewById(R.id.switch_status)))
        assertEquals(listOf("Courier settings"), shownTexts(rows.findViewById<View>(R.id.btn_settings).parent as View))

        // The custom rate is switched off, then the courier's rates on.
        tap(row(rows, "Rider").findViewById<CompoundButton>(R.id.status_switch))
        settleUntil({ "rider: ${shop.rates[rider.id]}" }) { !shop.rates.getValue(rider.id).get("is_active").asBoolean }
        tap(row(rows, "Courier").findViewById<CompoundButton>(R.id.switch_status))
        settleUntil({ "connected: ${shop.connectedRates}" }) { shop.connectedRates == setOf(1L, 2L) }
        // The courier's rates (their check marks) and its About stand inset from the screen's edge, as its name does.
        val courier = row(rows, "Courier")
        val lefts = listOf(R.id.iv_check, R.id.tv_about).map { left(courier.findViewById<View>(it)) }
        assertTrue("rates, About at $lefts", lefts.all { it > 0 })

        // The courier's about dialog.
        tap(row(rows, "Courier").findViewById<View>(R.id.tv_about))
        waitForText("Couriers pick your orders up at your pickup address.") { dialog<DeliveryInfoDialog>(list, "provider_info").requireView() }
        dialog<DeliveryInfoDialog>(list, "provider_info").dismiss()

        // A rate deleted elsewhere can't be switched: the server's answer is shown and the switch goes back.
        runBlocking { api.deleteShippingRate(rider.id) }
        tap(row(rows, "Rider").findViewById<CompoundButton>(R.id.status_switch))
        waitForText("Not found.")
        assertFalse(row(rows, "Rider").findViewById<CompoundButton>(R.id.status_switch).isChecked)

        // A food shop with scheduled orders on manages them from here; it and Add custom delivery stand inset.
        assertTrue(listOf(row(rows, "Add custom delivery"), row(rows, "Manage scheduled orders").findViewById<View>(R.id.card)).all { left(it) > 0 })
        tap(row(rows, "Manage scheduled orders").findViewById<View>(R.id.card))
        shown<ProductViewModelHost>()
        settle(5)
    }

    @Test
    fun deliveryTypeOffersEachKindAndChecksTheBankAccountForCouriers() {
        val list = start<DeliveryListFragment>("dralarix://store/delivery")
        tap(row(list.binding.list, "Add custom delivery"))
        val type = shown<DeliveryTypeFragment>()
        for (title in listOf("Custom delivery", "Pickup", "Table ordering", "Courier delivery")) waitForText(title) { type.requireView() }

        // Couriers without a bank account for Dralarix Pay: the app offers to turn it on.
        tap(type.binding.btnConnect)
        waitForText("Turn on Dralarix Pay to deliver with couriers") { dialog<EnableDralarixPayDialog>(type, "enable_dralarix_pay").requireView() }
        dialog<EnableDralarixPayDialog>(type, "enable_dralarix_pay").dismiss()

        // With a bank account the courier set-up opens.
        backend.payments.shopOf(phone).bankDetail = mutableMapOf("id" to 1L, "disbursement_bank" to null, "bank_account_name" to "Corner Cafe",
            "bank_account_number" to "001234", "is_verified" to true, "is_default" to true)
        tap(shown<DeliveryTypeFragment>().binding.btnConnect)
        shown<DeliveryFragment>()
        activity.onBackPressedDispatcher.onBackPressed()
        tap(shown<DeliveryTypeFragment>().binding.deliveryCard.findViewById<View>(R.id.button))
        shown<DeliveryFormFragment>()
    }

    @Test
    fun customDeliveryRateIsCreatedEditedAndDeleted() {
        // The payment methods screen, seen before, loads the methods a rate can take.
        backend.featureFlags += flag("PAYMENT_METHODS")
        start<app.payments.PaymentMethodsFragment>("dralarix://store/payments")
        settleUntil({ "payments: ${texts(activity.window.decorView)}" }) { "Cash on delivery" in texts(activity.window.decorView) }
        activityController.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://store/delivery/add")))
        val form = shown<DeliveryFormFragment>()
        with(form.binding) {
            // An empty name can't be saved.
            type(title.editText!!, "")
            settleUntil({ "save: ${save.isEnabled}" }) { !save.isEnabled }
            type(title.editText!!, "Rider")
            type(amount.editText!!, "60")
            type(minimumPurchaseAmount.editText!!, "500")
            settleUntil({ "save: ${save.isEnabled}" }) { save.isEnabled }

            // The delivery time from the server's list.
            tap(time.editText!!)
            val times = dialog<DeliveryTimeDialog>(form)
            waitForText("Within 1-3 days") { times.requireView() }
            tap(times.requireView().findViewById<ChipGroup>(R.id.delivery_times_group).children.first { texts(it) == listOf("Within 1-3 days") })
            settleUntil({ "time: ${time.editText?.text}" }) { time.editText?.text.toString() == "Within 1-3 days" }

            // Cash on delivery only.
            tap(paymentMethods.editText!!)
            val sheet = dialog<PaymentMethodsSheet>(form, "select_payment")
            waitForText("Cash on delivery") { sheet.requireView() }
            tap(sheet.requireView().findViewById<ChipGroup>(R.id.chip_group).children.first { texts(it) == listOf("Cash on delivery") })
            tap(sheet.requireView().findViewById<View>(R.id.done))
            settleUntil({ "payments: ${paymentMethods.editText?.text}" }) { paymentMethods.editText?.text.toString() == "Cash on delivery" }

            tap(description.editText!!)
            val notes = dialog<DescriptionDialog>(form)
            // The editor reads its title, the text, then Done.
            assertTrue("texts: ${shownTexts(notes.requireView())}", "Description" in shownTexts(notes.requireView())
                && notes.requireView().run { top(findViewById(R.id.visual)) < top(findViewById(R.id.done)) })
            type(notes.requireView().findViewById<EditText>(R.id.visual), "Within the city")
            tap(notes.requireView().findViewById<View>(R.id.done))
            settleUntil({ "description: ${description.editText?.text}" }) { description.editText?.text.toString() == "Within the city" }
            tap(save)
        }
        val list = shown<DeliveryListFragment>()
        val saved = shop.rates.values.single()
        assertEquals(listOf("Rider", "FLAT_RATE", 60.0, 500.0, "WITHIN_3_DAYS", "Within the city", "[\"cash_on_delivery\"]"),
            listOf(saved.get("title").asString, saved.get("type").asString, saved.get("amount").asDouble, saved.get("minimum_purchase_amount").asDouble,
                saved.get("delivery_time").asString, saved.get("description").asString, saved.get("payment_types").toString()))

        // Edited from its row: the form shows what was saved.
        tap(row(list.binding.list, "Rider"))
        with(shown<DeliveryFormFragment>().binding) {
            settleUntil({ "amount: ${amount.editText?.text}, time: ${time.editText?.text}" }) {
                amount.editText?.text.toString() == "60.0" && time.editText?.text.toString() == "Within 1-3 days"
            }
            type(amount.editText!!, "75")
            tap(save)
        }
        row(shown<DeliveryListFragment>().binding.list, "Rider")
        settleUntil({ "rate: ${shop.rates.values}" }) { shop.rates.values.single().get("amount").asDouble == 75.0 }

        // Deleted after the confirmation.
        tap(row(shown<DeliveryListFragment>().binding.list, "Rider"))
        tap(shown<DeliveryFormFragment>().binding.delete)
        settle(3)
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        shown<DeliveryListFragment>()
        settleUntil({ "rates: ${shop.rates}" }) { shop.rates.isEmpty() }
    }

    @Test
    fun courierSetUpConnectsThePickedRatesAndEndsOnTheCompletedScreen() {
        runBlocking { api.createPickupAddress(SDeliveryPickupAddressRequest("12 Rizal St", 1, 11, 111, "1210", "", 14.565, 121.03)) }
        val setUp = start<DeliveryFragment>("dralarix://store/delivery/dralarix_delivery")
        with(setUp.binding) {
            waitForText("12 Rizal St")
            tap(row(rvProviders, "Courier").findViewById<CompoundButton>(R.id.switch_status))
            // Without a phone number nothing is saved.
            type(tilPhoneNumber.editText!!, "")
            tap(btnDone)
            waitForText("Enter your phone number") { ShadowDialog.getLatestDialog().window!!.decorView }
            // The dialog's title is the title, and why it asks is its message.
            val alert = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals("Enter your phone number" to "Couriers call this number when they pick up your orders.",
                alert.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString() to alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            assertEquals(emptySet<Long>(), shop.connectedRates)
            ShadowDialog.getLatestDialog().dismiss()
            type(tilPhoneNumber.editText!!, "9171234567")
            tap(btnDone)
        }
        shown<deliverycompleted.DeliveryCompletedFragment>()
        assertEquals(setOf(1L, 2L), shop.connectedRates)
        // Its animation plays once and the screen moves on by itself.
        settleUntil({ "shown: ${activity.screen}" }, 150) { activity.screen !is deliverycompleted.DeliveryCompletedFragment }
    }

    @Test
    fun productWeightsAreWrittenForProductsAndVariants() {
        val mug = backend.delivery.addProduct(phone, "Mug")
        backend.delivery.addProduct(phone, "Shirt", "Small", "Large")
        val screen = start<DeliveryProductWeightFragment>("dralarix://store/delivery/weights_management")
        val products = screen.requireView().findViewById<RecyclerView>(R.id.rv_products)
        fun weight(row: View) = row.findViewById<TextInputLayout>(R.id.til_weight)

        // A weight of 0 is refused by the server and nothing is stored. The rows are bound to the
        // products the screen loaded, and the typed weight is in them, before Save is tapped.
        settleUntil({ "typed: ${screen.viewModel.products.value.map { it.title to it.weight }}" }) {
            screen.productAdapter.currentList.zip(screen.viewModel.products.value).let { it.isNotEmpty() && it.all { (shown, loaded) -> shown === loaded } } &&
                weight(row(products, "Mug")).editText!!.run { type(this, "0"); screen.viewModel.products.value.single { it.title == "Mug" }.weight == 0.0 }
        }
        tap(screen.requireView().findViewById<View>(R.id.btn_save))
        waitForText("Ensure this value is greater than 0.")
        assertTrue(shop.products.all { it.get("weight").isJsonNull })

        type(weight(row(products, "Mug")).editText!!, "250")
        // The shirt's variants are weighed in their own sheet.
        tap(row(products, "Shirt"))
        val variants = dialog<DeliveryVariantWeightDialog>(screen, "variants_weight")
        val sizes = variants.requireView().findViewById<RecyclerView>(R.id.rv_variants)
        type(weight(row(sizes, "Small")).editText!!, "200")
        type(weight(row(sizes, "Large")).editText!!, "300")
        tap(variants.requireView().findViewById<View>(R.id.btn_done))
        waitForText("From 200.0 gram") { products }
        tap(screen.requireView().findViewById<View>(R.id.btn_save))
        shown<DeliveryListFragment>()
        val written = shop.products.flatMap { product -> listOf(product) + product.getAsJsonArray("combinations").map { it.asJsonObject } }
            .associate { it.get("title").asString to "${it.get("weight")} ${it.get("weight_unit")?.takeUnless { u -> u.isJsonNull }?.asJsonObject?.get("value")?.asString}" }
        assertEquals(mapOf("Mug" to "250.0 g", "Shirt" to "null null", "Small" to "200.0 g", "Large" to "300.0 g"), written)
        assertEquals(mug, shop.products.first().get("id").asLong)
    }

    /**
     * A saved pickup address (12 Rizal St, Poblacion, Makati): the courier set-up shows it, and a tap
     * on it, confirmed, opens its form filled in.
     */
    private fun savedPickupAddressForm(): AddressPickupFragment {
        runBlocking { api.createPickupAddress(SDeliveryPickupAddressRequest("12 Rizal St", 1, 11, 111, "1210", "", 14.565, 121.03)) }
        val setUp = start<DeliveryFragment>("dralarix://store/delivery/dralarix_delivery")
        waitForText("12 Rizal St")
        tap(setUp.binding.addressContainer)
        settle(3)
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        val form = shown<AddressPickupFragment>()
        settleUntil({ "barangay: ${form.binding.tilBarangay.editText?.text}" }) { form.binding.tilBarangay.editText?.text.toString() == "Poblacion" }
        return form
    }

    @Test
    fun pickupAddressIsChangedInItsForm() {
        val form = savedPickupAddressForm()
        /** Picks [name] from the province, city or barangay sheet. */
        fun pick(name: String) {
            val sheet = dialog<AddressBottomSheet>(form, "address_dialog")
            assertEquals("Address", sheet.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title?.toString())
            // The search box and each place's row stand inset; a row is at least 48dp tall.
            val place = row(sheet.requireView().findViewById(R.id.recycler_view), name)
            val search = sheet.requireView().findViewById<View>(R.id.search)
            assertTrue("search box at ${left(search)}, $name at ${left(place.findViewById(R.id.title))} in a ${place.height}px row",
                left(search) > 0 && left(place.findViewById(R.id.title)) > 0 && place.height >= 48 * place.resources.displayMetrics.density)
            tap(place)
            settleUntil({ "sheet open" }) { form.childFragmentManager.findFragmentByTag("address_dialog") == null }
        }
        with(form.binding) {
            // Another city clears the barangay: nothing can be saved until one is picked again.
            tap(tilCity.editText!!)
            pick("Quezon City")
            settleUntil({ "barangay: ${tilBarangay.editText?.text}" }) { tilBarangay.editText?.text.toString() == "" && !btnDone.isEnabled }
            tap(tilBarangay.editText!!)
            pick("Bagumbayan")
            type(tilPostal.editText!!, "1110")
            type(tilAddress.editText!!, "5 Ortigas Ave")
            settleUntil({ "done: ${btnDone.isEnabled}" }) { btnDone.isEnabled }
            tap(btnDone)
        }
        shown<DeliveryFragment>()
        val saved = shop.pickupAddress!!
        assertEquals(listOf("5 Ortigas Ave", "1110", "12", "121"), listOf(saved.get("address1").asString, saved.get("postal_code").asString,
            saved.getAsJsonObject("city").get("id").asString, saved.getAsJsonObject("barangay").get("id").asString))
    }

    /** Types [text] as [form]'s pickup instruction in its dialog; the field then shows it and Save is on. */
    private fun typeInstruction(form: PickupFragment, text: String) = with(form.binding) {
        tap(instruction.editText!!)
        val dialog = dialog<PickupInstructionDialog>(form)
        type(dialog.binding.instruction, text)
        tap(dialog.binding.toolbarDone)
        settleUntil({ "instruction: ${instruction.editText?.text}, save: ${save.isEnabled}" }) { instruction.editText?.text.toString() == text && save.isEnabled }
    }

    /** A place that Google Places would know, in the Philippines. */
    private fun place(id: String, name: String, address: String, lat: Double, lng: Double, type: String) = Place.builder().setId(id)
        .setDisplayName(name).setFormattedAddress(address).setLocation(LatLng(lat, lng)).setPlaceTypes(listOf(type))
        .setAddressComponents(AddressComponents.newInstance(listOf(AddressComponent.builder("Philippines", listOf("country")).setShortName("PH").build())))
        .build()

    @Test
    fun pickupAddressIsSearchedAndPickedInTheMapPicker() {
        host.places.places += listOf(place("ayala", "Ayala Center Cebu", "Cebu Business Park, Cebu City", 10.318, 123.905, "store"),
            place("school", "Cebu Normal University", "Osmena Blvd, Cebu City", 10.302, 123.896, "school"))
        // The form's map is a still preview (the Maps SDK draws nothing here): its tap, as the map calls it.
        val saved = savedPickupAddressForm()
        MapLocationListener(saved).onMapClick(LatLng(14.565, 121.03))
        val picker = shown<PickupAddressMapFragment>()
        // Opened on the form's saved point: its address shows first.
        settleUntil({ "title: ${picker.binding.tvSelectedAddressTitle.text}" }) { picker.binding.tvSelectedAddressTitle.text.toString() == "Poblacion, Makati" }
        val search = picker.binding.search.findViewById<EditText>(R.id.text_input)
        type(search, "Mall of Asia")
        waitForText("Mall of Asia”")
        // Only stores and restaurants are asked for: the university is not listed.
        type(search, "cebu")
        tap(row(picker.binding.rvPlaces, "Ayala Center Cebu"))
        // The chosen place's point is looked up: the stand-in's nearest barangay is the picker's address.
        settleUntil({ "address: ${picker.viewModel.addressState.value}" }) { picker.viewModel.addressState.value.address1 == "Lahug, Cebu City" }
        assertEquals(listOf("Ayala Center Cebu"), picker.predictionAdapter.currentList.map { it.getPrimaryText(null).toString() })
        with(picker.viewModel.addressState.value) {
            assertEquals(listOf("Cebu City", "Lahug", "6000", 10.318), listOf(city?.name, barangay?.name, postalCode, latitude))
        }
        // Next hands the place back to the form, whose save sends it.
        tap(picker.binding.btnNext)
        val form = shown<AddressPickupFragment>()
        settleUntil({ "barangay: ${form.binding.tilBarangay.editText?.text}" }) { form.binding.tilBarangay.editText?.text.toString() == "Lahug" && form.binding.btnDone.isEnabled }
        tap(form.binding.btnDone)
        shown<DeliveryFragment>()
        with(shop.pickupAddress!!) {
            assertEquals(listOf("Lahug, Cebu City", "6000", "211", "10.318"), listOf(get("address1").asString, get("postal_code").asString,
                getAsJsonObject("barangay").get("id").asString, get("latitude").asString))
        }
    }

    @Test
    fun tablesAreSetUpAddedAndTheirQrCodeShared() {
        val list = start<DeliveryListFragment>("dralarix://store/delivery")
        tap(row(list.binding.list, "Add custom delivery"))
        tap(shown<DeliveryTypeFragment>().binding.tableOrderingCard.findViewById<View>(R.id.button))
        val tables = shown<TableOrderingFragment>()
        // Two tables to start with.
        settleUntil({ "empty: ${tables.binding.emptyContent.root.isShown}" }) { tables.binding.emptyContent.root.isShown }
        tap(tables.binding.emptyContent.addTable)
        val create = dialog<CreateTablesDialog>(tables, "create_tables_dialog")
        // The sheet reads its title, the number of tables under its label, then Enable.
        assertTrue("texts: ${shownTexts(create.requireView())}", shownTexts(create.requireView()).containsAll(listOf("Table ordering", "Number of tables"))
            && top(create.binding.tableQuantity) < top(create.binding.btnEnable))
        create.binding.tableQuantity.setValue(2)
        tap(create.binding.btnEnable)
        settleUntil({ "tables: ${shop.tables.values}" }) { shop.tables.size == 2 }
        row(tables.binding.content, "Table 2")

        // A table named like one there is refused; another name is added.
        assertTrue(left(row(tables.binding.content, "Add table")) > 0)
        for (name in listOf("Table 1", "Terrace")) {
            tap(row(tables.binding.content, "Add table"))
            val edit = dialog<TableEditFragment>(tables, "add_new_table_dialog")
            type(edit.binding.titleInput.editText!!, name)
            tap(edit.binding.saveButton)
            settle(3)
        }
        waitForText("A table with this name already exists.")
        row(tables.binding.content, "Terrace")
        assertEquals(listOf("Table 1", "Table 2", "Terrace"), shop.tables.values.map { it.get("name").asString })
        // The switch left as it comes, the new table lands active, as the tables the app makes.
        assertEquals(listOf(true, true, true), shop.tables.values.map { it.get("is_active").asBoolean })

        // A search that finds no table says so, and the search stays on screen to be cleared (issue 40).
        val search = tables.binding.searchView.findViewById<EditText>(R.id.text_input)
        type(search, "Patio")
        settleUntil({ "no result: ${tables.binding.emptySearchResult.isShown}" }) { tables.binding.emptySearchResult.isShown }
        type(search, "")
        row(tables.binding.content, "Terrace")

        // The table's QR code reads its word, and its switch stands on the row of its name.
        val terrace = row(tables.binding.content, "Terrace")
        assertEquals("QR code", terrace.findViewById<TextView>(R.id.tv_qr_code).text.toString())
        assertTrue(sideBySide(terrace.findViewById(R.id.table_name), terrace.findViewById(R.id.status_switch)))
        // The terrace's QR image is shared as a PNG.
        tap(row(tables.binding.content, "Terrace").findViewById<View>(R.id.tv_qr_code))
        val sent = sharedQrCode(tables, "table_qr_code_dialog")
        assertEquals(listOf(Intent.ACTION_SEND, "image/png"), listOf(sent.action, sent.type))

        // Its sticker, once the image's sheet is closed, is saved as a PDF and shared as one.
        val imageSheet = dialog<ShareQrCodeDialog>(tables, "table_qr_code_dialog")
        tap(navigationButton(imageSheet.requireView().findViewById(R.id.toolbar)))
        settleUntil({ "image sheet: ${imageSheet.isAdded}" }) { !imageSheet.isAdded }
        tap(row(tables.binding.content, "Terrace").findViewById<View>(R.id.tv_qr_code))
        val sticker = sharedQrCode(tables, "table_qr_code_dialog", R.id.sticker)
        val saved = java.io.File(activity.filesDir, "Table QR codes/Table QR Terrace.pdf")
        assertEquals(listOf(Intent.ACTION_SEND, "application/pdf", true), listOf(sticker.action, sticker.type, saved.isFile))
        assertEquals(saved.name, sticker.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        val pdf = saved.readText()
        assertTrue(pdf, pdf.startsWith("%PDF") && "(Terrace) Tj" in pdf)

        // Delete asks first; the table goes once that is confirmed.
        tap(row(tables.binding.content, "Terrace"))
        tapMenu(dialog<TableEditFragment>(tables, "edit_table_dialog").binding.toolbar, R.id.delete)
        fun question() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "Do you really want to delete table" in texts(it.window!!.decorView) }
        settleUntil({ "no question; tables ${shop.tables.values.map { it.get("name").asString }}" }) { question() != null }
        assertEquals(3, shop.tables.size)
        tap(question()!!.findViewById(android.R.id.button1))
        settleUntil({ "tables ${shop.tables.values.map { it.get("name").asString }}" }) { shop.tables.size == 2 && "Terrace" !in texts(tables.binding.content) }

        // Table 2 goes as Terrace did; Table 1, the only one left, asks to turn table ordering off with it.
        tap(row(tables.binding.content, "Table 2"))
        tapMenu(dialog<TableEditFragment>(tables, "edit_table_dialog").binding.toolbar, R.id.delete)
        settleUntil({ "no question" }) { question() != null }
        tap(question()!!.findViewById(android.R.id.button1))
        settleUntil({ "tables ${shop.tables.values.map { it.get("name").asString }}" }) { shop.tables.size == 1 && "Table 2" !in texts(tables.binding.content) }
        tap(row(tables.binding.content, "Table 1"))
        tapMenu(dialog<TableEditFragment>(tables, "edit_table_dialog").binding.toolbar, R.id.delete)
        fun lastQuestion() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "This is the only table in your store." in texts(it.window!!.decorView) }
        settleUntil({ "no question for the last table" }) { lastQuestion() != null }
        assertEquals("Yes, delete and turn off", lastQuestion()!!.findViewById<TextView>(android.R.id.button1).text.toString())
        tap(lastQuestion()!!.findViewById(android.R.id.button1))
        settleUntil({ "tables: ${shop.tables.values}" }) { shop.tables.isEmpty() && tables.binding.emptyContent.root.isShown }
        // Back on the Fulfillment list, table ordering shows off.
        while (activity.screen !is DeliveryListFragment) {
            val screen = activity.screen!!
            tap(navigationButton(screen.requireView().findViewById(R.id.toolbar)))
            settleUntil({ "still on $screen" }) { activity.screen !== screen }
        }
        val fulfilment = shown<DeliveryListFragment>()
        settleUntil({ "table ordering: ${shop.tableOrdering}" }) {
            !row(fulfilment.binding.list, "Manage your tables").findViewById<CompoundButton>(R.id.status_switch).isChecked
        }
    }

    @Test
    fun tableOrderingIsDeletedAndLeavesTheFulfillmentList() {
        // A shop where tables need not stay active: table ordering with two tables can be deleted whole.
        backend.featureFlags.removeAll { it["key"] == "DELIVERY" }
        backend.featureFlags += flag("DELIVERY", "DRALARIX_DELIVERY", "CUSTOM_DELIVERY", "PICKUP")
        runBlocking { api.createShippingTableOrdering(com.garmevia.dralarix.data.model.TableOrderingRequest(2, true, false)) }
        val list = start<DeliveryListFragment>("dralarix://store/delivery")
        tap(row(list.binding.list, "Manage your tables"))
        val tables = shown<TableOrderingFragment>()
        settleUntil({ "view: ${tables.view}" }) { tables.view != null }
        row(tables.binding.content, "Table 2")
        tapMenu(tables.binding.toolbar, R.id.delete)
        fun question() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(android.R.id.button1)?.isShown == true }
        settleUntil({ "no question" }) { question() != null }
        // Its confirming button reads Delete, a word that fits table ordering.
        assertEquals("Delete", question()!!.findViewById<TextView>(android.R.id.button1).text.toString())
        tap(question()!!.findViewById(android.R.id.button1))
        settleUntil({ "table ordering: ${shop.tableOrdering}" }) { shop.tableOrdering == null }
        // The tables screen closes itself once table ordering is gone.
        val fulfilment = shown<DeliveryListFragment>()
        settle(5)
        assertFalse(texts(fulfilment.binding.list).toString(), "Manage your tables" in texts(fulfilment.binding.list))
    }

    /** The navigation (close) button of [toolbar]. */
    private fun navigationButton(toolbar: androidx.appcompat.widget.Toolbar): View =
        ArrayList<View>().also { toolbar.findViewsWithText(it, toolbar.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()

    @Test
    fun pickupIsSetUpWithAnInstructionAndTimeAndItsQrCodeShared() {
        val list = start<DeliveryListFragment>("dralarix://store/delivery")
        tap(row(list.binding.list, "Add custom delivery"))
        tap(shown<DeliveryTypeFragment>().binding.pickupCard.findViewById<View>(R.id.button))
        val form = shown<PickupFragment>()
        with(form.binding) {
            // A new pickup has no instruction: nothing can be saved yet.
            settleUntil({ "save: ${save.isEnabled}" }) { !save.isEnabled }
            typeInstruction(form, "Ask at the counter")

            // The estimated time: a time cut short can't be saved.
            tap(switchEstimatedTime)
            settleUntil({ "time shown" }) { estimatedTime.isShown }
            type(estimatedTime.editText!!, "004")
            settleUntil({ "time: ${estimatedTime.editText?.text} save: ${save.isEnabled}" }) { !save.isEnabled }
            type(estimatedTime.editText!!, "0045")
            settleUntil({ "time: ${estimatedTime.editText?.text} save: ${save.isEnabled}" }) { estimatedTime.editText?.text.toString() == "00:45" && save.isEnabled }
            tap(save)
        }
        settleUntil({ "pickup: ${shop.pickup}" }) { shop.pickup != null }
        val saved = shop.pickup!!
        assertEquals(listOf("Ask at the counter", "00:45:00", true, true), listOf(saved.get("instruction").asString,
            saved.get("preparation_time").asString, saved.get("show_preparation_time").asBoolean, saved.get("is_active").asBoolean))

        // The saved pickup, opened from the delivery list, shares its QR image as a PNG.
        activityController.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://store/delivery")))
        tap(row(shown<DeliveryListFragment>().binding.list, "Ask at the counter"))
        val pickup = shown<PickupFragment>()
        settleUntil({ "qr card: ${pickup.binding.qrCode.isShown}" }) { pickup.binding.qrCode.isShown }
        tap(pickup.binding.qrCode)
        val sent = sharedQrCode(pickup, "pickup_share_qr_dialog")
        assertEquals(listOf(Intent.ACTION_SEND, "image/png"), listOf(sent.action, sent.type))
        assertTrue(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString(), sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()
            .startsWith("content://com.example.storefront.file_provider/"))
    }
    /** A variant left without a weight is not sent, and its product stays to be weighed; one weight for all then goes to every product and variant. */
    @Test
    fun unweighedVariantsStayListedAndOneWeightGoesToAll() {
        backend.delivery.addProduct(phone, "Mug")
        backend.delivery.addProduct(phone, "Shirt", "Small", "Large")
        fun weights() = shop.products.flatMap { product -> listOf(product) + product.getAsJsonArray("combinations").map { it.asJsonObject } }
            .associate { it.get("title").asString to "${it.get("weight")} ${it.get("weight_unit")?.takeUnless { u -> u.isJsonNull }?.asJsonObject?.get("value")?.asString}" }
        fun weight(row: View) = row.findViewById<TextInputLayout>(R.id.til_weight)
        var screen = start<DeliveryProductWeightFragment>("dralarix://store/delivery/weights_management")
        var products = screen.requireView().findViewById<RecyclerView>(R.id.rv_products)
        tap(row(products, "Shirt"))
        val variants = dialog<DeliveryVariantWeightDialog>(screen, "variants_weight")
        type(weight(row(variants.requireView().findViewById(R.id.rv_variants), "Small")).editText!!, "200")
        tap(variants.requireView().findViewById<View>(R.id.btn_done))
        settle(2)
        tap(screen.requireView().findViewById<View>(R.id.btn_save))
        shown<DeliveryListFragment>()
        assertEquals(mapOf("Mug" to "null null", "Shirt" to "null null", "Small" to "200.0 g", "Large" to "null null"), weights())

        activityController.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dralarix://store/delivery/weights_management")))
        screen = shown<DeliveryProductWeightFragment>()
        products = screen.requireView().findViewById(R.id.rv_products)
        row(products, "Shirt")
        tap(products.findViewById<CompoundButton>(R.id.switch_all_product))
        settleUntil({ "shared weight" }) { weight(products.getChildAt(0)).isShown }
        type(weight(products.getChildAt(0)).editText!!, "1.5")
        tap(screen.requireView().findViewById<View>(R.id.btn_save))
        shown<DeliveryListFragment>()
        assertEquals(mapOf("Mug" to "1.5 g", "Shirt" to "1.5 g", "Small" to "1.5 g", "Large" to "1.5 g"), weights())
    }

    /** The delivery list counts the products still without a weight as it loads, and its note opens the weights. */
    @Test
    fun deliveryListCountsTheProductsWithoutWeight() {
        runBlocking { api.createPickupAddress(SDeliveryPickupAddressRequest("12 Rizal St", 1, 11, 111, "1210", "", 14.565, 121.03)) }
        backend.delivery.addProduct(phone, "Mug")
        backend.delivery.addProduct(phone, "Shirt", "Small", "Large")
        val list = start<DeliveryListFragment>("dralarix://store/delivery")
        waitForText("Products without weight: 2")
        tap(row(list.binding.list, "Products without weight: 2").findViewById<View>(R.id.nv_product_weight))
        shown<DeliveryProductWeightFragment>()
    }

    /** The delivery list's "Specify weight" sheet leads to the weights, and once every product has one it stays away. */
    @Test
    fun weightSheetStaysAwayOnceEveryProductIsWeighed() {
        runBlocking { api.createPickupAddress(SDeliveryPickupAddressRequest("12 Rizal St", 1, 11, 111, "1210", "", 14.565, 121.03)) }
        shop.connectedRates += 1L
        backend.delivery.addProduct(phone, "Mug")
        val list = start<DeliveryListFragment>("dralarix://store/delivery")
        tap(dialog<infodialog.WeightInfoDialog>(list, "specify_weight_dialog").requireView().findViewById<View>(R.id.btn_specify_weight))
        val screen = shown<DeliveryProductWeightFragment>()
        val mug = row(screen.requireView().findViewById(R.id.rv_products), "Mug").findViewById<TextInputLayout>(R.id.til_weight).editText!!
        settleUntil({ "typed: ${screen.viewModel.products.value.map { it.weight }}" }) { type(mug, "250"); screen.viewModel.products.value.single().weight == 250.0 }
        settle(60) // as long as a user takes to weigh
        tap(screen.requireView().findViewById<View>(R.id.btn_save))
        val again = shown<DeliveryListFragment>()
        settleUntil({ "weights: ${shop.products.map { it.get("weight") }}" }) { shop.products.single().get("weight").takeUnless { it.isJsonNull }?.asDouble == 250.0 }
        settle(10)
        assertFalse((again.childFragmentManager.findFragmentByTag("specify_weight_dialog") as DialogFragment?)?.dialog?.isShowing == true)
    }

    /** The Done's warning shows once, however many times the courier set-up's view was made. */
    @Test
    fun courierSetUpWarnsOnceAfterItsViewIsMadeAgain() {
        // The saved address's form is opened twice from the set-up and left by Back: the set-up's view is made three times.
        savedPickupAddressForm()
        activity.onBackPressedDispatcher.onBackPressed()
        val again = shown<DeliveryFragment>().binding.addressContainer
        settleUntil({ "address: ${again.height}" }) { again.height > 0 }
        tap(again)
        settle(3)
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        shown<AddressPickupFragment>()
        activity.onBackPressedDispatcher.onBackPressed()
        with(shown<DeliveryFragment>().binding) {
            settleUntil({ "phone: ${tilPhoneNumber.height}" }) { tilPhoneNumber.editText!!.height > 0 }
            type(tilPhoneNumber.editText!!, "")
            tap(btnDone)
            settle(3)
        }
        val warnings = ShadowDialog.getShownDialogs().filter { it.isShowing && "Enter your phone number" in texts(it.window!!.decorView) }
        assertEquals(1, warnings.size)
        assertEquals(emptySet<Long>(), shop.connectedRates)

        // While the form is open a fourth time, the couriers stop serving the address (its province, on the
        // stand-in, becomes Batanes); back on the set-up, whose view was made three times before, one 'Delivery not available' shows.
        confirmShownDialog()
        tap(shown<DeliveryFragment>().binding.addressContainer)
        settle(3)
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        shown<AddressPickupFragment>()
        shop.pickupAddress!!.getAsJsonObject("province").addProperty("id", 3)
        activity.onBackPressedDispatcher.onBackPressed()
        shown<DeliveryFragment>()
        settle(5)
        val title = activity.getString(R.string.dialog_s_delivery_not_serviceable_title)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && title in texts(it.window!!.decorView) })
    }

    /** A set-up with no pickup address says that no courier serves it; once an address is saved, its rates list and that is not said again. */
    @Test
    fun courierSetUpListsTheNewAddresssRatesWithoutTheOldWarning() {
        host.places.places += place("ayala", "Ayala Center Cebu", "Cebu Business Park, Cebu City", 10.318, 123.905, "store")
        val setUp = start<DeliveryFragment>("dralarix://store/delivery/dralarix_delivery")
        val title = activity.getString(R.string.dialog_s_delivery_not_serviceable_title)
        fun warnings() = ShadowDialog.getShownDialogs().filter { it.isShowing && title in texts(it.window!!.decorView) }
        settleUntil({ "warnings: ${warnings().size}" }) { warnings().size == 1 }
        tap((warnings().single() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        tap(setUp.binding.addressContainer)
        val picker = shown<PickupAddressMapFragment>()
        type(picker.binding.search.findViewById<EditText>(R.id.text_input), "cebu")
        tap(row(picker.binding.rvPlaces, "Ayala Center Cebu"))
        settleUntil({ "address: ${picker.viewModel.addressState.value}" }) { picker.viewModel.addressState.value.address1 == "Lahug, Cebu City" }
        tap(picker.binding.btnNext)
        val form = shown<AddressPickupFragment>()
        settleUntil({ "done: ${form.binding.btnDone.isEnabled}" }) { form.binding.btnDone.isEnabled }
        tap(form.binding.btnDone)
        row(shown<DeliveryFragment>().binding.rvProviders, "Courier")
        settle(3)
        assertEquals(0, warnings().size)
        // The empty text stands in its own state, not above the listed rates.
        assertFalse(shown<DeliveryFragment>().binding.emptyViewText.isShown)
    }

    /** A new province's city, then its barangay, are picked in the pickup address form and saved. */
    @Test
    fun pickupAddressTakesANewProvincesCityAndBarangay() {
        val form = savedPickupAddressForm()
        with(form.binding) {
            for ((field, name) in listOf(tilProvince to "Cebu", tilCity to "Cebu City", tilBarangay to "Lahug")) {
                settleUntil({ "enabled: ${field.isEnabled}" }) { field.isEnabled }
                tap(field.editText!!)
                val sheet = dialog<AddressBottomSheet>(form, "address_dialog")
                tap(row(sheet.requireView().findViewById(R.id.recycler_view), name))
                settleUntil({ "${field.editText?.text}" }) { field.editText?.text.toString() == name && form.childFragmentManager.findFragmentByTag("address_dialog") == null }
            }
            settleUntil({ "done: ${btnDone.isEnabled}" }) { btnDone.isEnabled }
            tap(btnDone)
        }
        shown<DeliveryFragment>()
        val saved = shop.pickupAddress!!
        assertEquals(listOf("2", "21", "211"), listOf("province", "city", "barangay").map { saved.getAsJsonObject(it).get("id").asString })
    }

    /** A saved pickup reopens with its preparation time, and a save that leaves the time sends it unchanged. */
    @Test
    fun pickupReopensWithItsTimeAndKeepsItOnSave() {
        runBlocking { api.createPickupRate(com.garmevia.dralarix.data.model.Instruction("Ask at the counter", true, "01:30:00", true, emptyList(), emptyList())) }
        tap(row(start<DeliveryListFragment>("dralarix://store/delivery").binding.list, "Ask at the counter"))
        val form = shown<PickupFragment>()
        with(form.binding) {
            settleUntil({ "time: ${estimatedTime.editText?.text}" }) { estimatedTime.editText?.text.toString() == "01:30" }
            // An instruction longer than the server takes is refused, with the server's message.
            typeInstruction(form, "Ask at the counter. ".repeat(26))
            tap(save)
            waitForText("Ensure this field has no more than 500 characters.")
            assertEquals("Ask at the counter", shop.pickup!!.get("instruction").asString)
            typeInstruction(form, "Ring the bell")
            tap(save)
        }
        settleUntil({ "pickup: ${shop.pickup}" }) { shop.pickup?.get("instruction")?.asString == "Ring the bell" }
        assertEquals("01:30:00", shop.pickup!!.get("preparation_time").asString)
    }
}
