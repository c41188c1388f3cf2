/*
 * Names the sale-unit numbers 1 to 6, with the same order and numbers as ProductUnit.
 */
package com.tz.merchant.enums;

/**
 * The units a product is sold in, by the value a product stores.
 */
public enum SaleUnit {
    Parts(1), Piece(2), Meteres(3), SquareMeteres(4), CubicMeters(5), Group(6);

    private final int value;

    SaleUnit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
