/*
 * Runs one calculation pass: it prepares input, then, if the shared-weight flag is on, writes the
 * shared weight and unit onto every product and combination, then calculates, reports success or
 * error, and refreshes.
 */
package app.delivery.weight

import app.di4.onFailure
import app.di4.onSuccess
import util.DoubleParser

class WeightComputation(private val viewModel: CalculatorViewModel) {
    suspend fun compute() {
        viewModel.prepareInput()

        val currentProducts = viewModel.products.value
        // Apply the shared weight to every product and its combinations
        if (viewModel.useSameWeight.value) {
            // The input is parsed once, so every product and combination receives the same value.
            val sameWeightInput = DoubleParser.parse(viewModel.weightInput.value)
            val sameWeightUnit = viewModel.weightUnit
            for (product in currentProducts) {
                product.weight = sameWeightInput
                product.weightUnit = sameWeightUnit.value
                if (!product.combinations.isNullOrEmpty()) {
                    product.combinations?.forEach { combination ->
                        combination.weight = sameWeightInput
                        combination.weightUnit = sameWeightUnit.value
                    }
                }
            }
        }

        val result = viewModel.calculator.calculate(currentProducts)
        result.onSuccess { viewModel.onCalculationSuccess() }
        result.onFailure { viewModel.onCalculationError(it.message) }
        // Refresh runs after either outcome, so the view model updates even when the calculation
        // fails.
        viewModel.refresh()
    }
}
