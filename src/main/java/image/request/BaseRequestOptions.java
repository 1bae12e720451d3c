/*
 * Chainable, self-typed set of image request options: each setter writes a value and records it as
 * a bit in fields, so apply can later copy from another instance only the values that instance
 * actually set. Paired values such as a placeholder drawable and a placeholder id are kept
 * exclusive by clearing the other member's value and bit whenever one is set. When
 * isAutoCloneEnabled is true the setters and apply work on a clone and return it; when isLocked is
 * true they end by throwing IllegalStateException. clone gives the copy a new options object and a
 * new transformations map, so the two instances do not share those containers.
 */
package image.request;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import ff.l_2;
import ff.o_2;
import ff.v_2;

import java.util.Map;

import sf.m_2;

import ye.n_2;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    /**
     * Starting value for both override dimensions until override() is called.
     */
    private static final int UNSET = -1;
    public Resources.Theme theme;
    public boolean useAnimation = true;

    public int placeholderId;
    public int errorId;
    public int fallbackId;
    /**
     * Bit mask of explicitly set values, read by apply to decide what to copy: 2 size multiplier,
     * 4 disk cache strategy, 8 priority, 16 and 32 fallback drawable and id, 64 and 128
     * placeholder drawable and id, 256 animation, 512 override size, 1024 signature, 2048
     * transformations, 4096 resource class, 8192 and 16384 error drawable and id, 32768 theme,
     * 65536 and 131072 transformation allowed and required, 262144 scale only, 524288 memory
     * cacheable, 1048576 isDiskCacheEnabled.
     */
    public int fields;
    public Drawable placeholderDrawable;
    public Drawable errorDrawable;
    public Drawable fallbackDrawable;
    public float sizeMultiplier = 1.0f;
    public n_2 diskCacheStrategy = n_2.c;
    public com.bumptech.glide.f_2 priority = com.bumptech.glide.f_2.NORMAL;
    public we.f_2 signature = rf.c_2.b;
    public boolean isMemoryCacheable;
    public boolean isScaleOnlyEnabled;
    public boolean isTransformationRequired = false;
    public boolean isTransformationAllowed = true;
    public boolean isDiskCacheEnabled;
    /**
     * When true, checkLocked throws, so any setter on this instance fails; clone sets it back to
     * false on the copy.
     */
    public boolean isLocked = false;
    /**
     * When true, setters and apply operate on a clone and return it, leaving this instance
     * unchanged; clone turns it off on the copy.
     */
    public boolean isAutoCloneEnabled = false;
    public int overrideHeight = UNSET;
    public int overrideWidth = UNSET;
    public we.h_2 options = new we.h_2();
    public sf.b_2 transformations = new sf.b_2<>();
    public Class<?> resourceClass = Object.class;
    /**
     * Becomes false when addTransformation runs; transformWith and apply can set it back to true.
     */
    public boolean isDefaultTransformation = true;

    /**
     * Tests a single bit: for fields 68 (64 | 4), flag 4 gives 68 & 4 = 4, so true, while flag 8
     * gives 0, so false.
     */
    public static boolean isSet(int flags, int flag) {
        if ((flags & flag) == 0) {
            return false;
        }
        return true;
    }

    /**
     * Merges another options object into this one: only values whose bit is set in the source's
     * fields are copied, so unset source values never overwrite values already here.
     */
    public T apply(BaseRequestOptions<?> baseRequestOptions) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().apply(baseRequestOptions);
        }
        int i = baseRequestOptions.fields;
        if (isSet(i, 2)) {
            this.sizeMultiplier = baseRequestOptions.sizeMultiplier;
        }
        if (isSet(baseRequestOptions.fields, 262144)) {
            this.isScaleOnlyEnabled = baseRequestOptions.isScaleOnlyEnabled;
        }
        if (isSet(baseRequestOptions.fields, 1048576)) {
            this.isDiskCacheEnabled = baseRequestOptions.isDiskCacheEnabled;
        }
        if (isSet(baseRequestOptions.fields, 4)) {
            this.diskCacheStrategy = baseRequestOptions.diskCacheStrategy;
        }
        if (isSet(baseRequestOptions.fields, 8)) {
            this.priority = baseRequestOptions.priority;
        }
        if (isSet(baseRequestOptions.fields, 16)) {
            this.fallbackDrawable = baseRequestOptions.fallbackDrawable;
            this.fallbackId = 0;
            // Setting the fallback drawable clears the fallback id and its bit, since -33 is ~32,
            // so only the latest member of the pair stays active.
            this.fields &= -33;
        }
        // Checked after the drawable branch, so if a source carries both bits the id wins and the
        // drawable is nulled.
        if (isSet(baseRequestOptions.fields, 32)) {
            this.fallbackId = baseRequestOptions.fallbackId;
            this.fallbackDrawable = null;
            this.fields &= -17;
        }
        if (isSet(baseRequestOptions.fields, 64)) {
            this.placeholderDrawable = baseRequestOptions.placeholderDrawable;
            this.placeholderId = 0;
            // -129 is ~128: copying the placeholder drawable drops the placeholder id bit.
            this.fields &= -129;
        }
        if (isSet(baseRequestOptions.fields, 128)) {
            this.placeholderId = baseRequestOptions.placeholderId;
            this.placeholderDrawable = null;
            // -65 is ~64: copying the placeholder id drops the placeholder drawable bit.
            this.fields &= -65;
        }
        if (isSet(baseRequestOptions.fields, 256)) {
            this.useAnimation = baseRequestOptions.useAnimation;
        }
        if (isSet(baseRequestOptions.fields, 512)) {
            this.overrideWidth = baseRequestOptions.overrideWidth;
            this.overrideHeight = baseRequestOptions.overrideHeight;
        }
        if (isSet(baseRequestOptions.fields, 1024)) {
            this.signature = baseRequestOptions.signature;
        }
        if (isSet(baseRequestOptions.fields, 4096)) {
            this.resourceClass = baseRequestOptions.resourceClass;
        }
        if (isSet(baseRequestOptions.fields, 8192)) {
            this.errorDrawable = baseRequestOptions.errorDrawable;
            this.errorId = 0;
            // -16385 is ~16384, so the error id bit is cleared when an error drawable is copied.
            this.fields &= -16385;
        }
        if (isSet(baseRequestOptions.fields, 16384)) {
            this.errorId = baseRequestOptions.errorId;
            this.errorDrawable = null;
            // -8193 is ~8192, so the error drawable bit is cleared when an error id is copied.
            this.fields &= -8193;
        }
        if (isSet(baseRequestOptions.fields, 32768)) {
            this.theme = baseRequestOptions.theme;
        }
        if (isSet(baseRequestOptions.fields, 65536)) {
            this.isTransformationAllowed = baseRequestOptions.isTransformationAllowed;
        }
        if (isSet(baseRequestOptions.fields, 131072)) {
            this.isTransformationRequired = baseRequestOptions.isTransformationRequired;
        }
        if (isSet(baseRequestOptions.fields, 2048)) {
            // Transformations are merged with putAll, not replaced: entries keyed by classes the
            // source lacks stay in place, and same-class entries take the source's value.
            this.transformations.putAll((Map) baseRequestOptions.transformations);
            this.isDefaultTransformation = baseRequestOptions.isDefaultTransformation;
        }
        if (isSet(baseRequestOptions.fields, 524288)) {
            this.isMemoryCacheable = baseRequestOptions.isMemoryCacheable;
        }
        // If transformations end up disallowed, every transformation is dropped and bits 2048 and
        // 131072 are cleared: -133121 is ~(2048 | 131072) = ~133120.
        if (!this.isTransformationAllowed) {
            this.transformations.clear();
            int flags = this.fields;
            this.isTransformationRequired = false;
            this.fields = flags & -133121;
            this.isDefaultTransformation = true;
        }
        // Every bit set in the source ends up set here, including any that the steps above
        // cleared.
        this.fields = baseRequestOptions.fields | this.fields;
        this.options.b.k(baseRequestOptions.options.b);
        checkLocked();
        return (T) this;
    }

    /**
     * Goes through transformSelect, so the transformation is registered as required, with o_2.c
     * stored as the downsample option value.
     */
    public final T centerCrop() {
        return (T) transformSelect(o_2.c, new l_2());
    }

    @Override
    public T clone() {
        try {
            BaseRequestOptions baseRequestOptions = (BaseRequestOptions) super.clone();
            we.h_2 options = new we.h_2();
            baseRequestOptions.options = options;
            options.b.k(this.options.b);
            sf.b_2 arrayMap = new sf.b_2<>();
            baseRequestOptions.transformations = arrayMap;
            arrayMap.putAll((Map) this.transformations);
            baseRequestOptions.isLocked = false;
            baseRequestOptions.isAutoCloneEnabled = false;
            return (T) baseRequestOptions;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this only turns the checked exception into an
            // unchecked one.
            throw new RuntimeException(e);
        }
    }

    /**
     * Bit 4096 lets apply carry this class into another options set.
     */
    public final T resourceClass(Class<?> resourceClass) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().resourceClass(resourceClass);
        }
        this.resourceClass = resourceClass;
        this.fields |= 4096;
        checkLocked();
        return (T) this;
    }

    /**
     * Unlike most setters it sets no bit in fields; the key and value each pass through sf.l_2.b
     * before being stored.
     */
    public final <Y> T setOption(we.g_2<Y> option, Y value) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().setOption(option, value);
        }
        sf.l_2.b(option);
        sf.l_2.b(value);
        this.options.b.put(option, value);
        checkLocked();
        return (T) this;
    }

    /**
     * The strategy passes through sf.l_2.b before being stored; bit 4 marks it for apply.
     */
    public final T diskCacheStrategy(n_2 diskCacheStrategy) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().diskCacheStrategy(diskCacheStrategy);
        }
        sf.l_2.b(diskCacheStrategy);
        this.diskCacheStrategy = diskCacheStrategy;
        this.fields |= 4;
        checkLocked();
        return (T) this;
    }

    /**
     * Compares the option values but not the fields mask or the lock and auto-clone flags, so two
     * instances holding the same values with different set-bits compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BaseRequestOptions)) {
            return false;
        }
        BaseRequestOptions baseRequestOptions = (BaseRequestOptions) obj;
        if (Float.compare(baseRequestOptions.sizeMultiplier, this.sizeMultiplier) != 0 || this.fallbackId != baseRequestOptions.fallbackId || !m_2.b(this.fallbackDrawable, baseRequestOptions.fallbackDrawable) || this.placeholderId != baseRequestOptions.placeholderId || !m_2.b(this.placeholderDrawable, baseRequestOptions.placeholderDrawable) || this.errorId != baseRequestOptions.errorId || !m_2.b(this.errorDrawable, baseRequestOptions.errorDrawable) || this.useAnimation != baseRequestOptions.useAnimation || this.overrideHeight != baseRequestOptions.overrideHeight || this.overrideWidth != baseRequestOptions.overrideWidth || this.isTransformationRequired != baseRequestOptions.isTransformationRequired || this.isTransformationAllowed != baseRequestOptions.isTransformationAllowed || this.isScaleOnlyEnabled != baseRequestOptions.isScaleOnlyEnabled || this.isMemoryCacheable != baseRequestOptions.isMemoryCacheable || !this.diskCacheStrategy.equals(baseRequestOptions.diskCacheStrategy) || this.priority != baseRequestOptions.priority || !this.options.equals(baseRequestOptions.options) || !this.transformations.equals(baseRequestOptions.transformations) || !this.resourceClass.equals(baseRequestOptions.resourceClass) || !m_2.b(this.signature, baseRequestOptions.signature) || !m_2.b(this.theme, baseRequestOptions.theme)) {
            return false;
        }
        return true;
    }

    /**
     * Stores the downsample strategy under the option o_2.f, then registers the bitmap
     * transformation as optional (isRequired false).
     */
    public final BaseRequestOptions transform(o_2 downsampleStrategy, ff.i_2 bitmapTransformation) {
        if (this.isAutoCloneEnabled) {
            return clone().transform(downsampleStrategy, bitmapTransformation);
        }
        we.g_2 option = o_2.f;
        sf.l_2.b(downsampleStrategy);
        setOption(option, downsampleStrategy);
        return transformBitmap(bitmapTransformation, false);
    }

    /**
     * Combines the same fields equals compares, in a fixed order, starting from
     * floatToIntBits(sizeMultiplier) + 527; the default 1.0f gives 1065353216 + 527 = 1065353743
     * before fallbackId is folded in with * 31.
     */
    @Override
    public int hashCode() {
        float f = this.sizeMultiplier;
        char[] charBuffer = m_2.a;
        return m_2.f(m_2.f(m_2.f(m_2.f(m_2.f(m_2.f(m_2.f(m_2.g(m_2.g(m_2.g(m_2.g((m_2.g(m_2.f(m_2.f(m_2.f((Float.floatToIntBits(f) + 527) * 31 + this.fallbackId, this.fallbackDrawable) * 31 + this.placeholderId, this.placeholderDrawable) * 31 + this.errorId, this.errorDrawable), this.useAnimation) * 31 + this.overrideHeight) * 31 + this.overrideWidth, this.isTransformationRequired), this.isTransformationAllowed), this.isScaleOnlyEnabled), this.isMemoryCacheable), this.diskCacheStrategy), this.priority), this.options), this.transformations), this.resourceClass), this.signature), this.theme);
    }

    /**
     * Id and drawable placeholders exclude each other: setting the id nulls the drawable and
     * clears bit 64, so fields 64 becomes (64 | 128) & ~64 = 128.
     */
    public final T placeholder(int resourceId) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().placeholder(resourceId);
        }
        this.placeholderId = resourceId;
        int flags = this.fields | 128;
        this.placeholderDrawable = null;
        this.fields = flags & -65;
        checkLocked();
        return (T) this;
    }

    /**
     * Mirror of the id version: fields 128 becomes (128 | 64) & ~128 = 64, and placeholderId is
     * reset to 0.
     */
    public final BaseRequestOptions placeholder(BitmapDrawable drawable) {
        if (this.isAutoCloneEnabled) {
            return clone().placeholder(drawable);
        }
        this.placeholderDrawable = drawable;
        int flags = this.fields | 64;
        this.placeholderId = 0;
        this.fields = flags & -129;
        checkLocked();
        return this;
    }

    /**
     * Sets priority to LOW and marks bit 8 so that apply will copy it.
     */
    public final BaseRequestOptions priorityLow() {
        com.bumptech.glide.f_2 low = com.bumptech.glide.f_2.LOW;
        if (this.isAutoCloneEnabled) {
            return clone().priorityLow();
        }
        this.priority = low;
        this.fields |= 8;
        checkLocked();
        return this;
    }

    /**
     * Removes the key from options; options carry no fields bit, so the mask is left alone.
     */
    public final T clearOption(we.g_2<?> option) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().clearOption(option);
        }
        this.options.b.remove(option);
        checkLocked();
        return (T) this;
    }

    /**
     * Chooses the required or optional path by isRequired, then sets isDefaultTransformation back
     * to true on the returned instance, which may be a clone.
     */
    public final BaseRequestOptions transformWith(o_2 downsampleStrategy, ff.i_2 bitmapTransformation, boolean isRequired) {
        BaseRequestOptions baseRequestOptions;
        if (isRequired) {
            baseRequestOptions = transformSelect(downsampleStrategy, bitmapTransformation);
        } else {
            baseRequestOptions = transform(downsampleStrategy, bitmapTransformation);
        }
        baseRequestOptions.isDefaultTransformation = true;
        return baseRequestOptions;
    }

    /**
     * Called by the setters after their writes; throws only while isLocked is true.
     */
    public final void checkLocked() {
        if (!this.isLocked) {
            return;
        }
        throw new IllegalStateException("You cannot modify locked T, consider clone()");
    }

    /**
     * Stores false with bit 256, so applying these options to another set also turns its animation
     * off.
     */
    public final BaseRequestOptions dontAnimate() {
        if (this.isAutoCloneEnabled) {
            return clone().dontAnimate();
        }
        this.useAnimation = false;
        this.fields |= 256;
        checkLocked();
        return this;
    }

    /**
     * Bit 1024 lets apply carry this key into another options set.
     */
    public final T signature(we.f_2 key) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().signature(key);
        }
        this.signature = key;
        this.fields |= 1024;
        checkLocked();
        return (T) this;
    }

    /**
     * A non-null theme sets bit 32768 and stores the theme under hf.l_2.b in options; null clears
     * the bit and removes that option, so the two stay in step.
     */
    public final T theme(Resources.Theme theme) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().theme(theme);
        }
        this.theme = theme;
        if (theme != null) {
            this.fields |= 32768;
            return setOption(hf.l_2.b, theme);
        }
        this.fields &= -32769;
        return clearOption(hf.l_2.b);
    }

    /**
     * Same as transform except the transformation is registered as required, which also sets
     * isTransformationRequired and bit 131072 through addTransformation.
     */
    public final BaseRequestOptions transformSelect(o_2 downsampleStrategy, ff.i_2 bitmapTransformation) {
        if (this.isAutoCloneEnabled) {
            return clone().transformSelect(downsampleStrategy, bitmapTransformation);
        }
        we.g_2 option = o_2.f;
        sf.l_2.b(downsampleStrategy);
        setOption(option, downsampleStrategy);
        return transformBitmap(bitmapTransformation, true);
    }

    /**
     * Keeps one transformation per resource class, replacing any earlier one for that class, and
     * always re-enables transformations with bit 65536; an optional call leaves a required state
     * set earlier in place.
     */
    public final <Y> T addTransformation(Class<Y> cls, we.l_2<Y> transformation, boolean isRequired) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().addTransformation(cls, transformation, isRequired);
        }
        sf.l_2.b(transformation);
        this.transformations.put(cls, transformation);
        int i = this.fields | 2048;
        this.isTransformationAllowed = true;
        // Starting from fields 0 with isRequired true, the result is 2048 | 65536 | 131072 =
        // 198656.
        int updated = i | 65536;
        this.fields = updated;
        this.isDefaultTransformation = false;
        if (isRequired) {
            this.fields = updated | 131072;
            this.isTransformationRequired = true;
        }
        checkLocked();
        return (T) this;
    }

    /**
     * Registers the transformation for Bitmap directly, and for Drawable, BitmapDrawable and
     * jf.c_2 through objects built from it, so four classes get entries with the same isRequired.
     */
    public final T transformBitmap(we.l_2<Bitmap> transformation, boolean isRequired) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().transformBitmap(transformation, isRequired);
        }
        v_2 drawableTransformation = new v_2(transformation, isRequired);
        addTransformation(Bitmap.class, transformation, isRequired);
        addTransformation(Drawable.class, drawableTransformation, isRequired);
        addTransformation(BitmapDrawable.class, drawableTransformation, isRequired);
        addTransformation(jf.c_2.class, new jf.e_2(transformation), isRequired);
        checkLocked();
        return (T) this;
    }

    /**
     * Sets isDiskCacheEnabled to true and marks bit 1048576, which apply uses to copy that field.
     */
    public final BaseRequestOptions skipMemoryCache() {
        if (this.isAutoCloneEnabled) {
            return clone().skipMemoryCache();
        }
        this.isDiskCacheEnabled = true;
        this.fields |= 1048576;
        checkLocked();
        return this;
    }

    /**
     * Both dimensions share bit 512, so apply always copies them together; until this is called
     * they stay at UNSET.
     */
    public final T override(int width, int height) {
        if (this.isAutoCloneEnabled) {
            return (T) clone().override(width, height);
        }
        this.overrideWidth = width;
        this.overrideHeight = height;
        this.fields |= 512;
        checkLocked();
        return (T) this;
    }
}
