package com.ixlebex.android.dmodel.mapper.query;

/**
 * Orders by one field or expression; the field is not escaped, and args bind any placeholders it
 * holds.
 */
public class BasicOrder implements Order {
    private final String field;
    private final String direction;
    private final String prefix;
    private final String[] args;

    BasicOrder(String field, String direction) {
        this(field, direction, "", new String[0]);
    }

    private BasicOrder(String field, String direction, String[] args) {
        this(field, direction, "", args);
    }

    private BasicOrder(String field, String direction, String prefix, String args[]) {
        this.field = field;
        this.direction = direction;
        this.prefix = prefix;
        this.args = args;
    }

    public static BasicOrder asc(String field, String... args) {
        return new BasicOrder(field, ASCENDING, args);
    }

    /**
     * The prefix goes before the direction, giving e.g. name COLLATE NOCASE ASC.
     */
    public static BasicOrder ascCollateNocase(String field, String... args) {
        return new BasicOrder(field, ASCENDING, "COLLATE NOCASE ", args);
    }

    public static BasicOrder desc(String field, String... args) {
        return new BasicOrder(field, DESCENDING, args);
    }

    /**
     * Returns a new BasicOrder instance that represents the same field as the original,
     * but in the opposite direction (ascending/descending).
     * @return new BasicOrder instance in the opposite direction as this one
     */
    public BasicOrder reverse() {
        // Keeps the prefix and args, so a collated order stays collated when reversed.
        return new BasicOrder(field, isAscending() ? DESCENDING : ASCENDING, prefix, args);
    }

    /**
     * Returns true if sorting ascending.
     * @return true if ascending
     */
    public boolean isAscending() {
        return ASCENDING.equals(direction);
    }

    @Override
    public String direction() {
        return direction;
    }

    @Override
    public String order() {
        // The prefix carries its own trailing space; an empty prefix yields e.g. name DESC.
        return String.format("%s %s", field, prefix + direction);
    }

    @Override
    public String[] args() {
        return args;
    }
}
