/*
 * Text watcher that copies each edit of the variant type field into its VariantOption and clears
 * the error on the optionCustom field.
 */
package app.ui.variant;

import android.text.Editable;
import android.text.TextWatcher;

import com.garmevia.dralarix.data.model.VariantOption;
import com.garmevia.dralarix.databinding.ItemVariantOptionBinding;

public final class VariantTypeWatcher implements TextWatcher {
    public final VariantOption variant;
    public final ItemVariantOptionBinding binding;

    public VariantTypeWatcher(VariantOption variant, ItemVariantOptionBinding binding) {
        this.variant = variant;
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        String text = String.valueOf(editable);
        variant.setVariantType(text);
        // The error is cleared after every change, whatever the new text is.
        binding.optionCustom.setError(null);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
}
