/*
 * On dispose, removes one key from both the given map and the held state's entries, so that both
 * drop that entry together.
 */
package compose.animation;

public final class MapEntryDisposable implements t0.y0_2 {
    public final c1.v_2 map;
    public final Object key;
    public final Customer2 state;

    public MapEntryDisposable(c1.v_2 map, Object key, Customer2 state) {
        this.map = map;
        this.key = key;
        this.state = state;
    }

    @Override
    public final void dispose() {
        c1.v_2 map = this.map;
        Object key = this.key;
        map.remove(key);
        state.entries.remove(key);
    }
}
