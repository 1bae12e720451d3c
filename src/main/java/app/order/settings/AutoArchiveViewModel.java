/*
 * Holds the auto-archive setting as a MutableStateFlow whose starting value is read once, at
 * construction, from the repository's cached merchant.
 */
package app.order.settings;

import app.base.AppViewModel;
import app.delivery4.StoreRepository;
import com.garmevia.dralarix.data.model.Merchant;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AutoArchiveViewModel extends AppViewModel {
  public final StoreRepository settings;
  public final MutableStateFlow<Boolean> autoArchiveEnabled;

  public AutoArchiveViewModel(StoreRepository settings) {
    this.settings = settings;
    Merchant merchant = settings.getCachedStore();
    Boolean autoArchiveOrderEnabled;
    boolean booleanValue;
    // Falls back to false when nothing is cached or the merchant's flag is null, so the flow never
    // starts out holding null.
    if (merchant != null && (autoArchiveOrderEnabled = merchant.isAutoArchiveOrderEnabled()) != null) {
      booleanValue = autoArchiveOrderEnabled;
    } else {
      booleanValue = false;
    }
    this.autoArchiveEnabled = StateFlowKt.MutableStateFlow(booleanValue);
  }
}
