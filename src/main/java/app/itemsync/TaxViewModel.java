package app.itemsync;

import androidx.lifecycle.a2_2;
import androidx.lifecycle.v0_2;

import app.base.AppViewModel;
import app.coupon.repository.CouponRepository;

import com.garmevia.dralarix.data.model.ChargeType;
import com.garmevia.dralarix.data.model.OrderCharge;

import java.util.List;

import kotlinx.coroutines.BuildersKt;

public final class TaxViewModel extends AppViewModel {
    public final CouponRepository repository;
    public final v0_2 taxes;
    public final v0_2 taxState;

    /**
     * Loading starts in the constructor, so taxes fill in without any caller asking.
     */
    public TaxViewModel(CouponRepository repository) {
        this.repository = repository;
        this.taxes = new v0_2();
        this.taxState = new v0_2();
        loadTaxes();
    }

    /**
     * Sends true when the current list holds at least one TAX charge. Sends false when it holds
     * none or has not loaded yet.
     */
    public final void updateTaxState() {
        Iterable iterable = (List) this.taxes.d();
        boolean z = false;
        Object tax = null;
        if (iterable != null) {
            for (Object element : iterable) {
                if (((OrderCharge) element).getChargeType() == ChargeType.TAX) {
                    tax = element;
                    break;
                }
            }
        }
        if (tax != null) {
            z = true;
        }
        // The handler is registered under update_taxes before the request executes, so the result
        // has a receiver.
        getProductRepository().setCallback("update_taxes", new LoadedResultHandler(this));
        getProductRepository().execute(getUserRepository().getApi().taxService.updateTaxes(z));
    }

    public final void loadTaxes() {
        BuildersKt.c(a2_2.f(this), null, null, new ListLoadJob(this, null), 3);
    }
}
