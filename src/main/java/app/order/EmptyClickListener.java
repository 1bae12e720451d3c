/*
 * View click listener whose onClick body is empty, so a click runs no code.
 */
package app.order;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
