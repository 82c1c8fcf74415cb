package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's request error. A reply outside 2xx carries its HTTP
 * status and body with the detail "responseFromServerError"; a failed connection carries code 0
 * and the detail "connectionError"; a body that could not be parsed carries the reply's status
 * and body with the detail "parseError".
 */
public class ANError extends Exception {

    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    public static final String CONNECTION_ERROR = "connectionError";
    public static final String PARSE_ERROR = "parseError";

    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    /**
     * The message is the cause's message when there is a cause, otherwise the detail and code,
     * for example "responseFromServerError (406)".
     */
    public ANError(int errorCode, String errorBody, String errorDetail, Throwable cause) {
        super(cause != null ? cause.getMessage() : errorDetail + " (" + errorCode + ")", cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    /**
     * An error with no reply, such as a reply that could not be parsed.
     */
    public ANError(Throwable cause) {
        this(0, null, null, cause);
    }

    /**
     * The HTTP status of the reply, or 0 when no reply arrived.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The reply body as text, or null when no reply arrived.
     */
    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
