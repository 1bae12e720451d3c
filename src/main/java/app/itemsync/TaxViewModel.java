/*
 * View model that holds the order charges in the taxes LiveData and starts loading them as soon as
 * it is built. loadTaxes runs a ListLoadJob in the view model's coroutine scope, so the job is
 * cancelled with the view model. updateTaxState checks whether any loaded charge is a TAX. It then
 * registers a result handler and opens the store's tax type screen with that flag.
 */
package app.itemsync;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.base.AppViewModel;
import app.coupon.repository.CouponRepository;

import com.garmevia.dralarix.data.model.ChargeType;
import com.garmevia.dralarix.data.model.OrderCharge;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TaxViewModel extends AppViewModel {
    public final CouponRepository repository;
    public final MutableLiveData<List<OrderCharge>> taxes;
    public final MutableLiveData<Boolean> taxState;

    public TaxViewModel(CouponRepository repository) {
        this.repository = repository;
        this.taxes = new MutableLiveData<>();
        this.taxState = new MutableLiveData<>();
        // Loading starts here, so taxes may still be null when updateTaxState is first called, and
        // that case counts as no tax.
        loadTaxes();
    }

    public final void updateTaxState() {
        Iterable iterable = this.taxes.getValue();
        boolean z = false;
        Object tax = null;
        if (iterable != null) {
            for (Object element : iterable) {
                // Only the first TAX charge matters. The loop stops there, and z ends true exactly
                // when one was found.
                if (((OrderCharge) element).getChargeType() == ChargeType.TAX) {
                    tax = element;
                    break;
                }
            }
        }
        if (tax != null) {
            z = true;
        }
        // The handler is registered under update_taxes before the tax type screen opens, so the
        // result has a receiver.
        getProductRepository().setResultListener("update_taxes", new LoadedResultHandler(this));
        getProductRepository().navigateTo(getUserRepository().getStore().getTaxes().taxType(z));
    }

    public final void loadTaxes() {
        // EmptyCoroutineContext adds nothing to the scope's context, and CoroutineStart.DEFAULT
        // schedules the job at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ListLoadJob(this).run(continuation));
    }
}
