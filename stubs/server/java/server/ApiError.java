// Stand-in for the app's API server (not served): a failed request, sent back as {"success":0,"message":...}.
package server;

final class ApiError extends RuntimeException {

    final int code;

    ApiError(String message) {
        this(message, 400);
    }

    ApiError(String message, int code) {
        super(message);
        this.code = code;
    }
}
