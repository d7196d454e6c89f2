/*
 * Records one error response as an immutable value: its time, status code, request and message,
 * all fixed at construction. Statistics keeps the latest of these.
 */
package oracle.dbtools.apex.statistics;

/**
 * An error the runtime answered a request with: when, the status, the request and the message.
 */
public final class ErrorMessage {

    /**
     * Nothing is checked here; null texts and any status number are stored exactly as given.
     */
    public ErrorMessage(long time, int statusCode, String request, String message) {
        this.time = time;
        this.statusCode = statusCode;
        this.request = request;
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequest() {
        return request;
    }

    public String getMessage() {
        return message;
    }

    private final long time;
    private final int statusCode;
    private final String request;
    private final String message;
}
