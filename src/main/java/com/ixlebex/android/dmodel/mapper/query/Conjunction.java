/*
 * A Selection made of child clauses joined by one connector string.
 */
package com.ixlebex.android.dmodel.mapper.query;

import java.util.List;

interface Conjunction extends Selection {
    List<Selection> clauses();
    String conjunction();
}
