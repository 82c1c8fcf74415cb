/*
 * Carries one selected Budget as a bus event; the getter returns the stored reference.
 */
package com.go.flet.eventbus;

import com.go.flet.models.Budget;

public class EventBudgetSelected {

        public Budget budget;

        public EventBudgetSelected(Budget budget) {
            this.budget = budget;
        }

        public Budget getBudget() {
            return budget;
        }
}
