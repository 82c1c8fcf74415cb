/*
 * Carries one removed Request as a bus event; the getter returns the stored reference.
 */
package com.go.flet.eventbus;

import com.go.flet.models.Request;

public class EventRequestRemoved {

        public Request request;

        public EventRequestRemoved(Request request) {
            this.request = request;
        }

        public Request getRequest() {
            return request;
        }
}
