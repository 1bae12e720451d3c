package app.config;

import app.base.AppViewModel;

public final class DefaultConfig extends AppViewModel {

    public final String text;

    public DefaultConfig() {
        // The field is final, so text stays empty for this object's lifetime.
        this.text = "";
    }

    /** The web page at [text]: the manage-scheduled-orders screen's page in the design web app. */
    public DefaultConfig(String text) {
        this.text = text;
    }
}
