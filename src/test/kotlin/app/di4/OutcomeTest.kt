/*
 * Checks that Outcome's onSuccess and onFailure callbacks run only for their own variant,
 * including a Success holding null, and what hasData reports in each case.
 */
package app.di4

import app.core.error.AppException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OutcomeTest {
    @Test
    fun successRunsOnlyTheSuccessBranchEvenWithNullData() {
        val seen = mutableListOf<String>()
        // Null data still counts as success for the callbacks.
        val outcome: Outcome<String?> = Outcome.Success(null)
        outcome.onSuccess { seen += "success:$it" }
        outcome.onFailure { seen += "failure" }
        assertEquals(listOf("success:null"), seen)
        // hasData, unlike onSuccess, needs the data to be there.
        assertFalse(outcome.hasData)
        assertTrue(Outcome.Success("x").hasData)
    }

    @Test
    fun errorRunsOnlyTheFailureBranchWithItsException() {
        val seen = mutableListOf<String>()
        // The failure callback receives this exception, so its message shows up in the record.
        val outcome: Outcome<Int> = Outcome.Error(AppException("boom"))
        outcome.onSuccess { seen += "success" }
        outcome.onFailure { seen += "failure:${it.message}" }
        assertEquals(listOf("failure:boom"), seen)
        // An Error reports no data.
        assertFalse(outcome.hasData)
    }
}
