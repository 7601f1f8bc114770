package com.ixlebex.android.dmodel.mapper.query;

/**
 * The direction constants are the SQL keywords, used verbatim in ORDER BY.
 */
public interface Order {
    String ASCENDING = "ASC";
    String DESCENDING = "DESC";

    /**
     * Example of an order: "full_name DESC"
     * The comma-separated list of order columns serves as the "order" param Android queries.
     * Outsiders can chain ORDER BY statements to join multiple orders together.
     * @return String version of the order: comma-separated list of columsn and the direction to sort them
     */
    String order();
    String direction();

    /**
     * Values for any ? placeholders in order(), in order of appearance.
     */
    String[] args();

    /**
     * Creates a new Order instance that is the opposite of the one this is called on.
     * @return the opposite Order
     */
    Order reverse();

    boolean isAscending();
}
