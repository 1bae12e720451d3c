/*
 * Holds a fixed, read-only list of four language codes in order.
 */
package app.layout;

import java.util.List;

public final class LanguageCodes {
    public static final List<String> languageCodes = kotlin.collections.CollectionsKt.listOf(new String[]{"en", "vi", "ru", "in"});
}
