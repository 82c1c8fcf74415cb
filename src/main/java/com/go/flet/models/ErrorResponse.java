/*
 * Gson model of an error body. It has a numeric error flag and status code at the top level, plus
 * a nested Messages object that repeats the status-and-message shape of BaseApiResponse.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {


    /**
     * error : 1
     * messages : {"status":false,"message":"Must provide required field first_name"}
     * status : 401
     */

    @SerializedName("error")
    public int error;
    @SerializedName("messages")
    public Messages messages;
    @SerializedName("status")
    public int status;

    public int getError() {
        return error;
    }

    public Messages getMessages() {
        return messages;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Holds the readable error text. Its status is a boolean, unlike the integer status of the
     * outer object.
     */
    public class Messages {
        /**
         * status : false
         * message : Must provide required field first_name
         */

        @SerializedName("status")
        public boolean status;
        @SerializedName("message")
        public String message;

        public String getMessage() {
            return message;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
