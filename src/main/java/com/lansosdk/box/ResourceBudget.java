/*
 * Process-wide registry of byte budgets keyed by id. register refuses an id that is already
 * present, unregister removes the first matching entry, and totalBudget sums every entry; each of
 * them runs under the instance lock.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.Iterator;

public final class ResourceBudget {
    private static ResourceBudget instance;
    private ArrayList<BudgetEntry> entries = new ArrayList<>();

    /**
     * Created lazily on first use under the class lock.
     */
    protected static synchronized ResourceBudget getInstance() {
        if (instance == null) {
            instance = new ResourceBudget();
        }
        return instance;
    }

    protected final void unregister(String id) {
        synchronized (this) {
            Iterator<BudgetEntry> iterator = entries.iterator();
            while (iterator.hasNext()) {
                BudgetEntry entry = iterator.next();
                if (entry.id.equals(id)) {
                    // Returning right after removal means the iterator is never advanced over the
                    // modified list.
                    entries.remove(entry);
                    return;
                }
            }
        }
    }

    /**
     * Returns false and leaves the existing entry unchanged when the id is already registered.
     */
    protected final boolean register(String id, int bytes) {
        synchronized (this) {
            Iterator<BudgetEntry> iterator = entries.iterator();
            while (iterator.hasNext()) {
                BudgetEntry entry = iterator.next();
                if (entry.id.equals(id)) {
                    return false;
                }
            }
            entries.add(new BudgetEntry(this, id, bytes));
            return true;
        }
    }

    protected final int totalBudget() {
        int total;
        synchronized (this) {
            total = 0;
            Iterator<BudgetEntry> iterator = entries.iterator();
            while (iterator.hasNext()) {
                BudgetEntry entry = iterator.next();
                total += entry.bytes;
            }
        }
        return total;
    }
}
