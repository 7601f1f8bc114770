/*
 * Chains several Orders into one ORDER BY list, for example "a ASC,b DESC", and concatenates every
 * part's args in sequence. Its reported direction is the first order's. At least one order is
 * required, because order() and direction() both read the first element.
 */
package com.ixlebex.android.dmodel.mapper.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompoundOrder implements Order {
    private final Order[] orders;

    public CompoundOrder(Order... orders) {
        this.orders = orders;
    }

    @Override
    public String order() {
        StringBuilder sb = new StringBuilder();
        for (Order order : orders) {
            sb.append(",").append(order.order());
        }
        // Each part is prefixed with a comma, and dropping the first character removes the leading
        // one.
        return sb.substring(1);
    }

    @Override
    public String direction() {
        return orders[0].direction();
    }

    @Override
    public CompoundOrder reverse() {
        Order[] reverseOrders = new Order[orders.length];
        for (int i = 0; i < orders.length; i++) {
            reverseOrders[i] = orders[i].reverse();
        }
        return new CompoundOrder(reverseOrders);
    }

    @Override
    public boolean isAscending() {
        return ASCENDING.equals(direction());
    }

    @Override
    public String[] args() {
        List<String> args = new ArrayList<>();
        for (Order order : orders) {
            args.addAll(Arrays.asList(order.args()));
        }
        return args.toArray(new String[0]);
    }
}
