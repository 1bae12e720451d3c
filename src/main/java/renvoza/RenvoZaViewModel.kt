package renvoza

import app.base.AppViewModel
import app.delivery4.StoreRepository
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.RenvoZa
import kotlinx.coroutines.flow.MutableStateFlow

class RenvoZaViewModel(
  renvoZa: RenvoZa,
  val repository: StoreRepository
) : AppViewModel() {
  /**
   * Both values are seeded from the catalog passed in; the label formats renvoZa.text into a
   * string resource.
   */
  val heroImage = MutableStateFlow(renvoZa.heroImage)
  val addDemoProductsText =
    MutableStateFlow(authRepository.getString(R.string.auto_catalog_add_demo_products, renvoZa.text))
}
