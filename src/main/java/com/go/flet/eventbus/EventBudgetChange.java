/*
 * Carries one changed Budget as a bus event; the getter returns the stored reference.
 */
package com.go.flet.eventbus;

import com.go.flet.models.Budget;

public class EventBudgetChange {

        public Budget budget;

        public EventBudgetChange(Budget budget) {
            this.budget = budget;
        }

        public Budget getBudget() {
            return budget;
        }
}
