/*
 * Fluent description of a query: from picks the bean class, where sets one condition through
 * WhereBuilder, orderBy adds sort terms, and the getters expose the pieces.
 */
package com.tz.decoration.common.db.sqlite;

/**
 * A query on one bean's table: an optional where clause and ordering.
 */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where = null;
    private final StringBuilder orderBy = new StringBuilder();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Each call replaces the previous condition, so only the last one is kept.
     */
    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        // Terms are joined with commas: orderBy("a", true).orderBy("b", false) gives "a DESC, b
        // ASC".
        orderBy.append(orderBy.length() == 0 ? "" : ", ").append(columnName).append(desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }

    public String getOrderBy() {
        // Returns null instead of "" when no ordering was added.
        return orderBy.length() == 0 ? null : orderBy.toString();
    }
}
