// Stand-in for the billing SDK's purchase record, which can't be had here.
package com.doodlemobile.gamecenter.billing.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	@Override
	public String toString() {
		return "Purchase(" + sku + ")";
	}
}
