/*
 * Carries one Request received instantly as a bus event; the getter returns the stored reference.
 */
package com.go.flet.eventbus;

import com.go.flet.models.Request;

public class EventInstantRequestReceived {

        public Request request;

        public EventInstantRequestReceived(Request request) {
            this.request = request;
        }

        public Request getRequest() {
            return request;
        }
}
