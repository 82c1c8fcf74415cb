/*
 * Carries one changed Request as a bus event; the getter returns the stored reference.
 */
package com.go.flet.eventbus;

import com.go.flet.models.Request;

public class EventRequestChange {

        public Request request;

        public EventRequestChange(Request request) {
            this.request = request;
        }

        public Request getRequest() {
            return request;
        }
}
