/*
 * Enumerates three product states; getEntries returns the entries list built once from values(),
 * in declaration order.
 */
package com.garmevia.dralarix.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProductStatus {
	ACTIVE,
	HIDDEN,
	OUT_OF_STOCK;
	private static final EnumEntries<ProductStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<ProductStatus> getEntries(){
		return $ENTRIES;
	}
}
