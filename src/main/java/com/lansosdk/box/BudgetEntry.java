/*
 * Pairs an id with a byte count, both fixed at construction.
 */
package com.lansosdk.box;

final class BudgetEntry {
    final String id;
    final int bytes;

    BudgetEntry(ResourceBudget budget, String id, int bytes) {
        this.id = id;
        this.bytes = bytes;
    }
}
