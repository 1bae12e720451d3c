package app.customer2

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bp.e_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import ep.c0_2
import ep.w0_2
import kotlinx.coroutines.launch
import app.di4.onSuccess
import pj.OrderTaskLoader

/**
 * One listener serves two roles; each entry point casts target to the type it needs and throws if
 * it is another type.
 */
class OrderRefreshListener(private val target: Any) : SwipeRefreshLayout.OnRefreshListener, OrderTaskLoader.OrderTaskCallback, Continuation<c0_2, Boolean> {
    override fun onRefresh() {
        val screen = target as CustomerDetailFragment
        screen.orderAdapter.refresh()
        val viewModel = screen.viewModel
        // The customer reloads alongside the adapter refresh; a failed fetch leaves the current
        // customer value unchanged.
        viewModel.viewModelScope.launch {
            val outcome = viewModel.customerRepository.getCustomer(viewModel.args.customerId)
            outcome.onSuccess { customer ->
                viewModel.customer.value = customer
            }
        }
    }

    override fun then(task: Task<c0_2>): Boolean {
        target as w0_2
        if (task.isSuccessful()) {
            val result = task.result
            val reportFile = result!!.b()
            e_2.a.b("Crashlytics report successfully enqueued to DataTransport: " + result.c())
            // A failed delete is only logged; the call still returns true because the report was
            // enqueued.
            val deleted = reportFile.delete()
            if (deleted) {
                e_2.a.b("Deleted report file: " + reportFile.path)
            } else {
                e_2.a.d(
                    "Crashlytics could not delete report file: "
                            + reportFile.path, null
                )
            }
            return true
        }
        Log.w(
            "FirebaseCrashlytics",
            "Crashlytics report could not be enqueued to DataTransport",
            task.exception
        )
        return false
    }
}
