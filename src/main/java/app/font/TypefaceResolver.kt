/*
 * Resolves a font request to a LoadedTypeface by first letting the weight resolver adjust the
 * weight, then loading through a shared result cache guarded by a lock. On a miss, the CacheLoader
 * runs outside the lock, and the result is stored only when it is cacheable and no other entry has
 * appeared meanwhile.
 */
package app.font

class TypefaceResolver(
    platformLoader: DefaultPlatformLoader,
    weightResolver: PlatformWeightResolver
) : FontFamily.Resolver {
    val platformLoader: PlatformLoader = platformLoader

    val weightResolver: FontWeightResolver = weightResolver

    // Общий кеш запросов шрифтов
    val cache: TypefaceCache = FontCaches.typefaceRequestCache

    val asyncScope = AsyncLoaderScope(FontCaches.asyncTypefaceCache)

    val platformAdapter = PlatformTypefaceAdapter()

    val fallbackLoader = DefaultTypefaceLoader(this)

    override fun resolve(
        familyName: FontFamily?,
        fontWeight: FontWeight,
        fontStyle: Int,
        synthesis: Int
    ): LoadedTypeface {
        val weight = weightResolver.resolveWeight(fontWeight = fontWeight)
        // Значение cacheKey в ключ запроса не входит
        platformLoader.cacheKey
        return loadCached(
            TypefaceCacheKey(
                familyName = familyName,
                weight = weight,
                style = fontStyle,
                synthesis = synthesis,
                tag = null
            )
        )
    }

    fun loadCached(key: TypefaceCacheKey): LoadedTypeface {
        val loader = CacheLoader(this, key)
        synchronized(cache.lock) {
            val cached = cache.resultCache.get(key)
            // A stored entry that is not cacheable is removed so that it gets reloaded instead of
            // returned.
            if (cached != null) {
                if (cached.cacheable) {
                    return cached
                }
                cache.resultCache.remove(key)
            }
        }
        // Loading outside the lock keeps a slow load from blocking other lookups, but two threads
        // missing the same key may both load it.
        val typeface = try {
            loader.invoke(CacheLoadRequest(cache, key)) as LoadedTypeface
        } catch (e: Exception) {
            // Any load failure is rethrown as IllegalStateException with the original exception as
            // its cause.
            throw IllegalStateException("Could not load font", e)
        }
        synchronized(cache.lock) {
            // If another thread stored a result first, that entry is kept and this call still
            // returns its own typeface.
            if (cache.resultCache.get(key) == null && typeface.cacheable) {
                cache.resultCache.put(key, typeface)
            }
        }
        return typeface
    }
}
