package app.font

class LoadedFontFamily : FontFamily() {

    /**
     * Any two instances are equal to each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false

        return true
    }

    /**
     * Using an instance as a hash set member or map key throws.
     */
    override fun hashCode(): Int {
        // typeface здесь всегда null, поэтому хеширование падает как на null-ссылке
        throw NullPointerException()
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=null)"
    }

}
