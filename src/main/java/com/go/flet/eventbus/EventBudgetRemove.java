/*
 * Carries one removed Budget as a bus event; the getter returns the stored reference.
 */
package com.go.flet.eventbus;

import com.go.flet.models.Budget;

public class EventBudgetRemove {

        public Budget budget;

        public EventBudgetRemove(Budget budget) {
            this.budget = budget;
        }

        public Budget getBudget() {
            return budget;
        }
}
