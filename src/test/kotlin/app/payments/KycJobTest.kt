/*
 * Walks a shop with its pay method on through the verification flow, whose steps are child
 * fragments of one main flow screen. The first test enters through a continue link and goes from
 * business type to details, owner and documents. It uploads each document from a file the run
 * writes into the cache by answering the picker's intent. After each step it checks what the
 * backend's kyc record and documents hold, and finally it submits for review. The second test
 * stores the type, details and owner first, then checks that resuming from the payment methods
 * lands on the documents step.
 */
package app.payments

import backend.SHOP_PHONE
import backend.tap
import backend.type
import backend.startApp
import backend.rowWith
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.detail.KycDocumentsFragment
import app.kyc.KycCompletedFragment
import backend.AppHostRule
import backend.screen
import backend.settleUntil
import backend.texts
import backend.top
import businessdetails.PaymentKycDetailsFragment
import com.garmevia.dralarix.AppActivity
import com.garmevia.dralarix.R
import com.google.android.material.textfield.TextInputLayout
import flow.MainFlowFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.kyc.KycOwnerFragment
import payment.kyc2.KycTypeFragment
import java.io.File

/** The verification of a shop whose Dralarix Pay is on, from the "continue KYC" link. */
@RunWith(RobolectricTestRunner::class)
class KycJobTest {
    @get:Rule
    val host = AppHostRule()
    private val backend get() = host.backend
    private val shop get() = backend.payments.shopOf(SHOP_PHONE)

    /** The step the KYC flow shows. */
    private fun AppActivity.step() = (screen as? MainFlowFragment)?.childFragmentManager?.fragments?.lastOrNull { it.isVisible }

    /**
     * Returns the edit text inside the `TextInputLayout` with that id, and `!!` fails when the
     * layout holds none.
     */
    private fun View.field(id: Int) = findViewById<TextInputLayout>(id).editText!!

    /** A payment shop whose bank account is set and whose Dralarix Pay is on, which starts its verification. */
    private fun turnDralarixPayOn() {
        // The bank detail and the toggle are sent through the API inside `runBlocking`, so both
        // are done before the app starts.
        val api = backend.paymentShop()
        runBlocking {
            api.createBankDetails(mapOf("disbursement_bank" to 1, "bank_account_name" to "Ana Cruz", "bank_account_number" to "001234567"))
            api.togglePayment(mapOf("payment_type" to "dralarix_pay"))
        }
    }

    @Test
    fun soleProprietorFillsDetailsUploadsDocumentsAndSubmits() {
        turnDralarixPayOn()
        val activity = startApp("dralarix://store/payments/continue_kyc")
        settleUntil({ "step: ${activity.step()}" }, 100) { activity.step() is KycTypeFragment }
        activity.step()!!.requireView().run {
            // A smaller `top` means higher on screen, so the type choices must lie above Next.
            assertTrue("the business types above Next", top(findViewById(R.id.rg_type)) < top(findViewById(R.id.btn_next)))
            tap(findViewById<View>(R.id.rb_sole))
            tap(findViewById<View>(R.id.btn_next))
        }
        settleUntil({ "step: ${activity.step()}" }) { activity.step() is PaymentKycDetailsFragment }
        // The chosen type is stored once Next moves on to the details.
        assertEquals("SOLE_PROPRIETOR", shop.kyc["kyc_type"])

        // A business email without a domain keeps Next off.
        val details = activity.step()!!.requireView()
        val next = details.findViewById<View>(R.id.btn_next)
        type(details.field(R.id.til_company_name), "Ana Cruz Foods")
        type(details.field(R.id.til_brand_name), "Corner shop")
        type(details.field(R.id.til_email), "ana@corner.ph")
        type(details.field(R.id.til_address), "12 Mabini St, Quezon City")
        settleUntil({ "next enabled: ${next.isEnabled}" }) { next.isEnabled }
        // Dropping the part after the last dot turns Next off, and typing the full address again
        // turns it back on, so the check works in both directions.
        type(details.field(R.id.til_email), "ana@corner")
        settleUntil({ "next enabled: ${next.isEnabled}" }) { !next.isEnabled }
        type(details.field(R.id.til_email), "ana@corner.ph")
        settleUntil({ "next enabled: ${next.isEnabled}" }) { next.isEnabled }
        tap(next)

        settleUntil({ "step: ${activity.step()}" }) { activity.step() is KycOwnerFragment }
        // The details are stored once Next moves on to the owner step.
        assertEquals("ana@corner.ph", shop.kyc["business_email"])
        activity.step()!!.requireView().run {
            assertTrue("the signatory's fields above Next", top(findViewById(R.id.til_phone)) < top(findViewById(R.id.btn_next)))
            type(field(R.id.til_full_name), "Ana Cruz")
            type(field(R.id.til_phone), "+639171234567")
            tap(findViewById<View>(R.id.btn_next))
        }

        // Documents: each one picked as a file that the run makes, and uploaded.
        settleUntil({ "step: ${activity.step()}" }) { activity.step() is KycDocumentsFragment }
        assertEquals("Ana Cruz", shop.kyc["authorized_signatory_complete_name"])
        // These two mappings let the picked files' extensions resolve to MIME types under
        // Robolectric.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val documents = activity.step()!!.requireView().findViewById<RecyclerView>(R.id.rv_documents)
        settleUntil({ "documents: ${texts(documents)}" }) { documents.childCount == 3 }
        // The line before Submit says whose documents are asked for: the signatory's.
        val acceptance = activity.step()!!.requireView().findViewById<CompoundButton>(R.id.checkbox_acceptance_text)
        settleUntil({ "acceptance: ${acceptance.text}" }) { acceptance.text.toString() == "I confirm the documents above are those asked of Ana Cruz, the authorised signatory." }
        // Entry order matters here. `mapOf` keeps insertion order, and the wait below uses each
        // title's index to expect one more upload per file.
        val files = mapOf("Signatory ID" to "id.png", "Selfie with ID" to "selfie.png", "DTI registration" to "dti.pdf")
        for ((title, name) in files) {
            tap(documents.rowWith(title).findViewById<View>(R.id.iv_image))
            // The tap starts a picker for a result, and the shadow hands back that intent.
            val picker = shadowOf(activity).nextStartedActivityForResult
            // Images are requested with GET_CONTENT and the PDF with OPEN_DOCUMENT.
            assertEquals(if (name.endsWith(".png")) Intent.ACTION_GET_CONTENT else Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            // Writes 2048 bytes into the app's cache directory under the file's name.
            val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }
            // Answers the picker as if the user chose the file, passing its file Uri as the result
            // data.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // For the second entry, "Selfie with ID", index 1 makes the wait end when two
            // documents are stored.
            settleUntil({ "uploaded: ${shop.documents.keys}" }) { shop.documents.size == files.keys.indexOf(title) + 1 }
        }
        // Each title is stored under its own upper-case key.
        assertEquals(setOf("SIGNATORY_ID", "SELFIE_WITH_ID", "DTI_REGISTRATION"), shop.documents.keys)
        // The stored file path keeps the picked file's name.
        assertEquals(true, (shop.documents.getValue("DTI_REGISTRATION")["file"] as String).endsWith("/dti.pdf"))

        // Submitting needs the terms accepted; then the verification goes for review.
        val submit = activity.step()!!.requireView().findViewById<View>(R.id.btn_submit)
        // Submit stays off until the acceptance box is ticked.
        settleUntil({ "submit enabled: ${submit.isEnabled}" }) { !submit.isEnabled }
        tap(activity.step()!!.requireView().findViewById<CompoundButton>(R.id.checkbox_acceptance_text))
        settleUntil({ "submit enabled: ${submit.isEnabled}" }) { submit.isEnabled }
        // The completed screen plays its animation, then leaves.
        val opened = mutableListOf<String>()
        val completedTexts = mutableListOf<String>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, s: android.os.Bundle?) {
                opened += f.javaClass.simpleName
                if (f is KycCompletedFragment) completedTexts += texts(v)
            }
        }, true)
        tap(submit)
        // The wait ends only when the completed screen has been created and the status reads as
        // submitted for review.
        settleUntil({ "opened: $opened, kyc: ${shop.kyc["status"]}" }) { KycCompletedFragment::class.java.simpleName in opened && shop.kyc["status"] == "SUBMITTED_FOR_REVIEW" }
        // The completed screen says what comes next.
        assertEquals(listOf("Your verification is under review."), completedTexts)
    }

    @Test
    fun continuingWithTheDetailsAndTheOwnerStoredOpensTheDocuments() {
        turnDralarixPayOn()
        // The stored profile fills the type, the business details and the owner, but no documents.
        shop.kyc += mapOf("kyc_type" to "SOLE_PROPRIETOR", "company_name" to "Ana Cruz Foods", "trade_name" to "Corner shop",
            "business_email" to "ana@corner.ph", "registered_business_mailing_address" to "12 Mabini St, Quezon City",
            "authorized_signatory_complete_name" to "Ana Cruz", "authorized_signatory_mobile_number" to "+639171234567",
            "authorized_signatory_email_address" to "ana@corner.ph")
        repeat(3) { backend.products.addProduct("Jam ${it + 1}", 120.0) }
        // The payment methods load the stored profile; their note resumes the verification at its first step not filled.
        val activity = startApp("dralarix://store/payments")
        settleUntil({ "shown: ${activity.screen}" }) { activity.screen is PaymentMethodsFragment }
        val methods = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.methods)
        val resume = methods.rowWith("Complete verification").findViewById<View>(R.id.button)
        // The button must be shown and have a width before the tap, so the tap lands on a laid-out
        // view.
        settleUntil({ "resume: ${resume.width}x${resume.height}" }) { resume.isShown && resume.width > 0 }
        tap(resume)
        // The documents step is the first with nothing filled, so the flow opens there.
        settleUntil({ "step: ${activity.step()}, shown: ${activity.screen}" }, 100) { activity.step() is KycDocumentsFragment }
    }
}
