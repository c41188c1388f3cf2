/*
 * Builds one condition as SQL text with a ? placeholder and a list of string arguments that
 * matches it.
 */
package com.tz.decoration.common.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A where clause whose values are passed as bind arguments.
 */
public class WhereBuilder {
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(columnName, op, value);
        return builder;
    }

    private void append(String columnName, String op, Object value) {
        // The operator is checked after it is trimmed and upper-cased, so " like " is accepted;
        // any other operator throws IllegalArgumentException.
        if (!OPERATORS.contains(op.trim().toUpperCase())) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        sql.append(columnName).append(' ');
        if (value == null) {
            // A null value adds no bind argument: "=" gives IS NULL, and every other accepted
            // operator gives IS NOT NULL.
            sql.append("=".equals(op.trim()) ? "IS NULL" : "IS NOT NULL");
            return;
        }
        sql.append(op.trim()).append(" ?");
        // Booleans become "1" or "0", and other values go through String.valueOf; for example,
        // b("age", ">", 18) gives "age > ?" with args ["18"].
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }

    public String getSql() {
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }
}
