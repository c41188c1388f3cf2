/*
 * Maps each stored sale-unit number to its display name. fromValue scans all the constants and
 * returns the first one whose number matches.
 */
package com.tz.merchant.enums;

/**
 * The name of each sale unit value (SaleUnit).
 */
public enum ProductUnit {
    Parts(1, "part"), Piece(2, "piece"), Meteres(3, "m"), SquareMeteres(4, "m²"), CubicMeters(5, "m³"), Group(6, "set");

    private final int value;
    private final String name;

    ProductUnit(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static ProductUnit fromValue(int value) {
        for (ProductUnit unit : values()) {
            if (unit.value == value) {
                return unit;
            }
        }
        // An unknown number, for example 0 or 7, yields null, so callers must check the result
        // before calling getName.
        return null;
    }
}
