/*
 * Carries one selected Request as a bus event; the getter returns the stored reference.
 */
package com.go.flet.eventbus;

import com.go.flet.models.Request;

public class EventRequestSelected {

        public Request request;

        public EventRequestSelected(Request request) {
            this.request = request;
        }

        public Request getRequest() {
            return request;
        }
}
