package app.config;

import app.base.AppViewModel;

public final class DefaultConfig extends AppViewModel {

    public final String text;

    public DefaultConfig() {
        // The field is final, so text stays empty for this object's lifetime.
        this.text = "";
    }
}
