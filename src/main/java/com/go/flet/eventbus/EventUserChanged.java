/*
 * Carries one changed User as a bus event; the getter returns the stored reference.
 */
package com.go.flet.eventbus;

import com.go.flet.models.User;

public class EventUserChanged {

        public User user;

        public EventUserChanged(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }
}
