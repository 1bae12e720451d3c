/*
 * Adds an order's contents, fulfillment method and status, shipping line and scheduled flag to
 * FulfillmentInfo.
 */
package com.garmevia.dralarix.data.model;

import java.util.List;

public interface DiscountDetailsViewModel extends FulfillmentInfo {
	List<Order.Content> getContents();

	String getFulfillmentMethod();

	String getFulfillmentStatus();

	Order.ShippingLine getShippingLine();

	Boolean isScheduled();
}
