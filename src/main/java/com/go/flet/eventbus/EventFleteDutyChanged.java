/*
 * Carries one User whose duty state changed; the getter returns the stored reference.
 */
package com.go.flet.eventbus;

import com.go.flet.models.User;

public class EventFleteDutyChanged {

        public User user;

        public EventFleteDutyChanged(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }
}
