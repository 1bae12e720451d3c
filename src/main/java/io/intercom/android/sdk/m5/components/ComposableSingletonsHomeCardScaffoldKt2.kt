/*
 * Draws a HomeCardScaffold titled "Recent X", with Modifier passed through e_2.e with 1.0f. Its
 * third argument is ComposableSingletonsHomeCardScaffoldKt.lambda_1, built from
 * ComposableSingletonsHomeCardScaffoldKt1.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import t0.Composer

internal object ComposableSingletonsHomeCardScaffoldKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.skipping) {
            HomeCardScaffold(
                androidx.compose.foundation.layout.e_2.e(Modifier.Companion, 1.0f),
                "Recent X",
                ComposableSingletonsHomeCardScaffoldKt.lambda_1,
                composer,
                0x1B6,
                0x0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
